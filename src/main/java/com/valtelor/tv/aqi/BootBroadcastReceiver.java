/*
 * Launches NewMainActivity whenever this receiver gets a broadcast, whatever its action; a failed
 * launch is caught and ignored.
 */
package com.valtelor.tv.aqi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valtelor.tv.aqi.activity.NewMainActivity;

//收到广播后启动app
public class BootBroadcastReceiver extends BroadcastReceiver {
    private static final String Tag = "BootBroadcastReceiver";

    @Override
    public void onReceive(final Context context, Intent intent) {
        try {
            Intent mainActivityIntent = new Intent(context, NewMainActivity.class);  // 要启动的Activity
            // A receiver's context is not an activity, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK; without it startActivity throws.
            mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mainActivityIntent);
        } catch (Exception e) {

        }
    }
}

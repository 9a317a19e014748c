package com.valtelor.tv.aqi.network;

import android.os.Looper;

import com.valtelor.tv.aqi.AppTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.CloudServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;

/** The rule NetManager's callers rest on: a failed request reaches onFailure on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class NetManagerTest extends AppTestBase {

    @Test
    public void noAnswerAndHttpErrorReachOnFailureOnTheMainThread() throws Exception {
        final List<Integer> codes = new ArrayList<>();
        OnNetListener listener = new OnNetListener() {
            @Override
            public void onSuccess(String body) {
                codes.add(200);
            }

            @Override
            public void onFailure(int code) {
                codes.add(Looper.myLooper() == getMainLooper() ? code : 0);
            }
        };
        String cloudPort = System.getProperty("http.proxyPort");
        CloudServer.stop();
        try {
            // No answer: nothing listens where the cloud was.
            NetManager.getInstance().getBaseData(listener);
            waitUntil(() -> codes.size() == 1);
            // HTTP error: the smart-home host's web server knows none of the cloud's paths.
            System.setProperty("http.proxyPort", System.getProperty("host.port", "80"));
            NetManager.getInstance().getBaseData(listener);
            waitUntil(() -> codes.size() == 2);
        } finally {
            System.setProperty("http.proxyPort", cloudPort);
        }
        assertEquals(Arrays.asList(-1, 404), codes);
    }
}

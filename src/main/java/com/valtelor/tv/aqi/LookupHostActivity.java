/*
 * Shows the hosts found on the local network and lets the user pick one. onCreate runs a
 * one-second discovery on a background thread, copies each UdpServerInfo into a HostInfo in
 * hostInfoList, and posts the result count and an adapter refresh to the main thread. Tapping a
 * row's radio control replaces the stored host in MzApp with that row's host and closes the
 * screen.
 */
package com.valtelor.tv.aqi;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valtelor.tv.aqi.vo.HostInfo;
import com.valtelor.tv.aqi.vo.UdpServerInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LookupHostActivity extends Activity {
    ListView host_list;
    TextView lookup_text_tip;
    LookupHostActivityListAdapter adapter;
    List<HostInfo> hostInfoList = new ArrayList<>();
    /**
     * This handler is created along with the activity on the main thread, so every Runnable posted
     * to it touches views on the UI thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };
    MzApp mzApp;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mzApp = (MzApp)getApplication();
        setContentView(R.layout.activity_lookup_host);
        lookup_text_tip = (TextView) findViewById(R.id.lookup_text_tip);
        adapter = new LookupHostActivityListAdapter(this);
        host_list = (ListView) findViewById(R.id.host_list);
        host_list.setAdapter(adapter);
        // This thread only posts the searching tip; the text change itself runs on the main thread
        // through handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        lookup_text_tip.setText("搜索中,请稍后...");
                    }
                });
            }
        }).start();
        new Thread(new Runnable() {
            @Override
            public void run() {
                InnerHostFinder innerHostFinder = InnerHostFinder.getInstance();
                // findHost blocks for the one-second wait, which is why discovery runs off the
                // main thread.
                Map<String, UdpServerInfo> m = innerHostFinder.findHost(1000);
                innerHostFinder.stop();
                hostInfoList.clear();
                for (String key : m.keySet()) {
                    UdpServerInfo info = m.get(key);
                    HostInfo hostInfo = new HostInfo();
                    hostInfo.setName(info.getServerName());
                    hostInfo.setIp(info.getIp());
                    hostInfo.setId(info.getServerId());
                    hostInfo.setPort(info.getPort());
                    // String concatenation converts the version to text, so a number such as 3 is
                    // stored as "3".
                    hostInfo.setVersion("" + info.getVersion());
                    hostInfoList.add(hostInfo);
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Zero hosts gives the not-found tip and any other count is shown in the
                        // found tip; notifyDataSetChanged then redraws the rows from hostInfoList.
                        if (hostInfoList.size() == 0) {
                            lookup_text_tip.setText("没有搜索到主机");
                        } else {
                            lookup_text_tip.setText("搜索到" + hostInfoList.size() + "台主机");
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }

    /**
     * Adapter over the outer hostInfoList; the row count and the items come straight from that
     * list.
     */
    class LookupHostActivityListAdapter extends BaseAdapter{
        Context context;

        public LookupHostActivityListAdapter(Context context) {
            this.context = context;
        }

        public int getCount() {
            return hostInfoList.size();
        }

        public Object getItem(int position) {
            return hostInfoList.get(position);
        }

        public long getItemId(int position) {
            // Every row reports id 0, so ids cannot tell rows apart.
            return 0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.item_lookup_host_activity_list,null);
            final HostInfo hostInfo = hostInfoList.get(position);
            ((TextView)view.findViewById(R.id.item_name_view)).setText(hostInfo.getName());
            view.findViewById(R.id.select_item_radio).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing before saving leaves only the chosen host in storage, and
                    // MainActivity reads all stored hosts on resume and uses the first, so it
                    // refreshes data for this one.
                    mzApp.clearHostInfo();
                    mzApp.saveHost(hostInfo);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    });
                }
            });
            return view;
        }
    }
}

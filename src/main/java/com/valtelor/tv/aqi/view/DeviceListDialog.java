/*
 * Dialog listing saved devices read from the macList preference. A down-arrow hint stays visible
 * while the list can scroll further and is hidden once the last row is fully in view. onCreate
 * binds the list to a DeviceListAdapter and updates the arrow from scroll callbacks. After a 100
 * ms delay it also checks once, through isListViewReachBottomEdge, whether the initial layout
 * already fits.
 */
package com.valtelor.tv.aqi.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.valtelor.tv.aqi.R;
import com.valtelor.tv.aqi.adapter.DeviceListAdapter;
import com.valtelor.tv.aqi.utils.SharedPreferencesUtil;
import com.valtelor.tv.aqi.vo.AirDataBean;

import java.util.ArrayList;
import java.util.List;

public class DeviceListDialog extends Dialog {

    private Context mContext;
    private List<AirDataBean> airDataBeans = new ArrayList<>();
    private ImageView down_arrow;
    private ListView device_list;
    private DeviceListAdapter deviceListAdapter;
    private DeviceDialogListener listener;

    public DeviceListDialog(Context context) {
        super(context);
        mContext = context;
    }

    public DeviceListDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        // Only this constructor loads the device list; with the one-argument constructor,
        // airDataBeans stays empty.
        initData();
    }

    private void initData() {
        // Clearing first keeps entries from being duplicated if the list is loaded again.
        airDataBeans.clear();
        airDataBeans.addAll(SharedPreferencesUtil.getListData("macList",AirDataBean.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(mContext, R.layout.device_list_dialog, null);
        setContentView(view);
        down_arrow = view.findViewById(R.id.down_arrow);
        device_list = view.findViewById(R.id.device_list);
        device_list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // When scrolling stops with the last row visible, the arrow is hidden.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && device_list.getLastVisiblePosition() == device_list.getCount() - 1) {
                    down_arrow.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // 判断是否可以下滚动，当第一个可见项的下标与可见项数量之和等于总的item数量时，
                // 如果最后一个showItem是其对应的view，view的底部和列表的底部对齐，
                // 则说明无法再下滚，就达到底部了。否则就是还没到达底部。
                if (visibleItemCount + firstVisibleItem == totalItemCount) {
                    // The last row's index among the attached children is totalItemCount -
                    // firstVisibleItem - 1; for example, first 3, 5 visible and 8 total give child
                    // 4. A missing child, or one whose bottom is not flush with the list, still
                    // counts as scrollable.
                    View lastItemView = device_list
                            .getChildAt(totalItemCount - firstVisibleItem - 1);
                    if (lastItemView == null || lastItemView.getBottom() != view.getHeight()) {
                        down_arrow.setVisibility(View.VISIBLE);
                    } else {
                        down_arrow.setVisibility(View.INVISIBLE);
                    }
                } else {
                    down_arrow.setVisibility(View.VISIBLE);
                }
            }
        });
        deviceListAdapter = new DeviceListAdapter(airDataBeans,mContext);
        device_list.setAdapter(deviceListAdapter);
        // The delay lets the list lay out its rows before they are measured. With no children, the
        // arrow keeps its current visibility.
        device_list.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 有滚动条，且到底部了，就隐藏
                if (device_list.getChildCount() != 0
                        && isListViewReachBottomEdge(device_list))
                    down_arrow.setVisibility(View.INVISIBLE);
            }
        }, 100);
    }

    public boolean isListViewReachBottomEdge(ListView listView) {
        boolean result = false;
        // 第一个可见的位置
        int firstVisiblePosition = listView.getLastVisiblePosition() == listView
                .getCount() - 1 ? listView.getFirstVisiblePosition() : -1;
        // -1 marks that the last item is not visible, so the result stays false.
        if (firstVisiblePosition >= 0) {
            // 最后一个可见的位置
            int lastVisiblePosition = listView.getLastVisiblePosition();
            // 获得最后一个可见的view
            View topView = listView.getChildAt(lastVisiblePosition
                    - firstVisiblePosition);
            // The child at lastVisible - firstVisible is the last row. If its bottom lies within
            // the list height, the list has reached its bottom edge.
            if (listView.getHeight() >= topView.getBottom()) {
                result = true;
            }
        }
        return result;
    }

    public interface DeviceDialogListener{
        void refreshUI();
    }
}

/*
 * Shows a settings dialog with two toggle rows and a list of AirTurnBean entries, and keeps every
 * choice in SharedPreferencesUtil. The themed constructor loads the entries from the stored
 * BaseDataBean into list. onCreate then binds the views, sets the toggle labels from stored values
 * and attaches an AirTimeListAdapter over that same list. Each toggle row flips its label and
 * writes "0" or "1", while the adapter writes the tapped entry's data under air_data_turn_time_id.
 * A scroll listener and a delayed check show down_arrow while entries remain below the visible
 * area, and hide it once the last entry's bottom is in view.
 */
package com.valtelor.tv.aqi.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtelor.tv.aqi.R;
import com.valtelor.tv.aqi.adapter.BasicAdapter;
import com.valtelor.tv.aqi.utils.SharedPreferencesUtil;
import com.valtelor.tv.aqi.vo.AirTurnBean;
import com.valtelor.tv.aqi.vo.BaseDataBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DisplaySettingDialog extends Dialog implements View.OnClickListener {


    private Context mContext;
    private RelativeLayout rel_lay1, rel_lay2;

    private TextView scan_code_btn, info_btn;
    private ListView time_list;
    private ImageView down_arrow;
    private int selectPosition = -1;



    /**
     * Does not call initData, so a dialog built with this constructor shows an empty list.
     */
    public DisplaySettingDialog(Context context) {
        super(context);
        mContext = context;
    }

    public DisplaySettingDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        // Fills list before onCreate runs, so the adapter created there sees the stored entries.
        initData();
    }


    /**
     * Entries come only from the stored BaseDataBean; nothing in this class adds or removes them
     * afterwards.
     */
    private List<AirTurnBean> list = new ArrayList<>();
    private AirTimeListAdapter airTimeListAdapter;
    private  void initData() {
        airTimeListAdapter = new AirTimeListAdapter(list, mContext);
        // Falls back to a fresh BaseDataBean when nothing is stored; a null or empty turn-time
        // list leaves list empty.
        BaseDataBean baseDataBean = (BaseDataBean) SharedPreferencesUtil.getData("BaseDataBean", new BaseDataBean());
        if(baseDataBean.getAir_data_turn_time() != null && baseDataBean.getAir_data_turn_time().size() != 0){
            list.addAll(baseDataBean.getAir_data_turn_time());
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(mContext, R.layout.display_setting_dialog, null);
        setContentView(view);


        rel_lay1 = (RelativeLayout) view.findViewById(R.id.rel_lay1);
        rel_lay2 = (RelativeLayout) view.findViewById(R.id.rel_lay2);

        scan_code_btn = (TextView) view.findViewById(R.id.scan_code_btn);
        info_btn = (TextView) view.findViewById(R.id.info_btn);

        down_arrow = (ImageView) view.findViewById(R.id.down_arrow);

        time_list = (ListView) view.findViewById(R.id.time_list);
        time_list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // True when the last adapter item is among the visible rows, e.g. first 2 plus
                // visible 4 equals total 6.
                boolean loadMore = firstVisibleItem + visibleItemCount == totalItemCount;
                if (loadMore) {
                    // Child views are indexed from the first visible row, so total minus first
                    // minus 1 picks the last item's child: 6 - 2 - 1 = 3. The arrow hides only
                    // when that child's bottom exactly meets the list's height.
                    View lastItemView = time_list.getChildAt(totalItemCount - firstVisibleItem - 1);
                    if (lastItemView != null && lastItemView.getBottom() == view.getHeight()) {
                        down_arrow.setVisibility(View.INVISIBLE);
                    } else {
                        down_arrow.setVisibility(View.VISIBLE);
                    }
                } else {
                    down_arrow.setVisibility(View.VISIBLE);
                }

            }
        });

        // Any stored value other than "0" shows 开, including the empty default when the key is
        // unset.
        if (SharedPreferencesUtil.getData("is_qcode_open", "").equals("0")) {
            scan_code_btn.setText("关");
        } else {
            scan_code_btn.setText("开");
        }

        if (SharedPreferencesUtil.getData("is_message_open", "").equals("0")) {
            info_btn.setText("关");
        } else {
            info_btn.setText("开");
        }



        // The current label, not the stored value, decides the toggle: 开 becomes 关 and stores "0";
        // otherwise the row switches to 开 and stores "1".
        rel_lay1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (scan_code_btn.getText().equals("开")) {
                    scan_code_btn.setText("关");
                    SharedPreferencesUtil.putData("is_qcode_open", "0");

                } else {
                    scan_code_btn.setText("开");
                    SharedPreferencesUtil.putData("is_qcode_open", "1");
                }
            }
        });

        // Same toggle for is_message_open, except that the value is written before the label
        // changes.
        rel_lay2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info_btn.getText().equals("开")) {
                    SharedPreferencesUtil.putData("is_message_open", "0");
                    info_btn.setText("关");
                } else {
                    SharedPreferencesUtil.putData("is_message_open", "1");
                    info_btn.setText("开");
                }
            }
        });


        // Replaces the adapter built in initData; both are constructed over the same list.
        airTimeListAdapter = new AirTimeListAdapter(list, mContext);
        time_list.setAdapter(airTimeListAdapter);
        // Waits 100 ms so the ListView has laid out its children, then hides the arrow if every
        // entry already fits. With no children laid out, the check is skipped and the arrow is
        // left as it is.
        time_list.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (time_list.getChildCount() != 0) {
                    if (isListViewReachBottomEdge(time_list)) {
                        down_arrow.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }, 100);

    }


    /**
     * True only when the adapter's last item is visible and its bottom is at or above the list's
     * height; unlike onScroll's exact match, a bottom above the height also counts.
     */
    public boolean isListViewReachBottomEdge(final ListView listView) {
        boolean result = false;
        if (listView.getLastVisiblePosition() == (listView.getCount() - 1)) {
            final View bottomChildView = listView.getChildAt(listView.getLastVisiblePosition() - listView.getFirstVisiblePosition());
            result = (listView.getHeight() >= bottomChildView.getBottom());
        }
        return result;
    }





    /**
     * No case is handled, so every click falls to default and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;

        }
    }


    /**
     * Renders each AirTurnBean as its name next to a radio button, and uses states so that
     * recycled row views show the right checked flag.
     */
    public class AirTimeListAdapter extends BasicAdapter<AirTurnBean> {
        /**
         * Keyed by the row position as a string; true marks the checked row.
         */
        HashMap<String, Boolean> states = new HashMap<String, Boolean>();

        public AirTimeListAdapter(List<AirTurnBean> list, Context context) {
            super(list, context);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {

            ViewHolder holder;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_air_time_list, null);
                holder = new ViewHolder();
                holder.time_text = (TextView) view.findViewById(R.id.time_text);
                holder.is_select = (RadioButton) view.findViewById(R.id.is_select);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            holder.time_text.setText(list.get(position).getName());

            // Rescans every entry on each getView and marks the index whose data equals the stored
            // air_data_turn_time_id, or 5 when that key is unset. With entries whose data are 5,
            // 10 and 30 and nothing stored, index 0 is marked.
            for(int i= 0 ;i <list.size();i++){
                if(((int) SharedPreferencesUtil.getData("air_data_turn_time_id",5)) == list.get(i).getData()){
                    states.put(String.valueOf(i),true);
                }
            }

            // A tap clears every recorded flag, marks this row, stores its data as the new id and
            // redraws all rows, so only this row shows as checked.
            holder.is_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (String key:states.keySet()) {
                        states.put(key, false);
                    }
                    states.put(String.valueOf(position), true);

                    SharedPreferencesUtil.putData("air_data_turn_time_id",list.get(position).getData());

                    notifyDataSetChanged();
                }
            });

            boolean res = false;
            // Rows not marked by the scan or by a tap show unchecked, and storing false records an
            // entry for each drawn row.
            if (states.get(String.valueOf(position)) == null || states.get(String.valueOf(position)) == false) {
                res = false;
                states.put(String.valueOf(position), false);
            } else
                res = true;
            holder.is_select.setChecked(res);


            return view;
        }


        class ViewHolder {
            private TextView time_text;
            private RadioButton is_select;
        }
    }













}

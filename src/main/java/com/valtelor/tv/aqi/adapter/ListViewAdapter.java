/*
 * Main-screen device list adapter that shows one address name per row and paints the row at
 * selectPosition with the selected colour; callers move that highlight through setSelectPosition.
 */
package com.valtelor.tv.aqi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtelor.tv.aqi.R;
import com.valtelor.tv.aqi.vo.AirDataBean;

import java.util.List;

/**
 * 主界面设备列表: 每行显示设备的 address_name, 当前显示的设备行高亮
 */
public class ListViewAdapter extends BasicAdapter<AirDataBean> {
    /**
     * -1 matches no row, so nothing is highlighted until a position is set.
     */
    private int selectPosition = -1;

    public ListViewAdapter(List<AirDataBean> list, Context context) {
        super(list, context);
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // The rebind is needed so the old row loses the highlight and the new row gains it.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_point_list, parent, false);
            holder = new ViewHolder();
            holder.address_name = (TextView) view.findViewById(R.id.address_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.address_name.setText(list.get(position).getAddress_name());
        // The background is set in both cases because a recycled view keeps the previous row's
        // background; without the transparent branch a reused view could stay highlighted.
        view.setBackgroundResource(position == selectPosition ? R.color.row_selected : android.R.color.transparent);
        return view;
    }

    class ViewHolder {
        private TextView address_name;
    }
}

/*
 * Adapter for the saved MAC strings shown in the login box, with one text per row. The row at
 * selectPosition is painted in the selected colour, and setSelectPosition moves that highlight.
 */
package com.valtelor.tv.aqi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtelor.tv.aqi.R;

import java.util.List;

/**
 * 登录框里保存的MAC地址列表, 选中的一行高亮
 */
public class MacListAdapter extends BasicAdapter<String> {
    /**
     * -1 matches no position, so no row starts highlighted.
     */
    private int selectPosition = -1;

    public MacListAdapter(List<String> list, Context context) {
        super(list, context);
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // Rebinds the rows so the old row clears and the new row shows the highlight.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_mac_list, parent, false);
            holder = new ViewHolder();
            holder.mac_name = (TextView) view.findViewById(R.id.mac_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.mac_name.setText(list.get(position));
        // Both branches are needed: a recycled view still has the background of whatever row it
        // showed before.
        view.setBackgroundResource(position == selectPosition ? R.color.row_selected : android.R.color.transparent);
        return view;
    }

    class ViewHolder {
        private TextView mac_name;
    }
}

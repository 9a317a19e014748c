/*
 * Binds each device bean to a row with its name, a show checkbox and a number with minus and plus
 * buttons. A click changes the AirDataBean in place and then calls save(). save() persists the
 * whole list and rebinds the rows, so the stored list, the beans and the screen stay in step.
 */
package com.valtelor.tv.aqi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valtelor.tv.aqi.R;
import com.valtelor.tv.aqi.utils.SharedPreferencesUtil;
import com.valtelor.tv.aqi.vo.AirDataBean;

import java.util.List;

/**
 * 设备列表对话框: 每行是设备名, 是否显示, 排序号 (1 到设备数)。
 * 每次改动都把整个列表写回 "macList", 主界面在对话框关闭时读取。
 */
public class DeviceListAdapter extends BasicAdapter<AirDataBean> {

    public DeviceListAdapter(List<AirDataBean> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder as its tag, so findViewById runs only once
        // for each inflated row.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_device_list, parent, false);
            holder = new ViewHolder();
            holder.device_name = (TextView) view.findViewById(R.id.device_name);
            holder.show_check = (CheckBox) view.findViewById(R.id.show_check);
            holder.number_text = (TextView) view.findViewById(R.id.number_text);
            holder.number_minus = (Button) view.findViewById(R.id.number_minus);
            holder.number_plus = (Button) view.findViewById(R.id.number_plus);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final AirDataBean bean = list.get(position);
        holder.device_name.setText(bean.getAddress_name());
        holder.show_check.setChecked(bean.isSelect());
        holder.number_text.setText(String.valueOf(bean.getNumber()));

        // Listeners are set again on every bind because a recycled row may have shown another
        // bean; each listener refers to the final bean of this position.
        holder.show_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.setSelect(((CheckBox) v).isChecked());
                save();
            }
        });
        holder.number_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number never drops below 1: at 1 a minus click changes nothing and saves
                // nothing.
                if (bean.getNumber() > 1) {
                    bean.setNumber(bean.getNumber() - 1);
                    save();
                }
            }
        });
        holder.number_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The upper bound is the list size. For example, with 4 devices a plus click at 4
                // does nothing. Only this row's bound is checked, so two rows may hold the same
                // number.
                if (bean.getNumber() < list.size()) {
                    bean.setNumber(bean.getNumber() + 1);
                    save();
                }
            }
        });
        return view;
    }

    private void save() {
        // SharedPreferencesUtil.getInstance must have run first, since putListData uses its static
        // handle. notifyDataSetChanged then rebinds the visible rows so the new number and check
        // state appear.
        SharedPreferencesUtil.putListData("macList", list);
        notifyDataSetChanged();
    }

    class ViewHolder {
        private TextView device_name;
        private CheckBox show_check;
        private TextView number_text;
        private Button number_minus;
        private Button number_plus;
    }
}

/*
 * Base list adapter that answers count and item lookups from the list passed in, keeping that same
 * list reference rather than a copy; subclasses supply getView.
 */
package com.valtelor.tv.aqi.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器基类: 子类直接读 list 和 context, 自己写 getView
 */
public abstract class BasicAdapter<T> extends BaseAdapter {
    protected List<T> list;
    protected Context context;

    public BasicAdapter(List<T> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes whenever the list is reordered.
        return position;
    }
}

/*
 * Backs a ListView with one row layout and a list that it holds by reference rather than copying.
 * getView reuses the recycled view when it gets one and inflates the layout otherwise, then passes
 * the row view and its item to the subclass's convert.
 */
package com.peltenia.ptphoto.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/** ListView 的通用适配器：每项用同一布局，由子类在 convert 中填充。 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    private final Context context;
    private final List<T> items;
    private final int layoutId;

    public CommonAdapter(Context context, List<T> items, int layoutId) {
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row still shows the previous item's content, so convert has to set every view
        // it uses.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        }
        convert(convertView, getItem(position));
        return convertView;
    }

    protected abstract void convert(View convertView, T item);
}

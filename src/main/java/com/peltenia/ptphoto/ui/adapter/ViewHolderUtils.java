/*
 * Caches a row's child views in a SparseArray kept as the row view's tag, so each id costs one
 * findViewById per row view.
 */
package com.peltenia.ptphoto.ui.adapter;

import android.util.SparseArray;
import android.view.View;

/** 列表项的子控件缓存：按 id 查找一次后存在项视图的 tag 中。 */
public class ViewHolderUtils {
    @SuppressWarnings("unchecked")
    public static View getView(View convertView, int id) {
        SparseArray<View> holder = (SparseArray<View>) convertView.getTag();
        if (holder == null) {
            holder = new SparseArray<>();
            convertView.setTag(holder);
        }
        View child = holder.get(id);
        // An id that is not found stays null in the cache and is looked up again on each call.
        if (child == null) {
            child = convertView.findViewById(id);
            holder.put(id, child);
        }
        return child;
    }
}

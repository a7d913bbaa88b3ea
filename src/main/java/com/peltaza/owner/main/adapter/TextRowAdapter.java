package com.peltaza.owner.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of one layout over a list, shared by the picker and place adapters: each row's texts come
 * from bind. A null list shows no rows.
 */
public abstract class TextRowAdapter<T> extends BaseAdapter {
    private final List<T> list;
    private final Context mContext;
    private final int layout;

    protected TextRowAdapter(List<T> list, Context context, int layout) {
        this.list = list;
        mContext = context;
        this.layout = layout;
    }

    /** Fills the row's views from its item. */
    protected abstract void bind(View row, T item);

    static void text(View row, int id, String text) {
        ((TextView) row.findViewById(id)).setText(text);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(layout, parent, false);
        }
        bind(convertView, list.get(position));
        return convertView;
    }
}

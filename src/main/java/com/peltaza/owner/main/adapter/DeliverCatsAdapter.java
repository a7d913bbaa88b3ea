package com.peltaza.owner.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peltaza.owner.R;
import com.peltaza.owner.main.vo.Cats;

import java.util.ArrayList;

/**
 * Truck type grid: one cell per category name. A null list shows no cells.
 */
public class DeliverCatsAdapter extends BaseAdapter {
    private ArrayList<Cats> list;
    private Context mContext;

    public DeliverCatsAdapter(ArrayList<Cats> list, Context context) {
        this.list = list;
        mContext = context;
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_deliver_cats, parent, false);
        }
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_deliver_cats_name);
        tvName.setText(list.get(position).getCategory_name());
        return convertView;
    }
}

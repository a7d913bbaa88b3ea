package com.peltaza.owner.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peltaza.owner.R;
import com.peltaza.owner.main.vo.Lengths;

import java.util.ArrayList;

/**
 * Truck length grid: one cell per standard length. A null list shows no cells.
 */
public class DeliverLengthsAdapter extends BaseAdapter {
    private ArrayList<Lengths> list;
    private Context mContext;

    public DeliverLengthsAdapter(ArrayList<Lengths> list, Context context) {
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
        tvName.setText(list.get(position).getLength());
        return convertView;
    }
}

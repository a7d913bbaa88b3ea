package com.peltaza.owner.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.peltaza.owner.R;

import java.util.ArrayList;

/**
 * Place search results: each row shows the place name and its district.
 */
public class PoiInfoAdapter extends BaseAdapter {
    private ArrayList<PoiItem> list;
    private Context mContext;

    public PoiInfoAdapter(ArrayList<PoiItem> list, Context context) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_poi_info, parent, false);
        }
        PoiItem item = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_poi_info_title)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_poi_info_district)).setText(item.getAdName());
        return convertView;
    }
}

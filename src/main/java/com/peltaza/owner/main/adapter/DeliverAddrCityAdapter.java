package com.peltaza.owner.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peltaza.owner.R;
import com.peltaza.owner.main.vo.Areas;

/**
 * City list of one province in the address picker; position is the index into getCitys().
 */
public class DeliverAddrCityAdapter extends BaseAdapter {
    private Areas areas;
    private Context mContext;

    public DeliverAddrCityAdapter(Areas areas, Context context) {
        this.areas = areas;
        mContext = context;
    }

    @Override
    public int getCount() {
        return areas == null || areas.getCitys() == null ? 0 : areas.getCitys().size();
    }

    @Override
    public Object getItem(int position) {
        return areas.getCitys().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_deliver_addr, parent, false);
        }
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_deliver_addr_name);
        tvName.setText(areas.getCitys().get(position).getCity_name());
        return convertView;
    }
}

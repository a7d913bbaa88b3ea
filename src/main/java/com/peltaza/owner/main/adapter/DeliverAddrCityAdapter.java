package com.peltaza.owner.main.adapter;

import android.content.Context;
import android.view.View;

import com.peltaza.owner.R;
import com.peltaza.owner.main.vo.Areas;

/**
 * City list of one province in the address picker; position is the index into getCitys().
 */
public class DeliverAddrCityAdapter extends TextRowAdapter<Areas.CitysEntity> {
    public DeliverAddrCityAdapter(Areas areas, Context context) {
        super(areas == null ? null : areas.getCitys(), context, R.layout.item_deliver_addr);
    }

    @Override
    protected void bind(View row, Areas.CitysEntity item) {
        text(row, R.id.tv_deliver_addr_name, item.getCity_name());
    }
}

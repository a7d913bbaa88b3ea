/*
 * Adapter for the province picker. TextRowAdapter inflates an item_deliver_addr row for each
 * province and calls bind to fill it.
 */
package com.peltaza.owner.main.adapter;

import android.content.Context;
import android.view.View;

import com.peltaza.owner.R;
import com.peltaza.owner.main.vo.Areas;

import java.util.ArrayList;

/**
 * Province list of the address picker: one row per province name.
 */
public class DeliverAddrAdapter extends TextRowAdapter<Areas> {
    public DeliverAddrAdapter(ArrayList<Areas> list, Context context) {
        super(list, context, R.layout.item_deliver_addr);
    }

    @Override
    protected void bind(View row, Areas item) {
        // Only the province name is shown; the cities of a chosen province are listed by
        // DeliverAddrCityAdapter.
        text(row, R.id.tv_deliver_addr_name, item.getProvince_name());
    }
}

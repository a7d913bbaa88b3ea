/*
 * Adapter for the truck length grid, reusing the category cell layout item_deliver_cats through
 * TextRowAdapter.
 */
package com.peltaza.owner.main.adapter;

import android.content.Context;
import android.view.View;

import com.peltaza.owner.R;
import com.peltaza.owner.main.vo.Lengths;

import java.util.ArrayList;

/**
 * Truck length grid: one cell per length.
 */
public class DeliverLengthsAdapter extends TextRowAdapter<Lengths> {
    public DeliverLengthsAdapter(ArrayList<Lengths> list, Context context) {
        super(list, context, R.layout.item_deliver_cats);
    }

    @Override
    protected void bind(View row, Lengths item) {
        // The length is shown exactly as the string the Lengths item holds.
        text(row, R.id.tv_deliver_cats_name, item.getLength());
    }
}

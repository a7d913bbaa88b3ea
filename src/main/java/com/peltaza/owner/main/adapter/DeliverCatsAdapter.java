/*
 * Adapter for the truck category grid. TextRowAdapter inflates item_deliver_cats for each cell,
 * and bind sets the cell's text.
 */
package com.peltaza.owner.main.adapter;

import android.content.Context;
import android.view.View;

import com.peltaza.owner.R;
import com.peltaza.owner.main.vo.Cats;

import java.util.ArrayList;

/**
 * Truck type grid: one cell per category name.
 */
public class DeliverCatsAdapter extends TextRowAdapter<Cats> {
    public DeliverCatsAdapter(ArrayList<Cats> list, Context context) {
        super(list, context, R.layout.item_deliver_cats);
    }

    @Override
    protected void bind(View row, Cats item) {
        // This cell layout and its text view are shared with DeliverLengthsAdapter.
        text(row, R.id.tv_deliver_cats_name, item.getCategory_name());
    }
}

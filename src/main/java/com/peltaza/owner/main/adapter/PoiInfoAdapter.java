/*
 * Adapter listing map place search results, one item_poi_info row per PoiItem, inflated and filled
 * through TextRowAdapter.
 */
package com.peltaza.owner.main.adapter;

import android.content.Context;
import android.view.View;

import com.peltaza.owner.R;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

/**
 * Place search results: each row shows the place name and its district.
 */
public class PoiInfoAdapter extends TextRowAdapter<PoiItem> {
    public PoiInfoAdapter(ArrayList<PoiItem> list, Context context) {
        super(list, context, R.layout.item_poi_info);
    }

    @Override
    protected void bind(View row, PoiItem item) {
        // getTitle gives the place name and getAdName the name of its administrative district from
        // the search result.
        text(row, R.id.tv_poi_info_title, item.getTitle());
        text(row, R.id.tv_poi_info_district, item.getAdName());
    }
}

/*
 * Copies each view of one pick-driver list row into the matching field of a
 * PickDriverAdapter.ViewHolder, and clears those fields again. bind looks up eleven views by
 * resource id in the source and casts each one to its field's type. unbind sets the same eleven
 * fields back to null. The two methods must list the same fields, or a holder keeps views after
 * unbinding.
 */
package com.peltaza.owner.main.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.peltaza.owner.R;

public class PickDriverAdapter$ViewHolder$$ViewBinder<T extends PickDriverAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {


    /**
     * Each field takes two steps. findRequiredView fails with the quoted field description if the
     * id is not in the source. castView then converts the view to the field's declared type, so a
     * layout whose view has another type fails here instead of later in getView.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup; its value only matters between a find and the cast
        // that follows it.
        View view;
        view = finder.findRequiredView(source, R.id.tv_order_pick_driver_order_num, "field 'tvOrderPickDriverOrderNum'");
        target.tvOrderPickDriverOrderNum = finder.castView(view, R.id.tv_order_pick_driver_order_num, "field 'tvOrderPickDriverOrderNum'");

        view = finder.findRequiredView(source, R.id.tv_order_pick_driver_pick_date, "field 'tvOrderPickDriverPickDate'");
        target.tvOrderPickDriverPickDate = finder.castView(view, R.id.tv_order_pick_driver_pick_date, "field 'tvOrderPickDriverPickDate'");

        view = finder.findRequiredView(source, R.id.tv_order_pick_driver_ico, "field 'tvOrderPickDriverIco'");
        target.tvOrderPickDriverIco = finder.castView(view, R.id.tv_order_pick_driver_ico, "field 'tvOrderPickDriverIco'");

        // The two auth fields are ImageViews, not TextViews; PickDriverAdapter swaps their images
        // according to the driver's auth flags.
        view = finder.findRequiredView(source, R.id.iv_order_pick_driver_people_auth, "field 'ivPeopleAuth'");
        target.ivPeopleAuth = finder.castView(view, R.id.iv_order_pick_driver_people_auth, "field 'ivPeopleAuth'");

        view = finder.findRequiredView(source, R.id.iv_order_pick_driver_car_auth, "field 'ivCarAuth'");
        target.ivCarAuth = finder.castView(view, R.id.iv_order_pick_driver_car_auth, "field 'ivCarAuth'");

        view = finder.findRequiredView(source, R.id.tv_order_pick_driver_name, "field 'tvOrderPickDriverName'");
        target.tvOrderPickDriverName = finder.castView(view, R.id.tv_order_pick_driver_name, "field 'tvOrderPickDriverName'");

        view = finder.findRequiredView(source, R.id.tv_order_pick_driver_car_license, "field 'tvOrderPickDriverCarLicense'");
        target.tvOrderPickDriverCarLicense = finder.castView(view, R.id.tv_order_pick_driver_car_license, "field 'tvOrderPickDriverCarLicense'");

        view = finder.findRequiredView(source, R.id.tv_order_pick_driver_car_type, "field 'tvOrderPickDriverCarType'");
        target.tvOrderPickDriverCarType = finder.castView(view, R.id.tv_order_pick_driver_car_type, "field 'tvOrderPickDriverCarType'");

        view = finder.findRequiredView(source, R.id.tv_order_pick_driver_car_position, "field 'tvOrderPickDriverCarPosition'");
        target.tvOrderPickDriverCarPosition = finder.castView(view, R.id.tv_order_pick_driver_car_position, "field 'tvOrderPickDriverCarPosition'");

        view = finder.findRequiredView(source, R.id.tv_order_pick_driver_car_call, "field 'tvOrderPickDriverCarCall'");
        target.tvOrderPickDriverCarCall = finder.castView(view, R.id.tv_order_pick_driver_car_call, "field 'tvOrderPickDriverCarCall'");

        view = finder.findRequiredView(source, R.id.tv_order_pick_driver_car_sure, "field 'tvOrderPickDriverCarSure'");
        target.tvOrderPickDriverCarSure = finder.castView(view, R.id.tv_order_pick_driver_car_sure, "field 'tvOrderPickDriverCarSure'");
    }

    /**
     * Clears every field bound above, so the holder keeps no reference to the row's views once
     * unbinding is done.
     */
    @Override
    public void unbind(T target) {
        target.tvOrderPickDriverOrderNum = null;
        target.tvOrderPickDriverPickDate = null;
        target.tvOrderPickDriverIco = null;
        target.ivPeopleAuth = null;
        target.ivCarAuth = null;
        target.tvOrderPickDriverName = null;
        target.tvOrderPickDriverCarLicense = null;
        target.tvOrderPickDriverCarType = null;
        target.tvOrderPickDriverCarPosition = null;
        target.tvOrderPickDriverCarCall = null;
        target.tvOrderPickDriverCarSure = null;
    }

}

/*
 * Finds each of the seven views the add-familiar-car screen uses by id in the inflated layout and
 * stores it in the matching activity field, then sets those same fields back to null on unbind.
 */
package com.peltaza.owner.main.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.peltaza.owner.R;

public class AddFamiliarCarActivity$$ViewBinder<T extends com.peltaza.owner.main.activity.AddFamiliarCarActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with the quoted field name in its message when an id is absent from
     * the layout, and castView fails when the view type does not fit the field.
     */
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {

        // One local is reused for every lookup, since each view is cast and stored immediately.
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure'");
        target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
        view = finder.findRequiredView(source, R.id.lv_add_car_list, "field 'lvAddCarList'");
        target.lvAddCarList = finder.castView(view, R.id.lv_add_car_list, "field 'lvAddCarList'");
        view = finder.findRequiredView(source, R.id.btn_add_car_list_add, "field 'btnAddCarListAdd'");
        target.btnAddCarListAdd = finder.castView(view, R.id.btn_add_car_list_add, "field 'btnAddCarListAdd'");
        view = finder.findRequiredView(source, R.id.rl_common_head, "field 'rlCommonHead'");
        target.rlCommonHead = finder.castView(view, R.id.rl_common_head, "field 'rlCommonHead'");
        view = finder.findRequiredView(source, R.id.actv_familar, "field 'actvFamilar'");
        target.actvFamilar = finder.castView(view, R.id.actv_familar, "field 'actvFamilar'");
    }

    /**
     * Clears all seven fields so the activity no longer points at views after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.ivBack = null;
        target.tvTitle = null;
        target.tvSure = null;
        target.lvAddCarList = null;
        target.btnAddCarListAdd = null;
        target.rlCommonHead = null;
        target.actvFamilar = null;
    }
}

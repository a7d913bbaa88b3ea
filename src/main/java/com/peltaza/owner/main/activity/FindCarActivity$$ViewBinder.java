/*
 * Copies eight views from FindCarActivity's inflated layout into its package-visible fields and
 * releases them again. bind finds each view by id with findRequiredView, then castView converts it
 * to the type of the field it is assigned to. The description string names the field in the error
 * the library raises when a view is absent. unbind sets the same eight fields to null so the
 * activity no longer holds its views.
 */
package com.peltaza.owner.main.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.peltaza.owner.R;

public class FindCarActivity$$ViewBinder<T extends com.peltaza.owner.main.activity.FindCarActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Pairs run in layout-id order, and each pair reuses the single local view variable before
   * assigning the field.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure'");
    target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
    view = finder.findRequiredView(source, R.id.tv_find_start, "field 'tvFindStart'");
    target.tvFindStart = finder.castView(view, R.id.tv_find_start, "field 'tvFindStart'");
    view = finder.findRequiredView(source, R.id.tv_find_end, "field 'tvFindEnd'");
    target.tvFindEnd = finder.castView(view, R.id.tv_find_end, "field 'tvFindEnd'");
    view = finder.findRequiredView(source, R.id.tv_find_car_type, "field 'tvFindCarType'");
    target.tvFindCarType = finder.castView(view, R.id.tv_find_car_type, "field 'tvFindCarType'");
    view = finder.findRequiredView(source, R.id.tv_find_car_length, "field 'tvFindCarLength'");
    target.tvFindCarLength = finder.castView(view, R.id.tv_find_car_length, "field 'tvFindCarLength'");
    view = finder.findRequiredView(source, R.id.btn_findcar, "field 'btnFindcar'");
    target.btnFindcar = finder.castView(view, R.id.btn_findcar, "field 'btnFindcar'");
  }

  /**
   * Clears exactly the fields bind filled, so a field added to bind must be cleared here too.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSure = null;
    target.tvFindStart = null;
    target.tvFindEnd = null;
    target.tvFindCarType = null;
    target.tvFindCarLength = null;
    target.btnFindcar = null;
  }
}

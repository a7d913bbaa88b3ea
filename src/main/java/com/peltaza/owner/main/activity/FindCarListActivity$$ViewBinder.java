/*
 * Connects the nine view fields of FindCarListActivity to views found by id in the given source,
 * and clears them again on unbind. bind and unbind must cover the same fields. rll_find_car_filter
 * is not among them, so the activity looks it up itself after binding.
 */
package com.peltaza.owner.main.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.peltaza.owner.R;

public class FindCarListActivity$$ViewBinder<T extends FindCarListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up in source and then cast to the field's declared type. findRequiredView
   * fails with the quoted field description when an id is absent, so the layout must contain all
   * nine views.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure'");
    target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
    view = finder.findRequiredView(source, R.id.tv_find_list_start, "field 'tvFindListStart'");
    target.tvFindListStart = finder.castView(view, R.id.tv_find_list_start, "field 'tvFindListStart'");
    view = finder.findRequiredView(source, R.id.tv_find_list_end, "field 'tvFindListEnd'");
    target.tvFindListEnd = finder.castView(view, R.id.tv_find_list_end, "field 'tvFindListEnd'");
    view = finder.findRequiredView(source, R.id.lv_find_list, "field 'lvFindList'");
    target.lvFindList = finder.castView(view, R.id.lv_find_list, "field 'lvFindList'");
    view = finder.findRequiredView(source, R.id.rl_common_head, "field 'rlCommonHead'");
    target.rlCommonHead = finder.castView(view, R.id.rl_common_head, "field 'rlCommonHead'");
    view = finder.findRequiredView(source, R.id.btn_find_car_filter, "field 'btnFindCarFilter'");
    target.btnFindCarFilter = finder.castView(view, R.id.btn_find_car_filter, "field 'btnFindCarFilter'");
    view = finder.findRequiredView(source, R.id.iv_find_list_change, "field 'ivFindListChange'");
    target.ivFindListChange = finder.castView(view, R.id.iv_find_list_change, "field 'ivFindListChange'");
  }

  /**
   * Sets the same nine fields back to null. After this the activity must not touch them until bind
   * runs again.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSure = null;
    target.tvFindListStart = null;
    target.tvFindListEnd = null;
    target.lvFindList = null;
    target.rlCommonHead = null;
    target.btnFindCarFilter = null;
    target.ivFindListChange = null;
  }
}

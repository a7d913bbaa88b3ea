/*
 * Wires the find-car list row's views into a FindCarAdapter.ViewHolder and releases them again.
 * bind looks up each of the twelve view ids in source through the finder, casts each view to its
 * field's declared type and stores it on the holder. unbind sets the same twelve fields back to
 * null. The ids used here must match the @Bind annotations on the holder's fields.
 */
package com.peltaza.owner.main.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.peltaza.owner.R;

public class FindCarAdapter$ViewHolder$$ViewBinder<T extends FindCarAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout missing any of these ids fails the whole bind;
   * the quoted field name only labels that failure's message. castView converts the found View to
   * the field's type, so llStar1 to llStar5 must be ImageViews in the layout even though their ids
   * begin with ll.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_find_list_car_ico, "field 'ivFindListCarIco'");
    target.ivFindListCarIco = finder.castView(view, R.id.iv_find_list_car_ico, "field 'ivFindListCarIco'");
    view = finder.findRequiredView(source, R.id.tv_find_list_driver, "field 'tvFindListDriver'");
    target.tvFindListDriver = finder.castView(view, R.id.tv_find_list_driver, "field 'tvFindListDriver'");
    view = finder.findRequiredView(source, R.id.tv_find_list_cartype, "field 'tvFindListCartype'");
    target.tvFindListCartype = finder.castView(view, R.id.tv_find_list_cartype, "field 'tvFindListCartype'");
    view = finder.findRequiredView(source, R.id.tv_find_list_distance, "field 'tvFindListDistance'");
    target.tvFindListDistance = finder.castView(view, R.id.tv_find_list_distance, "field 'tvFindListDistance'");
    view = finder.findRequiredView(source, R.id.tv_find_list_call, "field 'tvFindListCall'");
    target.tvFindListCall = finder.castView(view, R.id.tv_find_list_call, "field 'tvFindListCall'");
    view = finder.findRequiredView(source, R.id.ll_star1, "field 'llStar1'");
    target.llStar1 = finder.castView(view, R.id.ll_star1, "field 'llStar1'");
    view = finder.findRequiredView(source, R.id.ll_star2, "field 'llStar2'");
    target.llStar2 = finder.castView(view, R.id.ll_star2, "field 'llStar2'");
    view = finder.findRequiredView(source, R.id.ll_star3, "field 'llStar3'");
    target.llStar3 = finder.castView(view, R.id.ll_star3, "field 'llStar3'");
    view = finder.findRequiredView(source, R.id.ll_star4, "field 'llStar4'");
    target.llStar4 = finder.castView(view, R.id.ll_star4, "field 'llStar4'");
    view = finder.findRequiredView(source, R.id.ll_star5, "field 'llStar5'");
    target.llStar5 = finder.castView(view, R.id.ll_star5, "field 'llStar5'");
    view = finder.findRequiredView(source, R.id.iv_find_auth_driver, "field 'IvFindDriver'");
    target.IvFindDriver = finder.castView(view, R.id.iv_find_auth_driver, "field 'IvFindDriver'");
    view = finder.findRequiredView(source, R.id.iv_find_auth_car, "field 'IvFindCar'");
    target.IvFindCar = finder.castView(view, R.id.iv_find_auth_car, "field 'IvFindCar'");
  }

  /**
   * Clears every view reference bound above so the holder keeps no views once the row is released;
   * it looks nothing up and never touches a finder.
   */
  @Override public void unbind(T target) {
    target.ivFindListCarIco = null;
    target.tvFindListDriver = null;
    target.tvFindListCartype = null;
    target.tvFindListDistance = null;
    target.tvFindListCall = null;
    target.llStar1 = null;
    target.llStar2 = null;
    target.llStar3 = null;
    target.llStar4 = null;
    target.llStar5 = null;
    target.IvFindDriver = null;
    target.IvFindCar = null;
  }
}

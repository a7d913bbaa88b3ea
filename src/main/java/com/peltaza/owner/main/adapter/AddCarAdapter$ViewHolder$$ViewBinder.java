/*
 * Fills the twelve view fields of AddCarAdapter.ViewHolder from an inflated row: bind finds each
 * required view by id in the row and casts it into its field, and unbind clears all twelve.
 * ButterKnife.bind(this, view) in the ViewHolder constructor reaches this class, so each field is
 * set before getView uses the holder.
 */
package com.peltaza.owner.main.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.peltaza.owner.R;

public class AddCarAdapter$ViewHolder$$ViewBinder<T extends AddCarAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup; the quoted field text names the field in the error
    // raised when an id is missing from the row layout or its view has the wrong type.
    View view;
    view = finder.findRequiredView(source, R.id.iv_add_list_driver_ico, "field 'ivAddListDriverIco'");
    target.ivAddListDriverIco = finder.castView(view, R.id.iv_add_list_driver_ico, "field 'ivAddListDriverIco'");
    view = finder.findRequiredView(source, R.id.tv_add_list_driver, "field 'tvAddListDriver'");
    target.tvAddListDriver = finder.castView(view, R.id.tv_add_list_driver, "field 'tvAddListDriver'");
    view = finder.findRequiredView(source, R.id.tv_add_list_cartype, "field 'tvAddListCartype'");
    target.tvAddListCartype = finder.castView(view, R.id.tv_add_list_cartype, "field 'tvAddListCartype'");
    view = finder.findRequiredView(source, R.id.tv_add_list_distance, "field 'tvAddListDistance'");
    target.tvAddListDistance = finder.castView(view, R.id.tv_add_list_distance, "field 'tvAddListDistance'");
    view = finder.findRequiredView(source, R.id.iv_familar_car_info_people_auth, "field 'ivPeopleauth'");
    target.ivPeopleauth = finder.castView(view, R.id.iv_familar_car_info_people_auth, "field 'ivPeopleauth'");
    view = finder.findRequiredView(source, R.id.iv_familar_car_info_car_auth, "field 'ivCarAuth'");
    target.ivCarAuth = finder.castView(view, R.id.iv_familar_car_info_car_auth, "field 'ivCarAuth'");
    view = finder.findRequiredView(source, R.id.iv_add_list_call, "field 'ivAddListCall'");
    target.ivAddListCall = finder.castView(view, R.id.iv_add_list_call, "field 'ivAddListCall'");
    // The five star views are ImageView fields despite the ll prefix in their ids and names;
    // initstar sets their images from the driver rank.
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
  }

  /**
   * Nulls the fields in the same order bind set them, so the holder no longer refers to the row's
   * views.
   */
  @Override public void unbind(T target) {
    target.ivAddListDriverIco = null;
    target.tvAddListDriver = null;
    target.tvAddListCartype = null;
    target.tvAddListDistance = null;
    target.ivPeopleauth = null;
    target.ivCarAuth = null;
    target.ivAddListCall = null;
    target.llStar1 = null;
    target.llStar2 = null;
    target.llStar3 = null;
    target.llStar4 = null;
    target.llStar5 = null;
  }
}

/*
 * Connects the views of a FindCarListInfoActivity layout to the activity's fields and later
 * releases them. bind looks up each of the 21 views by resource id in the given source, casts it
 * to the field's declared type and stores it in the target. unbind sets those same 21 fields back
 * to null. bind must run after the layout has been set, so that every id can be found. The class
 * sits in the activity's package because it writes the activity's package-private fields directly.
 */
package com.peltaza.owner.main.activity;

import android.view.View;

import com.peltaza.owner.R;

/**
 * The type bound T lets this binder serve the activity or any subclass of it, since every write
 * goes through fields declared on FindCarListInfoActivity.
 */
public class FindCarListInfoActivity$$ViewBinder<T extends com.peltaza.owner.main.activity.FindCarListInfoActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched and assigned in two steps. findRequiredView fails with an error naming
   * the quoted field if the id is absent from source. castView then converts the found View to the
   * field's type, so a layout whose view kind differs from the field fails here rather than at
   * first use.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description appears only in error messages; it names the field being filled, so a
    // failure points at the right one.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure'");
    target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
    view = finder.findRequiredView(source, R.id.iv_find_list_info_driver_ico, "field 'ivFindListInfoDriverIco'");
    target.ivFindListInfoDriverIco = finder.castView(view, R.id.iv_find_list_info_driver_ico, "field 'ivFindListInfoDriverIco'");
    view = finder.findRequiredView(source, R.id.tv_find_list_info_driver, "field 'tvFindListInfoDriver'");
    target.tvFindListInfoDriver = finder.castView(view, R.id.tv_find_list_info_driver, "field 'tvFindListInfoDriver'");
    view = finder.findRequiredView(source, R.id.tv_find_list_info_licence, "field 'tvFindListInfoLicence'");
    target.tvFindListInfoLicence = finder.castView(view, R.id.tv_find_list_info_licence, "field 'tvFindListInfoLicence'");
    view = finder.findRequiredView(source, R.id.tv_find_list_info_where, "field 'tvFindListInfoWhere'");
    target.tvFindListInfoWhere = finder.castView(view, R.id.tv_find_list_info_where, "field 'tvFindListInfoWhere'");
    view = finder.findRequiredView(source, R.id.tv_find_list_info_dintance, "field 'tvFindListInfoDintance'");
    target.tvFindListInfoDintance = finder.castView(view, R.id.tv_find_list_info_dintance, "field 'tvFindListInfoDintance'");
    view = finder.findRequiredView(source, R.id.tv_find_list_info_cartype, "field 'tvFindListInfoCartype'");
    target.tvFindListInfoCartype = finder.castView(view, R.id.tv_find_list_info_cartype, "field 'tvFindListInfoCartype'");
    view = finder.findRequiredView(source, R.id.tv_find_list_info_car_length, "field 'tvFindListInfoCarLength'");
    target.tvFindListInfoCarLength = finder.castView(view, R.id.tv_find_list_info_car_length, "field 'tvFindListInfoCarLength'");
    view = finder.findRequiredView(source, R.id.tv_find_list_info_weight, "field 'tvFindListInfoWeight'");
    target.tvFindListInfoWeight = finder.castView(view, R.id.tv_find_list_info_weight, "field 'tvFindListInfoWeight'");
    view = finder.findRequiredView(source, R.id.iv_find_list_info_car_ico, "field 'ivFindListInfoCarIco'");
    target.ivFindListInfoCarIco = finder.castView(view, R.id.iv_find_list_info_car_ico, "field 'ivFindListInfoCarIco'");
    view = finder.findRequiredView(source, R.id.btn_find_list_info_calldriver, "field 'btnFindListInfoCalldriver'");
    target.btnFindListInfoCalldriver = finder.castView(view, R.id.btn_find_list_info_calldriver, "field 'btnFindListInfoCalldriver'");
    view = finder.findRequiredView(source, R.id.btn_find_list_info_pushcats, "field 'btnFindListInfoPushcats'");
    target.btnFindListInfoPushcats = finder.castView(view, R.id.btn_find_list_info_pushcats, "field 'btnFindListInfoPushcats'");
    // The five rating views are bound one by one; the activity later sets each one's image to show
    // a rank from 0 to 5.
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
    view = finder.findRequiredView(source, R.id.iv_find_car_info_people_auth, "field 'ivFindCarInfoPeopleAuth'");
    target.ivFindCarInfoPeopleAuth = finder.castView(view, R.id.iv_find_car_info_people_auth, "field 'ivFindCarInfoPeopleAuth'");
    view = finder.findRequiredView(source, R.id.iv_find_car_info_car_auth, "field 'ivFindCarInfoCarAuth'");
    target.ivFindCarInfoCarAuth = finder.castView(view, R.id.iv_find_car_info_car_auth, "field 'ivFindCarInfoCarAuth'");
  }

  /**
   * Clears exactly the fields that bind filled, in the same order, so no field keeps a view
   * reference after unbinding; any of them read after this call is null.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSure = null;
    target.ivFindListInfoDriverIco = null;
    target.tvFindListInfoDriver = null;
    target.tvFindListInfoLicence = null;
    target.tvFindListInfoWhere = null;
    target.tvFindListInfoDintance = null;
    target.tvFindListInfoCartype = null;
    target.tvFindListInfoCarLength = null;
    target.tvFindListInfoWeight = null;
    target.ivFindListInfoCarIco = null;
    target.btnFindListInfoCalldriver = null;
    target.btnFindListInfoPushcats = null;
    target.llStar1 = null;
    target.llStar2 = null;
    target.llStar3 = null;
    target.llStar4 = null;
    target.llStar5 = null;
    target.ivFindCarInfoPeopleAuth = null;
    target.ivFindCarInfoCarAuth = null;
  }
}

/*
 * Binds the views of AddFamiliarCarInfoActivity's layout into the activity's fields and clears
 * them again. ButterKnife.bind on the activity reaches this class. Its bind looks up each view id
 * in the source through the Finder, casts the view to the field's declared type and stores it on
 * the target. unbind sets the same 21 fields back to null. Every lookup is required, so the layout
 * must contain each id listed here with a view of the matching type, or bind stops with an error
 * at that field.
 */
package com.peltaza.owner.main.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.peltaza.owner.R;

/**
 * The bound on T lets this binder write the target's package-private view fields directly, so it
 * has to live in the activity's package; it keeps no state of its own between bind and unbind.
 */
public class AddFamiliarCarInfoActivity$$ViewBinder<T extends com.peltaza.owner.main.activity.AddFamiliarCarInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two calls in the same pattern: find the view by id in the source, then cast
   * it to the field's type. The quoted string only names the field in the error raised when the
   * view is absent or has the wrong type.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Reused for every lookup; it holds only the most recently found view until the next
    // assignment overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure'");
    target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
    // The next eleven pairs bind the driver and truck detail views, among them the call and push
    // images that the activity gives click listeners only after its data has loaded.
    view = finder.findRequiredView(source, R.id.iv_addfamilar_car_info_driver_pic, "field 'ivAddfamilarCarInfoDriverPic'");
    target.ivAddfamilarCarInfoDriverPic = finder.castView(view, R.id.iv_addfamilar_car_info_driver_pic, "field 'ivAddfamilarCarInfoDriverPic'");
    view = finder.findRequiredView(source, R.id.iv_addfamilar_car_info_driver_name, "field 'ivAddfamilarCarInfoDriverName'");
    target.ivAddfamilarCarInfoDriverName = finder.castView(view, R.id.iv_addfamilar_car_info_driver_name, "field 'ivAddfamilarCarInfoDriverName'");
    view = finder.findRequiredView(source, R.id.iv_addfamilar_car_info_driver_licence, "field 'ivAddfamilarCarInfoDriverLicence'");
    target.ivAddfamilarCarInfoDriverLicence = finder.castView(view, R.id.iv_addfamilar_car_info_driver_licence, "field 'ivAddfamilarCarInfoDriverLicence'");
    view = finder.findRequiredView(source, R.id.iv_addfamilar_car_info_driver_position, "field 'ivAddfamilarCarInfoDriverPosition'");
    target.ivAddfamilarCarInfoDriverPosition = finder.castView(view, R.id.iv_addfamilar_car_info_driver_position, "field 'ivAddfamilarCarInfoDriverPosition'");
    view = finder.findRequiredView(source, R.id.iv_addfamilar_car_info_driver_dintance, "field 'ivAddfamilarCarInfoDriverDintance'");
    target.ivAddfamilarCarInfoDriverDintance = finder.castView(view, R.id.iv_addfamilar_car_info_driver_dintance, "field 'ivAddfamilarCarInfoDriverDintance'");
    view = finder.findRequiredView(source, R.id.iv_addfamilar_car_info_car_type, "field 'ivAddfamilarCarInfoCarType'");
    target.ivAddfamilarCarInfoCarType = finder.castView(view, R.id.iv_addfamilar_car_info_car_type, "field 'ivAddfamilarCarInfoCarType'");
    view = finder.findRequiredView(source, R.id.iv_addfamilar_car_info_car_length, "field 'ivAddfamilarCarInfoCarLength'");
    target.ivAddfamilarCarInfoCarLength = finder.castView(view, R.id.iv_addfamilar_car_info_car_length, "field 'ivAddfamilarCarInfoCarLength'");
    view = finder.findRequiredView(source, R.id.iv_addfamilar_car_info_car_weight, "field 'ivAddfamilarCarInfoCarWeight'");
    target.ivAddfamilarCarInfoCarWeight = finder.castView(view, R.id.iv_addfamilar_car_info_car_weight, "field 'ivAddfamilarCarInfoCarWeight'");
    view = finder.findRequiredView(source, R.id.iv_addfamilar_car_info_car_pic, "field 'ivAddfamilarCarInfoCarPic'");
    target.ivAddfamilarCarInfoCarPic = finder.castView(view, R.id.iv_addfamilar_car_info_car_pic, "field 'ivAddfamilarCarInfoCarPic'");
    view = finder.findRequiredView(source, R.id.iv_addfamilar_car_info_call, "field 'ivAddfamilarCarInfoCall'");
    target.ivAddfamilarCarInfoCall = finder.castView(view, R.id.iv_addfamilar_car_info_call, "field 'ivAddfamilarCarInfoCall'");
    view = finder.findRequiredView(source, R.id.iv_addfamilar_car_info_car_push, "field 'ivAddfamilarCarInfoCarPush'");
    target.ivAddfamilarCarInfoCarPush = finder.castView(view, R.id.iv_addfamilar_car_info_car_push, "field 'ivAddfamilarCarInfoCarPush'");
    // The five star images are bound one by one because the activity's rating method sets all five
    // on every rank it handles, so each must exist.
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
    // The two verification badges come last; the activity swaps their drawables according to the
    // auth flags in the server reply.
    view = finder.findRequiredView(source, R.id.iv_familar_auth_car, "field 'ivFamilarAuthCar'");
    target.ivFamilarAuthCar = finder.castView(view, R.id.iv_familar_auth_car, "field 'ivFamilarAuthCar'");
    view = finder.findRequiredView(source, R.id.iv_familar_auth_driver, "field 'ivFamilarAuthDriver'");
    target.ivFamilarAuthDriver = finder.castView(view, R.id.iv_familar_auth_driver, "field 'ivFamilarAuthDriver'");
  }

  /**
   * Clears the same 21 fields in the same order as bind, so the target stops referencing the
   * views; only the references are dropped, and the views themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSure = null;
    target.ivAddfamilarCarInfoDriverPic = null;
    target.ivAddfamilarCarInfoDriverName = null;
    target.ivAddfamilarCarInfoDriverLicence = null;
    target.ivAddfamilarCarInfoDriverPosition = null;
    target.ivAddfamilarCarInfoDriverDintance = null;
    target.ivAddfamilarCarInfoCarType = null;
    target.ivAddfamilarCarInfoCarLength = null;
    target.ivAddfamilarCarInfoCarWeight = null;
    target.ivAddfamilarCarInfoCarPic = null;
    target.ivAddfamilarCarInfoCall = null;
    target.ivAddfamilarCarInfoCarPush = null;
    target.llStar1 = null;
    target.llStar2 = null;
    target.llStar3 = null;
    target.llStar4 = null;
    target.llStar5 = null;
    target.ivFamilarAuthCar = null;
    target.ivFamilarAuthDriver = null;
  }
}

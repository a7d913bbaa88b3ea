/*
 * Links the activity's view fields to the views of its content layout, and clears them again. bind
 * looks up each view by resource id and casts it to the field's widget type before storing it on
 * the target. unbind nulls the same fields afterwards, so the target stops holding those views.
 * Each field that bind sets is also cleared by unbind, in the same order.
 */
package com.peltaza.owner.main.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.peltaza.owner.R;

/**
 * The type parameter allows any subclass of the activity as the target. The fields are
 * package-private, so they can be assigned directly from this same package without reflection.
 */
public class OrderDoInfoActivity$$ViewBinder<T extends OrderDoInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup. Each cast reads it immediately after its own lookup, so the
    // pairs must stay together and in that order.
    View view;
    // findRequiredView fails if the id is not in the inflated layout. The quoted string names the
    // field in the resulting error message.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    // castView fails if the found view's class does not fit the field's declared type. For
    // example, iv_back must be an ImageView because ivBack is declared as one.
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_order_do_ico, "field 'ivOrderDoIco'");
    target.ivOrderDoIco = finder.castView(view, R.id.iv_order_do_ico, "field 'ivOrderDoIco'");
    view = finder.findRequiredView(source, R.id.tv_order_do_list_driver, "field 'tvOrderDoListDriver'");
    target.tvOrderDoListDriver = finder.castView(view, R.id.tv_order_do_list_driver, "field 'tvOrderDoListDriver'");
    view = finder.findRequiredView(source, R.id.tv_order_do_list_car_type, "field 'tvOrderDoListCarType'");
    target.tvOrderDoListCarType = finder.castView(view, R.id.tv_order_do_list_car_type, "field 'tvOrderDoListCarType'");
    view = finder.findRequiredView(source, R.id.tv_order_do_list_distance, "field 'tvOrderDoListDistance'");
    target.tvOrderDoListDistance = finder.castView(view, R.id.tv_order_do_list_distance, "field 'tvOrderDoListDistance'");
    view = finder.findRequiredView(source, R.id.iv_order_do_call, "field 'ivOrderDoCall'");
    target.ivOrderDoCall = finder.castView(view, R.id.iv_order_do_call, "field 'ivOrderDoCall'");
    view = finder.findRequiredView(source, R.id.tv_order_do_list_arrive_time, "field 'tvOrderDoListArriveTime'");
    target.tvOrderDoListArriveTime = finder.castView(view, R.id.tv_order_do_list_arrive_time, "field 'tvOrderDoListArriveTime'");
    view = finder.findRequiredView(source, R.id.tv_order_do_list_cat_name, "field 'tvOrderDoListCatName'");
    target.tvOrderDoListCatName = finder.castView(view, R.id.tv_order_do_list_cat_name, "field 'tvOrderDoListCatName'");
    view = finder.findRequiredView(source, R.id.tv_order_do_list_start, "field 'tvOrderDoListStart'");
    target.tvOrderDoListStart = finder.castView(view, R.id.tv_order_do_list_start, "field 'tvOrderDoListStart'");
    view = finder.findRequiredView(source, R.id.tv_order_do_list_end, "field 'tvOrderDoListEnd'");
    target.tvOrderDoListEnd = finder.castView(view, R.id.tv_order_do_list_end, "field 'tvOrderDoListEnd'");
    view = finder.findRequiredView(source, R.id.tv_order_do_list_consignee, "field 'tvOrderDoListConsignee'");
    target.tvOrderDoListConsignee = finder.castView(view, R.id.tv_order_do_list_consignee, "field 'tvOrderDoListConsignee'");
    view = finder.findRequiredView(source, R.id.tv_order_do_list_consignee_phone, "field 'tvOrderDoListConsigneePhone'");
    target.tvOrderDoListConsigneePhone = finder.castView(view, R.id.tv_order_do_list_consignee_phone, "field 'tvOrderDoListConsigneePhone'");
    // Only one goods picture view is bound. The activity loads at most the first picture of the
    // order into it.
    view = finder.findRequiredView(source, R.id.iv_order_do_cat_pic1, "field 'ivOrderDoCatPic1'");
    target.ivOrderDoCatPic1 = finder.castView(view, R.id.iv_order_do_cat_pic1, "field 'ivOrderDoCatPic1'");
    // The view with this id is cast to Button, which fits the btnOrderDoMapLine field type.
    view = finder.findRequiredView(source, R.id.btn_order_do_map_line, "field 'btnOrderDoMapLine'");
    target.btnOrderDoMapLine = finder.castView(view, R.id.btn_order_do_map_line, "field 'btnOrderDoMapLine'");
    view = finder.findRequiredView(source, R.id.tv_order_do_state_info, "field 'tvOrderDoStateInfo'");
    target.tvOrderDoStateInfo = finder.castView(view, R.id.tv_order_do_state_info, "field 'tvOrderDoStateInfo'");
    view = finder.findRequiredView(source, R.id.tv_order_do_deliver_time, "field 'tvOrderDoDeliverTime'");
    target.tvOrderDoDeliverTime = finder.castView(view, R.id.tv_order_do_deliver_time, "field 'tvOrderDoDeliverTime'");
    // tvSure is bound like the rest, so its id has to exist in the layout even though the activity
    // code shown never reads it.
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure'");
    target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
    // The map-info container is cast to RelativeLayout. Changing its tag in the layout would break
    // this cast.
    view = finder.findRequiredView(source, R.id.rl_order_do_show_map_info, "field 'rlOrderDoShowMapInfo'");
    target.rlOrderDoShowMapInfo = finder.castView(view, R.id.rl_order_do_show_map_info, "field 'rlOrderDoShowMapInfo'");
    view = finder.findRequiredView(source, R.id.iv_order_do_state_ico, "field 'ivOrderDoStateIco'");
    target.ivOrderDoStateIco = finder.castView(view, R.id.iv_order_do_state_ico, "field 'ivOrderDoStateIco'");
    // The five star ids are cast to the ImageView fields llStar1 to llStar5, so those layout
    // elements must be image views whatever their ids suggest.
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
    view = finder.findRequiredView(source, R.id.iv_order_do_info_people_auth, "field 'ivOrderDoInfoPeopleAuth'");
    target.ivOrderDoInfoPeopleAuth = finder.castView(view, R.id.iv_order_do_info_people_auth, "field 'ivOrderDoInfoPeopleAuth'");
    view = finder.findRequiredView(source, R.id.iv_order_do_info_car_auth, "field 'ivOrderDoInfoCarAuth'");
    target.ivOrderDoInfoCarAuth = finder.castView(view, R.id.iv_order_do_info_car_auth, "field 'ivOrderDoInfoCarAuth'");
    view = finder.findRequiredView(source, R.id.tv_order_do_info_remark, "field 'tvOrderDoInfoRemark'");
    target.tvOrderDoInfoRemark = finder.castView(view, R.id.tv_order_do_info_remark, "field 'tvOrderDoInfoRemark'");
    // The four timeline steps each have a text view and an image view. Both halves of every step
    // are required here.
    view = finder.findRequiredView(source, R.id.tv_order_info_place_order_time, "field 'tvOrderInfoPlaceOrderTime'");
    target.tvOrderInfoPlaceOrderTime = finder.castView(view, R.id.tv_order_info_place_order_time, "field 'tvOrderInfoPlaceOrderTime'");
    view = finder.findRequiredView(source, R.id.iv_order_info_place_order_time, "field 'ivOrderInfoPlaceOrderTime'");
    target.ivOrderInfoPlaceOrderTime = finder.castView(view, R.id.iv_order_info_place_order_time, "field 'ivOrderInfoPlaceOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_order_info_sure_take_time, "field 'tvOrderInfoSureTakeTime'");
    target.tvOrderInfoSureTakeTime = finder.castView(view, R.id.tv_order_info_sure_take_time, "field 'tvOrderInfoSureTakeTime'");
    view = finder.findRequiredView(source, R.id.iv_order_info_sure_take_time, "field 'ivOrderInfoSureTakeTime'");
    target.ivOrderInfoSureTakeTime = finder.castView(view, R.id.iv_order_info_sure_take_time, "field 'ivOrderInfoSureTakeTime'");
    view = finder.findRequiredView(source, R.id.tv_order_info_sure_arrive_time, "field 'tvOrderInfoSureArriveTime'");
    target.tvOrderInfoSureArriveTime = finder.castView(view, R.id.tv_order_info_sure_arrive_time, "field 'tvOrderInfoSureArriveTime'");
    view = finder.findRequiredView(source, R.id.iv_order_info_sure_arrive_time, "field 'ivOrderInfoSureArriveTime'");
    target.ivOrderInfoSureArriveTime = finder.castView(view, R.id.iv_order_info_sure_arrive_time, "field 'ivOrderInfoSureArriveTime'");
    view = finder.findRequiredView(source, R.id.tv_order_info_sure_get_time, "field 'tvOrderInfoSureGetTime'");
    target.tvOrderInfoSureGetTime = finder.castView(view, R.id.tv_order_info_sure_get_time, "field 'tvOrderInfoSureGetTime'");
    view = finder.findRequiredView(source, R.id.iv_order_info_sure_get_time, "field 'ivOrderInfoSureGetTime'");
    target.ivOrderInfoSureGetTime = finder.castView(view, R.id.iv_order_info_sure_get_time, "field 'ivOrderInfoSureGetTime'");
  }

  /**
   * unbind touches only the target's fields. It does not change the views themselves or their
   * listeners.
   */
  @Override
  public void unbind(T target) {
    // After this runs, any callback that dereferences one of these fields, such as a late network
    // response, would see null.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivOrderDoIco = null;
    target.tvOrderDoListDriver = null;
    target.tvOrderDoListCarType = null;
    target.tvOrderDoListDistance = null;
    target.ivOrderDoCall = null;
    target.tvOrderDoListArriveTime = null;
    target.tvOrderDoListCatName = null;
    target.tvOrderDoListStart = null;
    target.tvOrderDoListEnd = null;
    target.tvOrderDoListConsignee = null;
    target.tvOrderDoListConsigneePhone = null;
    target.ivOrderDoCatPic1 = null;
    target.btnOrderDoMapLine = null;
    target.tvOrderDoStateInfo = null;
    target.tvOrderDoDeliverTime = null;
    target.tvSure = null;
    target.rlOrderDoShowMapInfo = null;
    target.ivOrderDoStateIco = null;
    target.llStar1 = null;
    target.llStar2 = null;
    target.llStar3 = null;
    target.llStar4 = null;
    target.llStar5 = null;
    target.ivOrderDoInfoPeopleAuth = null;
    target.ivOrderDoInfoCarAuth = null;
    target.tvOrderDoInfoRemark = null;
    target.tvOrderInfoPlaceOrderTime = null;
    target.ivOrderInfoPlaceOrderTime = null;
    target.tvOrderInfoSureTakeTime = null;
    target.ivOrderInfoSureTakeTime = null;
    target.tvOrderInfoSureArriveTime = null;
    target.ivOrderInfoSureArriveTime = null;
    target.tvOrderInfoSureGetTime = null;
    target.ivOrderInfoSureGetTime = null;
  }
}

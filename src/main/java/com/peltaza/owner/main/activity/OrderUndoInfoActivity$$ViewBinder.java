/*
 * Binds the views of the unfinished-order detail screen into the activity's annotated fields and
 * clears them again. bind looks up each view by resource id in the source, casts it to its field's
 * type and assigns it to the target; unbind sets the same fields back to null. The activity
 * triggers bind through ButterKnife.bind(this) in onCreate, after setContentView, because the ids
 * must already exist in the inflated layout. Every view here is required, so a layout that lacks
 * one of these ids fails binding as a whole.
 */
package com.peltaza.owner.main.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.peltaza.owner.R;

/**
 * The bound T must be OrderUndoInfoActivity or a subclass, which lets this same-package class
 * assign its package-private view fields directly, with no reflection.
 */
public class OrderUndoInfoActivity$$ViewBinder<T extends OrderUndoInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each assignment below first finds the view, then casts
    // it, so a failure names both the id and the field it was meant for.
    View view;
    // findRequiredView throws when the id is absent from the source's hierarchy instead of
    // returning null, so the activity can use these fields without null checks; the quoted text
    // only shapes the error message.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    // castView converts the found View to the declared field type, here ImageView; a view of an
    // incompatible type in the layout fails here, not later at first use.
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure'");
    target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
    view = finder.findRequiredView(source, R.id.tv_order_notperform_time, "field 'tvOrderNotperformTime'");
    target.tvOrderNotperformTime = finder.castView(view, R.id.tv_order_notperform_time, "field 'tvOrderNotperformTime'");
    view = finder.findRequiredView(source, R.id.tv_order_notperform_name, "field 'tvOrderNotperformName'");
    target.tvOrderNotperformName = finder.castView(view, R.id.tv_order_notperform_name, "field 'tvOrderNotperformName'");
    view = finder.findRequiredView(source, R.id.tv_order_notperform_startaddr, "field 'tvOrderNotperformStartaddr'");
    target.tvOrderNotperformStartaddr = finder.castView(view, R.id.tv_order_notperform_startaddr, "field 'tvOrderNotperformStartaddr'");
    view = finder.findRequiredView(source, R.id.tv_order_notperform_endaddr, "field 'tvOrderNotperformEndaddr'");
    target.tvOrderNotperformEndaddr = finder.castView(view, R.id.tv_order_notperform_endaddr, "field 'tvOrderNotperformEndaddr'");
    view = finder.findRequiredView(source, R.id.tv_order_notperform_recive_people, "field 'tvOrderNotperformRecivePeople'");
    target.tvOrderNotperformRecivePeople = finder.castView(view, R.id.tv_order_notperform_recive_people, "field 'tvOrderNotperformRecivePeople'");
    view = finder.findRequiredView(source, R.id.tv_order_notperform_receive_phone, "field 'tvOrderNotperformReceivePhone'");
    target.tvOrderNotperformReceivePhone = finder.castView(view, R.id.tv_order_notperform_receive_phone, "field 'tvOrderNotperformReceivePhone'");
    view = finder.findRequiredView(source, R.id.tv_order_notperform_need_car_type, "field 'tvOrderNotperformNeedCarType'");
    target.tvOrderNotperformNeedCarType = finder.castView(view, R.id.tv_order_notperform_need_car_type, "field 'tvOrderNotperformNeedCarType'");
    view = finder.findRequiredView(source, R.id.tv_order_notperform_need_car_length, "field 'tvOrderNotperformNeedCarLength'");
    target.tvOrderNotperformNeedCarLength = finder.castView(view, R.id.tv_order_notperform_need_car_length, "field 'tvOrderNotperformNeedCarLength'");
    view = finder.findRequiredView(source, R.id.tv_order_notperform_need_cat_volwei, "field 'tvOrderNotperformNeedCatVolwei'");
    target.tvOrderNotperformNeedCatVolwei = finder.castView(view, R.id.tv_order_notperform_need_cat_volwei, "field 'tvOrderNotperformNeedCatVolwei'");
    view = finder.findRequiredView(source, R.id.tv_order_notperform_need_cat_type, "field 'tvOrderNotperformNeedCatType'");
    target.tvOrderNotperformNeedCatType = finder.castView(view, R.id.tv_order_notperform_need_cat_type, "field 'tvOrderNotperformNeedCatType'");
    view = finder.findRequiredView(source, R.id.iv_order_notperform_push_cat, "field 'ivOrderNotperformPushCat'");
    target.ivOrderNotperformPushCat = finder.castView(view, R.id.iv_order_notperform_push_cat, "field 'ivOrderNotperformPushCat'");
    view = finder.findRequiredView(source, R.id.tv_order_undo_indo_pickdriver, "field 'tvOrderUndoIndoPickdriver'");
    target.tvOrderUndoIndoPickdriver = finder.castView(view, R.id.tv_order_undo_indo_pickdriver, "field 'tvOrderUndoIndoPickdriver'");
    // Layout containers such as this RelativeLayout are bound the same way as text and image
    // views; the field type alone decides the cast.
    view = finder.findRequiredView(source, R.id.rl_order_undo_pick_driver, "field 'rlOrderUndoPickDriver'");
    target.rlOrderUndoPickDriver = finder.castView(view, R.id.rl_order_undo_pick_driver, "field 'rlOrderUndoPickDriver'");
    view = finder.findRequiredView(source, R.id.iv_order_undo_info_pic, "field 'ivOrderUndoInfoPic'");
    target.ivOrderUndoInfoPic = finder.castView(view, R.id.iv_order_undo_info_pic, "field 'ivOrderUndoInfoPic'");
    // The common header is bound even though the activity only stores it; the binding still
    // requires this id to be present.
    view = finder.findRequiredView(source, R.id.rl_common_head, "field 'rlCommonHead'");
    target.rlCommonHead = finder.castView(view, R.id.rl_common_head, "field 'rlCommonHead'");
    view = finder.findRequiredView(source, R.id.tv_order_notperform_startaddr_info, "field 'tvOrderNotperformStartaddrInfo'");
    target.tvOrderNotperformStartaddrInfo = finder.castView(view, R.id.tv_order_notperform_startaddr_info, "field 'tvOrderNotperformStartaddrInfo'");
    view = finder.findRequiredView(source, R.id.tv_order_notperform_endaddr_info, "field 'tvOrderNotperformEndaddrInfo'");
    target.tvOrderNotperformEndaddrInfo = finder.castView(view, R.id.tv_order_notperform_endaddr_info, "field 'tvOrderNotperformEndaddrInfo'");
    view = finder.findRequiredView(source, R.id.tv_order_undo_info_remark, "field 'tvOrderUndoInfoRemark'");
    target.tvOrderUndoInfoRemark = finder.castView(view, R.id.tv_order_undo_info_remark, "field 'tvOrderUndoInfoRemark'");
  }

  /**
   * unbind mirrors bind field for field, so a field added to bind must be added here too, or its
   * view stays referenced after unbinding.
   */
  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to its views; any later access to them
    // before another bind throws NullPointerException.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSure = null;
    target.tvOrderNotperformTime = null;
    target.tvOrderNotperformName = null;
    target.tvOrderNotperformStartaddr = null;
    target.tvOrderNotperformEndaddr = null;
    target.tvOrderNotperformRecivePeople = null;
    target.tvOrderNotperformReceivePhone = null;
    target.tvOrderNotperformNeedCarType = null;
    target.tvOrderNotperformNeedCarLength = null;
    target.tvOrderNotperformNeedCatVolwei = null;
    target.tvOrderNotperformNeedCatType = null;
    target.ivOrderNotperformPushCat = null;
    target.tvOrderUndoIndoPickdriver = null;
    target.rlOrderUndoPickDriver = null;
    target.ivOrderUndoInfoPic = null;
    target.rlCommonHead = null;
    target.tvOrderNotperformStartaddrInfo = null;
    target.tvOrderNotperformEndaddrInfo = null;
    target.tvOrderUndoInfoRemark = null;
  }
}

/*
 * Wires the in-progress order row's views into an OrderDoAdapter.ViewHolder and releases them.
 * bind finds each of the twelve ids in source, casts each view to its field's type and stores it
 * on the holder. unbind nulls the same twelve fields. The ids and types must match the holder's
 * @Bind annotations, and orderDoSure must be a Button in the layout because castView converts it
 * to that type.
 */
package com.peltaza.owner.main.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.peltaza.owner.R;

public class OrderDoAdapter$ViewHolder$$ViewBinder<T extends OrderDoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required, so a layout missing any id fails the bind; the quoted field name only
   * labels that failure. The two auth badges have ids ending in people_auth and car_auth but are
   * stored as ivPeople and ivCar.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_order_do_num, "field 'tvOrderDoNum'");
    target.tvOrderDoNum = finder.castView(view, R.id.tv_order_do_num, "field 'tvOrderDoNum'");
    view = finder.findRequiredView(source, R.id.tv_order_do_time_go, "field 'tvOrderDoTimeGo'");
    target.tvOrderDoTimeGo = finder.castView(view, R.id.tv_order_do_time_go, "field 'tvOrderDoTimeGo'");
    view = finder.findRequiredView(source, R.id.iv_order_do_ico, "field 'ivOrderDoIco'");
    target.ivOrderDoIco = finder.castView(view, R.id.iv_order_do_ico, "field 'ivOrderDoIco'");
    view = finder.findRequiredView(source, R.id.tv_order_do_driver, "field 'tvOrderDoDriver'");
    target.tvOrderDoDriver = finder.castView(view, R.id.tv_order_do_driver, "field 'tvOrderDoDriver'");
    view = finder.findRequiredView(source, R.id.tv_order_do_catname, "field 'tvOrderDoCatname'");
    target.tvOrderDoCatname = finder.castView(view, R.id.tv_order_do_catname, "field 'tvOrderDoCatname'");
    view = finder.findRequiredView(source, R.id.tv_order_do_arrive, "field 'tvOrderDoArrive'");
    target.tvOrderDoArrive = finder.castView(view, R.id.tv_order_do_arrive, "field 'tvOrderDoArrive'");
    view = finder.findRequiredView(source, R.id.tv_order_do_where_to_where, "field 'tvOrderDoWhereToWhere'");
    target.tvOrderDoWhereToWhere = finder.castView(view, R.id.tv_order_do_where_to_where, "field 'tvOrderDoWhereToWhere'");
    view = finder.findRequiredView(source, R.id.tv_order_do_where_to_where_end, "field 'tvOrderDoWhereToWhereEnd'");
    target.tvOrderDoWhereToWhereEnd = finder.castView(view, R.id.tv_order_do_where_to_where_end, "field 'tvOrderDoWhereToWhereEnd'");
    view = finder.findRequiredView(source, R.id.iv_order_do_people_auth, "field 'ivPeople'");
    target.ivPeople = finder.castView(view, R.id.iv_order_do_people_auth, "field 'ivPeople'");
    view = finder.findRequiredView(source, R.id.iv_order_do_car_auth, "field 'ivCar'");
    target.ivCar = finder.castView(view, R.id.iv_order_do_car_auth, "field 'ivCar'");
    view = finder.findRequiredView(source, R.id.iv_order_do_call, "field 'ivOrderDoCall'");
    target.ivOrderDoCall = finder.castView(view, R.id.iv_order_do_call, "field 'ivOrderDoCall'");
    view = finder.findRequiredView(source, R.id.btn_order_do_sure, "field 'orderDoSure'");
    target.orderDoSure = finder.castView(view, R.id.btn_order_do_sure, "field 'orderDoSure'");
  }

  /**
   * Drops every view reference so the holder no longer keeps the row's views after it is released.
   */
  @Override public void unbind(T target) {
    target.tvOrderDoNum = null;
    target.tvOrderDoTimeGo = null;
    target.ivOrderDoIco = null;
    target.tvOrderDoDriver = null;
    target.tvOrderDoCatname = null;
    target.tvOrderDoArrive = null;
    target.tvOrderDoWhereToWhere = null;
    target.tvOrderDoWhereToWhereEnd = null;
    target.ivPeople = null;
    target.ivCar = null;
    target.ivOrderDoCall = null;
    target.orderDoSure = null;
  }
}

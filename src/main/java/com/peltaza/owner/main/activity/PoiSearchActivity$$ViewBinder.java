/*
 * Binds the four title-bar and location views of PoiSearchActivity: bind finds each required view
 * by id in the source and casts it into the matching field of the target, and unbind sets those
 * fields back to null.
 */
package com.peltaza.owner.main.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.peltaza.owner.R;

public class PoiSearchActivity$$ViewBinder<T extends PoiSearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs inside ButterKnife.bind(this) in onCreate, so the fields are set before initview reads
   * them; the quoted field text labels the error if a view is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_deliver_pop_addr_location, "field 'tvDeliverPopAddrLocation'");
    target.tvDeliverPopAddrLocation = finder.castView(view, R.id.tv_deliver_pop_addr_location, "field 'tvDeliverPopAddrLocation'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure'");
    target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
  }

  @Override public void unbind(T target) {
    target.tvDeliverPopAddrLocation = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSure = null;
  }
}

/*
 * Binds EditAuthActivity's five layout views to its fields. Each lookup by ID fails with the
 * quoted field description if the view is absent, and each result is cast to the field's declared
 * type. unbind sets all five fields back to null.
 */
package com.peltaza.owner.main.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.peltaza.owner.R;

public class EditAuthActivity$$ViewBinder<T extends EditAuthActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Reached through ButterKnife.bind(this) in the activity after setContentView, with the activity
   * as both target and source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure'");
    target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
    view = finder.findRequiredView(source, R.id.et_personal_auth_name, "field 'etPersonalAuthName'");
    target.etPersonalAuthName = finder.castView(view, R.id.et_personal_auth_name, "field 'etPersonalAuthName'");
    view = finder.findRequiredView(source, R.id.btn_personal_auth_commit, "field 'btnPersonalAuthCommit'");
    target.btnPersonalAuthCommit = finder.castView(view, R.id.btn_personal_auth_commit, "field 'btnPersonalAuthCommit'");
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSure = null;
    target.etPersonalAuthName = null;
    target.btnPersonalAuthCommit = null;
  }
}

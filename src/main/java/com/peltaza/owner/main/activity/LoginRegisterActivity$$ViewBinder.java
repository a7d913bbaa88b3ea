/*
 * Binds the registration screen's view fields to its layout. bind looks up each id in the given
 * source, casts the view to the field's type and stores it on the target. unbind clears the same
 * nine fields back to null. Every lookup is required, so a layout that lacks any of these ids
 * fails during binding, and the quoted field names are what that failure reports. A field added to
 * bind needs a matching null in unbind.
 */
package com.peltaza.owner.main.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.peltaza.owner.R;

public class LoginRegisterActivity$$ViewBinder<T extends LoginRegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Reached through ButterKnife.bind(this) after setContentView in the activity's onCreate, so the
   * ids are searched in the already inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure'");
    target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
    view = finder.findRequiredView(source, R.id.et_login_register_phone, "field 'etLoginRegisterPhone'");
    target.etLoginRegisterPhone = finder.castView(view, R.id.et_login_register_phone, "field 'etLoginRegisterPhone'");
    view = finder.findRequiredView(source, R.id.et_login_register_check, "field 'etLoginRegisterCheck'");
    target.etLoginRegisterCheck = finder.castView(view, R.id.et_login_register_check, "field 'etLoginRegisterCheck'");
    view = finder.findRequiredView(source, R.id.btn_login_register_yanzheng, "field 'btnLoginRegisterYanzheng'");
    target.btnLoginRegisterYanzheng = finder.castView(view, R.id.btn_login_register_yanzheng, "field 'btnLoginRegisterYanzheng'");
    view = finder.findRequiredView(source, R.id.et_login_register_pass, "field 'etLoginRegisterPass'");
    target.etLoginRegisterPass = finder.castView(view, R.id.et_login_register_pass, "field 'etLoginRegisterPass'");
    view = finder.findRequiredView(source, R.id.et_login_register_sure_pass, "field 'etLoginRegisterSurePass'");
    target.etLoginRegisterSurePass = finder.castView(view, R.id.et_login_register_sure_pass, "field 'etLoginRegisterSurePass'");
    view = finder.findRequiredView(source, R.id.btn_login_register_start, "field 'btnLoginRegisterStart'");
    target.btnLoginRegisterStart = finder.castView(view, R.id.btn_login_register_start, "field 'btnLoginRegisterStart'");
  }

  /**
   * The target must not use these fields after this runs, because each of them is null from then
   * on.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSure = null;
    target.etLoginRegisterPhone = null;
    target.etLoginRegisterCheck = null;
    target.btnLoginRegisterYanzheng = null;
    target.etLoginRegisterPass = null;
    target.etLoginRegisterSurePass = null;
    target.btnLoginRegisterStart = null;
  }
}

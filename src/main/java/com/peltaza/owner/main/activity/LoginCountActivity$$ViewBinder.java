/*
 * Connects the password-login screen's view fields to the views in the layout it inflated, and
 * later releases them. bind looks up each id in the source with findRequiredView, which raises an
 * error naming the quoted field when the id is absent. It then casts the found view to the field's
 * declared type. unbind clears the same nine fields to null so the target no longer holds its
 * views.
 */
package com.peltaza.owner.main.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.peltaza.owner.R;

public class LoginCountActivity$$ViewBinder<T extends LoginCountActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls handles one id: find it, then cast and assign it. The description string
   * appears only in the error raised for a missing view or one of the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure'");
    target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
    view = finder.findRequiredView(source, R.id.et_login_acount_phone, "field 'etLoginAcountPhone'");
    target.etLoginAcountPhone = finder.castView(view, R.id.et_login_acount_phone, "field 'etLoginAcountPhone'");
    view = finder.findRequiredView(source, R.id.et_login_acount_check, "field 'etLoginAcountCheck'");
    target.etLoginAcountCheck = finder.castView(view, R.id.et_login_acount_check, "field 'etLoginAcountCheck'");
    view = finder.findRequiredView(source, R.id.tv_login_acount_yanzhenglogin, "field 'tvLoginAcountYanzhenglogin'");
    target.tvLoginAcountYanzhenglogin = finder.castView(view, R.id.tv_login_acount_yanzhenglogin, "field 'tvLoginAcountYanzhenglogin'");
    view = finder.findRequiredView(source, R.id.tv_login_acount_forgetpass, "field 'tvLoginAcountForgetpass'");
    target.tvLoginAcountForgetpass = finder.castView(view, R.id.tv_login_acount_forgetpass, "field 'tvLoginAcountForgetpass'");
    view = finder.findRequiredView(source, R.id.btn_login_acount_start, "field 'btnLoginAcountStart'");
    target.btnLoginAcountStart = finder.castView(view, R.id.btn_login_acount_start, "field 'btnLoginAcountStart'");
    view = finder.findRequiredView(source, R.id.btn_login_acount_register, "field 'btnLoginAcountRegister'");
    target.btnLoginAcountRegister = finder.castView(view, R.id.btn_login_acount_register, "field 'btnLoginAcountRegister'");
  }

  /**
   * Clears every field that bind sets, in the same order, so a field added to bind must also be
   * nulled here.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSure = null;
    target.etLoginAcountPhone = null;
    target.etLoginAcountCheck = null;
    target.tvLoginAcountYanzhenglogin = null;
    target.tvLoginAcountForgetpass = null;
    target.btnLoginAcountStart = null;
    target.btnLoginAcountRegister = null;
  }
}

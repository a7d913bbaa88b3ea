/*
 * Butter Knife view binder for LoginActivity: bind looks up six required views by resource id in
 * the given source, casts each and assigns it to the matching package-private field of the target.
 * unbind sets the same six fields back to null. The fields must stay non-private and in this
 * package for these direct assignments to compile.
 */
package com.peltaza.owner.main.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.peltaza.owner.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds the view by id and then casts it to the field's type. The quoted
   * field name is passed in so a missing id or wrong type can be reported against that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure'");
    target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
    view = finder.findRequiredView(source, R.id.tv_login_countlogin, "field 'tvLoginCountlogin'");
    target.tvLoginCountlogin = finder.castView(view, R.id.tv_login_countlogin, "field 'tvLoginCountlogin'");
    view = finder.findRequiredView(source, R.id.tv_login_forgetpass, "field 'tvLoginForgetpass'");
    target.tvLoginForgetpass = finder.castView(view, R.id.tv_login_forgetpass, "field 'tvLoginForgetpass'");
    view = finder.findRequiredView(source, R.id.btn_login_register, "field 'btnLoginRegister'");
    target.btnLoginRegister = finder.castView(view, R.id.btn_login_register, "field 'btnLoginRegister'");
  }

  /**
   * Clears exactly the fields assigned in bind, so the activity no longer holds references to
   * those views once unbound.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSure = null;
    target.tvLoginCountlogin = null;
    target.tvLoginForgetpass = null;
    target.btnLoginRegister = null;
  }
}

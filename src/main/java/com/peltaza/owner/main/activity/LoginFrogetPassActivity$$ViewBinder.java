/*
 * Connects the password-reset screen's view fields to the views in its inflated layout, and
 * releases them again. bind uses findRequiredView for each id, which reports the quoted field when
 * the id is absent. castView then converts each view to its field's type; for
 * btnLoginForgetpassYanzheng that is TimeButton, so the layout must hold that widget at this id.
 * unbind nulls the same nine fields so the target stops holding its views.
 */
package com.peltaza.owner.main.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.peltaza.owner.R;

public class LoginFrogetPassActivity$$ViewBinder<T extends LoginFrogetPassActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds one id and assigns the cast view. The description string is used only
   * in the error raised for a missing view or one of the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure'");
    target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
    view = finder.findRequiredView(source, R.id.et_login_forgetpass_phone, "field 'etLoginForgetpassPhone'");
    target.etLoginForgetpassPhone = finder.castView(view, R.id.et_login_forgetpass_phone, "field 'etLoginForgetpassPhone'");
    view = finder.findRequiredView(source, R.id.et_login_forgetpass_check, "field 'etLoginForgetpassCheck'");
    target.etLoginForgetpassCheck = finder.castView(view, R.id.et_login_forgetpass_check, "field 'etLoginForgetpassCheck'");
    view = finder.findRequiredView(source, R.id.btn_login_forgetpass_yanzheng, "field 'btnLoginForgetpassYanzheng'");
    target.btnLoginForgetpassYanzheng = finder.castView(view, R.id.btn_login_forgetpass_yanzheng, "field 'btnLoginForgetpassYanzheng'");
    view = finder.findRequiredView(source, R.id.et_login_forgetpass_pass, "field 'etLoginForgetpassPass'");
    target.etLoginForgetpassPass = finder.castView(view, R.id.et_login_forgetpass_pass, "field 'etLoginForgetpassPass'");
    view = finder.findRequiredView(source, R.id.et_login_forgetpass_sure_pass, "field 'etLoginForgetpassSurePass'");
    target.etLoginForgetpassSurePass = finder.castView(view, R.id.et_login_forgetpass_sure_pass, "field 'etLoginForgetpassSurePass'");
    view = finder.findRequiredView(source, R.id.btn_login_forgetpass_start, "field 'btnLoginForgetpassStart'");
    target.btnLoginForgetpassStart = finder.castView(view, R.id.btn_login_forgetpass_start, "field 'btnLoginForgetpassStart'");
  }

  /**
   * Clears exactly the fields bind set; a field added to bind must be nulled here too.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSure = null;
    target.etLoginForgetpassPhone = null;
    target.etLoginForgetpassCheck = null;
    target.btnLoginForgetpassYanzheng = null;
    target.etLoginForgetpassPass = null;
    target.etLoginForgetpassSurePass = null;
    target.btnLoginForgetpassStart = null;
  }
}

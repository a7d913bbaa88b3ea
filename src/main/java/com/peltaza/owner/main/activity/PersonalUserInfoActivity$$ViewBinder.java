/*
 * Connects the activity's view fields to the inflated layout and later releases them. bind runs
 * first: for each field it finds the view with the matching layout id in source, casts it to the
 * field's type, and assigns it to the target. unbind clears those same fields, so the activity
 * stops holding views after teardown. The quoted field names are passed along so that a failed
 * lookup or cast can report which field it was.
 */
package com.peltaza.owner.main.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.peltaza.owner.R;

/**
 * Binder for PersonalUserInfoActivity and its subclasses, through the type bound on T. It writes
 * the target's fields directly, so those fields must stay non-private and in this package.
 */
public class PersonalUserInfoActivity$$ViewBinder<T extends PersonalUserInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each binding is a findRequiredView followed by a castView. A required lookup fails as soon as
   * an id is missing from the source, and the bindings after it are not made.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure'");
    target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
    view = finder.findRequiredView(source, R.id.rl_personal_user_info_ico, "field 'rlPersonalUserInfoIco'");
    target.rlPersonalUserInfoIco = finder.castView(view, R.id.rl_personal_user_info_ico, "field 'rlPersonalUserInfoIco'");
    view = finder.findRequiredView(source, R.id.tv_personal_user_info_name, "field 'tvPersonalUserInfoName'");
    target.tvPersonalUserInfoName = finder.castView(view, R.id.tv_personal_user_info_name, "field 'tvPersonalUserInfoName'");
    view = finder.findRequiredView(source, R.id.btn_personal_user_info_commit, "field 'btnPersonalUserInfoCommit'");
    target.btnPersonalUserInfoCommit = finder.castView(view, R.id.btn_personal_user_info_commit, "field 'btnPersonalUserInfoCommit'");
    view = finder.findRequiredView(source, R.id.iv_personal_user_info_ico, "field 'ivPersonalUserInfoIco'");
    target.ivPersonalUserInfoIco = finder.castView(view, R.id.iv_personal_user_info_ico, "field 'ivPersonalUserInfoIco'");
    view = finder.findRequiredView(source, R.id.rl_personal_user_info_name, "field 'rlPersonalUserInfoname'");
    target.rlPersonalUserInfoname = finder.castView(view, R.id.rl_personal_user_info_name, "field 'rlPersonalUserInfoname'");
    view = finder.findRequiredView(source, R.id.tv_personal_user_info_phone, "field 'tvPersonalUserInfoPhone'");
    target.tvPersonalUserInfoPhone = finder.castView(view, R.id.tv_personal_user_info_phone, "field 'tvPersonalUserInfoPhone'");
    view = finder.findRequiredView(source, R.id.rl_personal_user_info_phone, "field 'rlPersonalUserInfoPhone'");
    target.rlPersonalUserInfoPhone = finder.castView(view, R.id.rl_personal_user_info_phone, "field 'rlPersonalUserInfoPhone'");
    view = finder.findRequiredView(source, R.id.tv_personal_user_info_city, "field 'tvPersonalUserInfoCity'");
    target.tvPersonalUserInfoCity = finder.castView(view, R.id.tv_personal_user_info_city, "field 'tvPersonalUserInfoCity'");
    view = finder.findRequiredView(source, R.id.rl_personal_userinfo_city, "field 'rlPersonalUserinfoCity'");
    target.rlPersonalUserinfoCity = finder.castView(view, R.id.rl_personal_userinfo_city, "field 'rlPersonalUserinfoCity'");
    view = finder.findRequiredView(source, R.id.tv_personal_user_info_company, "field 'tvPersonalUserInfoCompany'");
    target.tvPersonalUserInfoCompany = finder.castView(view, R.id.tv_personal_user_info_company, "field 'tvPersonalUserInfoCompany'");
    view = finder.findRequiredView(source, R.id.rl_personal_userinfo_conpany, "field 'rlPersonalUserinfoConpany'");
    target.rlPersonalUserinfoConpany = finder.castView(view, R.id.rl_personal_userinfo_conpany, "field 'rlPersonalUserinfoConpany'");
  }

  /**
   * Nulls the same 14 fields that bind assigns. A field added to bind needs a matching line here,
   * or its view stays referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSure = null;
    target.rlPersonalUserInfoIco = null;
    target.tvPersonalUserInfoName = null;
    target.btnPersonalUserInfoCommit = null;
    target.ivPersonalUserInfoIco = null;
    target.rlPersonalUserInfoname = null;
    target.tvPersonalUserInfoPhone = null;
    target.rlPersonalUserInfoPhone = null;
    target.tvPersonalUserInfoCity = null;
    target.rlPersonalUserinfoCity = null;
    target.tvPersonalUserInfoCompany = null;
    target.rlPersonalUserinfoConpany = null;
  }
}

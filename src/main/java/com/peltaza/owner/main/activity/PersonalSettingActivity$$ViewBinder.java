/*
 * Binds the settings screen's nine views to the activity's fields and clears them again. bind
 * looks up each id in source through the finder and casts the view to the field's type, and
 * findRequiredView fails if the view is missing. unbind sets the same nine fields back to null.
 * bind must run before the activity touches any of these fields, which is why onCreate calls it
 * right after setContentView.
 */
package com.peltaza.owner.main.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.peltaza.owner.R;

public class PersonalSettingActivity$$ViewBinder<T extends PersonalSettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * In each pair of calls, the quoted field name is used only in the error message when the id is
   * absent or the cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure'");
    target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
    view = finder.findRequiredView(source, R.id.rl_setting_changepass, "field 'rlSettingChangepass'");
    target.rlSettingChangepass = finder.castView(view, R.id.rl_setting_changepass, "field 'rlSettingChangepass'");
    view = finder.findRequiredView(source, R.id.rl_setting_feedback, "field 'rlSettingFeedback'");
    target.rlSettingFeedback = finder.castView(view, R.id.rl_setting_feedback, "field 'rlSettingFeedback'");
    view = finder.findRequiredView(source, R.id.rl_setting_clear, "field 'rlSettingClear'");
    target.rlSettingClear = finder.castView(view, R.id.rl_setting_clear, "field 'rlSettingClear'");
    view = finder.findRequiredView(source, R.id.rl_setting_update, "field 'rlSettingUpdate'");
    target.rlSettingUpdate = finder.castView(view, R.id.rl_setting_update, "field 'rlSettingUpdate'");
    view = finder.findRequiredView(source, R.id.btn_setting_quit, "field 'btnSettingQuit'");
    target.btnSettingQuit = finder.castView(view, R.id.btn_setting_quit, "field 'btnSettingQuit'");
    view = finder.findRequiredView(source, R.id.cb_personal_setting_is_push, "field 'cbPersonalSettingIsPush'");
    target.cbPersonalSettingIsPush = finder.castView(view, R.id.cb_personal_setting_is_push, "field 'cbPersonalSettingIsPush'");
  }

  /**
   * Clearing the fields drops the activity's references to the views, and any use of a field after
   * this sees null.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSure = null;
    target.rlSettingChangepass = null;
    target.rlSettingFeedback = null;
    target.rlSettingClear = null;
    target.rlSettingUpdate = null;
    target.btnSettingQuit = null;
    target.cbPersonalSettingIsPush = null;
  }
}

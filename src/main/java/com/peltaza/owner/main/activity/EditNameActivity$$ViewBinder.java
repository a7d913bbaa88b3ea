/*
 * Wires EditNameActivity's layout views into its five @Bind fields by resource ID, casting each to
 * the field's type, and clears those fields in unbind.
 */
package com.peltaza.owner.main.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.peltaza.owner.R;

public class EditNameActivity$$ViewBinder<T extends EditNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure'");
    target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
    // If any of these IDs is missing from the inflated layout, findRequiredView throws before the
    // remaining fields are set, naming the field in its message.
    view = finder.findRequiredView(source, R.id.et_personal_user_info_edit_qq, "field 'etPersonalUserInfoEditQq'");
    target.etPersonalUserInfoEditQq = finder.castView(view, R.id.et_personal_user_info_edit_qq, "field 'etPersonalUserInfoEditQq'");
    view = finder.findRequiredView(source, R.id.btn_personal_user_info_edit_commit, "field 'btnPersonalUserInfoEditCommit'");
    target.btnPersonalUserInfoEditCommit = finder.castView(view, R.id.btn_personal_user_info_edit_commit, "field 'btnPersonalUserInfoEditCommit'");
  }

  /**
   * Nulling drops the activity's references to the views; nothing else is released.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSure = null;
    target.etPersonalUserInfoEditQq = null;
    target.btnPersonalUserInfoEditCommit = null;
  }
}

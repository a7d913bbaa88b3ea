/*
 * Binds the address-management screen's six views by layout id into the activity's fields, and
 * nulls them again on unbind. Each view comes from the finder's required lookup and is cast to the
 * field's declared type, with the description string naming the field in any lookup error. The
 * filter box is not among them: the activity finds that view itself.
 */
package com.peltaza.owner.main.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.peltaza.owner.R;

public class PersonalAddrActivity$$ViewBinder<T extends com.peltaza.owner.main.activity.PersonalAddrActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure'");
    target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
    view = finder.findRequiredView(source, R.id.lv_personal_addr, "field 'lvPersonalAddr'");
    target.lvPersonalAddr = finder.castView(view, R.id.lv_personal_addr, "field 'lvPersonalAddr'");
    view = finder.findRequiredView(source, R.id.personal_addr_add, "field 'personalAddrAdd'");
    target.personalAddrAdd = finder.castView(view, R.id.personal_addr_add, "field 'personalAddrAdd'");
    view = finder.findRequiredView(source, R.id.rl_common_head, "field 'rlCommonHead'");
    target.rlCommonHead = finder.castView(view, R.id.rl_common_head, "field 'rlCommonHead'");
  }

  /**
   * Clears the same six fields that bind set, so the activity drops its view references.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSure = null;
    target.lvPersonalAddr = null;
    target.personalAddrAdd = null;
    target.rlCommonHead = null;
  }
}

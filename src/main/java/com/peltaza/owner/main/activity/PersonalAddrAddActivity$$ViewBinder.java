/*
 * Binds the activity's nine view fields to views in its layout and releases them again. bind looks
 * up each id in the source through the finder, which requires that view to exist, then casts it to
 * the field's type; the quoted field description is passed along for the finder's error messages.
 * unbind sets the same nine fields back to null, so the views can only be used between a bind and
 * the next unbind.
 */
package com.peltaza.owner.main.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.peltaza.owner.R;

public class PersonalAddrAddActivity$$ViewBinder<T extends PersonalAddrAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; each result is cast and stored in its field
    // before the next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure'");
    target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
    view = finder.findRequiredView(source, R.id.et_personal_addr_name, "field 'etPersonalAddrName'");
    target.etPersonalAddrName = finder.castView(view, R.id.et_personal_addr_name, "field 'etPersonalAddrName'");
    view = finder.findRequiredView(source, R.id.et_personal_addr_phone, "field 'etPersonalAddrPhone'");
    target.etPersonalAddrPhone = finder.castView(view, R.id.et_personal_addr_phone, "field 'etPersonalAddrPhone'");
    view = finder.findRequiredView(source, R.id.tv_personal_addr_addr_city, "field 'tvPersonalAddrAddrCity'");
    target.tvPersonalAddrAddrCity = finder.castView(view, R.id.tv_personal_addr_addr_city, "field 'tvPersonalAddrAddrCity'");
    view = finder.findRequiredView(source, R.id.tv_personal_addr_addr_info, "field 'tvPersonalAddrAddrInfo'");
    target.tvPersonalAddrAddrInfo = finder.castView(view, R.id.tv_personal_addr_addr_info, "field 'tvPersonalAddrAddrInfo'");
    view = finder.findRequiredView(source, R.id.btn_personal_addr_add, "field 'btnPersonalAddrAdd'");
    target.btnPersonalAddrAdd = finder.castView(view, R.id.btn_personal_addr_add, "field 'btnPersonalAddrAdd'");
    view = finder.findRequiredView(source, R.id.rl_common_head, "field 'rlCommonHead'");
    target.rlCommonHead = finder.castView(view, R.id.rl_common_head, "field 'rlCommonHead'");
  }

  /**
   * Clears exactly the fields that bind sets, so the target holds no view references after
   * teardown. A field added to bind needs a matching line here, or it stays referenced.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSure = null;
    target.etPersonalAddrName = null;
    target.etPersonalAddrPhone = null;
    target.tvPersonalAddrAddrCity = null;
    target.tvPersonalAddrAddrInfo = null;
    target.btnPersonalAddrAdd = null;
    target.rlCommonHead = null;
  }
}

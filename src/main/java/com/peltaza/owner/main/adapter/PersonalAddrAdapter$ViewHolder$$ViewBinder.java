/*
 * Connects the five view fields of PersonalAddrAdapter.ViewHolder to the matching ids in one
 * address row, and clears them again. bind fails at the first id the row lacks, or whose view does
 * not fit the field type, and names that field. unbind nulls the same five fields, so the two
 * lists must stay in step.
 */
package com.peltaza.owner.main.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.peltaza.owner.R;

public class PersonalAddrAdapter$ViewHolder$$ViewBinder<T extends PersonalAddrAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_personal_addr_name, "field 'tvPersonalAddrName'");
    target.tvPersonalAddrName = finder.castView(view, R.id.tv_personal_addr_name, "field 'tvPersonalAddrName'");
    view = finder.findRequiredView(source, R.id.tv_personal_addr_phone, "field 'tvPersonalAddrPhone'");
    target.tvPersonalAddrPhone = finder.castView(view, R.id.tv_personal_addr_phone, "field 'tvPersonalAddrPhone'");
    // castView requires the view under tv_personal_addr_edit to be an ImageView, because that is
    // the type of the holder field tvPersonalAddrEdit.
    view = finder.findRequiredView(source, R.id.tv_personal_addr_edit, "field 'tvPersonalAddrEdit'");
    target.tvPersonalAddrEdit = finder.castView(view, R.id.tv_personal_addr_edit, "field 'tvPersonalAddrEdit'");
    view = finder.findRequiredView(source, R.id.tv_personal_addr_addrinfo, "field 'tvPersonalAddrAddrinfo'");
    target.tvPersonalAddrAddrinfo = finder.castView(view, R.id.tv_personal_addr_addrinfo, "field 'tvPersonalAddrAddrinfo'");
    view = finder.findRequiredView(source, R.id.tv_personal_addr_delete, "field 'tvPersonalAddrDelete'");
    target.tvPersonalAddrDelete = finder.castView(view, R.id.tv_personal_addr_delete, "field 'tvPersonalAddrDelete'");
  }

  public void unbind(T target) {
    target.tvPersonalAddrName = null;
    target.tvPersonalAddrPhone = null;
    target.tvPersonalAddrEdit = null;
    target.tvPersonalAddrAddrinfo = null;
    target.tvPersonalAddrDelete = null;
  }
}

/*
 * Binds the invitation activity's eight view fields (the header, two type tabs, the phone field,
 * the contacts row and the submit button) to views found by id, and clears them again. bind does a
 * required lookup for each id, casts the view to the field's type and stores it on the target.
 * unbind nulls the same eight fields. Because bind fails on a missing id, the layout must hold all
 * eight ids.
 */
package com.peltaza.owner.main.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.peltaza.owner.R;

public class PersonalInvateActivity$$ViewBinder<T extends com.peltaza.owner.main.activity.PersonalInvateActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each id is looked up and then cast, and the reused local only carries the view between
        // these two steps.
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure'");
        target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
        view = finder.findRequiredView(source, R.id.tv_personal_invate_shipper, "field 'tvPersonalInvateShipper'");
        target.tvPersonalInvateShipper = finder.castView(view, R.id.tv_personal_invate_shipper, "field 'tvPersonalInvateShipper'");
        view = finder.findRequiredView(source, R.id.tv_personal_invate_driver, "field 'tvPersonalInvateDriver'");
        target.tvPersonalInvateDriver = finder.castView(view, R.id.tv_personal_invate_driver, "field 'tvPersonalInvateDriver'");
        // Cast to EditText, the type the activity reads the typed or picked phone number from.
        view = finder.findRequiredView(source, R.id.et_personal_intate_phone, "field 'etPersonalIntatePhone'");
        target.etPersonalIntatePhone = finder.castView(view, R.id.et_personal_intate_phone, "field 'etPersonalIntatePhone'");
        // The contacts row is a RelativeLayout; the activity opens the contact picker from it.
        view = finder.findRequiredView(source, R.id.rl_personal_intate_contast, "field 'rlPersonalIntateContast'");
        target.rlPersonalIntateContast = finder.castView(view, R.id.rl_personal_intate_contast, "field 'rlPersonalIntateContast'");
        view = finder.findRequiredView(source, R.id.btn_invite_commit, "field 'btnInviteCommit'");
        target.btnInviteCommit = finder.castView(view, R.id.btn_invite_commit, "field 'btnInviteCommit'");
    }

    @Override
    public void unbind(T target) {
        // Releases all eight references from bind; a field read after this is null.
        target.ivBack = null;
        target.tvTitle = null;
        target.tvSure = null;
        target.tvPersonalInvateShipper = null;
        target.tvPersonalInvateDriver = null;
        target.etPersonalIntatePhone = null;
        target.rlPersonalIntateContast = null;
        target.btnInviteCommit = null;
    }
}

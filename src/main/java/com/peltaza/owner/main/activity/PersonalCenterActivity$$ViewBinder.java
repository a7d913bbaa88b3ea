/*
 * Binds the personal-center activity's view fields to the views in a source, and clears them
 * again. bind looks up each of the thirteen ids with ButterKnife's required lookup, so a layout
 * without one of them fails at bind time. It then casts the view to the field's declared type and
 * stores it on the target. The quoted field name only labels error messages. unbind sets the same
 * thirteen fields back to null, so bind must run before the activity reads any of them, and no
 * field may be read after unbind.
 */
package com.peltaza.owner.main.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.peltaza.owner.R;

public class PersonalCenterActivity$$ViewBinder<T extends com.peltaza.owner.main.activity.PersonalCenterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each view is found and cast in turn, and the
        // result is stored straight on the target before the next id is read.
        View view;
        // The finder resolves the id against source, which is the activity itself when bound
        // through ButterKnife.bind(this).
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        // castView infers the target type from the field (ImageView here), so a layout view of
        // another class fails at this point rather than at first use.
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure'");
        target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
        view = finder.findRequiredView(source, R.id.iv_personal_ico, "field 'ivPersonalIco'");
        target.ivPersonalIco = finder.castView(view, R.id.iv_personal_ico, "field 'ivPersonalIco'");
        view = finder.findRequiredView(source, R.id.tv_personal_name1, "field 'tvPersonalName1'");
        target.tvPersonalName1 = finder.castView(view, R.id.tv_personal_name1, "field 'tvPersonalName1'");
        view = finder.findRequiredView(source, R.id.tv_personal_name2, "field 'tvPersonalName2'");
        target.tvPersonalName2 = finder.castView(view, R.id.tv_personal_name2, "field 'tvPersonalName2'");
        // The seven rl_personal_* rows are all RelativeLayouts; the activity later registers
        // itself as their click listener.
        view = finder.findRequiredView(source, R.id.rl_personal_invite_friend, "field 'rlPersonalInviteFriend'");
        target.rlPersonalInviteFriend = finder.castView(view, R.id.rl_personal_invite_friend, "field 'rlPersonalInviteFriend'");
        view = finder.findRequiredView(source, R.id.rl_personal_renzheng, "field 'rlPersonalRenzheng'");
        target.rlPersonalRenzheng = finder.castView(view, R.id.rl_personal_renzheng, "field 'rlPersonalRenzheng'");
        view = finder.findRequiredView(source, R.id.rl_personal_kefu, "field 'rlPersonalKefu'");
        target.rlPersonalKefu = finder.castView(view, R.id.rl_personal_kefu, "field 'rlPersonalKefu'");
        view = finder.findRequiredView(source, R.id.rl_personal_setting, "field 'rlPersonalSetting'");
        target.rlPersonalSetting = finder.castView(view, R.id.rl_personal_setting, "field 'rlPersonalSetting'");
        view = finder.findRequiredView(source, R.id.rl_personal_order, "field 'rlPersonalOrder'");
        target.rlPersonalOrder = finder.castView(view, R.id.rl_personal_order, "field 'rlPersonalOrder'");
        view = finder.findRequiredView(source, R.id.rl_personal_addr, "field 'rlPersonalAddr'");
        target.rlPersonalAddr = finder.castView(view, R.id.rl_personal_addr, "field 'rlPersonalAddr'");
        view = finder.findRequiredView(source, R.id.rl_personal_user_info, "field 'rlPersonalUserInfo'");
        target.rlPersonalUserInfo = finder.castView(view, R.id.rl_personal_user_info, "field 'rlPersonalUserInfo'");
    }

    @Override
    public void unbind(T target) {
        // Releases every reference bind stored, one for one with the thirteen fields above, so the
        // views can be collected with their layout.
        target.ivBack = null;
        target.tvTitle = null;
        target.tvSure = null;
        target.ivPersonalIco = null;
        target.tvPersonalName1 = null;
        target.tvPersonalName2 = null;
        target.rlPersonalInviteFriend = null;
        target.rlPersonalRenzheng = null;
        target.rlPersonalKefu = null;
        target.rlPersonalSetting = null;
        target.rlPersonalOrder = null;
        target.rlPersonalAddr = null;
        target.rlPersonalUserInfo = null;
    }
}

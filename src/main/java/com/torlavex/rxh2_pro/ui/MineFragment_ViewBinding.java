/*
 * Binds MineFragment's header views (title, icons, avatar, nickname, auth state), nine clickable
 * LinearLayout rows and a service phone TextView. Plain display views are fetched with
 * findRequiredViewAsType. Each clickable row is found once, cast, assigned to its target field,
 * remembered in a private View field, and given a debounced listener that forwards to
 * onViewClicked(View), so the fragment can only tell the nine rows apart by the view it receives.
 * unbind() clears every field, detaches every listener and then delegates to the superclass, and
 * it may run only once.
 */
package com.torlavex.rxh2_pro.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.BaseFragment_ViewBinding;

/**
 * Binds MineFragment's views and click handlers; unbind() releases them.
 */
public class MineFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Held only between construction and unbind(); it also serves as the marker that unbind() has
   * already run.
   */
  private MineFragment target;

  /**
   * These nine View fields mirror the target's LinearLayout fields so that unbind() can still
   * reach the views to remove their listeners after it has nulled the target's fields.
   */
  private View viewLayoutUserCenter;

  private View viewLayoutAuthenticationIdentity;

  private View viewLayoutMyEarnings;

  private View viewLayoutMyTeam;

  private View viewLayoutMyMember;

  private View viewLayoutMyPicc;

  private View viewLayoutMyHelp;

  private View viewLayoutMyService;

  private View viewLayoutMySetting;

  /**
   * There is no window-based constructor here, so the caller must pass the inflated root view as
   * source; every id below must exist in that view tree.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    super(target, source);

    this.target = target;

    // Reused for each clickable row: it is found, cast, stored and given its listener before being
    // reassigned to the next row.
    View view;
    // findRequiredViewAsType combines the lookup and the cast; a missing id or a view of another
    // class throws IllegalStateException carrying the quoted field description.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleLeftIv = Utils.findRequiredViewAsType(source, R.id.title_left_iv, "field 'titleLeftIv'", ImageView.class);
    target.myStatebar = Utils.findRequiredViewAsType(source, R.id.my_statebar, "field 'myStatebar'", ImageView.class);
    target.ivImageHead = Utils.findRequiredViewAsType(source, R.id.iv_image_head, "field 'ivImageHead'", ImageView.class);
    target.mineNickNameTv = Utils.findRequiredViewAsType(source, R.id.mine_nick_name_tv, "field 'mineNickNameTv'", TextView.class);
    target.authStateTv = Utils.findRequiredViewAsType(source, R.id.auth_state_tv, "field 'authStateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_user_center, "field 'layoutUserCenter' and method 'onViewClicked'");
    // castView checks that the view found just above is a LinearLayout, so the field and the
    // listener always refer to one object.
    target.layoutUserCenter = Utils.castView(view, R.id.layout_user_center, "field 'layoutUserCenter'", LinearLayout.class);
    viewLayoutUserCenter = view;
    // The anonymous listener captures the constructor's final target parameter, not this.target;
    // unbind() nulls this.target but not that capture, so removing the listener in unbind() is
    // what stops clicks reaching the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_authentication_identity, "field 'layoutAuthenticationIdentity' and method 'onViewClicked'");
    target.layoutAuthenticationIdentity = Utils.castView(view, R.id.layout_authentication_identity, "field 'layoutAuthenticationIdentity'", LinearLayout.class);
    viewLayoutAuthenticationIdentity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_earnings, "field 'layoutMyEarnings' and method 'onViewClicked'");
    target.layoutMyEarnings = Utils.castView(view, R.id.layout_my_earnings, "field 'layoutMyEarnings'", LinearLayout.class);
    viewLayoutMyEarnings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_team, "field 'layoutMyTeam' and method 'onViewClicked'");
    target.layoutMyTeam = Utils.castView(view, R.id.layout_my_team, "field 'layoutMyTeam'", LinearLayout.class);
    viewLayoutMyTeam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_member, "field 'layoutMyMember' and method 'onViewClicked'");
    target.layoutMyMember = Utils.castView(view, R.id.layout_my_member, "field 'layoutMyMember'", LinearLayout.class);
    viewLayoutMyMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_picc, "field 'layoutMyPicc' and method 'onViewClicked'");
    target.layoutMyPicc = Utils.castView(view, R.id.layout_my_picc, "field 'layoutMyPicc'", LinearLayout.class);
    viewLayoutMyPicc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_help, "field 'layoutMyHelp' and method 'onViewClicked'");
    target.layoutMyHelp = Utils.castView(view, R.id.layout_my_help, "field 'layoutMyHelp'", LinearLayout.class);
    viewLayoutMyHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_service, "field 'layoutMyService' and method 'onViewClicked'");
    target.layoutMyService = Utils.castView(view, R.id.layout_my_service, "field 'layoutMyService'", LinearLayout.class);
    viewLayoutMyService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_setting, "field 'layoutMySetting' and method 'onViewClicked'");
    target.layoutMySetting = Utils.castView(view, R.id.layout_my_setting, "field 'layoutMySetting'", LinearLayout.class);
    viewLayoutMySetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // servicePhonum has no click binding, so it has no matching private View field and unbind()
    // only nulls it.
    target.servicePhonum = Utils.findRequiredViewAsType(source, R.id.service_phonum, "field 'servicePhonum'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local, checked, and the field is nulled before anything is
    // cleared. A second call therefore fails fast with IllegalStateException instead of a
    // NullPointerException on the already-null View fields.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.titleLeftIv = null;
    target.myStatebar = null;
    target.ivImageHead = null;
    target.mineNickNameTv = null;
    target.authStateTv = null;
    target.layoutUserCenter = null;
    target.layoutAuthenticationIdentity = null;
    target.layoutMyEarnings = null;
    target.layoutMyTeam = null;
    target.layoutMyMember = null;
    target.layoutMyPicc = null;
    target.layoutMyHelp = null;
    target.layoutMyService = null;
    target.layoutMySetting = null;
    target.servicePhonum = null;

    // Detaching each listener removes the view's reference to the anonymous class and, through it,
    // to the fragment.
    viewLayoutUserCenter.setOnClickListener(null);
    viewLayoutUserCenter = null;
    viewLayoutAuthenticationIdentity.setOnClickListener(null);
    viewLayoutAuthenticationIdentity = null;
    viewLayoutMyEarnings.setOnClickListener(null);
    viewLayoutMyEarnings = null;
    viewLayoutMyTeam.setOnClickListener(null);
    viewLayoutMyTeam = null;
    viewLayoutMyMember.setOnClickListener(null);
    viewLayoutMyMember = null;
    viewLayoutMyPicc.setOnClickListener(null);
    viewLayoutMyPicc = null;
    viewLayoutMyHelp.setOnClickListener(null);
    viewLayoutMyHelp = null;
    viewLayoutMyService.setOnClickListener(null);
    viewLayoutMyService = null;
    viewLayoutMySetting.setOnClickListener(null);
    viewLayoutMySetting = null;

    // The superclass unbind runs last, after all of this class's own state is cleared.
    super.unbind();
  }
}

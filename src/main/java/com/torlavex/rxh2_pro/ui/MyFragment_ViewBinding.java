/*
 * Binds MyFragment's views: eight fields are assigned on the target, and four of them
 * (tv_vip_level, iv_user, tv_realname, tv_go_realname) also take clicks. Seven further rows with
 * rl_ ids take clicks but are never stored on the target. All eleven clickable views forward to
 * the same onViewClicked(View), so the fragment can only tell them apart by the view it receives.
 * unbind() runs once and clears the target fields, then the listeners, then the superclass.
 */
package com.torlavex.rxh2_pro.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.BaseFragment_ViewBinding;

/**
 * Binds MyFragment's views and click handlers; unbind() releases them.
 */
public class MyFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null from construction until unbind(), which uses it to detect a repeated call.
   */
  private MyFragment target;

  private View viewTvVipLevel;

  private View viewIvUser;

  private View viewTvRealname;

  private View viewTvGoRealname;

  /**
   * viewRlMyEarnings through viewRlMySetting are the only references kept to the rl_ rows, since
   * the fragment has no fields for them; without them unbind() could not remove those listeners.
   */
  private View viewRlMyEarnings;

  private View viewRlMyTeam;

  private View viewRlVipUpgrade;

  private View viewRlCallCenter;

  private View viewRlCustomerHotline;

  private View viewRlAbout;

  private View viewRlMySetting;

  /**
   * The root view is passed explicitly; every id below must exist under it, or construction
   * throws.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Lookups run in a fixed order, and the first missing or mistyped view aborts construction
    // with IllegalStateException, leaving the fields assigned before it already set on the target.
    target.myStatebar = Utils.findRequiredViewAsType(source, R.id.my_statebar, "field 'myStatebar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_vip_level, "field 'tvVipLevel' and method 'onViewClicked'");
    target.tvVipLevel = Utils.castView(view, R.id.tv_vip_level, "field 'tvVipLevel'", TextView.class);
    viewTvVipLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user, "field 'ivUser' and method 'onViewClicked'");
    // ivUser is the only clickable field cast to ImageView here; the others are TextViews, and the
    // layout's widget must match the class given.
    target.ivUser = Utils.castView(view, R.id.iv_user, "field 'ivUser'", ImageView.class);
    viewIvUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_realname, "field 'tvRealname' and method 'onViewClicked'");
    target.tvRealname = Utils.castView(view, R.id.tv_realname, "field 'tvRealname'", TextView.class);
    viewTvRealname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_realname, "field 'tvGoRealname' and method 'onViewClicked'");
    target.tvGoRealname = Utils.castView(view, R.id.tv_go_realname, "field 'tvGoRealname'", TextView.class);
    viewTvGoRealname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivVipBg = Utils.findRequiredViewAsType(source, R.id.iv_vip_bg, "field 'ivVipBg'", ImageView.class);
    target.ivVipc = Utils.findRequiredViewAsType(source, R.id.iv_vip_c, "field 'ivVipc'", ImageView.class);
    // The description names only the method because no field is bound, so the error for a missing
    // rl_my_earnings mentions just onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_my_earnings, "method 'onViewClicked'");
    viewRlMyEarnings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_team, "method 'onViewClicked'");
    viewRlMyTeam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_vip_upgrade, "method 'onViewClicked'");
    viewRlVipUpgrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_call_center, "method 'onViewClicked'");
    viewRlCallCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_customer_hotline, "method 'onViewClicked'");
    viewRlCustomerHotline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'onViewClicked'");
    viewRlAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_setting, "method 'onViewClicked'");
    viewRlMySetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the eight target fields are nulled; the rl_ rows were never assigned to the target.
    target.myStatebar = null;
    target.tvVipLevel = null;
    target.ivUser = null;
    target.tvRealname = null;
    target.tvUserName = null;
    target.tvGoRealname = null;
    target.ivVipBg = null;
    target.ivVipc = null;

    // Each listener removal is paired with nulling its private field, so the binding holds no view
    // after unbind().
    viewTvVipLevel.setOnClickListener(null);
    viewTvVipLevel = null;
    viewIvUser.setOnClickListener(null);
    viewIvUser = null;
    viewTvRealname.setOnClickListener(null);
    viewTvRealname = null;
    viewTvGoRealname.setOnClickListener(null);
    viewTvGoRealname = null;
    viewRlMyEarnings.setOnClickListener(null);
    viewRlMyEarnings = null;
    viewRlMyTeam.setOnClickListener(null);
    viewRlMyTeam = null;
    viewRlVipUpgrade.setOnClickListener(null);
    viewRlVipUpgrade = null;
    viewRlCallCenter.setOnClickListener(null);
    viewRlCallCenter = null;
    viewRlCustomerHotline.setOnClickListener(null);
    viewRlCustomerHotline = null;
    viewRlAbout.setOnClickListener(null);
    viewRlAbout = null;
    viewRlMySetting.setOnClickListener(null);
    viewRlMySetting = null;

    // Delegates last, so the superclass clears its own bindings after this class has cleared its
    // own.
    super.unbind();
  }
}

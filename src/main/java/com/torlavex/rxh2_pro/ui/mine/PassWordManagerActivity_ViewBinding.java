/*
 * Binds PassWordManagerActivity's title icon, title text and three option rows found under a
 * source view, and points all four clickable views at the single onViewClicked method. The layout
 * must contain every id with the expected widget type, or construction fails. unbind() may follow
 * at most once: it nulls the activity's fields, detaches each listener and only then releases the
 * base bindings.
 */
package com.torlavex.rxh2_pro.ui.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.BaseActivity_ViewBinding;

/**
 * Binds PassWordManagerActivity's views and click handlers; unbind() releases them.
 */
public class PassWordManagerActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared by unbind(); a null value means the bindings are already released.
   */
  private PassWordManagerActivity target;

  /**
   * These four fields keep the clicked views so unbind() can take their listeners off again.
   */
  private View viewTitleLeftIv;

  private View viewLoginPwdLayout;

  private View viewPayPwdLayout;

  private View viewHandPwdLayout;

  @UiThread
  public PassWordManagerActivity_ViewBinding(PassWordManagerActivity target) {
    // Looks the views up under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PassWordManagerActivity_ViewBinding(final PassWordManagerActivity target, View source) {
    super(target, source);

    this.target = target;

    // Reused for each view that is both a field and a click target, before it is cast to the
    // field's type.
    View view;
    view = Utils.findRequiredView(source, R.id.title_left_iv, "field 'titleLeftIv' and method 'onViewClicked'");
    target.titleLeftIv = Utils.castView(view, R.id.title_left_iv, "field 'titleLeftIv'", ImageView.class);
    viewTitleLeftIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // Every row calls the same onViewClicked, so the activity must tell them apart by the id of
    // the view passed in.
    view = Utils.findRequiredView(source, R.id.login_pwd_layout, "field 'loginPwdLayout' and method 'onViewClicked'");
    target.loginPwdLayout = Utils.castView(view, R.id.login_pwd_layout, "field 'loginPwdLayout'", LinearLayout.class);
    viewLoginPwdLayout = view;
    // Each clickable view gets its own debouncing listener, so a quick double tap on one row runs
    // its handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_pwd_layout, "field 'payPwdLayout' and method 'onViewClicked'");
    target.payPwdLayout = Utils.castView(view, R.id.pay_pwd_layout, "field 'payPwdLayout'", LinearLayout.class);
    viewPayPwdLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hand_pwd_layout, "field 'handPwdLayout' and method 'onViewClicked'");
    target.handPwdLayout = Utils.castView(view, R.id.hand_pwd_layout, "field 'handPwdLayout'", LinearLayout.class);
    viewHandPwdLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PassWordManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftIv = null;
    target.titleText = null;
    target.loginPwdLayout = null;
    target.payPwdLayout = null;
    target.handPwdLayout = null;

    // Detaching the listeners drops the anonymous classes' references to the activity.
    viewTitleLeftIv.setOnClickListener(null);
    viewTitleLeftIv = null;
    viewLoginPwdLayout.setOnClickListener(null);
    viewLoginPwdLayout = null;
    viewPayPwdLayout.setOnClickListener(null);
    viewPayPwdLayout = null;
    viewHandPwdLayout.setOnClickListener(null);
    viewHandPwdLayout = null;

    // The base unbind runs last, after this class's own fields are gone.
    super.unbind();
  }
}

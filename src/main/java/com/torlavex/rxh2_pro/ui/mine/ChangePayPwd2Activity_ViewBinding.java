/*
 * Connects ChangePayPwd2Activity's fields to the views of its layout and routes clicks on the back
 * icon and the next button to onViewClicked. The constructor runs the base binding first, then
 * looks up each required view by id, casts it and stores it in the activity's field. unbind
 * reverses this: it nulls those fields, detaches the two click listeners and then calls the base
 * unbind. A binding can be unbound only once.
 */
package com.torlavex.rxh2_pro.ui.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.BaseActivity_ViewBinding;
import com.torlavex.rxh2_pro.widget.VirtualKeyboardView;

public class ChangePayPwd2Activity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private ChangePayPwd2Activity target;

  /**
   * Kept only so that unbind can remove their click listeners.
   */
  private View titleLeftView;
  private View nextBtView;

  @UiThread
  public ChangePayPwd2Activity_ViewBinding(ChangePayPwd2Activity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePayPwd2Activity_ViewBinding(final ChangePayPwd2Activity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and this text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.title_left_iv, "field 'titleLeftIv' and method 'onViewClicked'");
    target.titleLeftIv = Utils.castView(view, R.id.title_left_iv, "field 'titleLeftIv'", ImageView.class);
    titleLeftView = view;
    // DebouncingOnClickListener folds near-simultaneous taps into one, so a quick double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.payPwd1 = Utils.findRequiredViewAsType(source, R.id.pay_pwd_1, "field 'payPwd1'", TextView.class);
    target.payPwd2 = Utils.findRequiredViewAsType(source, R.id.pay_pwd_2, "field 'payPwd2'", TextView.class);
    target.payPwd3 = Utils.findRequiredViewAsType(source, R.id.pay_pwd_3, "field 'payPwd3'", TextView.class);
    target.payPwd4 = Utils.findRequiredViewAsType(source, R.id.pay_pwd_4, "field 'payPwd4'", TextView.class);
    target.payPwd5 = Utils.findRequiredViewAsType(source, R.id.pay_pwd_5, "field 'payPwd5'", TextView.class);
    target.payPwd6 = Utils.findRequiredViewAsType(source, R.id.pay_pwd_6, "field 'payPwd6'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next_bt, "field 'nextBt' and method 'onViewClicked'");
    target.nextBt = Utils.castView(view, R.id.next_bt, "field 'nextBt'", Button.class);
    nextBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vkview = Utils.findRequiredViewAsType(source, R.id.vkview, "field 'vkview'", VirtualKeyboardView.class);
    target.setPaypwdState = Utils.findRequiredViewAsType(source, R.id.set_paypwd_state, "field 'setPaypwdState'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangePayPwd2Activity target = this.target;
    // A second unbind fails here rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftIv = null;
    target.titleText = null;
    target.payPwd1 = null;
    target.payPwd2 = null;
    target.payPwd3 = null;
    target.payPwd4 = null;
    target.payPwd5 = null;
    target.payPwd6 = null;
    target.nextBt = null;
    target.vkview = null;
    target.setPaypwdState = null;

    // Removing the listeners also drops their references to the activity.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    nextBtView.setOnClickListener(null);
    nextBtView = null;

    // The base bindings are released after this class's own.
    super.unbind();
  }
}

/*
 * Connects the dialog fragment's annotated fields to views in its layout, and routes clicks on the
 * close icon and the forget-password text into onViewClicked; unbind undoes all of it. The
 * constructor looks up each id in source and stores the view on the target. The two clickable
 * views are also kept in fields here, so unbind can still detach their listeners after the
 * target's references are cleared.
 */
package com.torlavex.rxh2_pro.ui.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.BaseFragment_ViewBinding;
import com.torlavex.rxh2_pro.widget.VirtualKeyboardView;

public class InputPaymentDialogFragment_ViewBinding extends BaseFragment_ViewBinding {
  private InputPaymentDialogFragment target;

  private View ivCloseView;

  private View tvForgetPwdView;

  @UiThread
  public InputPaymentDialogFragment_ViewBinding(InputPaymentDialogFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required lookup: if the id is absent from the layout, Butter Knife throws, and this
    // description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // The debouncing listener drops a second click that arrives before the next frame, so a double
    // tap does not fire the callback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.payPwd1 = Utils.findRequiredViewAsType(source, R.id.pay_pwd_1, "field 'payPwd1'", TextView.class);
    target.payPwd2 = Utils.findRequiredViewAsType(source, R.id.pay_pwd_2, "field 'payPwd2'", TextView.class);
    target.payPwd3 = Utils.findRequiredViewAsType(source, R.id.pay_pwd_3, "field 'payPwd3'", TextView.class);
    target.payPwd4 = Utils.findRequiredViewAsType(source, R.id.pay_pwd_4, "field 'payPwd4'", TextView.class);
    target.payPwd5 = Utils.findRequiredViewAsType(source, R.id.pay_pwd_5, "field 'payPwd5'", TextView.class);
    target.payPwd6 = Utils.findRequiredViewAsType(source, R.id.pay_pwd_6, "field 'payPwd6'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onViewClicked'");
    target.tvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    tvForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.vkview = Utils.findRequiredViewAsType(source, R.id.vkview, "field 'vkview'", VirtualKeyboardView.class);
  }

  @Override
  public void unbind() {
    InputPaymentDialogFragment target = this.target;
    // A second unbind throws, because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.payPwd1 = null;
    target.payPwd2 = null;
    target.payPwd3 = null;
    target.payPwd4 = null;
    target.payPwd5 = null;
    target.payPwd6 = null;
    target.tvForgetPwd = null;
    target.vkview = null;

    // Listeners are detached so the views no longer hold this binding or the fragment.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;

    // The base binding's fields are cleared last.
    super.unbind();
  }
}

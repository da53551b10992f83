/*
 * Binds UpgradeAgentActivity's header, user info texts, five input fields and submit button from a
 * source view, sending back-icon and submit clicks to onViewClicked. Required lookups make
 * construction fail if an id is absent or holds another widget type. unbind() runs once: it nulls
 * all ten fields, detaches the two listeners and then calls the base unbind.
 */
package com.torlavex.rxh2_pro.ui.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.BaseActivity_ViewBinding;

/**
 * Binds UpgradeAgentActivity's views and click handlers; unbind() releases them.
 */
public class UpgradeAgentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UpgradeAgentActivity target;

  private View viewTitleLeftIv;

  /**
   * Kept apart from the submitBt field so unbind() can detach the listener even though the field
   * is nulled first.
   */
  private View viewSubmitBt;

  @UiThread
  public UpgradeAgentActivity_ViewBinding(UpgradeAgentActivity target) {
    // Looks the views up under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpgradeAgentActivity_ViewBinding(final UpgradeAgentActivity target, View source) {
    super(target, source);

    this.target = target;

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
    // The two user texts are plain TextViews with no listener.
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.userPhoneTv = Utils.findRequiredViewAsType(source, R.id.user_phone_tv, "field 'userPhoneTv'", TextView.class);
    // Inputs are cast to EditText, so the layout must use EditText or a subclass at these ids or
    // the cast fails.
    target.initWxNum = Utils.findRequiredViewAsType(source, R.id.init_wx_num, "field 'initWxNum'", EditText.class);
    target.initQqNum = Utils.findRequiredViewAsType(source, R.id.init_qq_num, "field 'initQqNum'", EditText.class);
    target.initAddress = Utils.findRequiredViewAsType(source, R.id.init_address, "field 'initAddress'", EditText.class);
    target.initCompany = Utils.findRequiredViewAsType(source, R.id.init_company, "field 'initCompany'", EditText.class);
    target.initMoney = Utils.findRequiredViewAsType(source, R.id.init_money, "field 'initMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_bt, "field 'submitBt' and method 'onViewClicked'");
    // Submit is both a Button field and a click target; back and submit share onViewClicked, so
    // the activity tells them apart by view id.
    target.submitBt = Utils.castView(view, R.id.submit_bt, "field 'submitBt'", Button.class);
    viewSubmitBt = view;
    // The debounced listener runs onViewClicked once for a fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpgradeAgentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftIv = null;
    target.titleText = null;
    target.userNameTv = null;
    target.userPhoneTv = null;
    target.initWxNum = null;
    target.initQqNum = null;
    target.initAddress = null;
    target.initCompany = null;
    target.initMoney = null;
    target.submitBt = null;

    // Clearing the listeners drops each anonymous class's reference to the activity.
    viewTitleLeftIv.setOnClickListener(null);
    viewTitleLeftIv = null;
    viewSubmitBt.setOnClickListener(null);
    viewSubmitBt = null;

    super.unbind();
  }
}

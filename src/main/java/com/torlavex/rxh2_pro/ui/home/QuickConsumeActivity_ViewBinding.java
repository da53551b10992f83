package com.torlavex.rxh2_pro.ui.home;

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
 * Binds QuickConsumeActivity's views and click handlers; unbind() releases them.
 */
public class QuickConsumeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private QuickConsumeActivity target;

  private View viewTitleLeftIv;

  private View viewSelectVisaTv;

  private View viewSubmitBt;

  @UiThread
  public QuickConsumeActivity_ViewBinding(QuickConsumeActivity target) {
    // Looks the views up under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickConsumeActivity_ViewBinding(final QuickConsumeActivity target, View source) {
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
    view = Utils.findRequiredView(source, R.id.select_visa_tv, "field 'selectVisaTv' and method 'onViewClicked'");
    target.selectVisaTv = Utils.castView(view, R.id.select_visa_tv, "field 'selectVisaTv'", TextView.class);
    viewSelectVisaTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.banknameTv = Utils.findRequiredViewAsType(source, R.id.bankname_tv, "field 'banknameTv'", TextView.class);
    target.consumeMoneyEt = Utils.findRequiredViewAsType(source, R.id.consume_money_et, "field 'consumeMoneyEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_bt, "field 'submitBt' and method 'onViewClicked'");
    target.submitBt = Utils.castView(view, R.id.submit_bt, "field 'submitBt'", Button.class);
    viewSubmitBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuickConsumeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftIv = null;
    target.titleText = null;
    target.selectVisaTv = null;
    target.banknameTv = null;
    target.consumeMoneyEt = null;
    target.submitBt = null;

    viewTitleLeftIv.setOnClickListener(null);
    viewTitleLeftIv = null;
    viewSelectVisaTv.setOnClickListener(null);
    viewSelectVisaTv = null;
    viewSubmitBt.setOnClickListener(null);
    viewSubmitBt = null;

    super.unbind();
  }
}

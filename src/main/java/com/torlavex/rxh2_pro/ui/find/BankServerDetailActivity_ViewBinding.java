/*
 * Binds BankServerDetailActivity's five display views and routes clicks on title_left_iv to the
 * no-argument onViewClicked(), matching that activity's @BindView and @OnClick declarations. The
 * left icon is not stored on the activity, only in this binding's private field, so that unbind()
 * can detach its listener. unbind() runs once: it nulls the five fields, detaches the listener and
 * then calls the superclass.
 */
package com.torlavex.rxh2_pro.ui.find;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.BaseActivity_ViewBinding;

public class BankServerDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BankServerDetailActivity target;

  /**
   * Named like a target field but private to the binding; the activity has no titleLeftIv field.
   */
  private View titleLeftIv;

  @UiThread
  public BankServerDetailActivity_ViewBinding(BankServerDetailActivity target) {
    // Reads from the decor view, so this must run after the activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankServerDetailActivity_ViewBinding(final BankServerDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tvCall'", TextView.class);
    target.tvHotline = Utils.findRequiredViewAsType(source, R.id.tv_hotline, "field 'tvHotline'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_left_iv, "method 'onViewClicked'");
    titleLeftIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the handler declares no parameter.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BankServerDetailActivity target = this.target;
    // A second unbind() throws here instead of failing on the null titleLeftIv below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.ivIcon = null;
    target.tvName = null;
    target.tvCall = null;
    target.tvHotline = null;

    titleLeftIv.setOnClickListener(null);
    titleLeftIv = null;

    super.unbind();
  }
}

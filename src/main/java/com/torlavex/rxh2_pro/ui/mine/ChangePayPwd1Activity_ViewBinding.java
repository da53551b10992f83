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
 * Binds ChangePayPwd1Activity's views and click handlers; unbind() releases them.
 */
public class ChangePayPwd1Activity_ViewBinding extends BaseActivity_ViewBinding {
  private ChangePayPwd1Activity target;

  private View viewTitleLeftIv;

  private View viewGetAuthcodeTv;

  private View viewNextBt;

  @UiThread
  public ChangePayPwd1Activity_ViewBinding(ChangePayPwd1Activity target) {
    // Looks the views up under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePayPwd1Activity_ViewBinding(final ChangePayPwd1Activity target, View source) {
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
    target.phoneNumberTv = Utils.findRequiredViewAsType(source, R.id.phone_number_tv, "field 'phoneNumberTv'", TextView.class);
    target.initAuthcodeEt = Utils.findRequiredViewAsType(source, R.id.init_authcode_et, "field 'initAuthcodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_authcode_tv, "field 'getAuthcodeTv' and method 'onViewClicked'");
    target.getAuthcodeTv = Utils.castView(view, R.id.get_authcode_tv, "field 'getAuthcodeTv'", TextView.class);
    viewGetAuthcodeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_bt, "field 'nextBt' and method 'onViewClicked'");
    target.nextBt = Utils.castView(view, R.id.next_bt, "field 'nextBt'", Button.class);
    viewNextBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePayPwd1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftIv = null;
    target.titleText = null;
    target.phoneNumberTv = null;
    target.initAuthcodeEt = null;
    target.getAuthcodeTv = null;
    target.nextBt = null;

    viewTitleLeftIv.setOnClickListener(null);
    viewTitleLeftIv = null;
    viewGetAuthcodeTv.setOnClickListener(null);
    viewGetAuthcodeTv = null;
    viewNextBt.setOnClickListener(null);
    viewNextBt = null;

    super.unbind();
  }
}

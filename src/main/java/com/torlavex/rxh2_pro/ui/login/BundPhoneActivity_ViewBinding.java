package com.torlavex.rxh2_pro.ui.login;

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
 * Binds BundPhoneActivity's views and click handlers; unbind() releases them.
 */
public class BundPhoneActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BundPhoneActivity target;

  private View viewTitleLeftIv;

  private View viewBtGetcode;

  private View viewButtonSubmit;

  private View viewIvSaomiaoMa;

  private View viewTvUserXieyi;

  @UiThread
  public BundPhoneActivity_ViewBinding(BundPhoneActivity target) {
    // Looks the views up under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BundPhoneActivity_ViewBinding(final BundPhoneActivity target, View source) {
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
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
    target.etPhonePwd = Utils.findRequiredViewAsType(source, R.id.et_phone_pwd, "field 'etPhonePwd'", EditText.class);
    target.etPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'etPhoneCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_getcode, "field 'btGetcode' and method 'onViewClicked'");
    target.btGetcode = Utils.castView(view, R.id.bt_getcode, "field 'btGetcode'", Button.class);
    viewBtGetcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_submit, "field 'buttonSubmit' and method 'onViewClicked'");
    target.buttonSubmit = Utils.castView(view, R.id.button_submit, "field 'buttonSubmit'", Button.class);
    viewButtonSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhoneMa = Utils.findRequiredViewAsType(source, R.id.et_phone_ma, "field 'etPhoneMa'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_saomiao_ma, "field 'ivSaomiaoMa' and method 'onViewClicked'");
    target.ivSaomiaoMa = Utils.castView(view, R.id.iv_saomiao_ma, "field 'ivSaomiaoMa'", ImageView.class);
    viewIvSaomiaoMa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_xieyi, "method 'onViewClicked'");
    viewTvUserXieyi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BundPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftIv = null;
    target.titleText = null;
    target.etPhoneNum = null;
    target.etPhonePwd = null;
    target.etPhoneCode = null;
    target.btGetcode = null;
    target.buttonSubmit = null;
    target.etPhoneMa = null;
    target.ivSaomiaoMa = null;

    viewTitleLeftIv.setOnClickListener(null);
    viewTitleLeftIv = null;
    viewBtGetcode.setOnClickListener(null);
    viewBtGetcode = null;
    viewButtonSubmit.setOnClickListener(null);
    viewButtonSubmit = null;
    viewIvSaomiaoMa.setOnClickListener(null);
    viewIvSaomiaoMa = null;
    viewTvUserXieyi.setOnClickListener(null);
    viewTvUserXieyi = null;

    super.unbind();
  }
}

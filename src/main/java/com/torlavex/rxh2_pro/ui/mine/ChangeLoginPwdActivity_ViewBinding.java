/*
 * Binds ChangeLoginPwdActivity's views by resource id into its fields. Clicks on the back icon,
 * the submit button and the get-code button are routed to its onViewClicked. Each clickable view
 * is kept in a field of its own so that unbind can detach its listener before the base binding is
 * released. The one-argument constructor searches the window's decor view.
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

public class ChangeLoginPwdActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, so a second unbind call throws IllegalStateException.
   */
  private ChangeLoginPwdActivity target;

  /**
   * Holds the back icon so that unbind can remove its click listener.
   */
  private View view2131689682;

  /**
   * Holds the get-code button for listener removal in unbind.
   */
  private View view2131689689;

  /**
   * Holds the change-password button for listener removal in unbind.
   */
  private View view2131689703;

  @UiThread
  public ChangeLoginPwdActivity_ViewBinding(ChangeLoginPwdActivity target) {
    // Uses the window's decor view as the search root for every id below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeLoginPwdActivity_ViewBinding(final ChangeLoginPwdActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Finds the view, failing with this description if the id is absent, then casts it to the
    // field's type.
    view = Utils.findRequiredView(source, R.id.title_left_iv, "field 'titleLeftIv' and method 'onViewClicked'");
    target.titleLeftIv = Utils.castView(view, R.id.title_left_iv, "field 'titleLeftIv'", ImageView.class);
    view2131689682 = view;
    // Filters out rapid repeat clicks before it calls onViewClicked, which chooses the action by
    // the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.inputOldPwd = Utils.findRequiredViewAsType(source, R.id.input_old_pwd, "field 'inputOldPwd'", EditText.class);
    target.inputNewPwd = Utils.findRequiredViewAsType(source, R.id.input_new_pwd, "field 'inputNewPwd'", EditText.class);
    target.inputNew2Pwd = Utils.findRequiredViewAsType(source, R.id.input_new2_pwd, "field 'inputNew2Pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.change_pwd_bt, "field 'changePwdBt' and method 'onViewClicked'");
    target.changePwdBt = Utils.castView(view, R.id.change_pwd_bt, "field 'changePwdBt'", Button.class);
    view2131689703 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.inputVerfcode = Utils.findRequiredViewAsType(source, R.id.input_verfcode, "field 'inputVerfcode'", EditText.class);
    // The get-code button is bound last. Its clickable state is later switched off and on by the
    // activity's countdown.
    view = Utils.findRequiredView(source, R.id.bt_getcode, "field 'btGetcode' and method 'onViewClicked'");
    target.btGetcode = Utils.castView(view, R.id.bt_getcode, "field 'btGetcode'", Button.class);
    view2131689689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeLoginPwdActivity target = this.target;
    // Guards against unbinding twice. Fields are cleared only on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftIv = null;
    target.titleText = null;
    target.inputOldPwd = null;
    target.inputNewPwd = null;
    target.inputNew2Pwd = null;
    target.changePwdBt = null;
    target.inputVerfcode = null;
    target.btGetcode = null;

    // Detaching the listeners stops the views from calling into the released target.
    view2131689682.setOnClickListener(null);
    view2131689682 = null;
    view2131689703.setOnClickListener(null);
    view2131689703 = null;
    view2131689689.setOnClickListener(null);
    view2131689689 = null;

    // Runs after this class's own fields are cleared so that the base binding can release its
    // share.
    super.unbind();
  }
}

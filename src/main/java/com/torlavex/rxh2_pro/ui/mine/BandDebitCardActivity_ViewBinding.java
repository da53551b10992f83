/*
 * Binds BandDebitCardActivity's views by resource id into its fields. Clicks on the back icon, the
 * bank selector and the submit button are routed to its onViewClicked. Each clickable view is also
 * kept in a field of its own so that unbind can detach its listener. The one-argument constructor
 * searches the window's decor view, and unbind clears every field it set.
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

public class BandDebitCardActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind. A second unbind call then throws IllegalStateException.
   */
  private BandDebitCardActivity target;

  /**
   * Holds the submit button so that unbind can remove its click listener.
   */
  private View view2131689644;

  /**
   * Holds the bank selector text view for listener removal in unbind.
   */
  private View view2131689679;

  /**
   * Holds the back icon for listener removal in unbind.
   */
  private View view2131689682;

  @UiThread
  public BandDebitCardActivity_ViewBinding(BandDebitCardActivity target) {
    // Uses the decor view as the root, so every id must exist somewhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BandDebitCardActivity_ViewBinding(final BandDebitCardActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description string goes into the error thrown when the id is missing from the layout.
    // The view is then cast to ImageView for the field.
    view = Utils.findRequiredView(source, R.id.title_left_iv, "field 'titleLeftIv' and method 'onViewClicked'");
    target.titleLeftIv = Utils.castView(view, R.id.title_left_iv, "field 'titleLeftIv'", ImageView.class);
    view2131689682 = view;
    // A debouncing listener filters out rapid repeat clicks before it calls onViewClicked, which
    // switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.editCardnum = Utils.findRequiredViewAsType(source, R.id.edit_cardnum, "field 'editCardnum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.select_bank_tv, "field 'selectBankTv' and method 'onViewClicked'");
    target.selectBankTv = Utils.castView(view, R.id.select_bank_tv, "field 'selectBankTv'", TextView.class);
    view2131689679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.usernameTv = Utils.findRequiredViewAsType(source, R.id.username_tv, "field 'usernameTv'", TextView.class);
    target.editPhoneNum = Utils.findRequiredViewAsType(source, R.id.edit_phoneNum, "field 'editPhoneNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_bt, "field 'submitBt' and method 'onViewClicked'");
    target.submitBt = Utils.castView(view, R.id.submit_bt, "field 'submitBt'", Button.class);
    view2131689644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BandDebitCardActivity target = this.target;
    // Guards against unbinding twice. Fields are cleared only on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftIv = null;
    target.titleText = null;
    target.editCardnum = null;
    target.selectBankTv = null;
    target.usernameTv = null;
    target.editPhoneNum = null;
    target.submitBt = null;

    // Listeners are detached so the views no longer hold callbacks into the released target.
    view2131689682.setOnClickListener(null);
    view2131689682 = null;
    view2131689679.setOnClickListener(null);
    view2131689679 = null;
    view2131689644.setOnClickListener(null);
    view2131689644 = null;

    // Called after this class's own fields are cleared so that the base binding can release its
    // part.
    super.unbind();
  }
}

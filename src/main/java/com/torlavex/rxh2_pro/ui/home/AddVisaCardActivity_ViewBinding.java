/*
 * Binds the add-card screen's widgets from a view tree into fields of an AddVisaCardActivity and
 * sends clicks on six of them to its single onViewClicked(View) handler, which tells them apart by
 * view id. The constructor does all lookups and listener wiring, and unbind undoes both. The
 * target and the six clickable views are kept so that unbind can clear the activity's fields and
 * detach every listener. Unbind is valid once per binding; a second call throws.
 */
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

public class AddVisaCardActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddVisaCardActivity target;

  private View view2131689682;

  private View view2131689636;

  private View view2131689637;

  private View view2131689640;

  private View view2131689641;

  private View view2131689644;

  @UiThread
  public AddVisaCardActivity_ViewBinding(AddVisaCardActivity target) {
    // The one-argument form searches the window's decor view, so every id is looked up across the
    // whole window content rather than one subtree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddVisaCardActivity_ViewBinding(AddVisaCardActivity target, View source) {
    // The base binding is wired first, so inherited fields are set before this screen's own
    // fields.
    super(target, source);

    this.target = target;

    View view;
    // The description string names the field and the handler, so the error raised when the id is
    // absent from the layout says what the binding expected.
    view = Utils.findRequiredView(source, R.id.title_left_iv, "field 'titleLeftIv' and method 'onViewClicked'");
    target.titleLeftIv = Utils.castView(view, R.id.title_left_iv, "field 'titleLeftIv'", ImageView.class);
    // The raw view is kept because unbind must later clear this listener, and the activity field
    // is nulled before that happens.
    view2131689682 = view;
    // A debouncing listener drops a second click posted before the first is handled, so a fast
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step and are not stored here, since
    // unbind has no listener of theirs to remove.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRightIv = Utils.findRequiredViewAsType(source, R.id.title_right_iv, "field 'titleRightIv'", ImageView.class);
    target.titleRightTv = Utils.findRequiredViewAsType(source, R.id.title_right_tv, "field 'titleRightTv'", TextView.class);
    target.visaCardnumberEt = Utils.findRequiredViewAsType(source, R.id.visa_cardnumber_et, "field 'visaCardnumberEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.select_bankname_tv, "field 'selectBanknameTv' and method 'onViewClicked'");
    target.selectBanknameTv = Utils.castView(view, R.id.select_bankname_tv, "field 'selectBanknameTv'", TextView.class);
    view2131689636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_vaild_day_tv, "field 'selectVaildDayTv' and method 'onViewClicked'");
    target.selectVaildDayTv = Utils.castView(view, R.id.select_vaild_day_tv, "field 'selectVaildDayTv'", TextView.class);
    view2131689637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.svn2Et = Utils.findRequiredViewAsType(source, R.id.svn2_et, "field 'svn2Et'", EditText.class);
    target.totalAmountEt = Utils.findRequiredViewAsType(source, R.id.total_amount_et, "field 'totalAmountEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.select_billdate_tv, "field 'selectBilldateTv' and method 'onViewClicked'");
    target.selectBilldateTv = Utils.castView(view, R.id.select_billdate_tv, "field 'selectBilldateTv'", TextView.class);
    view2131689640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_repay_date_tv, "field 'selectRepayDateTv' and method 'onViewClicked'");
    target.selectRepayDateTv = Utils.castView(view, R.id.select_repay_date_tv, "field 'selectRepayDateTv'", TextView.class);
    view2131689641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This lookup casts to TextView, so any TextView subclass in the layout, an EditText included,
    // satisfies it.
    target.usernameEt = Utils.findRequiredViewAsType(source, R.id.username_et, "field 'usernameEt'", TextView.class);
    target.moblenumberEt = Utils.findRequiredViewAsType(source, R.id.moblenumber_et, "field 'moblenumberEt'", EditText.class);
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
    AddVisaCardActivity target = this.target;
    // A null target means unbind already ran, so a second call fails loudly rather than silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so even a partly finished unbind leaves
    // this binding marked as cleared.
    this.target = null;

    target.titleLeftIv = null;
    target.titleText = null;
    target.titleRightIv = null;
    target.titleRightTv = null;
    target.visaCardnumberEt = null;
    target.selectBanknameTv = null;
    target.selectVaildDayTv = null;
    target.svn2Et = null;
    target.totalAmountEt = null;
    target.selectBilldateTv = null;
    target.selectRepayDateTv = null;
    target.usernameEt = null;
    target.moblenumberEt = null;
    target.submitBt = null;

    // Each anonymous listener captures the target, so clearing them stops the views from keeping
    // the activity reachable after it is gone.
    view2131689682.setOnClickListener(null);
    view2131689682 = null;
    view2131689636.setOnClickListener(null);
    view2131689636 = null;
    view2131689637.setOnClickListener(null);
    view2131689637 = null;
    view2131689640.setOnClickListener(null);
    view2131689640 = null;
    view2131689641.setOnClickListener(null);
    view2131689641 = null;
    view2131689644.setOnClickListener(null);
    view2131689644 = null;

    // The base binding is released last, mirroring the constructor, which bound it first.
    super.unbind();
  }
}

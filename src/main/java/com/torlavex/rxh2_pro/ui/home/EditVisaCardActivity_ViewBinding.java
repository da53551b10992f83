/*
 * Connects EditVisaCardActivity's fields to the views in its layout and routes clicks to its
 * onViewClicked, using ButterKnife's Utils helpers. The constructor finds each view by id and
 * assigns it to the matching activity field. For the seven clickable views, it also stores the
 * view in a field of its own and attaches a DebouncingOnClickListener that forwards to
 * onViewClicked. unbind reverses this: it clears the activity's fields and detaches those
 * listeners, and it can run only once.
 */
package com.torlavex.rxh2_pro.ui.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.BaseActivity_ViewBinding;

public class EditVisaCardActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * unbind sets this to null, so a second unbind finds null and throws.
   */
  private EditVisaCardActivity target;

  /**
   * Each view field keeps one clickable view so unbind can remove its listener. In order, they
   * hold the views for title_left_iv, title_right_tv, select_bankname_tv, select_vaild_day_tv,
   * select_billdate_tv, select_repay_date_tv and save_card_tv.
   */
  private View view2131689682;

  private View view2131690001;

  private View view2131689636;

  private View view2131689637;

  private View view2131689640;

  private View view2131689641;

  private View view2131689735;

  /**
   * Uses the window's decor view as the root to search, so the activity's content view must
   * already be set or the required lookups throw.
   */
  @UiThread
  public EditVisaCardActivity_ViewBinding(EditVisaCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditVisaCardActivity_ViewBinding(final EditVisaCardActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is not found; the description string names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.title_left_iv, "field 'titleLeftIv' and method 'onViewClicked'");
    target.titleLeftIv = Utils.castView(view, R.id.title_left_iv, "field 'titleLeftIv'", ImageView.class);
    view2131689682 = view;
    // The debouncing listener drops a click that follows another too closely, then passes the view
    // to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRightIv = Utils.findRequiredViewAsType(source, R.id.title_right_iv, "field 'titleRightIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.title_right_tv, "field 'titleRightTv' and method 'onViewClicked'");
    target.titleRightTv = Utils.castView(view, R.id.title_right_tv, "field 'titleRightTv'", TextView.class);
    view2131690001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    target.usernameEt = Utils.findRequiredViewAsType(source, R.id.username_et, "field 'usernameEt'", EditText.class);
    target.moblenumberEt = Utils.findRequiredViewAsType(source, R.id.moblenumber_et, "field 'moblenumberEt'", EditText.class);
    // save_card_tv has no activity field; it is kept only here, for its click listener.
    view = Utils.findRequiredView(source, R.id.save_card_tv, "method 'onViewClicked'");
    view2131689735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditVisaCardActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Each listener captures the activity, so it is removed to drop that reference from the view.
    view2131689682.setOnClickListener(null);
    view2131689682 = null;
    view2131690001.setOnClickListener(null);
    view2131690001 = null;
    view2131689636.setOnClickListener(null);
    view2131689636 = null;
    view2131689637.setOnClickListener(null);
    view2131689637 = null;
    view2131689640.setOnClickListener(null);
    view2131689640 = null;
    view2131689641.setOnClickListener(null);
    view2131689641 = null;
    view2131689735.setOnClickListener(null);
    view2131689735 = null;

    // The base binding is cleared last, after this class's own fields and listeners.
    super.unbind();
  }
}

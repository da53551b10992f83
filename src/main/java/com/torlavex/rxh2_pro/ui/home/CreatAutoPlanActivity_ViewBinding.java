/*
 * Binds the CreatAutoPlanActivity form. It assigns card details, two EditText inputs, a count
 * display, the date and plan labels, and a fragment container into activity fields. Six views get
 * debounced listeners that all call onViewClicked(View): title_left_iv, iv_count_zj, iv_count_js,
 * preview_plan_bt, layout_select_date and layout_select_plan. The two layout_select_* views have
 * no activity field, so only this binding holds them. unbind() first nulls the seventeen activity
 * fields, then removes all six listeners through the binding's own references.
 */
package com.torlavex.rxh2_pro.ui.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.BaseActivity_ViewBinding;

/**
 * Binds CreatAutoPlanActivity's views and click handlers; unbind() releases them.
 */
public class CreatAutoPlanActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null once unbind() has run, which makes a second unbind() throw.
   */
  private CreatAutoPlanActivity target;

  private View viewTitleLeftIv;

  /**
   * With viewIvCountJs, refers to the same views as target.ivCountZj and target.ivCountJs, but
   * these survive until the listeners are removed in unbind().
   */
  private View viewIvCountZj;

  private View viewIvCountJs;

  private View viewPreviewPlanBt;

  /**
   * This and viewLayoutSelectPlan are the only references to these two views, which have no
   * activity field.
   */
  private View viewLayoutSelectDate;

  private View viewLayoutSelectPlan;

  @UiThread
  public CreatAutoPlanActivity_ViewBinding(CreatAutoPlanActivity target) {
    // Looks the views up under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreatAutoPlanActivity_ViewBinding(final CreatAutoPlanActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is missing; castView then fails the
    // same way if the view is not an ImageView.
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
    target.bankIconIv = Utils.findRequiredViewAsType(source, R.id.bank_icon_iv, "field 'bankIconIv'", ImageView.class);
    target.bankNameTv = Utils.findRequiredViewAsType(source, R.id.bank_name_tv, "field 'bankNameTv'", TextView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.creditLineTv = Utils.findRequiredViewAsType(source, R.id.credit_line_tv, "field 'creditLineTv'", TextView.class);
    target.billDateTv = Utils.findRequiredViewAsType(source, R.id.bill_date_tv, "field 'billDateTv'", TextView.class);
    target.repayDateTv = Utils.findRequiredViewAsType(source, R.id.repay_date_tv, "field 'repayDateTv'", TextView.class);
    // tvCardBalance and tvRepayMoney are bound as EditText even though their names start with tv;
    // the cast fails at construction if the layout uses another type.
    target.tvCardBalance = Utils.findRequiredViewAsType(source, R.id.tv_card_balance, "field 'tvCardBalance'", EditText.class);
    target.tvRepayMoney = Utils.findRequiredViewAsType(source, R.id.tv_repay_money, "field 'tvRepayMoney'", EditText.class);
    // tvRepayCount is a plain TextView, while the two views after it get click listeners.
    target.tvRepayCount = Utils.findRequiredViewAsType(source, R.id.tv_repay_count, "field 'tvRepayCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_count_zj, "field 'ivCountZj' and method 'onViewClicked'");
    target.ivCountZj = Utils.castView(view, R.id.iv_count_zj, "field 'ivCountZj'", ImageView.class);
    viewIvCountZj = view;
    // The debounce flag is shared by every DebouncingOnClickListener. Two taps on iv_count_zj
    // before the posted re-enable runs produce one onViewClicked call, and so do taps on
    // iv_count_zj then iv_count_js.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_count_js, "field 'ivCountJs' and method 'onViewClicked'");
    target.ivCountJs = Utils.castView(view, R.id.iv_count_js, "field 'ivCountJs'", ImageView.class);
    viewIvCountJs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSelectDate = Utils.findRequiredViewAsType(source, R.id.tv_select_date, "field 'tvSelectDate'", TextView.class);
    target.tvSelectPlan = Utils.findRequiredViewAsType(source, R.id.tv_select_plan, "field 'tvSelectPlan'", TextView.class);
    // preview_plan_bt is cast to Button, so the layout must declare a Button or a subclass of it.
    view = Utils.findRequiredView(source, R.id.preview_plan_bt, "field 'previewPlanBt' and method 'onViewClicked'");
    target.previewPlanBt = Utils.castView(view, R.id.preview_plan_bt, "field 'previewPlanBt'", Button.class);
    viewPreviewPlanBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // fragmentContainer is only looked up; it gets no listener.
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    // Only a listener is attached here; the description names just the method because no activity
    // field receives this view.
    view = Utils.findRequiredView(source, R.id.layout_select_date, "method 'onViewClicked'");
    viewLayoutSelectDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as layout_select_date; all six click views share one handler, which receives
    // the clicked view.
    view = Utils.findRequiredView(source, R.id.layout_select_plan, "method 'onViewClicked'");
    viewLayoutSelectPlan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreatAutoPlanActivity target = this.target;
    // A repeated unbind() fails here, since the following line nulls target on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are cleared before the listeners are detached; the detaching below relies on
    // the binding's own view fields, not on these.
    target.titleLeftIv = null;
    target.titleText = null;
    target.bankIconIv = null;
    target.bankNameTv = null;
    target.userNameTv = null;
    target.creditLineTv = null;
    target.billDateTv = null;
    target.repayDateTv = null;
    target.tvCardBalance = null;
    target.tvRepayMoney = null;
    target.tvRepayCount = null;
    target.ivCountZj = null;
    target.ivCountJs = null;
    target.tvSelectDate = null;
    target.tvSelectPlan = null;
    target.previewPlanBt = null;
    target.fragmentContainer = null;

    // Each anonymous listener captured the activity, so all six must be removed for the views to
    // stop referencing it.
    viewTitleLeftIv.setOnClickListener(null);
    viewTitleLeftIv = null;
    viewIvCountZj.setOnClickListener(null);
    viewIvCountZj = null;
    viewIvCountJs.setOnClickListener(null);
    viewIvCountJs = null;
    viewPreviewPlanBt.setOnClickListener(null);
    viewPreviewPlanBt = null;
    viewLayoutSelectDate.setOnClickListener(null);
    viewLayoutSelectDate = null;
    viewLayoutSelectPlan.setOnClickListener(null);
    viewLayoutSelectPlan = null;

    super.unbind();
  }
}

/*
 * Connects the views of the repayment plan screen's layout to fields of an AutoRepayPlanActivity
 * and routes clicks on four of them to its onViewClicked method. The constructor looks up each
 * required view under a root view, stores it in the activity's field and remembers each clickable
 * view. unbind reverses this by clearing those fields and detaching the listeners. unbind may be
 * called only once per binding.
 */
package com.torlavex.rxh2_pro.ui.home;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.BaseActivity_ViewBinding;

public class AutoRepayPlanActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held only between construction and unbind; nulling it in unbind is what makes a second unbind
   * call fail.
   */
  private AutoRepayPlanActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners, including the one for
   * rl_select_store that has no activity field.
   */
  private View titleLeftIvView;
  private View creatPlanBtView;
  private View titleRightIvView;
  private View rlSelectStoreView;

  @UiThread
  public AutoRepayPlanActivity_ViewBinding(AutoRepayPlanActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the activity's
    // whole view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AutoRepayPlanActivity_ViewBinding(final AutoRepayPlanActivity target, View source) {
    // The base binding runs first, so fields shared with the base activity are bound before this
    // screen's own fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, and the quoted description names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.title_left_iv, "field 'titleLeftIv' and method 'onViewClicked'");
    target.titleLeftIv = Utils.castView(view, R.id.title_left_iv, "field 'titleLeftIv'", ImageView.class);
    titleLeftIvView = view;
    // The ButterKnife debouncing listener drops extra clicks that come in quick succession before
    // they reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views call the same handler, so onViewClicked has to tell them apart
        // by view id.
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.bankIconIv = Utils.findRequiredViewAsType(source, R.id.bank_icon_iv, "field 'bankIconIv'", ImageView.class);
    target.bankNameTv = Utils.findRequiredViewAsType(source, R.id.bank_name_tv, "field 'bankNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.creat_plan_bt, "field 'creatPlanBt' and method 'onViewClicked'");
    target.creatPlanBt = Utils.castView(view, R.id.creat_plan_bt, "field 'creatPlanBt'", Button.class);
    creatPlanBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_iv, "field 'titleRightIv' and method 'onViewClicked'");
    target.titleRightIv = Utils.castView(view, R.id.title_right_iv, "field 'titleRightIv'", ImageView.class);
    titleRightIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.planStateTv = Utils.findRequiredViewAsType(source, R.id.plan_state_tv, "field 'planStateTv'", TextView.class);
    target.planRepayMoneyTv = Utils.findRequiredViewAsType(source, R.id.plan_repay_money_tv, "field 'planRepayMoneyTv'", TextView.class);
    target.cardBalanceTv = Utils.findRequiredViewAsType(source, R.id.card_balance_tv, "field 'cardBalanceTv'", TextView.class);
    target.planDeployTv = Utils.findRequiredViewAsType(source, R.id.plan_deploy_tv, "field 'planDeployTv'", TextView.class);
    target.totalPoundageTv = Utils.findRequiredViewAsType(source, R.id.total_poundage_tv, "field 'totalPoundageTv'", TextView.class);
    target.alreadyRepayTv = Utils.findRequiredViewAsType(source, R.id.already_repay_tv, "field 'alreadyRepayTv'", TextView.class);
    target.surplusPlanNumTv = Utils.findRequiredViewAsType(source, R.id.surplus_plan_num_tv, "field 'surplusPlanNumTv'", TextView.class);
    target.alreadyPoundageTv = Utils.findRequiredViewAsType(source, R.id.already_poundage_tv, "field 'alreadyPoundageTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.nodataTv = Utils.findRequiredViewAsType(source, R.id.nodata_tv, "field 'nodataTv'", TextView.class);
    target.layoutPlaningShow = Utils.findRequiredViewAsType(source, R.id.layout_planing_show, "field 'layoutPlaningShow'", LinearLayout.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.llSelectStore = Utils.findRequiredViewAsType(source, R.id.ll_select_store, "field 'llSelectStore'", LinearLayout.class);
    // This view is bound only for its click handler, so no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.rl_select_store, "method 'onViewClicked'");
    rlSelectStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AutoRepayPlanActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field releases the activity's references to the views.
    target.titleLeftIv = null;
    target.titleText = null;
    target.bankIconIv = null;
    target.bankNameTv = null;
    target.creatPlanBt = null;
    target.titleRightIv = null;
    target.planStateTv = null;
    target.planRepayMoneyTv = null;
    target.cardBalanceTv = null;
    target.planDeployTv = null;
    target.totalPoundageTv = null;
    target.alreadyRepayTv = null;
    target.surplusPlanNumTv = null;
    target.alreadyPoundageTv = null;
    target.recyclerView = null;
    target.nodataTv = null;
    target.layoutPlaningShow = null;
    target.fragmentContainer = null;
    target.tvStoreName = null;
    target.llSelectStore = null;

    // The anonymous listeners capture the activity, so they are detached before the view
    // references are dropped.
    titleLeftIvView.setOnClickListener(null);
    titleLeftIvView = null;
    creatPlanBtView.setOnClickListener(null);
    creatPlanBtView = null;
    titleRightIvView.setOnClickListener(null);
    titleRightIvView = null;
    rlSelectStoreView.setOnClickListener(null);
    rlSelectStoreView = null;

    // The base bindings are cleared last, the reverse of the order used in the constructor.
    super.unbind();
  }
}

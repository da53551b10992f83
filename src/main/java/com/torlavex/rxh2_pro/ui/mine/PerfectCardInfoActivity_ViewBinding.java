/*
 * Binds PerfectCardInfoActivity's card detail texts and branch input under a source view, and
 * hooks the back icon, the city row and the submit button to onViewClicked without keeping them as
 * activity fields. Lookups are required, so a missing id or a wrong type fails construction.
 * unbind() nulls the six fields, removes the three listeners and then calls the base unbind; it
 * may run only once.
 */
package com.torlavex.rxh2_pro.ui.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.BaseActivity_ViewBinding;

/**
 * Binds PerfectCardInfoActivity's views and click handlers; unbind() releases them.
 */
public class PerfectCardInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PerfectCardInfoActivity target;

  private View viewTitleLeftIv;

  /**
   * Holds the city row only for its listener; the activity sees the row just as the clicked view.
   */
  private View viewRlCardCity;

  private View viewSubmitBt;

  @UiThread
  public PerfectCardInfoActivity_ViewBinding(PerfectCardInfoActivity target) {
    // Looks the views up under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerfectCardInfoActivity_ViewBinding(final PerfectCardInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Display-only views are typed lookups with no listener attached.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCardCode = Utils.findRequiredViewAsType(source, R.id.tv_card_code, "field 'tvCardCode'", TextView.class);
    target.tvCardBank = Utils.findRequiredViewAsType(source, R.id.tv_card_bank, "field 'tvCardBank'", TextView.class);
    target.tvCardCity = Utils.findRequiredViewAsType(source, R.id.tv_card_city, "field 'tvCardCity'", TextView.class);
    target.etCardBranch = Utils.findRequiredViewAsType(source, R.id.et_card_branch, "field 'etCardBranch'", EditText.class);
    // The failure message names only the method, since this view has no matching activity field.
    view = Utils.findRequiredView(source, R.id.title_left_iv, "method 'onViewClicked'");
    viewTitleLeftIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Tapping the city row reaches the same onViewClicked as submit and back, so the activity must
    // branch on the view id.
    view = Utils.findRequiredView(source, R.id.rl_card_city, "method 'onViewClicked'");
    viewRlCardCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_bt, "method 'onViewClicked'");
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
    PerfectCardInfoActivity target = this.target;
    // Guards against a second unbind(), which would otherwise find the listener views already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.tvName = null;
    target.tvCardCode = null;
    target.tvCardBank = null;
    target.tvCardCity = null;
    target.etCardBranch = null;

    // Listener views are cleared here because the activity never held them.
    viewTitleLeftIv.setOnClickListener(null);
    viewTitleLeftIv = null;
    viewRlCardCity.setOnClickListener(null);
    viewRlCardCity = null;
    viewSubmitBt.setOnClickListener(null);
    viewSubmitBt = null;

    super.unbind();
  }
}

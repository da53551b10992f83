/*
 * Binds CardListActivity's title bar, merchant and card texts, money input, fragment container,
 * RecyclerView and ll_null layout, and routes clicks on four views to onViewClicked(View). Two of
 * the clickable views (title_left_iv, tv_gathering) are also stored on the activity, while
 * rl_merchant and right_add are kept only in private fields. The one-argument constructor reads
 * from the window's decor view; the two-argument one accepts any root. unbind() must run exactly
 * once, and it clears the fields, then the listeners, then the superclass.
 */
package com.torlavex.rxh2_pro.ui.cash;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.BaseActivity_ViewBinding;

/**
 * Binds CardListActivity's views and click handlers; unbind() releases them.
 */
public class CardListActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Also serves as the unbound marker: null means unbind() has already run.
   */
  private CardListActivity target;

  private View viewTitleLeftIv;

  private View viewTvGathering;

  /**
   * The only reference to rl_merchant, since the activity has no field for it; this is what lets
   * unbind() detach its listener.
   */
  private View viewRlMerchant;

  private View viewRightAdd;

  @UiThread
  public CardListActivity_ViewBinding(CardListActivity target) {
    // Looks the views up under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardListActivity_ViewBinding(final CardListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // All four clickable views share onViewClicked(View), so the handler can tell them apart only
    // by the view it receives.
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
    // titleRightIv, and titleRightTv below, are bound as fields but get no listener here, so
    // clicks on them do nothing unless the activity sets a listener itself.
    target.titleRightIv = Utils.findRequiredViewAsType(source, R.id.title_right_iv, "field 'titleRightIv'", ImageView.class);
    target.tvMerchant = Utils.findRequiredViewAsType(source, R.id.tv_merchant, "field 'tvMerchant'", TextView.class);
    target.tvCardCode = Utils.findRequiredViewAsType(source, R.id.tv_card_code, "field 'tvCardCode'", TextView.class);
    // etMoney must be an EditText in the layout; any other class fails the type check here with
    // IllegalStateException.
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_gathering, "field 'tvGathering' and method 'onViewClicked'");
    target.tvGathering = Utils.castView(view, R.id.tv_gathering, "field 'tvGathering'", TextView.class);
    viewTvGathering = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.titleRightTv = Utils.findRequiredViewAsType(source, R.id.title_right_tv, "field 'titleRightTv'", TextView.class);
    target.llNull = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'llNull'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_merchant, "method 'onViewClicked'");
    viewRlMerchant = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_add, "method 'onViewClicked'");
    viewRightAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CardListActivity target = this.target;
    // The guard stops a second call from reaching the null private View fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftIv = null;
    target.titleText = null;
    target.titleRightIv = null;
    target.tvMerchant = null;
    target.tvCardCode = null;
    target.etMoney = null;
    target.tvGathering = null;
    target.fragmentContainer = null;
    target.recyclerView = null;
    target.titleRightTv = null;
    target.llNull = null;

    viewTitleLeftIv.setOnClickListener(null);
    viewTitleLeftIv = null;
    viewTvGathering.setOnClickListener(null);
    viewTvGathering = null;
    viewRlMerchant.setOnClickListener(null);
    viewRlMerchant = null;
    viewRightAdd.setOnClickListener(null);
    viewRightAdd = null;

    // The superclass unbind runs only after this class's fields and listeners are cleared.
    super.unbind();
  }
}

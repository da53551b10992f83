/*
 * Wires BillFragment's views once its layout is inflated. The base binding runs first; then each
 * required view is looked up by id and cast, and the back button gets a click listener that
 * forwards to onViewClicked. unbind() may be called only once: it clears the fields, detaches the
 * listener, and then lets the base class release its own bindings.
 */
package com.torlavex.rxh2_pro.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.BaseFragment_ViewBinding;

/**
 * Binds BillFragment's views and click handlers; unbind() releases them.
 */
public class BillFragment_ViewBinding extends BaseFragment_ViewBinding {
  private BillFragment target;

  /**
   * Kept only so unbind() can remove the click listener from the same view.
   */
  private View viewTitleLeftIv;

  @UiThread
  public BillFragment_ViewBinding(final BillFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_left_iv, "field 'titleLeftIv' and method 'onViewClicked'");
    target.titleLeftIv = Utils.castView(view, R.id.title_left_iv, "field 'titleLeftIv'", ImageView.class);
    viewTitleLeftIv = view;
    // The debouncing listener ignores further clicks that arrive while an earlier click is still
    // pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRightIv = Utils.findRequiredViewAsType(source, R.id.title_right_iv, "field 'titleRightIv'", ImageView.class);
    target.myStatebar = Utils.findRequiredViewAsType(source, R.id.my_statebar, "field 'myStatebar'", ImageView.class);
  }

  @Override
  public void unbind() {
    BillFragment target = this.target;
    // A second unbind() fails here, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftIv = null;
    target.titleText = null;
    target.titleRightIv = null;
    target.myStatebar = null;

    viewTitleLeftIv.setOnClickListener(null);
    viewTitleLeftIv = null;

    super.unbind();
  }
}

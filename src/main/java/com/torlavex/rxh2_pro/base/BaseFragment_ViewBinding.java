/*
 * Fills BaseFragment's list, refresh and empty-state fields from the fragment's root view and
 * clears them again on unbind. ButterKnife.bind in BaseFragment.onCreateView supplies that root
 * view as the source. unbind may run only once.
 */
package com.torlavex.rxh2_pro.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlavex.rxh2_pro.R;

public class BaseFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; a second unbind sees null and throws.
   */
  private BaseFragment target;

  @UiThread
  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this.target = target;

    // All five views are optional: a layout without them leaves the fields null.
    target.recyclerView = Utils.findOptionalViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findOptionalViewAsType(source, R.id.swipe_container, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.iv_null_icon = Utils.findOptionalViewAsType(source, R.id.iv_null_icon, "field 'iv_null_icon'", ImageView.class);
    target.tv_null_msg = Utils.findOptionalViewAsType(source, R.id.tv_null_msg, "field 'tv_null_msg'", TextView.class);
    target.ll_null = Utils.findOptionalViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the views while the fragment object
    // stays alive.
    target.recyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.iv_null_icon = null;
    target.tv_null_msg = null;
    target.ll_null = null;
  }
}

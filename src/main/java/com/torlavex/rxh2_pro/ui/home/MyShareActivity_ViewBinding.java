/*
 * Binds MyShareActivity's title bar and list. title_left_iv becomes titleLeftIv and gets a
 * debounced listener forwarding the clicked view to onViewClicked(View). titleText and
 * recyclerView are required lookups. unbind() clears the three activity fields, then the listener.
 */
package com.torlavex.rxh2_pro.ui.home;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.BaseActivity_ViewBinding;

/**
 * Binds MyShareActivity's views and click handlers; unbind() releases them.
 */
public class MyShareActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null once unbind() has run; a second unbind() then throws.
   */
  private MyShareActivity target;

  /**
   * The binding's own handle on title_left_iv, still valid after the activity's titleLeftIv is
   * nulled.
   */
  private View viewTitleLeftIv;

  @UiThread
  public MyShareActivity_ViewBinding(MyShareActivity target) {
    // Looks the views up under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyShareActivity_ViewBinding(final MyShareActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView and castView throw IllegalStateException for a missing id or a
    // non-ImageView.
    view = Utils.findRequiredView(source, R.id.title_left_iv, "field 'titleLeftIv' and method 'onViewClicked'");
    target.titleLeftIv = Utils.castView(view, R.id.title_left_iv, "field 'titleLeftIv'", ImageView.class);
    viewTitleLeftIv = view;
    // Debounced: clicks arriving before the posted re-enable runs are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyShareActivity target = this.target;
    // The first call clears target below, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftIv = null;
    target.titleText = null;
    target.recyclerView = null;

    // Clearing the listener drops its captured reference to the activity.
    viewTitleLeftIv.setOnClickListener(null);
    viewTitleLeftIv = null;

    super.unbind();
  }
}

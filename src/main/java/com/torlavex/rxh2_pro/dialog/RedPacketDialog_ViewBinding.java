/*
 * Connects the dialog's get and close views to its single onClick handler and disconnects them on
 * unbind. Both views are required, so a layout missing either one fails at construction.
 */
package com.torlavex.rxh2_pro.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlavex.rxh2_pro.R;

/**
 * Binds RedPacketDialog's click handlers; unbind() releases them.
 */
public class RedPacketDialog_ViewBinding implements Unbinder {
  private RedPacketDialog target;

  /**
   * Kept so that unbind can remove the listener it added.
   */
  private View viewTvGet;

  private View viewIbClose;

  @UiThread
  public RedPacketDialog_ViewBinding(RedPacketDialog target) {
    // Looks the views up under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPacketDialog_ViewBinding(final RedPacketDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if tv_get is absent, and the description names the method in that
    // error.
    view = Utils.findRequiredView(source, R.id.tv_get, "method 'onClick'");
    viewTvGet = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both views call the same target method and pass the clicked view through.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_close, "method 'onClick'");
    viewIbClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners are removed before the fields are dropped, so later clicks no longer reach the
    // dialog.
    viewTvGet.setOnClickListener(null);
    viewTvGet = null;
    viewIbClose.setOnClickListener(null);
    viewIbClose = null;
  }
}

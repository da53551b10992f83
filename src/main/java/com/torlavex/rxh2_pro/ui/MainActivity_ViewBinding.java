/*
 * Looks up four required TextViews (tv_home, tv_bill, tv_find, tv_my) in the activity's view tree,
 * stores them in the activity's fields, and routes clicks on all four to the single
 * onViewClicked(View). That handler can only tell them apart by the view it is passed. The same
 * View references are also kept in private fields so unbind() can detach the listeners later. The
 * superclass binding is constructed first and unbound last, and unbind() may be called only once.
 */
package com.torlavex.rxh2_pro.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.BaseActivity_ViewBinding;

/**
 * Binds MainActivity's views and click handlers; unbind() releases them.
 */
public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the target between construction and unbind(); it is null afterwards, so a second
   * unbind() sees null and throws instead of reusing the instance.
   */
  private MainActivity target;

  private View viewTvHome;

  private View viewTvBill;

  private View viewTvFind;

  private View viewTvMy;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Looks the views up under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    // The superclass binds first, before this class touches any of the target's own fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the quoted description if the id is
    // absent, so a missing view fails here rather than as a later NullPointerException.
    view = Utils.findRequiredView(source, R.id.tv_home, "field 'tvHome' and method 'onViewClicked'");
    target.tvHome = Utils.castView(view, R.id.tv_home, "field 'tvHome'", TextView.class);
    viewTvHome = view;
    // DebouncingOnClickListener drops further clicks until the main thread has finished with the
    // one in progress, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bill, "field 'tvBill' and method 'onViewClicked'");
    target.tvBill = Utils.castView(view, R.id.tv_bill, "field 'tvBill'", TextView.class);
    viewTvBill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_find, "field 'tvFind' and method 'onViewClicked'");
    target.tvFind = Utils.castView(view, R.id.tv_find, "field 'tvFind'", TextView.class);
    viewTvFind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my, "field 'tvMy' and method 'onViewClicked'");
    target.tvMy = Utils.castView(view, R.id.tv_my, "field 'tvMy'", TextView.class);
    viewTvMy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHome = null;
    target.tvBill = null;
    target.tvFind = null;
    target.tvMy = null;

    viewTvHome.setOnClickListener(null);
    viewTvHome = null;
    viewTvBill.setOnClickListener(null);
    viewTvBill = null;
    viewTvFind.setOnClickListener(null);
    viewTvFind = null;
    viewTvMy.setOnClickListener(null);
    viewTvMy = null;

    super.unbind();
  }
}

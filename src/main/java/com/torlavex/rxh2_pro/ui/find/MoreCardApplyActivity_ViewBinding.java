/*
 * Binds MoreCardApplyActivity's title TextView and wires the back icon to onViewClicked, with the
 * constructor and unbind both delegating to BaseActivity_ViewBinding.
 */
package com.torlavex.rxh2_pro.ui.find;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.BaseActivity_ViewBinding;

public class MoreCardApplyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MoreCardApplyActivity target;

  private View titleLeftIvView;

  @UiThread
  public MoreCardApplyActivity_ViewBinding(MoreCardApplyActivity target) {
    // With no source view given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreCardApplyActivity_ViewBinding(final MoreCardApplyActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_left_iv, "method 'onViewClicked'");
    titleLeftIvView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks and forwards the rest through
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MoreCardApplyActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;

    // The listener is removed before the reference is dropped, so the view no longer calls back
    // into the activity.
    titleLeftIvView.setOnClickListener(null);
    titleLeftIvView = null;

    super.unbind();
  }
}

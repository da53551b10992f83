/*
 * Connects a CreditCardApplyActivity to its layout. The constructor finds the required title text
 * view and back icon under the source view, assigns the text view to the activity and makes
 * debounced icon clicks call onViewClicked. unbind clears those references.
 */
package com.torlavex.rxh2_pro.ui.find;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.BaseActivity_ViewBinding;

public class CreditCardApplyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CreditCardApplyActivity target;

  private View titleLeftIv;

  @UiThread
  public CreditCardApplyActivity_ViewBinding(CreditCardApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreditCardApplyActivity_ViewBinding(final CreditCardApplyActivity target, View source) {
    super(target, source);

    this.target = target;

    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_left_iv, "method 'onViewClicked'");
    titleLeftIv = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CreditCardApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the views makes any later unbind fail with IllegalStateException
    // instead of touching fields that are already cleared.
    this.target = null;

    target.titleText = null;

    titleLeftIv.setOnClickListener(null);
    titleLeftIv = null;

    super.unbind();
  }
}

/*
 * Connects CreditCardHintActivity to its layout. The constructor looks up three TextViews by id
 * and assigns them into the activity's fields. It then wires title_left_iv to the activity's
 * no-argument onViewClicked() through a debounced listener. unbind() undoes this exactly once: it
 * nulls those fields and detaches the listener, so the view no longer keeps the activity
 * reachable.
 */
package com.torlavex.rxh2_pro.ui.find;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.BaseActivity_ViewBinding;

/**
 * Binds CreditCardHintActivity's views and click handlers; unbind() releases them.
 */
public class CreditCardHintActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set by the constructor and cleared first in unbind(), so null means the binding has already
   * been released.
   */
  private CreditCardHintActivity target;

  /**
   * The only reference to title_left_iv, because the activity has no field for it; unbind() needs
   * it to remove the listener.
   */
  private View viewTitleLeftIv;

  @UiThread
  public CreditCardHintActivity_ViewBinding(CreditCardHintActivity target) {
    // Looks the views up under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreditCardHintActivity_ViewBinding(final CreditCardHintActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view is not
    // a TextView; the quoted text names the member in that message.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_left_iv, "method 'onViewClicked'");
    viewTitleLeftIv = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs on the main
    // thread, so a fast double tap calls onViewClicked() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CreditCardHintActivity target = this.target;
    // A second call fails here because the next line cleared target on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.tvTitle = null;
    target.tvDesc = null;

    viewTitleLeftIv.setOnClickListener(null);
    viewTitleLeftIv = null;

    super.unbind();
  }
}

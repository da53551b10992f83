/*
 * Wires a BankServerActivity to its views. The constructor looks up the title text view and the
 * back icon under the given root view, stores the text view on the activity and sends debounced
 * clicks on the icon to onViewClicked. unbind undoes these steps, then lets the base class unbind,
 * and throws if it is called a second time.
 */
package com.torlavex.rxh2_pro.ui.find;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.BaseActivity_ViewBinding;

public class BankServerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BankServerActivity target;

  private View titleLeftIv;

  @UiThread
  public BankServerActivity_ViewBinding(BankServerActivity target) {
    // With no explicit root, the lookup searches the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankServerActivity_ViewBinding(final BankServerActivity target, View source) {
    super(target, source);

    this.target = target;

    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_left_iv, "method 'onViewClicked'");
    titleLeftIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BankServerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;

    titleLeftIv.setOnClickListener(null);
    titleLeftIv = null;

    super.unbind();
  }
}

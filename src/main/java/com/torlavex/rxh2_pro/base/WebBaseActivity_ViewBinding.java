/*
 * Binds the title bar of a WebBaseActivity (left icon, title text) and an optional frame and
 * progress bar from a view tree into the activity's fields. It also sends clicks on the left icon
 * to target.onViewClicked. The superclass binding runs first, and unbind later undoes all of this
 * in reverse.
 */
package com.torlavex.rxh2_pro.base;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlavex.rxh2_pro.R;

public class WebBaseActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WebBaseActivity target;

  private View titleLeftIvView;

  @UiThread
  public WebBaseActivity_ViewBinding(WebBaseActivity target) {
    // The one-argument form searches the window's decor view, so the activity must already have
    // set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebBaseActivity_ViewBinding(final WebBaseActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if title_left_iv is missing, and the description string becomes part
    // of that error message.
    view = Utils.findRequiredView(source, R.id.title_left_iv, "field 'titleLeftIv' and method 'onViewClicked'");
    target.titleLeftIv = Utils.castView(view, R.id.title_left_iv, "field 'titleLeftIv'", ImageView.class);
    // The raw view is kept so unbind can detach its listener after the activity field has been
    // nulled.
    titleLeftIvView = view;
    // The debouncing listener filters rapid repeat clicks, so a quick double tap triggers
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // fl and pb are optional, so layouts without them leave these fields null and users must check
    // before touching them.
    target.fl = Utils.findOptionalViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    target.pb = Utils.findOptionalViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    WebBaseActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws here rather than
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftIv = null;
    target.titleText = null;
    target.fl = null;
    target.pb = null;

    titleLeftIvView.setOnClickListener(null);
    titleLeftIvView = null;

    // The superclass bindings are released last, after this class's own fields.
    super.unbind();
  }
}

/*
 * Binds a ContentInfoActivity's title text view and back icon from a root view. The text view is
 * stored on the activity, and debounced clicks on the icon call its onViewClicked. The icon is
 * kept in a field so that unbind can remove its listener. unbind clears the target first, so a
 * second call throws, and it calls the base unbind last.
 */
package com.torlavex.rxh2_pro.ui.find;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.BaseActivity_ViewBinding;

public class ContentInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ContentInfoActivity target;

  private View titleLeftIv;

  @UiThread
  public ContentInfoActivity_ViewBinding(ContentInfoActivity target) {
    // Without an explicit root, the lookup searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContentInfoActivity_ViewBinding(final ContentInfoActivity target, View source) {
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
    ContentInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;

    titleLeftIv.setOnClickListener(null);
    titleLeftIv = null;

    super.unbind();
  }
}

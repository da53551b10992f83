/*
 * Connects CreateGestureActivity's fields to its layout: the back icon, title, lock-pattern
 * indicator, message text and lock-pattern view. Clicks on the back icon go through a debounced
 * listener to onViewClicked. unbind nulls those fields, detaches that listener and then runs the
 * base unbind, and it throws if called a second time.
 */
package com.torlavex.rxh2_pro.ui.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.BaseActivity_ViewBinding;
import com.star.lockpattern.widget.LockPatternIndicator;
import com.star.lockpattern.widget.LockPatternView;

public class CreateGestureActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null until unbind, which relies on that to reject a second call.
   */
  private CreateGestureActivity target;

  /**
   * Kept only so that unbind can detach its click listener.
   */
  private View titleLeftView;

  @UiThread
  public CreateGestureActivity_ViewBinding(CreateGestureActivity target) {
    // The decor view is the root, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateGestureActivity_ViewBinding(final CreateGestureActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws with this text if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.title_left_iv, "field 'titleLeftIv' and method 'onViewClicked'");
    target.titleLeftIv = Utils.castView(view, R.id.title_left_iv, "field 'titleLeftIv'", ImageView.class);
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // A view of another type at this id fails the cast, with an error naming the field.
    target.lockPatterIndicator = Utils.findRequiredViewAsType(source, R.id.lockPatterIndicator, "field 'lockPatterIndicator'", LockPatternIndicator.class);
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.messageTv, "field 'messageTv'", TextView.class);
    target.lockPatternView = Utils.findRequiredViewAsType(source, R.id.lockPatternView, "field 'lockPatternView'", LockPatternView.class);
  }

  @Override
  public void unbind() {
    CreateGestureActivity target = this.target;
    // A second unbind stops here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftIv = null;
    target.titleText = null;
    target.lockPatterIndicator = null;
    target.messageTv = null;
    target.lockPatternView = null;

    titleLeftView.setOnClickListener(null);
    titleLeftView = null;

    super.unbind();
  }
}

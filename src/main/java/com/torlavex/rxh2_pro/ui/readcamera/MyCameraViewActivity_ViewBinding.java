/*
 * Connects MyCameraViewActivity's annotated fields and click handler to real views. The
 * constructor finds each required view by id, casts it, stores it in the activity and gives the
 * two buttons listeners that forward to onViewClicked. unbind reverses this in order: it clears
 * the activity's fields, removes the listeners, then lets the base class clear its own part.
 * Calling unbind a second time throws.
 */
package com.torlavex.rxh2_pro.ui.readcamera;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.BaseActivity_ViewBinding;

public class MyCameraViewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyCameraViewActivity target;

  /**
   * Keeps the take-picture button so unbind can detach its listener after the activity's field is
   * cleared.
   */
  private View view2131689761;

  private View view2131689760;

  @UiThread
  public MyCameraViewActivity_ViewBinding(MyCameraViewActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCameraViewActivity_ViewBinding(final MyCameraViewActivity target, View source) {
    // The base class binds its own fields first.
    super(target, source);

    this.target = target;

    View view;
    // A missing view or one of the wrong type fails at once with an exception that names the
    // field.
    target.cameraSurfaceView = Utils.findRequiredViewAsType(source, R.id.cameraSurfaceView, "field 'cameraSurfaceView'", CameraSurfaceView.class);
    target.rectOnCamera = Utils.findRequiredViewAsType(source, R.id.rectOnCamera, "field 'rectOnCamera'", CameraTopRectView.class);
    view = Utils.findRequiredView(source, R.id.takePic, "field 'takePic' and method 'onViewClicked'");
    target.takePic = Utils.castView(view, R.id.takePic, "field 'takePic'", Button.class);
    view2131689761 = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap does not take two pictures.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.canclePic, "field 'canclePic' and method 'onViewClicked'");
    target.canclePic = Utils.castView(view, R.id.canclePic, "field 'canclePic'", Button.class);
    view2131689760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyCameraViewActivity target = this.target;
    // The target is cleared on the first call, so a repeated unbind ends up here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cameraSurfaceView = null;
    target.rectOnCamera = null;
    target.takePic = null;
    target.canclePic = null;

    // Detaching the listeners drops their references to the activity.
    view2131689761.setOnClickListener(null);
    view2131689761 = null;
    view2131689760.setOnClickListener(null);
    view2131689760 = null;

    // Runs last, after this class's own fields are released.
    super.unbind();
  }
}

/*
 * Binds MyEarningsActivity's title bar, three TextViews, a Button and a FrameLayout. Clicks from
 * the back icon, the title-right text and the button all go to one onViewClicked, which receives
 * the tapped view and must tell the three apart by it. Each view that is both a field and a click
 * source is looked up once and cast. A second reference to it is kept here, so unbind() can still
 * detach its listener after the activity's fields are nulled.
 */
package com.torlavex.rxh2_pro.ui.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.BaseActivity_ViewBinding;

/**
 * Binds MyEarningsActivity's views and click handlers; unbind() releases them.
 */
public class MyEarningsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyEarningsActivity target;

  /**
   * viewTitleLeftIv, viewTitleRightTv and viewSubmitBt hold the clickable views for unbind(),
   * which clears the activity's own fields before it removes the listeners.
   */
  private View viewTitleLeftIv;

  private View viewTitleRightTv;

  private View viewSubmitBt;

  @UiThread
  public MyEarningsActivity_ViewBinding(MyEarningsActivity target) {
    // Looks the views up under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyEarningsActivity_ViewBinding(final MyEarningsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the field and the listener. The description names both uses, so the
    // error for a missing view reports each of them.
    view = Utils.findRequiredView(source, R.id.title_left_iv, "field 'titleLeftIv' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, instead of leaving a bad cast to fail
    // later.
    target.titleLeftIv = Utils.castView(view, R.id.title_left_iv, "field 'titleLeftIv'", ImageView.class);
    viewTitleLeftIv = view;
    // Each click source gets its own debounced listener, but all three call the same method with
    // the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // titleText takes no clicks, so it is bound directly and gets no saved reference.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // The title-right view is a TextView that also takes clicks, so it follows the same find,
    // cast, save and listen steps.
    view = Utils.findRequiredView(source, R.id.title_right_tv, "field 'titleRightTv' and method 'onViewClicked'");
    target.titleRightTv = Utils.castView(view, R.id.title_right_tv, "field 'titleRightTv'", TextView.class);
    viewTitleRightTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // yueTv, yesterdayTv and allTv are display only. Each lookup throws if its id is missing or is
    // not a TextView.
    target.yueTv = Utils.findRequiredViewAsType(source, R.id.yue_tv, "field 'yueTv'", TextView.class);
    target.yesterdayTv = Utils.findRequiredViewAsType(source, R.id.yesterday_tv, "field 'yesterdayTv'", TextView.class);
    target.allTv = Utils.findRequiredViewAsType(source, R.id.all_tv, "field 'allTv'", TextView.class);
    // The submit Button is the third and last click source.
    view = Utils.findRequiredView(source, R.id.submit_bt, "field 'submitBt' and method 'onViewClicked'");
    target.submitBt = Utils.castView(view, R.id.submit_bt, "field 'submitBt'", Button.class);
    viewSubmitBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The FrameLayout is only bound here. Nothing in this binding adds content to it.
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MyEarningsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind() call throw at the check above.
    this.target = null;

    // All eight bound fields are nulled, the display-only ones included.
    target.titleLeftIv = null;
    target.titleText = null;
    target.titleRightTv = null;
    target.yueTv = null;
    target.yesterdayTv = null;
    target.allTv = null;
    target.submitBt = null;
    target.fragmentContainer = null;

    // Listeners are removed through the saved references, because target's fields have already
    // been set to null.
    viewTitleLeftIv.setOnClickListener(null);
    viewTitleLeftIv = null;
    viewTitleRightTv.setOnClickListener(null);
    viewTitleRightTv = null;
    viewSubmitBt.setOnClickListener(null);
    viewSubmitBt = null;

    // The base class releases whatever it bound, after this class's own views.
    super.unbind();
  }
}

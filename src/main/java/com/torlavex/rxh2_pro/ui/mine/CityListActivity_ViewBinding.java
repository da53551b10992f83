/*
 * Wires CityListActivity's title TextView, ListView and EditText to their views, and routes taps
 * on the back icon to onViewClicked. The constructor must run after the layout is set. unbind()
 * undoes all of this and may run only once, because a second call finds target null and throws.
 */
package com.torlavex.rxh2_pro.ui.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.BaseActivity_ViewBinding;

/**
 * Binds CityListActivity's views and click handlers; unbind() releases them.
 */
public class CityListActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set by the constructor and cleared by unbind(). Once it is null, the binding counts as
   * released.
   */
  private CityListActivity target;

  /**
   * The activity has no field for this view. It is kept here only so unbind() can detach its click
   * listener.
   */
  private View viewTitleLeftIv;

  @UiThread
  public CityListActivity_ViewBinding(CityListActivity target) {
    // Looks the views up under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityListActivity_ViewBinding(final CityListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required lookup. It throws if title_text is missing or is not a TextView, so the field is
    // never left null after construction.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.sortListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'sortListView'", ListView.class);
    target.et_s = Utils.findRequiredViewAsType(source, R.id.et_s, "field 'et_s'", EditText.class);
    // Throws if title_left_iv is absent. The string names the method that needs the view, for the
    // error message.
    view = Utils.findRequiredView(source, R.id.title_left_iv, "method 'onViewClicked'");
    viewTitleLeftIv = view;
    // The debouncing listener ignores further taps until its posted reset runs, so taps that
    // arrive together call onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CityListActivity target = this.target;
    // A second unbind() call ends here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.sortListView = null;
    target.et_s = null;

    // Removing the listener drops the anonymous listener's hold on the activity, so a view that
    // outlives the activity does not keep it alive.
    viewTitleLeftIv.setOnClickListener(null);
    viewTitleLeftIv = null;

    super.unbind();
  }
}

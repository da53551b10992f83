/*
 * Binds MySuggestActivity's back icon, title, two EditTexts, submit Button and ImageBox. Back-icon
 * and submit taps go to the one onViewClicked, which receives the tapped view. unbind() nulls the
 * six fields, detaches both listeners through the saved references, and may be called only once.
 */
package com.torlavex.rxh2_pro.ui.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.BaseActivity_ViewBinding;
import com.torlavex.rxh2_pro.widget.ImageBox;

/**
 * Binds MySuggestActivity's views and click handlers; unbind() releases them.
 */
public class MySuggestActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MySuggestActivity target;

  /**
   * viewTitleLeftIv and viewSubmitSuggestBt hold the two click sources, so unbind() can still
   * reach them after the activity's fields are cleared.
   */
  private View viewTitleLeftIv;

  private View viewSubmitSuggestBt;

  @UiThread
  public MySuggestActivity_ViewBinding(MySuggestActivity target) {
    // Looks the views up under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySuggestActivity_ViewBinding(final MySuggestActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if title_left_iv is missing. The message lists both the field and the method.
    view = Utils.findRequiredView(source, R.id.title_left_iv, "field 'titleLeftIv' and method 'onViewClicked'");
    target.titleLeftIv = Utils.castView(view, R.id.title_left_iv, "field 'titleLeftIv'", ImageView.class);
    viewTitleLeftIv = view;
    // Debounced, so taps that arrive together call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // editText and editText2 use separate required ids, and both must exist in the layout.
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.editText2 = Utils.findRequiredViewAsType(source, R.id.editText2, "field 'editText2'", EditText.class);
    // The submit Button is both a field and the second click source.
    view = Utils.findRequiredView(source, R.id.submit_suggest_bt, "field 'submitSuggestBt' and method 'onViewClicked'");
    target.submitSuggestBt = Utils.castView(view, R.id.submit_suggest_bt, "field 'submitSuggestBt'", Button.class);
    viewSubmitSuggestBt = view;
    // The debouncing ignores further taps until its posted reset runs, so two taps on submit that
    // arrive together call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType casts the view to ImageBox and throws if the types do not match.
    target.imageBox = Utils.findRequiredViewAsType(source, R.id.image_box, "field 'imageBox'", ImageBox.class);
  }

  @Override
  public void unbind() {
    MySuggestActivity target = this.target;
    // A second unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All six fields are nulled before any listener is removed.
    target.titleLeftIv = null;
    target.titleText = null;
    target.editText = null;
    target.editText2 = null;
    target.submitSuggestBt = null;
    target.imageBox = null;

    // Listeners are removed last, through the references kept for that purpose.
    viewTitleLeftIv.setOnClickListener(null);
    viewTitleLeftIv = null;
    viewSubmitSuggestBt.setOnClickListener(null);
    viewSubmitSuggestBt = null;

    // The base binding is released after this class's own views.
    super.unbind();
  }
}

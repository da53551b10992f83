/*
 * Wires FindFragment's views once its layout is inflated. The base binding runs first; then each
 * field is filled by looking up its id and casting to the declared type. A missing or wrongly
 * typed view fails at once, with the quoted field name in the message. No click listeners are set,
 * so no views are kept for unbinding.
 */
package com.torlavex.rxh2_pro.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.BaseFragment_ViewBinding;
import com.torlavex.rxh2_pro.widget.FlowIndicator;

/**
 * Binds FindFragment's views; unbind() releases them.
 */
public class FindFragment_ViewBinding extends BaseFragment_ViewBinding {
  private FindFragment target;

  @UiThread
  public FindFragment_ViewBinding(FindFragment target, View source) {
    super(target, source);

    this.target = target;

    target.titleLeftIv = Utils.findRequiredViewAsType(source, R.id.title_left_iv, "field 'titleLeftIv'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.gRecyclerView = Utils.findRequiredViewAsType(source, R.id.g_recyclerView, "field 'gRecyclerView'", RecyclerView.class);
    target.myStatebar = Utils.findRequiredViewAsType(source, R.id.my_statebar, "field 'myStatebar'", ImageView.class);
    target.flowIndicator = Utils.findRequiredViewAsType(source, R.id.flowIndicator, "field 'flowIndicator'", FlowIndicator.class);
  }

  @Override
  public void unbind() {
    FindFragment target = this.target;
    // unbind() works only once: target is nulled before the fields are cleared, so a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftIv = null;
    target.titleText = null;
    target.convenientBanner = null;
    target.gRecyclerView = null;
    target.myStatebar = null;
    target.flowIndicator = null;

    // The base class clears its own bindings last, after this class's fields.
    super.unbind();
  }
}

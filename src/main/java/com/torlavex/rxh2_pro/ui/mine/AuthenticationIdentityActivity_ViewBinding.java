/*
 * Connects AuthenticationIdentityActivity's annotated fields to views found by id in its layout,
 * and sends clicks on five of them to the activity's onViewClicked. The constructor looks up each
 * required view, stores it in the target, and for clickable views also keeps the View in a field
 * of its own so unbind can detach the listener. unbind clears every target field and listener,
 * then the base binding; a second call throws.
 */
package com.torlavex.rxh2_pro.ui.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.BaseActivity_ViewBinding;

public class AuthenticationIdentityActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind; the null check in unbind relies on this to detect a repeat call.
   */
  private AuthenticationIdentityActivity target;

  /**
   * These five View fields hold the clickable views only so unbind can remove their click
   * listeners.
   */
  private View view2131689682;

  private View view2131690001;

  private View view2131689651;

  private View view2131689653;

  private View view2131689655;

  @UiThread
  public AuthenticationIdentityActivity_ViewBinding(AuthenticationIdentityActivity target) {
    // When only the activity is given, the window's decor view is the root, so the whole window is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationIdentityActivity_ViewBinding(final AuthenticationIdentityActivity target,
      View source) {
    // The superclass binding is set up before this class's own fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails if the id is not in the layout, and the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.title_left_iv, "field 'titleLeftIv' and method 'onViewClicked'");
    target.titleLeftIv = Utils.castView(view, R.id.title_left_iv, "field 'titleLeftIv'", ImageView.class);
    view2131689682 = view;
    // A DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not
    // run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and type-checked in a single call and are not kept
    // here, since there is no listener to remove.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right_tv, "field 'titleRightTv' and method 'onViewClicked'");
    target.titleRightTv = Utils.castView(view, R.id.title_right_tv, "field 'titleRightTv'", TextView.class);
    view2131690001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.identity_front_layout, "field 'identityFrontLayout' and method 'onViewClicked'");
    target.identityFrontLayout = Utils.castView(view, R.id.identity_front_layout, "field 'identityFrontLayout'", LinearLayout.class);
    view2131689651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.identity_verso_layout, "field 'identityVersoLayout' and method 'onViewClicked'");
    target.identityVersoLayout = Utils.castView(view, R.id.identity_verso_layout, "field 'identityVersoLayout'", LinearLayout.class);
    view2131689653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.realnameTv = Utils.findRequiredViewAsType(source, R.id.realname_tv, "field 'realnameTv'", TextView.class);
    target.identityNumberTv = Utils.findRequiredViewAsType(source, R.id.identity_number_tv, "field 'identityNumberTv'", TextView.class);
    target.myAddressTv = Utils.findRequiredViewAsType(source, R.id.my_address_tv, "field 'myAddressTv'", TextView.class);
    target.validityTv = Utils.findRequiredViewAsType(source, R.id.validity_tv, "field 'validityTv'", TextView.class);
    target.identityFront = Utils.findRequiredViewAsType(source, R.id.identity_front, "field 'identityFront'", ImageView.class);
    target.identityVerso = Utils.findRequiredViewAsType(source, R.id.identity_verso, "field 'identityVerso'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.holdidcardurl_iv, "field 'holdidcardurlIv' and method 'onViewClicked'");
    target.holdidcardurlIv = Utils.castView(view, R.id.holdidcardurl_iv, "field 'holdidcardurlIv'", ImageView.class);
    view2131689655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AuthenticationIdentityActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftIv = null;
    target.titleText = null;
    target.titleRightTv = null;
    target.identityFrontLayout = null;
    target.identityVersoLayout = null;
    target.realnameTv = null;
    target.identityNumberTv = null;
    target.myAddressTv = null;
    target.validityTv = null;
    target.identityFront = null;
    target.identityVerso = null;
    target.holdidcardurlIv = null;

    // Removing each listener drops the view's reference to the target through the anonymous
    // listener.
    view2131689682.setOnClickListener(null);
    view2131689682 = null;
    view2131690001.setOnClickListener(null);
    view2131690001 = null;
    view2131689651.setOnClickListener(null);
    view2131689651 = null;
    view2131689653.setOnClickListener(null);
    view2131689653 = null;
    view2131689655.setOnClickListener(null);
    view2131689655 = null;

    // The base bindings are cleared last, after this class's own.
    super.unbind();
  }
}

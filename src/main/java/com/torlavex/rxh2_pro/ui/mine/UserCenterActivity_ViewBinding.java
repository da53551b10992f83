/*
 * Binds UserCenterActivity's header, avatar image, avatar-change row and the user name and phone
 * texts found under a source view, and routes back-icon and avatar-row clicks to onViewClicked.
 * Every lookup is required, so construction fails if an id is missing or holds another widget
 * type. unbind() may run once; it nulls seven fields and two listeners before the base unbind.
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

/**
 * Binds UserCenterActivity's views and click handlers; unbind() releases them.
 */
public class UserCenterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UserCenterActivity target;

  private View viewTitleLeftIv;

  /**
   * Saved so unbind() can detach the avatar row's listener.
   */
  private View viewLayoutChangeAvatar;

  @UiThread
  public UserCenterActivity_ViewBinding(UserCenterActivity target) {
    // Looks the views up under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCenterActivity_ViewBinding(final UserCenterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_left_iv, "field 'titleLeftIv' and method 'onViewClicked'");
    target.titleLeftIv = Utils.castView(view, R.id.title_left_iv, "field 'titleLeftIv'", ImageView.class);
    viewTitleLeftIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // The right-hand title text is bound only as a field; no click is wired to it here.
    target.titleRightTv = Utils.findRequiredViewAsType(source, R.id.title_right_tv, "field 'titleRightTv'", TextView.class);
    // The avatar image takes no clicks itself; taps are wired on layoutChangeAvatar instead.
    target.ivImageHead = Utils.findRequiredViewAsType(source, R.id.iv_image_head, "field 'ivImageHead'", ImageView.class);
    // Bound as a LinearLayout and as a click target, so the view at this id must be a LinearLayout
    // or a subclass.
    view = Utils.findRequiredView(source, R.id.layout_change_avatar, "field 'layoutChangeAvatar' and method 'onViewClicked'");
    target.layoutChangeAvatar = Utils.castView(view, R.id.layout_change_avatar, "field 'layoutChangeAvatar'", LinearLayout.class);
    viewLayoutChangeAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    UserCenterActivity target = this.target;
    // Calling unbind() twice throws here rather than touching already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftIv = null;
    target.titleText = null;
    target.titleRightTv = null;
    target.ivImageHead = null;
    target.layoutChangeAvatar = null;
    target.tvUserName = null;
    target.tvUserPhone = null;

    // Detaching the listeners drops the anonymous classes' references to the activity.
    viewTitleLeftIv.setOnClickListener(null);
    viewTitleLeftIv = null;
    viewLayoutChangeAvatar.setOnClickListener(null);
    viewLayoutChangeAvatar = null;

    super.unbind();
  }
}

/*
 * Binds MySettingActivity's rows, labels and icons. Clicks from ten views plus the back icon all
 * go to a single onViewClicked, which receives the tapped view. Each clickable view is found once,
 * cast to its field type and stored twice: in the activity's field and in a view reference here.
 * unbind() first nulls all sixteen activity fields, then uses those references to remove the
 * eleven listeners. When a row is added or removed, the constructor, the fields and both lists in
 * unbind() must be changed together.
 */
package com.torlavex.rxh2_pro.ui.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.BaseActivity_ViewBinding;

/**
 * Binds MySettingActivity's views and click handlers; unbind() releases them.
 */
public class MySettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set by the constructor. Once unbind() sets it to null, the binding counts as released.
   */
  private MySettingActivity target;

  /**
   * There is one saved reference per clickable view. Each is used only by unbind(), to detach its
   * listener after the matching activity field has been nulled.
   */
  private View viewTitleLeftIv;

  /**
   * settingRl8 is a RelativeLayout. Every other clickable view except logoutTv and the back icon
   * is a LinearLayout.
   */
  private View viewSettingRl8;

  private View viewMsgNotificationLayout;

  private View viewHandPasswordLayout;

  private View viewPasswordSetLayout;

  private View viewAboutUsLayout;

  private View viewLogoutTv;

  private View viewHintcardLayout;

  private View viewMarkMeLayout;

  private View viewClearCacheLayout;

  private View viewSuggestTicklingLayout;

  /**
   * Looks the views up under the decor view, so the layout must already be set when this runs.
   */
  @UiThread
  public MySettingActivity_ViewBinding(MySettingActivity target) {
    // Looks the views up under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySettingActivity_ViewBinding(final MySettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing view throws here, with a message naming both the field and the method. The layout
    // must contain every id used below.
    view = Utils.findRequiredView(source, R.id.title_left_iv, "field 'titleLeftIv' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView.
    target.titleLeftIv = Utils.castView(view, R.id.title_left_iv, "field 'titleLeftIv'", ImageView.class);
    viewTitleLeftIv = view;
    // All eleven listeners call the same onViewClicked with the tapped view, and the activity has
    // to tell them apart from that view. The debouncing drops taps until its posted reset runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // titleText takes no clicks, so it is bound directly as a TextView and gets no saved
    // reference.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // Bound as a RelativeLayout, unlike the LinearLayout rows below. Changing its type in the
    // layout makes this cast throw.
    view = Utils.findRequiredView(source, R.id.setting_rl8, "field 'settingRl8' and method 'onViewClicked'");
    target.settingRl8 = Utils.castView(view, R.id.setting_rl8, "field 'settingRl8'", RelativeLayout.class);
    viewSettingRl8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvVersionState is display only and gets no listener.
    target.tvVersionState = Utils.findRequiredViewAsType(source, R.id.tv_version_state, "field 'tvVersionState'", TextView.class);
    // The row and its icon are separate views. The listener sits on msg_notification_layout, while
    // msgNotificationIv further down is only bound.
    view = Utils.findRequiredView(source, R.id.msg_notification_layout, "field 'msgNotificationLayout' and method 'onViewClicked'");
    target.msgNotificationLayout = Utils.castView(view, R.id.msg_notification_layout, "field 'msgNotificationLayout'", LinearLayout.class);
    viewMsgNotificationLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // In the same way, the listener sits on hand_password_layout, and handPasswordIv is only
    // bound.
    view = Utils.findRequiredView(source, R.id.hand_password_layout, "field 'handPasswordLayout' and method 'onViewClicked'");
    target.handPasswordLayout = Utils.castView(view, R.id.hand_password_layout, "field 'handPasswordLayout'", LinearLayout.class);
    viewHandPasswordLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The rows from here on follow the same steps: find, cast, save the reference, attach the
    // listener.
    view = Utils.findRequiredView(source, R.id.password_set_layout, "field 'passwordSetLayout' and method 'onViewClicked'");
    target.passwordSetLayout = Utils.castView(view, R.id.password_set_layout, "field 'passwordSetLayout'", LinearLayout.class);
    viewPasswordSetLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Another clickable LinearLayout that goes to the same method.
    view = Utils.findRequiredView(source, R.id.about_us_layout, "field 'aboutUsLayout' and method 'onViewClicked'");
    target.aboutUsLayout = Utils.castView(view, R.id.about_us_layout, "field 'aboutUsLayout'", LinearLayout.class);
    viewAboutUsLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // logoutTv is a TextView, but it takes clicks the same way the layouts do.
    view = Utils.findRequiredView(source, R.id.logout_tv, "field 'logoutTv' and method 'onViewClicked'");
    target.logoutTv = Utils.castView(view, R.id.logout_tv, "field 'logoutTv'", TextView.class);
    viewLogoutTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two ImageViews are bound for display only; neither gets a listener here.
    target.msgNotificationIv = Utils.findRequiredViewAsType(source, R.id.msg_notification_iv, "field 'msgNotificationIv'", ImageView.class);
    target.handPasswordIv = Utils.findRequiredViewAsType(source, R.id.hand_password_iv, "field 'handPasswordIv'", ImageView.class);
    // A clickable LinearLayout, saved as viewHintcardLayout for unbind().
    view = Utils.findRequiredView(source, R.id.hintcard_layout, "field 'hintcardLayout' and method 'onViewClicked'");
    target.hintcardLayout = Utils.castView(view, R.id.hintcard_layout, "field 'hintcardLayout'", LinearLayout.class);
    viewHintcardLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A clickable LinearLayout, saved as viewMarkMeLayout for unbind().
    view = Utils.findRequiredView(source, R.id.mark_me_layout, "field 'markMeLayout' and method 'onViewClicked'");
    target.markMeLayout = Utils.castView(view, R.id.mark_me_layout, "field 'markMeLayout'", LinearLayout.class);
    viewMarkMeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A clickable LinearLayout, saved as viewClearCacheLayout for unbind().
    view = Utils.findRequiredView(source, R.id.clear_cache_layout, "field 'clearCacheLayout' and method 'onViewClicked'");
    target.clearCacheLayout = Utils.castView(view, R.id.clear_cache_layout, "field 'clearCacheLayout'", LinearLayout.class);
    viewClearCacheLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // cacheShowTv is display only and gets no listener.
    target.cacheShowTv = Utils.findRequiredViewAsType(source, R.id.cache_show_tv, "field 'cacheShowTv'", TextView.class);
    // The last clickable row; its listener is also the last one removed in unbind().
    view = Utils.findRequiredView(source, R.id.suggest_tickling_layout, "field 'suggestTicklingLayout' and method 'onViewClicked'");
    target.suggestTicklingLayout = Utils.castView(view, R.id.suggest_tickling_layout, "field 'suggestTicklingLayout'", LinearLayout.class);
    viewSuggestTicklingLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MySettingActivity target = this.target;
    // Only the first call passes; after it, target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing it before the fields marks the binding as spent.
    this.target = null;

    // All sixteen bound fields are nulled, display-only ones included, so the activity keeps no
    // view references after unbinding.
    target.titleLeftIv = null;
    target.titleText = null;
    target.settingRl8 = null;
    target.tvVersionState = null;
    target.msgNotificationLayout = null;
    target.handPasswordLayout = null;
    target.passwordSetLayout = null;
    target.aboutUsLayout = null;
    target.logoutTv = null;
    target.msgNotificationIv = null;
    target.handPasswordIv = null;
    target.hintcardLayout = null;
    target.markMeLayout = null;
    target.clearCacheLayout = null;
    target.cacheShowTv = null;
    target.suggestTicklingLayout = null;

    // Each saved reference was set in the constructor, which throws if any lookup fails. So none
    // of them is null here on a first unbind().
    viewTitleLeftIv.setOnClickListener(null);
    viewTitleLeftIv = null;
    viewSettingRl8.setOnClickListener(null);
    viewSettingRl8 = null;
    viewMsgNotificationLayout.setOnClickListener(null);
    viewMsgNotificationLayout = null;
    viewHandPasswordLayout.setOnClickListener(null);
    viewHandPasswordLayout = null;
    viewPasswordSetLayout.setOnClickListener(null);
    viewPasswordSetLayout = null;
    viewAboutUsLayout.setOnClickListener(null);
    viewAboutUsLayout = null;
    viewLogoutTv.setOnClickListener(null);
    viewLogoutTv = null;
    viewHintcardLayout.setOnClickListener(null);
    viewHintcardLayout = null;
    viewMarkMeLayout.setOnClickListener(null);
    viewMarkMeLayout = null;
    viewClearCacheLayout.setOnClickListener(null);
    viewClearCacheLayout = null;
    viewSuggestTicklingLayout.setOnClickListener(null);
    viewSuggestTicklingLayout = null;

    // The base class releases its own bindings last.
    super.unbind();
  }
}

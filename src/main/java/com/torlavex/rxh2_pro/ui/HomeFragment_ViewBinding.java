/*
 * Wires HomeFragment's views from an inflated layout. The constructor looks up each view by
 * resource id, casts it to the declared widget type and stores it in the fragment's fields. It
 * also attaches debounced click listeners, and each of them forwards to the fragment's single
 * onViewClicked. unbind reverses that work: it clears the fragment's view fields, detaches the six
 * listeners and then lets the base binding release its own bindings. The constructor must run
 * before the fragment reads any of these fields, and unbind works at most once per instance.
 */
package com.torlavex.rxh2_pro.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.BaseFragment_ViewBinding;
import com.torlavex.rxh2_pro.widget.FlowIndicator;

public class HomeFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Fragment receiving the bindings; unbind sets it to null, which is how a second unbind call
     * is detected and rejected.
     */
    private HomeFragment target;

    /**
     * Each view that holds a click listener is kept here as well as on the fragment, so unbind can
     * detach the listener; btUpMemberView has no fragment field at all.
     */
    private View layoutAutoRepayView;
    private View layoutQuickConsumeView;
    private View layoutMyPlanView;
    private View layoutMyShareView;
    private View layoutMsgView;
    private View btUpMemberView;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        // The base class binds with the same target and root before any home-screen view is looked
        // up.
        super(target, source);

        this.target = target;

        View view;
        // Each findRequired lookup throws IllegalStateException naming the quoted field if the id
        // is absent from the source layout, so a missing view fails here rather than as a later
        // null; the quoted text is used only in that message.
        target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
        // Clickable views are first found as plain View, so the same reference can be cast for the
        // fragment field and also kept for listener removal.
        view = Utils.findRequiredView(source, R.id.layout_auto_repay, "field 'layoutAutoRepay' and method 'onViewClicked'");
        target.layoutAutoRepay = Utils.castView(view, R.id.layout_auto_repay, "field 'layoutAutoRepay'", LinearLayout.class);
        layoutAutoRepayView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous click's
        // re-enable has run on the main thread, so a rapid double tap reaches onViewClicked once;
        // the listener passes the clicked view, which is all onViewClicked gets to tell the
        // sources apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_quick_consume, "field 'layoutQuickConsume' and method 'onViewClicked'");
        target.layoutQuickConsume = Utils.castView(view, R.id.layout_quick_consume, "field 'layoutQuickConsume'", LinearLayout.class);
        layoutQuickConsumeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_my_plan, "field 'layoutMyPlan' and method 'onViewClicked'");
        target.layoutMyPlan = Utils.castView(view, R.id.layout_my_plan, "field 'layoutMyPlan'", LinearLayout.class);
        layoutMyPlanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_my_share, "field 'layoutMyShare' and method 'onViewClicked'");
        target.layoutMyShare = Utils.castView(view, R.id.layout_my_share, "field 'layoutMyShare'", LinearLayout.class);
        layoutMyShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.vip1NameTv = Utils.findRequiredViewAsType(source, R.id.vip1_name_tv, "field 'vip1NameTv'", TextView.class);
        target.vip2NameTv = Utils.findRequiredViewAsType(source, R.id.vip2_name_tv, "field 'vip2NameTv'", TextView.class);
        target.vip3NameTv = Utils.findRequiredViewAsType(source, R.id.vip3_name_tv, "field 'vip3NameTv'", TextView.class);
        target.tvRevenue = Utils.findRequiredViewAsType(source, R.id.tv_revenue, "field 'tvRevenue'", TextView.class);
        target.tvTotalRevenue = Utils.findRequiredViewAsType(source, R.id.tv_total_revenue, "field 'tvTotalRevenue'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_msg, "field 'layoutMsg' and method 'onViewClicked'");
        // Unlike the other clickable containers this one is cast to FrameLayout; if the layout
        // element has any other type, castView throws.
        target.layoutMsg = Utils.castView(view, R.id.layout_msg, "field 'layoutMsg'", FrameLayout.class);
        layoutMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.showIsreadIv = Utils.findRequiredViewAsType(source, R.id.show_isread_iv, "field 'showIsreadIv'", ImageView.class);
        target.myStatebar = Utils.findRequiredViewAsType(source, R.id.my_statebar, "field 'myStatebar'", ImageView.class);
        target.flowIndicator = Utils.findRequiredViewAsType(source, R.id.flowIndicator, "field 'flowIndicator'", FlowIndicator.class);
        target.ivVipLevelBg = Utils.findRequiredViewAsType(source, R.id.iv_vip_level_bg, "field 'ivVipLevelBg'", ImageView.class);
        target.ivVipLevel = Utils.findRequiredViewAsType(source, R.id.iv_vip_level, "field 'ivVipLevel'", ImageView.class);
        target.ivLevel1 = Utils.findRequiredViewAsType(source, R.id.iv_level_1, "field 'ivLevel1'", ImageView.class);
        target.ivLevel2 = Utils.findRequiredViewAsType(source, R.id.iv_level_2, "field 'ivLevel2'", ImageView.class);
        target.ivLevel3 = Utils.findRequiredViewAsType(source, R.id.iv_level_3, "field 'ivLevel3'", ImageView.class);
        target.tvV1 = Utils.findRequiredViewAsType(source, R.id.tv_y_1, "field 'tvV1'", TextView.class);
        target.tvV2 = Utils.findRequiredViewAsType(source, R.id.tv_y_2, "field 'tvV2'", TextView.class);
        target.tvV3 = Utils.findRequiredViewAsType(source, R.id.tv_y_3, "field 'tvV3'", TextView.class);
        target.tvLevel1 = Utils.findRequiredViewAsType(source, R.id.tv_level_1, "field 'tvLevel1'", TextView.class);
        target.tvLevel2 = Utils.findRequiredViewAsType(source, R.id.tv_level_2, "field 'tvLevel2'", TextView.class);
        target.tvLevel3 = Utils.findRequiredViewAsType(source, R.id.tv_level_3, "field 'tvLevel3'", TextView.class);
        target.ivLOval = Utils.findRequiredViewAsType(source, R.id.iv_l_oval, "field 'ivLOval'", ImageView.class);
        target.ivLLine = Utils.findRequiredViewAsType(source, R.id.iv_l_line, "field 'ivLLine'", ImageView.class);
        target.ivCOval = Utils.findRequiredViewAsType(source, R.id.iv_c_oval, "field 'ivCOval'", ImageView.class);
        target.ivRLine = Utils.findRequiredViewAsType(source, R.id.iv_r_line, "field 'ivRLine'", ImageView.class);
        target.ivROval = Utils.findRequiredViewAsType(source, R.id.iv_r_oval, "field 'ivROval'", ImageView.class);

        // The upgrade button is bound only for its click; the description names just the method
        // because no fragment field receives this view.
        view = Utils.findRequiredView(source, R.id.bt_up_member, "method 'onViewClicked'");
        btUpMemberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears in a fixed order: detach the target first so a repeated call throws, null every view
     * field the constructor set, remove the six listeners, then hand off to the base class.
     */
    @Override
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.convenientBanner = null;
        target.layoutAutoRepay = null;
        target.layoutQuickConsume = null;
        target.layoutMyPlan = null;
        target.layoutMyShare = null;
        target.vip1NameTv = null;
        target.vip2NameTv = null;
        target.vip3NameTv = null;
        target.tvRevenue = null;
        target.tvTotalRevenue = null;
        target.layoutMsg = null;
        target.showIsreadIv = null;
        target.myStatebar = null;
        target.flowIndicator = null;
        target.ivVipLevelBg = null;
        target.ivVipLevel = null;
        target.ivLevel1 = null;
        target.ivLevel2 = null;
        target.ivLevel3 = null;
        target.tvV1 = null;
        target.tvV2 = null;
        target.tvV3 = null;
        target.tvLevel1 = null;
        target.tvLevel2 = null;
        target.tvLevel3 = null;
        target.ivLOval = null;
        target.ivLLine = null;
        target.ivCOval = null;
        target.ivRLine = null;
        target.ivROval = null;

        // Listeners are removed as well as references dropped, because each anonymous listener
        // captures the target, and a view still holding one would keep the fragment reachable.
        layoutAutoRepayView.setOnClickListener(null);
        layoutAutoRepayView = null;
        layoutQuickConsumeView.setOnClickListener(null);
        layoutQuickConsumeView = null;
        layoutMyPlanView.setOnClickListener(null);
        layoutMyPlanView = null;
        layoutMyShareView.setOnClickListener(null);
        layoutMyShareView = null;
        layoutMsgView.setOnClickListener(null);
        layoutMsgView = null;
        btUpMemberView.setOnClickListener(null);
        btUpMemberView = null;

        // Called last, so the base bindings are cleared after this class's own, the reverse of the
        // constructor's order.
        super.unbind();
    }
}

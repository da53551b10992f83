/*
 * Builds the home tab: the banner, feature entries, profit figures, membership ladder and
 * unread-message dot. Every HTTP result comes back through onNext, told apart by its httpcode
 * constant. initData fetches the banner and red-packet status once. getHomeData re-fetches
 * membership, profit and messages each time the tab becomes visible, through onResume or
 * onHiddenChanged. Membership results also update the shared UserInfoBean singleton.
 */
package com.torlavex.rxh2_pro.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.BaseFragment;
import com.torlavex.rxh2_pro.dialog.RedPacketDialog;
import com.torlavex.rxh2_pro.http.HttpApi;
import com.torlavex.rxh2_pro.http.HttpMethods;
import com.torlavex.rxh2_pro.jump.JumpReality;
import com.torlavex.rxh2_pro.model.BannerBean;
import com.torlavex.rxh2_pro.model.MessageBean;
import com.torlavex.rxh2_pro.model.MessageResponseBean;
import com.torlavex.rxh2_pro.model.MyProfitBean;
import com.torlavex.rxh2_pro.model.RedReceiveStatusBean;
import com.torlavex.rxh2_pro.model.UserInfoBean;
import com.torlavex.rxh2_pro.model.VipBean;
import com.torlavex.rxh2_pro.ui.cash.CardListActivity;
import com.torlavex.rxh2_pro.ui.home.AutoRepayListActivity;
import com.torlavex.rxh2_pro.ui.home.MessageCenterActivity;
import com.torlavex.rxh2_pro.ui.home.MyPlanActivity;
import com.torlavex.rxh2_pro.ui.home.MyShareActivity;
import com.torlavex.rxh2_pro.ui.mine.MyMemberActivity;
import com.torlavex.rxh2_pro.utils.DisplayUtil;
import com.torlavex.rxh2_pro.utils.GlideUtil;
import com.torlavex.rxh2_pro.widget.FlowIndicator;
import com.net.framework.help.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：banner、功能入口、收益、会员等级、消息未读提示和红包
 */
public class HomeFragment extends BaseFragment {

    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.layout_auto_repay)
    LinearLayout layoutAutoRepay;
    @BindView(R.id.layout_quick_consume)
    LinearLayout layoutQuickConsume;
    @BindView(R.id.layout_my_plan)
    LinearLayout layoutMyPlan;
    @BindView(R.id.layout_my_share)
    LinearLayout layoutMyShare;
    @BindView(R.id.vip1_name_tv)
    TextView vip1NameTv;
    @BindView(R.id.vip2_name_tv)
    TextView vip2NameTv;
    @BindView(R.id.vip3_name_tv)
    TextView vip3NameTv;
    @BindView(R.id.tv_revenue)
    TextView tvRevenue;
    @BindView(R.id.tv_total_revenue)
    TextView tvTotalRevenue;
    @BindView(R.id.layout_msg)
    FrameLayout layoutMsg;
    @BindView(R.id.show_isread_iv)
    ImageView showIsreadIv;
    @BindView(R.id.my_statebar)
    ImageView myStatebar;
    @BindView(R.id.flowIndicator)
    FlowIndicator flowIndicator;
    @BindView(R.id.iv_vip_level_bg)
    ImageView ivVipLevelBg;
    @BindView(R.id.iv_vip_level)
    ImageView ivVipLevel;
    @BindView(R.id.iv_level_1)
    ImageView ivLevel1;
    @BindView(R.id.iv_level_2)
    ImageView ivLevel2;
    @BindView(R.id.iv_level_3)
    ImageView ivLevel3;
    /**
     * tv_y_1 to tv_y_3 are the per-slot opened or not-opened labels that setVipData sets.
     */
    @BindView(R.id.tv_y_1)
    TextView tvV1;
    @BindView(R.id.tv_y_2)
    TextView tvV2;
    @BindView(R.id.tv_y_3)
    TextView tvV3;
    @BindView(R.id.tv_level_1)
    TextView tvLevel1;
    @BindView(R.id.tv_level_2)
    TextView tvLevel2;
    @BindView(R.id.tv_level_3)
    TextView tvLevel3;
    @BindView(R.id.iv_l_oval)
    ImageView ivLOval;
    @BindView(R.id.iv_l_line)
    ImageView ivLLine;
    @BindView(R.id.iv_c_oval)
    ImageView ivCOval;
    @BindView(R.id.iv_r_line)
    ImageView ivRLine;
    @BindView(R.id.iv_r_oval)
    ImageView ivROval;

    /**
     * Image URLs in the same order as banList, so one banner position indexes both lists.
     */
    private List<String> bannerImages = new ArrayList<>();
    /**
     * Last banner response; the click listener reads bannerUrl from it by page position.
     */
    private List<BannerBean> banList;

    /**
     * Creates the fragment with an empty arguments Bundle, since it takes no parameters.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        super.initView();
        //  设置状态栏高度
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) myStatebar.getLayoutParams();
        // The cast assumes the status-bar placeholder sits in a LinearLayout. Its height is
        // written into the view's existing LayoutParams so the placeholder takes the system status
        // bar height.
        params.height = DisplayUtil.getStatusBarHeight(mContext);
        myStatebar.setBackgroundColor(getResources().getColor(R.color.title_bg));
    }

    @Override
    protected void initData() {
        super.initData();
        // Both requests pass this fragment as the callback, so their results arrive in onNext
        // keyed by httpcode. They run once per initData rather than on every return to the tab.
        HttpMethods.getInstance().banner_list(mContext, getComp(), this);
        //是否有待领取的红包
        HttpMethods.getInstance().getRedReceiveStatus(mContext, getComp(), this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, so figures changed on other screens show when the user comes
        // back.
        getHomeData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fragments switched by hide and show get no onResume, so becoming visible again triggers
        // the same refresh here.
        if (!hidden) {
            getHomeData();
        }
    }

    //会员等级、收益、消息未读状态，回到首页时刷新
    private void getHomeData() {
        HttpMethods.getInstance().user_viplist(mContext, getComp(), this);
        HttpMethods.getInstance().user_myprofit(mContext, getComp(), this);
        HttpMethods.getInstance().userMessage_list(mContext, getComp(), this, "1");
    }

    @OnClick({R.id.layout_auto_repay, R.id.layout_quick_consume, R.id.layout_my_plan, R.id.layout_my_share,
            R.id.layout_msg, R.id.bt_up_member})
    public void onViewClicked(View view) {
        // bt_up_member has no field and is bound only through the OnClick annotation; ids not
        // listed do nothing.
        switch (view.getId()) {
            case R.id.layout_auto_repay:    //智能还款
                startActivity(AutoRepayListActivity.class);
                break;
            case R.id.layout_quick_consume: //极速收款
                startActivity(CardListActivity.class);
                break;
            case R.id.layout_my_plan:       //我的计划
                startActivity(MyPlanActivity.class);
                break;
            case R.id.layout_my_share:      //我的分享
                startActivity(MyShareActivity.class);
                break;
            case R.id.layout_msg:           //消息中心
                startActivity(MessageCenterActivity.class);
                break;
            case R.id.bt_up_member:         //升级会员
                startActivity(MyMemberActivity.class);
                break;
        }
    }

    @Override
    public void onNext(Object o, int httpcode) {
        super.onNext(o, httpcode);
        // Null or empty-string results are dropped before any cast. This lets each case below cast
        // o to the type its request returns.
        if (o == null || o.equals("")) {
            return;
        }
        switch (httpcode) {
            case HttpApi.HTTP_BANNER_LIST:
                banList = (List<BannerBean>) o;
                // Cleared first so a repeated response replaces the image list rather than
                // appending to it; the list is then rebuilt with one URL per BannerBean, in order.
                bannerImages.clear();
                for (int i = 0; i < banList.size(); i++) {
                    bannerImages.add(banList.get(i).getImgUrl());
                }
                setBanner(bannerImages);
                break;
            case HttpApi.HTTP_USER_VIPLIST:
                List<VipBean> vipList = (List<VipBean>) o;
                //“我的”页面读取这份等级列表
                UserInfoBean.getInstance().setVipList(vipList);
                setVipData(vipList);
                break;
            case HttpApi.HTTP_USER_MYPROFIT:
                MyProfitBean myProfitBean = (MyProfitBean) o;
                // Shown as the server sent them, with no number formatting.
                tvRevenue.setText(myProfitBean.getYesterdayShare());
                tvTotalRevenue.setText(myProfitBean.getAllShare());
                break;
            case HttpApi.HTTP_USERMESSAGE_LIST:
                // hasUnread can only turn true, so one unread message anywhere in the page shows
                // the dot; an empty page hides it.
                boolean hasUnread = false;
                for (MessageBean messageBean : ((MessageResponseBean) o).getData()) {
                    // isRead 为 1 表示未读
                    if (messageBean.getIsRead() == 1) {
                        hasUnread = true;
                    }
                }
                showIsreadIv.setVisibility(hasUnread ? View.VISIBLE : View.GONE);
                break;
            // Only a status of "0" opens the red-packet screen. Any other status, or null, does
            // nothing, because "0".equals tolerates null.
            case HttpApi.HTTP_REDRECEIVE_STATUS:
                // 领取状态 "0" 表示有红包等待领取
                if ("0".equals(((RedReceiveStatusBean) o).getRedReceiveStatus())) {
                    startActivity(RedPacketDialog.class);
                }
                break;
        }
    }

    /**
     * 当前等级取最后一个 isMine==0 的等级（默认 0），与“我的”页面一致
     */
    private void setVipData(List<VipBean> vipList) {
        // Example: entries with grade 0 and isMine 0, grade 1 and isMine 0, and grade 2 and isMine
        // 1 give level 1. With no isMine 0 entry, level stays 0.
        int level = 0;
        for (VipBean vipBean : vipList) {
            if (vipBean.getIsMine() == 0) {
                level = vipBean.getGrade();
            }
        }
        // The computed level is saved to the shared UserInfoBean, so later readers see the same
        // level as this screen.
        UserInfoBean.getInstance().setVipLevel(level);

        // Picks the badge background and icon for the level. A level outside 0 to 3 matches no
        // branch and leaves the images as they were.
        if (level == 0) {
            ivVipLevelBg.setImageResource(R.drawable.my_vip_ty_bg);
            ivVipLevel.setImageResource(R.drawable.ic_my_vip_ty);
        } else if (level == 1) {
            ivVipLevelBg.setImageResource(R.drawable.my_vip_zs_bg);
            ivVipLevel.setImageResource(R.drawable.ic_my_vip_zs);
        } else if (level == 2) {
            ivVipLevelBg.setImageResource(R.drawable.my_vip_hg_bg);
            ivVipLevel.setImageResource(R.drawable.ic_my_vip_hj);
        } else if (level == 3) {
            ivVipLevelBg.setImageResource(R.drawable.my_vip_dl_bg);
            ivVipLevel.setImageResource(R.drawable.ic_my_vip_dl);
        }

        // 阶梯上的 1~3 级：名称、开通状态，已达到的等级高亮
        TextView[] nameTvs = {vip1NameTv, vip2NameTv, vip3NameTv};
        TextView[] stateTvs = {tvV1, tvV2, tvV3};
        TextView[] levelTvs = {tvLevel1, tvLevel2, tvLevel3};
        // Ladder slots hold grades 1 to 3 at index grade-1. Grade 0 and any other grade have no
        // slot and are skipped, and a slot with no matching entry keeps its old text.
        for (VipBean vipBean : vipList) {
            int grade = vipBean.getGrade();
            if (grade >= 1 && grade <= 3) {
                nameTvs[grade - 1].setText(vipBean.getName());
            }
        }
        // Slot i holds grade i+1, so it counts as opened when i < level. Example: level 2 marks
        // slots 0 and 1 as opened in blue and slot 2 as not opened in gray.
        for (int i = 0; i < 3; i++) {
            int color = getResources().getColor(i < level ? R.color.text_blue : R.color.gray);
            stateTvs[i].setText(i < level ? "已开通" : "未开通");
            stateTvs[i].setTextColor(color);
            levelTvs[i].setTextColor(color);
        }
        // Ovals mark grades 1, 2 and 3 as reached. Each connecting line turns blue once the grade
        // at its right end is reached, so level 2 lights only the left line.
        ivLOval.setImageResource(level >= 1 ? R.drawable.icon_select : R.drawable.icon_noselect);
        ivCOval.setImageResource(level >= 2 ? R.drawable.icon_select : R.drawable.icon_noselect);
        ivROval.setImageResource(level >= 3 ? R.drawable.icon_select : R.drawable.icon_noselect);
        ivLLine.setBackgroundColor(getResources().getColor(level >= 2 ? R.color.text_blue : R.color.gray));
        ivRLine.setBackgroundColor(getResources().getColor(level >= 3 ? R.color.text_blue : R.color.gray));
    }

    /**
     * The indicator count is set to the page count, so the index from onPageSelected stays within
     * it.
     */
    public void setBanner(final List<String> bannerImages) {
        //设置指示器数量
        flowIndicator.setCount(bannerImages.size());
        // NetworkImageHolderView creates one page per URL in bannerImages. The library's own dots
        // are hidden in favour of flowIndicator, and auto-turning starts with a 5000 ms interval
        // each time setBanner runs.
        convenientBanner.setPages(
                new CBViewHolderCreator<NetworkImageHolderView>() {
                    @Override
                    public NetworkImageHolderView createHolder() {
                        return new NetworkImageHolderView();
                    }
                }, bannerImages)
                .setPointViewVisible(false)
                .setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        if (flowIndicator != null) {
                            // The modulo maps the page position into 0 to count-1; with 3 images,
                            // position 4 selects indicator 1.
                            flowIndicator.setSeletion(position % bannerImages.size());
                        }
                    }
                })
                .setOnItemClickListener(new OnItemClickListener() {
                    // position indexes banList directly because bannerImages was built from
                    // banList in the same order. A blank bannerUrl is ignored, so such a banner
                    // does nothing when tapped.
                    @Override
                    public void onItemClick(int position) {
                        //打开banner链接
                        String bannerUrl = banList.get(position).getBannerUrl();
                        if (!StringUtils.isBlank(bannerUrl)) {
                            JumpReality.jumpAppWeb(mContext, bannerUrl);
                        }
                    }
                })
                .startTurning(5000);
    }

    /**
     * Inner holder, one per page: createView builds a centre-cropped ImageView, and UpdateUI loads
     * that page's URL into it through GlideUtil.
     */
    class NetworkImageHolderView implements com.bigkoo.convenientbanner.holder.Holder<String> {
        /**
         * Set in createView, so UpdateUI must run after createView on the same holder.
         */
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            GlideUtil.loadBannerImg(imageView, data);
        }
    }
}

/*
 * Builds the discover screen, which has a fixed grid of eight shortcut tiles and a server-fed
 * image banner with its own page indicator. initView fills the tile list locally and wires the
 * grid's click handler, which picks a destination from each tile's drawable id and opens either an
 * activity or an in-app web page. initData asks HttpMethods for the banner list with this fragment
 * as the callback. onNext copies each banner's image URL into bannerImages and calls setBanner,
 * which configures ConvenientBanner and FlowIndicator. banList and bannerImages share positions,
 * so the click handler and the image holder both index them by banner position.
 */
package com.torlavex.rxh2_pro.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlavex.rxh2_pro.http.HttpApi;
import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.BaseFragment;
import com.torlavex.rxh2_pro.http.HttpMethods;
import com.torlavex.rxh2_pro.jump.JumpReality;
import com.torlavex.rxh2_pro.model.BannerBean;
import com.torlavex.rxh2_pro.model.FindItemBean;
import com.torlavex.rxh2_pro.model.UserInfoBean;
import com.torlavex.rxh2_pro.ui.adapter.FindItemAdapter;
import com.torlavex.rxh2_pro.ui.find.BankServerActivity;
import com.torlavex.rxh2_pro.ui.find.ContentInfoActivity;
import com.torlavex.rxh2_pro.ui.find.CreditCardApplyActivity;
import com.torlavex.rxh2_pro.ui.home.MessageCenterActivity;
import com.torlavex.rxh2_pro.utils.DisplayUtil;
import com.torlavex.rxh2_pro.utils.GlideUtil;
import com.torlavex.rxh2_pro.widget.FlowIndicator;
import com.torlavex.rxh2_pro.widget.MyItemDecoration;
import com.net.framework.help.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现界面
 */

public class FindFragment extends BaseFragment {


    @BindView(R.id.title_left_iv)
    ImageView titleLeftIv;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.g_recyclerView)
    RecyclerView gRecyclerView;
    @BindView(R.id.my_statebar)
    ImageView myStatebar;
    @BindView(R.id.flowIndicator)
    FlowIndicator flowIndicator;

    private FindItemAdapter findItemAdapter;
    /**
     * initItemDta appends to this list without clearing it, so each extra call would add another
     * eight tiles.
     */
    private List<FindItemBean> findItemBeanList = new ArrayList<>();

    /**
     * The order of the adds sets the order in the three-column grid, so eight tiles give rows of
     * 3, 3 and 2. Each tile's drawable id also acts as its key in the click switch in initView, so
     * a new tile needs its own drawable and a matching case.
     */
    private void initItemDta() {
        FindItemBean findItemBean_xt = new FindItemBean();
        findItemBean_xt.setName("系统公告");
        findItemBean_xt.setSrc(R.drawable.ic_announcement);

        FindItemBean findItemBean_zixun = new FindItemBean();
        findItemBean_zixun.setName("资讯");
        findItemBean_zixun.setSrc(R.drawable.ic_zixun);

        FindItemBean findItemBean_act = new FindItemBean();
        findItemBean_act.setName("活动中心");
        findItemBean_act.setSrc(R.drawable.ic_acttivity);

        FindItemBean findItemBean_clite = new FindItemBean();
        findItemBean_clite.setName("信用卡申请");
        findItemBean_clite.setSrc(R.drawable.ic_covenant_lite);

        FindItemBean findItemBean_dk = new FindItemBean();
        findItemBean_dk.setName("贷款申请");
        findItemBean_dk.setSrc(R.drawable.ic_daikuan);

        FindItemBean findItemBean_zx = new FindItemBean();
        findItemBean_zx.setName("征信查询");
        findItemBean_zx.setSrc(R.drawable.ic_zhenxin);

        FindItemBean findItemBean_fuwu = new FindItemBean();
        findItemBean_fuwu.setName("银行服务");
        findItemBean_fuwu.setSrc(R.drawable.ic_bank_server);

        FindItemBean findItemBean_bz = new FindItemBean();
        findItemBean_bz.setName("帮助中心");
        findItemBean_bz.setSrc(R.drawable.ic_help);

        findItemBeanList.add(findItemBean_xt);
        findItemBeanList.add(findItemBean_zixun);
        findItemBeanList.add(findItemBean_act);
        findItemBeanList.add(findItemBean_clite);
        findItemBeanList.add(findItemBean_dk);
        findItemBeanList.add(findItemBean_zx);
        findItemBeanList.add(findItemBean_fuwu);
        findItemBeanList.add(findItemBean_bz);
    }

    public static FindFragment newInstance() {

        Bundle args = new Bundle();

        FindFragment fragment = new FindFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    protected void initView() {
        super.initView();

        //初始化标题
        titleText.setText("发现");
        titleLeftIv.setVisibility(View.INVISIBLE);

        //  设置状态栏高度
        setStateBarHight();

        initItemDta();

        //  设置适配器
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        gRecyclerView.setLayoutManager(layoutManager);
        gRecyclerView.addItemDecoration(new MyItemDecoration());
        findItemAdapter = new FindItemAdapter();
        gRecyclerView.setAdapter(findItemAdapter);
        // The tile list is already complete here because initItemDta ran above, so the grid is
        // shown in full without any network call.
        findItemAdapter.setNewData(findItemBeanList);
        findItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FindItemBean findItemBean = (FindItemBean) adapter.getItem(position);
                // Destinations are chosen by the tile's icon id rather than its position or name,
                // so two tiles sharing an icon would lead to the same place.
                switch (findItemBean.getSrc()){
                    case R.drawable.ic_announcement:
                       startActivity(MessageCenterActivity.class);
                        break;
                    case R.drawable.ic_zixun:
                        startActivity(ContentInfoActivity.class);
                        break;
                    case R.drawable.ic_acttivity:
                        // The template carries a "$" placeholder, and replace swaps every "$" for
                        // the current user id; with one "$" and user id 42, the link carries 42 at
                        // that spot.
                        String invitedBindCardUrl = HttpApi.URL_INVITEDBINDCARD;
                        invitedBindCardUrl = invitedBindCardUrl.replace("$", UserInfoBean.getInstance().getUserId() + "");

                        JumpReality.jumpAppWeb(mContext
                                , invitedBindCardUrl);
                        break;
                    case R.drawable.ic_covenant_lite:
                        startActivity(CreditCardApplyActivity.class);
                        break;
                    case R.drawable.ic_daikuan:
                        JumpReality.jumpAppWeb(mContext
                                ,HttpApi.URL_LOANSSHOP);

                        break;
                    case R.drawable.ic_zhenxin:
                        JumpReality.jumpAppWeb(mContext
                                ,HttpApi.URL_CREDITQUERY);

                        break;
                    case R.drawable.ic_bank_server:
                        startActivity(BankServerActivity.class);
                        break;
                    case R.drawable.ic_help:
                        JumpReality.jumpAppWeb(mContext
                                ,HttpApi.URL_INDEX);
                        break;

                }
            }
        });

    }

    /**
     * The cast requires my_statebar to sit inside a LinearLayout; the height written into its
     * params is the device status bar height from DisplayUtil.
     */
    private void setStateBarHight() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) myStatebar.getLayoutParams();
        params.height = DisplayUtil.getStatusBarHeight(mContext);
        myStatebar.setBackgroundColor(getResources().getColor(R.color.title_bg));
    }

    @Override
    protected void initData() {
        super.initData();
        //初始化banner
        getBannerList();
    }


    /**
     * The result arrives in onNext under HTTP_BANNER_LIST; the grid does not depend on it.
     */
    private void getBannerList() {
        HttpMethods.getInstance().banner_list(mContext
                , getComp(),this);
    }

    /**
     * Image URLs in the same order as banList; onNext clears and refills it, and the banner holder
     * reads from it by position.
     */
    private List<String> bannerImages = new ArrayList<>();
    /**
     * Null until the first banner response; the banner click handler reads it by the clicked
     * position.
     */
    private List<BannerBean> banList;


    /**
     * The indicator count is set to the image count, and the library's own page dots are hidden,
     * so FlowIndicator is the only position marker shown.
     */
    public void setBanner(final List<String> bannerImages) {
        //设置指示器数量
        flowIndicator.setCount(bannerImages.size());
        //加载数据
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
                            // The modulo keeps the index inside the image count; with 4 images,
                            // position 5 maps to indicator 1.
                            flowIndicator.setSeletion(position % bannerImages.size());
                        }
                    }
                })
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        //打开banner链接
                        String bannerUrl = banList.get(position).getBannerUrl().toString();

                        // Banners with a blank link are shown but do nothing when tapped.
                        if (!StringUtils.isBlank(bannerUrl)) {

                            JumpReality.jumpAppWeb(mContext
                                    , bannerUrl);
                        }

                    }
                })
                .startTurning(5000);

    }

    @Override
    public void onNext(Object o, int httpcode) {
        super.onNext(o, httpcode);
        switch (httpcode) {
            case HttpApi.HTTP_BANNER_LIST:
                if (o != null && !o.equals("")) {
                    // Each response replaces banList, and the loop below rebuilds bannerImages
                    // from it entry by entry.
                    banList = (List<BannerBean>) o;
                    // Clearing first stops a repeated response from stacking a second copy of the
                    // images behind the first.
                    bannerImages.clear();
                    for (int i = 0; i < banList.size(); i++) {
                        bannerImages.add(banList.get(i).getImgUrl());
                    }
                    setBanner(bannerImages);

                }
                break;
        }
    }


    /**
     * The banner uses one holder per page. createView makes a single centre-cropped ImageView, and
     * UpdateUI loads the URL at the given position from the fragment's bannerImages list through
     * GlideUtil.
     */
    class NetworkImageHolderView implements com.bigkoo.convenientbanner.holder.Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            GlideUtil.loadBannerImg(imageView, bannerImages.get(position));
        }
    }

}

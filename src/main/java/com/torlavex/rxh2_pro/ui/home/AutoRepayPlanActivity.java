/*
 * Shows one credit card's current repayment plan and lets the user stop it, see older plans, edit
 * the card, pick a merchant channel and start a new plan. The card comes in as an Intent extra.
 * initView fills the header, builds the bottom menu and the hidden password panel, and asks for
 * the channel list. onResume re-queries the plan detail each time the screen comes back. Each
 * request passes this activity as its receiver, and onNext branches on the HttpApi code to fill
 * the summary and list, store a channel or choose the next screen. Stopping a plan goes from the
 * menu to the password panel, then the encrypted stop request, then a fresh detail query.
 */
package com.torlavex.rxh2_pro.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.BaseActivity;
import com.torlavex.rxh2_pro.http.HttpApi;
import com.torlavex.rxh2_pro.http.HttpMethods;
import com.torlavex.rxh2_pro.jump.JumpReality;
import com.torlavex.rxh2_pro.manager.JumpManager;
import com.torlavex.rxh2_pro.model.CreditCardListBean;
import com.torlavex.rxh2_pro.model.CreditCardUrlBean;
import com.torlavex.rxh2_pro.model.MerchantAisleBean;
import com.torlavex.rxh2_pro.model.PlanCardPlanDetailBean;
import com.torlavex.rxh2_pro.model.PlanCardPlanDetailResponseBean;
import com.torlavex.rxh2_pro.model.PlanCardPlanTotalBean;
import com.torlavex.rxh2_pro.model.PowerBean;
import com.torlavex.rxh2_pro.model.UserInfoBean;
import com.torlavex.rxh2_pro.ui.mine.ChangePayPwd1Activity;
import com.torlavex.rxh2_pro.ui.mine.MyMemberActivity;
import com.torlavex.rxh2_pro.utils.FindBankInfoFromBankId;
import com.torlavex.rxh2_pro.utils.PopupWindowUtil;
import com.torlavex.rxh2_pro.utils.RSAUtil;
import com.githang.statusbar.StatusBarCompat;
import com.net.framework.help.utils.StringUtils;
import com.net.framework.help.utils.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 执行计划
 */

public class AutoRepayPlanActivity extends BaseActivity {
    @BindView(R.id.surplus_plan_num_tv)
    TextView surplusPlanNumTv;
    @BindView(R.id.already_poundage_tv)
    TextView alreadyPoundageTv;
    @BindView(R.id.already_repay_tv)
    TextView alreadyRepayTv;
    @BindView(R.id.plan_deploy_tv)
    TextView planDeployTv;
    @BindView(R.id.total_poundage_tv)
    TextView totalPoundageTv;
    @BindView(R.id.card_balance_tv)
    TextView cardBalanceTv;
    @BindView(R.id.plan_repay_money_tv)
    TextView planRepayMoneyTv;
    @BindView(R.id.plan_state_tv)
    TextView planStateTv;
    @BindView(R.id.layout_planing_show)
    LinearLayout layoutPlaningShow;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.creat_plan_bt)
    Button creatPlanBt;
    @BindView(R.id.bank_icon_iv)
    ImageView bankIconIv;
    @BindView(R.id.bank_name_tv)
    TextView bankNameTv;
    @BindView(R.id.title_left_iv)
    ImageView titleLeftIv;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_right_iv)
    ImageView titleRightIv;
    @BindView(R.id.nodata_tv)
    TextView nodataTv;
    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;
    @BindView(R.id.ll_select_store)
    LinearLayout llSelectStore;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;

    /**
     * The card this screen is about, read from the "CreditCardListBean" extra in initView; the
     * header and every request use its bank and card ids, so the extra has to be present.
     */
    private CreditCardListBean creditCardListBean;
    /**
     * Latest plan-detail reply; its plan part is kept separately below and stays null while no
     * detail reply with a plan has come in, which the stop-plan menu entry checks.
     */
    private PlanCardPlanDetailResponseBean planResponseBean;
    private PlanCardPlanTotalBean planCardTotalBean;
    private BaseQuickAdapter<PlanCardPlanDetailBean, BaseViewHolder> mAdapter;
    /**
     * Replaced by the reply's details list on each detail query; the adapter is rebuilt only when
     * that list is non-empty.
     */
    private List<PlanCardPlanDetailBean> planList = new ArrayList<>();
    private PopupWindow pw;
    private Animation animFadeIn;
    private Animation animFadeOut;
    /**
     * Added to fragment_container once in initView; afterwards only the container is shown or
     * hidden, never the fragment itself.
     */
    private InputPaymentDialogFragment inputPaymentDialogFragment;
    private FragmentTransaction transaction;
    /**
     * Copy of the plan state from the last detail reply; it stays 0 until a plan arrives, which
     * leaves the edit-card entry open.
     */
    private int currentState;
    /**
     * Channel used for the bind-card and create-plan steps; set from the channel list or from the
     * SelectStoreActivity result, and null until one of these arrives.
     */
    private MerchantAisleBean merchantAisleBean;
    /**
     * Set only in nullMerchantAisle and not cleared anywhere in this class, so once set the store
     * row stays blocked for this activity.
     */
    private boolean nullMerchantAisle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_autorepayplan;
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarCompat.setStatusBarColor(this, this.getResources().getColor(R.color.title_bg), true);
        creditCardListBean = (CreditCardListBean) getIntent().getSerializableExtra("CreditCardListBean");
        setPageDate();
        pw = PopupWindowUtil.getPlanControlPopupWindow(this, new PopupWindowUtil.PlanControlDoWhat() {
            @Override
            public void doone() {//暂停计划
                pw.dismiss();
                // Only a value of "0" leads on to the password panel; any other value opens
                // ChangePayPwd1Activity with pwdType 0 first.
                if (UserInfoBean.getInstance().getHavePayPassword().equals("0")) {
                    PopupWindowUtil.dissPw(pw);
                    // With no plan the user gets a toast; the panel opens only for states 1 and 2,
                    // and any other state just closes the menu.
                    if (planCardTotalBean == null) {
                        ToastUtil.makeShortText(mContext, R.string.current_not_refund_plan_text);
                    } else if (planCardTotalBean.getState() == 1 || planCardTotalBean.getState() == 2) {
                        showFragment();
                    }

                } else {
                    Intent in = new Intent();
                    in.putExtra("pwdType", 0);//设置支付密码
                    in.setClass(AutoRepayPlanActivity.this, ChangePayPwd1Activity.class);
                    startActivity(in);
                }
            }

            @Override
            public void dotwo() {//查看以前的计划
                pw.dismiss();
                Intent intent = new Intent();
                intent.putExtra("CreditCardListBean", creditCardListBean);
                intent.setClass(AutoRepayPlanActivity.this, CheckPreviousActivity.class);
                startActivity(intent);
            }

            @Override
            public void dothree() {//修改信用卡信息
                pw.dismiss();
                // States 1 and 2 are the pending and running plans in setTotalDate; card details
                // stay locked while either holds.
                if ((currentState == 1) || (currentState == 2)) {
                    ToastUtil.makeShortText(mContext, R.string.not_edit_card_info_text);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("CreditCardListBean", creditCardListBean);
                    intent.setClass(AutoRepayPlanActivity.this, EditVisaCardActivity.class);
                    startActivity(intent);
                }
            }
        });
        animFadeIn = AnimationUtils.loadAnimation(
                this.getApplicationContext(), R.anim.slide_in_from_bottom);
        animFadeOut = AnimationUtils.loadAnimation(
                this.getApplicationContext(), R.anim.slide_out_from_bottom);
        inputPaymentDialogFragment = InputPaymentDialogFragment.newInstance();
        // The panel is committed into the container straight away, so showFragment and
        // hindFragment only need to animate and toggle the container.
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_container, inputPaymentDialogFragment);
        transaction.commit();

        inputPaymentDialogFragment.setInterface(new InputPaymentDialogFragment.InputPayCallback() {
            @Override
            public void closePw() {
                hindFragment();
            }

            @Override
            public void forgetPwd() {
                Intent in = new Intent();
                in.putExtra("pwdType", 1);//重置支付密码
                in.setClass(AutoRepayPlanActivity.this, ChangePayPwd1Activity.class);
                startActivity(in);
            }

            @Override
            public void playPlan(String pwd) {
                // The stop request is sent before the panel hides; its reply comes back in onNext
                // under HTTP_PLAN_STOPPLAN.
                stopPlan(pwd);
                hindFragment();
            }
        });
        // The reply is handled in onNext under HTTP_AISLELIST and decides whether a channel is
        // chosen or creation is disabled.
        getAisleList();
    }

    /**
     * 获取商户通道列表
     *
     */
    private void getAisleList() {
        // Bank and card ids are sent as strings built by concatenation.
        HttpMethods.getInstance().aisleList(mContext, getComp(), this,
                creditCardListBean.getBankId() + "", creditCardListBean.getCardId() + "", false);
    }

    /**
     * 显示支付弹窗
     */
    private void showFragment() {
        fragmentContainer.startAnimation(animFadeIn);
        fragmentContainer.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏支付弹窗
     */
    private void hindFragment() {
        fragmentContainer.startAnimation(animFadeOut);
        fragmentContainer.setVisibility(View.GONE);
    }

    private void stopPlan(String pwd) {
        try {
            // The password is RSA-encrypted with a public key before sending. planCardTotalBean
            // must be set here, which holds because doone opens the panel only when it is
            // non-null.
            pwd = RSAUtil.encryptByPublicKey(pwd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpMethods.getInstance().plan_stopplan(mContext, getComp(), this
                , planCardTotalBean.getPlanId() + ""
                , creditCardListBean.getCardId() + "", pwd);
    }

    /**
     * 设置顶部信息
     */
    private void setPageDate() {
        // Bank name and icon come from a lookup on the bank id, and the title puts the last card
        // digits in brackets after the name, e.g. name(1234).
        titleText.setText(FindBankInfoFromBankId.FindBankInfo(creditCardListBean.getBankId()).getBankName() + "(" + creditCardListBean.getLastNumber() + ")");
        bankNameTv.setText(FindBankInfoFromBankId.FindBankInfo(creditCardListBean.getBankId()).getBankName());
        bankIconIv.setImageResource(FindBankInfoFromBankId.FindBankInfo(creditCardListBean.getBankId()).getBankIcon());
        titleRightIv.setImageResource(R.drawable.icon_more_three);
        titleRightIv.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-queried on every resume, so the summary is refreshed after coming back from any
        // screen this one opened.
        getCardPlanDetail();
    }

    /**
     * 查询计划详情
     */
    private void getCardPlanDetail() {
        HttpMethods.getInstance().plan_cardplandetail(mContext, getComp(), this, creditCardListBean.getCardId() + "");
    }

    /**
     * Leaves the create button gray and disabled and marks the flag that blocks the store row.
     */
    private void nullMerchantAisle() {
        nullMerchantAisle = true;
        tvStoreName.setText("");
        tvStoreName.setHint("暂无可用商户");
        creatPlanBt.setBackgroundResource(R.drawable.shape_gray_bg_6dp);
        creatPlanBt.setEnabled(false);
    }

    /**
     * 找一个可用的商户，没有则取第一个
     */
    private MerchantAisleBean getMerchantAisleBean(List<MerchantAisleBean> merchantAisleBeanList) {
        // Returns the first channel whose isSelect is 0; e.g. isSelect values 1, 0, 0 give the
        // second channel, and 1, 1 fall back to the first.
        for (MerchantAisleBean bean : merchantAisleBeanList) {
            if (bean.getIsSelect() == 0) {
                return bean;
            }
        }

        // The caller passes only non-empty lists, so get(0) always has an element here.
        return merchantAisleBeanList.get(0);
    }

    @Override
    public void onNext(Object o, int httpcode) {
        super.onNext(o, httpcode);
        switch (httpcode) {
            case HttpApi.HTTP_PLAN_CARDPLANDETAIL:   //查询计划详情

                // A null or empty-string reply means no plan information, which shows the no-data
                // text and hides the plan section.
                if (o != null && !o.equals("")) {
                    nodataTv.setVisibility(View.GONE);
                    planResponseBean = (PlanCardPlanDetailResponseBean) o;
                    planCardTotalBean = planResponseBean.getPlan();
                    // Summary and details are applied independently; an empty details list leaves
                    // the recycler showing what it showed before.
                    if (planCardTotalBean != null) {
                        setTotalDate();
                    }
                    planList = planResponseBean.getDetails();
                    if (planList != null && planList.size() > 0) {
                        SetAdapter();
                    }
                } else {
                    nodataTv.setVisibility(View.VISIBLE);
                    layoutPlaningShow.setVisibility(View.GONE);
                }
                break;
            case HttpApi.HTTP_PLAN_STOPPLAN: //暂停计划
                ToastUtil.makeShortText(mContext, R.string.plan_yet_termination_text);
                // Re-query so the summary and list show the stopped plan's new state.
                getCardPlanDetail();
                break;

            case HttpApi.HTTP_BINDCARD_AISLEBINDCARD: {//新增计划
                CreditCardUrlBean creditCardUrl = null;
                // A null or empty reply counts as no extra step and falls through to the create
                // page below.
                if (o == null || o.equals("")) {
                    creditCardUrl = null;
                } else {
                    creditCardUrl = (CreditCardUrlBean) o;
                }

                // The reply type picks the next step: "pageUrl" opens the page in
                // LoadCardUrlHtmlActivity, "url" opens a web page, "sendCode" opens SMS code entry
                // with the whole reply. A known type with a blank address or a null extra does
                // nothing.
                if (creditCardUrl != null && creditCardUrl.getType() != null
                        && creditCardUrl.getType().equals("pageUrl")) {
                    if (!StringUtils.isBlank(creditCardUrl.getPageUrl())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("con_Key", creditCardUrl.getPageUrl());
                        JumpManager.getInstance().jumpFromTo(this, LoadCardUrlHtmlActivity.class, bundle);
                    }
                } else if (creditCardUrl != null && creditCardUrl.getType() != null
                        && creditCardUrl.getType().equals("url")) {
                    if (!StringUtils.isBlank(creditCardUrl.getUrl())) {
                        JumpReality.jumpWeb(mContext, creditCardUrl.getUrl());
                    }
                } else if (creditCardUrl != null && creditCardUrl.getType() != null
                        && creditCardUrl.getType().equals("sendCode")) {
                    //跳转验证码
                    if (creditCardUrl.getExtra() != null) {
                        Intent intent = new Intent();
                        intent.putExtra("extra_key", creditCardUrl);
                        intent.setClass(this, InputSmsCodeActivity.class);
                        startActivity(intent);
                    }
                } else {
                    // Any other type, or no reply at all, goes straight to the plan creation page.
                    jumpCreatAutoPlanActivity();
                }
            }
            break;

            case HttpApi.HTTP_USER_USERPOWER:   //判断是不是超级会员
                // A missing power list is let through to the bind-card request, the same as a
                // super member.
                if (o == null || o.equals("")) {
                    toCreatPlan();
                } else {
                    List<PowerBean> powerList = (List<PowerBean>) o;
                    boolean isSuperMember = getPower(powerList);
                    if (isSuperMember) {
                        toCreatPlan();
                    } else {
                        //充值超级会员
                        startActivity(MyMemberActivity.class);
                    }
                }
                break;

            case HttpApi.HTTP_AISLELIST: {//商户通道列表
                if (o == null || o.equals("")) {
                    // A null reply and an empty list (below) both disable plan creation.
                    nullMerchantAisle();
                } else {
                    List<MerchantAisleBean> merchantAisleBeanList = (List<MerchantAisleBean>) o;
                    if (merchantAisleBeanList == null || merchantAisleBeanList.size() == 0) {
                        nullMerchantAisle();
                    } else {
                        // Shows the chosen channel's name in the store row.
                        merchantAisleBean = getMerchantAisleBean(merchantAisleBeanList);
                        tvStoreName.setText(merchantAisleBean.getChannelName());
                    }
                }
            }
            break;
        }
    }

    /**
     * 跳转创建计划
     */
    private void jumpCreatAutoPlanActivity() {
        Intent intent = new Intent();
        intent.putExtra("CreditCardListBean", creditCardListBean);
        // merchantAisleBean must be non-null here; both callers reach this only after toCreatPlan
        // or onViewClicked has checked it.
        intent.putExtra("channelId", merchantAisleBean.getChannelId() + "");
        intent.setClass(AutoRepayPlanActivity.this, CreatAutoPlanActivity.class);
        startActivity(intent);
    }

    /**
     * 判断该用户是否拥有该权限
     *
     * @return true 是 false否
     */
    private boolean getPower(List<PowerBean> powerList) {
        // True only when one entry has code 1 and power 1; e.g. {code 2, power 1} and {code 1,
        // power 0} give false, {code 1, power 1} gives true. Code 1 matches the "1" sent with
        // user_userPower.
        for (PowerBean powerBean : powerList) {
            if (powerBean.getCode() == 1) {
                if (powerBean.getPower() == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 设置计划列表
     */
    private void SetAdapter() {
        mAdapter = new BaseQuickAdapter<PlanCardPlanDetailBean, BaseViewHolder>(R.layout.item_plan_detail, planList) {
            @Override
            protected void convert(BaseViewHolder helper, PlanCardPlanDetailBean item) {
                // Type 1 rows show a minus sign and the consume icon; every other type shows a
                // plus and the repayment icon.
                if (item.getType() == 1) {
                    helper.setImageResource(R.id.iv_state, R.drawable.ic_b_n_consume);
                    helper.setText(R.id.plan_money_tv, "-" + item.getAmount());
                } else {
                    helper.setImageResource(R.id.iv_state, R.drawable.ic_b_n_repayment);
                    helper.setText(R.id.plan_money_tv, "+" + item.getAmount());
                }
                helper.setText(R.id.plan_consume_tv, item.getPoundage() + "");
                helper.setText(R.id.plan_time_tv, item.getExecuteTime());
                // Colour is reset to black on each bind because rows are reused, so red from a
                // failed row would otherwise carry over; states outside 1 to 6 leave the text as
                // it was.
                helper.setTextColor(R.id.plan_state_tv, AutoRepayPlanActivity.this.getResources().getColor(R.color.black_333333));
                if (item.getState() == 1) {
                    helper.setText(R.id.plan_state_tv, getString(R.string.to_perform_text));
                } else if (item.getState() == 2) {
                    helper.setText(R.id.plan_state_tv, getString(R.string.running_text));
                } else if (item.getState() == 3) {
                    helper.setText(R.id.plan_state_tv, getString(R.string.execute_success_text));
                } else if ((item.getState() == 4) || item.getState() == 5) {
                    helper.setText(R.id.plan_state_tv, getString(R.string.execute_faile_text));
                    helper.setTextColor(R.id.plan_state_tv, AutoRepayPlanActivity.this.getResources().getColor(R.color.red));
                } else if (item.getState() == 6) {
                    helper.setText(R.id.plan_state_tv, getString(R.string.refund_termination_text));
                    helper.setTextColor(R.id.plan_state_tv, AutoRepayPlanActivity.this.getResources().getColor(R.color.red));
                }
            }
        };
        // A span count of 1 makes the grid a single-column list.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 1));
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * 设置计划状态
     */
    private void setTotalDate() {
        // States 1 and 2 hide the create button and store row. States 3 to 5 show the button;
        // state 3 hides the plan section and leaves the store row unchanged. Only state 4 turns
        // the label red; other states set just the amounts below.
        currentState = planCardTotalBean.getState();
        if (currentState == 1) {//待执行
            planStateTv.setText(R.string.to_perform_text);
            planStateTv.setTextColor(this.getResources().getColor(R.color.main_color));
            creatPlanBt.setVisibility(View.GONE);
            layoutPlaningShow.setVisibility(View.VISIBLE);
            llSelectStore.setVisibility(View.GONE);
        } else if (currentState == 2) {//执行中
            planStateTv.setText(R.string.running_text);
            planStateTv.setTextColor(this.getResources().getColor(R.color.main_color));
            creatPlanBt.setVisibility(View.GONE);
            layoutPlaningShow.setVisibility(View.VISIBLE);
            llSelectStore.setVisibility(View.GONE);
        } else if (currentState == 3) {//执行成功
            planStateTv.setText(R.string.execute_success_text);
            planStateTv.setTextColor(this.getResources().getColor(R.color.main_color));
            creatPlanBt.setVisibility(View.VISIBLE);
            layoutPlaningShow.setVisibility(View.GONE);
        } else if (currentState == 4) {//执行失败
            planStateTv.setText(R.string.execute_faile_text);
            planStateTv.setTextColor(this.getResources().getColor(R.color.red));
            creatPlanBt.setVisibility(View.VISIBLE);
            layoutPlaningShow.setVisibility(View.VISIBLE);
            llSelectStore.setVisibility(View.VISIBLE);
        } else if (currentState == 5) {//终止计划
            planStateTv.setText(R.string.refund_termination_text);
            planStateTv.setTextColor(this.getResources().getColor(R.color.main_color));
            creatPlanBt.setVisibility(View.VISIBLE);
            layoutPlaningShow.setVisibility(View.VISIBLE);
            llSelectStore.setVisibility(View.VISIBLE);
        }

        planRepayMoneyTv.setText(planCardTotalBean.getAmount() + "");
        cardBalanceTv.setText(planCardTotalBean.getBalance() + "");
        totalPoundageTv.setText(planCardTotalBean.getTotalCharge() + "");
        // Days and number of periods are joined, e.g. 10 and 5 give "10天5期".
        planDeployTv.setText(planCardTotalBean.getDays() + "天" + planCardTotalBean.getTotalRepaymentNum() + "期");
        alreadyRepayTv.setText(planResponseBean.getRepayment());
        surplusPlanNumTv.setText(planResponseBean.getRepaymentNum() + "期");
        // Rounded half-up to one decimal, e.g. 12.36 shows as 12.4 and 12.34 as 12.3.
        BigDecimal bg = new BigDecimal(planResponseBean.getConsume());
        double roundedConsume = bg.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        alreadyPoundageTv.setText(roundedConsume + "");
    }

    @OnClick({R.id.rl_select_store, R.id.creat_plan_bt, R.id.title_left_iv, R.id.title_right_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_select_store:
                // 跳转选择通道
                if (nullMerchantAisle) {
                    ToastUtil.makeShortText(mContext, "暂无可用商户");
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putSerializable("CreditCardListBean", creditCardListBean);
                bundle.putParcelable("merchantAisle_Key", merchantAisleBean);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                intent.setClass(mContext, SelectStoreActivity.class);
                // Request code 1200 is matched in onActivityResult, which takes the chosen channel
                // back.
                startActivityForResult(intent, 1200);
                break;
            case R.id.creat_plan_bt:
                //创建计划需要先判断是不是超级会员，现调接口判断
                if (UserInfoBean.getInstance().getVipLevel() == 0) {
                    HttpMethods.getInstance().user_userPower(mContext, getComp(),
                            this, "1");
                } else {
                    // A channel check status of 0 or 2 opens the create page directly. Any other
                    // status first sends the bind-card request, whose 40009 reply chooses the next
                    // screen; without a channel, toCreatPlan only says so.
                    if (merchantAisleBean != null && (merchantAisleBean.getChannelBankCheckStatus() == 0
                            || merchantAisleBean.getChannelBankCheckStatus() == 2)) {
                        jumpCreatAutoPlanActivity();
                    } else {
                        toCreatPlan();
                    }
                }
                break;
            case R.id.title_left_iv:
                finish();
                break;
            case R.id.title_right_iv:
                // Opens the menu whose three callbacks are set up in initView.
                PopupWindowUtil.showBottom(this, pw, view);
                break;
        }
    }

    /**
     * 请求通道绑卡
     */
    private void toCreatPlan() {
        // There is no channel before the channel list arrives, or when that request failed.
        if (merchantAisleBean == null) {
            ToastUtil.makeShortText(mContext, "暂无可用商户");
            return;
        }
        HttpMethods.getInstance().bindcard_aislebindcard(mContext, getComp(),
                this, creditCardListBean.getCardId() + "", merchantAisleBean.getChannelId() + "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data replaces the channel, and the new channel's name then shows
        // in the store row.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1200:
                    if (data != null) {
                        merchantAisleBean = data.getParcelableExtra("merchantAisle_Key");
                        tvStoreName.setText(merchantAisleBean.getChannelName());
                    }
                    break;
            }
        }
    }
}

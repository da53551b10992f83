/*
 * Walks the user through setting up an automatic repayment plan for the credit card passed in the
 * Intent. The card balance and repayment amount fields feed computePayCount, which sets the
 * maximum number of repayments. The user then picks exactly that many dates in a date popup and a
 * consume plan from a list fetched from the server. The steps run as plan_checkplan, then
 * plan_createplan, then plan_beginplan, and each reply comes back through onNext keyed by its http
 * code. A password fragment stays attached for the whole life of the screen and is only shown or
 * hidden by animating its container.
 */
package com.torlavex.rxh2_pro.ui.home;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.BaseActivity;
import com.torlavex.rxh2_pro.http.HttpApi;
import com.torlavex.rxh2_pro.http.HttpMethods;
import com.torlavex.rxh2_pro.model.ConsumePlanInfoBean;
import com.torlavex.rxh2_pro.model.CreditCardListBean;
import com.torlavex.rxh2_pro.model.PlanCreatePlanResponseBean;
import com.torlavex.rxh2_pro.model.PlanInfoBean;
import com.torlavex.rxh2_pro.model.UserInfoBean;
import com.torlavex.rxh2_pro.ui.mine.ChangePayPwd1Activity;
import com.torlavex.rxh2_pro.utils.FindBankInfoFromBankId;
import com.torlavex.rxh2_pro.utils.PopupWindowUtil;
import com.torlavex.rxh2_pro.utils.RSAUtil;
import com.githang.statusbar.StatusBarCompat;
import com.net.framework.help.utils.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * description: 创建自动计划 Activity
 */
public class CreatAutoPlanActivity extends BaseActivity {


    @BindView(R.id.title_left_iv)
    ImageView titleLeftIv;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.bank_icon_iv)
    ImageView bankIconIv;
    @BindView(R.id.bank_name_tv)
    TextView bankNameTv;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.credit_line_tv)
    TextView creditLineTv;
    @BindView(R.id.bill_date_tv)
    TextView billDateTv;
    @BindView(R.id.repay_date_tv)
    TextView repayDateTv;
    /**
     * Both editable fields are read only through their TextWatchers in initListener, which parse
     * the text into cardBalance and repayMoney.
     */
    @BindView(R.id.tv_card_balance)
    EditText tvCardBalance;
    @BindView(R.id.tv_repay_money)
    EditText tvRepayMoney;
    @BindView(R.id.tv_repay_count)
    TextView tvRepayCount;
    @BindView(R.id.iv_count_zj)
    ImageView ivCountZj;
    @BindView(R.id.iv_count_js)
    ImageView ivCountJs;
    @BindView(R.id.tv_select_date)
    TextView tvSelectDate;
    @BindView(R.id.tv_select_plan)
    TextView tvSelectPlan;
    @BindView(R.id.preview_plan_bt)
    Button previewPlanBt;
    /**
     * Hosts the password fragment added in initView; showFragment and hindFragment only toggle its
     * visibility and never remove the fragment.
     */
    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;
    /**
     * SelectDatePw is built once in initView, while ConsumePlanPw is rebuilt on each non-empty
     * plan list response.
     */
    private PopupWindow ConsumePlanPw,SelectDatePw;
    /** 预览计划弹框 **/
    private PopupWindow previewPlanPw;
    private Animation animFadeIn;//进入动画
    private Animation animFadeOut;//退出动画

    private InputPaymentDialogFragment inputPaymentDialogFragment;
    private FragmentTransaction transaction;

    /**还款次数**/
    private int payCount=1;
    /**消费计划列表**/
    private List<ConsumePlanInfoBean> consumePlanList;
    /**还款信用卡*/
    private CreditCardListBean creditCardListBean;
    /**计划名称**/
    private String planName;
    /**计划id**/
    private int planId;
    /**
     * Filled from the third argument of the plan popup's selection callback, together with planId
     * and planName.
     */
    private int maxNumber;
    /** 渠道id*/
    private String channelId;
    /** 卡余额 **/
    private double cardBalance;
    /** 选择的消费日期 **/
    private List<String> selectDayList = new ArrayList<>();
    /** 当前卡可还款的次数 **/
    private int MaxPayCount = 0;
    /** 卡余额占还款金额的最小比例 **/
    private static double minAmount = 0.06;
    /**
     * Appended to the balance warning toasts as display text, so it has to match minAmount (0.06
     * shown as 6%).
     */
    private static String minAmountStr = "6%";
    /** 还款金额 **/
    private double repayMoney = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_creatautoplan;
    }

    /**
     * The Intent must carry "CreditCardListBean", because its bill and due dates are read below to
     * build the date popup, and setPageData reads it again.
     */
    @Override
    protected void initView() {
        super.initView();

        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.title_bg), true);

        creditCardListBean = (CreditCardListBean)getIntent().getSerializableExtra("CreditCardListBean");
        channelId = getIntent().getStringExtra("channelId");

        titleText.setText(R.string.creat_plan_text);

        //获取动画的实例
        animFadeIn = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_in_from_bottom);

        animFadeOut = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_out_from_bottom);

        //设置密码弹框
        inputPaymentDialogFragment = InputPaymentDialogFragment.newInstance();
        // The fragment is added and committed only once, here; later showing and hiding happens on
        // fragmentContainer alone.
        transaction = getSupportFragmentManager().beginTransaction();
        //将fragment添加到容器中
        transaction.add(R.id.fragment_container,inputPaymentDialogFragment);
        transaction.commit();

        // The fragment reports closing, forgotten password and password entry through this
        // callback; the last of these starts the plan.
        inputPaymentDialogFragment.setInterface(new InputPaymentDialogFragment.InputPayCallback() {
            @Override
            public void closePw() {

                hindFragment();
            }

            @Override
            public void forgetPwd() {
                // pwdType 0 is passed on to ChangePayPwd1Activity, the same value used by the
                // other two paths in this class that open that screen.
                Intent in = new Intent();
                in.putExtra("pwdType",0);
                in.setClass(CreatAutoPlanActivity.this, ChangePayPwd1Activity.class);
                startActivity(in);
            }

            // The begin request is sent before the panel hides, and hiding clears the fragment's
            // entry field through clearAmountEdit.
            @Override
            public void playPlan(String pwd) {
                //开始计划
                toBeginPlan(pwd);
                hindFragment();
            }
        });

        // The popup limits its date choices by the card's bill and due dates; doone only closes
        // it, and dotwo delivers the chosen dates.
        SelectDatePw = PopupWindowUtil.getDatePopWindow(mContext, new PopupWindowUtil.DatePopDoWhat() {
            @Override
            public void doone() {
                PopupWindowUtil.dissPw(SelectDatePw);

            }

            @Override
            public void dotwo(List<String> list) {

                // A selection is kept only if it has exactly payCount dates; otherwise the old
                // selection stays, a toast names the required count, and the popup closes either
                // way.
                if(list.size() == payCount){
                    SetPayData(list);
                    selectDayList = list;
                }else{
                    ToastUtil.makeShortText(mContext, getString(R.string.consum_plan_day_text,""+payCount));
                }
                PopupWindowUtil.dissPw(SelectDatePw);
            }
        },creditCardListBean.getBillDate(),creditCardListBean.getDueDate());
    }

    //开始计划
    private void toBeginPlan(String pwd) {

        try {

            pwd = RSAUtil.encryptByPublicKey(pwd);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the encrypted password and channelId are sent; success comes back in onNext as
        // HTTP_PLAN_BEGINPLAN.
        HttpMethods.getInstance().plan_beginplan(mContext, getComp(), this, pwd, channelId);
    }

    @Override
    protected void initListener() {
        super.initListener();

        tvRepayMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Unlike the balance watcher below, this one parses the amount before clearing the
            // selections, but both end in the same state.
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {

                    // An empty field skips this block, so repayMoney keeps its last parsed value.
                    // A leading 0 reads a lone decimal point as 0. Any change drops the chosen
                    // dates and plan, because the count they were picked for may change.
                    repayMoney = Double.parseDouble("0" + s.toString());
                    tvSelectDate.setText("");
                    selectDayList.clear();
                    tvSelectPlan.setText("");
                    planId = 0;

                    if (repayMoney >= 1 && cardBalance >= 1)
                        computePayCount();
                }
            }
        });

        tvCardBalance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clears the chosen dates and plan first, so a changed balance always forces the
                // user to pick them again.
                if (!TextUtils.isEmpty(s.toString())) {

                    tvSelectDate.setText("");
                    selectDayList.clear();
                    tvSelectPlan.setText("");
                    planId = 0;

                    cardBalance = Double.parseDouble("0" + s.toString());

                    // The count is recomputed only when both amounts are at least 1, so an edit
                    // that leaves either below 1 keeps the old payCount and MaxPayCount.
                    if (repayMoney >= 1 && cardBalance >= 1)
                        computePayCount();
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        setPageData();
    }

    /**
     * Bank name and icon both come from a lookup on the card's bank id; the user name is shown
     * with the card's last digits in brackets.
     */
    private void setPageData() {

        bankNameTv.setText(FindBankInfoFromBankId.FindBankInfo(creditCardListBean.getBankId()).getBankName());
        bankIconIv.setImageResource(FindBankInfoFromBankId.FindBankInfo(creditCardListBean.getBankId()).getBankIcon());
        userNameTv.setText(UserInfoBean.getInstance().getUserName()+"("+creditCardListBean.getLastNumber()+")");
        creditLineTv.setText(creditCardListBean.getCreditLine()+"");
        billDateTv.setText(creditCardListBean.getBillDate()+"");
        repayDateTv.setText(creditCardListBean.getDueDate()+"");

    }


    /**计算最大的可还款次数**/
    private void computePayCount() {

        // The balance has to be at least 6% of the repayment amount; for example, repaying 10000
        // needs a balance of at least 600, and otherwise the count stays unchanged.
        if(cardBalance < repayMoney*minAmount){

            ToastUtil.makeShortText(mContext, getString(R.string.balance_n_repay_money_text)+minAmountStr);
        }else{

            double amount = repayMoney;
            Double poundageRate =  Double.parseDouble("0.69");
            //卡余额
            int balance = new BigDecimal(cardBalance).setScale(0, BigDecimal.ROUND_DOWN).intValue();
            //手续费
            BigDecimal poundage = new BigDecimal(poundageRate * amount / 100).setScale(2,
                    BigDecimal.ROUND_HALF_UP);

            double repaymentPoundage = 1.00;

            // days is the number of rounds needed if each round moves the balance minus the fee,
            // rounded up; for 10000 and 1000 this is ceil(10000 / 931) = 11.
            int days = new BigDecimal(amount / (balance - poundage.doubleValue())).setScale(0, BigDecimal.ROUND_UP).intValue();
            // Each of those rounds also costs repaymentPoundage, so the count is taken again with
            // that subtracted: ceil(10000 / (931 - 11)) = ceil(10.87) = 11.
            payCount = new BigDecimal(amount / (balance - poundage.doubleValue() - days * repaymentPoundage)).setScale(0, BigDecimal.ROUND_UP).intValue();

            // payCount starts at the maximum, and the plus button can never go above MaxPayCount;
            // before the first computation MaxPayCount is 0, so the plus button does nothing.
            MaxPayCount = payCount;

            tvRepayCount.setText(""+payCount);
        }
    }

    /**
     * Builds the comma-separated text of the chosen dates from characters 5 through 9 of each
     * entry, so every entry must be at least 10 characters long.
     */
    private void SetPayData(List<String> list) {
        String payMM = "";

        for (int i = 0;i< list.size();i++){
            if(i == list.size()-1){
                payMM  = payMM +list.get(i).substring(5, 10);
            }else {
                payMM  = payMM +list.get(i).substring(5, 10)+",";
            }
        }

        tvSelectDate.setText(payMM);
    }

    //显示输入密码框
    private void showFragment(){

        fragmentContainer.startAnimation(animFadeIn);
        fragmentContainer.setVisibility(View.VISIBLE);
    }

    //隐藏输入密码框
    private void hindFragment(){

        inputPaymentDialogFragment.clearAmountEdit();
        fragmentContainer.startAnimation(animFadeOut);
        fragmentContainer.setVisibility(View.GONE);
    }


    /**
     * Every count change also clears the dates, the plan and planId, because a date selection is
     * valid only for the exact count it was made for.
     */
    @OnClick({R.id.title_left_iv, R.id.iv_count_zj, R.id.iv_count_js, R.id.layout_select_date,
            R.id.layout_select_plan, R.id.preview_plan_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_iv:
                finish();
                break;

            case R.id.iv_count_zj:

                //增加次数时，重置选择的还款日期
                if(payCount < MaxPayCount) {

                    payCount = payCount + 1;
                    tvRepayCount.setText("" + payCount);

                    tvSelectDate.setText("");
                    selectDayList.clear();
                    tvSelectPlan.setText("");
                    planId = 0;
                }

                break;

            case R.id.iv_count_js:

                if (payCount > 1) {

                    payCount = payCount - 1;
                    tvRepayCount.setText("" + payCount);

                    tvSelectDate.setText("");
                    selectDayList.clear();
                    tvSelectPlan.setText("");
                    planId = 0;
                }

                break;

            case R.id.layout_select_date:

                // The same 6% check as computePayCount runs here, so the date popup can't open
                // while the balance is too small.
                if(cardBalance < repayMoney*minAmount){

                    ToastUtil.makeShortText(mContext, getString(R.string.balance_n_repay_money_text)+minAmountStr);
                }else{

                    PopupWindowUtil.showBottom(this, SelectDatePw, view);
                }

                break;

            case R.id.layout_select_plan:

                toConsumePlan();

                break;

            case R.id.preview_plan_bt:

                // The code treats a getHavePayPassword value of "0" as the case where the flow may
                // go on; any other value shows a toast and opens ChangePayPwd1Activity.
                if(UserInfoBean.getInstance().getHavePayPassword().equals("0")){

                    previewPlan();
                }else{

                    ToastUtil.makeShortText(mContext, R.string.creat_plan_not_pwd_text);
                    //去设置交易密码
                    Intent in = new Intent();
                    in.putExtra("pwdType",0);
                    in.setClass(this, ChangePayPwd1Activity.class);
                    startActivity(in);
                }

                break;
        }
    }

    /**
     * The checks run in a fixed order: balance ratio, then a date count equal to payCount, then a
     * nonzero planId. Only when all pass is the create request sent.
     */
    private void previewPlan() {

        if(cardBalance < repayMoney*minAmount){

            ToastUtil.makeShortText(mContext, getString(R.string.balance_n_repay_money_text)+minAmountStr);
        }else  if(selectDayList.size() != payCount) {
            ToastUtil.makeShortText(mContext, R.string.select_date_sonsum_hint);
        }else if(planId==0) {
            ToastUtil.makeShortText(mContext, R.string.select_consum_plan_hint);
        }else{

            if(selectDayList!=null && selectDayList.size()>0){

                // The full date strings are joined with commas here, unlike the shortened text
                // shown in tvSelectDate.
                String stringConsumeDates = "";
                for(int i=0;i<selectDayList.size();i++){
                    if(i == selectDayList.size()-1){
                        stringConsumeDates += selectDayList.get(i);
                    }else{
                    stringConsumeDates += selectDayList.get(i)+",";}
                }
                // Every number is sent as text; the doubles use Java's default formatting, so a
                // repayment of 5000 goes out as "5000.0".
                HttpMethods.getInstance().plan_createplan(mContext, getComp(), this,
                        ""+creditCardListBean.getCardId(), ""+ repayMoney,""+ payCount,
                        ""+cardBalance,stringConsumeDates,""+planId);
            }
        }
    }

    /**
     * Fetching plans needs a nonzero repayment amount and a card balance of at least 700; the
     * count sent is the current payCount.
     */
    private void toConsumePlan() {

        if (repayMoney==0) {
            ToastUtil.makeShortText(mContext, R.string.input_repay_money_hint);
        }else if(cardBalance < 700){

            ToastUtil.makeShortText(mContext, R.string.repay_money_min_text);
        }else {

            HttpMethods.getInstance().plan_checkplan(mContext, getComp(), this,
                    channelId, creditCardListBean.getCardId() + "",
                    repayMoney + "", payCount + "", cardBalance + "");
        }
    }

    /**
     * Dispatches on the request code, so each popup is built only after its server reply has
     * arrived.
     */
    @Override
    public void onNext(Object o, int httpcode) {
        super.onNext(o, httpcode);

        switch (httpcode){

            // 获取消费计划列表
            case HttpApi.HTTP_PLAN_CHECKPLAN:

                // A null result or one equal to the empty string counts as a failed fetch; an
                // empty list shows a no-plan toast instead.
                if(o!=null && !o.equals("")){

                    consumePlanList = (List<ConsumePlanInfoBean>)o;

                    if(consumePlanList!=null && consumePlanList.size()>0) {

                        // The first plan is marked as checked before the popup opens, but planId
                        // changes only when the user confirms a choice in doone.
                        consumePlanList.get(0).setCheck(true);
                        ConsumePlanPw = PopupWindowUtil.getConsumePlanFromBottom(mContext, consumePlanList, new PopupWindowUtil.ConsumePlanPopDoWhat() {
                            @Override
                            public void doone(int palnid, String planName, int maxNumber) {
                                planId = palnid;
                                CreatAutoPlanActivity.this.planName = planName;
                                CreatAutoPlanActivity.this.maxNumber = maxNumber;
                                tvSelectPlan.setText(CreatAutoPlanActivity.this.planName);
                                PopupWindowUtil.dissPw(ConsumePlanPw);
                            }
                        });
                        PopupWindowUtil.showBottom(this, ConsumePlanPw, getWindow().getDecorView());

                    }else{

                        ToastUtil.makeShortText(mContext,R.string.not_consum_plan_text);
                    }
                }else{

                    ToastUtil.makeShortText(mContext,R.string.get_plan_fail_text);
                }
                break;

            // 创建计划
            case HttpApi.HTTP_PLAN_CREATEPLAN:

                // The full response is kept as a final local so the detail screen can receive it
                // through the Intent.
                final PlanCreatePlanResponseBean planCreatePlanResponseBean = (PlanCreatePlanResponseBean)o;
                PlanInfoBean planInfoBean = planCreatePlanResponseBean.getPlan();

                previewPlanPw = PopupWindowUtil.getPreviewPlanPopupWindow(mContext, planInfoBean, new PopupWindowUtil.PreviewPlanDoWhat() {
                    @Override
                    public void doClose() {
                        PopupWindowUtil.dissPw(previewPlanPw);
                    }

                    @Override
                    public void doShowDetail() {
                        Intent intent = new Intent();
                        intent.setClass(CreatAutoPlanActivity.this, PlanDetailListActivity.class);
                        intent.putExtra("PlanCreatePlanResponseBean",planCreatePlanResponseBean);
                        startActivity(intent);
                    }

                    @Override
                    public void doPlay() {

                        // The password state is checked again when the plan is started, and the
                        // password panel opens only after the preview popup is closed.
                        if(UserInfoBean.getInstance().getHavePayPassword().equals("0")){

                            PopupWindowUtil.dissPw(previewPlanPw);
                            showFragment();
                        }else{

                            ToastUtil.makeShortText(mContext, R.string.creat_plan_not_pwd_text);
                            //去设置交易密码
                            Intent in = new Intent();
                            in.putExtra("pwdType",0);
                            in.setClass(CreatAutoPlanActivity.this, ChangePayPwd1Activity.class);
                            startActivity(in);
                        }
                    }
                });
                PopupWindowUtil.showBottom(this, previewPlanPw, getWindow().getDecorView());
                break;

            // 开始计划
            case HttpApi.HTTP_PLAN_BEGINPLAN:

                // A successful begin reply closes this screen.
                ToastUtil.makeShortText(mContext,R.string.creat_plan_success_text);
                finish();
                break;
        }
    }
}

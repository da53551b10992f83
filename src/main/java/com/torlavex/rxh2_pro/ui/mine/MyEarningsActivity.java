/*
 * Shows the user's balance, yesterday's earnings and total earnings, and runs the withdrawal flow.
 * initData requests the profit figures, and onNext handles each server reply by its request code:
 * it stores the profit bean, reloads it after a withdrawal, or checks the first bank card. The
 * submit button checks a minimum balance and the pay-password flag before fetching the card list.
 * A complete card reveals the payment-password fragment, whose callback encrypts the entered
 * password and sends the withdrawal. The fragment is added once in initView, and afterwards only
 * its container is shown or hidden with an animation.
 */
package com.torlavex.rxh2_pro.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.BaseActivity;
import com.torlavex.rxh2_pro.http.HttpApi;
import com.torlavex.rxh2_pro.http.HttpMethods;
import com.torlavex.rxh2_pro.manager.JumpManager;
import com.torlavex.rxh2_pro.model.BankCardBean;
import com.torlavex.rxh2_pro.model.MyProfitBean;
import com.torlavex.rxh2_pro.model.UserInfoBean;
import com.torlavex.rxh2_pro.ui.home.InputPaymentDialogFragment;
import com.torlavex.rxh2_pro.utils.RSAUtil;
import com.githang.statusbar.StatusBarCompat;
import com.net.framework.help.utils.StringUtils;
import com.net.framework.help.utils.ToastUtil;

import java.util.List;

public class MyEarningsActivity extends BaseActivity {

    @BindView(R.id.title_left_iv)
    ImageView titleLeftIv;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_right_tv)
    TextView titleRightTv;
    @BindView(R.id.yue_tv)
    TextView yueTv;
    @BindView(R.id.yesterday_tv)
    TextView yesterdayTv;
    @BindView(R.id.all_tv)
    TextView allTv;
    @BindView(R.id.submit_bt)
    Button submitBt;
    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;

    private InputPaymentDialogFragment inputPaymentDialogFragment;
    private FragmentTransaction transaction;
    /**
     * Latest profit reply. It stays null until the first reply arrives, and submit treats that as
     * a zero balance.
     */
    private MyProfitBean profitBean;
    private Animation animFadeIn, animFadeOut;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_earnings;
    }

    @Override
    protected void initView() {
        super.initView();
        titleText.setText("我的收益");
        titleRightTv.setVisibility(View.VISIBLE);
        titleRightTv.setText("明细");

        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.title_bg), true);

        animFadeIn = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_in_from_bottom);
        animFadeOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_from_bottom);

        // The fragment is added to the container only here. showFragment and hindFragment just
        // toggle the container, so the same instance serves every withdrawal.
        inputPaymentDialogFragment = InputPaymentDialogFragment.newInstance();
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_container,inputPaymentDialogFragment);
        transaction.commit();
        inputPaymentDialogFragment.setInterface(new InputPaymentDialogFragment.InputPayCallback() {
            @Override
            public void closePw() {
                hindFragment();
            }

            @Override
            public void forgetPwd() {
                Intent in = new Intent();
                in.putExtra("pwdType",1);
                in.setClass(MyEarningsActivity.this,ChangePayPwd1Activity.class);
                startActivity(in);
            }

            @Override
            public void playPlan(String pwd) {
                goWithdraw(pwd);
                hindFragment();
            }
        });
    }

    private void showFragment(){
        fragmentContainer.startAnimation(animFadeIn);
        fragmentContainer.setVisibility(View.VISIBLE);
    }

    private void hindFragment(){
        fragmentContainer.startAnimation(animFadeOut);
        fragmentContainer.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();
        getMyProfit();
    }

    private void getMyProfit() {
        HttpMethods.getInstance().user_myprofit(mContext,getComp(),this);
    }


    @OnClick({R.id.title_left_iv, R.id.title_right_tv,R.id.submit_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_iv:
                finish();
                break;
            case R.id.title_right_tv:
                startActivity(MyEarningsDetailActivity.class);
                break;
            case R.id.submit_bt:
                float money;
                // A missing reply or a blank balance counts as 0, which fails the minimum check
                // below.
                if (profitBean == null || StringUtils.isBlank(profitBean.getYue())){
                    money = 0f;
                }else {
                    money = Float.valueOf(profitBean.getYue());
                }
                // Example: a balance of "4.99" parses to 4.99f and shows the minimum-amount toast,
                // while "5" goes on to the pay-password check.
                if (money >= 5){
                    // Only "0" goes on to the card-list request. Any other value prompts the user
                    // to set a pay password, opening ChangePayPwd1Activity with pwdType 0;
                    // forgetPwd opens it with pwdType 1.
                    if (UserInfoBean.getInstance().getHavePayPassword().equals("0")){
                        HttpMethods.getInstance().query_debitCardList(mContext,getComp(),this);
                    }else {
                        ToastUtil.makeShortText(mContext,"创建计划前请先设置支付密码");
                        Intent in = new Intent();
                        in.putExtra("pwdType",0);
                        in.setClass(this,ChangePayPwd1Activity.class);
                        startActivity(in);
                    }
                }else {
                    ToastUtil.makeShortText(mContext,"起提金额需大于5元");
                }
                break;
        }
    }

    /**
     * The password is RSA-encrypted with the public key before being sent with the withdrawal
     * request.
     */
    private void goWithdraw(String pwd){
        try {
            pwd = RSAUtil.encryptByPublicKey(pwd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpMethods.getInstance().user_withdraw(mContext,getComp(),this,pwd);
    }

    @Override
    public void onNext(Object object, int httpcode) {
        super.onNext(object, httpcode);
        // All replies arrive on this one callback and are told apart by the request code.
        switch (httpcode) {
            case HttpApi.HTTP_USER_MYPROFIT:
                // Null or empty-string replies are ignored, so the figures already on screen stay.
                if (object!=null&&!object.equals("")){
                    profitBean = (MyProfitBean) object;
                    setPageData(profitBean);
                }

                break;
            case HttpApi.HTTP_USER_WITHDRAW:
                // A finished withdrawal triggers a new profit request so the shown balance
                // updates.
                getMyProfit();
                break;
            case HttpApi.HTTP_QUERY_DEBITCARD_LIST:
                if (object!=null&&!object.equals("")){
                    List<BankCardBean> bankCardList = (List<BankCardBean>)object;
                    // Only the first card is checked, and an empty list does nothing.
                    if (bankCardList.size() != 0){
                        BankCardBean bankCardBean = bankCardList.get(0);
                        // A card with a positive city id and a branch name opens the password pad.
                        // Otherwise the card is passed under "bankCard_Key" to
                        // PerfectCardInfoActivity so its details can be completed.
                        if (bankCardBean.getCityId()>0 && !StringUtils.isBlank(bankCardBean.getBranchBank())){
                            showFragment();
                        }else {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("bankCard_Key",bankCardBean);

                            JumpManager.getInstance().jumpFromTo(mContext, PerfectCardInfoActivity.class,bundle);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Values are shown exactly as the server sent them, with no formatting.
     */
    private void setPageData(MyProfitBean profitBean) {
        yueTv.setText(profitBean.getYue());
        yesterdayTv.setText(profitBean.getYesterdayShare());
        allTv.setText(profitBean.getAllShare());
    }
}

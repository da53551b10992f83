/*
 * Submits a cash order charged to one of the user's credit cards. It loads the user's credit cards
 * and identity details, lets the user pick a merchant in CashMainActivity and a usable card from
 * the list, and reads an amount. Tapping the collect button checks the merchant, the amount, its
 * limits and the card in turn, then either slides up the embedded InputPaymentDialogFragment for
 * the payment password or opens ChangePayPwd1Activity. The entered password is RSA-encrypted and
 * play() sends the order, and the response in onNext may open a web page. The fields merchantBean,
 * creditCardListBean and money drive both the submit and the button's background.
 */
package com.torlavex.rxh2_pro.ui.cash;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.BaseActivity;
import com.torlavex.rxh2_pro.dialog.CustomSimpleDialog;
import com.torlavex.rxh2_pro.http.HttpApi;
import com.torlavex.rxh2_pro.http.HttpMethods;
import com.torlavex.rxh2_pro.jump.JumpReality;
import com.torlavex.rxh2_pro.manager.JumpManager;
import com.torlavex.rxh2_pro.model.CreditCardListBean;
import com.torlavex.rxh2_pro.model.CreditCardUrlBean;
import com.torlavex.rxh2_pro.model.MerchantBean;
import com.torlavex.rxh2_pro.model.UserInfoBean;
import com.torlavex.rxh2_pro.model.UserRealInfoBean;
import com.torlavex.rxh2_pro.ui.home.AddVisaCardActivity;
import com.torlavex.rxh2_pro.ui.home.InputPaymentDialogFragment;
import com.torlavex.rxh2_pro.ui.home.LoadCardUrlHtmlActivity;
import com.torlavex.rxh2_pro.ui.mine.ChangePayPwd1Activity;
import com.torlavex.rxh2_pro.utils.FindBankInfoFromBankId;
import com.torlavex.rxh2_pro.utils.RSAUtil;
import com.torlavex.rxh2_pro.utils.UIUtils;
import com.githang.statusbar.StatusBarCompat;
import com.net.framework.help.utils.StringUtils;
import com.net.framework.help.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CardListActivity extends BaseActivity {

    @BindView(R.id.title_left_iv) ImageView titleLeftIv;
    @BindView(R.id.title_text) TextView titleText;
    @BindView(R.id.title_right_iv) ImageView titleRightIv;
    @BindView(R.id.tv_merchant) TextView tvMerchant;
    @BindView(R.id.tv_card_code) TextView tvCardCode;
    @BindView(R.id.et_money) EditText etMoney;
    @BindView(R.id.tv_gathering) TextView tvGathering;
    @BindView(R.id.fragment_container) FrameLayout fragmentContainer;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.title_right_tv) TextView titleRightTv;
    @BindView(R.id.ll_null) LinearLayout llNull;

    private BaseQuickAdapter<CreditCardListBean, BaseViewHolder> mAdapter;
    private FindBankInfoFromBankId bankInfoBean;
    private Animation animFadeIn, animFadeOut;
    private FragmentTransaction transaction;
    private InputPaymentDialogFragment inputPaymentDialogFragment;
    private CustomSimpleDialog customSimpleDialog;
    /**
     * This is the same list instance the adapter is built on; it is cleared and refilled, never
     * replaced, so notifyDataSetChanged picks up the new contents.
     */
    private List<CreditCardListBean> creditCardList = new ArrayList<>();
    /**
     * The currently selected usable card; null when there is none, which blocks submission and
     * gives the button its disabled look.
     */
    private CreditCardListBean creditCardListBean;
    private MerchantBean merchantBean;
    /**
     * Raw text of the amount field, updated on every edit; it is sent as-is by play().
     */
    private String money;
    /**
     * RSA-encrypted payment password that play() sends; it is set only from the password pad
     * callback.
     */
    private String pwd;
    /**
     * Stays true until the first card-list response arrives in onNext; while it is true, onResume
     * does not reload, so the initial load from initData is not repeated.
     */
    private boolean isFirst = true;
    /**
     * Message shown in the dialog for error code 10001; this class only reads it.
     */
    public static String errorMsg;

    @Override protected int getLayoutId() {
        return R.layout.activity_card_list;
    }

    @Override protected void initView() {
        super.initView();
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.title_bg), true);
        titleText.setText("极速收款");
        bankInfoBean = new FindBankInfoFromBankId();
        animFadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_from_bottom);
        animFadeOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_from_bottom);

        inputPaymentDialogFragment = InputPaymentDialogFragment.newInstance();
        transaction = getSupportFragmentManager().beginTransaction();
        // The password fragment is added only once, here; after that it is shown or hidden only by
        // toggling the container's visibility in showFragment and hindFragment.
        transaction.add(R.id.fragment_container, inputPaymentDialogFragment);
        transaction.commit();
        inputPaymentDialogFragment.setInterface(new InputPaymentDialogFragment.InputPayCallback() {
            @Override public void closePw() {
                hindFragment();
            }

            @Override public void forgetPwd() {
                Intent in = new Intent();
                in.putExtra("pwdType", 1);
                in.setClass(CardListActivity.this, ChangePayPwd1Activity.class);
                startActivity(in);
            }

            // Encrypts the entered password into pwd, submits the order through play(), then
            // slides the pad away.
            @Override public void playPlan(String pwd1) {
                try {
                    pwd = RSAUtil.encryptByPublicKey(pwd1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                play();
                hindFragment();
            }
        });

        etMoney.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override public void afterTextChanged(Editable s) {
                // Each edit stores the text and re-evaluates the collect button's background.
                money = s.toString();
                refreshGatheringBg();
            }
        });
    }

    /**
     * Expects creditCardListBean and merchantBean to be set; the collect-button checks make sure
     * of this before the password pad can appear. The card and bank ids are turned into strings by
     * concatenation.
     */
    private void play() {
        HttpMethods.getInstance()
                .createcCash(mContext, getComp(), this, creditCardListBean.getCardId() + "",
                        creditCardListBean.getBankId() + "", merchantBean.getMcc(), pwd, money);
    }

    @Override protected void initData() {
        super.initData();
        HttpMethods.getInstance().user_getiddetail(mContext, this.getComp(), this);
        // The first load passes true for isShow; later reloads from onResume pass false.
        getCreditCardList(true);
    }

    @Override protected void onResume() {
        super.onResume();
        if (!isFirst) {
            getCreditCardList(false);
        }
    }

    private void getCreditCardList(boolean isShow) {
        // The response comes back in onNext under HTTP_BANKCARD_CREDITCARDLIST.
        HttpMethods.getInstance().bankcard_creditcardlist(mContext, this.getComp(), this, isShow);
    }

    /**
     * Builds the adapter only on the first call, backed by creditCardList itself; later calls just
     * notify it, because the list has already been refilled in place.
     */
    private void setAdapter() {
        if (mAdapter == null) {
            mAdapter = new BaseQuickAdapter<CreditCardListBean, BaseViewHolder>(
                    R.layout.layout_card_item, creditCardList) {
                @Override protected void convert(BaseViewHolder helper, CreditCardListBean item) {
                    helper.setImageResource(R.id.bank_icon_iv,
                            FindBankInfoFromBankId.FindBankInfo(item.getBankId()).getBankIcon());
                    helper.setText(R.id.bankname_tv,
                            FindBankInfoFromBankId.FindBankInfo(item.getBankId()).getBankName());
                    helper.setText(R.id.cardinfo_tv,
                            UserInfoBean.getInstance().getUserName() + "(" + item.getLastNumber()
                                    + ")");

                    // states 1 and 3 mark a card that cannot be used
                    if (item.getState() == 3 || item.getState() == 1) {
                        helper.setTextColor(R.id.bankname_tv, UIUtils.getColor(R.color.gray2));
                        helper.setBackgroundRes(R.id.autorepay_layout, R.drawable.card_s_not_bg);
                    } else {
                        helper.setTextColor(R.id.bankname_tv, UIUtils.getColor(R.color.black_333333));
                        // Usable cards show a blue background when checked and a gray one
                        // otherwise.
                        if (item.isCheck()) {
                            helper.setBackgroundRes(R.id.autorepay_layout,
                                    R.drawable.cash_merchant_blue_bg);
                        } else {
                            helper.setBackgroundRes(R.id.autorepay_layout,
                                    R.drawable.cash_merchant_gray_bg);
                        }
                    }
                }
            };
            // Tapping a usable card makes it the selection, clears every check flag, marks this
            // one and redraws the whole list, so only one card shows as checked.
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    CreditCardListBean creditCardBean = creditCardList.get(position);
                    if (creditCardBean.getState() == 3 || creditCardBean.getState() == 1) {
                        ToastUtil.makeShortText(mContext, "该信用卡不可用");
                    } else {
                        creditCardListBean = creditCardBean;
                        refreshGatheringBg();
                        for (CreditCardListBean bean : creditCardList) {
                            bean.setCheck(false);
                        }
                        creditCardList.get(position).setCheck(true);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            });
            // A grid with one span, i.e. a single column.
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 1));
            recyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({ R.id.title_left_iv, R.id.rl_merchant, R.id.right_add, R.id.tv_gathering })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_iv:
                finish();
                break;
            // Passes the current merchant (null on the first pick) so the picker can pre-check it;
            // the choice comes back in onActivityResult under request code 1201.
            case R.id.rl_merchant://商户
                Intent intent = new Intent();
                intent.putExtra("merchantBean_Key", merchantBean);
                intent.setClass(this, CashMainActivity.class);
                startActivityForResult(intent, 1201);
                break;
            case R.id.right_add:
                startActivity(AddVisaCardActivity.class);
                break;
            case R.id.tv_gathering:
                // The checks run in the order merchant, amount, limits, card; the first one that
                // fails shows a toast and returns without submitting.
                if (merchantBean == null) {
                    ToastUtil.makeShortText(mContext, "请先选择商户");
                    return;
                }
                if (StringUtils.isBlank(money)) {
                    ToastUtil.makeShortText(mContext, "请输入收款金额");
                    return;
                }
                // Amount and limits are compared as floats. For example, with min "10", max
                // "20000" and an amount of "5", the toast reads 交易限额10~20000元. A leading 0
                // reads a lone decimal point as 0.
                float fMoney = Float.valueOf("0" + money);
                float fMinAmount = Float.valueOf(merchantBean.getMinAmount());
                float fMaxAmount = Float.valueOf(merchantBean.getMaxAmount());
                if (fMoney < fMinAmount || fMoney > fMaxAmount) {
                    ToastUtil.makeShortText(mContext,
                            "交易限额" + merchantBean.getMinAmount() + "~" + merchantBean.getMaxAmount()
                                    + "元");
                    return;
                }

                if (creditCardListBean == null) {
                    ToastUtil.makeShortText(mContext, "无可用信用卡");
                    return;
                }

                // When getHavePayPassword is "0" the password pad slides up; any other value opens
                // ChangePayPwd1Activity with pwdType 0 instead of submitting.
                if (UserInfoBean.getInstance().getHavePayPassword().equals("0")) {
                    showFragment();
                } else {
                    Intent in = new Intent();
                    in.putExtra("pwdType", 0);
                    in.setClass(this, ChangePayPwd1Activity.class);
                    startActivity(in);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only changes the look: onViewClicked repeats the checks itself, and the button keeps its
     * click handler even in the disabled style.
     */
    private void refreshGatheringBg() {
        if (merchantBean == null || creditCardListBean == null || StringUtils.isBlank(money)) {
            tvGathering.setBackgroundResource(R.drawable.login_bg_disabled);
        } else {
            tvGathering.setBackgroundResource(R.drawable.btn_login_bg);
        }
    }

    @Override public void onNext(Object o, int httpcode) {
        super.onNext(o, httpcode);
        switch (httpcode) {
            // The list is refilled in place because the adapter holds this exact instance. A card
            // chosen from the old list is dropped; the first card becomes the selection only if its
            // state is not 1 or 3, but its check flag is set in either case.
            case HttpApi.HTTP_BANKCARD_CREDITCARDLIST: // credit card list
                isFirst = false;
                creditCardList.clear();
                creditCardListBean = null;
                List<CreditCardListBean> creditList = (List<CreditCardListBean>) o;
                creditCardList.addAll(creditList);
                if (creditCardList.size() > 0) {
                    llNull.setVisibility(View.GONE);
                    if (creditCardList.get(0).getState() != 3
                            && creditCardList.get(0).getState() != 1) {
                        creditCardListBean = creditCardList.get(0);
                    }
                    creditCardList.get(0).setCheck(true);
                } else {
                    llNull.setVisibility(View.VISIBLE);
                }
                setAdapter();
                break;
            // A null or empty-string result opens nothing. Type pageUrl opens the page in
            // LoadCardUrlHtmlActivity under con_Key, and type url goes to JumpReality.jumpWeb. Any
            // other type, or a blank address, leaves the screen as it is.
            case HttpApi.HTTP_CASH_SUBMIT: // follow-up page or web link
                CreditCardUrlBean creditCardUrl = null;
                if (o == null || o.equals("")) {
                } else {
                    creditCardUrl = (CreditCardUrlBean) o;
                }
                if (creditCardUrl != null && creditCardUrl.getType() != null && creditCardUrl.getType()
                        .equals("pageUrl")) {
                    if (!StringUtils.isBlank(creditCardUrl.getPageUrl())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("con_Key", creditCardUrl.getPageUrl());
                        JumpManager.getInstance()
                                .jumpFromTo(this, LoadCardUrlHtmlActivity.class, bundle);
                    }
                } else if (creditCardUrl != null && creditCardUrl.getType() != null && creditCardUrl.getType()
                        .equals("url")) {
                    if (!StringUtils.isBlank(creditCardUrl.getUrl())) {
                        JumpReality.jumpWeb(mContext, creditCardUrl.getUrl());
                    }
                }
                break;
            case HttpApi.HTTP_USER_GETIDDETAIL: // user identity details
                // Shows the bank name followed by the card number cut by cutLastFour in
                // parentheses; an empty result leaves the text unchanged.
                if (o != null && !o.equals("")) {
                    UserRealInfoBean userRealInfoBean = (UserRealInfoBean) o;
                    tvCardCode.setText(userRealInfoBean.getBankName() + "（" + StringUtils.cutLastFour(
                            userRealInfoBean.getCardNumber()) + ")");
                }
                break;
        }
    }

    @Override public void onError(int errorCode) {
        super.onError(errorCode);
        // For error code 10001, a single-button dialog shows errorMsg. Its OK callback runs play()
        // again with the same card, merchant, amount and encrypted password.
        if (errorCode == 10001) {
            getInitCustomSimpleDialog().getSimpleSingleBtn(null, "下一步", errorMsg, null);
        }
    }

    private void showFragment() {
        // The container's visibility is switched right after the slide animation starts.
        fragmentContainer.startAnimation(animFadeIn);
        fragmentContainer.setVisibility(View.VISIBLE);
    }

    private void hindFragment() {
        fragmentContainer.startAnimation(animFadeOut);
        fragmentContainer.setVisibility(View.GONE);
    }

    /**
     * Creates the dialog once, on first use, and reuses it afterwards; its OK callback resubmits
     * through play().
     */
    private CustomSimpleDialog getInitCustomSimpleDialog() {
        if (customSimpleDialog == null) {
            customSimpleDialog = new CustomSimpleDialog(mContext, new CustomSimpleDialog.DialogCallback() {
                @Override public void onDialogButtonOk(Object o) {
                    play();
                }
            });
        }
        return customSimpleDialog;
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request 1201 and non-null data replaces the merchant.
        // CashMainActivity's back icon finishes without setting a result, so in that case the
        // previous merchant stays.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1201 && data != null) {
                merchantBean = data.getParcelableExtra("merchantBean_Key");
                tvMerchant.setText(merchantBean.getMccName());
                refreshGatheringBg();
            }
        }
    }
}

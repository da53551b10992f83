/*
 * Collects a credit card's details and submits them encrypted. initData loads the bank list and
 * shows the stored user name. The activity passes itself as the HTTP listener, so onNext receives
 * both the bank list and the add-card result and tells them apart by httpcode. Bank, validity and
 * bill/repay days come from lazily built pickers whose listeners store the selections in fields.
 * toAddCard checks those fields and the text inputs, turns them into a Gson JSON request,
 * RSA-encrypts it and submits it. On success the result chooses between an HTML page, an external
 * URL and the auto-repay list.
 */
package com.torlavex.rxh2_pro.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener;
import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.BaseActivity;
import com.torlavex.rxh2_pro.http.HttpApi;
import com.torlavex.rxh2_pro.http.HttpMethods;
import com.torlavex.rxh2_pro.jump.JumpReality;
import com.torlavex.rxh2_pro.manager.JumpActivitys;
import com.torlavex.rxh2_pro.manager.JumpManager;
import com.torlavex.rxh2_pro.model.BankBean;
import com.torlavex.rxh2_pro.model.CreditCardUrlBean;
import com.torlavex.rxh2_pro.model.UpLoadingAddVisaCardRequestBean;
import com.torlavex.rxh2_pro.model.UserInfoBean;
import com.torlavex.rxh2_pro.utils.BankCardTextWatcher;
import com.torlavex.rxh2_pro.utils.RSAUtil;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.net.framework.help.utils.StringUtils;
import com.net.framework.help.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AddVisaCardActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.username_et)
    TextView usernameEt;
    @BindView(R.id.visa_cardnumber_et)
    EditText visaCardnumberEt;
    @BindView(R.id.select_bankname_tv)
    TextView selectBanknameTv;
    @BindView(R.id.select_vaild_day_tv)
    TextView selectVaildDayTv;
    @BindView(R.id.svn2_et)
    EditText svn2Et;
    @BindView(R.id.total_amount_et)
    EditText totalAmountEt;
    @BindView(R.id.select_billdate_tv)
    TextView selectBilldateTv;
    @BindView(R.id.select_repay_date_tv)
    TextView selectRepayDateTv;
    @BindView(R.id.moblenumber_et)
    EditText moblenumberEt;
    @BindView(R.id.submit_bt)
    Button submitBt;
    @BindView(R.id.title_left_iv)
    ImageView titleLeftIv;
    @BindView(R.id.title_right_iv)
    ImageView titleRightIv;
    @BindView(R.id.title_right_tv)
    TextView titleRightTv;
    /**
     * bankBeanList and bankNameList are kept index-aligned: entry i of the name list is the name
     * of bank i, so one picker index selects both.
     */
    private List<BankBean> bankBeanList = new ArrayList<>();
    private List<String> bankNameList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addvisacard;
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.title_bg), true);
        titleText.setText(R.string.add_visa_card_text);
        BankCardTextWatcher.bind(visaCardnumberEt);
    }

    @Override
    protected void initData() {
        super.initData();
        getBankList();
        usernameEt.setText(UserInfoBean.getInstance().getUserName());
    }

    private void getBankList() {
        HttpMethods.getInstance().bank_list(mContext, getComp(), this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds this class's @BindView fields and @OnClick handlers to the inflated layout.
        ButterKnife.bind(this);
    }

    /**
     * Stays 0 until a bank is picked; it is sent only after the selectBank check passes.
     */
    private int selectBankId;
    private String validitySelectDay;// 信用卡有效期 年月
    private String selectBillDay;//账单日
    private String selectRepayDay;//还款日

    @OnClick({R.id.title_left_iv, R.id.select_bankname_tv, R.id.select_vaild_day_tv, R.id.select_billdate_tv, R.id.select_repay_date_tv, R.id.submit_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_iv:
                finish();
                break;
            case R.id.select_bankname_tv:// 选择银行
                hideInput(mContext, view);
                showBankNamePicker();
                break;
            case R.id.select_vaild_day_tv:// 信用卡有效期
                showValidityPicker();
                break;
            case R.id.select_billdate_tv:// 账单日
                // billOrRepay must be set before the shared day picker opens, because its listener
                // reads the flag to decide which field gets the chosen day.
                billOrRepay = true;
                showBillDayPicker();
                break;
            case R.id.select_repay_date_tv:// 还款日
                billOrRepay = false;
                showBillDayPicker();
                break;
            case R.id.submit_bt:// 添加
                toAddCard();
                break;
        }
    }

    private void toAddCard() {
        //信用卡卡号
        String cardNumber = visaCardnumberEt.getText().toString().trim().replaceAll(" ", "");
        //信用卡cvn2
        String cvn2 = svn2Et.getText().toString().trim();
        // 信用卡总额
        String creditLine = totalAmountEt.getText().toString().trim();
        // 手机号
        String mobile = moblenumberEt.getText().toString().trim();

        // Checks run in form order and only the first empty value gets a toast, so nothing is sent
        // until every field and picker has a value.
        if (TextUtils.isEmpty(cardNumber)) {
            ToastUtil.makeShortText(mContext, R.string.input_visa_cardnumber_hint);
        } else if (TextUtils.isEmpty(selectBank)) {
            ToastUtil.makeShortText(mContext, R.string.select_bankname_hint);
        } else if (TextUtils.isEmpty(validitySelectDay)) {
            ToastUtil.makeShortText(mContext, R.string.select_vaild_day_text);
        } else if (TextUtils.isEmpty(cvn2)) {
            ToastUtil.makeShortText(mContext, R.string.input_cvn_null);
        } else if (TextUtils.isEmpty(creditLine)) {
            ToastUtil.makeShortText(mContext, R.string.input_total_amount_hint);
        } else if (TextUtils.isEmpty(selectBillDay)) {
            ToastUtil.makeShortText(mContext, R.string.select_bill_date_hint);
        } else if (TextUtils.isEmpty(selectRepayDay)) {
            ToastUtil.makeShortText(mContext, R.string.select_repay_date_hint);
        } else if (TextUtils.isEmpty(mobile)) {
            ToastUtil.makeShortText(mContext, R.string.input_moblenumber_thint);
        } else {
            UpLoadingAddVisaCardRequestBean upVisaCardBean = new UpLoadingAddVisaCardRequestBean();
            upVisaCardBean.setCardNumber(cardNumber);//    卡号
            upVisaCardBean.setBankId(selectBankId + "");//    银行id
            upVisaCardBean.setValidity(validitySelectDay);//   有效期
            upVisaCardBean.setcVN2(cvn2);//    cvn2
            upVisaCardBean.setCreditLine(creditLine);//    总额
            upVisaCardBean.setBillDate(selectBillDay);// 账单日
            upVisaCardBean.setDueDate(selectRepayDay);// 还款日
            upVisaCardBean.setMobile(mobile);//     手机号
            // The JSON of the request bean is what gets encrypted, and the encrypted string is the
            // only payload passed to bankcard_addCreditCard.
            String request = new Gson().toJson(upVisaCardBean);// -------加密内容
            try {
                request = RSAUtil.encryptByPublicKey(request);//推荐使用 提交内容做加密处理
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            HttpMethods.getInstance().bankcard_addCreditCard(mContext, getComp(), this, request);
        }

    }

    private OptionsPickerView bankNamePicker;

    // 选择银行名称
    private void showBankNamePicker() {
        getBankNamePicker().show();
    }

    private OnOptionsSelectListener bankNamePickerListener = new OnOptionsSelectListener() {

        @Override
        public void onOptionsSelect(int options1, int options2, int options3, View v) {
            //返回的分别是三个级别的选中位置
            if (bankNameList != null
                    && options1 >= 0
                    && options1 < bankNameList.size()) {
                if (bankNameList.get(options1) != null) {
                    selectBank = bankNameList.get(options1);
                    // The same index reads bankBeanList, which works only because onNext fills
                    // both lists in the same order.
                    selectBankId = bankBeanList.get(options1).getBankId();
                    selectBanknameTv.setText(selectBank);
                }
            }
        }
    };

    /**
     * Null until a bank is chosen; toAddCard treats that as missing.
     */
    private String selectBank;

    /**
     * The picker is built once and given the bankNameList object, which onNext clears and refills
     * in place rather than replacing.
     */
    private OptionsPickerView getBankNamePicker() {
        if (bankNamePicker == null) {
            bankNamePicker = new OptionsPickerView.Builder(this, bankNamePickerListener).build();
            bankNamePicker.setPicker(bankNameList);
        }
        return bankNamePicker;
    }

    private List<String> monthOptionList;//    月份
    private List<String> yearOptionList;// 年份

    private OptionsPickerView validityPicker;

    // 选择信用卡有效期
    private void showValidityPicker() {
        getValidityPicker().show();
    }

    private OnOptionsSelectListener validityPickerListener = new OnOptionsSelectListener() {
        @Override
        public void onOptionsSelect(int options1, int options2, int options3, View v) {
            //返回的分别是三个级别的选中位置
            String year = yearOptionList.get(options2);
            // Dropping the last character removes the 年 or 月 suffix. For example, "2025年" and
            // "03月" give validitySelectDay "2025-03", and the label shows "03/25".
            year = year.substring(0, year.length() - 1);
            String month = monthOptionList.get(options1);
            month = month.substring(0, month.length() - 1);
            validitySelectDay = year + "-" + month;
            // 有效期
            selectVaildDayTv.setText(month + "/" + year.substring(2, 4));
        }
    };

    private OptionsPickerView getValidityPicker() {
        if (validityPicker == null) {
            monthOptionList = new ArrayList<>();
            yearOptionList = new ArrayList<>();
            // Builds 82 year options from "2018年" to "2099年", and month options "01月" to "12月"
            // zero-padded to two digits, which keeps substring(2, 4) on the year valid.
            for (int i = 18; i < 100; i++) {
                yearOptionList.add("20" + i + "年");
            }
            for (int i = 1; i < 13; i++) {
                if (i < 10) {
                    monthOptionList.add("0" + i + "月");
                } else {
                    monthOptionList.add(i + "月");
                }
            }
            validityPicker = new OptionsPickerView.Builder(this, validityPickerListener).build();
            // The third column is null, so the picker shows two wheels.
            validityPicker.setNPicker(monthOptionList, yearOptionList, null);
        }
        return validityPicker;
    }

    private List<String> billDayOptionList;//    账单日选择的 日期

    private OptionsPickerView billDayPicker;

    /**
     * true routes the shared day picker's selection to the bill day, false to the repay day.
     */
    private boolean billOrRepay = true;

    // 选择账单日 /还款日
    private void showBillDayPicker() {
        getBillDayPicker().show();
    }

    private OnOptionsSelectListener billDayPickerListener = new OnOptionsSelectListener() {
        @Override
        public void onOptionsSelect(int options1, int options2, int options3, View v) {
            //返回的分别是三个级别的选中位置

            if (billOrRepay) {
                selectBillDay = billDayOptionList.get(options1);
                selectBilldateTv.setText(selectBillDay);
            } else {
                selectRepayDay = billDayOptionList.get(options1);
                selectRepayDateTv.setText(selectRepayDay);
            }
        }
    };

    private OptionsPickerView getBillDayPicker() {
        if (billDayPicker == null) {
            billDayOptionList = new ArrayList<>();
            // Builds 31 two-digit day strings, "01" to "31", which are stored and sent exactly as
            // shown.
            for (int i = 1; i < 32; i++) {
                if (i < 10) {
                    billDayOptionList.add("0" + i);
                } else {
                    billDayOptionList.add(i + "");
                }
            }

            billDayPicker = new OptionsPickerView.Builder(this, billDayPickerListener).build();
            billDayPicker.setPicker(billDayOptionList);
        }
        return billDayPicker;
    }

    @Override
    public void onNext(Object o, int httpcode) {
        super.onNext(o, httpcode);
        switch (httpcode) {
            case HttpApi.HTTP_BANKCARD_ADDCREDITCARD:// 添加信用卡
                ToastUtil.makeShortText(mContext, R.string.add_visa_card_success_text);
                // The success toast is shown before branching. A null or empty body closes this
                // screen and opens the auto-repay list.
                if (o == null || o.equals("")) {
                    finish();
                    JumpActivitys.jumpAutoRepayList(mContext);
                } else {
                    CreditCardUrlBean creditCardUrlBean = (CreditCardUrlBean) o;// type为url 或 pageUrl
                    // For "pageUrl" and "url" this activity stays open, and nothing happens if the
                    // matching URL is blank.
                    if (creditCardUrlBean.getType() != null && creditCardUrlBean.getType().equals("pageUrl")) {//  跳转到展示 html
                        if (!StringUtils.isBlank(creditCardUrlBean.getPageUrl())) {
                            Bundle bundle = new Bundle();
                            // LoadCardUrlHtmlActivity receives the page URL under the key
                            // "con_Key".
                            bundle.putString("con_Key", creditCardUrlBean.getPageUrl());
                            JumpManager.getInstance().jumpFromTo(this, LoadCardUrlHtmlActivity.class, bundle);
                        }
                    } else if (creditCardUrlBean.getType() != null && creditCardUrlBean.getType().equals("url")) {//   跳转到外链地址
                        if (!StringUtils.isBlank(creditCardUrlBean.getUrl())) {
                            JumpReality.jumpWeb(mContext, creditCardUrlBean.getUrl());
                        }
                    } else {// 其他类型直接结束
                        finish();
                        JumpActivitys.jumpAutoRepayList(mContext);
                    }
                }

                break;
            case HttpApi.HTTP_BANK_LIST:// 银行列表
                // The response replaces bankBeanList, and the names are rebuilt from it in the
                // same order so picker indexes match.
                bankBeanList = (List<BankBean>) o;
                bankNameList.clear();
                for (int i = 0; i < bankBeanList.size(); i++) {
                    bankNameList.add(bankBeanList.get(i).getBankName());
                }
                break;
        }
    }

    /**
     * Hides the soft keyboard attached to the view's window; it is called before the bank picker
     * opens so the keyboard does not cover it.
     */
    public static void hideInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}

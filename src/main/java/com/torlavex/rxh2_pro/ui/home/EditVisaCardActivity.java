/*
 * Shows an existing credit card filled into a form for editing, and sends the edited fields or a
 * delete request to the server. initData fills the form from the CreditCardListBean passed in the
 * intent and starts loading the bank list. onNext receives the bank list and the results of the
 * edit and delete calls. Bank, validity and bill/repay day come from option pickers that are built
 * on first use; their listeners write both the visible text and the selection fields that
 * toEditCard reads. toEditCard checks the fields in order, turns them into JSON, encrypts that
 * with RSAUtil and posts it.
 */
package com.torlavex.rxh2_pro.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.AppManager;
import com.torlavex.rxh2_pro.base.BaseActivity;
import com.torlavex.rxh2_pro.http.HttpApi;
import com.torlavex.rxh2_pro.http.HttpMethods;
import com.torlavex.rxh2_pro.model.BankBean;
import com.torlavex.rxh2_pro.model.CreditCardListBean;
import com.torlavex.rxh2_pro.model.UpLoadingEditVisaCardRequestBean;
import com.torlavex.rxh2_pro.model.UserInfoBean;
import com.torlavex.rxh2_pro.utils.BankCardTextWatcher;
import com.torlavex.rxh2_pro.utils.FindBankInfoFromBankId;
import com.torlavex.rxh2_pro.utils.PopupWindowUtil;
import com.torlavex.rxh2_pro.utils.RSAUtil;
import com.torlavex.rxh2_pro.utils.UIUtils;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.net.framework.help.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class EditVisaCardActivity extends BaseActivity {
    @BindView(R.id.title_left_iv)
    ImageView titleLeftIv;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_right_iv)
    ImageView titleRightIv;
    @BindView(R.id.title_right_tv)
    TextView titleRightTv;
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
    @BindView(R.id.username_et)
    EditText usernameEt;
    @BindView(R.id.moblenumber_et)
    EditText moblenumberEt;

    /**
     * Each picker is built on first use by its get...Picker method and then reused for later
     * opens.
     */
    private OptionsPickerView validityPicker;
    private OptionsPickerView bankNamePicker;
    private OptionsPickerView billDayPicker;

    /**
     * Holds bank names at the same positions as bankBeanList. The bank picker listener reads both
     * lists at one index, so they must stay aligned, and onNext rebuilds this list from
     * bankBeanList in order to keep them so.
     */
    private List<String> bankNameList = new ArrayList<>();
    private List<String> monthOptionList;
    private List<String> yearOptionList;
    private List<String> billDayOptionList;
    private PopupWindow deleteCardPwp;
    private CreditCardListBean creditCardListBean;
    private List<BankBean> bankBeanList = new ArrayList<>();
    private String selectBank;
    private int selectBankId;
    /**
     * Tells the shared day picker's listener which field to fill: true for bill date, false for
     * repay date. onViewClicked sets it just before the picker opens.
     */
    private boolean billOrRepay = true;
    /**
     * selectBillDay, selectRepayDay and validitySelectDay hold the values toEditCard sends, not
     * the TextView text. For validity the two differ in format.
     */
    private String selectBillDay;
    private String selectRepayDay;
    private String validitySelectDay;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_editvisacard;
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.title_bg), true);
        BankCardTextWatcher.bind(visaCardnumberEt);

        // setPageData and toDeleteCard read this card without a null check, so the launching
        // screen has to pass it under this key.
        creditCardListBean = (CreditCardListBean) getIntent().getSerializableExtra("CreditCardListBean");
        titleText.setText(R.string.edit_visa_card_text);
        titleRightTv.setText(R.string.btn_remove_text);
        titleRightTv.setTextColor(UIUtils.getColor(R.color.text_blue));
        titleRightTv.setVisibility(View.VISIBLE);
        // Confirm runs the delete request and cancel only dismisses the popup. The popup is shown
        // from onViewClicked when the title's right text is tapped.
        deleteCardPwp = PopupWindowUtil.getSimpleDoubleSelectPow(mContext, new PopupWindowUtil.SimplePopDoWhat() {
            @Override
            public void doone() {
                toDeleteCard();
            }

            @Override
            public void dotwo() {
                deleteCardPwp.dismiss();
            }
        }, getString(R.string.remove_visa_card_text),
                getString(R.string.remove_visa_card_msg),
                getString(R.string.btn_confirm_text), getString(R.string.btn_cancel_text));

    }

    @Override
    protected void initData() {
        super.initData();
        setPageData();
        getBankList();
    }

    /**
     * Seeds the selection fields as well as the views, so saving without touching a picker resends
     * the stored bank, validity, bill and due dates. The bank name is looked up locally from the
     * bank id, not taken from the bank list request.
     */
    private void setPageData() {
        visaCardnumberEt.setText(creditCardListBean.getCardNumber());
        selectBanknameTv.setText(FindBankInfoFromBankId.FindBankInfo(creditCardListBean.getBankId()).getBankName());
        selectBankId = creditCardListBean.getBankId();
        selectVaildDayTv.setText(creditCardListBean.getValidity());
        validitySelectDay = creditCardListBean.getValidity();
        svn2Et.setText(creditCardListBean.getCvn2());
        totalAmountEt.setText("" + creditCardListBean.getCreditLine());
        selectBilldateTv.setText(creditCardListBean.getBillDate() + "");
        selectBillDay = creditCardListBean.getBillDate() + "";
        selectRepayDateTv.setText(creditCardListBean.getDueDate() + "");
        selectRepayDay = creditCardListBean.getDueDate() + "";
        // The user name comes from the logged-in user, not from the card, and toEditCard does not
        // send it.
        usernameEt.setText(UserInfoBean.getInstance().getUserName());
        moblenumberEt.setText(creditCardListBean.getMobile());
    }

    /**
     * Asynchronous: the result arrives in onNext under HTTP_BANK_LIST.
     */
    private void getBankList() {
        HttpMethods.getInstance().bank_list(mContext, getComp(), this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.select_bankname_tv, R.id.select_vaild_day_tv, R.id.select_billdate_tv, R.id
            .select_repay_date_tv, R.id.title_left_iv, R.id.save_card_tv, R.id.title_right_tv})
    public void onViewClicked(View view) {
        // Bill and repay dates share one picker, so billOrRepay is set before it is shown.
        switch (view.getId()) {
            case R.id.select_bankname_tv:
                showBankNamePicker();
                break;
            case R.id.select_vaild_day_tv:
                showValidityPicker();
                break;
            case R.id.select_billdate_tv:
                billOrRepay = true;
                showBillDayPicker();
                break;
            case R.id.select_repay_date_tv:
                billOrRepay = false;
                showBillDayPicker();
                break;
            case R.id.title_left_iv:
                finish();
                break;
            case R.id.save_card_tv:
                toEditCard();
                break;
            case R.id.title_right_tv:
                PopupWindowUtil.showCenter(mContext, deleteCardPwp, view);
                break;
        }
    }

    /**
     * Sends only the card id. Success is handled in onNext under HTTP_BANKCARD_CREDITCARDDELETE.
     */
    private void toDeleteCard() {
        HttpMethods.getInstance().bankcard_creditcarddelete(
                mContext, getComp(), this, "" + creditCardListBean.getCardId());
    }

    private void toEditCard() {
        // Every space is removed, so the number is sent without any grouping spaces shown in the
        // field.
        String cardNumber = visaCardnumberEt.getText().toString().trim().replaceAll(" ", "");
        String cvn2 = svn2Et.getText().toString().trim();
        String creditLine = totalAmountEt.getText().toString().trim();
        String mobile = moblenumberEt.getText().toString().trim();
        // Checks run in order and only the first empty field gets a toast. Nothing is sent until
        // all of them pass.
        if (TextUtils.isEmpty(cardNumber)) {
            ToastUtil.makeShortText(mContext, R.string.input_visa_cardnumber_hint);
        } else if (TextUtils.isEmpty("" + selectBankId)) {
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
            UpLoadingEditVisaCardRequestBean etVisaCardBean = new UpLoadingEditVisaCardRequestBean();
            etVisaCardBean.setCardId("" + creditCardListBean.getCardId());
            etVisaCardBean.setCardNumber(cardNumber);
            etVisaCardBean.setBankId("" + selectBankId);
            etVisaCardBean.setValidity(validitySelectDay);
            etVisaCardBean.setcVN2(cvn2);
            etVisaCardBean.setCreditLine(creditLine);
            etVisaCardBean.setBillDate(selectBillDay);
            etVisaCardBean.setDueDate(selectRepayDay);
            etVisaCardBean.setMobile(mobile);
            // The whole JSON string is RSA-encrypted. If encryption throws, the stack trace is
            // printed and no request is sent, with no message to the user.
            String request = new Gson().toJson(etVisaCardBean);
            try {
                request = RSAUtil.encryptByPublicKey(request);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            // The result arrives in onNext under HTTP_BANKCARD_EDITCREDITCARD.
            HttpMethods.getInstance().bankcard_editcreditcard(mContext, getComp(), this, request);
        }
    }

    private void showBankNamePicker() {
        getBankNamePicker().show();
    }

    /**
     * Takes the name and id at the chosen index together, relying on bankNameList and bankBeanList
     * being aligned. An out-of-range index or a null name leaves the previous selection unchanged.
     */
    private OptionsPickerView.OnOptionsSelectListener bankNamePickerListener =
            (options1, option2, options3, v) -> {
                //返回的分别是三个级别的选中位置
                if (bankNameList != null && options1 >= 0 && options1 < bankNameList.size()) {
                    if (bankNameList.get(options1) != null) {
                        selectBank = bankNameList.get(options1);
                        selectBankId = bankBeanList.get(options1).getBankId();
                        selectBanknameTv.setText(selectBank);
                    }
                }
            };

    private OptionsPickerView getBankNamePicker() {
        // Built once, on first open, with bankNameList as its options.
        if (bankNamePicker == null) {
            // 条件选择器初始化
            bankNamePicker = new OptionsPickerView.Builder(this, bankNamePickerListener).build();
            bankNamePicker.setPicker(bankNameList);
        }
        return bankNamePicker;
    }

    private void showValidityPicker() {
        getValidityPicker().show();
    }

    /**
     * The first column is month and the second is year, matching the setNPicker order in
     * getValidityPicker. The last character of each option is a unit mark, which is cut off. For
     * example, month "03月" and year "2025年" give validitySelectDay "2025-03" (also toasted) and
     * the text "03/25".
     */
    private OptionsPickerView.OnOptionsSelectListener validityPickerListener =
            (options1, option2, options3, v) -> {
                //返回的分别是三个级别的选中位置
                String year = yearOptionList.get(option2);
                year = year.substring(0, year.length() - 1);
                String month = monthOptionList.get(options1);
                month = month.substring(0, month.length() - 1);
                ToastUtil.makeShortText(mContext, year + "-" + month);
                validitySelectDay = year + "-" + month;
                selectVaildDayTv.setText(month + "/" + year.substring(2, 4));
            };

    private OptionsPickerView getValidityPicker() {
        if (validityPicker == null) {
            monthOptionList = new ArrayList<>();
            yearOptionList = new ArrayList<>();
            // Years run from 2018 to 2099, which is 82 options. Months 01 to 12 are zero-padded,
            // so every month has two digits before the unit mark.
            for (int j = 18; j < 100; j++) {
                yearOptionList.add("20" + j + "年");
            }

            for (int i = 1; i < 13; i++) {
                if (i < 10) {
                    monthOptionList.add("0" + i + "月");
                } else {
                    monthOptionList.add(i + "月");
                }
            }
            // 条件选择器初始化
            validityPicker = new OptionsPickerView.Builder(this, validityPickerListener).build();
            // The third column is null, so the picker shows only month and year.
            validityPicker.setNPicker(monthOptionList, yearOptionList, null);
        }
        return validityPicker;
    }

    private void showBillDayPicker() {
        getBillDayPicker().show();
    }

    /**
     * Writes the chosen day to either the bill date or the repay date, depending on billOrRepay.
     */
    private OptionsPickerView.OnOptionsSelectListener billDayPickerListener =
            (options1, option2, options3, v) -> {
                //返回的分别是三个级别的选中位置
                if (billOrRepay) {
                    selectBillDay = billDayOptionList.get(options1);
                    selectBilldateTv.setText(selectBillDay);
                } else {
                    selectRepayDay = billDayOptionList.get(options1);
                    selectRepayDateTv.setText(selectRepayDay);
                }

            };

    private OptionsPickerView getBillDayPicker() {
        if (billDayPicker == null) {
            billDayOptionList = new ArrayList<>();
            // Days 01 to 31, zero-padded. The same list serves both bill and repay dates.
            for (int i = 1; i < 32; i++) {
                if (i < 10) {
                    billDayOptionList.add("0" + i);
                } else {
                    billDayOptionList.add("" + i);
                }
            }
            // 条件选择器初始化
            billDayPicker = new OptionsPickerView.Builder(this, billDayPickerListener).build();
            billDayPicker.setPicker(billDayOptionList);
        }
        return billDayPicker;
    }

    @Override
    public void onNext(Object o, int httpcode) {
        super.onNext(o, httpcode);
        // Results are dispatched by the request code the call was made with.
        switch (httpcode) {
            // bank list loaded
            case HttpApi.HTTP_BANK_LIST:
                // Replaces the bank objects and rebuilds the names in the same order. Clearing
                // first means a repeated load does not append duplicates.
                bankBeanList = (List<BankBean>) o;
                bankNameList.clear();
                for (int i = 0; i < bankBeanList.size(); i++) {
                    bankNameList.add(bankBeanList.get(i).getBankName());
                }
                break;
            // card edited
            case HttpApi.HTTP_BANKCARD_EDITCREDITCARD:
                ToastUtil.makeShortText(mContext, R.string.modify_success_text);
                finish();
                // After an edit, AutoRepayPlanActivity is closed through AppManager as well as
                // this screen; deletion does the same.
                AppManager.getAppManager().finishActivity(AutoRepayPlanActivity.class);
                break;
            // card deleted
            case HttpApi.HTTP_BANKCARD_CREDITCARDDELETE:
                ToastUtil.makeShortText(mContext, R.string.remove_success_text);
                finish();
                AppManager.getAppManager().finishActivity(AutoRepayPlanActivity.class);
                break;
        }

    }
}

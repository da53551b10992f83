/*
 * Collects a debit card number, a chosen bank and a reserved mobile number, adds them to the
 * real-name data passed in through the intent, and submits the result RSA-encrypted. initView
 * stores the intent bean, and initData then reads its name and requests the bank list. The bank
 * list response fills two parallel lists: bankBeanList with the beans and bankNameList with their
 * names, which the picker reads by the same index. A successful real-name response copies the
 * submitted data into the UserInfoBean singleton and moves on to AddVisaCardActivity.
 */
package com.torlavex.rxh2_pro.ui.mine;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.BaseActivity;
import com.torlavex.rxh2_pro.http.HttpApi;
import com.torlavex.rxh2_pro.http.HttpMethods;
import com.torlavex.rxh2_pro.model.BankBean;
import com.torlavex.rxh2_pro.model.UploadingUserRealInfoRequestBean;
import com.torlavex.rxh2_pro.model.UserInfoBean;
import com.torlavex.rxh2_pro.ui.home.AddVisaCardActivity;
import com.torlavex.rxh2_pro.utils.RSAUtil;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.net.framework.help.utils.StringUtils;
import com.net.framework.help.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定借记卡
 */
public class BandDebitCardActivity extends BaseActivity {
    @BindView(R.id.title_left_iv)
    ImageView titleLeftIv;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.edit_cardnum)
    EditText editCardnum;//银行卡号
    @BindView(R.id.select_bank_tv)
    TextView selectBankTv;//选择银行
    @BindView(R.id.username_tv)
    TextView usernameTv;//真实姓名
    @BindView(R.id.edit_phoneNum)
    EditText editPhoneNum;//预留手机
    @BindView(R.id.submit_bt)
    Button submitBt;

    /**
     * Read from the "UploadingUserRealInfoRequestBean" intent extra in initView. submitRealAuth
     * later fills in the card, bank, mobile and user id before serializing it.
     */
    private UploadingUserRealInfoRequestBean uploadingBean;//用实人认证提交的数据
    /**
     * Replaced whole by each bank list response. bankNameList is rebuilt from it in the same
     * order, so one picker index picks both a name and its id.
     */
    private List<BankBean> bankBeanList = new ArrayList<>();
    private List<String> bankNameList = new ArrayList<>();
    private String selectBank;//选择的银行名字
    /**
     * Stays 0 until a bank is picked. Submission is blocked while selectBank is empty, so this
     * default is never sent.
     */
    private int selectBankId;//选择的银行id

    @Override
    protected int getLayoutId() {
        return R.layout.activity_band_debitcard;
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarCompat.setStatusBarColor(BandDebitCardActivity.this, getResources().getColor(R.color.title_bg),true);
        uploadingBean = (UploadingUserRealInfoRequestBean) getIntent().getSerializableExtra("UploadingUserRealInfoRequestBean");
        titleText.setText(R.string.bind_debit_card_text);
    }

    @Override
    protected void initData() {
        super.initData();
        usernameTv.setText(uploadingBean.getName());
        // The list arrives later in onNext under HTTP_BANK_LIST. Until then the name list is
        // empty.
        getBankList();
    }

    //获取银行卡列表
    private void getBankList() {
        HttpMethods.getInstance().bank_list(mContext, getComp(), this);
    }

    @OnClick({R.id.submit_bt, R.id.select_bank_tv, R.id.title_left_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit_bt://提交
                submitRealAuth();
                break;
            case R.id.select_bank_tv://选择银行
                // Closes the soft keyboard, using the clicked view's window token, before the
                // picker opens over it.
                hideInput(mContext, view);
                showBankNamePicker();
                break;
            case R.id.title_left_iv://返回
                this.finish();
                break;
        }
    }

    /**
     * Checks run in order: a non-empty card number, then StringUtils.isPhone on the mobile, then a
     * selected bank. Only when all three pass is the bean filled in, turned into JSON with Gson,
     * encrypted and sent.
     */
    private void submitRealAuth() {
        String cardNumber = editCardnum.getText().toString().trim();
        String mobile = editPhoneNum.getText().toString().trim();
        String userId = UserInfoBean.getInstance().getUserId();

        if (TextUtils.isEmpty(cardNumber)) {
            ToastUtil.makeShortText(mContext, R.string.input_cardnumber_hint);
        } else if (StringUtils.isPhone(mContext, mobile)) {
            if (TextUtils.isEmpty(selectBank)) {
                ToastUtil.makeShortText(mContext, R.string.select_deposit_bank_hint);
            } else {
                uploadingBean.setCardNumber(cardNumber);
                uploadingBean.setBankName(selectBank);
                uploadingBean.setBankId(selectBankId);
                uploadingBean.setMobile(mobile);
                uploadingBean.setUserId(userId);

                String listParam = new Gson().toJson(uploadingBean);
                // If encryption throws, the stack trace is printed and nothing is sent. The user
                // stays on this screen.
                try {
                    listParam = RSAUtil.encryptByPublicKey(listParam);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                Log.d("listParam_rsa","========="+listParam);
                // The reply comes back through onNext with HTTP_USER_REALAUTH.
                HttpMethods.getInstance().user_realauth(mContext, getComp(), this, listParam);
            }
        }
    }

    @Override
    public void onNext(Object o, int httpcode) {
        super.onNext(o, httpcode);
        switch (httpcode) {
            case HttpApi.HTTP_USER_REALAUTH://实名认证成功
                ToastUtil.makeShortText(mContext, R.string.authenticated_success_text);
                // Local user state is updated from the submitted bean rather than from the
                // response. isAuth and havePayPassword are stored as the strings "0" and "1".
                UserInfoBean.getInstance().setIsAuth("0");
                UserInfoBean.getInstance().setUserName(uploadingBean.getName());
                UserInfoBean.getInstance().setMobile(uploadingBean.getMobile());
                UserInfoBean.getInstance().setHavePayPassword("1");
                startActivity(AddVisaCardActivity.class);
                finish();
                break;
            case HttpApi.HTTP_BANK_LIST://获取银行卡列表成功
                // Unchecked cast of the response to a bank list. Names are rebuilt from it at the
                // same indices so that the picker index maps straight back to a bean.
                bankBeanList = (List<BankBean>) o;
                // Cleared first so that a repeated load does not append duplicate names.
                bankNameList.clear();
                for (int i = 0; i < bankBeanList.size(); i++) {
                    bankNameList.add(bankBeanList.get(i).getBankName());
                }
                break;
        }
    }

    //======================选择银行===========================
    private OptionsPickerView bankNamePicker;//开户行选择

    private void showBankNamePicker() {
        // This local has the same name as the field but holds the same object, returned from
        // getBankNamePicker.
        OptionsPickerView bankNamePicker = getBankNamePicker();
        bankNamePicker.show();
    }

    private OptionsPickerView getBankNamePicker() {
        // Built once on first use and then reused. setPicker receives the bankNameList object as
        // it stands at that moment.
        if (bankNamePicker == null) {
            bankNamePicker = new OptionsPickerView.Builder(this, bankNamePickerListener).build();
            bankNamePicker.setPicker(bankNameList);//添加数据
        }
        return bankNamePicker;
    }

    private OptionsPickerView.OnOptionsSelectListener bankNamePickerListener = new OptionsPickerView.OnOptionsSelectListener() {
        @Override
        public void onOptionsSelect(int options1, int options2, int options3, View v) {
            // Guards the index against the name list's bounds. The id lookup in bankBeanList at
            // the same index depends on onNext keeping both lists the same length.
            if (bankNameList != null && options1 >= 0 && options1 < bankNameList.size()) {
                if (bankNameList.get(options1) != null) {
                    selectBank =  bankNameList.get(options1);
                    selectBankId = bankBeanList.get(options1).getBankId();

                    selectBankTv.setText(selectBank);
                    // The bank text switches to the dark colour once a real choice has replaced
                    // the hint.
                    selectBankTv.setTextColor(getResources().getColor(R.color.black_222222));
                }
            }
        }
    };


    /**
     * 隐藏输入法
     *
     * @param context
     * @param view
     */
    public static void hideInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}

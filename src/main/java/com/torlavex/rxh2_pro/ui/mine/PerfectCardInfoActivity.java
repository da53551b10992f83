/*
 * Edits the branch details of a settlement card. `initView` reads the `BankCardBean` passed under
 * "bankCard_Key" and fills the labels. The city row starts `CityListActivity` with request 1001,
 * and the `CityBean` it returns replaces both `cityId` and the city label. Submit checks the city
 * label and branch text, serializes card id, city id and branch to JSON, and RSA-encrypts the JSON
 * with the public key. It then sends the result through `edit_DebitCard` with its own listener,
 * which closes the screen on success.
 */
package com.torlavex.rxh2_pro.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.BaseActivity;
import com.torlavex.rxh2_pro.http.HttpMethods;
import com.torlavex.rxh2_pro.http.httputil.SubscriberListener;
import com.torlavex.rxh2_pro.model.BankCardBean;
import com.torlavex.rxh2_pro.model.CityBean;
import com.torlavex.rxh2_pro.model.DebitCardEntity;
import com.torlavex.rxh2_pro.utils.RSAUtil;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.net.framework.help.utils.StringUtils;
import com.net.framework.help.utils.ToastUtil;

public class PerfectCardInfoActivity extends BaseActivity {


    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_card_code)
    TextView tvCardCode;
    @BindView(R.id.tv_card_bank)
    TextView tvCardBank;
    @BindView(R.id.tv_card_city)
    TextView tvCardCity;
    @BindView(R.id.et_card_branch)
    EditText etCardBranch;
    private BankCardBean bankCardBean;

    /**
     * Built with `"" +` from the bean's values, so any value, numeric or not, becomes its text;
     * for example, 12 becomes "12".
     */
    private String cardId;
    private String cityId;
    /**
     * Filled only when submit is tapped. `address` is used for validation but is not placed in the
     * request.
     */
    private String address;
    private String branchBank;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_perfect_card_info;
    }


    @Override
    protected void initView() {
        super.initView();
        // The extra must be present: every following line reads from the bean.
        bankCardBean = (BankCardBean) getIntent().getSerializableExtra("bankCard_Key");
        cardId = "" + bankCardBean.getCardId();
        cityId = "" + bankCardBean.getCityId();

        titleText.setText("结算卡信息");
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.title_bg), true);
        tvName.setText(bankCardBean.getName());
        tvCardCode.setText(bankCardBean.getCardNumber());
        tvCardBank.setText(bankCardBean.getBankName());
        tvCardCity.setText(bankCardBean.getCityName());
        etCardBranch.setText(bankCardBean.getBranchBank());
    }


    @OnClick({R.id.title_left_iv, R.id.rl_card_city, R.id.submit_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_iv:
                finish();
                break;
            case R.id.rl_card_city:
                Intent intent = new Intent();
                intent.setClass(mContext, CityListActivity.class);
                startActivityForResult(intent, 1001);
                break;
            case R.id.submit_bt:
                // Read from the displayed label, so it holds the bean's original city name unless
                // a city was picked since.
                address = tvCardCity.getText().toString();
                branchBank = etCardBranch.getText().toString();
                if (StringUtils.isBlank(address)) {
                    ToastUtil.makeShortText(getApplicationContext(), "请先选择开户地区");
                } else if (StringUtils.isBlank(branchBank)) {
                    ToastUtil.makeShortText(getApplicationContext(), "请输入支行名称");
                } else {
                    DebitCardEntity debitCardEntity = new DebitCardEntity();
                    debitCardEntity.setBranchBank(branchBank);
                    debitCardEntity.setCardId(cardId);
                    debitCardEntity.setCityId(cityId);

                    String request = new Gson().toJson(debitCardEntity);
                    // If encryption throws, the stack trace is printed and `request` keeps the
                    // plain JSON, which is then sent.
                    try {
                        request = RSAUtil.encryptByPublicKey(request);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A dedicated listener is used instead of the activity. Any successful
                    // response closes the screen whatever its httpcode, while an error does
                    // nothing and leaves the form open.
                    HttpMethods.getInstance().edit_DebitCard(mContext, getComp(), new SubscriberListener() {
                        @Override
                        public void onNext(Object o, int httpcode) {
                            PerfectCardInfoActivity.this.finish();
                        }

                        @Override
                        public void onError(int httpcode) {

                        }
                    }, request);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only `RESULT_OK` with a non-null Intent for request 1001 updates the card city. Both
        // `cityId`, which submit sends, and the label, which submit validates, are refreshed
        // together.
        if (RESULT_OK == resultCode) {
            if (data != null) {
                if (requestCode == 1001) {
                    CityBean cityBean = (CityBean) data.getSerializableExtra("City_Key");
                    cityId = "" + cityBean.getId();
                    tvCardCity.setText(cityBean.getName());
                }
            }
        }

    }
}

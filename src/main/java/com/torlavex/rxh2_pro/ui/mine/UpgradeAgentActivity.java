/*
 * Collects an application to become an agent from the signed-in user. Once set up, it shows the
 * name and mobile held by the UserInfoBean singleton. On submit it checks five input fields, then
 * sends them together with that name and mobile through HttpMethods, passing this activity as the
 * receiver. The server reply returns through onNext, keyed by a request code; on success it shows
 * a toast and closes the screen.
 */
package com.torlavex.rxh2_pro.ui.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.BaseActivity;
import com.torlavex.rxh2_pro.http.HttpApi;
import com.torlavex.rxh2_pro.http.HttpMethods;
import com.torlavex.rxh2_pro.model.UserInfoBean;
import com.githang.statusbar.StatusBarCompat;
import com.net.framework.help.utils.ToastUtil;

public class UpgradeAgentActivity extends BaseActivity {
    @BindView(R.id.title_left_iv)
    ImageView titleLeftIv;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.user_phone_tv)
    TextView userPhoneTv;
    @BindView(R.id.init_wx_num)
    EditText initWxNum;
    @BindView(R.id.init_qq_num)
    EditText initQqNum;
    @BindView(R.id.init_address)
    EditText initAddress;
    @BindView(R.id.init_company)
    EditText initCompany;
    @BindView(R.id.init_money)
    EditText initMoney;
    @BindView(R.id.submit_bt)
    Button submitBt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upgrade_agent;
    }

    @Override
    protected void initView() {
        super.initView();
        // Tints the status bar with the same colour as the title background.
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.title_bg), true);
        titleText.setText("我要申请");
    }

    @Override
    protected void initData() {
        super.initData();
        setpageData();
    }

    /**
     * 页面数据
     */
    private void setpageData() {
        // These labels are display-only; toUpgrade reads name and mobile again from the singleton
        // rather than from these views.
        userNameTv.setText(UserInfoBean.getInstance().getUserName());
        userPhoneTv.setText(UserInfoBean.getInstance().getMobile());
    }

    @OnClick({R.id.submit_bt, R.id.title_left_iv})
    public void onViewClicked(View view) {
        // Only the two ids in the @OnClick list reach this method, so no default branch is needed.
        switch (view.getId()) {
            case R.id.submit_bt:
                //申请
                toUpgrade();
                break;
            case R.id.title_left_iv:
                finish();
                break;
        }
    }

    /**
     * 申请
     */
    private void toUpgrade() {
        // Trimming makes whitespace-only input count as empty, e.g. "   " becomes "" and fails the
        // check below.
        String wxnum = initWxNum.getText().toString().trim();
        String qqnum = initQqNum.getText().toString().trim();
        String adress = initAddress.getText().toString().trim();
        String company = initCompany.getText().toString().trim();
        String money = initMoney.getText().toString().trim();
        // The checks run in a fixed order and return on the first empty field, so only one prompt
        // is shown per tap, e.g. a missing WeChat ID hides a missing QQ number.
        if (TextUtils.isEmpty(wxnum)) {
            ToastUtil.makeShortText(mContext, "请输入微信号");
            return;
        }

        if (TextUtils.isEmpty(qqnum)) {
            ToastUtil.makeShortText(mContext, "请输入QQ号");
            return;
        }

        if (TextUtils.isEmpty(adress)) {
            ToastUtil.makeShortText(mContext, "请输入所在地区");
            return;
        }

        if (TextUtils.isEmpty(company)) {
            ToastUtil.makeShortText(mContext, "请输入公司名称");
            return;
        }

        // The expectation field is only checked for being non-empty; its text is sent as typed,
        // without numeric parsing.
        if (TextUtils.isEmpty(money)) {
            ToastUtil.makeShortText(mContext, "请输入您的期望");
            return;
        }

        // The reply is not returned here; it arrives later in onNext with the code
        // HttpApi.HTTP_USER_APPLICATIONAGENT.
        HttpMethods.getInstance().user_applicationagent(mContext, getComp(), this, UserInfoBean.getInstance().getUserName(),
                UserInfoBean.getInstance().getMobile(), wxnum, qqnum, adress, company, money);
    }


    @Override
    public void onNext(Object requestbean, int httpcode) {
        // The base class handles the reply first; this override only adds handling for its own
        // request code.
        super.onNext(requestbean, httpcode);
        switch (httpcode) {
            // Other request codes fall through untouched; on success the screen closes after the
            // toast so the user goes back to the previous page.
            case HttpApi.HTTP_USER_APPLICATIONAGENT://代理申请
                ToastUtil.makeShortText(mContext, "申请提交成功，请耐心等待审核");
                finish();
                break;
        }
    }
}

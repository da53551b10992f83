/*
 * Shows a user's finished real-name verification. initData first puts the locally cached user name
 * into the name field, then asks the server for the stored identity and bank-card details, passing
 * this activity as the callback. When onNext gets the HTTP_USER_GETIDDETAIL response,
 * setRealPageData overwrites the name and fills the remaining fields. The title arrow only closes
 * the screen.
 */
package com.torlavex.rxh2_pro.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.BaseActivity;
import com.torlavex.rxh2_pro.http.HttpApi;
import com.torlavex.rxh2_pro.http.HttpMethods;
import com.torlavex.rxh2_pro.model.UserInfoBean;
import com.torlavex.rxh2_pro.model.UserRealInfoBean;
import com.githang.statusbar.StatusBarCompat;

public class AuthenRealSuccessActivity extends BaseActivity {
    @BindView(R.id.title_left_iv)
    ImageView titleLeftIv;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.realname_tv)
    TextView realnameTv;
    @BindView(R.id.identity_number)
    TextView identityNumber;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.validity_tv)
    TextView validityTv;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.band_card_num)
    TextView bandCardNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authenrealsuccess;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the inflated layout; until this runs, the TextView
        // fields are null.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        titleText.setText(R.string.authen_real_text);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.title_bg), true);
    }

    @Override
    protected void initData() {
        super.initData();
        // The cached name is shown at once so the field is not blank while the detail request is
        // pending; the server value later replaces it.
        realnameTv.setText(UserInfoBean.getInstance().getUserName());
        // The response comes back through onNext below, tagged with HTTP_USER_GETIDDETAIL.
        HttpMethods.getInstance().user_getiddetail(mContext, getComp(), this);
    }

    @OnClick(R.id.title_left_iv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_iv:
                finish();
                break;
        }
    }

    @Override
    public void onNext(Object result, int httpcode) {
        super.onNext(result, httpcode);
        switch (httpcode) {
            case HttpApi.HTTP_USER_GETIDDETAIL:
                // Both null and an empty-string result are skipped, which leaves the cached name
                // and blank fields in place; any other value is cast to UserRealInfoBean.
                if (result != null && !result.equals("")) {
                    UserRealInfoBean userRealInfoBean = (UserRealInfoBean) result;
                    setRealPageData(userRealInfoBean);
                }
                break;
        }
    }

    /**
     * Copies six display values from the server bean straight into the views; nothing is kept on
     * the activity.
     */
    private void setRealPageData(UserRealInfoBean userRealInfoBean) {
        realnameTv.setText(userRealInfoBean.getName());
        identityNumber.setText(userRealInfoBean.getNum());
        addressTv.setText(userRealInfoBean.getIssue());
        validityTv.setText(userRealInfoBean.getEndDate());
        tvName.setText(userRealInfoBean.getBankName());
        bandCardNum.setText(userRealInfoBean.getCardNumber());
    }
}

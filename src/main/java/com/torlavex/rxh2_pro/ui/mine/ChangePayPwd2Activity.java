/*
 * Second step of the trade-password flow. Digits typed on VirtualKeyboardView build a six-digit
 * password, shown one digit per box in payPwd1 to payPwd6. The next button RSA-encrypts that
 * password and sends it with the user's mobile number and the SMS code that ChangePayPwd1Activity
 * passed as "auth_code". amount holds the digits typed so far, while editPayPwd is filled only at
 * six digits, so toChangePayPwd sends nothing for a shorter entry. On the
 * HTTP_USER_UPDATEPAYPASSWORD reply it shows a toast, stores "0" through setHavePayPassword and
 * closes.
 */
package com.torlavex.rxh2_pro.ui.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.BaseActivity;
import com.torlavex.rxh2_pro.http.HttpApi;
import com.torlavex.rxh2_pro.http.HttpMethods;
import com.torlavex.rxh2_pro.model.UserInfoBean;
import com.torlavex.rxh2_pro.utils.RSAUtil;
import com.torlavex.rxh2_pro.widget.VirtualKeyboardView;
import com.githang.statusbar.StatusBarCompat;
import com.net.framework.help.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Map;

public class ChangePayPwd2Activity extends BaseActivity {
    @BindView(R.id.title_left_iv)
    ImageView titleLeftIv;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.pay_pwd_1)
    TextView payPwd1;
    @BindView(R.id.pay_pwd_2)
    TextView payPwd2;
    @BindView(R.id.pay_pwd_3)
    TextView payPwd3;
    @BindView(R.id.pay_pwd_4)
    TextView payPwd4;
    @BindView(R.id.pay_pwd_5)
    TextView payPwd5;
    @BindView(R.id.pay_pwd_6)
    TextView payPwd6;
    @BindView(R.id.next_bt)
    Button nextBt;
    @BindView(R.id.vkview)
    VirtualKeyboardView vkview;
    @BindView(R.id.set_paypwd_state)
    TextView setPaypwdState;

    /**
     * The code typed on the previous screen. getStringExtra gives null when the intent lacks the
     * extra.
     */
    private String authCode;
    private GridView gridView;
    private ArrayList<Map<String, String>> valueList;
    /**
     * 要输入的交易密码
     */
    private String amount = "";

    /**
     * Assigned only when the sixth digit arrives. clearAmountEdit clears it.
     */
    private String editPayPwd;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_changepaypwd2;
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.title_bg), true);
        titleText.setText("设置交易密码");
        authCode = getIntent().getStringExtra("auth_code");
        // initListener registers its click handler on gridView, so gridView must be set here
        // first. valueList supplies the text for each key position.
        gridView = vkview.getGridView();
        valueList=vkview.getValueList();
    }

    @Override
    protected void initListener() {
        super.initListener();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 点击0~9按钮
                if (position < 11 && position != 9) {
                    // Reached only for positions 0 to 8 and 10; position 9 does nothing. A seventh
                    // digit is dropped here, so amount never exceeds six characters.
                    if (amount.length() > 5) {
                        return;
                    }
                    // Both branches append the key's "name" text and redraw. Reaching length 6 is
                    // what lets setAmountEdit fill editPayPwd.
                    if (amount.length() == 5) {
                        amount += valueList.get(position).get("name");
                        setAmountEdit();
                    }else{
                        amount += valueList.get(position).get("name");
                        setAmountEdit();
                    }
                }
                // 点击退格键
                if (position == 11) {
                    // Position 11 empties the whole entry and editPayPwd, not just the last digit.
                    clearAmountEdit();
                }
            }
        });
    }
    /**
     * 清空交易密码
     */
    private void clearAmountEdit() {

        amount="";
        // Clearing this makes toChangePayPwd refuse to send until six digits are typed again.
        editPayPwd=null;
        payPwd1.setText(amount);
        payPwd2.setText(amount);
        payPwd3.setText(amount);
        payPwd4.setText(amount);
        payPwd5.setText(amount);
        payPwd6.setText(amount);
    }

    private void setAmountEdit(){
        // Redraws every filled box on each keypress. For example, amount "12345" fills boxes 1 to
        // 5 and leaves editPayPwd as it was; a sixth digit "6" fills box 6 and sets editPayPwd to
        // "123456".
        for(int i = 0; i< amount.length(); i++) {
            if (i==0){
                payPwd1.setText(amount.substring(i,i+1));
            }else if (i==1){
                payPwd2.setText(amount.substring(i,i+1));
            }else if (i==2){
                payPwd3.setText(amount.substring(i,i+1));
            }else if (i==3){
                payPwd4.setText(amount.substring(i,i+1));
            }else if (i==4){
                payPwd5.setText(amount.substring(i,i+1));
            }else if (i==5) {
                payPwd6.setText(amount.substring(i,i+1));
                editPayPwd=amount.substring(0,i+1);
            }
        }

    }
    @OnClick({R.id.title_left_iv, R.id.next_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_iv:
                finish();
                break;
            case R.id.next_bt:
                toChangePayPwd();
                break;
        }
    }

    //设置支付密码
    private void toChangePayPwd() {
        // Null, and so empty here, unless six digits have been typed.
        if (TextUtils.isEmpty(editPayPwd)){
            ToastUtil.makeShortText(mContext,"请输入支付密码");
        }else {
            String encryptedPwd;
            try {
                // If encryption throws, the stack trace is printed and the method returns without
                // sending anything or telling the user.
                encryptedPwd = RSAUtil.encryptByPublicKey(editPayPwd);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            // this is the listener, and its onNext handles the success code.
            HttpMethods.getInstance().user_updatepaypassword(mContext, getComp(), this,encryptedPwd, UserInfoBean.getInstance().getMobile(), authCode);
        }
    }

    @Override
    public void onNext(Object o, int httpcode) {
        super.onNext(o, httpcode);
        switch (httpcode) {
            case HttpApi.HTTP_USER_UPDATEPAYPASSWORD: //设置支付密码
                ToastUtil.makeShortText(mContext,"交易密码设置成功！");
                // Writes "0" to the shared UserInfoBean instance before closing, so later readers
                // of that singleton see the new value.
                UserInfoBean.getInstance().setHavePayPassword("0");
                finish();
                break;
        }
    }

}

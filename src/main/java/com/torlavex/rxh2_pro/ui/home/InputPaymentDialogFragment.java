/*
 * Collects a six-character payment password from a custom on-screen keyboard and hands it to a
 * host through InputPayCallback. Keyboard cells come from the VirtualKeyboardView, and each
 * accepted tap appends that cell's "name" value to amount. setAmountEdit then copies one character
 * into each of six boxes, and at the sixth character verifyPayCode clears the entry and passes the
 * full string to playPlan. The close and forget-password controls forward to the same callback, so
 * setInterface must be called before the user interacts, or these calls throw
 * NullPointerException.
 */
package com.torlavex.rxh2_pro.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.BaseFragment;
import com.torlavex.rxh2_pro.widget.VirtualKeyboardView;

import java.util.ArrayList;
import java.util.Map;

/**
 * 输入密码对话框
 */

public class InputPaymentDialogFragment extends BaseFragment {

    @BindView(R.id.iv_close)
    ImageView ivClose;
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
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.vkview)
    VirtualKeyboardView vkview;
    private GridView gridView;

    private ArrayList<Map<String, String>> valueList;
    private String amount = "";
    private InputPayCallback callback;

    public interface InputPayCallback {
        void playPlan(String pw);
        void forgetPwd();
        void closePw();
    }

    /**
     * 创建实例
     *
     * @return InputPaymentDialogFragment
     */
    public static InputPaymentDialogFragment newInstance() {
        Bundle args = new Bundle();
        InputPaymentDialogFragment fragment = new InputPaymentDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialogfragment_inputpayment;
    }

    @Override
    protected void initView() {
        super.initView();
        // Both references are taken from the keyboard view here because initListener uses
        // gridView, so this method has to run before the listener is attached.
        gridView = vkview.getGridView();
        valueList = vkview.getValueList();
    }

    @Override
    protected void initListener() {
        super.initListener();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions below 11 other than 9 append a character, position 11 clears the
                // entry, and any other position does nothing.
                if (position < 11 && position != 9) {
                    // Caps the entry at six characters; the tap that adds the sixth character also
                    // lets verifyPayCode empty it, so typing resumes from the first box.
                    if (amount.length() > 5) {
                        return;
                    } else if (amount.length() == 5) {
                        amount = amount + valueList.get(position).get("name");
                        setAmountEdit();
                    } else {
                        amount = amount + valueList.get(position).get("name");
                        setAmountEdit();
                    }
                }
                if (position == 11) {
                    clearAmountEdit();
                }
            }
        });
    }

    /**
     * 清空输入金额
     */
    public void clearAmountEdit() {
        amount = "";
        payPwd1.setText(amount);
        payPwd2.setText(amount);
        payPwd3.setText(amount);
        payPwd4.setText(amount);
        payPwd5.setText(amount);
        payPwd6.setText(amount);
    }

    /**
     * 设置输入密码内容
     */
    private void setAmountEdit() {
        // Rewrites every box up to the current length on each tap, not only the newest one: for
        // amount "123", boxes 1 to 3 show 1, 2 and 3, and boxes 4 to 6 keep what they had.
        for (int i = 0; i < amount.length(); i++) {
            if (i == 0) {
                payPwd1.setText(amount.substring(i, (i + 1)));
            } else if (i == 1) {
                payPwd2.setText(amount.substring(i, (i + 1)));
            } else if (i == 2) {
                payPwd3.setText(amount.substring(i, (i + 1)));
            } else if (i == 3) {
                payPwd4.setText(amount.substring(i, (i + 1)));
            } else if (i == 4) {
                payPwd5.setText(amount.substring(i, (i + 1)));
            } else if (i == 5) {
                payPwd6.setText(amount.substring(i, (i + 1)));
                String editPayPwd = amount.substring(0, i + 1);
                verifyPayCode(editPayPwd);
            }
        }
    }


    /**
     * 校验支付密码
     *
     * @param editPayPwd editPayPwd
     */
    private void verifyPayCode(String editPayPwd) {
        // Boxes and amount are cleared before the callback runs, so the host receives the password
        // while the dialog already shows empty boxes ready for another try.
        clearAmountEdit();
        callback.playPlan(editPayPwd);
    }


    @OnClick({R.id.iv_close, R.id.tv_forget_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_pwd:
                callback.forgetPwd();
                break;
            case R.id.iv_close:
                callback.closePw();
                break;
        }
    }

    public void setInterface(InputPayCallback callback) {
        this.callback = callback;
    }

}

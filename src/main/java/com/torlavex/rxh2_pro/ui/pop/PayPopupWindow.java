/*
 * A full-width popup with three choices: pay, share and cancel. The constructor inflates the view
 * and sets up the window at once. Pay and share each call the caller's callback and then dismiss
 * the popup; cancel only dismisses it. Every dismissal runs the dismiss listener, which returns
 * the window background to full opacity.
 */
package com.torlavex.rxh2_pro.ui.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.utils.DisplayUtil;

public class PayPopupWindow extends PopupWindow  {


    //上下文
    private Context mContext;

    /**
     * Called for pay and share taps; a null callback makes those taps throw, while cancel still
     * works.
     */
    private PayPopupCallback payPopupCallback;

    public PayPopupWindow(Context context,PayPopupCallback callback) {
        this.mContext = context;
        this.payPopupCallback=callback;
        initView();
    }

    private void initView() {
        // Inflated with no parent because a PopupWindow supplies its own container; the width and
        // height are set in code below.
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_pay_view, null);
        setContentView(view);
        setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(android.R.color.transparent)));
        setOutsideTouchable(false);
        // Focusable lets the popup take key input, so the back key can close it.
        setFocusable(true);
        //设置弹出窗体动画效果
        setAnimationStyle(R.style.ActionSheetDialogAnimation);
        // Full width and content height, so the sheet fills the screen width and is only as tall
        // as its rows.
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                // This runs for every dismissal path, including the three buttons, so opacity is
                // reset exactly once each time the popup closes.
                DisplayUtil.backgroundAlpha(mContext, 1f, false);
            }
        });
        TextView tv_zhifubao = (TextView) view.findViewById(R.id.tv_zhifubao);
        TextView tv_share = (TextView) view.findViewById(R.id.tv_share);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_zhifubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so the popup is still showing while the caller
                // reacts; the opacity reset comes afterwards.
                payPopupCallback.onPayClickListener();
                PayPopupWindow.this.dismiss();
            }
        });
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payPopupCallback.onShareClickListener();
                PayPopupWindow.this.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayPopupWindow.this.dismiss();
            }
        });
    }


    /**
     * Implemented by the caller to receive the pay and share choices; cancel has no callback
     * method.
     */
    public interface PayPopupCallback {
        void onPayClickListener();
        void onShareClickListener();
    }
}

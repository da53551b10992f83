/*
 * Fluent wrapper around a platform Dialog with a title, a message and up to two buttons. builder
 * must be called first, because it inflates the layout and creates the dialog that every setter
 * and show use. Each button click runs the caller's listener and then dismisses the dialog. The
 * divider appears only when both buttons are visible.
 */
package com.torlavex.rxh2_pro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.torlavex.rxh2_pro.R;
import com.net.framework.help.utils.StringUtils;

/**
 * 链式调用的提示对话框：new AlertDialog(context).builder().setTitle(..).setMsg(..).setPositiveButton(..).show()
 * 标题或内容为空时不显示该行；按钮点击先回调再关闭对话框。
 */
public class AlertDialog {
    private Context context;
    private Dialog dialog;
    private TextView tvTitle;
    private TextView tvMsg;
    private TextView btnNeg;
    private TextView btnPos;
    private View vLine;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        // Inflated with a null parent because the view becomes the dialog's root content.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_alert, null);
        tvTitle = (TextView) view.findViewById(R.id.tv_alert_title);
        tvMsg = (TextView) view.findViewById(R.id.tv_alert_msg);
        btnNeg = (TextView) view.findViewById(R.id.btn_alert_neg);
        btnPos = (TextView) view.findViewById(R.id.btn_alert_pos);
        vLine = view.findViewById(R.id.v_alert_line);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        //宽度为屏幕的85%
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The width is 85% of the screen: for example, a 1080-pixel-wide display gives 918 pixels,
        // and the cast truncates any fraction.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85);
        dialog.getWindow().setAttributes(lp);
        return this;
    }

    public AlertDialog setTitle(String title) {
        tvTitle.setText(title);
        // Blank text hides the row, so its space collapses instead of leaving a gap.
        tvTitle.setVisibility(StringUtils.isBlank(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        tvMsg.setText(msg);
        tvMsg.setVisibility(StringUtils.isBlank(msg) ? View.GONE : View.VISIBLE);
        return this;
    }

    public AlertDialog setCancelable(boolean cancel) {
        // Passing false stops a back press or an outside touch from closing the dialog; the
        // buttons still dismiss it.
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * @param color 取消按钮文字的颜色资源id，0表示使用默认颜色
     */
    public AlertDialog setCancelColor(int color) {
        // color is a resource id resolved through ContextCompat, not a packed ARGB value.
        if (color != 0) btnNeg.setTextColor(ContextCompat.getColor(context, color));
        return this;
    }

    public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        setButton(btnPos, text, listener);
        return this;
    }

    public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        setButton(btnNeg, text, listener);
        return this;
    }

    public AlertDialog setNegativeButton(final View.OnClickListener listener) {
        // Uses the shared cancel label from resources.
        return setNegativeButton(context.getString(R.string.btn_cancel_text), listener);
    }

    public AlertDialog dismissListener(DialogInterface.OnDismissListener listener) {
        // Runs on any dismissal, including the one that follows a button click.
        dialog.setOnDismissListener(listener);
        return this;
    }

    private void setButton(TextView button, String text, final View.OnClickListener listener) {
        button.setText(text);
        // A button appears only once a setter names it. A button that is never set keeps its
        // initial visibility from the layout.
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener still closes the dialog.
                if (listener != null) listener.onClick(v);
                // Dismissing after the callback means the callback runs while the dialog is still
                // showing.
                dialog.dismiss();
            }
        });
        //两个按钮都显示时才需要中间的分隔线
        vLine.setVisibility(btnPos.getVisibility() == View.VISIBLE && btnNeg.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
    }

    public void show() {
        // Requires builder to have run first; otherwise dialog is null.
        dialog.show();
    }
}

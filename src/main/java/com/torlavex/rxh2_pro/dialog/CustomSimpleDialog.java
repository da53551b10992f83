/*
 * Builds and shows the package's builder-style AlertDialog with one or two buttons from fixed
 * title, button and message texts. Overloads that take an int treat it as a string resource id,
 * resolve it through UIUtils.getString and forward, one argument per hop, until all three texts
 * are Strings. The confirm button reports to the DialogCallback given at construction, passing
 * back the caller's dialogType token so one callback can tell dialogs apart. Cancel goes to a
 * DialogCancelCallback passed per call, or does nothing.
 */
package com.torlavex.rxh2_pro.dialog;

import android.content.Context;
import android.view.View;

import com.torlavex.rxh2_pro.utils.UIUtils;

/**
 * @Description: 固定文字的对话框工具类，只适用于一些简单对话框快速创建
 */




public class CustomSimpleDialog {
    /**
     * Every dialog built by this helper is created on this context.
     */
    private Context context;
    /**
     * Null when the one-argument constructor is used, in which case confirm clicks do nothing
     * beyond the dialog's own handling.
     */
    private DialogCallback dialogCallback;

    public CustomSimpleDialog(Context context) {
        this(context, null);
    }

    public CustomSimpleDialog(Context context, DialogCallback dialogCallback) {
        this.context = context;
        this.dialogCallback = dialogCallback;
    }

    /**
     * For example, (R.string.tip, "OK", "Saved", 1) resolves only the title and lands on the
     * all-String overload.
     */
    public void getSimpleSingleBtn(int dialogTitle, String buttonText, String msgText, final Object dialogType) {
        getSimpleSingleBtn(UIUtils.getString(dialogTitle), buttonText, msgText, dialogType);
    }

    public void getSimpleSingleBtn(String dialogTitle, int buttonText, String msgText, final Object dialogType) {
        getSimpleSingleBtn(dialogTitle, UIUtils.getString(buttonText), msgText, dialogType);
    }

    public void getSimpleSingleBtn(int dialogTitle, int buttonText, String msgText, final Object dialogType) {
        getSimpleSingleBtn(dialogTitle, UIUtils.getString(buttonText), msgText, dialogType);
    }

    /**
     * With three ids, msgText is resolved here, buttonText on the next hop and the title on the
     * one after, so the dialog is built three calls later.
     */
    public void getSimpleSingleBtn(int dialogTitle, int buttonText, int msgText, final Object dialogType) {
        getSimpleSingleBtn(dialogTitle, buttonText, UIUtils.getString(msgText), dialogType);
    }

    public void getSimpleSingleBtn(String dialogTitle, String buttonText, int msgText, final Object dialogType) {
        getSimpleSingleBtn(dialogTitle, buttonText, UIUtils.getString(msgText), dialogType);
    }

    public void getSimpleSingleBtn(String dialogTitle, int buttonText, int msgText, final Object dialogType) {
        getSimpleSingleBtn(dialogTitle, UIUtils.getString(buttonText), msgText, dialogType);
    }

    //###### 单个按钮对话框 ########
    public void getSimpleSingleBtn(String dialogTitle, String buttonText, String msgText, final Object dialogType) {
        // The only button sits in the builder's negative slot but still reports onDialogButtonOk
        // with dialogType.
        new AlertDialog(context).builder()
                .setTitle(dialogTitle)
                .setMsg(msgText)
                .setNegativeButton(buttonText, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // This null check lets the helper run with no callback, as the
                        // one-argument constructor allows.
                        if (dialogCallback != null)
                            dialogCallback.onDialogButtonOk(dialogType);
                    }
                }).show();
    }

    //######## 单个按钮对话框是否可取消 ############
    public void getSimpleSingleBtnCancelable(String dialogTitle, String buttonText, String msgText, final Object dialogType) {
        // Differs from getSimpleSingleBtn only by calling setCancelable(false) on the builder, so
        // the button is the intended way out.
        new AlertDialog(context).builder()
                .setTitle(dialogTitle)
                .setMsg(msgText)
                .setCancelable(false)//设置不可取消
                .setNegativeButton(buttonText, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (dialogCallback != null)
                            dialogCallback.onDialogButtonOk(dialogType);
                    }
                }).show();
    }

    /**
     * Like the single-button overloads, these resolve resource ids one argument at a time before
     * reaching the String variant below.
     */
    public void getSimpleTwoBtn(int dialogTitle, String buttonText, String msgText, final Object dialogType) {
        getSimpleTwoBtn(UIUtils.getString(dialogTitle), buttonText, msgText, dialogType);
    }

    public void getSimpleTwoBtn(int dialogTitle, int buttonText, String msgText, final Object dialogType) {
        getSimpleTwoBtn(dialogTitle, UIUtils.getString(buttonText), msgText, dialogType);
    }

    public void getSimpleTwoBtn(int dialogTitle, int buttonText, int msgText, final Object dialogType) {
        getSimpleTwoBtn(dialogTitle, buttonText, UIUtils.getString(msgText), dialogType);
    }

    public void getSimpleTwoBtn(int dialogTitle, String buttonText, int msgText, final Object dialogType) {
        getSimpleTwoBtn(dialogTitle, buttonText, UIUtils.getString(msgText), dialogType);
    }

    public void getSimpleTwoBtn(String dialogTitle, String buttonText, int msgText, final Object dialogType) {
        getSimpleTwoBtn(dialogTitle, buttonText, UIUtils.getString(msgText), dialogType);
    }

    public void getSimpleTwoBtn(String dialogTitle, int buttonText, int msgText, final Object dialogType) {
        getSimpleTwoBtn(dialogTitle, UIUtils.getString(buttonText), msgText, dialogType);
    }
    //###### 两个按钮对话框 ########

    public void getSimpleTwoBtn(String dialogTitle, String buttonText, String msgText, final Object dialogType) {

        // buttonText goes on the positive, confirming button, while the negative button keeps the
        // builder's own text and gets an empty listener, so it does no extra work here.
        new AlertDialog(context).builder()
                .setTitle(dialogTitle)
                .setMsg(msgText)
                .setPositiveButton(buttonText, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (dialogCallback != null)
                            dialogCallback.onDialogButtonOk(dialogType);
                    }
                }).setNegativeButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        }).show();
    }

    /**
     * Forwards 0 as cancelColor, and how that value is drawn is decided by
     * AlertDialog.setCancelColor.
     */
    public void getSimpleTwoBtn(final DialogCancelCallback dialogCancelCallback, String dialogTitle, String cancelButtonText, String buttonText, String msgText, final Object dialogType) {

        getSimpleTwoBtn(dialogCancelCallback, dialogTitle, cancelButtonText, buttonText, msgText, 0, dialogType);
    }

    //######## 自定义取消按钮颜色的对话框 ###########
    public void getSimpleTwoBtn(final DialogCancelCallback dialogCancelCallback, String dialogTitle, String cancelButtonText,
                                String buttonText, String msgText, int cancelColor, final Object dialogType) {


        // Besides a custom cancel label and colour, this form routes the cancel press to the
        // caller's own callback.
        new AlertDialog(context).builder()
                .setTitle(dialogTitle)
                .setMsg(msgText)
                .setCancelColor(cancelColor)
                .setPositiveButton(buttonText, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (dialogCallback != null)
                            dialogCallback.onDialogButtonOk(dialogType);
                    }
                }).setNegativeButton(cancelButtonText, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Called without a null check, so callers of these two overloads must pass a
                // DialogCancelCallback.
                dialogCancelCallback.onDialogButtonCancel();
            }
        }).show();
    }

    /**
     * dialogType is echoed back unchanged, for example an Integer constant naming which dialog was
     * confirmed.
     */
    public interface DialogCallback {
        void onDialogButtonOk(Object dialogType);
    }

    /**
     * Passed per call rather than stored, so each dialog can have its own cancel handling.
     */
    public interface DialogCancelCallback {
        void onDialogButtonCancel();
    }

}

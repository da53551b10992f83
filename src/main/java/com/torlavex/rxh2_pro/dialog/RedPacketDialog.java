/*
 * Shows a full-screen, dialog-like activity for claiming a red packet. It registers with
 * AppManager, and ButterKnife wires clicks on tv_get and ib_close to onClick. tv_get sends a
 * receive request through HttpMethods; on success it closes this screen and opens
 * RedPacketResultDialog, while ib_close only closes it. Every key press is swallowed, and resume
 * and pause are reported to the analytics agent.
 */
package com.torlavex.rxh2_pro.dialog;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.AppManager;
import com.torlavex.rxh2_pro.http.HttpMethods;
import com.torlavex.rxh2_pro.http.httputil.SubscriberListener;
import com.torlavex.rxh2_pro.manager.JumpManager;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.internal.disposables.ListCompositeDisposable;

public class RedPacketDialog extends AppCompatActivity {


    /**
     * Created on first use by getComp and handed to the request, so its subscription lands in this
     * container.
     */
    private ListCompositeDisposable listCompositeDisposable;

    public ListCompositeDisposable getComp() {
        if (listCompositeDisposable == null) {
            listCompositeDisposable = new ListCompositeDisposable();
        }
        return listCompositeDisposable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);

        setContentView(R.layout.activity_red_packet_dialog);
        // Stretches the window to full width and height after the content is set.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Binding follows setContentView so tv_get and ib_close exist when the click handlers are
        // attached.
        ButterKnife.bind(this);

    }

    @OnClick({R.id.tv_get, R.id.ib_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get:
                //网络接口：领取红包，领取完并返回到上一个页面；
                HttpMethods.getInstance().receive(this, getComp(), new SubscriberListener() {
                    @Override
                    public void onNext(Object o, int httpcode) {

                        // The screen is finished first, and the result screen is then opened with
                        // this activity as the source context.
                        back();
                        //打开领取结果页面;
                        JumpManager.getInstance().jumpFromTo(RedPacketDialog.this,RedPacketResultDialog.class);

                    }

                    @Override
                    public void onError(int errorCode) {

                    }
                });
                break;
            case R.id.ib_close:
                back();
                break;
        }
    }

    //拦截所有按键，只能通过按钮关闭
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for every key, back included, keeps the system from handling any of them.
        return true;
    }

    private void back() {
        this.finish();
        // Called right after finish so the closing uses the fade and hold animations instead of
        // the default transition.
        this.overridePendingTransition(R.anim.fade, R.anim.hold);

    }



    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle call is reported after super, so the analytics agent sees this screen's
        // visible period.
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}

/*
 * Dialog-styled activity that shows the result layout at full width and closes with a fade when
 * its close view is tapped.
 */
package com.torlavex.rxh2_pro.dialog;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.torlavex.rxh2_pro.R;

/**
 * 红包领取结果页（对话框样式的Activity），由RedPacketDialog领取成功后打开。
 */
public class RedPacketResultDialog extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_packet_result);
        // Set after setContentView, so the window spans the screen width but grows only as tall as
        // its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.tv_result_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Called right after finish, so the exit uses the fade and hold animations instead
                // of the default.
                overridePendingTransition(R.anim.fade, R.anim.hold);
            }
        });
    }
}

// Stand-in for the zxing scanner module's activity.CaptureActivity, written from this app's calls.
package com.google.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * No camera scanner here: the user types the code instead. "确定" returns result code 0xA1 with the
 * typed text in the extra "qr_scan_result"; back returns RESULT_CANCELED.
 */
public class CaptureActivity extends Activity {
    public static final int RESULT_CODE_QR_SCAN = 0xA1;
    public static final String INTENT_EXTRA_KEY_QR_SCAN = "qr_scan_result";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText codeEdit = new EditText(this);
        codeEdit.setHint("输入二维码内容");
        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra(INTENT_EXTRA_KEY_QR_SCAN, codeEdit.getText().toString());
                setResult(RESULT_CODE_QR_SCAN, data);
                finish();
            }
        });
        root.addView(codeEdit);
        root.addView(confirm);
        setContentView(root);
    }
}

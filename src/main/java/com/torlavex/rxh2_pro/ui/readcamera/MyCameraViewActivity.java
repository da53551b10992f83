/*
 * Shows a camera preview with a framing overlay whose hint text comes from the launching intent.
 * The take button asks the surface view to capture. When the surface view reports the saved photo
 * path through its listener, the path goes back to the caller as a RESULT_OK extra and the screen
 * closes.
 */
package com.torlavex.rxh2_pro.ui.readcamera;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.BaseActivity;
import com.torlavex.rxh2_pro.ui.mine.AuthenticationIdentityActivity;

public class MyCameraViewActivity extends BaseActivity {
    @BindView(R.id.cameraSurfaceView)
    CameraSurfaceView cameraSurfaceView;
    @BindView(R.id.rectOnCamera)
    CameraTopRectView rectOnCamera;
    @BindView(R.id.takePic)
    Button takePic;
    @BindView(R.id.canclePic)
    Button canclePic;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_cameraview;
    }

    @Override
    protected void initView() {
        super.initView();
        // If the caller set no such extra this is null, and it is handed to the overlay unchanged.
        String stringExtra = getIntent().getStringExtra("FROM_AUTHENTICATIONIDENTITY");
        rectOnCamera.setTIPS(stringExtra);
    }

    @Override
    protected void initListener() {
        super.initListener();
        cameraSurfaceView.setInterface(new CameraSurfaceView.CardCameraListener() {
            @Override
            public void getPhotoPath(String photoPath) {
                //照片路径
                Intent intent = new Intent(MyCameraViewActivity.this, AuthenticationIdentityActivity.class);
                intent.putExtra("FROM_MYCARERAVIEW", photoPath);
                MyCameraViewActivity.this.setResult(RESULT_OK, intent);
                MyCameraViewActivity.this.finish();
            }
        });
    }

    @OnClick({R.id.canclePic, R.id.takePic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.canclePic:
                //取消拍照
                finish();
                break;
            case R.id.takePic:
                //拍照
                cameraSurfaceView.takePicture();
                break;
        }
    }
}

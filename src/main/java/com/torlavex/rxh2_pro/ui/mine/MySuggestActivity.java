/*
 * Lets the user send written feedback with a phone number and optional images. Tapping the image
 * box's add button opens a camera-or-gallery popup. After the storage and camera permissions are
 * granted, the picked image is decoded, compressed to JPEG and Base64-encoded. It is then
 * uploaded, and the URL the server returns is added to the image box. Submit checks the text and
 * phone, then sends them with the image URLs joined into one string. Upload and submit responses
 * both arrive in onNext, told apart by their httpcode, and `cameraFile` carries the capture file
 * from the camera launch to `onActivityResult`.
 */
package com.torlavex.rxh2_pro.ui.mine;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.BaseActivity;
import com.torlavex.rxh2_pro.base.Constant;
import com.torlavex.rxh2_pro.http.HttpApi;
import com.torlavex.rxh2_pro.http.HttpMethods;
import com.torlavex.rxh2_pro.utils.Base64Encoder;
import com.torlavex.rxh2_pro.utils.GlideUtil;
import com.torlavex.rxh2_pro.utils.PicCameraLocalUtil;
import com.torlavex.rxh2_pro.utils.PopupWindowUtil;
import com.torlavex.rxh2_pro.widget.ImageBox;
import com.githang.statusbar.StatusBarCompat;
import com.net.framework.help.utils.LogUtils;
import com.net.framework.help.utils.StringUtils;
import com.net.framework.help.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class MySuggestActivity extends BaseActivity {

    @BindView(R.id.title_left_iv)
    ImageView titleLeftIv;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.editText2)
    EditText editText2;
    @BindView(R.id.submit_suggest_bt)
    Button submitSuggestBt;
    @BindView(R.id.image_box)
    ImageBox imageBox;
    /**
     * Built once in initView and shown from the image box's add button. Each of its two callbacks
     * starts the permission request and then dismisses it.
     */
    private PopupWindow pw;
    /**
     * Passed into `selectPicFromCamera`, and its return value is stored here. `onActivityResult`
     * reads it for `REQUEST_CODE_CAMERA` and uploads it only if the file exists.
     */
    private File cameraFile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mysuggest;
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.title_bg), true);
        titleText.setText("意见反馈");
        // The first button ("拍照") calls `doone`, which maps to type 1 (camera). The second ("相册")
        // calls `dotwo`, type 0 (gallery). The callbacks can read `pw` because they run only on a
        // later click, after this assignment has finished.
        pw = PopupWindowUtil.getPhotoPopupWindow(this, new PopupWindowUtil.PhotoDoWhat() {
            @Override
            public void doone() {
                checkPer(1);
                pw.dismiss();
            }

            @Override
            public void dotwo() {
                checkPer(0);
                pw.dismiss();
            }
        }, "拍照", "相册");

        imageBox.setOnlineImageLoader(new ImageBox.OnlineImageLoader() {
            @Override
            public void onLoadImage(ImageView iv, String url) {
                GlideUtil.loadImg(iv, url);
            }
        });

        imageBox.setOnImageClickListener(new ImageBox.OnImageClickListener() {
            @Override
            public void onImageClick(int position, String filePath, ImageView iv) {
            }

            @Override
            public void onDeleteClick(int position, String filePath) {
                imageBox.removeImage(position);
            }

            @Override
            public void onAddClick() {
                hideInput(mContext, imageBox);
                PopupWindowUtil.showBottom(mContext, pw, imageBox);

                LogUtils.println("地址=====" + StringUtils.listToString(imageBox.getAllImages()));
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.title_left_iv, R.id.submit_suggest_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_iv:
                finish();
                break;
            case R.id.submit_suggest_bt:
                SubmitSuggesst();
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure. Empty text shows the content prompt. A
     * blank phone, or one `isPhone` rejects, shows the phone prompt. Otherwise the text, the
     * joined URLs of all attached images (possibly none) and the phone are sent, and `onNext`
     * handles the reply.
     */
    private void SubmitSuggesst() {
        String contant = editText.getText().toString().trim();
        if (TextUtils.isEmpty(contant)) {
            ToastUtil.makeShortText(mContext, "请输入您要反馈的内容");
        } else {
            String cantact = editText2.getText().toString().trim();
            if (StringUtils.isBlank(cantact) || !StringUtils.isPhone(mContext, cantact)) {
                ToastUtil.makeShortText(mContext, "请输入您的手机号");
            } else {
                HttpMethods.getInstance().user_feedback(mContext, getComp(), this, contant, StringUtils.listToString(imageBox.getAllImages()), cantact);
            }
        }
    }

    /**
     * Type 0 opens the gallery and type 1 the camera. Both permissions are requested for either
     * choice. RxPermissions' `request` emits a single true only when every requested permission is
     * granted, so denying either one shows the refusal toast and nothing is opened.
     */
    private void checkPer(final int type) {
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        if (aBoolean) {
                            if (type == 0) { //选择本地照片
                                PicCameraLocalUtil.selectPicFromLocal(MySuggestActivity.this);
                            } else if (type == 1) { //拍照
                                cameraFile = PicCameraLocalUtil.selectPicFromCamera(MySuggestActivity.this, cameraFile);
                            }
                        } else {
                            ToastUtil.makeShortText(mContext, "你拒绝了拍照所需要的权限");
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_CANCELED == resultCode) {
            return;
        }

        switch (requestCode) {
            case Constant.REQUEST_CODE_LOCAL:
                // 相册选取的图片
                if (data != null) {
                    Uri selectedImage = data.getData();
                    if (selectedImage != null) {
                        String picturePath = PicCameraLocalUtil.getPicByUri(this, selectedImage);
                        uploadFile(picturePath);
                    }
                }
                break;
            case Constant.REQUEST_CODE_CAMERA:
                // 拍照得到的图片
                if (cameraFile != null && cameraFile.exists()) {
                    String camerPath = cameraFile.getAbsolutePath();
                    uploadFile(camerPath);
                }
                break;
        }
    }

    private void uploadFile(String path) {
        // A path that is missing or does not decode to a bitmap uploads nothing; the user is asked
        // to pick again.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            ToastUtil.makeShortText(mContext, R.string.image_not_null_text);
            return;
        }
        String imgBase64 = bitmaptoString(bitmap);
        HttpMethods.getInstance().upload_image(mContext, getComp(), this, HttpApi.HTTP_UPLOAD_SUGGEST_IMAGE, imgBase64);
    }

    //将bitmap转成base64码
    public String bitmaptoString(Bitmap bitmap) {
        // Compresses in memory to JPEG at quality 50 regardless of the source format. The
        // resulting bytes are then Base64-encoded into the string that is uploaded.
        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bStream);
        byte[] bytes = bStream.toByteArray();
        return Base64Encoder.encode(bytes); //将字节数组编码成Base64String
    }

    @Override
    public void onNext(Object o, int httpcode) {
        // The base class sees every response first. Then the upload code casts the result to a
        // String URL and appends it to the box. The feedback code shows a thank-you toast and
        // closes the screen.
        super.onNext(o, httpcode);
        switch (httpcode) {
            case HttpApi.HTTP_UPLOAD_SUGGEST_IMAGE:
                String urlPath = (String) o;
                imageBox.addImage(urlPath);
                break;
            case HttpApi.HTTP_USER_FEEDBACK:
                ToastUtil.makeShortText(mContext, "反馈已提交，感谢您的使用");
                finish();
                break;
        }
    }

    /**
     * 隐藏键盘
     */
    public static void hideInput(Context context, View view) {
        // Takes the window token from the given view, so any attached view in the window works.
        // Flag 0 requests no special hide behaviour.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

}

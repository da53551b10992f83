/*
 * Collects the pictures and recognized card text that real-name verification needs, then hands
 * them on to bank-card binding. Tapping the front or back card area asks for storage and camera
 * permission and opens MyCameraViewActivity with request code 1 or 2. The returned image is shown,
 * JPEG-compressed, Base64-encoded and sent to the matching OCR call. Tapping the hand-held photo
 * takes a camera picture, which is resized and uploaded. Each response in onNext sets its flag and
 * copies fields into uploadingBean, and Submit forwards that bean to BandDebitCardActivity only
 * once all three flags are set.
 */
package com.torlavex.rxh2_pro.ui.mine;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.BaseActivity;
import com.torlavex.rxh2_pro.base.Constant;
import com.torlavex.rxh2_pro.http.HttpApi;
import com.torlavex.rxh2_pro.http.HttpMethods;
import com.torlavex.rxh2_pro.model.IdentityFrontBean;
import com.torlavex.rxh2_pro.model.IdentityVersoBean;
import com.torlavex.rxh2_pro.model.UploadingUserRealInfoRequestBean;
import com.torlavex.rxh2_pro.ui.readcamera.MyCameraViewActivity;
import com.torlavex.rxh2_pro.utils.Base64Encoder;
import com.torlavex.rxh2_pro.utils.GlideUtil;
import com.torlavex.rxh2_pro.utils.PicCameraLocalUtil;
import com.torlavex.rxh2_pro.utils.UIUtils;
import com.githang.statusbar.StatusBarCompat;
import com.net.framework.help.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public class AuthenticationIdentityActivity extends BaseActivity {

    @BindView(R.id.title_left_iv)
    ImageView titleLeftIv;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_right_tv)
    TextView titleRightTv;
    @BindView(R.id.identity_front_layout)
    LinearLayout identityFrontLayout;
    @BindView(R.id.identity_verso_layout)
    LinearLayout identityVersoLayout;
    @BindView(R.id.realname_tv)
    TextView realnameTv;
    @BindView(R.id.identity_number_tv)
    TextView identityNumberTv;
    @BindView(R.id.my_address_tv)
    TextView myAddressTv;
    @BindView(R.id.validity_tv)
    TextView validityTv;
    @BindView(R.id.identity_front)
    ImageView identityFront;
    @BindView(R.id.identity_verso)
    ImageView identityVerso;
    @BindView(R.id.holdidcardurl_iv)
    ImageView holdidcardurlIv;

    /**
     * The file the camera writes the hand-held photo to. It is passed to selectPicFromCamera and
     * replaced by its return value, then read back in onActivityResult.
     */
    private File cameraFile;

    /**
     * 照片上传都完成后，将实名认证信息赋值到该对象中，之后的各项实名认证依赖该对象传递
     */
    private UploadingUserRealInfoRequestBean uploadingBean;

    /**
     * Each flag is set only in onNext when the matching response arrives and is never cleared, so
     * retaking a photo overwrites the data while the flag stays set.
     */
    private boolean isUploadFront;                      //是否上传了身份证正面
    private boolean isUploadVerso;                      //是否上传了身份证反面
    private boolean isUploadHoldidcardurl;              //是否上传了手持身份证


    @Override
    protected int getLayoutId() {
        return R.layout.activity_authentication_identity;
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.title_bg), true);
        titleText.setText(R.string.authen_real_text);
        titleRightTv.setVisibility(View.VISIBLE);
        titleRightTv.setText(R.string.btn_submit_text);
        titleRightTv.setTextColor(UIUtils.getColor(R.color.text_blue));
    }

    @Override
    protected void initData() {
        super.initData();
        // A new bean is made for each activity instance, and OCR and upload responses fill it
        // piece by piece. It is therefore incomplete until all three flags are set.
        uploadingBean = new UploadingUserRealInfoRequestBean();
    }

    @OnClick({R.id.title_left_iv, R.id.identity_front_layout, R.id.identity_verso_layout, R.id.holdidcardurl_iv, R.id.title_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_iv:
                finish();
                break;
            case R.id.title_right_tv:
                // The checks run in the order front, back, hand-held, so only the first missing
                // item is reported.
                if (!isUploadFront) {
                    ToastUtil.makeShortText(mContext, R.string.identitycard_front_null);
                    return;
                } else if (!isUploadVerso) {
                    ToastUtil.makeShortText(mContext, R.string.identitycard_reverse_null);
                    return;
                } else if (!isUploadHoldidcardurl) {
                    ToastUtil.makeShortText(mContext, R.string.identitycard_hand_null);
                    return;
                }
                Intent intent = new Intent();
                // The bean travels to the next screen as an Intent extra under this key, so
                // BandDebitCardActivity must read the same key.
                intent.putExtra("UploadingUserRealInfoRequestBean", uploadingBean);
                intent.setClass(AuthenticationIdentityActivity.this, BandDebitCardActivity.class);
                AuthenticationIdentityActivity.this.startActivity(intent);
                // This screen closes after starting the next one, so pressing back from bank-card
                // binding does not return here and the collected state is dropped.
                finish();
                break;
            case R.id.identity_front_layout:
                checkOcrPer(1);
                break;
            case R.id.identity_verso_layout:
                checkOcrPer(2);
                break;
            case R.id.holdidcardurl_iv:
                checkUpLoadPer();
                break;

        }
    }

    /**
     * ocr_flag 1 means the card front and 2 means the back; the flag picks both the frame hint
     * text and the request code that onActivityResult switches on. Any other value still asks for
     * permission but opens nothing.
     */
    private void checkOcrPer(final int ocr_flag) {
        RxPermissions rxPermission = new RxPermissions(this);
        // Both permissions are requested together, and RxPermissions emits one Boolean that is
        // true only when every requested permission is granted.
        rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        if (!aBoolean) {
                            ToastUtil.makeShortText(mContext, R.string.reject_photograph_permission_text);
                        } else {
                            Intent intent = new Intent(AuthenticationIdentityActivity.this, MyCameraViewActivity.class);
                            if (ocr_flag == 1) {
                                String content = getString(R.string.identitycard_front_box_text);
                                // The hint text is passed to the camera screen under this key; the
                                // captured file path comes back under FROM_MYCARERAVIEW.
                                intent.putExtra("FROM_AUTHENTICATIONIDENTITY", content);
                                startActivityForResult(intent, 1);
                            } else if (ocr_flag == 2) {
                                String content = getString(R.string.identitycard_reverse_box_text);
                                intent.putExtra("FROM_AUTHENTICATIONIDENTITY", content);
                                startActivityForResult(intent, 2);
                            }
                        }
                    }
                });
    }

    private void checkUpLoadPer() {
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        if (aBoolean) {
                            // The result of this capture returns through onActivityResult with
                            // Constant.REQUEST_CODE_CAMERA, and cameraFile then points at the
                            // photo to read.
                            cameraFile = PicCameraLocalUtil.selectPicFromCamera(AuthenticationIdentityActivity.this, cameraFile);
                        } else {
                            ToastUtil.makeShortText(mContext, R.string.reject_photograph_permission_text);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The hand-held photo is told apart by its request code; every other code is treated as a
        // card capture and needs a non-null data Intent. resultCode is not read, so a cancelled
        // capture is handled only by the file-exists and null-data checks.
        if (requestCode == Constant.REQUEST_CODE_CAMERA) {
            if (cameraFile != null && cameraFile.exists()) {
                // The preview is loaded before the upload starts, so it appears even if the upload
                // later fails.
                GlideUtil.loadImg(holdidcardurlIv, cameraFile.getAbsolutePath());
                try {
                    uploadFile(PicCameraLocalUtil.revitionImageSize(cameraFile.getAbsolutePath(), this));
                } catch (IOException e) {
                    e.printStackTrace();
                    // If resizing throws, a toast is shown and no upload is sent, so
                    // isUploadHoldidcardurl stays false.
                    ToastUtil.makeShortText(mContext, R.string.image_not_null_text);
                }
            }
        } else {
            if (data != null) {
                String path = data.getExtras().getString("FROM_MYCARERAVIEW");
                // Codes 1 and 2 match the ones set in checkOcrPer; any other code reads the path
                // and then does nothing.
                switch (requestCode) {
                    case 1:
                        GlideUtil.loadImg(identityFront, path);
                        beginRecognition(1, path);
                        break;
                    case 2:
                        GlideUtil.loadImg(identityVerso, path);
                        beginRecognition(2, path);
                        break;
                }
            }
        }
    }

    /**
     * Resizes the photo, decodes it, encodes it as a Base64 JPEG and uploads it under
     * HTTP_UPLOAD_HOLDIDCARDURL_IMAGE; onNext stores the response as the hand-held card URL. If
     * resizing throws here, the file passed in is used unchanged. If resizing returns null,
     * nothing is sent.
     */
    private void uploadFile(File fileToUpload) {
        try {
            fileToUpload = PicCameraLocalUtil.revitionImageSize(fileToUpload.getAbsolutePath(), mContext);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (fileToUpload != null) {
            Bitmap bit = BitmapFactory.decodeFile(fileToUpload.getAbsolutePath());
            String img = bitmaptoString(bit);
            HttpMethods.getInstance().upload_image(mContext, getComp(), this, HttpApi.HTTP_UPLOAD_HOLDIDCARDURL_IMAGE, img);
        }
    }

    //识别身份证正面或反面的文字
    private void beginRecognition(int flag, String path) {
        // The file at the camera path is decoded in full. flag 1 calls ocr_idcard1 and flag 2
        // calls ocr_idcard2, and either answer arrives in onNext.
        Bitmap bit = BitmapFactory.decodeFile(path);
        String img = bitmaptoString(bit);
        if (flag == 1) {
            HttpMethods.getInstance().ocr_idcard1(mContext, getComp(), this, img);
        } else if (flag == 2) {
            HttpMethods.getInstance().ocr_idcard2(mContext, getComp(), this, img);
        }
    }

    /**
     * Every image this screen sends goes through here: compressed to JPEG at quality 50 on the
     * 0–100 scale, which trades quality for a smaller request, then Base64-encoded into a string.
     */
    public String bitmaptoString(Bitmap bitmap) {
        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bStream);
        byte[] bytes = bStream.toByteArray();
        Base64Encoder base64Encoder = new Base64Encoder();
        return base64Encoder.encode(bytes);
    }

    @Override
    public void onNext(Object result, int httpcode) {
        super.onNext(result, httpcode);
        switch (httpcode) {
            // Each case marks its step done and copies the response into uploadingBean; the two
            // OCR cases also put the recognized text on screen.
            case HttpApi.HTTP_OCR_IDCARD1:
                isUploadFront = true;
                IdentityFrontBean identityFrontBean = (IdentityFrontBean) result;
                addFrontToDate(identityFrontBean);
                realnameTv.setText(identityFrontBean.getName());
                identityNumberTv.setText(identityFrontBean.getNum());
                break;
            case HttpApi.HTTP_OCR_IDCARD2:
                isUploadVerso = true;
                IdentityVersoBean identityVersoBean = (IdentityVersoBean) result;
                addVersoToDate(identityVersoBean);
                myAddressTv.setText(identityVersoBean.getIssue());
                validityTv.setText(identityVersoBean.getEndDate());
                break;
            case HttpApi.HTTP_UPLOAD_HOLDIDCARDURL_IMAGE:
                isUploadHoldidcardurl = true;
                // The upload response is taken to be the stored image URL as a String.
                String url3Path = (String) result;
                uploadingBean.setHoldIdCardUrl(url3Path);
                break;

        }
    }

    /**
     * Copies the front-side fields, including the face image URL, into the bean that goes on to
     * the next step; only the name and ID number are also shown on screen.
     */
    private void addFrontToDate(IdentityFrontBean identityFrontBean) {
        uploadingBean.setName(identityFrontBean.getName());
        uploadingBean.setSex(identityFrontBean.getSex());
        uploadingBean.setNationality(identityFrontBean.getNationality());
        uploadingBean.setBirth(identityFrontBean.getBirth());
        uploadingBean.setAddress(identityFrontBean.getAddress());
        uploadingBean.setNum(identityFrontBean.getNum());
        uploadingBean.setFaceUrl(identityFrontBean.getFaceUrl());
    }

    /**
     * Copies the back-side fields into the bean. Start date and back image URL are kept only
     * there, while issuer and end date are also shown.
     */
    private void addVersoToDate(IdentityVersoBean identityVersoBean) {
        uploadingBean.setIssue(identityVersoBean.getIssue());
        uploadingBean.setStartDate(identityVersoBean.getStartDate());
        uploadingBean.setEndDate(identityVersoBean.getEndDate());
        uploadingBean.setBackUrl(identityVersoBean.getBackUrl());
    }
}

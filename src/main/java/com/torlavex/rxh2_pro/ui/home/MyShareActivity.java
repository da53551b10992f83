/*
 * Lists share templates as images in a three-column grid, then shares a generated picture to
 * WeChat or copies a link. initData requests the templates, and onNext stores the template bean
 * and builds the grid. Tapping a template requests a generated image by the template's id. The
 * reply string is turned into a bitmap, saved to a file, and the file's path is kept in sharePath
 * before the bottom share popup opens. The popup's three actions send that file to a WeChat chat
 * or to WeChat Moments, or copy the template bean's URL to the clipboard.
 */
package com.torlavex.rxh2_pro.ui.home;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.BaseActivity;
import com.torlavex.rxh2_pro.http.HttpApi;
import com.torlavex.rxh2_pro.http.HttpMethods;
import com.torlavex.rxh2_pro.model.ShareTemplateBean;
import com.torlavex.rxh2_pro.utils.GlideUtil;
import com.torlavex.rxh2_pro.utils.PicCameraLocalUtil;
import com.torlavex.rxh2_pro.utils.PopupWindowUtil;
import com.githang.statusbar.StatusBarCompat;
import com.net.framework.help.utils.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.List;

/**
 * function: 我的分享
 */
public class MyShareActivity extends BaseActivity {

    @BindView(R.id.title_left_iv)
    ImageView titleLeftIv;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private BaseQuickAdapter<ShareTemplateBean.ListBean, BaseViewHolder> mAdaper;
    private List<ShareTemplateBean.ListBean> shareList;
    /**
     * Created and registered in initView; wechatShare sends its requests through it.
     */
    private IWXAPI wxApi;
    /**
     * Absolute path of the last generated share image; onNext sets it only when a non-empty image
     * string arrives, and wechatShare reads it.
     */
    private String sharePath;
    /**
     * Built once in initView and reused; onNext shows it each time a share image is ready.
     */
    private PopupWindow pw;
    /**
     * Kept from the template-list reply; the popup's copy action reads its URL.
     */
    private ShareTemplateBean shareTemplateBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myshare;
    }

    @Override
    protected void initView() {
        super.initView();
        titleText.setText(R.string.my_share_text);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.title_bg), true);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // The callbacks map the popup's first, second and third actions to a chat share, a Moments
        // share and copying the link.
        pw = PopupWindowUtil.getSharePopupWindow(mContext, new PopupWindowUtil.ShareDoWhat() {
            @Override
            public void doone() {
                wechatShare(0); //微信好友
            }

            @Override
            public void dotwo() {
                wechatShare(1); //微信朋友圈
            }

            @Override
            public void dothree() {
                copyText(shareTemplateBean.getUrl());
            }
        });
    }

    private void copyText(String content) {
        // Replaces whatever is on the clipboard with the given text, then confirms with a short
        // toast.
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(content);
        ToastUtil.makeShortText(mContext, R.string.share_copy_success_text);
    }

    /**
     * 分享到微信
     *
     * @param flag 0 为微信好友，其他为朋友圈
     */
    private void wechatShare(int flag) {
        File file = new File(sharePath);
        // If the saved image file no longer exists, a toast is shown and nothing is sent.
        if (!file.exists()) {
            ToastUtil.makeShortText(mContext, R.string.image_not_null_text);
            return;
        }
        WXImageObject imgObj = new WXImageObject();
        imgObj.setImagePath(sharePath);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        // The full image is decoded only to make a filtered 50 by 100 thumbnail and is recycled
        // once the thumbnail exists; the message carries the file path, not the decoded pixels.
        Bitmap bmp = BitmapFactory.decodeFile(sharePath);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 50, 100, true);
        msg.setThumbImage(thumbBmp);
        bmp.recycle();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction tag.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // A flag of 0 targets a chat session; any other value, such as the 1 sent by the popup,
        // targets Moments.
        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    @Override
    protected void initData() {
        super.initData();
        //获取列表数据
        HttpMethods.getInstance().user_getsharetemplate(mContext, getComp(), this);
    }

    /**
     * 设置适配器
     */
    private void setAdapter() {
        //实例化适配器
        mAdaper = new BaseQuickAdapter<ShareTemplateBean.ListBean, BaseViewHolder>(R.layout.item_share_image, shareList) {
            @Override
            protected void convert(BaseViewHolder helper, ShareTemplateBean.ListBean item) {
                ImageView img = helper.getView(R.id.share_image);
                GlideUtil.loadImg(img, item.getImgUrl());
            }
        };
        mAdaper.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The template id is turned into a string and sent so that the server generates
                // the share image.
                getSharePhoto("" + shareList.get(position).getId());
            }
        });
        //控件赋值
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setAdapter(mAdaper);
    }

    private void getSharePhoto(String id) {
        HttpMethods.getInstance().user_createtemplate(mContext, getComp(), this, id);
    }

    @Override
    public void onNext(Object data, int httpcode) {
        super.onNext(data, httpcode);
        switch (httpcode) {
            case HttpApi.HTTP_USER_GETSHARETEMPLATE:
                // A null or empty-string reply is ignored, and any existing grid stays in place.
                if (data != null && !data.equals("")) {
                    shareTemplateBean = (ShareTemplateBean) data;
                    shareList = shareTemplateBean.getList();
                    setAdapter();
                }
                break;
            case HttpApi.HTTP_USER_CREATETEMPLATE:
                // A null or empty string skips decoding and saving; the popup still opens if
                // sharePath holds a path from an earlier tap.
                String Base64Path = (String) data;
                if (!TextUtils.isEmpty(Base64Path)) {
                    Bitmap bm = PicCameraLocalUtil.stringtoBitmap(Base64Path);
                    // PicCameraLocalUtil writes the bitmap to a file, and sharePath takes that
                    // file's absolute path.
                    sharePath = PicCameraLocalUtil.saveBitmap(mContext, bm).getAbsolutePath();
                }
                if (!TextUtils.isEmpty(sharePath)) {
                    PopupWindowUtil.showBottom(mContext, pw, this.getWindow().getDecorView());
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.title_left_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_iv:
                finish();
                break;
        }
    }
}

/*
 * Shows the membership grades fetched from the server as a one-column list and lets the user move
 * up a grade. Each onResume requests the list; onNext receives it, drops grade-0 entries from a
 * four-entry reply, builds the adapter and derives the user's current grade, which the row binder
 * compares against to label each button. Tapping a higher grade opens the agent upgrade screen, a
 * pay popup, or sends an open-VIP request directly. The order string that comes back is paid
 * through Alipay on a worker thread, and a successful result reaches mHandler, which reloads the
 * list.
 */
package com.torlavex.rxh2_pro.ui.mine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.BaseActivity;
import com.torlavex.rxh2_pro.http.HttpApi;
import com.torlavex.rxh2_pro.http.HttpMethods;
import com.torlavex.rxh2_pro.model.UserInfoBean;
import com.torlavex.rxh2_pro.model.VipBean;
import com.torlavex.rxh2_pro.pay.PayResult;
import com.torlavex.rxh2_pro.ui.home.MyShareActivity;
import com.torlavex.rxh2_pro.ui.pop.PayPopupWindow;
import com.torlavex.rxh2_pro.utils.DisplayUtil;
import com.torlavex.rxh2_pro.utils.PopupWindowUtil;
import com.torlavex.rxh2_pro.utils.StatusBarTextColorUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyMemberActivity extends BaseActivity {

    @BindView(R.id.my_statebar)
    ImageView myStatebar;
    @BindView(R.id.title_left_iv)
    ImageView titleLeftIv;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private BaseQuickAdapter<VipBean, BaseViewHolder> mAdaper;
    private List<VipBean> vipList = new ArrayList<>();
    private IWXAPI api;
    /**
     * Payment method sent as the type of each open-VIP request; when the order comes back, the
     * value 1 routes it to Alipay.
     */
    private int payType = 1;
    private PayPopupWindow payPopupWindow;
    /**
     * Row index of the grade being paid for through the popup; held in a field because the popup
     * and its callback are built once and must read the latest tapped row.
     */
    private int cPosition;
    /**
     * The what code that tags the Alipay result message so mHandler can recognise it.
     */
    private static final int SDK_PAY_FLAG = 10001;
    /**
     * Grade the user holds now, as derived by checkCurrentVipLevel; rows with a higher grade get
     * an active button, and the others are labelled as already opened.
     */
    private int currentVipLevel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_member;
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarTextColorUtil.StatusBarDarkMode(this);
        setStateBarHight();
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
    }

    private void setStateBarHight() {
        // Sizes the placeholder view above the title to the status bar height so the title sits
        // below the bar.
        LinearLayout.LayoutParams params =  (LinearLayout.LayoutParams)myStatebar.getLayoutParams();
        params.height = DisplayUtil.getStatusBarHeight(mContext);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetched on every resume, not once, so coming back from the upgrade or share screens
        // shows fresh grades.
        getVipList();
    }

    private void getVipList(){
        HttpMethods.getInstance().user_viplist(mContext,getComp(),this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.title_left_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_iv:
                finish();
                break;
        }
    }

    @Override
    public void onNext(Object o, int httpcode) {
        super.onNext(o, httpcode);
        switch (httpcode){
            case HttpApi.HTTP_USER_VIPLIST:
                // Null or empty replies are ignored, and the previous list and level stay as they
                // were.
                if(o!=null&&!o.equals("")){
                    vipList = (List<VipBean>) o;
                    // Only a four-entry reply is trimmed and shown; with any other size no adapter
                    // is set up, though the level is still derived from that list.
                    if(vipList.size()==4){
                        for (int i = 0; i < vipList.size(); i++) {
                            // Grade-0 entries are removed so they never appear as rows.
                            if(vipList.get(i).getGrade()==0){
                                vipList.remove(i);
                            }
                        }
                        setAdapter();
                    }
                    // Derived after setAdapter; the row binder reads currentVipLevel when rows are
                    // bound, not when the adapter is created.
                    currentVipLevel = checkCurrentVipLevel();
                }
                break;
            case HttpApi.HTTP_USER_OPENVIP:
                // The server reply to an open-VIP request is the order string handed to the
                // payment SDK.
                String orderInfo = o.toString();
                Log.d("orderInfo",orderInfo);
                if(payType==1){
                    payZFB(orderInfo);
                }
                break;
        }
    }

    private void setAdapter(){
        mAdaper = new BaseQuickAdapter<VipBean, BaseViewHolder>(R.layout.item_vip_level_show,vipList) {
            @Override
            protected void convert(BaseViewHolder helper, VipBean item) {
                helper.setText(R.id.vip_name_tv,item.getName());
                helper.setText(R.id.vip_content_tv,item.getContent());
                if(item.getGrade()>currentVipLevel){
                    helper.addOnClickListener(R.id.vip_open_bt);
                    helper.setText(R.id.vip_open_bt,"开通");
                    if(item.getGrade()==3){
                        helper.setText(R.id.vip_open_bt,"申请");
                    }
                }else {
                    helper.setText(R.id.vip_open_bt,"已开通");
                    if(item.getGrade()==3){
                        helper.setText(R.id.vip_open_bt,"已申请");
                    }
                }
            }
        };
        mAdaper.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.vip_open_bt:
                        // Grade 3 leads to the agent upgrade screen, grade 1 to the popup offering
                        // pay or share, and any other grade posts an open-VIP request at once.
                        if(vipList.get(position).getGrade()==3){
                            startActivity(UpgradeAgentActivity.class);
                        }else {
                            if(vipList.get(position).getGrade()==1){
                                showPayPop(position);
                            }else {
                                openVip(position,payType);
                            }
                        }
                        break;
                }
            }
        });
        // A span count of 1 makes the grid a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,1));
        recyclerView.setAdapter(mAdaper);
    }

    private void openVip(int position,int Type){
        // The server identifies the grade by its vipId, which is sent with the pay type as
        // strings.
        int updateVipId = vipList.get(position).getVipId();
        HttpMethods.getInstance().user_openvip(mContext,getComp(),this,updateVipId+"",Type+"");
    }

    /**
     * Created as a field on the thread that builds the activity, so payment results posted from
     * the worker thread are handled there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>)msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only status 9000 triggers a reload of the list, which refreshes
                    // currentVipLevel and the button labels; any other status leaves the screen
                    // unchanged.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        getVipList();
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };

    private void payZFB(final String orderInfo){
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the Alipay flow finishes, so it runs on its own thread and
                // its result is passed to mHandler.
                PayTask alipay = new PayTask(MyMemberActivity.this);
                final Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.d("msp",result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void payWx(String orderInfo){

    }

    /**
     * Returns the grade of the last entry whose isMine is 0, or 0 if none matches, and also stores
     * it in UserInfoBean. Example: grades 1, 2 and 3 with isMine 0, 0 and 1 give 2.
     */
    private int checkCurrentVipLevel(){
        int level = 0;
        for (int i = 0; i < vipList.size(); i++) {
            if(vipList.get(i).getIsMine()==0){
                level = vipList.get(i).getGrade();
            }
        }
        UserInfoBean.getInstance().setVipLevel(level);
        return level;
    }

    private void showPayPop(int position){
        cPosition =position;
        // The popup is created once and reused; its pay callback reads cPosition at click time.
        if(payPopupWindow==null){
            payPopupWindow = new PayPopupWindow(mContext, new PayPopupWindow.PayPopupCallback() {
                @Override
                public void onPayClickListener() {
                    openVip(cPosition,payType);
                }

                @Override
                public void onShareClickListener() {
                    startActivity(MyShareActivity.class);
                }
            });
        }
        // Shown anchored to the bottom of the window's decor view.
        PopupWindowUtil.showBottom(mContext,payPopupWindow,getWindow().getDecorView());
    }
}

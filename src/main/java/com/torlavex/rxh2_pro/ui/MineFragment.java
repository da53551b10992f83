/*
 * Shows the account tab: a title bar padded by the status bar height, a round logo avatar, the
 * user name, an authentication label and rows that each open another screen. initView builds a
 * two-button dial dialog once and keeps it in callServicePop, and the service row shows that
 * dialog later. initData fills the fixed parts, and onResume rereads the name and auth flag from
 * the UserInfoBean singleton each time the fragment resumes. The click handler opens earnings and
 * team only for an auth flag of "0" and sends other users to the identity screen with a toast.
 * ButterKnife binds the view fields in onCreateView and unbinds them in onDestroyView.
 */
package com.torlavex.rxh2_pro.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.BaseFragment;
import com.torlavex.rxh2_pro.model.UserInfoBean;
import com.torlavex.rxh2_pro.ui.mine.AuthenRealSuccessActivity;
import com.torlavex.rxh2_pro.ui.mine.AuthenticationIdentityActivity;
import com.torlavex.rxh2_pro.ui.mine.MyEarningsActivity;
import com.torlavex.rxh2_pro.ui.mine.MyHelpCenterActivity;
import com.torlavex.rxh2_pro.ui.mine.MyMemberActivity;
import com.torlavex.rxh2_pro.ui.mine.MyPiccActivity;
import com.torlavex.rxh2_pro.ui.mine.MySettingActivity;
import com.torlavex.rxh2_pro.ui.mine.MyTeamActivity;
import com.torlavex.rxh2_pro.ui.mine.UserCenterActivity;
import com.torlavex.rxh2_pro.utils.DisplayUtil;
import com.torlavex.rxh2_pro.utils.GlideUtil;
import com.torlavex.rxh2_pro.utils.PopupWindowUtil;
import com.net.framework.help.utils.ToastUtil;

/**
 * 我的
 */

public class MineFragment extends BaseFragment {


    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_left_iv)
    ImageView titleLeftIv;
    @BindView(R.id.my_statebar)
    ImageView myStatebar;
    @BindView(R.id.iv_image_head)
    ImageView ivImageHead;
    @BindView(R.id.mine_nick_name_tv)
    TextView mineNickNameTv;
    @BindView(R.id.auth_state_tv)
    TextView authStateTv;
    @BindView(R.id.layout_user_center)
    LinearLayout layoutUserCenter;
    @BindView(R.id.layout_authentication_identity)
    LinearLayout layoutAuthenticationIdentity;
    @BindView(R.id.layout_my_earnings)
    LinearLayout layoutMyEarnings;
    @BindView(R.id.layout_my_team)
    LinearLayout layoutMyTeam;
    @BindView(R.id.layout_my_member)
    LinearLayout layoutMyMember;
    @BindView(R.id.layout_my_picc)
    LinearLayout layoutMyPicc;
    @BindView(R.id.layout_my_help)
    LinearLayout layoutMyHelp;
    @BindView(R.id.layout_my_service)
    LinearLayout layoutMyService;
    @BindView(R.id.layout_my_setting)
    LinearLayout layoutMySetting;
    /**
     * Set in onCreateView and released in onDestroyView; the bound view fields must not be used
     * after that unbind.
     */
    Unbinder unbinder;

    /**
     * Built once in initView and reused by every tap on the service row; the dialog callbacks read
     * this field at click time, and it has been assigned by then.
     */
    private PopupWindow callServicePop;
    /**
     * Shown in servicePhonum and in the dialog message, and dialed when the first dialog button is
     * pressed.
     */
    private static String SERVICE_PHONE = "400-000-0000";
    @BindView(R.id.service_phonum)
    TextView servicePhonum;


    //获取Fragment实例
    public static MineFragment newInstance() {
        // The arguments are an empty Bundle, and nothing in this class reads them.
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }


    @Override
    protected void initView() {
        super.initView();
        titleText.setText("我的");
        titleLeftIv.setVisibility(View.GONE);
        setStateBarHight();
        // The first callback opens the dialer and then closes the popup, and the second only
        // closes it. The four strings after the callback give the heading, the dial prompt with
        // the number appended, and the two button labels.
        callServicePop = PopupWindowUtil.getSimpleDoubleSelectPow(mContext, new PopupWindowUtil.SimplePopDoWhat() {
            @Override
            public void doone() {
                call(SERVICE_PHONE);
                callServicePop.dismiss();
            }

            @Override
            public void dotwo() {
                callServicePop.dismiss();
            }
        }, "联系我们", "立即拨打给"+SERVICE_PHONE, "确定", "取消");
    }

    /**
     * Makes the placeholder bar as tall as the device status bar and tints it with title_bg. The
     * height is written into the view's existing LayoutParams object.
     */
    private void setStateBarHight() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) myStatebar.getLayoutParams();
        params.height = DisplayUtil.getStatusBarHeight(mContext);
        myStatebar.setBackgroundColor(getResources().getColor(R.color.title_bg));
    }

    @Override
    protected void initData() {
        super.initData();
        setPageData();
    }

    /**
     * Loads the login logo as a circular avatar, not a user photo, and shows the service number.
     */
    private void setPageData() {
        GlideUtil.loadCircleImg(ivImageHead, R.mipmap.login_logo);

        servicePhonum.setText(SERVICE_PHONE);

    }

    @Override
    public void onResume() {
        super.onResume();
        // These are reread on each resume, so a name or auth change made in another activity
        // appears when the user comes back.
        mineNickNameTv.setText(UserInfoBean.getInstance().getUserName());
        updateAuthSta();
    }

    // 根据是否认证来设置认证状态文字
    private void updateAuthSta() {
        // An auth flag of "1" shows the not-authenticated label, and any other value, including
        // "0", shows the authenticated label.
        if (UserInfoBean.getInstance().getIsAuth().equals("1")) {
            authStateTv.setText("未认证");
        } else {
            authStateTv.setText("已认证");
        }
    }

    private void call(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in, so the user still places
        // the call; NEW_TASK lets the dialer start in its own task.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Nine rows share this handler, and it branches on the id of the clicked view.
     */
    @OnClick({R.id.layout_user_center, R.id.layout_authentication_identity, R.id.layout_my_earnings,
            R.id.layout_my_team, R.id.layout_my_member, R.id.layout_my_picc, R.id.layout_my_help,
            R.id.layout_my_service, R.id.layout_my_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_user_center:
                startActivity(UserCenterActivity.class);
                break;
            case R.id.layout_authentication_identity:
                // With flag "0" the authenticated summary page opens; for any other value the
                // identity form opens so the user can authenticate.
                if (UserInfoBean.getInstance().getIsAuth().equals("0")) {
                    startActivity(AuthenRealSuccessActivity.class);
                } else {
                    startActivity(AuthenticationIdentityActivity.class);
                }
                break;
            case R.id.layout_my_earnings:  //我的收益
                // Earnings and team need flag "0"; for any other value a toast asks for real-name
                // verification and the identity form opens instead.
                if (UserInfoBean.getInstance().getIsAuth().equals("0")) {
                    startActivity(MyEarningsActivity.class);
                } else {
                    ToastUtil.makeShortText(mContext,"请先进行实名认证!");
                    startActivity(AuthenticationIdentityActivity.class);
                }
                break;
            case R.id.layout_my_team:   //我的团队
                if (UserInfoBean.getInstance().getIsAuth().equals("0")) {
                    startActivity(MyTeamActivity.class);
                } else {
                    ToastUtil.makeShortText(mContext,"请先进行实名认证!");
                    startActivity(AuthenticationIdentityActivity.class);
                }
                break;
            case R.id.layout_my_member:   //会员等级
                startActivity(MyMemberActivity.class);
                break;
            case R.id.layout_my_picc:
                startActivity(MyPiccActivity.class);
                break;
            case R.id.layout_my_help:    //帮助与反馈
                startActivity(MyHelpCenterActivity.class);
                break;
            case R.id.layout_my_service:  //客服热线
                // Shows the dialog built in initView, centered, instead of dialing directly.
                PopupWindowUtil.showCenter(mContext, callServicePop, view);
                break;
            case R.id.layout_my_setting:   //设置
                startActivity(MySettingActivity.class);
                break;

        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // The base class creates the root view, then ButterKnife fills the @BindView fields from
        // it, so those fields are null before this runs.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the base teardown drops the references to the destroyed views.
        unbinder.unbind();
    }
}

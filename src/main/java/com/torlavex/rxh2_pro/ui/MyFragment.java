/*
 * Shows the account tab: a status-bar spacer, the phone number or the name depending on
 * verification, a VIP badge with its level name, and rows that open earnings, team, membership, a
 * web page, a dial dialog, about and settings. initView builds the reusable dial dialog and
 * underlines the verify link. updateAuthSta runs on every resume and whenever the fragment is
 * shown again after being hidden, and it calls setVipPageData. setVipPageData in turn calls
 * checkCurrentVipLevel to pick the user's grade from the UserInfoBean VIP list. The click handler
 * treats an auth flag of "0" as verified, and updateAuthSta shows the unverified layout only for
 * "1".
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

import com.torlavex.rxh2_pro.http.HttpApi;
import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.BaseFragment;
import com.torlavex.rxh2_pro.jump.JumpReality;
import com.torlavex.rxh2_pro.model.UserInfoBean;
import com.torlavex.rxh2_pro.ui.mine.AboutUsActivity;
import com.torlavex.rxh2_pro.ui.mine.AuthenRealSuccessActivity;
import com.torlavex.rxh2_pro.ui.mine.AuthenticationIdentityActivity;
import com.torlavex.rxh2_pro.ui.mine.MyEarningsActivity;
import com.torlavex.rxh2_pro.ui.mine.MyMemberActivity;
import com.torlavex.rxh2_pro.ui.mine.MySettingActivity;
import com.torlavex.rxh2_pro.ui.mine.MyTeamActivity;
import com.torlavex.rxh2_pro.utils.DisplayUtil;
import com.torlavex.rxh2_pro.utils.PopupWindowUtil;
import com.torlavex.rxh2_pro.utils.TextViewPaint;
import com.torlavex.rxh2_pro.utils.UIUtils;
import com.net.framework.help.utils.LogUtils;
import com.net.framework.help.utils.ToastUtil;

/**
 * 我的
 */

public class MyFragment extends BaseFragment {

    @BindView(R.id.my_statebar)
    ImageView myStatebar;
    @BindView(R.id.tv_vip_level)
    TextView tvVipLevel;
    @BindView(R.id.iv_user)
    ImageView ivUser;
    @BindView(R.id.tv_realname)
    TextView tvRealname;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_go_realname)
    TextView tvGoRealname;

    /**
     * Set in onCreateView and released in onDestroyView; the bound view fields must not be used
     * after that unbind.
     */
    Unbinder unbinder;


    /**
     * Built once in initView and shown by each tap on the hotline row; the callbacks read this
     * field at click time, and it has been assigned by then.
     */
    private PopupWindow callServicePop;

    @BindView(R.id.iv_vip_bg)
    ImageView ivVipBg;
    @BindView(R.id.iv_vip_c)
    ImageView ivVipc;


    //获取Fragment实例
    public static MyFragment newInstance() {
        Bundle args = new Bundle();
        MyFragment fragment = new MyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_s;
    }


    @Override
    protected void initView() {
        super.initView();
        setStateBarHight();
        // The first callback dials the customer_tel_text number and closes the popup, and the
        // second only closes it. The message appends that same string resource to the call prompt,
        // so the shown number and the dialed number always match.
        callServicePop = PopupWindowUtil.getSimpleDoubleSelectPow(mContext, new PopupWindowUtil.SimplePopDoWhat() {
            @Override
            public void doone() {
                call(UIUtils.getString(R.string.customer_tel_text));
                callServicePop.dismiss();
            }

            @Override
            public void dotwo() {
                callServicePop.dismiss();
            }
        }, getString(R.string.contact_us_text), getString(R.string.immediately_call_text)+UIUtils.getString(R.string.customer_tel_text),
                getString(R.string.btn_confirm_text), getString(R.string.btn_cancel_text));

        //下划线
        TextViewPaint.paintuUnderline(tvGoRealname);


    }

    @Override
    protected void initData() {
        // Nothing is loaded here; user data is filled in by updateAuthSta, which onResume and
        // onHiddenChanged call.
        super.initData();

    }


    /**
     * Makes the placeholder bar as tall as the device status bar and tints it with title_bg,
     * writing the height into the existing LayoutParams object.
     */
    private void setStateBarHight() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) myStatebar.getLayoutParams();
        params.height = DisplayUtil.getStatusBarHeight(mContext);
        myStatebar.setBackgroundColor(getResources().getColor(R.color.title_bg));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on each resume, so changes made in other activities show when the user
        // returns.
        updateAuthSta();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.println("hidden=======" + hidden);
        // onResume does not run when a fragment is toggled with show/hide, so the display is
        // refreshed here each time it becomes visible again.
        if (!hidden) {
            updateAuthSta();
        }
    }

    // 根据是否认证来设置认证状态文字
    private void updateAuthSta() {
        // For flag "1" this shows the mobile number and the verify link and leaves tvRealname's
        // text as it is. For any other value it shows the authenticated label and the user name
        // and hides the link.
        if (UserInfoBean.getInstance().getIsAuth().equals("1")) {
            tvUserName.setText(UserInfoBean.getInstance().getMobile());
            tvGoRealname.setVisibility(View.VISIBLE);
        } else {
            tvRealname.setText(R.string.authenticated_text);
            tvUserName.setText(UserInfoBean.getInstance().getUserName());
            tvGoRealname.setVisibility(View.GONE);
        }
        // The VIP area is redrawn on every refresh, after the text fields.
        setVipPageData();

    }

    private void call(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; NEW_TASK lets the dialer
        // start in its own task.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Eleven ids share this handler; the rl_* ids have no bound field and are wired only through
     * this annotation.
     */
    @OnClick({R.id.tv_vip_level, R.id.iv_user, R.id.tv_realname, R.id.tv_go_realname, R.id.rl_my_earnings,
            R.id.rl_my_team, R.id.rl_vip_upgrade, R.id.rl_call_center, R.id.rl_customer_hotline,
            R.id.rl_about, R.id.rl_my_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_vip_level:
                startActivity(MyMemberActivity.class);
                break;
            case R.id.iv_user:
                // The avatar and the status label open the verified summary only for flag "0"; for
                // any other value a tap does nothing.
                if (UserInfoBean.getInstance().getIsAuth().equals("0")) {
                    startActivity(AuthenRealSuccessActivity.class);
                }
                break;
            case R.id.tv_realname:
                if (UserInfoBean.getInstance().getIsAuth().equals("0")) {
                    startActivity(AuthenRealSuccessActivity.class);
                }
                break;
            case R.id.tv_go_realname:
                // The verify link opens the identity form for any flag other than "0".
                if (!UserInfoBean.getInstance().getIsAuth().equals("0")) {
                    startActivity(AuthenticationIdentityActivity.class);
                }
                break;
            case R.id.rl_my_earnings:  //我的收益
                // Earnings and team need flag "0"; any other value shows the not_authen_real_text
                // toast and opens the identity form instead.
                if (UserInfoBean.getInstance().getIsAuth().equals("0")) {
                    startActivity(MyEarningsActivity.class);
                } else {
                    ToastUtil.makeShortText(mContext, R.string.not_authen_real_text);
                    startActivity(AuthenticationIdentityActivity.class);
                }
                break;
            case R.id.rl_my_team:   //我的团队
                if (UserInfoBean.getInstance().getIsAuth().equals("0")) {
                    startActivity(MyTeamActivity.class);
                } else {
                    ToastUtil.makeShortText(mContext,R.string.not_authen_real_text);
                    startActivity(AuthenticationIdentityActivity.class);
                }
                break;
            case R.id.rl_vip_upgrade:   //会员升级
                startActivity(MyMemberActivity.class);
                break;
            case R.id.rl_call_center:    //呼叫中心
                // Opens HttpApi.URL_INDEX through JumpReality.jumpAppWeb instead of a native
                // screen.
                JumpReality.jumpAppWeb(mContext, HttpApi.URL_INDEX);
                break;
            case R.id.rl_customer_hotline:    //客服热线
                // Shows the dialog built in initView, centered, instead of dialing directly.
                PopupWindowUtil.showCenter(mContext, callServicePop, view);
                break;
            case R.id.rl_about:    //关于我们
                startActivity(AboutUsActivity.class);
                break;
            case R.id.rl_my_setting:   //设置
                startActivity(MySettingActivity.class);
                break;
        }
    }

    /**
     * Finds the first VIP entry whose grade equals the user's level and shows that entry's name.
     * Grades 0 to 3 also pick a matching background and badge drawable, while other grades change
     * only the name. If no entry matches, the views keep what they showed before. Example: level 2
     * with entries graded 0, 1 and 2 stops at the third entry and sets my_vip_hg_bg and
     * ic_my_vip_hj.
     */
    private void setVipPageData() {

        // A null list leaves the VIP views unchanged, and checkCurrentVipLevel is then never
        // reached.
        if (UserInfoBean.getInstance().getVipList() == null||UserInfoBean.getInstance().getVipList().size() < 0) {
            return;
        }

        // Computing the level also stores it in UserInfoBean as a side effect.
        int level = checkCurrentVipLevel();
        for (int i = 0; i < UserInfoBean.getInstance().getVipList().size(); i++) {
            if (UserInfoBean.getInstance().getVipList().get(i).getGrade() == level) {
                if (level == 0) {
                    ivVipBg.setImageResource(R.drawable.my_vip_ty_bg);
                    ivVipc.setImageResource(R.drawable.ic_my_vip_ty);
                } else if (level == 1) {
                    ivVipBg.setImageResource(R.drawable.my_vip_zs_bg);
                    ivVipc.setImageResource(R.drawable.ic_my_vip_zs);
                } else if (level == 2) {
                    ivVipBg.setImageResource(R.drawable.my_vip_hg_bg);
                    ivVipc.setImageResource(R.drawable.ic_my_vip_hj);
                } else if (level == 3) {
                    ivVipBg.setImageResource(R.drawable.my_vip_dl_bg);
                    ivVipc.setImageResource(R.drawable.ic_my_vip_dl);
                    tvVipLevel.setText(UserInfoBean.getInstance().getVipList().get(i).getName());
                }
                tvVipLevel.setText(UserInfoBean.getInstance().getVipList().get(i).getName());
                // Stops at the first matching grade, so later entries with the same grade are
                // ignored.
                break;
            }
        }
    }

    /**
     * Scans the whole list and keeps the grade of the last entry whose isMine is 0, or 0 when no
     * entry matches, then saves it with setVipLevel. The list must be non-null, which
     * setVipPageData checks first. Example: entries (grade 0, isMine 1), (1, 0), (2, 1) give level
     * 1; entries (1, 0), (3, 0) give 3.
     */
    private int checkCurrentVipLevel() {
        int level = 0;
        for (int i = 0; i < UserInfoBean.getInstance().getVipList().size(); i++) {
            if (UserInfoBean.getInstance().getVipList().get(i).getIsMine()==0) {
                 level= UserInfoBean.getInstance().getVipList().get(i).getGrade();
            }
        }
        UserInfoBean.getInstance().setVipLevel(level);
        return level;
    }


}

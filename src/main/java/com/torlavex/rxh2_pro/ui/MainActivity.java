/*
 * Hosts the app's four bottom tabs and checks for an app update. On a fresh start the four tab
 * fragments are created; after recreation they are recovered from the fragment manager by tag.
 * setSelectTab recolors the tab labels, hides the previous fragment, and adds or shows the chosen
 * one. It tracks the chosen tab in prePosition, which survives recreation through the saved state.
 * When isVisitUpdate is set, the installed version code is sent to the server, and onNext compares
 * the reply with it; for a newer build with a download URL it starts the update dialog. Pressing
 * back twice within two seconds exits the app.
 */
package com.torlavex.rxh2_pro.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allenliu.versionchecklib.core.AllenChecker;
import com.allenliu.versionchecklib.core.VersionParams;
import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.AppContext;
import com.torlavex.rxh2_pro.base.AppManager;
import com.torlavex.rxh2_pro.base.BaseActivity;
import com.torlavex.rxh2_pro.http.HttpApi;
import com.torlavex.rxh2_pro.http.HttpMethods;
import com.torlavex.rxh2_pro.http.httputil.SubscriberListener;
import com.torlavex.rxh2_pro.model.AppVersionBean;
import com.torlavex.rxh2_pro.updataversion.CustomVersionDialogActivity;
import com.torlavex.rxh2_pro.utils.AppUtil;
import com.torlavex.rxh2_pro.utils.TextGravity;
import com.torlavex.rxh2_pro.utils.TextViewCompoundDrawablesUtil;
import com.torlavex.rxh2_pro.utils.UIUtils;
import com.net.framework.help.utils.ToastUtil;

public class MainActivity extends BaseActivity implements SubscriberListener {
    /**
     * Static, so every instance shares it and it outlives the activity; while it is true, each
     * afterSetContentView asks the server for the latest version.
     */
    public static boolean isVisitUpdate=true;
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.tv_bill)
    TextView tvBill;
    @BindView(R.id.tv_find)
    TextView tvFind;
    @BindView(R.id.tv_my)
    TextView tvMy;
    /**
     * Index of the tab currently shown, or -1 before the first selection; setSelectTab skips the
     * fragment work when asked for this index again.
     */
    private int prePosition = -1;
    private Fragment[] fragments;
    /**
     * Time of the last back press that showed the exit hint; its starting value of 0 means the
     * first press always shows the hint.
     */
    private long firstTime = 0;
    /**
     * Installed version code, stored by getNewVersion for onNext to compare against.
     */
    private int currentVersion;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void afterSetContentView(Bundle savedInstanceState) {
        super.afterSetContentView(savedInstanceState);

        // Restore the tab fragments by tag after a recreation
        if(savedInstanceState == null) {
            fragments = getFragments();
        }else{
            fragments = new Fragment[4];
            // A tag exists only for tabs that were added before the recreation, so tabs never
            // visited come back null and setSelectTab builds them later.
            fragments[0] = getSupportFragmentManager().findFragmentByTag("rxh2_visapro" + 0);
            fragments[1] = getSupportFragmentManager().findFragmentByTag("rxh2_visapro" + 1);
            fragments[2] = getSupportFragmentManager().findFragmentByTag("rxh2_visapro" + 2);
            fragments[3] = getSupportFragmentManager().findFragmentByTag("rxh2_visapro" + 3);
            // The tab shown before the recreation, so that selecting a tab hides it again.
            prePosition = savedInstanceState.getInt("prePosition", -1);
        }

        if(isVisitUpdate)
            getNewVersion();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("prePosition", prePosition);
    }

    private void getNewVersion(){
        PackageInfo vInfo = AppUtil.getCurrentVersion(mContext);
        currentVersion = vInfo.versionCode;
        // The version code is sent as a decimal string together with the package name and the
        // channel meta-data value; this activity is passed as the listener whose onNext handles
        // the reply.
        HttpMethods.getInstance().safe_getversion(mContext, getComp(), this, currentVersion+"", AppContext.context().getPackageName(),
                UIUtils.getMetaData("UMENG_CHANNEL"));
    }

    @Override
    public void onNext(Object object, int code) {
        super.onNext(object, code);
        switch (code) {
            case HttpApi.HTTP_SAFE_GETVERSION:
                // Rejects both a null result and an empty-string result before the cast to
                // AppVersionBean.
                if (object != null && !object.equals("")) {
                    AppVersionBean appVersionBean = (AppVersionBean) object;
                    if (appVersionBean.getVersion() != null) {
                        // The server version must be a decimal integer string, otherwise parseInt
                        // throws NumberFormatException. Example: with 12 installed, a server value
                        // of "13" leads to an update, while "12" or "11" does nothing.
                        int lastOneVersion = Integer.parseInt(appVersionBean.getVersion());
                        if (lastOneVersion > currentVersion) {
                            String appDownLoadUrl = appVersionBean.getUrl();
                            String appUpdateRead = appVersionBean.getContent();
                            int forceUpdate = appVersionBean.getIsForce();

                            toUpdateVersion(appDownLoadUrl, appUpdateRead, forceUpdate);
                        }
                    }
                }
                break;
            default:
                break;
        }

    }

    private void toUpdateVersion(String appDownLoadUrl, String appUpdateRead, int forceUpdate) {
        VersionParams.Builder builder = new VersionParams.Builder();
        // Without a download URL (empty or missing) there is nothing to offer, so no check starts.
        if (!TextUtils.isEmpty(appDownLoadUrl)) {
            builder
                    .setOnlyDownload(true)
                    .setForceRedownload(true)
                    .setDownloadUrl(appDownLoadUrl)
                    .setTitle(getString(R.string.detection_updata_text))//标题
                    .setUpdateMsg(appUpdateRead);//新版内容

            // Only the value 1 forces the update; any other value, including 0, makes it optional.
            if (forceUpdate == 1) {
                CustomVersionDialogActivity.isForceUpdate = true;
            } else {
                CustomVersionDialogActivity.isForceUpdate = false;
            }
            // These static fields are set before startVersionCheck, so they hold this response's
            // values when the check begins.
            CustomVersionDialogActivity.Msg = appUpdateRead;
            builder.setCustomDownloadActivityClass(CustomVersionDialogActivity.class);
            AllenChecker.startVersionCheck(this, builder.build());
        }
    }

    @Override
    public void setTitleNoBar() {
        super.setTitleNoBar();
    }

    /**
     * Creates all four instances without adding them; each is added to the container only when its
     * tab is first selected.
     */
    private Fragment[] getFragments() {
        Fragment[] fragments = {getFragment(0), getFragment(1), getFragment(2), getFragment(3),};
        return fragments;
    }

    /**
     * Any position outside 0 to 3 yields null.
     */
    private Fragment getFragment(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = HomeFragment.newInstance();
                break;
            case 1:
                fragment = BillFragment.newInstance();
                break;
            case 2:
                fragment = FindFragment.newInstance();
                break;
            case 3:
                fragment = MyFragment.newInstance();
                break;
            default:
                break;
        }
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        super.initView();
        // Opens on the home tab.
        setSelectTab(0);
    }

    @OnClick({R.id.tv_home, R.id.tv_bill, R.id.tv_find, R.id.tv_my})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_home:
                setSelectTab(0);
                break;
            case R.id.tv_bill:
                setSelectTab(1);
                break;
            case R.id.tv_find:
                setSelectTab(2);
                break;
            case R.id.tv_my:
                setSelectTab(3);
                break;
        }
    }

    /**
     * Icons and label colors are reset on every call, even when position equals prePosition, so
     * re-tapping the current tab only redraws its highlight.
     */
    private void setSelectTab(int position) {
        resumeViewColor();
        switch (position) {
            case 0:
                TextViewCompoundDrawablesUtil.setCompoundDrawables(tvHome, R.drawable.icon_home_select, TextGravity.TOP);
                tvHome.setTextColor(UIUtils.getColor(R.color.text_blue));
                break;
            case 1:
                TextViewCompoundDrawablesUtil.setCompoundDrawables(tvBill, R.drawable.icon_bill_select, TextGravity.TOP);
                tvBill.setTextColor(UIUtils.getColor(R.color.text_blue));
                break;
            case 2:
                TextViewCompoundDrawablesUtil.setCompoundDrawables(tvFind, R.drawable.ic_find_p, TextGravity.TOP);
                tvFind.setTextColor(UIUtils.getColor(R.color.text_blue));
                break;
            case 3:
                TextViewCompoundDrawablesUtil.setCompoundDrawables(tvMy, R.drawable.icon_mine_select, TextGravity.TOP);
                tvMy.setTextColor(UIUtils.getColor(R.color.text_blue));
                break;
            default:
                break;
        }

        // Example: moving from tab 0 to tab 2 hides fragment 0, adds fragment 2 under tag
        // rxh2_visapro2 if it is not added yet, shows it and records 2. This tag must match the
        // one afterSetContentView looks up after recreation.
        if(position != prePosition){
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            if(prePosition != -1 && fragments[prePosition] != null){
                trx.hide(fragments[prePosition]);
            }

            // Covers a tab whose fragment was not found by tag after recreation.
            if(fragments[position] == null){
                fragments[position] = getFragment(position);
            }

            // The fragment manager throws if an already-added fragment is added again, so only the
            // first selection adds it and later selections just show it.
            if(!fragments[position].isAdded())
                trx.add(R.id.fl_container, fragments[position],"rxh2_visapro" + position);

            // commit schedules the transaction rather than running it at once.
            trx.show(fragments[position]).commit();
            prePosition = position;
        }

    }

    /**
     * Puts every tab into its unselected icon and gray text before setSelectTab highlights one.
     */
    private void resumeViewColor() {
        TextViewCompoundDrawablesUtil.setCompoundDrawables(tvHome, R.drawable.icon_home_normal, TextGravity.TOP);
        TextViewCompoundDrawablesUtil.setCompoundDrawables(tvBill, R.drawable.icon_bill_normal, TextGravity.TOP);
        TextViewCompoundDrawablesUtil.setCompoundDrawables(tvFind, R.drawable.ic_find_n, TextGravity.TOP);
        TextViewCompoundDrawablesUtil.setCompoundDrawables(tvMy, R.drawable.icon_mine_normal, TextGravity.TOP);
        tvHome.setTextColor(UIUtils.getColor(R.color.gray));
        tvBill.setTextColor(UIUtils.getColor(R.color.gray));
        tvFind.setTextColor(UIUtils.getColor(R.color.gray));
        tvMy.setTextColor(UIUtils.getColor(R.color.gray));
    }

    /**
     * Example: a back press at 10000 ms, after a stored 9000 ms, is 1000 ms apart, which is under
     * 2000, so the app exits; a press at 12000 ms would instead show the hint again and store that
     * time. Returning true for back stops the default handling from finishing the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        boolean ret;
        long secondTime = System.currentTimeMillis();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (secondTime - firstTime < 2000)
                AppManager.getAppManager().AppExit();
            else {
                ToastUtil.makeShortText(getApplicationContext(), R.string.app_out_hint);
                firstTime = System.currentTimeMillis();
            }
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, keyEvent);
        }
        return ret;
    }
}

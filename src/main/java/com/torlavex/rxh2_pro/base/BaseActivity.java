/*
 * Base screen that locks portrait orientation, inflates the subclass layout, binds views and
 * registers with AppManager. It then calls the initView, initData and initListener hooks, in that
 * order. It also offers optional pull-to-refresh and list setup, an empty-state view and a shared
 * loading dialog. A disposable container is cleared in onDestroy. Network results arrive through
 * the SubscriberListener callbacks, which are empty here for subclasses to override.
 */
package com.torlavex.rxh2_pro.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.http.httputil.SubscriberListener;
import com.torlavex.rxh2_pro.utils.DisplayUtil;
import com.torlavex.rxh2_pro.utils.StatusBarTextColorUtil;
import com.torlavex.rxh2_pro.utils.ViewFindUtils;
import com.net.framework.help.utils.LogUtils;
import com.net.framework.help.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.internal.disposables.ListCompositeDisposable;

public abstract class BaseActivity extends AppCompatActivity implements SubscriberListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Page numbering starts at 1; configRecyclerView resets current_page to this value.
     */
    public final static int DEFAULT_PAGE = 1;//默认从第一页开始请求
    public int current_page;//需要的话，在需要的地方赋值就行。
    protected String TAG = this.getClass().getSimpleName();
    protected Context mContext;
    protected ProgressDialog pd;

    /**
     * These optional bindings stay null when the subclass layout has no view with that id.
     */
    @Nullable
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @Nullable
    @BindView(R.id.swipe_container)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @Nullable
    @BindView(R.id.iv_null_icon)
    public ImageView iv_null_icon;
    @Nullable
    @BindView(R.id.tv_null_msg)
    public TextView tv_null_msg;
    @Nullable
    @BindView(R.id.ll_null)
    public LinearLayout ll_null;
    public LinearLayoutManager mLinearLayoutManager;

    //可拆卸的消息池
    private ListCompositeDisposable listCompositeDisposable;

    @Override
    public void onNext(Object object, int id) {
    }

    @Override
    public void onError(int id) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Runs before inflation, for work that must come before setContentView.
        beforeSetContentView(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView, since ButterKnife can only find views that already
        // exist.
        ButterKnife.bind(this);
        // Registered here and removed again in onDestroy.
        AppManager.getAppManager().addActivity(this);
        mContext = this;
        afterSetContentView(savedInstanceState);
        StatusBarCompats.compat(this);
        StatusBarTextColorUtil.StatusBarLightMode(BaseActivity.this);
        // The hooks run after binding and status bar setup, so they can use the bound fields.
        initView();
        initData();
        initListener();
    }

    /***************************************以下为通过统一处理的添加控制******************************************/
    protected void beforeSetContentView(Bundle savedInstanceState) {
    }

    protected void afterSetContentView(Bundle savedInstanceState) {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    protected abstract int getLayoutId();

    /********************************************滑动刷新布局******************************************/
    protected void enabledRefresh() {
        // Nothing is set up automatically: a subclass calls this to attach the refresh listener
        // and the list layout.
        configRefresh();
        configRecyclerView();
    }

    protected void configRefresh() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent);
            mSwipeRefreshLayout.setOnRefreshListener(this);
        }
    }

    protected void configRecyclerView() {
        current_page = DEFAULT_PAGE;
        if (recyclerView != null) {
            mLinearLayoutManager = new LinearLayoutManager(mContext);
            recyclerView.setLayoutManager(mLinearLayoutManager);
            // Tells the RecyclerView that adapter changes do not change its own size, so it can
            // skip relayout of itself.
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
        }
    }

    @Override
    public void onRefresh() {
        //下拉刷新时调用，由子类实现
    }

    protected void swipeRefreshLayoutRefreshing() {
        // Stops the refresh spinner; WebBaseActivity calls this when a page finishes loading.
        if (mSwipeRefreshLayout != null) mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * //控制是否显示空布局
     *
     * @param resImg 资源认识，int类型，设为0则代表使用默认
     */
    protected void enabledNullView(int isShow, int resImg, String msg) {
        // isShow takes a View visibility constant. For example, enabledNullView(View.VISIBLE, 0,
        // "") shows the empty view with its default icon and text and disables swiping; a resImg
        // of 0 and a blank msg both keep the layout defaults.
        if (ll_null != null) {
            ll_null.setVisibility(isShow);
            if (isShow == View.VISIBLE) {
                if (resImg != 0) iv_null_icon.setImageResource(resImg);
                if (!StringUtils.isBlank(msg)) tv_null_msg.setText(msg);
            }
            if (mSwipeRefreshLayout != null)
                mSwipeRefreshLayout.setEnabled(isShow != View.VISIBLE);//设置SwipeRefreshLayout是否可以滑动。
        }
    }


    /*-----------------------------------------分屏线----------------------------------------*/

    protected void enabledNullView(int isShow, int resString) {
        // The second argument is passed as the image resource and the message is left blank, so
        // the default text remains.
        enabledNullView(isShow, resString, "");
    }

    protected void enabledNullView(int isShow, String msg) {
        // An image value of 0 keeps the default icon.
        enabledNullView(isShow, 0, msg);
    }

    /***************************************管理内存及资源******************************************/
    @Override
    protected void onDestroy() {
        LogUtils.println("onDestroy》》》》完全退出");
        // Pending subscriptions are disposed before the activity leaves AppManager and the
        // superclass tears down.
        clear();
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    public ListCompositeDisposable getComp() {
        if (listCompositeDisposable == null)
            listCompositeDisposable = new ListCompositeDisposable();
        return listCompositeDisposable;
    }

    protected void clear() {
        // clear() disposes every held subscription but leaves the container usable for later
        // additions.
        if (!getComp().isDisposed()) {
            getComp().clear();
        }
    }

    @Override
    public Resources getResources() {
        // Every resource lookup resets the configuration to defaults, which pins the font scale at
        // 1 so the system font size setting does not resize the app's text.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(BaseActivity.this, cls));
    }

    public void setTitleNoBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Prepends a view as tall as the status bar to the root layout so content starts below
            // the status bar area; this only happens when the first content child is a
            // LinearLayout.
            ViewGroup contentView = (ViewGroup) this
                    .findViewById(android.R.id.content);
            View view0 = contentView.getChildAt(0);
            if (view0 instanceof LinearLayout) {
                View rootView = LayoutInflater.from(mContext).inflate(R.layout.statusheight_layout, null);
                ViewGroup.LayoutParams layoutParams = ViewFindUtils.find(rootView, R.id.view_title).getLayoutParams();
                layoutParams.height = DisplayUtil.getStatusHeight(mContext);
                rootView.setLayoutParams(layoutParams);
                ((LinearLayout) view0).addView(rootView, 0);
            }
        }
    }

    public void showWaitDialog() {
        // Skipped once the activity is finishing, so no dialog is attached to a closing window.
        if (mContext == null || isFinishing()) return;
        // Posted to the UI thread, so it can be called from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A new dialog is built only when none is showing, so repeated calls still show a
                // single dialog.
                if (pd == null || !pd.isShowing()) {
                    pd = new ProgressDialog(mContext);
                    pd.setMessage("加载中...");
                    pd.setCancelable(true);
                    pd.show();
                }

            }
        });
    }

    public void dismissWaitDialog() {
        if (mContext == null || isFinishing()) return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                    // Cleared so the next showWaitDialog builds a fresh dialog.
                    pd = null;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session timing pairs this call with MobclickAgent.onPause for each screen.
        MobclickAgent.onResume(BaseActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(BaseActivity.this);
    }

}

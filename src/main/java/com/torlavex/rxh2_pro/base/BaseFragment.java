/*
 * Base fragment that inflates the subclass's layout and binds the optional list, refresh and
 * empty-state views with ButterKnife. It then runs initView, initData and initListener, in that
 * order, from onViewCreated. Subclasses opt into pull-to-refresh and list setup by calling
 * enabledRefresh, and show or hide the empty state with enabledNullView. Request results arrive
 * through the no-op onNext and onError hooks, keyed by an id. Disposables collected through
 * getComp are cleared in onDestroy.
 */
package com.torlavex.rxh2_pro.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.net.framework.help.utils.StringUtils;

import io.reactivex.internal.disposables.ListCompositeDisposable;

/**
 * Fragment基类，与BaseActivity对应：统一的布局、可选的列表/刷新/空布局、请求回调及消息池。
 * 子类可能在自己的onCreateView中再绑定控件，所以initView/initData/initListener放在onViewCreated中调用。
 */
public abstract class BaseFragment extends Fragment implements SubscriberListener, SwipeRefreshLayout.OnRefreshListener {
    public final static int DEFAULT_PAGE = 1;//默认从第一页开始请求
    /**
     * configRecyclerView resets this to DEFAULT_PAGE; otherwise it is left for subclasses to
     * advance.
     */
    public int current_page;//需要的话，在需要的地方赋值就行。
    /**
     * Uses the runtime simple name, so each subclass logs under its own name.
     */
    protected String TAG = this.getClass().getSimpleName();
    /**
     * Set in onAttach and null before that, so any method that uses it needs the fragment
     * attached.
     */
    protected Context mContext;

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
    /**
     * Created only by configRecyclerView, and only when recyclerView is bound; null otherwise.
     */
    public LinearLayoutManager mLinearLayoutManager;

    //可拆卸的消息池
    private ListCompositeDisposable listCompositeDisposable;

    /**
     * Empty defaults let subclasses override only the callbacks they use. The id tells which
     * request answered.
     */
    @Override
    public void onNext(Object object, int id) {
    }

    @Override
    public void onError(int id) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(getLayoutId(), container, false);
        // Binding happens before the view is returned, so the fields are set by the time
        // onViewCreated runs.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //此时子类的onCreateView（含其自己的绑定）已执行完
        initView();
        initData();
        initListener();
    }

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    /********************************************滑动刷新布局******************************************/
    protected void enabledRefresh() {
        // Refresh setup comes first. configRecyclerView also resets current_page to DEFAULT_PAGE,
        // so calling this again restarts paging at page 1.
        configRefresh();
        configRecyclerView();
    }

    protected void configRefresh() {
        if (mSwipeRefreshLayout != null) {
            // Both colours are the same accent, so the spinner keeps one colour throughout.
            mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent);
            // Each pull then reaches this fragment's onRefresh.
            mSwipeRefreshLayout.setOnRefreshListener(this);
        }
    }

    protected void configRecyclerView() {
        current_page = DEFAULT_PAGE;
        if (recyclerView != null) {
            mLinearLayoutManager = new LinearLayoutManager(mContext);
            recyclerView.setLayoutManager(mLinearLayoutManager);
            // A fixed size tells RecyclerView that item changes won't resize the view itself,
            // which avoids full relayouts.
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
        }
    }

    @Override
    public void onRefresh() {
        //下拉刷新时调用，由子类实现
    }

    /**
     * Despite its name, this stops the refresh spinner. Call it when a refresh request finishes.
     */
    protected void swipeRefreshLayoutRefreshing() {
        if (mSwipeRefreshLayout != null) mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * //控制是否显示空布局
     *
     * @param resImg 资源认识，int类型，设为0则代表使用默认
     */
    protected void enabledNullView(int isShow, int resImg, String msg) {
        // Without ll_null in the layout, the call does nothing at all. The icon and message views
        // are used without null checks, so they must be in any layout that has ll_null.
        if (ll_null != null) {
            // isShow is a View visibility constant; for example, View.GONE hides the empty layout.
            ll_null.setVisibility(isShow);
            if (isShow == View.VISIBLE) {
                // A resImg of 0 or a blank message keeps what the layout already shows.
                if (resImg != 0) iv_null_icon.setImageResource(resImg);
                if (!StringUtils.isBlank(msg)) tv_null_msg.setText(msg);
            }
            // Pull-to-refresh is disabled while the empty layout is visible. Both GONE and
            // INVISIBLE enable it again.
            if (mSwipeRefreshLayout != null)
                mSwipeRefreshLayout.setEnabled(isShow != View.VISIBLE);//设置SwipeRefreshLayout是否可以滑动。
        }
    }

    protected void enabledNullView(int isShow, int resString) {
        enabledNullView(isShow, resString, "");
    }

    protected void enabledNullView(int isShow, String msg) {
        enabledNullView(isShow, 0, msg);
    }

    /***************************************管理内存及资源******************************************/
    @Override
    public void onDestroy() {
        // Disposables are cleared before the superclass teardown, so pending requests stop
        // delivering to this fragment.
        clear();
        super.onDestroy();
    }

    public ListCompositeDisposable getComp() {
        // Created lazily on first use, so the same container is returned for the whole fragment
        // lifetime.
        if (listCompositeDisposable == null)
            listCompositeDisposable = new ListCompositeDisposable();
        return listCompositeDisposable;
    }

    protected void clear() {
        // clear disposes the held items but leaves the container usable, so getComp can still be
        // added to after a clear.
        if (!getComp().isDisposed()) {
            getComp().clear();
        }
    }

    public void startActivity(Class<?> cls) {
        // Builds the Intent from mContext, so this works only while the fragment is attached.
        startActivity(new Intent(mContext, cls));
    }
}

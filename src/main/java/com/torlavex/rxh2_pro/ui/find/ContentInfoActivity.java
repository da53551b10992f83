/*
 * Shows a paged, pull-to-refresh list of information items fetched from the server, and opens an
 * item's URL in an in-app web page when it is tapped. initView sets up the title, the status bar
 * and the adapter, and then initData loads the first page. Load-more and refresh both call
 * getContentList, which reads the inherited current_page counter to decide whether to replace or
 * append data and when to stop paging.
 */
package com.torlavex.rxh2_pro.ui.find;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.BaseActivity;
import com.torlavex.rxh2_pro.http.HttpFindMethods;
import com.torlavex.rxh2_pro.http.httputil.SubscriberListener;
import com.torlavex.rxh2_pro.jump.JumpReality;
import com.torlavex.rxh2_pro.model.ContentInfoBean;
import com.torlavex.rxh2_pro.ui.adapter.ContentInfoAdapter;
import com.githang.statusbar.StatusBarCompat;

import java.util.List;

public class ContentInfoActivity extends BaseActivity {
    @BindView(R.id.title_text)
    TextView titleText;
    private ContentInfoAdapter contentInfoAdapter;//资讯的adapter

    @Override
    protected int getLayoutId() {
        return R.layout.activity_content_info;
    }

    @Override
    protected void initView() {
        super.initView();
        titleText.setText("资讯");
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.title_bg), true);
        enabledRefresh();
        bundAdapter();
    }

    //绑定adapter和监听
    private void bundAdapter() {
        // The null check keeps a repeat call from adding a second touch listener and a second
        // load-more listener.
        if (contentInfoAdapter == null) {
            contentInfoAdapter = new ContentInfoAdapter();
            contentInfoAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    getContentList(false);
                }
            }, recyclerView);
            recyclerView.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The item is cast to ContentInfoBean, so the adapter must hold only those
                    // beans.
                    ContentInfoBean content_info_bean = (ContentInfoBean) adapter.getItem(position);
                    JumpReality.jumpAppWeb(mContext, content_info_bean.getContentUrl());
                }
            });
            recyclerView.setAdapter(contentInfoAdapter);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        getContentList(true);
    }

    //获取资讯列表
    private void getContentList(boolean is_show) {
        // The page number is sent as a string, and is_show is passed to the request; it is true
        // only for the first load from initData.
        HttpFindMethods.getInstance().getContentList(mContext, getComp(), current_page + "", new SubscriberListener() {
            @Override
            public void onNext(Object o, int code) {
                // This runs before the null check, so it runs even when the response is null or an
                // empty string.
                swipeRefreshLayoutRefreshing();
                if (null != o && !o.equals("")) {
                    List<ContentInfoBean> content_info_bean_list = (List<ContentInfoBean>) o;
                    // On the first page the new list replaces any old data, so a refresh drops the
                    // pages loaded earlier.
                    if (current_page == DEFAULT_PAGE) {
                        contentInfoAdapter.setNewData(content_info_bean_list);
                        contentInfoAdapter.setEnableLoadMore(true);
                    } else {
                        contentInfoAdapter.addData(content_info_bean_list);
                    }

                    // A full page of 20 or more items means more may follow. For example, 20 items
                    // move current_page on by one for the next load-more. Only 7 items end paging:
                    // load-more is turned off if this was the first page, or marked as ended on a
                    // later page.
                    if (content_info_bean_list.size() >= 20) {
                        current_page++;
                        contentInfoAdapter.loadMoreComplete();
                    } else {
                        if (current_page == DEFAULT_PAGE) {
                            contentInfoAdapter.setEnableLoadMore(false);
                        } else {
                            contentInfoAdapter.loadMoreEnd(false);
                        }
                    }
                    // The empty view shows only when the first page came back with no items.
                    enabledNullView(contentInfoAdapter.getData().size() == 0 && current_page == DEFAULT_PAGE ? View.VISIBLE : View.GONE,
                            R.drawable.ic_null, "暂无数据");
                }
            }

            @Override
            public void onError(int code) {
                // current_page is unchanged on error, and a failed load-more can be asked for
                // again, so the next load asks for the same page again.
                swipeRefreshLayoutRefreshing();
                contentInfoAdapter.loadMoreFail();
            }
        }, is_show);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Resetting to DEFAULT_PAGE makes the next response replace the list instead of appending
        // to it.
        current_page = DEFAULT_PAGE;
        getContentList(false);
    }

    @OnClick(R.id.title_left_iv)
    public void onViewClicked() {
        finish();
    }
}

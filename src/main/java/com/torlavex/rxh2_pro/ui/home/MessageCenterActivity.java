/*
 * Shows the user's messages as a paged list with pull-to-refresh and load-more. Resuming the
 * screen or pulling to refresh resets current_page to DEFAULT_PAGE and requests that page.
 * Load-more requests whatever current_page holds, and onNext advances it only after a full page of
 * 20. Responses replace the list for the first page and are appended otherwise, each item first
 * getting a date-only group time. Tapping an item sends a read receipt when its isRead is 1, then
 * opens either the detail screen or the message's URL through JumpReality.jumpAppWeb.
 */
package com.torlavex.rxh2_pro.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.AppManager;
import com.torlavex.rxh2_pro.base.BaseActivity;
import com.torlavex.rxh2_pro.http.HttpApi;
import com.torlavex.rxh2_pro.http.HttpMethods;
import com.torlavex.rxh2_pro.jump.JumpReality;
import com.torlavex.rxh2_pro.manager.JumpManager;
import com.torlavex.rxh2_pro.model.MessageBean;
import com.torlavex.rxh2_pro.model.MessageResponseBean;
import com.torlavex.rxh2_pro.ui.MainActivity;
import com.torlavex.rxh2_pro.ui.adapter.MessageAdapter;
import com.torlavex.rxh2_pro.utils.DateUtils;
import com.githang.statusbar.StatusBarCompat;
import com.net.framework.help.utils.StringUtils;

import java.util.List;

/**
 * 消息中心
 */
public class MessageCenterActivity extends BaseActivity {

    @BindView(R.id.title_left_iv)
    ImageView titleLeftIv;
    @BindView(R.id.title_text)
    TextView titleText;

    private MessageAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_messagecenter;
    }

    @Override
    protected void initView() {
        super.initView();
        titleText.setText(R.string.msg_text);
        enabledRefresh();
        setAdapter();
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.title_bg), true);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onRefresh() {
        // current_page, DEFAULT_PAGE and recyclerView are inherited from BaseActivity; resetting
        // the page makes onNext replace the list rather than append to it.
        current_page = DEFAULT_PAGE;
        getMessageList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the list is reloaded from the first page each
        // time.
        current_page = DEFAULT_PAGE;
        getMessageList();
    }

    private void getMessageList() {
        HttpMethods.getInstance().userMessage_list(mContext, getComp(), this, current_page + "");
    }

    private void setAdapter() {
        if (mAdapter == null) {
            mAdapter = new MessageAdapter();
            mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Requests current_page as already advanced by the last full page.
                    getMessageList();
                }
            }, recyclerView);
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    MessageBean messageBean = (MessageBean) adapter.getItem(position);
                    if (messageBean.getIsRead() == 1){
                        // The receipt's response has no case in onNext, so the list item keeps its
                        // state until the next reload.
                        HttpMethods.getInstance().usermessage_receipt(mContext, getComp(), MessageCenterActivity.this, messageBean.getMessageId()+"");
                    }

                    // Without a URL, the message opens in MessageDetailActivity, whose intent
                    // extras are read under these keys.
                    if (StringUtils.isBlank(messageBean.getUrl())){
                        Bundle bundle = new Bundle();
                        bundle.putString("msg_content", messageBean.getContent());
                        bundle.putString("msg_title", messageBean.getTitle());
                        bundle.putString("msg_id", messageBean.getMessageId()+"");
                        bundle.putInt("is_read", messageBean.getIsRead());
                        JumpManager.getInstance().jumpFromTo(mContext, MessageDetailActivity.class, bundle);
                    } else {
                        JumpReality.jumpAppWeb(mContext,messageBean.getUrl());
                    }
                }
            });
            recyclerView.setAdapter(mAdapter);
        }
    }

    @OnClick({R.id.title_left_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_iv:
                // When no MainActivity is in the activity stack, it is opened first, so finishing
                // here still leaves the main screen behind.
                if (!AppManager.getAppManager().isHasActivity(MainActivity.class)){
                    JumpManager.getInstance().jumpFromTo(mContext, MainActivity.class);
                }
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onError(int httpcode) {
        super.onError(httpcode);
        // A failed page stops the refresh indicator and can be asked for again.
        swipeRefreshLayoutRefreshing();
        if (mAdapter != null) {
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void onNext(Object o, int httpcode) {
        super.onNext(o, httpcode);
        switch (httpcode) {
            case HttpApi.HTTP_USERMESSAGE_LIST:
                swipeRefreshLayoutRefreshing();
                if (o != null && !o.equals("")) {
                    MessageResponseBean message = (MessageResponseBean) o;
                    if (current_page == DEFAULT_PAGE) {
                        // setNewData replaces the list, and setEnableLoadMore turns load-more back
                        // on after an earlier loadMoreEnd.
                        mAdapter.setNewData(getTimeData(message.getData()));
                        mAdapter.setEnableLoadMore(true);
                    } else {
                        mAdapter.addData(getTimeData(message.getData()));
                    }
                    // A full page of 20 means more may follow. For example, a first page of 20
                    // moves current_page one past DEFAULT_PAGE for the next load-more; a later
                    // page of 7 is appended, and loadMoreEnd stops further loading.
                    if (message.getData().size() >= 20) {
                        current_page++;
                        mAdapter.loadMoreComplete();
                    } else {
                        mAdapter.loadMoreEnd(false);
                    }
                    // The empty-state view shows only when the adapter holds nothing and
                    // current_page is 1; otherwise it is hidden.
                    enabledNullView(mAdapter.getData().size() != 0 || current_page != 1 ? View.GONE : View.VISIBLE, R.drawable.ic_null, getString(R.string.message_null_msg));
                }
                break;
        }
    }

    private List<MessageBean> getTimeData(List<MessageBean> data) {
        // Edits each bean in place, setting groupTime to its push time formatted as yyyy-MM-dd,
        // and returns the same list.
        for (MessageBean messageBean : data) {
            messageBean.setGroupTime(DateUtils.getFormatDateTime(messageBean.getPushTime(),"yyyy-MM-dd"));
        }
        return data;
    }

}

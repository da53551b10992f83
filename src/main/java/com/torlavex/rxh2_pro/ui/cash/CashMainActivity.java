/*
 * Shows the merchant list fetched from the server and returns the tapped merchant to the caller.
 * initView reads any merchant already chosen from the intent, initData requests the list, and
 * onNext marks which entry is checked before the adapter is built. Tapping an item puts it in the
 * result intent under merchantBean_Key with RESULT_OK and finishes; the back icon finishes with no
 * result.
 */
package com.torlavex.rxh2_pro.ui.cash;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.BaseActivity;
import com.torlavex.rxh2_pro.http.HttpApi;
import com.torlavex.rxh2_pro.http.HttpMethods;
import com.torlavex.rxh2_pro.model.MerchantBean;
import com.torlavex.rxh2_pro.ui.adapter.MerchantListAdapter;
import com.githang.statusbar.StatusBarCompat;

import java.util.List;

public class CashMainActivity extends BaseActivity {


    @BindView(R.id.title_left_iv) ImageView titleLeftIv;
    @BindView(R.id.title_text) TextView titleText;

    private MerchantListAdapter merchantListAdapter;
    private List<MerchantBean> merchantList;
    /**
     * The merchant passed in by the caller (null on the first pick); it is replaced by the tapped
     * one before being returned.
     */
    private MerchantBean merchantBean;

    @Override protected int getLayoutId() {
        return R.layout.activity_cash_main;
    }

    @Override protected void initView() {
        super.initView();
        merchantBean = getIntent().getParcelableExtra("merchantBean_Key");

        titleText.setText("选择商户");
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.title_bg), true);
        configRecyclerView();
    }

    @Override protected void initData() {
        super.initData();
        getMerchantList();
    }

    private void getMerchantList() {
        // Requests the list with the argument "2"; the response arrives in onNext as
        // HTTP_CASH_MERCHANT_LIST.
        HttpMethods.getInstance().mccList(mContext, this.getComp(), this, "2");
    }

    @SuppressWarnings("unchecked") @Override public void onNext(Object o, int httpcode) {
        super.onNext(o, httpcode);
        switch (httpcode) {
            case HttpApi.HTTP_CASH_MERCHANT_LIST: // merchant list
                if (o != null && !o.equals("")) {
                    merchantList = (List<MerchantBean>) o;
                    // With no earlier merchant, the first entry is checked. Otherwise each entry
                    // whose mcc equals the earlier merchant's is checked and the rest are cleared,
                    // so no entry is checked if that mcc is not in the list. An empty or blank
                    // result builds no adapter.
                    if (merchantList != null && merchantList.size() > 0) {
                        if(merchantBean == null){
                            merchantList.get(0).setCheck(true);
                        }else{
                            for(MerchantBean merchant : merchantList){
                                if(merchant.getMcc().equals(merchantBean.getMcc())){
                                    merchant.setCheck(true);
                                }else{
                                    merchant.setCheck(false);
                                }
                            }
                        }
                        setAdapter();
                    }
                }
                break;
        }
    }

    private void setAdapter() {
        // The adapter is created only on the first non-empty response; later calls do nothing.
        if (merchantListAdapter == null) {
            merchantListAdapter = new MerchantListAdapter();
            merchantListAdapter.setNewData(merchantList);
            recyclerView.setAdapter(merchantListAdapter);
            merchantListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view,
                        int i) {
                    // Reads the tapped bean from merchantList by position and returns it under the
                    // same key CardListActivity reads for request 1201.
                    merchantBean = merchantList.get(i);
                    Intent intent = new Intent();
                    intent.putExtra("merchantBean_Key",merchantBean);
                    setResult(RESULT_OK,intent);
                    finish();
                }
            });
        }
    }

    @OnClick(R.id.title_left_iv) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_iv:
                finish();
                break;
        }
    }
}

/*
 * Lists the user's credit cards with each card's automatic repayment state. The first load goes
 * out from initData, and onResume reloads only after a reply has arrived, so returning from
 * another screen refreshes the list. Every reply is copied into one shared list that the adapter
 * wraps: the adapter is built on the first reply and only notified on later ones. Tapping a row
 * opens AutoRepayPlanActivity with that card's bean, and the title bar's right icon opens
 * AddVisaCardActivity.
 */
package com.torlavex.rxh2_pro.ui.home;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.BaseActivity;
import com.torlavex.rxh2_pro.http.HttpApi;
import com.torlavex.rxh2_pro.http.HttpMethods;
import com.torlavex.rxh2_pro.model.CreditCardListBean;
import com.torlavex.rxh2_pro.model.UserInfoBean;
import com.torlavex.rxh2_pro.utils.FindBankInfoFromBankId;
import com.githang.statusbar.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

public class AutoRepayListActivity extends BaseActivity {

    @BindView(R.id.title_left_iv)
    ImageView titleLeftIv;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_right_tv)
    TextView titleRightTv;
    @BindView(R.id.title_right_iv)
    ImageView titleRightIv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_null)
    LinearLayout llNull;

    private BaseQuickAdapter<CreditCardListBean, BaseViewHolder> mAdapter;
    /**
     * This same list instance is handed to the adapter, so it must be refilled in place;
     * reassigning it would leave the adapter showing the old data.
     */
    private List<CreditCardListBean> creditCardList = new ArrayList<>();
    private FindBankInfoFromBankId bankInfoBean;
    /**
     * This stays true until the first card-list reply arrives, so onResume does not send a refresh
     * before any list has been received.
     */
    private boolean isFirst = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_autorepaylist;
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.title_bg), true);
        titleText.setText(R.string.ai_refund_text);
        titleRightIv.setVisibility(View.VISIBLE);
        bankInfoBean = new FindBankInfoFromBankId();
    }

    @Override
    protected void initData() {
        super.initData();
        getCreditCardList(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isFirst) {
            getCreditCardList(false);
        }
    }

    /**
     * The first load passes true and the resume refreshes pass false; HttpMethods receives the
     * flag unchanged.
     */
    private void getCreditCardList(boolean isShow) {
        HttpMethods.getInstance().bankcard_creditcardlist(mContext, getComp(), this, isShow);
    }

    private void setAdapter() {
        if (mAdapter == null) {
            mAdapter = new BaseQuickAdapter<CreditCardListBean, BaseViewHolder>(R.layout.item_autorepay, creditCardList) {
                @Override
                protected void convert(BaseViewHolder helper, CreditCardListBean item) {
                    // The bank lookup runs twice per row with the same id, once for the icon and
                    // once for the name.
                    helper.setImageResource(R.id.bank_icon_iv, bankInfoBean.FindBankInfo(item.getBankId()).getBankIcon());
                    helper.setText(R.id.bankname_tv, bankInfoBean.FindBankInfo(item.getBankId()).getBankName());
                    // The label pairs the signed-in user's name with the card's last digits, for
                    // example "name(1234)".
                    helper.setText(R.id.cardinfo_tv, UserInfoBean.getInstance().getUserName() + "(" + item.getLastNumber() + ")");
                    helper.setText(R.id.creditline_tv, item.getCreditLine() + "");
                    helper.setText(R.id.bill_date_tv, item.getBillDate() + "");
                    helper.setText(R.id.repay_date_tv, item.getDueDate() + "");
                    // State 0 shows the custom-plan prompt, 2 shows success, 1 and 3 both show
                    // running, and 4 shows failure; any other code sets no label.
                    if (item.getState() == 0) {
                        helper.setText(R.id.card_state_tv, getString(R.string.custom_plan_text));

                    } else if (item.getState() == 2) {
                        helper.setText(R.id.card_state_tv, getString(R.string.execute_success_text));

                    } else if ( item.getState() == 3||item.getState() == 1) {
                        helper.setText(R.id.card_state_tv, getString(R.string.running_text));

                    } else if (item.getState() == 4) {
                        helper.setText(R.id.card_state_tv, getString(R.string.execute_faile_text));
                    }
                }
            };
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent();
                    // The position indexes creditCardList directly, which is valid because the
                    // adapter holds that same list. The bean travels in the intent as an extra.
                    intent.putExtra("CreditCardListBean", creditCardList.get(position));
                    intent.setClass(AutoRepayListActivity.this, AutoRepayPlanActivity.class);
                    startActivity(intent);
                }
            });
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 1));
            recyclerView.setAdapter(mAdapter);
        } else {
            // On later replies the list has already been refilled in place, so notifying the
            // adapter is enough to redraw it.
            mAdapter.notifyDataSetChanged();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onNext(Object o, int httpcode) {
        super.onNext(o, httpcode);
        switch (httpcode) {
            case HttpApi.HTTP_BANKCARD_CREDITCARDLIST:
                // The first reply clears the flag, which lets onResume issue refreshes from then
                // on.
                isFirst = false;
                // Clearing before adding keeps a refresh from appending duplicate cards to the
                // previous rows.
                creditCardList.clear();
                List<CreditCardListBean> creditList = (List<CreditCardListBean>) o;
                creditCardList.addAll(creditList);
                setAdapter();
                // The empty-state view is toggled after the adapter update, so an empty reply
                // still clears any old rows before the placeholder shows.
                if (creditCardList.size() > 0) {
                    llNull.setVisibility(View.GONE);
                } else {
                    llNull.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @OnClick({R.id.title_left_iv, R.id.title_right_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_iv:
                finish();
                break;
            case R.id.title_right_iv:
                // After a card is added and this screen resumes, onResume reloads the list, so the
                // new card appears.
                startActivity(AddVisaCardActivity.class);
                break;
        }
    }
}

/*
 * Lists five credit card questions and opens CreditCardHintActivity with the chosen question and
 * its text. HINT_TITLES feeds the adapter, and HINT_DESCS is read by the same index on click. The
 * two arrays must therefore stay the same length and in the same order.
 */
package com.torlavex.rxh2_pro.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.BaseActivity;
import com.torlavex.rxh2_pro.ui.find.CreditCardHintActivity;
import com.githang.statusbar.StatusBarCompat;

import java.util.Arrays;

/**
 * 用卡提示：五条信用卡申请须知，点击查看详情
 */
public class HintCardActivity extends BaseActivity {
    @BindView(R.id.title_text)
    TextView titleText;

    /**
     * Position i here pairs with position i in HINT_DESCS. For example, a tap on row 2 sends the
     * third title and the third description.
     */
    private static final String[] HINT_TITLES = {"申请信用卡需要哪些条件？", "自由职业者可以申请信用卡吗？",
            "网申信用卡为何要去网点核实身份？", "漏接了银行的回访电话怎么办？", "信用卡的额度是怎么确定的？"};
    /**
     * Texts are taken from constants on the detail activity, in the same order as the titles
     * above.
     */
    private static final String[] HINT_DESCS = {CreditCardHintActivity.credit_card_hint_1, CreditCardHintActivity.credit_card_hint_2,
            CreditCardHintActivity.credit_card_hint_3, CreditCardHintActivity.credit_card_hint_4, CreditCardHintActivity.credit_card_hint_5};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hint_card;
    }

    @Override
    protected void initView() {
        super.initView();
        titleText.setText("用卡提示");
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.title_bg), true);
        // Called before setAdapter below, which uses the inherited recyclerView.
        configRecyclerView();
        // Arrays.asList wraps the constant array as a fixed-size list, and each row shows only its
        // title.
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_hint_card, Arrays.asList(HINT_TITLES)) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_hint_title, item);
            }
        };
        // position is the adapter index, which equals the array index because the list is the
        // titles array itself.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, CreditCardHintActivity.class);
                // The extra keys title_Key and desc_Key are the names the detail screen has to
                // read them by.
                intent.putExtra("title_Key", HINT_TITLES[position]);
                intent.putExtra("desc_Key", HINT_DESCS[position]);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * The back icon closes the screen.
     */
    @OnClick(R.id.title_left_iv)
    public void onViewClicked() {
        finish();
    }
}

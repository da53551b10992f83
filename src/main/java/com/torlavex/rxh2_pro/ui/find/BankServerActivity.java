/*
 * Builds and shows a fixed, in-memory list of fifteen bank entries and opens a detail screen for
 * the entry the user taps. Each entry carries an icon resource, a display name, a service number,
 * a short description, a hotline and its own list of SMS query commands. initView sets the title,
 * the status-bar color and pull-to-refresh. It then has initListData fill bankServerBeanList
 * before bundAdapter hands that same list to a BankServerAdapter on the inherited recyclerView. A
 * tap packs the chosen BankServerBean into a Bundle as a Parcelable and passes it through
 * JumpManager to BankServerDetailActivity, and the back button finishes the activity.
 */
package com.torlavex.rxh2_pro.ui.find;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.BaseActivity;
import com.torlavex.rxh2_pro.manager.JumpManager;
import com.torlavex.rxh2_pro.model.BankServerBean;
import com.torlavex.rxh2_pro.model.BankServerSmsBean;
import com.torlavex.rxh2_pro.ui.adapter.BankServerAdapter;
import com.githang.statusbar.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * recyclerView, mContext, enabledRefresh and swipeRefreshLayoutRefreshing are used here but not
 * declared in this class, so they are inherited from BaseActivity. The getLayoutId, initView and
 * onRefresh hooks overridden below come from there as well.
 */
public class BankServerActivity extends BaseActivity {

    /**
     * Injected by ButterKnife from R.id.title_text, so it must not be made private. initView
     * writes to it, so the binding has to be done before initView runs.
     */
    @BindView(R.id.title_text)
    TextView titleText;

    /**
     * Holds every entry the adapter gets. It is filled exactly once by initListData during
     * initView, so its order, switch index 0 to 14, is the order in which the adapter receives the
     * items.
     */
    private List<BankServerBean> bankServerBeanList = new ArrayList<>();

    /**
     * Created lazily in bundAdapter and null until then. The null check there keeps a second call
     * from creating another adapter and another touch listener.
     */
    private BankServerAdapter bankServerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_server;
    }

    /**
     * Order matters here: the data list is built before the adapter is attached, so the adapter's
     * first set of items already holds all fifteen entries.
     */
    @Override
    protected void initView() {
        // Runs before the title, status bar and list work below, so any setup the base class
        // performs is already in place when they run.
        super.initView();

        //设置标题
        titleText.setText("银行列表");

        //设置沉浸式
        StatusBarCompat.setStatusBarColor(this,getResources().getColor(R.color.title_bg),true);

        //刷新加载
        enabledRefresh();

        //填充数据
        initListData();

        // Must follow initListData: setNewData receives bankServerBeanList, and filling the list
        // first means the adapter starts with the complete list rather than an empty one.
        bundAdapter();

    }

    /**
     * Creates the adapter once, registers the item-click handler on the recycler view, attaches
     * the adapter and gives it the prebuilt list. If the adapter already exists, the whole method
     * does nothing.
     */
    private void bundAdapter() {
        // This guard makes repeated calls harmless. Without it, each call would add another touch
        // listener, so a single tap would open the detail screen several times.
        if (bankServerAdapter == null) {
            bankServerAdapter = new BankServerAdapter();

            // The click handler is an item-touch listener on the recycler view, not a setter on
            // the adapter. It receives the adapter and the tapped position, which is how it finds
            // the bean without holding a reference to the list.
            recyclerView.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    // The cast holds because the adapter's only data is bankServerBeanList, which
                    // contains only BankServerBean objects. Giving the adapter any other item type
                    // would make this throw ClassCastException.
                    BankServerBean bankServerBean = (BankServerBean)baseQuickAdapter.getItem(i);
                    Bundle bundle = new Bundle();
                    // putParcelable compiles only because BankServerBean is Parcelable. Whatever
                    // reads this Bundle must use the exact key "bankServer_key", or the lookup
                    // returns null.
                    bundle.putParcelable("bankServer_key",bankServerBean);
                    // mContext is the inherited context field. The bundle built above is the only
                    // data this jump passes to BankServerDetailActivity.
                    JumpManager.getInstance().jumpFromTo(mContext,BankServerDetailActivity.class,bundle);
                }

            });

            recyclerView.setAdapter(bankServerAdapter);
            // The adapter is given the field's list object itself. Nothing in this class rebuilds
            // that list afterwards, so the items stay the fifteen built in initListData.
            bankServerAdapter.setNewData(bankServerBeanList);
            // Load-more is switched off because all entries exist up front and there is no further
            // page to fetch.
            bankServerAdapter.setEnableLoadMore(false);
        }
    }

    /**
     * Pull-to-refresh does not rebuild or reload bankServerBeanList. The entries stay as
     * initListData built them, and only the base handler and the indicator call below run.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        // Called after the base handler. Since no data is fetched here, this call is the whole
        // effect of a refresh in this class.
        swipeRefreshLayoutRefreshing();
    }

    /**
     * Bound to R.id.back_btn. Finishing pops this screen, and the list built in initListData goes
     * with the activity instance.
     */
    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    /**
     * Builds one BankServerBean per loop index. Each case sets the same five header fields and
     * then a new list of BankServerSmsBean commands whose size differs per bank: three for indexes
     * 0, 1, 2, 6, 7 and 10; two for 3, 5, 8, 11, 12 and 14; one for 9 and 13; six for 4. Every SMS
     * entry has a label, a hint, a target number and a code. Indexes 4 and 5 never set the example
     * text through setSmsSuch.
     */
    private void initListData(){
        // The bound of 15 must match cases 0 to 14. With no default branch, a larger bound would
        // append beans with no fields set, and a smaller one would silently drop the last banks.
        for (int i = 0; i < 15; i++) {
            BankServerBean bankServerBean = new BankServerBean();
            // Each index selects exactly one bank, and the case number is also the bean's position
            // in the list, so renumbering cases reorders the list.
            switch (i){
                // This case shows the shape every case repeats: header fields first, then an inner
                // loop whose counter j picks one SMS command per pass. In every case the
                // description names the same queries the SMS list offers (here bill, available
                // credit and points), so editing one side means editing the other.
                case 0://建设银行
                    bankServerBean.setIconRes(R.drawable.ic_b_js);
                    bankServerBean.setName("中国建设银行");
                    // setCall and the SMS target set by setSmsPhone are separate values. They are
                    // equal here, but cases 3, 4, 5, 7, 10 and 13 send SMS to a different number
                    // than the one stored by setCall.
                    bankServerBean.setCall("95533");
                    bankServerBean.setDesc("查询可用额度、账单、积分");
                    // The hotline is a third number, kept apart from setCall; nothing in this
                    // class reads it back.
                    bankServerBean.setHotline("400-820-0588");


                    // Each case creates a new list, so no two beans share an SMS list instance.
                    List<BankServerSmsBean> js_bankServerSmsBeanList = new ArrayList<>();
                    // 建行短信功能
                    for (int j = 0; j < 3; j++) {
                        // A new bean is created on every pass. Reusing one object would put the
                        // same entry in the list three times, all holding the values of the last
                        // branch.
                        BankServerSmsBean bankServerSmsBean = new BankServerSmsBean();
                        // The chain ends in a plain else, so with a bound of 3 the last pass (j =
                        // 2) takes it. Raising the bound would repeat that last command rather
                        // than leave blank entries.
                        if (j == 0){
                            bankServerSmsBean.setSmsFunction("查询账单");
                            bankServerSmsBean.setSmsHint("发送CCZD#+卡号后四位到95533");
                            bankServerSmsBean.setSmsSuch("例如：CCZD#1234");
                            bankServerSmsBean.setSmsPhone("95533");
                            // The code is the fixed prefix the hint and example are built from,
                            // and the user appends the last four card digits. For example, prefix
                            // "CCZD#" plus "1234" gives the example "CCZD#1234".
                            bankServerSmsBean.setSmsCode("CCZD#");
                        }else if (j == 1){
                            bankServerSmsBean.setSmsFunction("查询可用额度");
                            bankServerSmsBean.setSmsHint("发送CCED#+卡号后四位到95533");
                            bankServerSmsBean.setSmsSuch("例如：CCED#1234");
                            bankServerSmsBean.setSmsPhone("95533");
                            bankServerSmsBean.setSmsCode("CCED#");
                        }else{
                            bankServerSmsBean.setSmsFunction("查询积分");
                            bankServerSmsBean.setSmsHint("发送CCJF#+卡号后四位到95533");
                            bankServerSmsBean.setSmsSuch("例如：CCJF#1234");
                            bankServerSmsBean.setSmsPhone("95533");
                            bankServerSmsBean.setSmsCode("CCJF#");
                        }
                        // Entries are appended in j order: the bill command first, then available
                        // credit, then points.
                        js_bankServerSmsBeanList.add(bankServerSmsBean);
                    }

                    // The list is attached only after it is complete. The bean itself is added to
                    // bankServerBeanList after the switch, below.
                    bankServerBean.setBankServerSmsBeanList(js_bankServerSmsBeanList);

                    break;
                // Case 1 has the same three commands as case 0 but a longer message format.
                case 1://工商银行
                    bankServerBean.setIconRes(R.drawable.ic_b_gs);
                    bankServerBean.setName("工商银行");
                    bankServerBean.setCall("95588");
                    bankServerBean.setDesc("查询可用额度、账单、积分");
                    bankServerBean.setHotline("400-669-5588");
                    List<BankServerSmsBean> gs_bankServerSmsBeanList = new ArrayList<>();
                    for (int j = 0; j < 3; j++) {
                        BankServerSmsBean bankServerSmsBean = new BankServerSmsBean();
                        if (j == 0){
                            bankServerSmsBean.setSmsFunction("查询账单");
                            // This hint asks for more than a suffix: the code, then the full card
                            // number, a '#', and the SMS password. The example follows that
                            // layout, so the code is only the leading part of the message.
                            bankServerSmsBean.setSmsHint("发送CCZD#+卡号#+短信密码到95588");
                            bankServerSmsBean.setSmsSuch("例如：CCZD#6236681888888888888#123456");
                            bankServerSmsBean.setSmsPhone("95588");
                            bankServerSmsBean.setSmsCode("CCZD#");
                        }else if (j == 1){
                            bankServerSmsBean.setSmsFunction("查询可用额度");
                            bankServerSmsBean.setSmsHint("发送CCED#+卡号#+短信密码到95588");
                            bankServerSmsBean.setSmsSuch("例如：CCED#6236681888888888888#123456");
                            bankServerSmsBean.setSmsPhone("95588");
                            bankServerSmsBean.setSmsCode("CCED#");
                        }else{
                            bankServerSmsBean.setSmsFunction("查询积分");
                            bankServerSmsBean.setSmsHint("发送CCJF#+卡号#+短信密码到95588");
                            bankServerSmsBean.setSmsSuch("例如：CCJF#6236681888888888888#123456");
                            bankServerSmsBean.setSmsPhone("95588");
                            bankServerSmsBean.setSmsCode("CCJF#");
                        }
                        gs_bankServerSmsBeanList.add(bankServerSmsBean);
                    }

                    bankServerBean.setBankServerSmsBeanList(gs_bankServerSmsBeanList);

                    break;
                // The code strings in this case are not ASCII-only: each is "CC" followed by
                // Chinese characters and a '#', and the last four digits come after that.
                case 2://交通银行
                    bankServerBean.setIconRes(R.drawable.ic_b_jt);
                    bankServerBean.setName("交通银行");
                    bankServerBean.setCall("95559");
                    bankServerBean.setDesc("查询可用额度、账单、积分");
                    bankServerBean.setHotline("400-800-9888");
                    List<BankServerSmsBean> jt_bankServerSmsBeanList = new ArrayList<>();
                    for (int j = 0; j < 3; j++) {
                        BankServerSmsBean bankServerSmsBean = new BankServerSmsBean();
                        if (j == 0){
                            bankServerSmsBean.setSmsFunction("查询账单");
                            bankServerSmsBean.setSmsHint("发送CC账单#+卡号后四位到95559");
                            bankServerSmsBean.setSmsSuch("例如：CC账单#1234");
                            bankServerSmsBean.setSmsPhone("95559");
                            bankServerSmsBean.setSmsCode("CC账单#");
                        }else if (j == 1){
                            bankServerSmsBean.setSmsFunction("查询可用额度");
                            bankServerSmsBean.setSmsHint("发送CC额度#+卡号后四位到95559");
                            bankServerSmsBean.setSmsSuch("例如：CC额度#1234");
                            bankServerSmsBean.setSmsPhone("95559");
                            bankServerSmsBean.setSmsCode("CC额度#");
                        }else{
                            bankServerSmsBean.setSmsFunction("查询积分");
                            bankServerSmsBean.setSmsHint("发送CC积分#+卡号后四位到95559");
                            bankServerSmsBean.setSmsSuch("例如：CC积分#1234");
                            bankServerSmsBean.setSmsPhone("95559");
                            bankServerSmsBean.setSmsCode("CC积分#");
                        }
                        jt_bankServerSmsBeanList.add(bankServerSmsBean);
                    }

                    bankServerBean.setBankServerSmsBeanList(jt_bankServerSmsBeanList);

                    break;
                // Case 3 offers only bill and points, matching its shorter description, and sends
                // its SMS to a longer number than its setCall value.
                case 3://农业银行
                    bankServerBean.setIconRes(R.drawable.ic_b_ly);
                    bankServerBean.setName("中国农业银行");
                    bankServerBean.setCall("95599");
                    bankServerBean.setDesc("查询账单、积分");
                    bankServerBean.setHotline("400-669-5599");
                    List<BankServerSmsBean> ly_bankServerSmsBeanList = new ArrayList<>();
                    // A bound of 2 with an if/else pair: j = 0 is the bill command, and j = 1
                    // falls into the else for points.
                    for (int j = 0; j < 2; j++) {
                        BankServerSmsBean bankServerSmsBean = new BankServerSmsBean();
                        if (j == 0){
                            bankServerSmsBean.setSmsFunction("查询账单");
                            bankServerSmsBean.setSmsHint("发送CCDQZD#+卡号后四位到1069095599");
                            bankServerSmsBean.setSmsSuch("例如：CCDQZD#1234");
                            bankServerSmsBean.setSmsPhone("1069095599");
                            bankServerSmsBean.setSmsCode("CCDQZD#");
                        }else{
                            bankServerSmsBean.setSmsFunction("查询积分");
                            bankServerSmsBean.setSmsHint("发送CCJFKH#+卡号后四位到1069095599");
                            bankServerSmsBean.setSmsSuch("例如：CCJFKH#1234");
                            bankServerSmsBean.setSmsPhone("1069095599");
                            bankServerSmsBean.setSmsCode("CCJFKH#");
                        }
                        ly_bankServerSmsBeanList.add(bankServerSmsBean);
                    }
                    bankServerBean.setBankServerSmsBeanList(ly_bankServerSmsBeanList);
                    break;
                // Case 4 doubles every query by carrier group. Each of bill, available credit and
                // points gets one entry per target number, the first labelled for one carrier and
                // the second for the other two, giving six entries.
                case 4://招商银行
                    bankServerBean.setIconRes(R.drawable.ic_b_zs);
                    bankServerBean.setName("招商银行");
                    bankServerBean.setCall("95555");
                    bankServerBean.setDesc("查询可用额度、账单、积分");
                    bankServerBean.setHotline("400-820-5555");

                    List<BankServerSmsBean> zs_bankServerSmsBeanList = new ArrayList<>();
                    // Six passes map one-to-one onto the six branches j == 0 to j == 5. The chain
                    // has no final else, so any j above 5 would add a bean with nothing set.
                    for (int j = 0; j < 6; j++) {
                        BankServerSmsBean bankServerSmsBean = new BankServerSmsBean();
                        // This case never calls setSmsSuch, so the hint alone describes the
                        // message and the example field stays at whatever value a new
                        // BankServerSmsBean starts with.
                        if (j == 0){
                            bankServerSmsBean.setSmsFunction("查询账单（移动用户）");
                            bankServerSmsBean.setSmsHint("发送#ZD到1065795555");
                            bankServerSmsBean.setSmsPhone("1065795555");
                            // Here the code is the whole message: a '#' followed by letters, with
                            // no card digits appended, unlike the suffix-style codes in other
                            // cases.
                            bankServerSmsBean.setSmsCode("#ZD");
                        }else if (j == 1){
                            bankServerSmsBean.setSmsFunction("查询账单（联通、电信用户）");
                            bankServerSmsBean.setSmsHint("发送#ZD到1065502010095555");
                            bankServerSmsBean.setSmsPhone("1065502010095555");
                            bankServerSmsBean.setSmsCode("#ZD");
                        }else if (j == 2){
                            bankServerSmsBean.setSmsFunction("查询可用额度（移动用户）");
                            bankServerSmsBean.setSmsHint("发送#ED到1065795555");
                            bankServerSmsBean.setSmsPhone("1065795555");
                            bankServerSmsBean.setSmsCode("#ED");
                        }else if (j == 3){
                            bankServerSmsBean.setSmsFunction("查询可用额度（联通、电信用户）");
                            bankServerSmsBean.setSmsHint("发送#ED到1065502010095555");
                            bankServerSmsBean.setSmsPhone("1065502010095555");
                            bankServerSmsBean.setSmsCode("#ED");
                        }else if (j == 4){
                            bankServerSmsBean.setSmsFunction("查询积分（移动用户）");
                            bankServerSmsBean.setSmsHint("发送#JF到1065795555");
                            bankServerSmsBean.setSmsPhone("1065795555");
                            bankServerSmsBean.setSmsCode("#JF");
                        }else if (j == 5){
                            bankServerSmsBean.setSmsFunction("查询积分（联通、电信用户）");
                            bankServerSmsBean.setSmsHint("发送#JF到1065502010095555");
                            bankServerSmsBean.setSmsPhone("1065502010095555");
                            bankServerSmsBean.setSmsCode("#JF");
                        }
                        // Added once per pass, so the order is bill, bill, credit, credit, points,
                        // points, with each pair ordered as in the branches above.
                        zs_bankServerSmsBeanList.add(bankServerSmsBean);
                    }
                    bankServerBean.setBankServerSmsBeanList(zs_bankServerSmsBeanList);

                    break;
                // Case 5 lists bill and available credit but no points, consistent with its
                // description, and, like case 4, sets no example.
                case 5://平安银行
                    bankServerBean.setIconRes(R.drawable.ic_b_pa);
                    bankServerBean.setName("平安银行");
                    bankServerBean.setCall("95511");
                    bankServerBean.setDesc("查询可用额度、账单");
                    bankServerBean.setHotline("400-889-5511");
                    List<BankServerSmsBean> pa_bankServerSmsBeanList = new ArrayList<>();
                    for (int j = 0; j < 2; j++) {
                        BankServerSmsBean bankServerSmsBean = new BankServerSmsBean();
                        if (j == 0){
                            bankServerSmsBean.setSmsFunction("查询账单");
                            // The message is the code alone, sent to a number different from the
                            // setCall value.
                            bankServerSmsBean.setSmsHint("发送ZD到9551186");
                            bankServerSmsBean.setSmsPhone("9551186");
                            bankServerSmsBean.setSmsCode("ZD");
                        }else if (j == 1){
                            bankServerSmsBean.setSmsFunction("查询可用额度");
                            bankServerSmsBean.setSmsHint("发送ED到9551186");
                            bankServerSmsBean.setSmsPhone("9551186");
                            bankServerSmsBean.setSmsCode("ED");
                        }
                        // Two passes over two branches with no trailing else, so the loop bound
                        // and the branch count must stay equal.
                        pa_bankServerSmsBeanList.add(bankServerSmsBean);
                    }
                    bankServerBean.setBankServerSmsBeanList(pa_bankServerSmsBeanList);
                    break;
                // Case 6 follows the case 0 layout with three commands. Each code is a Chinese
                // word followed by '#', and the last four digits come after it.
                case 6://光大银行
                    bankServerBean.setIconRes(R.drawable.ic_b_gd);
                    bankServerBean.setName("中国光大银行");
                    bankServerBean.setCall("95595");
                    bankServerBean.setDesc("查询可用额度、账单、积分");
                    bankServerBean.setHotline("400-788-8888");
                    List<BankServerSmsBean> gd_bankServerSmsBeanList = new ArrayList<>();
                    for (int j = 0; j < 3; j++) {
                        BankServerSmsBean bankServerSmsBean = new BankServerSmsBean();
                        if (j == 0){
                            bankServerSmsBean.setSmsFunction("查询账单");
                            bankServerSmsBean.setSmsHint("发送账单#+卡号后四位到95595");
                            bankServerSmsBean.setSmsSuch("例如：账单#1234");
                            bankServerSmsBean.setSmsPhone("95595");
                            // For example, code "账单#" plus "1234" gives the example "账单#1234".
                            bankServerSmsBean.setSmsCode("账单#");
                        }else if (j == 1){
                            bankServerSmsBean.setSmsFunction("查询可用额度");
                            bankServerSmsBean.setSmsHint("发送额度#+卡号后四位到95595");
                            bankServerSmsBean.setSmsSuch("例如：额度#1234");
                            bankServerSmsBean.setSmsPhone("95595");
                            bankServerSmsBean.setSmsCode("额度#");
                        }else{
                            bankServerSmsBean.setSmsFunction("查询积分");
                            bankServerSmsBean.setSmsHint("发送积分#+卡号后四位到95595");
                            bankServerSmsBean.setSmsSuch("例如：积分#1234");
                            bankServerSmsBean.setSmsPhone("95595");
                            bankServerSmsBean.setSmsCode("积分#");
                        }
                        gd_bankServerSmsBeanList.add(bankServerSmsBean);
                    }

                    bankServerBean.setBankServerSmsBeanList(gd_bankServerSmsBeanList);
                    break;
                // Case 7's codes have no separator: the last four digits follow the letters
                // directly, so "ZD" plus "1234" gives "ZD1234".
                case 7://中信银行
                    bankServerBean.setIconRes(R.drawable.ic_b_zx);
                    bankServerBean.setName("中信银行");
                    bankServerBean.setCall("95558");
                    bankServerBean.setDesc("查询可用额度、账单、积分");
                    bankServerBean.setHotline("400-889-5558");
                    List<BankServerSmsBean> zx_bankServerSmsBeanList = new ArrayList<>();
                    for (int j = 0; j < 3; j++) {
                        BankServerSmsBean bankServerSmsBean = new BankServerSmsBean();
                        if (j == 0){
                            bankServerSmsBean.setSmsFunction("查询账单");
                            bankServerSmsBean.setSmsHint("发送ZD+卡号后四位到106980095558");
                            bankServerSmsBean.setSmsSuch("例如：ZD1234");
                            // SMS for this case goes to a number different from the setCall value,
                            // as in cases 3, 4, 5, 10 and 13.
                            bankServerSmsBean.setSmsPhone("106980095558");
                            bankServerSmsBean.setSmsCode("ZD");
                        }else if (j == 1){
                            bankServerSmsBean.setSmsFunction("查询可用额度");
                            bankServerSmsBean.setSmsHint("发送YE+卡号后四位到106980095558");
                            bankServerSmsBean.setSmsSuch("例如：YE1234");
                            bankServerSmsBean.setSmsPhone("106980095558");
                            bankServerSmsBean.setSmsCode("YE");
                        }else{
                            bankServerSmsBean.setSmsFunction("查询积分");
                            bankServerSmsBean.setSmsHint("发送JF+卡号后四位到106980095558");
                            bankServerSmsBean.setSmsSuch("例如：JF1234");
                            bankServerSmsBean.setSmsPhone("106980095558");
                            bankServerSmsBean.setSmsCode("JF");
                        }
                        zx_bankServerSmsBeanList.add(bankServerSmsBean);
                    }

                    bankServerBean.setBankServerSmsBeanList(zx_bankServerSmsBeanList);
                    break;
                // Case 8 has bill and points only, matching its description.
                case 8://浦发银行
                    bankServerBean.setIconRes(R.drawable.ic_b_pf);
                    bankServerBean.setName("浦发发展银行");
                    bankServerBean.setCall("95528");
                    bankServerBean.setDesc("查询账单、积分");
                    bankServerBean.setHotline("400-820-8788");
                    List<BankServerSmsBean> pf_bankServerSmsBeanList = new ArrayList<>();
                    for (int j = 0; j < 2; j++) {
                        BankServerSmsBean bankServerSmsBean = new BankServerSmsBean();
                        if (j == 0){
                            bankServerSmsBean.setSmsFunction("查询账单");
                            bankServerSmsBean.setSmsHint("发送ZDCX+空格+卡号后四位到95528");
                            bankServerSmsBean.setSmsSuch("例如：ZDCX 1234");
                            bankServerSmsBean.setSmsPhone("95528");
                            // The trailing space belongs to the message, because the hint asks for
                            // a space before the last four digits. "ZDCX " plus "1234" gives the
                            // example "ZDCX 1234", so trimming the code would break that join.
                            bankServerSmsBean.setSmsCode("ZDCX ");
                        }else if (j == 1){
                            bankServerSmsBean.setSmsFunction("查询积分");
                            bankServerSmsBean.setSmsHint("发送JFCX+空格+卡号后四位到95528");
                            bankServerSmsBean.setSmsSuch("例如：JFCX 1234");
                            bankServerSmsBean.setSmsPhone("95528");
                            bankServerSmsBean.setSmsCode("JFCX ");
                        }
                        pf_bankServerSmsBeanList.add(bankServerSmsBean);
                    }
                    bankServerBean.setBankServerSmsBeanList(pf_bankServerSmsBeanList);
                    break;
                // Case 9 has a single bill command, matching its one-item description.
                case 9://兴业银行
                    bankServerBean.setIconRes(R.drawable.ic_b_xy);
                    bankServerBean.setName("兴业银行");
                    bankServerBean.setCall("95561");
                    bankServerBean.setDesc("查询账单");
                    bankServerBean.setHotline("400-889-5561");

                    List<BankServerSmsBean> xy_bankServerSmsBeanList = new ArrayList<>();
                    // A one-pass loop with a single if keeps the same shape as the other cases. j
                    // is always 0 here, so the if always holds.
                    for (int j = 0; j < 1; j++) {
                        BankServerSmsBean bankServerSmsBean = new BankServerSmsBean();
                        if (j == 0){
                            bankServerSmsBean.setSmsFunction("查询账单");
                            bankServerSmsBean.setSmsHint("发送30+卡号后四位到95561");
                            bankServerSmsBean.setSmsSuch("例如：301234");
                            bankServerSmsBean.setSmsPhone("95561");
                            // A purely numeric code: "30" plus "1234" gives the example "301234",
                            // with no separator between them.
                            bankServerSmsBean.setSmsCode("30");
                        }
                        xy_bankServerSmsBeanList.add(bankServerSmsBean);
                    }
                    bankServerBean.setBankServerSmsBeanList(xy_bankServerSmsBeanList);
                    break;
                // Case 10 repeats the case 7 pattern of letter codes followed directly by four
                // digits, sent to a number different from setCall. Its three entries keep the
                // bill, credit, points order.
                case 10://民生银行
                    bankServerBean.setIconRes(R.drawable.ic_b_ms);
                    bankServerBean.setName("中国民生银行");
                    bankServerBean.setCall("95568");
                    bankServerBean.setDesc("查询可用额度、账单、积分");
                    bankServerBean.setHotline("400-669-5568");
                    List<BankServerSmsBean> ms_bankServerSmsBeanList = new ArrayList<>();
                    for (int j = 0; j < 3; j++) {
                        BankServerSmsBean bankServerSmsBean = new BankServerSmsBean();
                        if (j == 0){
                            bankServerSmsBean.setSmsFunction("查询账单");
                            bankServerSmsBean.setSmsHint("发送ZD+卡号后四位到106902895568");
                            bankServerSmsBean.setSmsSuch("例如：ZD1234");
                            bankServerSmsBean.setSmsPhone("106902895568");
                            bankServerSmsBean.setSmsCode("ZD");
                        }else if (j == 1){
                            bankServerSmsBean.setSmsFunction("查询可用额度");
                            bankServerSmsBean.setSmsHint("发送ED+卡号后四位到106902895568");
                            bankServerSmsBean.setSmsSuch("例如：ED1234");
                            bankServerSmsBean.setSmsPhone("106902895568");
                            bankServerSmsBean.setSmsCode("ED");
                        }else{
                            bankServerSmsBean.setSmsFunction("查询积分");
                            bankServerSmsBean.setSmsHint("发送JF+卡号后四位到106902895568");
                            bankServerSmsBean.setSmsSuch("例如：JF1234");
                            bankServerSmsBean.setSmsPhone("106902895568");
                            bankServerSmsBean.setSmsCode("JF");
                        }
                        ms_bankServerSmsBeanList.add(bankServerSmsBean);
                    }
                    bankServerBean.setBankServerSmsBeanList(ms_bankServerSmsBeanList);
                    break;
                // Case 11 has no bill command; its list holds available credit, then points. Here
                // j = 0 means credit, not bill as in most cases.
                case 11://广发银行
                    bankServerBean.setIconRes(R.drawable.ic_b_gf);
                    bankServerBean.setName("广发银行");
                    bankServerBean.setCall("95508");
                    bankServerBean.setDesc("查询可用额度、积分");
                    bankServerBean.setHotline("400-830-8003");
                    List<BankServerSmsBean> gf_bankServerSmsBeanList = new ArrayList<>();
                    for (int j = 0; j < 2; j++) {
                        BankServerSmsBean bankServerSmsBean = new BankServerSmsBean();
                        if (j == 0){
                            bankServerSmsBean.setSmsFunction("查询可用额度");
                            bankServerSmsBean.setSmsHint("发送XED+卡号后四位到95508");
                            bankServerSmsBean.setSmsSuch("例如：XED1234");
                            bankServerSmsBean.setSmsPhone("95508");
                            bankServerSmsBean.setSmsCode("XED");
                        }else if (j == 1){
                            bankServerSmsBean.setSmsFunction("查询积分");
                            bankServerSmsBean.setSmsHint("发送XJF+卡号后四位到95508");
                            bankServerSmsBean.setSmsSuch("例如：XJF1234");
                            bankServerSmsBean.setSmsPhone("95508");
                            bankServerSmsBean.setSmsCode("XJF");
                        }
                        gf_bankServerSmsBeanList.add(bankServerSmsBean);
                    }
                    bankServerBean.setBankServerSmsBeanList(gf_bankServerSmsBeanList);
                    break;
                // Case 12 also starts with available credit and has no bill entry; its codes are
                // digits followed by '#'.
                case 12://中国银行
                    bankServerBean.setIconRes(R.drawable.ic_b_zg);
                    bankServerBean.setName("中国银行");
                    bankServerBean.setCall("95566");
                    bankServerBean.setDesc("查询可用额度、积分");
                    bankServerBean.setHotline("400-669-5566");
                    List<BankServerSmsBean> zg_bankServerSmsBeanList = new ArrayList<>();
                    for (int j = 0; j < 2; j++) {
                        BankServerSmsBean bankServerSmsBean = new BankServerSmsBean();
                        if (j == 0){
                            bankServerSmsBean.setSmsFunction("查询可用额度");
                            bankServerSmsBean.setSmsHint("发送1#+卡号后四位到95566");
                            bankServerSmsBean.setSmsSuch("例如：1#1234");
                            bankServerSmsBean.setSmsPhone("95566");
                            // For example, "1#" plus "1234" gives "1#1234", and the points code
                            // "17#" joins the last four digits the same way.
                            bankServerSmsBean.setSmsCode("1#");
                        }else if (j == 1){
                            bankServerSmsBean.setSmsFunction("查询积分");
                            bankServerSmsBean.setSmsHint("发送17#+卡号后四位到95566");
                            bankServerSmsBean.setSmsSuch("例如：17#1234");
                            bankServerSmsBean.setSmsPhone("95566");
                            bankServerSmsBean.setSmsCode("17#");
                        }
                        zg_bankServerSmsBeanList.add(bankServerSmsBean);
                    }
                    bankServerBean.setBankServerSmsBeanList(zg_bankServerSmsBeanList);
                    break;
                // Case 13 has one bill command, sent to a number different from its setCall value.
                case 13://华夏银行
                    bankServerBean.setIconRes(R.drawable.ic_b_hx);
                    bankServerBean.setName("华夏银行");
                    bankServerBean.setCall("95577");
                    bankServerBean.setDesc("查询账单");
                    bankServerBean.setHotline("400-669-5577");
                    List<BankServerSmsBean> hx_bankServerSmsBeanList = new ArrayList<>();
                    // With only one pass, the body sets the fields directly instead of using the
                    // if from case 9; the result is the same kind of single-entry list.
                    for (int j = 0; j < 1; j++) {
                        BankServerSmsBean bankServerSmsBean = new BankServerSmsBean();
                        bankServerSmsBean.setSmsFunction("查询账单");
                        bankServerSmsBean.setSmsHint("发送ZD+卡号后四位到106902895577");
                        bankServerSmsBean.setSmsSuch("例如：ZD1234");
                        bankServerSmsBean.setSmsPhone("106902895577");
                        bankServerSmsBean.setSmsCode("ZD");
                        hx_bankServerSmsBeanList.add(bankServerSmsBean);
                    }
                    bankServerBean.setBankServerSmsBeanList(hx_bankServerSmsBeanList);
                    break;
                // Case 14 holds available credit, then points, matching its description. Its codes
                // join the last four digits directly, so "EDCX" plus "1234" gives "EDCX1234".
                case 14://邮政储蓄银行
                    bankServerBean.setIconRes(R.drawable.ic_b_yz);
                    bankServerBean.setName("中国邮政储蓄银行");
                    bankServerBean.setCall("95580");
                    bankServerBean.setDesc("查询可用额度、积分");
                    bankServerBean.setHotline("400-889-5580");
                    List<BankServerSmsBean> yz_bankServerSmsBeanList = new ArrayList<>();
                    for (int j = 0; j < 2; j++) {
                        BankServerSmsBean bankServerSmsBean = new BankServerSmsBean();
                        if (j == 0){
                            bankServerSmsBean.setSmsFunction("查询可用额度");
                            bankServerSmsBean.setSmsHint("发送EDCX+卡号后四位到95580");
                            bankServerSmsBean.setSmsSuch("例如：EDCX1234");
                            bankServerSmsBean.setSmsPhone("95580");
                            bankServerSmsBean.setSmsCode("EDCX");
                        }else if (j == 1){
                            bankServerSmsBean.setSmsFunction("查询积分");
                            bankServerSmsBean.setSmsHint("发送JFCX+卡号后四位到95580");
                            bankServerSmsBean.setSmsSuch("例如：JFCX1234");
                            bankServerSmsBean.setSmsPhone("95580");
                            bankServerSmsBean.setSmsCode("JFCX");
                        }
                        yz_bankServerSmsBeanList.add(bankServerSmsBean);
                    }
                    bankServerBean.setBankServerSmsBeanList(yz_bankServerSmsBeanList);
                    break;
            }

            // Runs after the switch for every index, so each of the fifteen beans is appended
            // exactly once, in index order, with its SMS list already attached inside its case.
            bankServerBeanList.add(bankServerBean);
        }
    }

}

/*
 * Lets the user pick an account-opening region from a server list that can be searched.
 * get_address fills citylList, the full list. The search field's TextWatcher rebuilds cityShowList
 * from it by substring match, or copies it whole when the text is blank, and then refreshes the
 * adapter. Tapping a row returns that CityBean as "City_Key" with RESULT_OK and closes the screen.
 * The adapter holds cityShowList itself, so that list is always changed in place.
 */
package com.torlavex.rxh2_pro.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.BaseActivity;
import com.torlavex.rxh2_pro.http.HttpMethods;
import com.torlavex.rxh2_pro.http.httputil.SubscriberListener;
import com.torlavex.rxh2_pro.model.CityBean;
import com.torlavex.rxh2_pro.ui.adapter.CityAdapter;
import com.githang.statusbar.StatusBarCompat;
import com.net.framework.help.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CityListActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.listview)
    ListView sortListView;
    private CityAdapter adapter;
    @BindView(R.id.et_s)
    EditText et_s;

    /**
     * The full server list, replaced on each response and never shown directly.
     */
    private List<CityBean> citylList = new ArrayList<>();
    /**
     * The list handed to the adapter. It must be cleared and refilled, never reassigned, or the
     * adapter would keep showing the old object.
     */
    private List<CityBean> cityShowList = new ArrayList<>();
    /**
     * Scratch list for matches, copied into cityShowList.
     */
    private List<CityBean> searchCityList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_list;
    }

    @Override
    protected void initView() {
        super.initView();
        titleText.setText("选择开户地区");
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.title_bg), true);
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast assumes that the adapter's items are CityBean objects.
                CityBean cityBean= (CityBean) parent.getItemAtPosition(position);
                resultBrandSort(cityBean);
            }
        });

        et_s.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cleared first so that each keystroke shows only the current result.
                cityShowList.clear();
                String content = s.toString();
                if (!StringUtils.isBlank(content)) {
                    searchCityList.clear();
                    for (CityBean cityBean : citylList) {
                        // Case-sensitive substring match. For example, "州" matches any name
                        // containing that character.
                        if(cityBean.getName().contains(content)){
                            searchCityList.add(cityBean);
                        }
                    }
                    cityShowList.addAll(searchCityList);
                }else {
                    // When isBlank reports the text blank, every city is shown.
                    cityShowList.addAll(citylList);
                }
                setAdapter();
            }
        });

        // Called after the watcher is registered, because the response pushes the list through
        // that watcher.
        getCityRequest();
    }

    @OnClick(R.id.title_left_iv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_iv:
                finish();
                break;
        }
    }

    private void resultBrandSort(CityBean cityBean) {
        setResult(Activity.RESULT_OK, new Intent().putExtra("City_Key",cityBean));
        finish();
    }

    private void getCityRequest() {
        HttpMethods.getInstance().get_address(mContext, getComp(), new SubscriberListener() {
            @Override
            public void onNext(Object o, int httpcode) {
                // Replaces the list that filtering reads.
                citylList= (List<CityBean>) o;
                // The search field's watcher shows it, filtered by any text already typed.
                et_s.setText(et_s.getText().toString());
                // setText moves the cursor to the start, so this puts it back after the last
                // character.
                et_s.setSelection(et_s.length());
            }

            // On failure nothing is shown and the list stays empty.
            @Override
            public void onError(int httpcode) {
            }
        });
    }

    /**
     * The first call wraps cityShowList in a new adapter. Later calls only notify, which works
     * because that list is changed in place.
     */
    private void setAdapter(){
        if (adapter==null){
            adapter = new CityAdapter(this,cityShowList);
            sortListView.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }
    }
}

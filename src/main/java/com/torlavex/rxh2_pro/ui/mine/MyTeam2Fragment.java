/*
 * Uses the same team layout as the other team tabs and fills its placeholder text view with the
 * level-two empty-team message.
 */
package com.torlavex.rxh2_pro.ui.mine;

import android.widget.TextView;

import butterknife.BindView;

import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.BaseFragment;

/**
 * 我的团队：二级成员（暂无成员时的提示）
 */
public class MyTeam2Fragment extends BaseFragment {
    @BindView(R.id.my_team_kong)
    TextView myTeamKong;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_team;
    }

    @Override
    protected void initView() {
        // The placeholder view has to be bound before setText runs, so base setup goes first.
        super.initView();
        myTeamKong.setText("暂无二级团队成员");
    }
}

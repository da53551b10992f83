/*
 * Binds `MyTeam3Fragment`'s `myTeamKong` to the required `my_team_kong` TextView after the base
 * binding runs. `unbind` releases that view and the target, then delegates to the base class.
 */
package com.torlavex.rxh2_pro.ui.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.BaseFragment_ViewBinding;

public class MyTeam3Fragment_ViewBinding extends BaseFragment_ViewBinding {
  private MyTeam3Fragment target;

  @UiThread
  public MyTeam3Fragment_ViewBinding(MyTeam3Fragment target, View source) {
    super(target, source);

    this.target = target;

    target.myTeamKong = Utils.findRequiredViewAsType(source, R.id.my_team_kong, "field 'myTeamKong'", TextView.class);
  }

  @Override
  public void unbind() {
    MyTeam3Fragment target = this.target;
    // Guards against a repeated `unbind`. Only the first call finds a non-null `target`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTeamKong = null;

    super.unbind();
  }
}

/*
 * ButterKnife binding for MainFragment. The constructor looks up the three TextViews in the given
 * root view, stores them in the fragment's fields and throws if any id is missing. It also routes
 * clicks on the settings button to onViewClicked. unbind reverses this by clearing the fields and
 * the click listener; a second unbind throws IllegalStateException.
 */
package com.zenlevik.speaker.view;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlevik.speaker.R;

public class MainFragment_ViewBinding<T extends MainFragment> implements Unbinder {
  protected T target;

  private View btnGoSettingView;

  public MainFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvConnectState = Utils.findRequiredViewAsType(source, R.id.tv_connect_state, "field 'tvConnectState'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_go_setting, "field 'btnGoSetting' and method 'onViewClicked'");
    target.btnGoSetting = Utils.castView(view, R.id.btn_go_setting, "field 'btnGoSetting'", TextView.class);
    btnGoSettingView = view;
    // The debouncing listener ignores clicks that arrive before the previous click has been
    // handled, so rapid taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvConnectStateNotice = Utils.findRequiredViewAsType(source, R.id.tv_connect_state_notice, "field 'tvConnectStateNotice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvConnectState = null;
    target.btnGoSetting = null;
    target.tvConnectStateNotice = null;

    btnGoSettingView.setOnClickListener(null);
    btnGoSettingView = null;

    this.target = null;
  }
}

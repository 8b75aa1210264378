/*
 * Shows whether the speaker is connected and offers a button that opens the system Bluetooth
 * settings. It follows BaseFragment's order: ButterKnife binds the content layout, Dagger injects
 * MainPresenter, the title is set, and init attaches this view and asks the presenter for the
 * current state. The presenter calls onDeviceState for that first check and onDeviceConnected for
 * later broadcast results; both paint the same two looks. onDestroy lets the presenter tear down
 * the Bluetooth helper.
 */
package com.zenlevik.speaker.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlevik.pluginlib.StockholmLogger;
import com.zenlevik.pluginlib.base.BaseFragment;
import com.zenlevik.pluginlib.view.TitleView;
import com.zenlevik.speaker.BluetoothHelper;
import com.zenlevik.speaker.R;
import com.zenlevik.speaker.SpeakerApplication;
import com.zenlevik.speaker.di.ApplicationComponent;
import com.zenlevik.speaker.di.DaggerFragmentComponent;

import javax.inject.Inject;

public class MainFragment extends BaseFragment implements MainView {

    @BindView(R.id.tv_connect_state)
    TextView tvConnectState;
    @BindView(R.id.btn_go_setting)
    TextView btnGoSetting;
    @BindView(R.id.tv_connect_state_notice)
    TextView tvConnectStateNotice;

    @Inject
    MainPresenter presenter;

    /**
     * Passes an empty argument bundle; the fragment reads no arguments.
     */
    public static MainFragment newInstance() {

        Bundle args = new Bundle();

        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initInject() {
        // The host's application must be SpeakerApplication, whose component supplies the Context
        // that BluetoothHelper needs.
        ApplicationComponent applicationComponent = ((SpeakerApplication) activity.getApplication()).getComponent();
        // This runs after bindView and before initView, so presenter is set by the time init uses
        // it.
        DaggerFragmentComponent.builder()
                .applicationComponent(applicationComponent)
                .build()
                .inject(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    protected void bindView(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void initView(Bundle savedInstanceState, TitleView titleView) {
        titleView.centerTitle(R.string.title);
    }

    @Override
    protected void init() {
        // attachView must come before checkConnectState, because the presenter reports the state
        // straight back to this view.
        presenter.attachView(this);
        presenter.checkConnectState();
    }

    @Override
    public void onDeviceConnected(boolean connected) {
        // false shows the disconnected badge and connect hint in dark text; true shows the
        // connected badge and hint in orange.
        if (!connected) {
            tvConnectState.setBackgroundResource(R.drawable.bg_ununited);
            tvConnectState.setText(R.string.disconnected);
            tvConnectStateNotice.setText(R.string.connect_hint);
            tvConnectState.setTextColor(ContextCompat.getColor(context, R.color.colorBlackLight));
        } else {
            tvConnectState.setBackgroundResource(R.drawable.bg_connected);
            tvConnectState.setText(R.string.connected);
            tvConnectStateNotice.setText(R.string.connected_hint);
            tvConnectState.setTextColor(ContextCompat.getColor(context, R.color.colorOrange));
        }
    }

    @Override
    public void onDeviceState(BluetoothHelper.State state) {
        StockholmLogger.d("MainFragment", "state:" + state);
        if (state == BluetoothHelper.State.NEW) {
            tvConnectState.setBackgroundResource(R.drawable.bg_ununited);
            tvConnectState.setText(R.string.disconnected);
            tvConnectStateNotice.setText(R.string.connect_hint);
            tvConnectState.setTextColor(ContextCompat.getColor(context, R.color.colorBlackLight));
        } else if (state == BluetoothHelper.State.BOUNDED) {
            tvConnectState.setBackgroundResource(R.drawable.bg_ununited);
            tvConnectState.setText(R.string.disconnected);
            tvConnectStateNotice.setText(R.string.connect_hint);
            tvConnectState.setTextColor(ContextCompat.getColor(context, R.color.colorBlackLight));
        } else if (state == BluetoothHelper.State.CONNECTED) {
            tvConnectState.setBackgroundResource(R.drawable.bg_connected);
            tvConnectState.setText(R.string.connected);
            tvConnectStateNotice.setText(R.string.connected_hint);
            tvConnectState.setTextColor(ContextCompat.getColor(context, R.color.colorOrange));
        }
    }

    @OnClick(R.id.btn_go_setting)
    public void onViewClicked() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
        // The settings screen opens in its own task. If no activity handles the action, the
        // exception is printed and the tap does nothing.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Destroying the presenter unregisters the receiver that BluetoothHelper registered on
        // construction.
        super.onDestroy();
        presenter.destroy();
    }
}

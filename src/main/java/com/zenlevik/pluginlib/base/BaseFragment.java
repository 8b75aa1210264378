/*
 * Base for fragments that share one frame. onCreateView inflates a common layout that holds a
 * TitleView, whose left button calls doBack, and nests the subclass's own layout inside it. The
 * subclass hooks run in a fixed order: bindView on the inflated content, then initInject, then
 * initView with the title, and finally init from onViewCreated. So init may rely on bound views
 * and injected fields. onAttach stores the host activity, which doBack and subclasses use.
 */
package com.zenlevik.pluginlib.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlevik.pluginlib.R;
import com.zenlevik.pluginlib.view.TitleView;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SupportFragment;

public abstract class BaseFragment extends SupportFragment {

    protected SupportActivity activity;
    protected Context context;
    protected TitleView titleView;
    private View titleDivider;

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be a SupportActivity; any other host throws
        // ClassCastException here.
        activity = (SupportActivity) context;
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View baseView = inflater.inflate(R.layout.fragment_base, container, false);
        titleView = (TitleView) baseView.findViewById(R.id.titleView);
        titleDivider = baseView.findViewById(R.id.title_divider);
        titleView.clickLeft(v -> doBack());

        ViewGroup baseLayout = (ViewGroup) baseView.findViewById(R.id.layout_base);
        View childView = inflater.inflate(getContentLayoutId(), null, false);
        bindView(childView);
        initInject();
        baseLayout.addView(childView);

        initView(savedInstanceState, titleView);
        return baseView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    protected abstract int getContentLayoutId();

    protected abstract void initView(Bundle savedInstanceState, TitleView titleView);

    protected abstract void initInject();

    protected abstract void bindView(View view);

    protected abstract void init();

    protected void doBack(){
        activity.onBackPressedSupport();
    }

}

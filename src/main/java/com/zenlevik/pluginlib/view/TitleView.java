/*
 * A RelativeLayout that inflates the title bar layout into itself and keeps its left and centre
 * text views, so callers can set the back action and the title text.
 */
package com.zenlevik.pluginlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlevik.pluginlib.R;

/**
 * Title bar with a left button and a centred title.
 */
public class TitleView extends RelativeLayout {

    private TextView tvLeft;
    private TextView tvCenter;

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the root attaches the layout's children here, which is what lets the
        // findViewById lookups below succeed.
        inflate(context, R.layout.view_title, this);
        tvLeft = (TextView) findViewById(R.id.tv_title_left);
        tvCenter = (TextView) findViewById(R.id.tv_title_center);
    }

    public void clickLeft(View.OnClickListener listener) {
        tvLeft.setOnClickListener(listener);
    }

    /**
     * Takes a string resource id, not literal text.
     */
    public void centerTitle(int resId) {
        tvCenter.setText(resId);
    }
}

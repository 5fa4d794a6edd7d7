/*
 * Base for the app's activities. After AbActivity's setup it gives the title bar an empty title, a
 * back logo and the top background. It also adds a publish ImageView that stays invisible until
 * setPublishIcon is called. Every setter and getter below acts on those two objects, which exist
 * only after onCreate has run.
 */
package com.mivolix.palmcon.activity;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ab.activity.AbActivity;
import com.ab.view.titlebar.AbTitleBar;
import com.mivolix.palmcon.R;

/**
 * Activity父类
 */
public abstract class BaseActivity extends AbActivity {

    private AbTitleBar titleBar;
    private ImageView publishButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        super.onCreate(savedInstanceState);

        // 设置标题栏;默认设置
        titleBar = getTitleBar();
        titleBar.setTitleText("");//默认空字符串
        titleBar.setLogo(R.drawable.button_selector_back);
        titleBar.setTitleBarBackground(R.drawable.bg_tab_top);
        titleBar.a(10, 0, 0, 0);
        titleBar.c();

        // 设置标题栏的发布按钮，默认不显示
        publishButton = new ImageView(this);
        publishButton.setId(R.id.global_iv_edit);
        publishButton.setImageResource(R.drawable.ic_fabiao);
        int padding = (int) getResources().getDimension(R.dimen.common_margin_padding_12dp);
        publishButton.setPadding(padding, padding, padding, padding);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)getResources().getDimension(R.dimen.icon_title_size), (int)getResources().getDimension(R.dimen.icon_title_size));

        titleBar.a(publishButton,params);
        // INVISIBLE keeps the button's space in the title bar, so showing it later does not shift
        // the layout.
        publishButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Overloads Activity.setTitle(CharSequence) rather than overriding it. Only calls whose
     * argument type is String reach the title bar through this method.
     */
    protected void setTitle(String text){
        titleBar.setTitleText(text);
    }

    protected void setLogoRes(int resID){
        titleBar.setLogo(resID);
    }

    protected void setPublishIcon(int resID){
        publishButton.setImageResource(resID);
        publishButton.setVisibility(View.VISIBLE);
    }

    protected ImageView getPublishButton(){
        return publishButton;
    }

    /**
     * These methods only forward to setTitle, setPublishIcon or getPublishButton.
     */
    protected void setTitleText(String text){ setTitle(text); }

    protected void setBarTitle(String text){ setTitle(text); }

    protected void setTitleBarText(String text){ setTitle(text); }

    protected void setRightButtonIcon(int resID){ setPublishIcon(resID); }

    protected ImageView getRightButton(){ return getPublishButton(); }
}

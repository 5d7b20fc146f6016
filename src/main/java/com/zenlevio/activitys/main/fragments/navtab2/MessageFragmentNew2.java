/*
 * Fragment that shows a bundled HTML page. After xUtils injects the layout and views, init passes
 * the title bar to setStatusBar, sets the title, hides the back button and loads an asset file
 * into the BWebView.
 */
package com.zenlevio.activitys.main.fragments.navtab2;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.allavex.BaseFragment;
import com.zenlevio.R;
import com.zenlevio.ui.buttom.ButtonRectangle;
import com.ui.webview.BWebView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_message_new2)
public class MessageFragmentNew2 extends BaseFragment {
    /**
     * Attaches an empty arguments Bundle, so getArguments() is non-null in later lifecycle calls.
     */
    public static final Fragment getInstance() {
        MessageFragmentNew2 mfn = new MessageFragmentNew2();
        Bundle b = new Bundle();
        mfn.setArguments(b);
        return mfn;
    }

    @ViewInject(R.id.title_bar)
    View title_bar;
    @ViewInject(R.id.title_back)
    ButtonRectangle title_back;
    @ViewInject(R.id.title_text)
    TextView title;
    @ViewInject(R.id.msg_webview)
    BWebView msg_webview;

    @Override
    public String[] getPermissions() {
        // This screen requests no runtime permissions.
        return new String[0];
    }

    @Override
    public void init() {
        //沉浸式状态栏
        setStatusBar(title_bar);

        title.setText("简介");
        title_back.setVisibility(View.INVISIBLE);

        msg_webview.loadUrl("file:///android_asset/jaingjie/jianjie.html");
    }
}

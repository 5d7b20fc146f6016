package com.zenlevio.activitys.jianjie;

import com.allavex.BaseActivity;
import com.zenlevio.R;
import com.zenlevio.activitys.main.fragments.navtab2.MessageFragmentNew2;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_jianjie)
public class JianjieActivity extends BaseActivity {

    @Override
    protected void initAfter() {
        setScreen();
        // Replaces rather than adds, so calling this again leaves one fragment in the container;
        // the fragment comes from MessageFragmentNew2.getInstance().
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentLayout, MessageFragmentNew2.getInstance()).commit();
    }

    @Override
    public String[] getPermissions() {
        // An empty array asks for no runtime permissions.
        return new String[0];
    }

    @Override
    public void requestPermissionSuccess() {

    }
}

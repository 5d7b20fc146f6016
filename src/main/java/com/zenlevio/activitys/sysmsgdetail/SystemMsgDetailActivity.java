/*
 * Shows one system message's time and content, taken from the launching intent's extras, and lets
 * the user delete it with the title bar's extra button. Deletion posts the current user id and the
 * message id and shows a progress dialog. On a successful result it sets the DEL_MSG result code
 * and closes; any other outcome leaves the screen open with a toast.
 */
package com.zenlevio.activitys.sysmsgdetail;

import android.view.View;

import com.allavex.BaseActivity;
import com.zenlevio.Applica;
import com.zenlevio.R;
import com.zenlevio.configs.API;
import com.zenlevio.databinding.ActivitySystemMsgDetailBinding;
import com.zenlevio.sbase.SBaseActivity;
import com.zenlevio.ui.dialog.PublicDialog;
import com.listener.AbsCallback;

/**
 * 消息详情，可以删除消息
 */
public class SystemMsgDetailActivity extends SBaseActivity {
    String time, content;
    String msgid;
    public static final String MSGID = "msgid";
    public static final String TIME = "time";
    public static final String CONTENT = "content";
    /**
     * This result code is set only when deletion succeeds; closing with the back button does not
     * set it.
     */
    public static final int DEL_MSG = 101;

    @Override
    protected void initAfter() {
        ActivitySystemMsgDetailBinding binding = ActivitySystemMsgDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setScreen(binding.sysmsgxqTitle.titleBar);
        time = getIntent().getStringExtra(TIME);
        content = getIntent().getStringExtra(CONTENT);
        msgid = getIntent().getStringExtra(MSGID);
        binding.sysmsgxqTitle.titleBack.setOnClickListener(v -> finish(true));
        binding.sysmsgxqTitle.titleOuther.setVisibility(View.VISIBLE);
        binding.sysmsgxqTitle.titleOutherLogo.setVisibility(View.VISIBLE);
        binding.sysmsgxqTitle.titleOutherLogo.setImageResource(R.mipmap.ser_clear);
        binding.sysmsgxqTitle.titleOuther.setOnClickListener(view -> delMsg());
        binding.sysmsgxqTitle.titleText.setText("消息详情");
        binding.sysmsxqContent.setText(content);
        binding.sysmsxqTime.setText(time);

    }

    public void delMsg() {
        String uid = ((Applica) mBaseApplication).getCurrentUserId();
        API.removeMyPush request = new API.removeMyPush(uid, msgid);
        PublicDialog pd = new PublicDialog(this);
        pd.show("删除消息...");
        request.sendRequestPost(new AbsCallback<String>() {
            @Override
            public void onFinished() {
                // The response is parsed into RemovePush. A null parse or a false result field
                // counts as failure, and the dialog is dismissed in both cases.
                RemovePush response = getJsonBean(RemovePush.class);
                pd.cancel();
                if (response != null && response.result) {
                    setResult(DEL_MSG);
                    finish(true);
                } else {
                    BaseActivity.Toast("删除消息未完成！");
                }
            }
        });
    }

    /**
     * Response shape for the delete request; only result is read here.
     */
    public static class RemovePush {
        public String msg;
        public int code;
        public boolean result;
    }

}

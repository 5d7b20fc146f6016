/*
 * Test screen that sets the user id typed into the field and sends listeners the same code 5 that
 * setUser sends on login, then closes. Input that is empty or only whitespace shows a toast and
 * keeps the screen open.
 */
package com.zenlevio;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.allavex.NotifyMsgManager;
import com.blankj.utilcode.util.ToastUtils;

public class LoginTestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_test);
        EditText userId;
        userId = findViewById(R.id.userId);
        findViewById(R.id.login).setOnClickListener(v -> {
            if (TextUtils.isEmpty(userId.getText().toString().trim())){
                ToastUtils.showShort("userid不能为空");
                return;
            }
            // Only the user id is set, so nothing is saved or bound to push.
            Applica.setStaticUserId(userId.getText().toString().trim());
            NotifyMsgManager.getInstance().notifyMessageForAll(5, null);
            finish();
        });
    }
}

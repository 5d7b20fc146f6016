/*
 * Runs the "my profile" tab, which shows either a login button or a panel of the user's profile
 * details. On view creation, and on each login notification, it calls getData with the stored user
 * id and type. getData posts to getUserInfo on an IO thread and copies the first returned record
 * into a map with fixed keys. That map is delivered on the main thread, where each key present
 * fills its text views. The fragment listens to NotifyMsgManager from attach to detach, but
 * viewIsInit limits view updates to the time a view actually exists. A logout notification blanks
 * every field and shows the login button again.
 */
package com.zenlevio.activitys.main.fragments.navtab3;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavex.NotifyMsgManager;
import com.allavex.OnNotifyMessageListener;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zenlevio.Applica;
import com.zenlevio.R;
import com.zenlevio.activitys.appsetting.SettingActivity;
import com.zenlevio.activitys.newactivity.NewUserMessageListActivity;
import com.zenlevio.configs.API;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Registered as a notification observer so that login and logout elsewhere in the app switch this
 * tab between its two states without recreating it.
 */
public class NavTabUserFragment extends Fragment implements OnNotifyMessageListener {

    private static final String TAG = "NavTabUserFragment";
    private Context mContext;
    private View mContentView;
    /**
     * Shared application object used here for login, logout, the current user and the request
     * token.
     */
    private Applica mApp = (Applica) Applica.getInstance();

    private LinearLayout mFragmentView;
    private Button mLoginBtn;

    //getUserInfo结果
    private TextView m_userNameTv, m_userInfoTv;
    /**
     * Detail rows filled from the getUserInfo map; each one is also blanked on logout.
     */
    private TextView m_Employee_Number, m_user_Name, m_idCard, m_to_School_Time, m_teach_Time, m_user_Nationality;
    private TextView m_user_position, m_user_Education_level, m_Employee_Type;

    /**
     * Creates a fresh instance with an empty arguments Bundle.
     */
    public static Fragment getInstance(){
        Fragment fragment = new NavTabUserFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
        NotifyMsgManager.getInstance().registerObserver(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated tree is kept and reused when the view is recreated, but initView still runs
        // every time, looking the views up again and reattaching the listeners.
        if(mContentView == null){
            mContentView = inflater.inflate(R.layout.fragment_main_nav3, container, false);
        }
        initView();
        // Set only after initView, so a notification can never reach fields that have not been
        // looked up yet.
        viewIsInit = true;
        // An empty or null static user id counts as logged out; only then is the login button
        // shown and no request made.
        if(!TextUtils.isEmpty(Applica.getStaticUserId())){
            mLoginBtn.setVisibility(View.GONE);
            mFragmentView.setVisibility(View.VISIBLE);
            getData(Applica.getStaticUserId(), Applica.getStaticUserType());
        } else {
            mFragmentView.setVisibility(View.GONE);
            mLoginBtn.setVisibility(View.VISIBLE);
        }
        return mContentView;
    }

    private void initView() {
        View statusBarView = mContentView.findViewById(R.id.m_status_bar);
        mFragmentView = mContentView.findViewById(R.id.m_fragment_root);
        mLoginBtn = mContentView.findViewById(R.id.btn_login);
        Button logoutBtn = mContentView.findViewById(R.id.btn_exit_login);
        m_userNameTv = mContentView.findViewById(R.id.m_userNameTv);
        m_userInfoTv = mContentView.findViewById(R.id.m_userInfoTv);
        m_Employee_Number = mContentView.findViewById(R.id.m_Employee_Number);
        m_user_Name = mContentView.findViewById(R.id.m_user_Name);
        m_idCard = mContentView.findViewById(R.id.m_idCard);
        m_to_School_Time = mContentView.findViewById(R.id.m_to_School_Time);
        m_teach_Time = mContentView.findViewById(R.id.m_teach_Time);
        m_user_Nationality = mContentView.findViewById(R.id.m_user_Nationnality);
        m_user_position = mContentView.findViewById(R.id.m_user_position);
        m_user_Education_level = mContentView.findViewById(R.id.m_user_Education_levvel);
        m_Employee_Type = mContentView.findViewById(R.id.m_Employee_Type);

        // Sizes the spacer view to the system status bar height so the content starts below the
        // bar.
        ViewGroup.LayoutParams lp = statusBarView.getLayoutParams();
        lp.height = BarUtils.getStatusBarHeight();
        statusBarView.setLayoutParams(lp);

        // Tapping the avatar starts login only when there is no current user; otherwise it just
        // shows an "already logged in" toast.
        mContentView.findViewById(R.id.m_HeadImg).setOnClickListener(v -> {
            if(mApp.getCurrentUser() == null){
                mApp.login();
            } else {
                ToastUtils.showShort("您已登录！");
            }
        });

        mContentView.findViewById(R.id.m_Setting_Line).setOnClickListener(v -> SettingActivity.gotoSettingActivity(mContext));
        mContentView.findViewById(R.id.m_SystemMsg_linear).setOnClickListener(v -> NewUserMessageListActivity.gotoUserMessageListActivity(mContext));
        //手动登录按钮
        mLoginBtn.setOnClickListener(v -> mApp.login());
        //手动退出登录按钮
        logoutBtn.setOnClickListener(v -> mApp.setUser(null));
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so that notifications arriving after the view is torn down are
        // ignored rather than touching stale views.
        viewIsInit = false;
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        NotifyMsgManager.getInstance().unRegisterObserver(this);
    }
    //Override interface OnNotifyMessageListener method =======================================================
    private boolean viewIsInit = false;
    @Override
    public void onNotifyMessage(int type, Bundle data) {
        // Attached-but-viewless states (for example, the fragment kept on a back stack) drop the
        // message; the next onCreateView re-reads the login state instead.
        if(!viewIsInit){ return; }
        // Every field is blanked so the previous user's details are not left on screen under the
        // login button.
        if(type == TYPE_USER_EXIT){
            mFragmentView.setVisibility(View.GONE);
            mLoginBtn.setVisibility(View.VISIBLE);
            m_userNameTv.setText("");
            m_userInfoTv.setText("");

            m_Employee_Number.setText("");
            m_user_Name.setText("");
            m_idCard.setText("");
            m_to_School_Time.setText("");
            m_teach_Time.setText("");
            m_user_Nationality.setText("");
            m_user_position.setText("");
            m_user_Education_level.setText("");
            m_Employee_Type.setText("");
        } else if(type == TYPE_USER_LOGIN){
            mLoginBtn.setVisibility(View.GONE);
            mFragmentView.setVisibility(View.VISIBLE);
            getData(Applica.getStaticUserId(), Applica.getStaticUserType());
        }
    }

    /**
     * JSON getString can return null for a key that is present, so this keeps setText from
     * receiving null.
     */
    private String nullToEmpty(String str){
        return str == null ? "" : str;
    }

    /**
     * Builds a POST with the TOKEN header plus userId and userType, and sends it with a blocking
     * postSync inside the emitter. Every outcome, including failures, is emitted as a map, and
     * only the onNext path is subscribed.
     */
    private void getData(String userId, String userType){
        Observable.create((ObservableOnSubscribe<Map<String, String>>) emitter -> {
            RequestParams params = new RequestParams();
            params.setHeader("TOKEN", mApp.getUserToken());
            params.addParameter("userId", userId);
            params.addParameter("userType", userType);
            params.setMethod(HttpMethod.POST);
            params.setUri(API.BASE_URL + "gg05/getUserInfo");
            try{
                String result = x.http().postSync(params, String.class);
                Map<String, String> map = new HashMap<>();
                JSONObject resultObj = JSONObject.parseObject(result);
                // A missing or unparseable body, or a false "result" flag, emits an empty map, so
                // the subscriber returns early and the views keep their current text.
                if(resultObj == null || !resultObj.getBooleanValue("result")){
                    //无数据返回
                    emitter.onNext(map);
                    return;
                }
                JSONArray dataObj = resultObj.getJSONArray("data");
                // An absent or empty "data" array is treated the same as a failed result.
                if(dataObj == null || dataObj.isEmpty()){
                    emitter.onNext(map);
                    return;
                }
                // Only the first record of the array is used.
                JSONObject obj = dataObj.getJSONObject(0);
                // Falls back to the requested userId, so any record yields at least one key; for
                // example, a record of {"USERNAME":"A"} gives {userId: <argument>, userName: "A"}.
                if(obj.containsKey("USERID")){
                    map.put("userId", obj.getString("USERID"));
                } else {
                    map.put("userId", userId);
                }
                if(obj.containsKey("USERNAME")){
                    map.put("userName", obj.getString("USERNAME"));
                }
                if(obj.containsKey("SFZJH")){
                    map.put("idCard", obj.getString("SFZJH"));
                }
                if(obj.containsKey("LXRQ")){
                    map.put("toSchoolTime", obj.getString("LXRQ"));
                }
                if(obj.containsKey("CJRQ")){
                    map.put("teachTime", obj.getString("CJRQ"));
                }
                if(obj.containsKey("MZ")){
                    map.put("nationality", obj.getString("MZ"));
                }
                if(obj.containsKey("WHCD")){
                    map.put("cultureLevel", obj.getString("WHCD"));
                }
                if(obj.containsKey("DWMC")){
                    map.put("department", obj.getString("DWMC"));
                }
                emitter.onNext(map);
            } catch (Throwable e){
                emitter.onNext(new HashMap<>());
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(map -> {
                    // Nothing is changed on an empty result, so a failed refresh never wipes out
                    // data already shown.
                    if(map.isEmpty()){
                        return;
                    }
                    if(map.containsKey("userId")){
                        m_Employee_Number.setText(map.get("userId"));
                    }
                    if(map.containsKey("userName")){
                        // The name fills both the detail row and the header name line.
                        String userName = nullToEmpty(map.get("userName"));
                        m_user_Name.setText(userName);//用户名
                        m_userNameTv.setText(userName);
                    }
                    if(map.containsKey("idCard")){
                        m_idCard.setText(nullToEmpty(map.get("idCard")));//身份证号
                    }
                    if(map.containsKey("toSchoolTime")){
                        m_to_School_Time.setText(nullToEmpty(map.get("toSchoolTime")));//来校日期
                    }
                    if(map.containsKey("teachTime")){
                        m_teach_Time.setText(nullToEmpty(map.get("teachTime")));//参加工作时间
                    }
                    if(map.containsKey("nationality")){
                        m_user_Nationality.setText(nullToEmpty(map.get("nationality")));//民族
                    }
                    if(map.containsKey("cultureLevel")){
                        m_user_Education_level.setText(nullToEmpty(map.get("cultureLevel")));//文化程度
                    }
                    if(map.containsKey("department")){
                        // The department fills both the employee-type row and the header info
                        // line.
                        m_Employee_Type.setText(nullToEmpty(map.get("department")));//所在单位
                        m_userInfoTv.setText(nullToEmpty(map.get("department")));
                    }
                });
    }
}

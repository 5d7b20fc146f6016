/*
 * Lists the user's push messages fetched from the getMyPush endpoint and opens a message's app
 * page in BWebViewActivity when tapped. loadData builds and posts the request synchronously on an
 * RxJava io thread, and parseMessages turns the JSON body into MessageBean objects. The result is
 * applied to NewUserMessageListAdapter on the main thread, either replacing or appending. The
 * subscription is kept in mDisposable so onDestroy can cancel it.
 */
package com.zenlevio.activitys.newactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.zenlevio.Applica;
import com.zenlevio.R;
import com.zenlevio.activitys.webview.BWebViewActivity;
import com.zenlevio.beans.MessageBean;
import com.zenlevio.configs.API;
import com.zenlevio.sbase.OnItemClickListener;
import com.zenlevio.sutils.LogUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class NewUserMessageListActivity extends AppCompatActivity {
    private static final String TAG = "NewUserMessageListActivity";

    public static void gotoUserMessageListActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, NewUserMessageListActivity.class));
    }

    private Context mContext;
    private RecyclerView mRecyclerView;
    private NewUserMessageListAdapter mAdapter;
    /**
     * Holds only the latest loadData subscription; each call overwrites it.
     */
    private Disposable mDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_user_message_list);
        LogUtil.e(TAG, "Activity Name is ：NewUserMessageListActivity");
        mContext = this;
        init();
    }

    @Override
    protected void onDestroy() {
        // A request still running must not update the closed screen.
        if (mDisposable != null) mDisposable.dispose();
        super.onDestroy();
    }

    private void init() {
        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRecyclerView = findViewById(R.id.m_recyclerView);

        mAdapter = new NewUserMessageListAdapter(mContext);
        mAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void itemClick(View view, int position) {

                // Looks the message up by position in the adapter's list and opens its app page
                // with its app id, URL and content.
                MessageBean messageBean = mAdapter.getDataList().get(position);
                BWebViewActivity.toBWebViewActivity(mContext, messageBean.getAppId(),
                        messageBean.getAppUrl(), messageBean.getContent(), "", true);
            }
        });

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL,false));
        // First load: unread messages from offset 0, replacing whatever the adapter holds.
        loadData(offset, limit, false, false);
    }

    /**
     * Paging window for the request; loadData takes its own parameters, which shadow these fields.
     */
    private int offset = 0;
    private int limit = 100;

    /**
     * isReaded picks read (msgState 1) or unread (msgState 0) messages; isLoadMore appends to the
     * list instead of replacing it.
     */
    private void loadData(int offset, int limit, boolean isReaded, boolean isLoadMore) {
        mDisposable = Observable.create(new ObservableOnSubscribe<List<MessageBean>>() {

            @Override
            public void subscribe(ObservableEmitter<List<MessageBean>> emitter) throws Exception {
                // The request is built inside subscribe so that it, and the blocking postSync
                // below, run on the io scheduler.
                RequestParams params = new RequestParams(API.BASE_URL + "getMyPush");
                params.addParameter("offset", offset);
                params.addParameter("limit", limit);
                // Assumes a logged-in user; the user's id and token go with every request.
                params.addParameter("userId", Applica.getInstance().user.userId);
                params.addHeader("TOKEN", Applica.getInstance().user.token);
                if(isReaded){
                    params.addParameter("msgState", 1);//已读
                }else {
                    params.addParameter("msgState", 0);//未读
                }
                String data = "";
                try {
                    data = x.http().postSync(params, String.class);
                } catch (Throwable throwable) {
                    // A network error goes to the error consumer's toast; the list shown stays.
                    emitter.tryOnError(throwable);
                    return;
                }
                // Parsing also runs on the io thread; if parseObject throws on a malformed body,
                // Observable.create routes the exception to the error consumer as well.
                emitter.onNext(parseMessages(data));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<MessageBean>>() {
                    @Override
                    public void accept(List<MessageBean> messageBeans) throws Exception {
                        // A fresh load clears first; the adapter ignores an empty result, so an
                        // empty load-more leaves the list unchanged.
                        if(!isLoadMore) mAdapter.clearData();
                        mAdapter.addData(messageBeans);
                        mAdapter.notifyDataSetChanged();

                        // Example: an empty first page empties the list and toasts 暂无数据, while an
                        // empty later page keeps the list and toasts 暂无更多数据了.
                        if(messageBeans.isEmpty() && isLoadMore){
                            ToastUtils.showShort("暂无更多数据了");
                        }else if(messageBeans.isEmpty() && !isLoadMore){
                            ToastUtils.showShort("暂无数据");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network failures and parse errors both end here; the list on screen is
                        // kept.
                        ToastUtils.showShort("网络异常");
                    }
                });
    }


    /**
     * Returns an empty list for an empty body, a false or missing result flag, or a missing or
     * empty data array; it never returns null.
     */
    private List<MessageBean> parseMessages(String body) {
        List<MessageBean> list = new ArrayList<>();
        if (TextUtils.isEmpty(body)) return list;
        JSONObject jsonObject = JSONObject.parseObject(body);
        // getBooleanValue yields false when the key is missing, so a response without result
        // counts as failure.
        if (jsonObject.getBooleanValue("result") && jsonObject.containsKey("data")) {
            JSONArray array = jsonObject.getJSONArray("data");
            if (array != null && array.size() > 0) {
                MessageBean messageBean;
                JSONObject json;
                for (int i = 0, size = array.size(); i < size; i++) {
                    json = array.getJSONObject(i);
                    messageBean = new MessageBean();
                    // MSGID is optional and stays unset when absent; the other fields are read
                    // directly and may be null.
                    if(json.containsKey("MSGID")){
                        messageBean.setMsgId(json.getString("MSGID"));
                    }
                    messageBean.setAppName(json.getString("APPNAME"));
                    messageBean.setContent(json.getString("CONTENT"));
                    messageBean.setTime(json.getString("CREATETIME"));
                    messageBean.setAppId(json.getString("APPID"));
                    messageBean.setAppUrl(json.getString("APPURL"));
                    messageBean.setMsgType(json.getString("MSGTYPE"));
                    list.add(messageBean);
                }
            }
        }
        return list;
    }

}

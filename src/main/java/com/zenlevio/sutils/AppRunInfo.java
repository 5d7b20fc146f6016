/*
 * Counts, for each user, how many seconds the app runs and how many of those fall on each of four
 * tabs. The totals are kept in a local database table, and stored rows are uploaded. start must be
 * called first: it uploads any saved rows, deletes those whose request reports success, and only
 * after every callback has returned builds a fresh in-memory record and starts a one-second ticker
 * thread. onPause, and a change of logged-in user, add the in-memory counts to the stored row and
 * reset them to zero. onResume and updateTab steer which counter grows, and onDestroy interrupts
 * the ticker, which getInstance replaces on the next call.
 */
package com.zenlevio.sutils;

import com.allavex.BaseApplication;
import com.google.gson.Gson;
import com.zenlevio.Applica;
import com.zenlevio.beans.AppRunInfoBean;
import com.zenlevio.configs.API;
import com.listener.AbsCallback;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

/**
 * 记录应用运行时长及各Tab停留时长,并保存到数据库中上传.
 */
public class AppRunInfo {
    private static AppRunInfo appRunInfo;
    /**
     * In-memory counts since the last save. It stays null until start creates it, which is why the
     * ticker's increments are wrapped in a try/catch.
     */
    public AppRunInfoBean runBean;
    private Thread countThread = null;
    private int tabIndex = 0;//记录当前 0 -3
    /**
     * Gates only the tab counters; the ticker adds to appRunTime whether this is set or not.
     */
    private boolean isCounting = true;
    /**
     * Number of stored rows whose upload callback has not yet returned. The ticker starts only
     * after it falls to zero.
     */
    private int notUploadCount=0;

    private AppRunInfo() {
        getNewCountThread();
    }

    // 为保证单例
    public static final AppRunInfo getInstance() {
        if (appRunInfo == null) {
            appRunInfo = new AppRunInfo();
        }
        // A thread cannot be restarted once it has ended. After onDestroy interrupts the old
        // ticker, this swaps in a new, unstarted one so that a later start can launch it.
        if (appRunInfo.countThread != null && appRunInfo.countThread.getState() == Thread.State.TERMINATED) {
            appRunInfo.getNewCountThread();
        }
        return appRunInfo;
    }

    private Thread getNewCountThread() {
        countThread = new Thread() {
            @Override
            public synchronized void run() {
                try {
                    // The loop ticks about once per second. appRunTime always grows, while tab
                    // time grows only while isCounting is true.
                    while (isAlive() && !isInterrupted()) {
                        try {
                            // The increment takes the AppRunInfo lock so it does not interleave
                            // with saveRunInfo reading and resetting the same fields.
                            synchronized (AppRunInfo.this) {
                                runBean.appRunTime++;
                            }
                            if (AppRunInfo.this.isCounting) {
                                AppRunInfo.this.updateTime();
                            }
                        } catch (Exception e) {
                        }
                        // 暂停1000毫秒
                        wait(1000);
                    }
                } catch (InterruptedException e) {
                    // 中断时结束计时线程
                }
            }
        };
        return countThread;
    }

    public void start() {
        isCounting = true;
        DbManager dbm = BaseApplication.getInstance().getDbManager();
        List<AppRunInfoBean> list = null;
        try {
            // A failed read leaves list null, which skips the upload and starts counting right
            // away.
            list = dbm.findAll(AppRunInfoBean.class);
        } catch (Exception e) {
        }
        if (list != null && list.size() >= 1) {
            notUploadCount=list.size();
            //先上传以前的记录,成功时删除,全部处理完后再启动后台线程
            for (int i = 0; i < list.size(); i++) {
                API.sendCountInfo sendCountInfo = new API.sendCountInfo(new Object[]{list.get(i).toJson()});
                // The delete condition matches the row's user id and type, so success removes
                // every stored row for that user, not just this object.
                final WhereBuilder wh = WhereBuilder.b("userid", "=", list.get(i).userId).and("usertype", "=", list.get(i).userType);
                sendCountInfo.sendRequestPost(new AbsCallback<String>() {
                    @Override
                    public void onFinished() {
                       synchronized(AppRunInfo.this){
                           //成功时才删除.
                           if(getIsSuccess()){
                               try {
                                   dbm.delete(AppRunInfoBean.class, wh);
                                   notUploadCount--;
                               } catch (DbException e) {
                               }
                           }else{
                               notUploadCount--;
                           }
                           if(notUploadCount<=0){
                               notUploadCount=0;
                               // The NEW check prevents a second start of a thread that is already
                               // running. Say three rows are stored: the ticker starts only in the
                               // callback that brings the count from 1 to 0.
                               if (AppRunInfo.this.countThread.getState() == Thread.State.NEW) {
                                   AppRunInfo.this.runBean = getAppRunInfo();
                                   AppRunInfo.this.countThread.start();
                               }
                           }
                       }
                    }
                });
            }
        } else {
            if (AppRunInfo.this.countThread.getState() == Thread.State.NEW) {
                this.runBean = getAppRunInfo();
                this.countThread.start();
            }
        }
    }

    public void onPause() {
        isCounting = false;
        // The stored total for the current user grows by the counts gathered since the last save,
        // and the in-memory counts go back to zero.
        saveRunInfo(runBean);
    }

    /**
     * Saves only when a user id is recorded and it differs from the logged-in user, so time
     * counted under the previous user is stored under that user. saveRunInfo then re-stamps the
     * record with the current user.
     */
    public synchronized void updateLogin() {
        Applica app = (Applica) BaseApplication.getInstance();
        if (this.runBean == null) {
            return;
        }
        if (this.runBean.userId == null || this.runBean.userId.equals(app.getCurrentUserId())) {
            return;
        }
        saveRunInfo(this.runBean);
    }

    public void onResume() {
        updateLogin();
        isCounting = true;
    }

    public void onDestroy() {
        try {
            // Interrupting ends the ticker's wait. Exceptions such as a null thread are ignored.
            this.countThread.interrupt();
        } catch (Exception e) {
        }
    }

    public synchronized void updateTab(int tabIndex) {
        // Values outside 0 to 3 match no case in updateTime, so seconds spent there count toward
        // appRunTime only.
        this.tabIndex = tabIndex;
    }

    private synchronized void updateTime() {
        switch (this.tabIndex) {
            case 0:
                runBean.tab0Time++;
                break;
            case 1:
                runBean.tab1Time++;
                break;
            case 2:
                runBean.tab2Time++;
                break;
            case 3:
                runBean.tab3Time++;
                break;
        }
    }

    /**
     * Returns a detached copy of the user's single stored row. Duplicate rows are all deleted and
     * counting starts over from zero. A missing row or a database error gives a zeroed bean
     * carrying the requested user id and type.
     */
    private AppRunInfoBean getDataInfo(String userid, String usertype) {
        AppRunInfoBean res = null;
        List<AppRunInfoBean> list = null;
        try {
            Applica app = (Applica) BaseApplication.getInstance();
            WhereBuilder wherebuilder = WhereBuilder.b("userid", "=", userid).and("usertype", "=", usertype);
            DbManager dbm = app.getDbManager();
            list = dbm.selector(AppRunInfoBean.class).where(wherebuilder).findAll();
            if (list != null && list.size() > 1) {
                dbm.delete(AppRunInfoBean.class, wherebuilder);
                list.clear();
            } else if (list != null && list.size() == 1) {
                res = new AppRunInfoBean();
                res.appRunTime = list.get(0).appRunTime;
                res.tab0Time = list.get(0).tab0Time;
                res.tab1Time = list.get(0).tab1Time;
                res.tab2Time = list.get(0).tab2Time;
                res.tab3Time = list.get(0).tab3Time;
                res.userId = list.get(0).userId;
                res.userType = list.get(0).userType;
                res.os = list.get(0).os;
            } else {
                res = null;
            }
        } catch (DbException e) {
        }
        if (res == null) {
            res = new AppRunInfoBean();
            res.userId = userid;
            res.userType = usertype;
        }
        return res;
    }

    synchronized private void saveRunInfo(AppRunInfoBean infoBean) {
        try {
            if (runBean == null)
                return;
            DbManager dbm = BaseApplication.getInstance().getDbManager();
            // The lookup uses runBean's user, but the values added come from infoBean. Every
            // caller passes runBean, so the two match.
            AppRunInfoBean resultInfoBean = getDataInfo(runBean.userId, runBean.userType);
            WhereBuilder wherebuilder = WhereBuilder.b("userid", "=", runBean.userId).and("usertype", "=", runBean.userType);
            //先删除
            try {
                // The old rows are removed before the merged total is written back, so each user
                // keeps a single row.
                dbm.delete(AppRunInfoBean.class, wherebuilder);
            } catch (Exception e) {
            }
            //在计算
            if (resultInfoBean.appRunTime + infoBean.appRunTime >= Integer.MAX_VALUE) {
                resultInfoBean.appRunTime = Integer.MAX_VALUE;
                resultInfoBean.tab0Time = Integer.MAX_VALUE;
                resultInfoBean.tab1Time = Integer.MAX_VALUE;
                resultInfoBean.tab2Time = Integer.MAX_VALUE;
                resultInfoBean.tab3Time = Integer.MAX_VALUE;
            } else {
                resultInfoBean.appRunTime = resultInfoBean.appRunTime + infoBean.appRunTime;
                resultInfoBean.tab0Time += infoBean.tab0Time;
                resultInfoBean.tab1Time += infoBean.tab1Time;
                resultInfoBean.tab2Time += infoBean.tab2Time;
                resultInfoBean.tab3Time += infoBean.tab3Time;
            }
            dbm.saveOrUpdate(resultInfoBean);
            dbm.findAll(AppRunInfoBean.class);
            // Resetting after the save keeps the same seconds from being added twice by the next
            // onPause.
            this.init();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Zeroes the counters in place and takes the user id and type from the current login. runBean
     * must already exist.
     */
    private void init() {
        Applica app = (Applica) BaseApplication.getInstance();
        runBean.appRunTime = 0;
        runBean.tab0Time = 0;
        runBean.tab1Time = 0;
        runBean.tab2Time = 0;
        runBean.tab3Time = 0;
        runBean.userId = app.getCurrentUserId();
        runBean.userType = app.getUserType();
    }

    private synchronized AppRunInfoBean getAppRunInfo() {
        // The in-memory counters start from zero; saveRunInfo adds them to the stored totals.
        this.runBean = new AppRunInfoBean();
        this.init();
        return this.runBean;
    }

    public String toJson() {
        // Serializes the current in-memory counts, not the stored totals.
        return new Gson().toJson(this.runBean);
    }
}

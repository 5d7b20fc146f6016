/*
 * Describes one app tile (id, icon, link, category, allowed user types and ORDERPOS) and static
 * helpers that act on such tiles. checkApp filters tiles by the current user's types. getFenleis
 * and getFenleiApps group tiles by the categories held in the shared static flAllList, so that
 * list must be filled before they return anything. orderMyApp sorts by ORDERPOS. addApp and delApp
 * call the server and post an AppUpdate on the application's mBus on success. moveFinish sends the
 * current order to the server, which posts the order list on mBus when the reply code is 200.
 */
package com.zenlevio.beans;

import android.content.Context;

import com.alibaba.fastjson.annotation.JSONField;
import com.allavex.BaseActivity;
import com.allavex.BaseApplication;
import com.allavex.baseinterface.IBaseActivity;
import com.common.data.AbstractDataProvider;
import com.zenlevio.Applica;
import com.zenlevio.beans.AppTypeJson.AppType;
import com.zenlevio.beans.dbbeans.MyAppItemOrder;
import com.zenlevio.configs.API;
import com.zenlevio.eventbus.AppUpdate;
import com.zenlevio.sutils.LogUtil;
import com.zenlevio.sutils.ModelUtils;
import com.zenlevio.ui.dialog.PublicDialog;
import com.listener.AbsCallback;
import com.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AppItem extends AbstractDataProvider.Data<AppItem>
{
    private static final String TAG = "AppItem";
    public String APPID;
    public String APPHEADIMG; //图标地址
    /**
     * Sort key for orderMyApp; moveFinish sends this value unchanged to the server.
     */
    public int ORDERPOS = 0;
    public String APPNAME;
    public String APPURL;     //连接地址
    public String APPDETAIL; //详情
    /**
     * Comma-separated user types; "0" admits every user, and null or empty admits none, as
     * checkApp shows.
     */
    public String APPTARGET; //权限
    public int DOWNLOAD;
    /**
     * Matched by either id or name against AppType, so an app belongs to a category if just one of
     * the two agrees.
     */
    public String APPGROUPID = "";
    public String APPGROUPNAME ="";

    @Override
    public long getId()
    {
        return mId;
    }

    @Override
    public int getViewType()
    {
        return mViewType;
    }

    /**
     * Left out of fastjson serialization.
     */
    @JSONField(serialize = false)
    public int msgCount;

    // 删除模式随 JSON 交给 IndexMoreAppActivity
    public boolean allowUnInstall = false;

    /**
     * Shared across all callers; getFenleis walks it in order and returns nothing while it is
     * empty.
     */
    public static List<AppTypeJson.AppType> flAllList = new ArrayList<AppTypeJson.AppType>();

    public String BADGE;


    @Override
    public  String toString(){
        return "appName:"+APPNAME+" appId: "+APPID+" ImageUrl:"+APPHEADIMG;
    }

    /**
     * 判断这个APP是否符合该有的权限
     * @param app
     * @return
     */
    public static boolean checkApp(AppItem app)
    {
        if(app == null)
            return false;
        Applica mApplica = (Applica)Applica.getInstance();

        if(app.APPTARGET == null || "".equals(app.APPTARGET))
        {
            return false;
        }
        else
        {
            // Example: APPTARGET "2,5" and user type "1,5" give a match on "5", so the result is
            // true. A target of "0" returns true before any user type is compared.
            String[] aTypes = app.APPTARGET.split("[,]");
            //只限用户,用户组,0(遍历)
            String[] uTypes = mApplica.getUserType().split("[,]");
            for(String aType : aTypes)
            {
                if("0".equals(aType))
                    return true;
                for(String uType :uTypes)
                {
                    if(aType.equals(uType))
                        return true;
                }
            }
        }

        return false;
    }

    //添加应用
    public static void addApp(Context con,final AppItem item)
    {
        // Requires a logged-in user; without one, a toast is shown and no request is sent.
        final Applica mApp = (Applica)Applica.getInstance();
        if(mApp.getCurrentUser() == null)
        {
            BaseActivity.Toast("请登录后再试");
            return;
        }
        final PublicDialog pd = new PublicDialog(con);
        pd.show("下载应用中...");
        API.addApp api = new API.addApp(mApp.getCurrentUserId(),item.APPID);
        api.sendRequestPost(new AbsCallback<String>()
        {
            @Override
            public void onFinished()
            {
                // The progress dialog is closed first so it goes away in every outcome.
                pd.cancel();
                if(getIsSuccess())
                {
                    AddAppJson aj = getJsonBean(AddAppJson.class);
                    if(ModelUtils.isNotNull(aj) && aj.result)
                    {
                        addAppOrderDB(item);
                        //App 下载完成 mBus通讯
                        AppUpdate upd =  new AppUpdate(item,0);
                        mApp.mBus.post(upd);
                    }
                    else if(aj != null)
                    {
                        // A reply whose result is false shows the server's msg; a reply that fails
                        // to parse into AddAppJson shows nothing.
                        BaseActivity.Toast(aj.msg);
                    }
                }
                else
                {
                    BaseActivity.Toast("下载应用,未完成");
                }
            }
        });
    }

    //showCount 不传或小于0 时返回全部找到的数据，
    //否则最多返回 showCount[0] 个找到的数据
    public static List<AppItem> getFenleiApps(List<AppItem> list,AppType aType,int... showCount)
    {
        List<AppItem> apps = new ArrayList<>();
        // A count of -1 means no limit. For example, showCount 2 with five matching apps returns
        // the first two in list order; showCount 0 returns an empty list.
        int count = -1;
        if(showCount == null || showCount.length == 0)
        {
        }
        else
        {
            count = showCount[0];
        }

        for(int i = 0; i < list.size(); i ++)
        {
            if(aType.GROUPID.equals(list.get(i).APPGROUPID) ||
                    aType.GROUPNAME.equals(list.get(i).APPGROUPNAME))
            {
                // The limit is checked before adding, so the list never grows past count.
                if(count > -1 && apps.size() >= count)
                {
                    break;
                }
                apps.add(list.get(i));
            }
        }

        return apps;
    }

    public static List<AppType> getFenleis(List<AppItem> list)
    {
        List<AppType> apps = new ArrayList<>();

        // Output follows the order of flAllList and holds only categories that have at least one
        // app. Each entry takes its id and name from the first matching app. A null list gives an
        // empty result.
        for(int i = 0; i < flAllList.size(); i ++)
        {
            for(int j=0; list != null && j < list.size(); j++)
            {
                if(flAllList.get(i).GROUPNAME.equals(list.get(j).APPGROUPNAME) ||
                        flAllList.get(i).GROUPID.equals(list.get(j).APPGROUPID))
                {
                    AppType type = new AppType();

                    for(int k = 0; k < apps.size(); k ++)
                    {
                        if(list.get(j).APPGROUPNAME.equals(apps.get(k).GROUPNAME) ||
                                list.get(j).APPGROUPID.equals(apps.get(k).GROUPID))
                        {
                            // A null type marks a category already in the result by name or id, so
                            // no duplicate is added.
                            type = null;
                            break;
                        }
                    }
                    if(type != null)
                    {
                        type.GROUPNAME = list.get(j).APPGROUPNAME;
                        type.GROUPID = list.get(j).APPGROUPID;
                        apps.add(type);
                    }
                    // Only the first matching app per category is examined before moving to the
                    // next category.
                    break;
                }
            }
        }

        return apps;
    }

    //重新对 要显示的app 进行排序
    public static List<AppItem> orderMyApp(List<AppItem> items)
    {
        //冒泡法
        for(int i = 0; i < items.size(); i++)
        {
            // Bubble sort in place, ascending. It swaps only when strictly greater, so equal
            // ORDERPOS values keep their order. For example, 3,1,2 becomes 1,2,3, and the same
            // list object is returned.
            for(int j = 0; j < items.size() - i - 1; j ++)
            {
                AppItem temp1 = items.get(j);
                 AppItem temp2 = items.get(j+1);
                if(temp1.ORDERPOS > temp2.ORDERPOS)
                {
                    items.set(j,temp2);
                    items.set(j+1,temp1);
                }
            }
        }

        return items;
    }

    public static void delApp(Context con,final AppItem item)
    {
        final Applica mApp = (Applica)Applica.getInstance();
        if(mApp.getCurrentUser() == null)
        {
            BaseActivity.Toast("请登录后再试");
            return;
        }
        final PublicDialog pd = new PublicDialog(con);
        pd.show("删除应用中");
        API.removeApp api = new API.removeApp(mApp.getCurrentUserId(),item.APPID);
        api.sendRequestPost(new AbsCallback<String>()
        {
            @Override
            public void onFinished()
            {
                pd.cancel();
                if(getIsSuccess())
                {
                    AddAppJson aj = getJsonBean(AddAppJson.class);
                    if(ModelUtils.isNotNull(aj) && aj.result)
                    {
                        delAppOrderDB(item);
                        //App 删除完成 mBus通讯
                        AppUpdate upd =  new AppUpdate(item,1);
                        // delApp posts AppUpdate with 1, while addApp posts it with 0.
                        mApp.mBus.post(upd);
                    }
                    else if(aj != null)
                    {
                        BaseActivity.Toast(aj.msg);
                    }
                }
                else
                {
                    BaseActivity.Toast("删除应用,未完成");
                }
            }
        });
    }

    public static void addAppOrderDB(AppItem newApp)
    {
    }

    public static void delAppOrderDB(AppItem newApp)
    {
    }

    public static void moveFinish(IBaseActivity iba,List<AppItem> items)
    {
        List<MyAppItemOrder> list = new ArrayList<MyAppItemOrder>();
        String userid = ((Applica)Applica.getInstance()).getCurrentUserId();
        //重新组装数据
        for(int i = 0; i < items.size(); i++)
        {
            MyAppItemOrder aio = new MyAppItemOrder();
            AppItem item = items.get(i);
            aio.appid = item.APPID;
            aio.userid = userid;
            // The item's stored ORDERPOS is sent, not its index i, so callers must set ORDERPOS
            // before calling moveFinish.
            aio.orderPos = item.ORDERPOS;

            list.add(aio);
        }
        //同步服务器
        if(!"".equals(((Applica)BaseApplication.getInstance()).getCurrentUserId()))
        {
            synService(iba,list);
        }
    }
   //同步服务器
    private static void synService(final IBaseActivity iba, final List<MyAppItemOrder> lios)
    {
        // The list is serialized with Gson for the updateDesktop request.
        final  PublicDialog pd = new PublicDialog(iba.getActivityView().getContext());
        pd.show("同步中...");
        String json = GsonUtils.getGson().toJson(lios);
        LogUtil.e(TAG, "同步APP： " + json);
        API.updateDesktop api = new API.updateDesktop(json);
        api.sendRequestPost(new AbsCallback<String>()
        {
            @Override
            public void onFinished()
            {
                try
                {
                    if(getIsSuccess())
                    {
                        String st = getResult();
                        JSONObject jso = new JSONObject(st);
                        if(jso.getBoolean("result"))
                        {
                            if(jso.getInt("code") == 200)
                            {
                                //刷新界面
                                Applica mApplica = ((Applica)BaseApplication.getInstance());
                                // Posted only when the reply has result true and code 200; other
                                // replies and parse errors post nothing.
                                mApplica.mBus.post(lios);
                            }
                        }
                    }
                }
                catch(Exception ex)
                {
                }
                // Placed after the try block so the dialog closes on both success and error.
                pd.cancel();
            }
        });
    }

    public static boolean checkDB(List<MyAppItemOrder> orders,String appid)
    {
        // Linear search comparing each order's appid with equals; returns false for an empty list.
        for(int i = 0; i < orders.size(); i++)
        {
            if(orders.get(i).appid.equals(appid))
                return true;
        }

        return false;
    }


}

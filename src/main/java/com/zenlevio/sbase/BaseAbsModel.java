/*
 * Wraps the xUtils HTTP client, the application's shared DbManager and Gson behind final methods.
 * Every database call fetches the manager from BaseApplication at call time and turns a
 * DbException into a failure value instead of throwing: an empty list, false or -1. Subclasses
 * inherit these operations and cannot override them. One static helper copies arrays into lists.
 */
package com.zenlevio.sbase;

import com.allavex.BaseApplication;
import com.google.gson.Gson;
import com.listener.AbsCallback;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Model基类：
 * Presenter中持有其实例，
 * 作用：
 * 1.免抽象类实现，Modle层只做数据操作，并非逻辑运算；
 * 2.封装了网络请求、数据库增删改查和json解析等常用方法。
 */
public abstract class BaseAbsModel implements IBaseModle {

    @Override
    public final Callback.Cancelable loadNetData(RequestParams params, AbsCallback<?> callBack) {
        // Always sends a POST; the returned Cancelable lets the caller abort the request, and
        // results arrive only through callBack.
        return x.http().post(params, callBack);
    }

    @Override
    public final <T> List<T> loadDBData(Class<T> mClass) {
        // An empty WhereBuilder adds no condition, so this returns every row of the table mapped
        // to mClass.
        return loadDBData(mClass, WhereBuilder.b());
    }

    @Override
    public final <T> List<T> loadDBData(Class<T> mClass, WhereBuilder whereBuilder) {
        DbManager dbManage = BaseApplication.getInstance().getDbManager();
        List<T> data;
        try {
            // A query error is not reported to the caller; it yields an empty list, so "no rows"
            // and "query failed" look the same from outside.
            data = dbManage.selector(mClass).where(whereBuilder).findAll();
        } catch (DbException e) {
            data = new ArrayList<>();
        }
        return data;
    }

    @Override
    public final <T> boolean saveOrUpdate(T mClass) {
        DbManager dbManage = BaseApplication.getInstance().getDbManager();
        // Starts as true and flips only in the catch, so the result is false exactly when xUtils
        // threw a DbException.
        boolean success = true;
        try {
            dbManage.saveOrUpdate(mClass);
        } catch (DbException e) {
            success = false;
        }
        return success;
    }

    /**
     * The varargs names the columns to write; the entity's values for those columns are what get
     * stored.
     */
    @Override
    public final <T> boolean update(T mClass, String... update) {
        DbManager dbManage = BaseApplication.getInstance().getDbManager();
        boolean success = true;
        try {
            dbManage.update(mClass, update);
        } catch (DbException e) {
            success = false;
        }
        return success;
    }

    /**
     * Writes the given column/value pairs to every row that whereBuilder matches, without loading
     * the entities first.
     */
    @Override
    public final <T> boolean update(Class<T> mClass, WhereBuilder whereBuilder, KeyValue... values) {
        DbManager dbManage = BaseApplication.getInstance().getDbManager();
        boolean success = true;
        try {
            dbManage.update(mClass, whereBuilder, values);
        } catch (DbException e) {
            success = false;
        }
        return success;
    }

    @Override
    public final <T> boolean delete(T mClass) {
        DbManager dbManage = BaseApplication.getInstance().getDbManager();
        boolean success = true;
        try {
            dbManage.delete(mClass);
        } catch (DbException e) {
            success = false;
        }
        return success;
    }

    @Override
    public final <T> boolean delete(Class<T> mClass) {
        DbManager dbManage = BaseApplication.getInstance().getDbManager();
        boolean success = true;
        try {
            dbManage.delete(mClass);
        } catch (DbException e) {
            success = false;
        }
        return success;
    }

    @Override
    public final <T> int delete(Class<T> mClass, WhereBuilder whereBuilder) {
        DbManager dbManage = BaseApplication.getInstance().getDbManager();
        // -1 marks failure and can never be a real count, so callers can tell an error from zero
        // matched rows.
        int count = -1;
        try {
            count = dbManage.delete(mClass, whereBuilder);
        } catch (DbException e) {
            count = -1;
        }
        return count;
    }

    @Override
    public final <T> T json2bean(String json, Class<T> mClas) {
        // Any parse error, not only JSON syntax errors, ends in null, so a null result does not
        // say why parsing failed.
        T mBean = null;
        try {
            mBean = new Gson().fromJson(json, mClas);
        } catch (Exception e) {
            mBean = null;
        }
        return mBean;
    }

    /**
     * A null array gives an empty list rather than null. For example, {a, b} gives [a, b] in the
     * same order.
     */
    public static final <T> List<T> array2List(T[] tArray) {
        List<T> mList = new ArrayList<>();
        for (int i = 0; tArray != null && i < tArray.length; i++) {
            mList.add(tArray[i]);
        }
        return mList;
    }

}

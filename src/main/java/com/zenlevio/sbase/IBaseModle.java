package com.zenlevio.sbase;

import com.listener.AbsCallback;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.http.RequestParams;

/**
 * Model接口：
 * Presenter中持有其实例，
 * 作用：
 * 1.Modle层只做数据操作，并非逻辑运算；
 * 2.便于封装使用，Modle只做底层数据操作
 */
public interface IBaseModle {

    /**
     * 网络请求数据
     */
    Callback.Cancelable loadNetData(RequestParams params, AbsCallback<?> callBack);

    /**
     * 在Model层获取数据
     *
     * @param mClass 获取数据 数据库表
     */
    <T> List<T> loadDBData(Class<T> mClass);

    /**
     * 在Model层获取数据
     *
     * @param mClass 获取数据 数据库表
     */
    <T> List<T> loadDBData(Class<T> mClass, WhereBuilder whereBuilder);

    /**
     * 保存和修改表数据
     *
     * @param mClass 对应数据库表
     */
    <T> boolean saveOrUpdate(T mClass);

    /**
     * 更新表数据
     *
     * @param mClass 数据库表
     * @param update 更新的列
     */
    <T> boolean update(T mClass, String... update);


    /**
     * 更新表数据
     *
     * @param mClass 数据库表字节码
     * @param update 更新的具体条件
     * @param values 更新的列和值
     */
    <T> boolean update(Class<T> mClass, WhereBuilder update, KeyValue... values);

    /**
     * 删除表数据
     *
     * @param mClass 数据库表
     */
    <T> boolean delete(T mClass);

    /**
     * 删除表数据
     *
     * @param mClass 数据库表的字节码
     */
    <T> boolean delete(Class<T> mClass);

    /**
     * 删除表数据
     *
     * @param mClass      数据库表
     * @param conditions  删除的条件
     * @return -1：不成功，否则为删除的行数
     */
    <T> int delete(Class<T> mClass, WhereBuilder conditions);

    /**
     * 解析json
     */
    <T> T json2bean(String json, Class<T> tClas);
}

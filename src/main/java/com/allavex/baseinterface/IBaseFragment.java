package com.allavex.baseinterface;

import android.content.Intent;
import android.view.View;

/**
 * 所有Fragment共有操作声明
 */
public interface IBaseFragment extends IRequestPermission {

    /**
     * 设置状态栏文字颜色
     *
     * @param color 颜色
     */
    public void setStatusColor(View _view, int color);

    /**
     * 获取控件
     */
    public void init();

    /**
     * 设置状态栏位置
     */
    public void setStatusBar(View _view);

    /**
     * Activity跳转方法
     *
     * @param _intent  传入跳转信息
     * @param _closeId 不使用(宿主页面不关闭)
     */
    public void toActivity(Intent _intent, int _closeId);

    /* 页面跳转方法 */
    public void toActivity(Class<?> _activity, int _closeId);

    /**
     * 带返回值的Activity跳转页面
     *
     * @param _activity    传入跳转的Activity
     * @param _requestCode 请求码
     */
    public void toActivityResult(Class<?> _activity, int _requestCode);

    /**
     * 带返回值的Activity跳转页面
     *
     * @param _requestCode 请求
     * @param data         填充数据
     */
    public void toActivityResult(Intent data, int _requestCode);
}

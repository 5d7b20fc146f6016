package com.allavex.baseinterface;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.ui.dialog.SuperDialog;

/**
 * 所有Activity公共部分的接口
 */
public interface IBaseActivity extends IRequestPermission {

    /* ========================================= 内置接口 ========================================= */

    /**
     * 关闭按钮接口回调
     */
    public interface CloseCallBack {

        /**
         * Called from openPopwindow's close handling with the close flag reported to the caller.
         */
        public void callBack(boolean isClose);
    }

    /* ========================================= 根据约束重写的方法 ========================================= */

    /**
     * 设置状态栏文字颜色
     *
     * @param color 颜色(如 #ffffff)
     */
    public void setStatusColor(String color);

    /**
     * 横竖屏切换
     */
    public void setScreen();

    /**
     * 横竖屏切换
     */
    public void setScreen(View _view);

    /**
     * 去除标题栏
     */
    public void notTitle();

    /**
     * 关闭输入法
     */
    public void closeInputs();

    /**
     * 打开输入法
     */
    public void openInputs();

    /**
     * 打开Popupwindow
     *
     * @param _view    布局
     * @param _parent  父布局
     * @param _width  宽
     * @param _height 长
     * @param callBack 返回函数
     */
    public void openPopwindow(View _view, View _parent, int _width, int _height, CloseCallBack callBack);

    /**
     * 关闭Popupwindow
     *
     * @param isSuccess 关闭参数
     */
    public void closePopwindow(boolean isSuccess);

    /**
     * 关闭系统之间跳转
     *
     * @param _isAnim true 跳转回淡出
     */
    public void finish(boolean _isAnim);

    /**
     * 获取当前Acticity根布局
     *
     * @return View
     */
    public View getActivityView();

    /**
     * 禁止选择框取消
     *
     * @param dialog 传入选择框的弹窗
     */
    public void NotCloseDialog(Dialog dialog);

    /**
     * 获取Activity选择框
     *
     * @return SuperDialog.Builder
     */
    public SuperDialog.Builder getSelectDialog();

    /**
     * 获取Activity选择框
     *
     * @param _title     标题
     * @param _msg       提示内容
     * @param _listener1 确定按钮方法
     * @return SuperDialog.Builder
     */
    public SuperDialog.Builder getSelectDialog(String _title, String _msg, SuperDialog.OnClickPositiveListener _listener1);

    /* 两个按钮的弹窗 */
    public SuperDialog.Builder getSelectDialog(String _title, String _msg);

    /* 底部选项弹窗 */
    public SuperDialog.Builder getSelectDialog(String[] data, SuperDialog.OnItemClickListener _listener);

    /**
     * Activity跳转方法
     *
     * @param _intent  传入跳转信息
     * @param _closeId 非0时关闭当前页面
     */
    public void toActivity(Intent _intent, int _closeId);

    /**
     * Activity跳转方法
     *
     * @param _activity 跳转的Activity
     * @param _closeId  非0时关闭当前页面
     */
    public void toActivity(Class<?> _activity, int _closeId);

    /**
     * 带返回值的跳转页面
     *
     * @param _activity    传入跳转的Activity
     * @param _requestCode 请求
     * @param _closeId     非0时关闭当前页面
     */
    public void toActivityResult(Class<?> _activity, int _requestCode, int _closeId);

    /**
     * 带返回值的Activity跳转页面
     *
     * @param _requestCode 请求
     * @param _closeId     非0时关闭当前页面
     * @param data         填充数据
     */
    public void toActivityResult(int _requestCode, int _closeId, Intent data);

    /* 提示信息 */
    public void toast(String _msg);
}

package com.allavex.baseinterface;

import com.permission.AcpListener;

import java.util.List;

/**
 * 封装权限请求方法
 */
public interface IRequestPermission {

    /**
     * 请求权限回调
     *
     * @param _permisslist 请求权限
     * @param _text        调用信息
     */
    public void requestPermiss(String[] _permisslist, String _text, AcpListener _listener);

    /**
     * 请求权限回调
     *
     * @param _permisslist 请求权限
     */
    public void requestPermiss(String[] _permisslist, AcpListener _listener);

    /**
     * 权限请求成功
     */
    public void requestPermissionSuccess();

    /**
     * 权限请求失败
     */
    public void requestPermissionError(List<String> permission);

    /**
     * 获取当前未开启的权限
     *
     * @return List<String>
     */
    public List<String> getIsPermission();

    /**
     * 获取当前未开启的权限
     *
     * @param permisslist 传入判断的权限
     * @return List<String>
     */
    public List<String> getIsPermission(String[] permisslist);

    /**
     * 动态权限请求
     *
     * @return 权限数组
     */
    public String[] getPermissions();
}

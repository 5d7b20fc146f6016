package com.zenlevio.activitys.main.fragments.navtab0;

/**
 * 首页应用格子(子列表)通知外层列表的动作
 */
public interface OnActionListener {

    /**
     * 切换删除模式
     */
    void toggleListMode();

    /**
     * 子列表删除了一个应用
     */
    void deleteAppCallback(int parentPosition, int childPosition);

    /**
     * 更新应用的未读角标
     */
    void updateAppBadgeData(int parentPosition, String appId, int messageCount);
}

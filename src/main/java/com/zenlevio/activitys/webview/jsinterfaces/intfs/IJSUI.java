package com.zenlevio.activitys.webview.jsinterfaces.intfs;

/**
 * UI actions that page script may trigger on the hosting screen.
 */
public interface IJSUI
{
    //控制页面标题相关得功能

    //关闭界面
    void closeActivity();

    //隐藏标题栏,标题栏按钮
    void hideTitle();

    //显示标题栏,标题栏按钮
    void showTitle();

    //显示标题栏按钮
    void showTitleMenu();

    //隐藏标题栏按钮
    void hideTitleMenu();


    //显示土司
    void showToast(String title);

    //打开图片浏览
    void openImageBrowse(String imgList,int currPostion);
}

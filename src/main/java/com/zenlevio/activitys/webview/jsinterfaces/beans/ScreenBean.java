/*
 * Holds screenWid, screenHei, statusBarHei, screenAllHei, Density and DensityDip as plain public
 * fields with no logic.
 */
package com.zenlevio.activitys.webview.jsinterfaces.beans;

/**
 * 屏幕信息
 */
public class ScreenBean
{
    public int screenWid = 0;
    public int screenHei = 0;
    public int statusBarHei = 0;
    public int screenAllHei = 0;
    public float Density;
    public float DensityDip;
}

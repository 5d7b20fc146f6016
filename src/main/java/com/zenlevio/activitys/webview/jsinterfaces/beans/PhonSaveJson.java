package com.zenlevio.activitys.webview.jsinterfaces.beans;

/**
 * Plain field holder for one contact; field names are upper case and kept as they stand, so a JSON
 * mapping by name can fill them.
 */
public class PhonSaveJson
{
    public String NAME;         //姓名
    public String COMPANY;      //公司名称
    public String TEL;          //电话号码
    public String COMPANYTEL;   //公司电话
    public String TERTIARYTLE;   //家庭电话
    public String EMAIL;        //电子邮箱
    public String JOB;          //职务
}

/*
 * xUtils table "loginLog", with one row per login holding location, address, ip, time and userID.
 * mID is the id column.
 */
package com.zenlevio.beans;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

//数据库保存登录log
@Table(name = "loginLog")
public class LoginLogBean
{
    @Column(isId = true,name = "id")
    public int mID;

    @Column(name = "lat")
    public String lat = "";

    @Column(name = "lon")
    public String lon = "";

    @Column(name = "gpsAddress")
    public String gpsAddress = "";

    @Column(name = "address")
    public String address;

    @Column(name = "ip")
    public String ip;

    /**
     * Set when the object is created, not when it is saved, as local time in the yyyy-MM-dd
     * HH:mm:ss pattern.
     */
    @Column(name = "date")
    public String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

    @Column(name = "userID")
    public String userID;
}

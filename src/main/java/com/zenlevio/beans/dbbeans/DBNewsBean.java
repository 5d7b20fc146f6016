/*
 * Stores a news JSON string in the news table with a group id and a creation timestamp.
 */
package com.zenlevio.beans.dbbeans;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "news")
public class DBNewsBean extends DBBaseBean {
    @Column(name = "json")
    public String json;
    @Column(name = "date")
    public String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    //    分组
    @Column(name = "GROUPID")
    public String GROUDID;
}

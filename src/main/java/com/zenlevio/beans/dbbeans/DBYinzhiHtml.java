/*
 * Keeps page data under its URL in the htmldb table; date holds construction time as epoch
 * milliseconds.
 */
package com.zenlevio.beans.dbbeans;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 数据库存储记录
 */
@Table(name = "htmldb")
public class DBYinzhiHtml extends DBBaseBean {
    @Column(name = "htmlUrl")
    public String htmlUrl;
    @Column(name = "htmlData")
    public String htmlData;
    @Column(name = "date")
    public String date = String.valueOf(System.currentTimeMillis());
}

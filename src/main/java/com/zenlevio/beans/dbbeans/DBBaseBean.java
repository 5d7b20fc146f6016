package com.zenlevio.beans.dbbeans;

import org.xutils.db.annotation.Column;

/**
 * 数据库赋基类
 */
public class DBBaseBean {
    @Column(name = "thisID", isId = true, autoGen = true)
    public int thisID;
}

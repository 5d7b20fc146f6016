/*
 * Records an app's position for one user in the apporder table; userid is empty unless the
 * constructor supplies one.
 */
package com.zenlevio.beans.dbbeans;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 保存 Myapp 的信息
 */
@Table(name = "apporder")
public class MyAppItemOrder extends DBBaseBean {
    @Column(name = "orderpos")
    public int orderPos;
    @Column(name = "appid")
    public String appid;
    @Column(name = "userid")
    public String userid = "";

    public MyAppItemOrder(String userid) {
        this.userid = userid;
    }

    /**
     * Leaves userid as the empty string and orderPos at 0.
     */
    public MyAppItemOrder() {
    }
}

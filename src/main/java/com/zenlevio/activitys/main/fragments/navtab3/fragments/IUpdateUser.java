/*
 * Callback that hands a user object to a component so it can refresh its user-dependent views.
 */
package com.zenlevio.activitys.main.fragments.navtab3.fragments;

import com.beans.UserBean;

public interface IUpdateUser {
    void updateUser(UserBean.UserInfo user);
}

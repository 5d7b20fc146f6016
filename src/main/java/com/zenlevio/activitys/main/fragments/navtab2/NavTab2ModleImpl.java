/*
 * Concrete second-tab model that adds nothing to BaseAbsModel.
 */
package com.zenlevio.activitys.main.fragments.navtab2;

public class NavTab2ModleImpl extends NavTab2Contract.NavTab2Modle {
    public NavTab2ModleImpl() {
        super();
    }
}

/*
 * Concrete second-tab presenter that keeps the inherited no-op constructor and onStart.
 */
package com.zenlevio.activitys.main.fragments.navtab2;

public class NavTab2PresenterImpl extends NavTab2Contract.NavTab2Presenter{
}

/*
 * Declares the second tab's MVP pieces: a view told the selected index through navSelect, an empty
 * model base, and a presenter base whose constructor and onStart do nothing.
 */
package com.zenlevio.activitys.main.fragments.navtab2;

import com.zenlevio.sbase.BaseAbsModel;
import com.zenlevio.sbase.BasePresenter;
import com.zenlevio.sbase.IBaseView;

public interface NavTab2Contract {

    interface NavTab2View extends IBaseView {
        void navSelect(int index);
    }

    abstract class NavTab2Modle extends BaseAbsModel {
    }

    abstract class NavTab2Presenter extends BasePresenter<NavTab2Modle, NavTab2View> {
        public NavTab2Presenter() {

        }

        @Override
        public void onStart() {

        }
    }
}

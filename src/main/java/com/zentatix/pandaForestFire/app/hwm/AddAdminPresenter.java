/*
 * Presenter for the admin picker that only attaches the given activity as its view.
 */
package com.zentatix.pandaForestFire.app.hwm;

import com.zentatix.pandaForestFire.presenter.RxPresenter;

public class AddAdminPresenter extends RxPresenter<AddAdminActivity> {
    public AddAdminPresenter(AddAdminActivity view) {
        setView(view);
    }
}

/*
 * Presenter for the personal info screen; its single action closes that activity by calling finish
 * on the view.
 */
package com.zentatix.pandaForestFire.presenter.activityPresenter;

import com.zentatix.pandaForestFire.presenter.RxPresenter;
import com.zentatix.pandaForestFire.view.activity.PersonInfoActivity;

public class PersonInfoPresenter extends RxPresenter<PersonInfoActivity> {
    public PersonInfoPresenter(PersonInfoActivity view) {
        super(view);
    }

    public void doExitActivity() {
        getView().finish();
    }
}

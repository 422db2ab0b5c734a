/*
 * Starts the screens used by the alarm search panel. One method opens the detailed search screen
 * and the other opens the attachment viewer. Both start their activity from the fragment, so
 * results come back to the fragment.
 */
package com.zentatix.pandaForestFire.presenter.fragmentPresenter;

import android.content.Intent;

import com.zentatix.pandaForestFire.model.entity.AlarmAttachment;
import com.zentatix.pandaForestFire.presenter.RxPresenter;
import com.zentatix.pandaForestFire.view.activity.DetailSearchHomeBottomActivity;
import com.zentatix.pandaForestFire.view.activity.ShowAttachmentActivity;
import com.zentatix.pandaForestFire.view.fragment.SearchAlarmHomeBottomFragment;

public class SearchAlarmHomeBottomPresenter extends RxPresenter<SearchAlarmHomeBottomFragment> {

    public SearchAlarmHomeBottomPresenter(SearchAlarmHomeBottomFragment mView){
        super(mView);
    }
    /**
     * The search activity starts with no extras, and request_code identifies its result in the
     * fragment.
     */
    public void doStartSearchActivityForResult(int request_code){
        Intent intent=new Intent(getView().getActivity(), DetailSearchHomeBottomActivity.class);
        getView().startActivityForResult(intent,request_code);
    }

    /**
     * The attachment is sent under the "alarmAttachment" key, with giveUp as the request code.
     */
    public void doStartOpenAttachment(AlarmAttachment dd, int giveUp) {
        Intent intent = new Intent(getView().getActivity(), ShowAttachmentActivity.class);
        intent.putExtra("alarmAttachment", dd);
        getView().startActivityForResult(intent, giveUp);
    }
}

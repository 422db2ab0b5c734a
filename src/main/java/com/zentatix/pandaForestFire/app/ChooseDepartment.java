/*
 * Wraps a department filter popup. showChooseDepartmentView opens it at the bottom of the
 * activity, and each pick is forwarded to the listener before the popup closes.
 */
package com.zentatix.pandaForestFire.app;

import android.app.Activity;
import android.view.WindowManager;

import com.zentatix.pandaForestFire.common.DataCallBack;
import com.zentatix.pandaForestFire.model.entity.Organization;
import com.zentatix.pandaForestFire.view.popupwindow.DepartmentFilterPopupWindow;

/**
 * 选择部门
 */
public class ChooseDepartment {

    private Activity mActivity;

    DepartmentFilterPopupWindow popupWindow;

    private OnChooseDepartmentListener mListener;

    public ChooseDepartment(Activity activity, boolean isOffline, OnChooseDepartmentListener listener) {
        this.mActivity = activity;
        this.mListener =  listener;
    }

    public void showChooseDepartmentView() {
        // The popup is built on first use and then reused. Its callback is set again on every
        // show, and it reads only this object's fields.
        if (popupWindow == null) {
            popupWindow = new DepartmentFilterPopupWindow(mActivity);
        }
        popupWindow.setCallBack(new DataCallBack<Organization>() {
            @Override
            public void callback(Organization data) {
                // A null listener is allowed; the popup still closes after a pick.
                if(mListener != null)
                    mListener.chooseDepartment(data);

                popupWindow.dismiss();
            }
        });
        popupWindow.showBottomPopupWindow();
        // Dims the activity window to half opacity after the popup is shown.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = 0.5f;
        mActivity.getWindow().setAttributes(lp);
    }

    public interface OnChooseDepartmentListener {
        void chooseDepartment(Organization organization);
    }

}

/*
 * Base class for the app's fragments: once the view exists it runs the subclass's initData hook,
 * it logs when it is destroyed, and it shows or hides the shared loading dialog through
 * ProgressTools. Observer registration and change notices are passed on to otherDataObservable,
 * and every notice is sent under the name "DATA_NAME_OTHER".
 */
package com.zentatix.pandaForestFire.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.utils.DLog;
import com.zentatix.pandaForestFire.common.utils.ProgressTools;
import com.zentatix.pandaForestFire.observer.IObserver;
import com.zentatix.pandaForestFire.view.activity.IView;

public abstract class BaseFragment extends Fragment implements IView {

    /**
     * 初始化其他数据
     */
    public abstract void initData();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // initData runs after onCreateView has returned the view, so subclass setup may use views
        // bound there.
        this.initData();
        super.onViewCreated(view, savedInstanceState);
    }

    public BaseFragment() {
    }

    @Override
    public void onDestroy() {
        DLog.i("DESTORY", getClass().getName());
        super.onDestroy();
    }

    @Override
    public void showProgress() {
        // The hosting activity is the dialog's context and getResources needs an attached
        // fragment, so call this only while attached.
        ProgressTools.showProgressDialog(this.getActivity(), this.getResources().getString(R.string.loading_wait));
    }

    @Override
    public void hideProgress() {
        ProgressTools.closeProgressDialog();

    }

    @Override
    public void registObserver(IObserver observer) {
        otherDataObservable.registerObserver(observer);
    }

    @Override
    public void unRegistObserver(IObserver observer) {
        otherDataObservable.unRegisterObserver(observer);
    }

    @Override
    public void notifyDatasetChanged(String tag, Object data) {
        // Every notice goes out under the fixed name "DATA_NAME_OTHER", with the caller's tag and
        // payload.
        otherDataObservable.notifyChanged("DATA_NAME_OTHER", tag, data);
    }
}

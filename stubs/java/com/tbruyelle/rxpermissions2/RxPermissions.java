// Stand-in for RxPermissions 0.x for RxJava 2 (com.tbruyelle.rxpermissions2), written from the
// app's calls. request(...) emits one Boolean: true when every permission is granted. Permissions
// Android already reports granted (ContextCompat.checkSelfPermission) give true at once; otherwise
// Android is asked through a headless fragment added to the activity, and its answer is emitted.
// Under Robolectric a test grants beforehand with ShadowApplication.grantPermissions, or answers
// the platform's request: shadowOf(activity).getNextStartedActivityForResult() is the
// REQUEST_PERMISSIONS intent; receiveResult(intent, RESULT_OK, data) with the extras
// "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES" (String[]) and
// "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS" (int[]) emits the answer.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {

    static final String TAG = "RxPermissions";

    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            boolean allGranted = true;
            for (String permission : permissions) {
                if (!isGranted(permission)) {
                    allGranted = false;
                    break;
                }
            }
            if (allGranted || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return Observable.just(allGranted);
            }
            PublishSubject<Boolean> subject = PublishSubject.create();
            RxPermissionsFragment fragment = getFragment();
            fragment.request(permissions, subject);
            return subject.take(1);
        });
    }

    private RxPermissionsFragment getFragment() {
        FragmentManager fm = mActivity.getFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        return fragment;
    }
}

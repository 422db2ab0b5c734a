// Stand-in for AnyPermission (per.goweii.anypermission), written from the app's calls:
// the entry point; with(activity) then the kind of permission to request.
package per.goweii.anypermission;

import android.app.Activity;

public class AnyPermission {

    private final Activity mActivity;

    private AnyPermission(Activity activity) {
        mActivity = activity;
    }

    public static AnyPermission with(Activity activity) {
        return new AnyPermission(activity);
    }

    /** Requests that the app may show notifications. */
    public NotificationShowRequester notificationShow() {
        return new NotificationShowRequester(mActivity);
    }
}

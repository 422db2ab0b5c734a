// Stand-in for the JPush SDK (cn.jpush.android), written from the app's calls:
// the service class the push SDK runs in the app's process; with no push server it does nothing
// and allows no binding.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    public JCommonService() {
        super();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

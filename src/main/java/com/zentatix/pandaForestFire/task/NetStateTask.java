/*
 * Reports the current network type and signal strength as text through a callback. Each loop
 * checks Wi-Fi first: when connected, it converts the RSSI to a strength label. When only mobile
 * data is on, it relies on a PhoneStateListener registered once, which reports on every signal
 * change. When neither is available, it reports which radios are off. isOpen records whether that
 * listener is registered; open() registers or unregisters it only when the state changes, and both
 * steps run on the UI thread.
 */
package com.zentatix.pandaForestFire.task;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.zentatix.pandaForestFire.app.Application;
import com.zentatix.pandaForestFire.common.DataCallBack;
import com.zentatix.pandaForestFire.common.utils.DLog;

public class NetStateTask extends BaseTask {

    public static NetStateTask singleton;
    DataCallBack<String> callBack;
    /**
     * Set to true only after the listener is registered on the UI thread, and back to false when
     * close unregisters it.
     */
    boolean isOpen = false;
    /**
     * Written by each loop and read by the listener, which stays silent while Wi-Fi is in use.
     */
    boolean isWifi = true;
    PhoneStateListener phoneStateListener;

    public static NetStateTask getInstance() {
        if (singleton == null) {
            synchronized (NetStateTask.class) {
                if (singleton == null) {
                    singleton = new NetStateTask();
                }
            }
        }
        return singleton;
    }

    @Override
    long getLoopTime() {
        // Overrides the loop time with 5; getDelay returns 1.
        return 5;
    }

    @Override
    long getDelay() {
        return 1;
    }

    @Override
    public void loopHttp() {
        // Wi-Fi counts only when it is both enabled and connected; enabled but unconnected falls
        // through to the mobile-data check.
        if (NetworkUtils.getWifiEnabled() && NetworkUtils.isWifiConnected()) {
            isWifi = true;
        } else {
            isWifi = false;
        }
        if (isWifi) {
            // Moving onto Wi-Fi unregisters the mobile listener if it is registered.
            open(false);
            WifiManager wifiService = (WifiManager) Application.getmAPP().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiinfo = wifiService.getConnectionInfo();
            int rssi = wifiinfo.getRssi();
            String s = "极弱";
            // Comparisons are strict, e.g. -60 dBm gives the second label, while exactly -50, -70
            // or -80, and values outside -100 to 0, keep the default label.
            if (rssi > -50 && rssi < 0) {
                s = "最强";
            } else if (rssi > -70 && rssi < -50) {
                s = "较强";
            } else if (rssi > -80 && rssi < -70) {
                s = "较弱";
            } else if (rssi > -100 && rssi < -80) {
                s = "微弱";
            }
            if (callBack != null) {
                // Copied into a final local so the Runnable can capture it.
                String finalS = s;
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callBack.callback("网络状态：wifi   " + finalS);
                    }
                });

            }
        } else if (NetworkUtils.getMobileDataEnabled()) {
            // Registers the listener only if none is active; the mobile report itself comes from
            // the listener, not from this loop.
            open(true);
        } else {
            open(false);
            // Distinguishes Wi-Fi switched on but not connected from both Wi-Fi and mobile data
            // switched off.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (NetworkUtils.getWifiEnabled()) {
                        callBack.callback("网络状态：wifi开启未连接、移动数据未开启");
                    } else {
                        callBack.callback("网络状态：wifi及移动数据未开启");
                    }
                }
            });

        }

    }

    /**
     * Acts only on a change of state: true with no listener registers one, false with a listener
     * removes it, and repeated calls with the same value do nothing.
     */
    private void open(boolean open) {
        if (open) {
            if (!isOpen) {
                getMobileNetworkSignal(Application.getmAPP().getApplicationContext());
            }
        } else {
            if (isOpen) {
                close(Application.getmAPP().getApplicationContext());
            }
        }
    }

    /**
     * With no ready SIM it returns early and leaves isOpen as it was; otherwise the listener is
     * removed on the UI thread, where isOpen is cleared.
     */
    private void close(Context context) {
        if (!hasSimCard(context)) {
            DLog.e("NetworkSignal", "No SIM card");
            return;
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (null != telephonyManager) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (phoneStateListener != null) {
                        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
                        phoneStateListener = null;
                    }
                    isOpen = false;
                }
            });
        }
    }

    /**
     * Builds the listener on the UI thread; a PhoneStateListener created without arguments
     * delivers callbacks on the Looper of the thread that created it.
     */
    private void getMobileNetworkSignal(Context context) {
        if (!hasSimCard(context)) {
            DLog.e("NetworkSignal", "No SIM card");
            return;
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (null != telephonyManager) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    phoneStateListener = new PhoneStateListener() {
                        @Override
                        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
                            super.onSignalStrengthsChanged(signalStrength);
                            // Converts GSM ASU to dBm as 2 × ASU − 113, e.g. ASU 20 gives −73 dBm,
                            // which getSignalStrengthLevel labels with its second band.
                            int signalStrengthValue = signalStrength.getGsmSignalStrength() * 2 - 113;
                            if (signalStrengthValue > 0) {
                                Log.e("NetworkSignal", "Current mobile network signal: " + signalStrengthValue + " dBm");
                            }
                            String level = getSignalStrengthLevel(signalStrengthValue);
                            // Reports only while the last loop saw no Wi-Fi and mobile data is
                            // still enabled.
                            if (!isWifi && NetworkUtils.getMobileDataEnabled()) {
                                callBack.callback("网络状态：移动数据   " + level);
                            }


                        }
                    };
                    telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
                    isOpen = true;
                }
            });
        }
    }

    /**
     * Bounds are inclusive and the number is appended, e.g. -80 gives the second label followed by
     * -80, and -85 the third label followed by -85.
     */
    public String getSignalStrengthLevel(int signalStrength) {
        if (signalStrength >= -70) {
            return "最强" + signalStrength;
        } else if (signalStrength >= -80) {
            return "较强" + signalStrength;
        } else if (signalStrength >= -100) {
            return "较弱" + signalStrength;
        } else {
            return "微弱" + signalStrength;
        }
    }

    private boolean hasSimCard(Context context) {
        TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Only SIM_STATE_READY counts, so an absent or locked SIM both return false.
        return mTelephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    public void startResume() {
        // Calls stop before start so each resume begins from a stopped loop.
        stop();
        start();
    }

    @Override
    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    public void startGetLocation() {

    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
    public void onStop() {
        // Only removes the signal listener; it does not stop the BaseTask loop.
        close(Application.getmAPP().getApplicationContext());
    }

    /**
     * Returns this so a call can be chained onto getInstance.
     */
    public NetStateTask setCallBack(DataCallBack<String> callBack) {
        this.callBack = callBack;
        return this;
    }
}

/*
 * Static holder shared by the hwm screens: the picker activities write their results into
 * selectUsers and selectAdmins, and clearArray resets both to null when a picker opens.
 * HwyCallSomeOne places a phone call to a ranger after asking for the call permission.
 */
package com.zentatix.pandaForestFire.app.hwm;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.telecom.VideoProfile;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.zentatix.pandaForestFire.model.entity.AdminUser;
import com.zentatix.pandaForestFire.model.entity.AroundaHlyEntity;
import com.zentatix.pandaForestFire.model.entity.HLYUser;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

public class HWMHelp {

    public static List<HLYUser> selectUsers = new ArrayList<>();
    public static List<AdminUser> selectAdmins = new ArrayList<>();
    public static List<AroundaHlyEntity> mCurrentHotPOintAroundaHlyEntitylist = new ArrayList<>();
    public static void clearArray(){
        // Sets the lists to null rather than emptying them, so readers must handle null until a
        // picker finishes; mCurrentHotPOintAroundaHlyEntitylist is left as is.
        if (selectUsers != null){
            selectUsers = null;
        }
        if (selectAdmins != null){
            selectAdmins = null;
        }
    }


    public static void initHwy() {
    }

    public static void HwycreateConf(List<AroundaHlyEntity> mCurrentHotPOintAroundaHlyEntitylist, Activity activity  , View mTvNoData){}

    public static void HwyJoinMeeting(String mInputCorfText,String mInputPWDText, Activity activity ){}
    public static void logOutHwy() {

    }

    public static void HwyCallSomeOne(HLYUser lxrinfo, Activity activity) {
        // The call starts only if CALL_PHONE is granted; otherwise a short toast asks the user to
        // allow it. The intent dials the number from getPhone_num and carries a bidirectional
        // video state extra.
        new RxPermissions(activity).request(Manifest.permission.CALL_PHONE).subscribe(granted -> {
            if (granted) {
                Intent intent = new Intent(Intent.ACTION_CALL,
                        Uri.parse("tel:" + lxrinfo.getPhone_num()));
                intent.putExtra("android.telecom.extra.START_CALL_WITH_VIDEO_STATE",
                        VideoProfile.STATE_BIDIRECTIONAL);
                activity.startActivity(intent);
            }else {
                ToastUtils.showShort("请打开电话权限");
            }

        });
    }
}

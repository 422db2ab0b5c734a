/*
 * Turns an alarm type code "0" to "6" into a localized label from string resources. Any other code
 * returns the literal "其他".
 */
package com.zentatix.pandaForestFire.common.utils;

import android.content.Context;

import com.zentatix.pandaForestFire.R;

public class ConvertUtil {
    public static String getStrByAlarmType(Context context, String type){
        String s = "其他";
        // A switch on a String throws NullPointerException when type is null.
        switch (type) {
            case "0":
                s = context.getResources().getString(R.string.a_key_alarm);
                break;
            case "1":
                s = context.getResources().getString(R.string.deforestation);
                break;
            case "2":
                s = context.getResources().getString(R.string.fire_statue);
                break;
            case "3":
                s = context.getResources().getString(R.string.destroy_forestry);
                break;
            case "4":
                s = context.getResources().getString(R.string.animal_and_plant);
                break;
            case "5":
                s = context.getResources().getString(R.string.worm_harmful);
                break;
            case "6":
                s = context.getResources().getString(R.string.other);
                break;
        }
        return s;
    }
}

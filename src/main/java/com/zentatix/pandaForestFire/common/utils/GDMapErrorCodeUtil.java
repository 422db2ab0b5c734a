/*
 * Maps location error codes and location-type codes to Chinese explanatory messages. Both tables
 * are filled once in the static initializer and then only read. The two lookups never return null:
 * a code with no entry gives an empty string.
 */
package com.zentatix.pandaForestFire.common.utils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class GDMapErrorCodeUtil {

    /**
     * Holds error codes 0 to 20 except 17. It is wrapped read-only, so this static table cannot
     * change after class initialisation.
     */
    private static final Map<Integer, String> ERROR_CODE_MAP;

    /**
     * Holds type codes 0, 1, 2, 4, 5, 6, 8, 9, 11 and 12; the codes 3, 7 and 10 have no entry.
     */
    private static final Map<Integer, String> LOCATION_TYPE_MAP;

    static {
        // The mutable map is used only during initialisation and is reached afterwards only
        // through the read-only wrapper.
        Map<Integer, String> errorCode = new HashMap<>();
        errorCode.put(0, "定位成功。可以在定位回调里判断定位返回成功后再进行业务逻辑运算。");
        errorCode.put(1, "一些重要参数为空，如context；请对定位传递的参数进行非空判断。");
        errorCode.put(2, "定位失败，由于仅扫描到单个wifi，且没有基站信息。请重新尝试。");
        errorCode.put(3, "获取到的请求参数为空，可能获取过程中出现异常。请对所连接网络进行全面检查，请求可能被篡改。");
        errorCode.put(4, "请求服务器过程中的异常，多为网络情况差，链路不通导致。请检查设备网络是否通畅，检查通过接口设置的网络访问超时时间，建议采用默认的30秒。");
        errorCode.put(5, "请求被恶意劫持，定位结果解析失败。您可以稍后再试，或检查网络链路是否存在异常。");
        errorCode.put(6, "定位服务返回定位失败。请获取errorDetail（通过getLocationDetail()方法获取）信息并参考定位常见问题进行解决。");
        errorCode.put(7, "KEY鉴权失败。请仔细检查key绑定的sha1值与apk签名sha1值是否对应，或通过高频问题查找相关解决办法。");
        errorCode.put(8, "Android exception常规错误。请将errordetail（通过getLocationDetail()方法获取）信息通过工单系统反馈给我们。");
        errorCode.put(9, "定位初始化时出现异常。请重新启动定位。");
        errorCode.put(10, "定位客户端启动失败。请检查AndroidManifest.xml文件是否配置了APSService定位服务");
        errorCode.put(11, "定位时的基站信息错误。请检查是否安装SIM卡，设备很有可能连入了伪基站网络。");
        errorCode.put(12, "缺少定位权限。请在设备的设置中开启app的定位权限。");
        errorCode.put(13, "定位失败，由于未获得WIFI列表和基站信息，且GPS当前不可用。建议开启设备的WIFI模块，并将设备中插入一张可以正常工作的SIM卡，或者检查GPS是否开启；如果以上都内容都确认无误，请您检查App是否被授予定位权限。");
        errorCode.put(14, "GPS 定位失败，由于设备当前 GPS 状态差。建议持设备到相对开阔的露天场所再次尝试。");
        errorCode.put(15, "定位结果被模拟导致定位失败。如果您希望位置被模拟，请通过setMockEnable(true);方法开启允许位置模拟");
        errorCode.put(16, "当前POI检索条件、行政区划检索条件下，无可用地理围栏。建议调整检索条件后重新尝试，例如调整POI关键字，调整POI类型，调整周边搜区域，调整行政区关键字等。");
        errorCode.put(18, "定位失败，由于手机WIFI功能被关闭同时设置为飞行模式。建议手机关闭飞行模式，并打开WIFI开关");
        errorCode.put(19, "定位失败，由于手机没插sim卡且WIFI功能被关闭。建议手机插上sim卡，打开WIFI开关");
        errorCode.put(20, "模糊定位异常，用户设置应用位置权限为“大致位置”时定位异常。可以通过 getErrorInfo(); 获取详细错误信息");
        ERROR_CODE_MAP = Collections.unmodifiableMap(errorCode);

        Map<Integer, String> locationType = new HashMap<>();
        locationType.put(0, "定位失败。请通过AMapLocation.getErrorCode()方法获取错误码，并参考错误码对照表进行问题排查。");
        locationType.put(1, "GPS定位结果。通过设备GPS定位模块返回的定位结果，精度较高，在10米－100米左右。");
        locationType.put(2, "前次定位结果。网络定位请求低于1秒、或两次定位之间设备位置变化非常小时返回，设备位移通过传感器感知。");
        locationType.put(4, "缓存定位结果。返回一段时间前设备在同样的位置缓存下来的网络定位结果。");
        locationType.put(5, "Wifi定位结果。属于网络定位，定位精度相对基站定位会更好，定位精度较高，在5米－200米之间。");
        locationType.put(6, "基站定位结果。纯粹依赖移动、联通、电信等移动网络定位，定位精度在500米-5000米之间。");
        locationType.put(8, "离线定位结果。");
        locationType.put(9, "最后位置缓存。");
        locationType.put(11, "模糊定位结果。模糊定位权限，当用户设置应用定位权限为“大致位置”时，返回用户大致位置。");
        locationType.put(12, "系统网络定位。一般在高德网路定位（即wifi定位）失败的情况下，使用系统网络定位类型。6.4.5以上版本支持。");
        LOCATION_TYPE_MAP = Collections.unmodifiableMap(locationType);
    }

    /**
     * The int is boxed to an Integer key for the lookup. An unmapped code such as 17 or -1 makes
     * get return null, which is turned into "" so callers can append the result without a null
     * check.
     */
    public static String getErrorString(int errorCode) {
        String errorString = ERROR_CODE_MAP.get(errorCode);
        if (errorString == null) {
            errorString = "";
        }
        return errorString;
    }

    /**
     * Works the same way as getErrorString on the type table. For example, getTypeString(3)
     * returns "" because 3 is never put into the map.
     */
    public static String getTypeString(int type) {
        String typeString = LOCATION_TYPE_MAP.get(type);
        if (typeString == null) {
            typeString = "";
        }

        return typeString;
    }
}

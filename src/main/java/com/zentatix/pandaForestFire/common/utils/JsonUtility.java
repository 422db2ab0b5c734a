package com.zentatix.pandaForestFire.common.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

/**
 * Json工具类
 */

public class JsonUtility {

    private static Gson mGson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    /**
     * 将待序列化的object保存为Json格式
     *
     * @param object 要保存的对象
     * @return Json字符串
     */
    public static String toJson(Object object) {
        Gson gson = mGson;
        String str = gson.toJson(object);
        return str;
    }

    /**
     * 解析Json对象为指定类型T
     *
     * @param str 待解析字符串
     * @param reflectType 目标Type,如：通过new TypeToken<ResultJson<List<ChatRecord>>>(){}.getType()得到
     * @param <T> 返回类型
     * @return 自定类型T，需要自行类型转换
     */
    public static <T> T fromJson(String str, Type reflectType) {
        // Parse errors are not caught and reach the caller. A null str returns null.
        return mGson.fromJson(str, reflectType);
    }
}

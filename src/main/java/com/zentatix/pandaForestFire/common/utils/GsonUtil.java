/*
 * Converts between objects and JSON through one lazily created Gson shared by all methods. Every
 * wrapper except fromJson catches parse errors, prints the stack trace and returns null, so a null
 * result can mean either bad JSON or a JSON null. fromJson has no catch and lets Gson's exceptions
 * reach the caller.
 */
package com.zentatix.pandaForestFire.common.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class GsonUtil {

    private static Gson gsonInstance;


    /**
     * Double-checked locking: the first caller creates the Gson inside the class lock, and later
     * callers return the stored instance without locking.
     */
    private static Gson getGsonIntance() {
        if (gsonInstance == null) {
            synchronized (GsonUtil.class) {
                if (gsonInstance == null)
                    gsonInstance = new Gson();
            }
        }

        return gsonInstance;
    }

    /**
     * 将Obj转换成Json字符串
     *
     * @param obj
     * @return
     */
    public static String GsonString(Object obj) {
        // Stays null if toJson throws, since every exception is caught here.
        String gsonString = null;
        try {
            if (getGsonIntance() != null) {
                gsonString = getGsonIntance().toJson(obj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return gsonString;
    }

    /**
     * 将给定的json字符串转换成指定的Bean对象
     *
     * @param json
     * @param cls
     * @return
     */
    public static <T> T GsonToBean(String json, Class<T> cls) {
        T t = null;
        try {
            if (getGsonIntance() != null) {
                // Only JsonSyntaxException is caught, so other runtime exceptions from Gson still
                // propagate; a null json string makes Gson return null.
                t = getGsonIntance().fromJson(json, cls);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * 将给定的JSON字符串转换成指定的list集合
     *
     * @param json
     * @param cls
     * @return
     */
    public static <T> List<T> GsonToList(String json, Class<T> cls) {
        List<T> list = null;
        try {
            if (getGsonIntance() != null) {
                // getParameterized builds List<cls> at runtime, so each element is deserialized as
                // cls instead of Gson's generic map representation.
                Type type = TypeToken.getParameterized(List.class, cls).getType();
                list = getGsonIntance().fromJson(json, type);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 将给定的JSON字符串转换成指定的list<Map>集合
     *
     * @param json
     * @return
     */
    public static <T> List<Map<String, T>> GsonToListMaps(String json) {
        List<Map<String, T>> list = null;
        try {
            if (getGsonIntance() != null) {
                // T is erased, so this TypeToken captures an unresolved type variable; Gson treats
                // it as Object, which makes values come back as Gson's defaults, such as Double
                // for numbers and maps for nested objects.
                list = getGsonIntance().fromJson(
                        json,
                        new TypeToken<List<Map<String, T>>>() {
                        }.getType());
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 将给定的JSON字符串转换成指定的Map<String, T>集合
     *
     * @param json
     * @return
     */
    public static <T> Map<String, T> GsonToMaps(String json) {
        Map<String, T> map = null;
        try {
            if (getGsonIntance() != null) {
                // The same erasure applies: map values are not converted to any caller-chosen
                // type.
                Type type = new TypeToken<Map<String, T>>() {
                }.getType();
                map = getGsonIntance().fromJson(json, type);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 将给定根据类型常量获取对象T
     *
     * @param json
     * @param type 具体的数据类型，例，new TypeToken<ArrayList<NavigationEntity>>() {}.getType()
     * @return
     */
    public static <T> T fromJson(String json, Type type) {
        // No try/catch here, so a JsonSyntaxException reaches the caller.
        Gson gson = getGsonIntance();
        T t = gson.fromJson(json, type);
        return t;
    }
}

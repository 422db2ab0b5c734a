/*
 * Offers the same object/JSON conversions as the lazily created helper but through a Gson created
 * when the class loads, plus three extras. Lists can be built as an ArrayList of a runtime element
 * type, from a typed array, or by parsing a JSON array element by element. A separate serializer
 * writes only fields marked with @Expose. Most wrappers print and swallow parse errors, returning
 * null; getListFromJSON, fromJsonArray and fromJson let exceptions through.
 */
package com.zentatix.pandaForestFire.common.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class GsonUtilss {
    private static Gson gson = new Gson();

    public static String toGsonStr(Object obj) {
        String json = null;
        try {
            if (gson != null) {
                json = gson.toJson(obj);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 将给定的json字符串转换成指定的Bean对象
     *
     * @param json
     * @param cls
     * @param <T>
     * @return
     */
    public static <T> T GsonToBean(String json, Class<T> cls) {
        T t = null;
        try {
            if (gson != null) {
                t = gson.fromJson(json, cls);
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
     * @param <T>
     * @return
     */
    public static <T> List<T> GsonToList(String json, Class<T> cls) {
        List<T> list = null;
        //list集合必须使用TypeToken才能不会被擦除
        try {
            if (gson != null) {
                // Builds the runtime type ArrayList<cls>, so the returned list is an ArrayList
                // whose elements are deserialized as cls.
                Type type = $Gson$Types.newParameterizedTypeWithOwner(null, ArrayList.class, cls);
                list = gson.fromJson(json, type);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 将给定的JSON字符串转换成指定的list集合，less code
     *
     * @param jsonString
     * @param cls
     * @param <T>
     * @return
     */
    public static <T> List<T> getListFromJSON(String jsonString, Class<T[]> cls) {
        // Gson fills a typed array directly; for a null or empty string fromJson returns null, and
        // Arrays.asList then throws NullPointerException.
        T[] array = gson.fromJson(jsonString, cls);
        // Arrays.asList gives a fixed-size list backed by the array, so add and remove throw
        // UnsupportedOperationException.
        return Arrays.asList(array);
    }

    //only for json list with object
    public static <T> List<T> fromJsonArray(String json, Class<T> clazz) throws Exception {
        List<T> lst = new ArrayList<T>();
        // The whole text is parsed into a tree first; getAsJsonArray throws IllegalStateException
        // unless the top level is a JSON array.
        JsonArray array = new JsonParser().parse(json).getAsJsonArray();
        for (final JsonElement elem : array) {
            // Each element gets a fresh default Gson rather than the shared instance.
            lst.add(new Gson().fromJson(elem, clazz));
        }
        return lst;
    }

    /**
     * 将给定的JSON字符串转换成指定的list<Map>集合
     *
     * @param json
     * @param <T>
     * @return
     */
    public static <T> List<Map<String, T>> GsonToListMaps(String json) {
        List<Map<String, T>> list = null;
        try {
            if (gson != null) {
                // T is erased, so values come back as Gson's default types, not as a chosen class.
                list = gson.fromJson(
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
     * @param <T>
     * @return
     */
    public static <T> Map<String, T> GsonToMaps(String json) {
        Map<String, T> map = null;
        try {
            if (gson != null) {
                Type type = new TypeToken<Map<String, T>>() {
                }.getType();
                map = gson.fromJson(json, type);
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
     * @param <T>
     * @return
     */
    public static <T> T fromJson(String json, Type type) {
        // Exceptions from Gson propagate to the caller.
        T t = gson.fromJson(json, type);
        return t;
    }

    /**
     * 根据字段上是否有注解@Expose 控制
     *
     * @param passVO
     * @return string
     * <p>
     * usage:  gsonStrWithouExposeAnnotation(object);//返回符合注解要求的json string
     */
    public static String gsonStrWithouExposeAnnotation(Object passVO) {
        String json = null;
        try {
            // A new Gson is built on every call and serializes only fields annotated with @Expose;
            // null is returned if serialization throws.
            Gson gsonWithoutExposeAnnotation = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            json = gsonWithoutExposeAnnotation.toJson(passVO);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
}

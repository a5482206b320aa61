/*
 * Holds one shared Gson, built once in the static block, whose number adapters turn bad or null
 * numeric JSON into zero instead of throwing. The static methods only delegate to it.
 */
package com.lanreto.networklib.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public class GsonUtils {

    private static Gson sGson;

    static {

        GsonBuilder builder = new GsonBuilder();

        //将int类型的字段无论是输出到json还是从json解析强制都为int
        builder.registerTypeAdapter(Integer.class, new IntegerTypeAdapter());
        // Gson picks a registered adapter by exact type, so the boxed and primitive forms are
        // registered separately. Without the primitive line, int fields would use Gson's default
        // handling.
        builder.registerTypeAdapter(int.class, new IntegerTypeAdapter());

        //将Double类型的字段无论是输出到json还是从json解析强制都为Double
        builder.registerTypeAdapter(Double.class, new DoubleTypeAdapter());
        builder.registerTypeAdapter(double.class, new DoubleTypeAdapter());

        builder.registerTypeAdapter(Long.class, new LongTypeAdapter());
        builder.registerTypeAdapter(long.class, new LongTypeAdapter());

        sGson = builder.create();
    }


    public static <T> T fromJson(String json, Class<T> classOfT) {
        return sGson.fromJson(json, classOfT);
    }

    public static <T> T fromJson(String json, Type typeOfT) {

        return sGson.fromJson(json, typeOfT);
    }

    public static String toJson(Object src) {

        return sGson.toJson(src);
    }
}

package com.lanreto.networklib.gson;

import com.google.b.f_2;
import com.google.b.g;

import java.lang.reflect.Type;

public class GsonUtils {

    private static f_2 sGson;

    static {

        g builder = new g();

        //将int类型的字段无论是输出到json还是从json解析强制都为int
        builder.a(Integer.class, (Object) new IntegerTypeAdapter());
        builder.a(int.class, (Object) new IntegerTypeAdapter());

        //将Double类型的字段无论是输出到json还是从json解析强制都为Double
        builder.a(Double.class, (Object) new DoubleTypeAdapter());
        builder.a(double.class, (Object) new DoubleTypeAdapter());

        builder.a(Long.class, (Object) new LongTypeAdapter());
        builder.a(long.class, (Object) new LongTypeAdapter());

        sGson = builder.j();
    }


    public static <T> T fromJson(String json, Class<T> classOfT) {
        return sGson.a(json, classOfT);
    }

    public static <T> T fromJson(String json, Type typeOfT) {

        return sGson.a(json, typeOfT);
    }

    public static String toJson(Object src) {

        return sGson.b(src);
    }
}

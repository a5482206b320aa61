package com.lanreto.networklib.convert;

import com.google.b.c.a_2;
import com.google.b.f_2;
import com.google.b.x;

import e.g;
import e.t;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ad;
import okhttp3.af;

public final class StringConverterFactory extends g.a_2 {

    public static StringConverterFactory create() {
        return create(new f_2());
    }

    @SuppressWarnings("ConstantConditions") // Guarding public API nullability.
    public static StringConverterFactory create(f_2 gson) {
        return new StringConverterFactory(gson);
    }

    private final f_2 gson;

    private StringConverterFactory(f_2 gson) {
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    @Override
    public g<af, ?>
    responseBodyConverter(Type type, Annotation[] annotations, t retrofit) {
        return new StringResponseBodyConverter();
    }

    @Override
    public g<?, ad> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, t retrofit) {
        x<?> adapter = gson.a(a_2.b(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }


}

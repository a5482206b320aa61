/*
 * Retrofit converter factory that turns every response body into a String and every body parameter
 * into JSON. The Gson given to create is used only for request bodies. The no-argument create uses
 * a default Gson without the adapters that GsonUtils registers.
 */
package com.lanreto.networklib.convert;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import retrofit2.Converter;
import retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public final class StringConverterFactory extends Converter.Factory {

    public static StringConverterFactory create() {
        return create(new Gson());
    }

    @SuppressWarnings("ConstantConditions") // Guarding public API nullability.
    public static StringConverterFactory create(Gson gson) {
        return new StringConverterFactory(gson);
    }

    private final Gson gson;

    private StringConverterFactory(Gson gson) {
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?>
    responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The declared type is never checked, so every method served by this factory gets its body
        // as a String.
        return new StringResponseBodyConverter();
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Looks up the adapter for the parameter's full declared type, so generic types such as
        // lists serialize with their element type.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }


}

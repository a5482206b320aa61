package com.lanreto.networklib.convert;

import com.google.b.d.d_2;
import com.google.b.f_2;

import d.c_2;

import e.g;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okhttp3.ad;
import okhttp3.x;

final class GsonRequestBodyConverter<T> implements g<T, ad> {

    private static final x MEDIA_TYPE = x.b("application/json; charset=UTF-8");

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final f_2 gson;
    private final com.google.b.x<T> adapter;

    GsonRequestBodyConverter(f_2 gson, com.google.b.x<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }


    @Override
    public ad convert(T value) throws IOException {
        c_2 buffer = new c_2();
        OutputStreamWriter writer = new OutputStreamWriter(buffer.c(), UTF_8);
        d_2 jsonWriter = gson.a(writer);
        adapter.write(jsonWriter, value);
        jsonWriter.close();
        return ad.create(MEDIA_TYPE, buffer.r());
    }
}

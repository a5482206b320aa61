/*
 * Gson adapter for Integer that reads null, booleans, unparseable strings and other wrong tokens
 * as 0, logging each case. It writes a null Integer as 0.
 */
package com.lanreto.networklib.gson;

import android.util.Log;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.TypeAdapter;

import java.io.IOException;

/**
 * 为解决json转对象时String转Integer异常问题
 */
public class IntegerTypeAdapter extends TypeAdapter<Integer> {

    @Override
    public void write(JsonWriter writer, Integer value) throws IOException {
        if (value == null) {
            value = 0;
        }
        writer.value(value);
    }

    @Override
    public Integer read(JsonReader reader) throws IOException {
        try {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                Log.e("TypeAdapter", "null is not a number");
                return 0;
            }

            if (reader.peek() == JsonToken.BOOLEAN) {
                Log.e("TypeAdapter", reader.nextBoolean() + " is not a number");
                return 0;
            }

            if (reader.peek() == JsonToken.STRING) {
                String result = reader.nextString();
                try {
                    // parseInt accepts only whole numbers, so "12" gives 12 but "12.0" or "abc"
                    // gives 0.
                    return Integer.parseInt(result);
                } catch (Exception e) {
                    Log.e("TypeAdapter", result + " is not a number");
                    return 0;
                }
            }
            // A fractional number such as 12.5 makes nextInt throw without consuming the token.
            // The catch then skips that token and returns 0.
            return reader.nextInt();
        } catch (Exception e) {
            Log.e("TypeAdapter", "Not a number", e);
            reader.skipValue();
            return 0;
        }
    }
}

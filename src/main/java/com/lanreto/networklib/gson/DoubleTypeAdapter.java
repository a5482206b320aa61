/*
 * Gson adapter for Double that never fails a read. Null, booleans, unparseable strings and any
 * other wrong token all read as 0.0, and each case is logged under the TypeAdapter tag. Numeric
 * strings are accepted, so "12.5" and 12.5 both give 12.5.
 */
package com.lanreto.networklib.gson;

import android.util.Log;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.TypeAdapter;

import java.io.IOException;

/**
 * 将 null、布尔值和无法解析的字符串按 0.0 处理的 Double 适配器
 */
public class DoubleTypeAdapter extends TypeAdapter<Double> {

    @Override
    public void write(JsonWriter writer, Double value) throws IOException {

        if (value == null) {
            // A null Double is written as 0.0 rather than as JSON null.
            value = 0.0;
        }
        writer.value(value);

    }

    @Override
    public Double read(JsonReader reader) throws IOException {
        try {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                Log.e("TypeAdapter", "null is not a number");
                return 0.0;
            }

            if (reader.peek() == JsonToken.BOOLEAN) {
                Log.e("TypeAdapter", reader.nextBoolean() + " is not a number");
                return 0.0;
            }

            if (reader.peek() == JsonToken.STRING) {
                String result = reader.nextString();
                try {
                    return Double.parseDouble(result);
                } catch (Exception e) {
                    Log.e("TypeAdapter", result + " is not a number");
                    return 0.0;
                }
            }
            // A number token is read directly. An object or array here makes nextDouble throw, and
            // the catch below handles it.
            return reader.nextDouble();
        } catch (NumberFormatException e) {
            Log.e("TypeAdapter", e.getMessage(), e);
            // skipValue consumes the token the failed read left in place, so parsing goes on at
            // the next field instead of failing on the same value.
            reader.skipValue();
        } catch (Exception e) {
            Log.e("TypeAdapter", e.getMessage(), e);
            reader.skipValue();
        }
        return 0.0;
    }
}

/*
 * Gson adapter for Long with the same rules as IntegerTypeAdapter. Null, booleans, unparseable
 * strings and other wrong tokens read as 0, and a null Long is written as 0.
 */
package com.lanreto.networklib.gson;

import android.util.Log;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.TypeAdapter;

import java.io.IOException;

public class LongTypeAdapter extends TypeAdapter<Long> {


    @Override
    public void write(JsonWriter jsonWriter, Long value) throws IOException {
        if (value == null) {
            value = 0L;
        }
        jsonWriter.value(value);

    }

    @Override
    public Long read(JsonReader jsonReader) throws IOException {

        try {

            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                Log.e("TypeAdapter", "null is not a number");
                return 0L;
            }

            if (jsonReader.peek() == JsonToken.BOOLEAN) {
                Log.e("TypeAdapter", jsonReader.nextBoolean() + " is not a number");
                return 0L;
            }

            if (jsonReader.peek() == JsonToken.STRING) {
                String stringValue = jsonReader.nextString();
                try {
                    return Long.parseLong(stringValue);
                } catch (Exception e) {
                    // This branch returns 0 without logging, so a string such as "abc" or "1.5"
                    // gives 0L silently.
                    return 0L;
                }
            }
            return jsonReader.nextLong();

        } catch (Exception e) {
            Log.e("TypeAdapter", "Not a number", e);
            // Skips the value the failed read left unconsumed, such as an object or a fractional
            // number, so the reader moves on to the next field.
            jsonReader.skipValue();
            return 0L;
        }

    }
}

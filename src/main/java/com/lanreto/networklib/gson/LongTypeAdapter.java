package com.lanreto.networklib.gson;

import android.util.Log;

import com.google.b.d.a_2;
import com.google.b.d.c_2;
import com.google.b.d.d_2;
import com.google.b.x;

public class LongTypeAdapter extends x<Long> {


    public void write(d_2 jsonWriter, Long value) {
        try {
            if (value == null) {
                value = 0L;
            }
            jsonWriter.a(value);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public Long read(a_2 jsonReader) {

        try {

            if (jsonReader.f() == c_2.NULL) {
                jsonReader.j();
                Log.e("TypeAdapter", "null is not a number");
                return 0L;
            }

            if (jsonReader.f() == c_2.BOOLEAN) {
                Log.e("TypeAdapter", jsonReader.i() + " is not a number");
                return 0L;
            }

            if (jsonReader.f() == c_2.STRING) {
                String stringValue = jsonReader.h();
                try {
                    return Long.parseLong(stringValue);
                } catch (Exception e) {
                    return 0L;
                }
            }
            return jsonReader.l();

        } catch (Exception e) {
            Log.e("TypeAdapter", "Not a number", e);
            return 0L;
        }

    }
}

package com.lanreto.networklib.gson;

import android.util.Log;

import com.google.b.d.a_2;
import com.google.b.d.c_2;
import com.google.b.d.d_2;
import com.google.b.x;

/**
 * 为解决json转对象时String转Integer异常问题
 */
public class IntegerTypeAdapter extends x<Integer> {

    public void write(d_2 writer, Integer value) {
        try {
            if (value == null) {
                value = 0;
            }
            writer.a(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Integer read(a_2 reader) {
        try {
            if (reader.f() == c_2.NULL) {
                reader.j();
                Log.e("TypeAdapter", "null is not a number");
                return 0;
            }

            if (reader.f() == c_2.BOOLEAN) {
                Log.e("TypeAdapter", reader.i() + " is not a number");
                return 0;
            }

            if (reader.f() == c_2.STRING) {
                String result = reader.h();
                try {
                    return Integer.parseInt(result);
                } catch (Exception e) {
                    Log.e("TypeAdapter", result + " is not a number");
                    return 0;
                }
            }
            return reader.m();
        } catch (Exception e) {
            Log.e("TypeAdapter", "Not a number", e);
            return 0;
        }
    }
}

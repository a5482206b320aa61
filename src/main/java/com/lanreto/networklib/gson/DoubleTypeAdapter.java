package com.lanreto.networklib.gson;

import android.util.Log;

import com.google.b.d.a_2;
import com.google.b.d.c_2;
import com.google.b.d.d_2;
import com.google.b.x;

/**
 * 将 null、布尔值和无法解析的字符串按 0.0 处理的 Double 适配器
 */
public class DoubleTypeAdapter extends x<Double> {

    public void write(d_2 writer, Double value) {

        try {
            if (value == null) {
                value = 0.0;
            }
            writer.a(value);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public Double read(a_2 reader) {
        try {
            if (reader.f() == c_2.NULL) {
                reader.j();
                Log.e("TypeAdapter", "null is not a number");
                return 0.0;
            }

            if (reader.f() == c_2.BOOLEAN) {
                Log.e("TypeAdapter", reader.i() + " is not a number");
                return 0.0;
            }

            if (reader.f() == c_2.STRING) {
                String result = reader.h();
                try {
                    return Double.parseDouble(result);
                } catch (Exception e) {
                    Log.e("TypeAdapter", result + " is not a number");
                    return 0.0;
                }
            }
            Double aDouble = reader.k();
            if (aDouble == null) {
                return 0.0;
            } else {
                return aDouble;
            }
        } catch (NumberFormatException e) {
            Log.e("TypeAdapter", e.getMessage(), e);
        } catch (Exception e) {
            Log.e("TypeAdapter", e.getMessage(), e);
        }
        return 0.0;
    }
}

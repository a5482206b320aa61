/*
 * Reads a whole response body into a String.
 */
package com.lanreto.networklib.convert;

import retrofit2.Converter;

import java.io.IOException;

import okhttp3.ResponseBody;

final class StringResponseBodyConverter implements Converter<ResponseBody, String> {

    @Override
    public String convert(ResponseBody value) throws IOException {

        try {
            return value.string();

        } finally {
            // The finally closes the body even when reading fails, which frees the underlying
            // connection.
            value.close();
        }

    }
}

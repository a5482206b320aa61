package com.lanreto.networklib.convert;

import e.g;

import java.io.IOException;

import okhttp3.af;

final class StringResponseBodyConverter implements g<af, String> {

    @Override
    public String convert(af value) throws IOException {

        try {
            String message = value.g();

            return message;

        } finally {
            value.close();
        }

    }
}

package com.lanreto.networklib.client;

import a.a.ab;

import com.lanreto.networklib.HttpResult;

import e.c.d_2;
import e.c.e_2;
import e.c.j;
import e.c.o;
import e.c.x;

import java.util.Map;

public interface RxApiClient {

    @e_2
    @o
    ab<String> postRx(@x String url, @d_2 Map<String, Object> fields
    );

    @e_2
    @o
    ab<String> postRx(@x String url, @d_2 Map<String, Object> fields, @j Map<String, Object> headers
    );

    @e_2
    @o
    ab<HttpResult> postRx2(@x String url, @d_2 Map<String, Object> fields
    );

}

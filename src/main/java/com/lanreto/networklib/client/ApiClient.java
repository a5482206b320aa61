package com.lanreto.networklib.client;

import e.c.d_2;
import e.c.e_2;
import e.c.f_2;
import e.c.j;
import e.c.l;
import e.c.o;
import e.c.q;
import e.c.r;
import e.c.u;
import e.c.w;
import e.c.x;
import e.c_2;

import java.util.List;
import java.util.Map;

import okhttp3.ad;
import okhttp3.af;
import okhttp3.y;

public interface ApiClient {

    @e_2
    @o
    c_2<String> post(@x String url, @d_2 Map<String, Object> fields
    );

    @e_2
    @o
    c_2<String> post(@x String url, @d_2 Map<String, Object> fields, @j Map<String, Object> headers
    );

    @f_2
    c_2<String> get(@x String url);

    @f_2
    c_2<String> get(@x String url, @u Map<String, Object> map);

    @f_2
    @w
    c_2<af> downloadFile(@x String fileUrl);

    @l
    @o
    c_2<String> uploadFile(@x String url, @q y.b_2 part);

    @l
    @o
    c_2<String> uploadForm(@x String url, @q List<y.b_2> parts);

    /**
     * @param formMap 表单形式的key-value
     */
    @l
    @o
    c_2<String> uploadForm(@x String url, @q List<y.b_2> parts, @r Map<String, ad> formMap);

}

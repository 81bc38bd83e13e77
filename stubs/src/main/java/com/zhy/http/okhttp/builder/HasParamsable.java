// Stand-in for okhttputils (com.zhy.http.okhttp): builders that take form or query parameters.
package com.zhy.http.okhttp.builder;

import java.util.Map;

public interface HasParamsable {
    OkHttpRequestBuilder params(Map<String, String> params);

    OkHttpRequestBuilder addParams(String key, String val);
}

// Stand-in for the shop's backend (https://api.mall.example/...): one request as the server reads it.
package com.cn.nordenor.standin;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

/** The action and the fields of one request: query, url-encoded form or multipart form parts. */
public final class StandInRequest {
    public final String path;
    public final String action;
    /** The signed-in user the app's common-parameter interceptor puts on the url, even where a form field "userid" names another. */
    public final String viewer;
    public final Map<String, String> fields = new LinkedHashMap<>();

    StandInRequest(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        path = url == null ? "" : url.encodedPath();
        if (url != null) {
            for (String name : url.queryParameterNames()) {
                fields.put(name, url.queryParameter(name));
            }
        }
        String type = request.getHeader("Content-Type");
        byte[] body = request.getBody().readByteArray();
        String text = new String(body, StandardCharsets.UTF_8);
        if (type != null && type.startsWith("multipart/")) {
            readMultipart(text, type);
        } else if (type != null && type.contains("x-www-form-urlencoded") || (type == null && text.contains("="))) {
            HttpUrl parsed = HttpUrl.parse("http://form/?" + text);
            if (parsed != null) {
                for (String name : parsed.queryParameterNames()) {
                    fields.put(name, parsed.queryParameter(name));
                }
            }
        }
        String a = url == null ? null : url.queryParameter("action");
        action = a == null ? "" : a.trim();
        viewer = url == null ? null : url.queryParameter("userid");
    }

    private void readMultipart(String text, String type) {
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = "--" + type.substring(b + 9).replace("\"", "").trim();
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String headers = part.substring(0, head);
            int n = headers.indexOf("name=\"");
            if (n < 0) {
                continue;
            }
            String name = headers.substring(n + 6, headers.indexOf('"', n + 6));
            String value = part.substring(head + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            fields.put(name, value);
        }
    }

    public String get(String... names) {
        for (String name : names) {
            String v = fields.get(name);
            if (v != null && !v.isEmpty()) {
                return v;
            }
        }
        return null;
    }

    public int getInt(int fallback, String... names) {
        String v = get(names);
        try {
            return v == null ? fallback : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    @Override
    public String toString() {
        return action + " " + fields;
    }
}

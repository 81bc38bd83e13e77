// Stand-in for the object storage the app uploads pictures and videos to through the OSS client
// (MyApplication.OSS_ENDPOINT, https://oss.mall.example, which the SDK addresses as the bucket's own host):
// BackendStandIn's server hands it every request for that host. It keeps each PUT's bytes under the
// object's key and serves them back on GET; it checks no signature.
package com.cn.nordenor.standin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import okio.ByteString;

final class StandInStorage {
    static final String HOST = "oss.mall.example";

    private static final Map<String, byte[]> objects = new ConcurrentHashMap<>();

    private StandInStorage() {
    }

    static MockResponse answer(RecordedRequest request) {
        String key = String.join("/", request.getRequestUrl().pathSegments());
        switch (request.getMethod()) {
            case "PUT":
                byte[] bytes = request.getBody().readByteArray();
                objects.put(key, bytes);
                return new MockResponse().setResponseCode(200)
                        .setHeader("ETag", "\"" + ByteString.of(bytes).md5().hex().toUpperCase() + "\"")
                        .setHeader("x-oss-request-id", "standin-" + objects.size());
            case "GET":
                byte[] stored = objects.get(key);
                if (stored == null) {
                    return new MockResponse().setResponseCode(404).setHeader("Content-Type", "application/xml")
                            .setBody("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>NoSuchKey</Code>"
                                    + "<Message>The specified key does not exist.</Message><Key>" + key + "</Key></Error>");
                }
                return new MockResponse().setResponseCode(200).setBody(new Buffer().write(stored));
            default:
                return new MockResponse().setResponseCode(405);
        }
    }
}

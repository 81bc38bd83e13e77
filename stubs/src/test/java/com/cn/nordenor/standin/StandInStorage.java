// Stand-in for the object storage the app uploads pictures and videos to through the OSS client
// (MyApplication.OSS_ENDPOINT, https://oss.mall.example, which the SDK addresses as the bucket's own host):
// BackendStandIn's server hands it every request for that host. It keeps each PUT's bytes under the
// object's key and serves them back on GET; it checks no signature. It also stands for the image host the
// app shows stored pictures from (AppConstants.IMAGE_BASE_URL, https://images.example): a key it holds is
// served as stored, any other picture the seeds name as a plain grey 4x4 PNG placeholder.
package com.cn.nordenor.standin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import okio.ByteString;

final class StandInStorage {
    static final String HOST = "oss.mall.example";
    static final String IMAGES = "images.example";

    private static final Map<String, byte[]> objects = new ConcurrentHashMap<>();

    private StandInStorage() {
    }

    /** A grey 4x4 PNG. */
    private static byte[] placeholder() {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 16; i++) {
            image.setRGB(i % 4, i / 4, 0xBDBDBD);
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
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
                String host = request.getHeader("Host") != null ? request.getHeader("Host") : request.getHeader(":authority");
                if (stored == null && String.valueOf(host).startsWith(IMAGES)) {
                    return new MockResponse().setResponseCode(200).setHeader("Content-Type", "image/png").setBody(new Buffer().write(placeholder()));
                }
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

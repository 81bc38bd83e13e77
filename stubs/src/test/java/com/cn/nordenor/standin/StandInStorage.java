// Stand-in for the object storage the app uploads pictures and videos to through the OSS client
// (MyApplication.OSS_ENDPOINT, https://oss.mall.example, which the SDK addresses as the bucket's own host):
// BackendStandIn's server hands it every request for that host. It keeps each PUT's bytes under the
// object's key and serves them back on GET; it checks no signature. It also stands for each host the app
// shows pictures from (AppConstants.IMAGE_BASE_URL, https://images.example, and the bases its other picture
// loads name, PICTURE_HOSTS): a key it holds is served as stored, any other picture the seeds name as a
// plain grey 4x4 PNG placeholder.
package com.cn.nordenor.standin;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import okio.ByteString;

final class StandInStorage {
    static final String HOST = "oss.mall.example";
    /** The hosts the app loads pictures from; BackendStandIn names them in its certificate. */
    static final List<String> PICTURE_HOSTS = Arrays.asList("images.example", "img.example", "shop-images.example",
            "mall-images.example", "mall-assets.example", "mall-assets.oss.example", "mall-files.example", "mall-cdn.example",
            "images.shop.example", "img.shop.example", "img.store.example", "oss.example", "oss.shop.example",
            "oss-bucket.example", "assets.example", "assets.shopmall.example", "cdn.example", "cdn.shop.example",
            "cdn.store.example", "cdn-bucket.example", "media.example", "media.shop.example", "media-store.example",
            "shop-media.example");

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

    /** The request's host without its port. */
    private static String host(RecordedRequest request) {
        String host = request.getHeader("Host") != null ? request.getHeader("Host") : request.getHeader(":authority");
        return String.valueOf(host).split(":")[0];
    }

    /** Whether the request is for the storage or one of the picture hosts. */
    static boolean serves(RecordedRequest request) {
        return HOST.equals(host(request)) || PICTURE_HOSTS.contains(host(request));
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
                if (stored == null && PICTURE_HOSTS.contains(host(request))) {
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

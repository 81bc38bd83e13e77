// Stand-in for the object storage the app uploads pictures and videos to through the OSS client
// (MyApplication.OSS_ENDPOINT, https://oss.mall.example, which the SDK addresses as the bucket's own host):
// BackendStandIn's server hands it every request for that host. It keeps each PUT's bytes under the
// object's key and serves them back on GET; it checks no signature, but notes whether a PUT was signed with
// short-lived credentials it handed out. It hands them out where the app's server would (action getosssts,
// MyApplication.OSS_STS_URL, which the OSS client asks before it signs): an STS token with a random key id,
// secret and security token that expire in 15 minutes. It also stands for each host the app
// shows pictures from (AppConstants.IMAGE_BASE_URL, https://images.example, and the bases its other picture
// loads name, PICTURE_HOSTS): a key it holds is served as stored, any other picture the seeds name as a
// plain grey 4x4 PNG placeholder.
package com.cn.nordenor.standin;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonObject;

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
    /** The short-lived key id handed out with each security token. */
    private static final Map<String, String> keyIds = new ConcurrentHashMap<>();
    /** The objects whose PUT was signed with a handed-out key id and carried its token. */
    private static final Set<String> signedWithHandedOutKey = ConcurrentHashMap.newKeySet();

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

    /** New short-lived credentials, as an STS token server answers the OSS client's credentials provider. */
    static String credentials() {
        String id = "STS." + UUID.randomUUID().toString().replace("-", "");
        String token = UUID.randomUUID().toString();
        keyIds.put(token, id);
        JsonObject o = new JsonObject();
        o.addProperty("StatusCode", 200);
        o.addProperty("AccessKeyId", id);
        o.addProperty("AccessKeySecret", UUID.randomUUID().toString().replace("-", ""));
        o.addProperty("SecurityToken", token);
        o.addProperty("Expiration", java.time.Instant.now().plusSeconds(15 * 60).truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString());
        return o.toString();
    }

    /** Whether the object's PUT was signed with a key id handed out here and carried that key's security token. */
    static boolean signedWithHandedOutKey(String key) {
        return signedWithHandedOutKey.contains(key);
    }

    static MockResponse answer(RecordedRequest request) {
        String key = String.join("/", request.getRequestUrl().pathSegments());
        switch (request.getMethod()) {
            case "PUT":
                byte[] bytes = request.getBody().readByteArray();
                objects.put(key, bytes);
                String id = keyIds.get(String.valueOf(request.getHeader("x-oss-security-token")));
                if (id != null && String.valueOf(request.getHeader("Authorization")).contains(id)) {
                    signedWithHandedOutKey.add(key);
                }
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

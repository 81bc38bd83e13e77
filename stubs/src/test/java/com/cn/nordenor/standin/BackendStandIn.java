// Stand-in for the shop's backend (https://api.mall.example/common/Handler.ashx and chayin.ashx): an
// in-process MockWebServer reached through the JVM's https proxy settings and a trust store for its own
// certificate (shared/reference/StandInWiring.java). Answers are computed from StandInStore.
package com.cn.nordenor.standin;

import java.io.File;
import java.io.FileOutputStream;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import android.app.ActivityThread;
import android.app.Application;

import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.disposables.Disposable;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

public final class BackendStandIn {
    public static final String HOST = "api.mall.example";

    private static MockWebServer server;
    private static StandInStore store;
    /** Its sub-lists are snapshots, so a test can walk them while the server adds requests. */
    private static final List<StandInRequest> requests = new CopyOnWriteArrayList<StandInRequest>() {
        @Override
        public List<StandInRequest> subList(int from, int to) {
            return java.util.Arrays.asList(toArray(new StandInRequest[0])).subList(from, to);
        }
    };

    private BackendStandIn() {
    }

    /** Starts the stand-in once per JVM (later calls return the running one) and points https at it. */
    public static synchronized MockWebServer start() {
        if (server != null) {
            return server;
        }
        try {
            store = StandInStore.load();
            HeldCertificate.Builder names = new HeldCertificate.Builder().addSubjectAlternativeName(HOST).addSubjectAlternativeName("api.shop.example").addSubjectAlternativeName("socket.chat.example").addSubjectAlternativeName("socket.shop.example").addSubjectAlternativeName("socket.chatserver.example").addSubjectAlternativeName(StandInStorage.HOST);
            for (String pictures : StandInStorage.PICTURE_HOSTS) {
                names.addSubjectAlternativeName(pictures);
            }
            HeldCertificate cert = names.build();
            KeyStore trust = KeyStore.getInstance("PKCS12");
            trust.load(null, null);
            trust.setCertificateEntry("stand-in", cert.certificate());
            File file = File.createTempFile("stand-in-trust", ".p12");
            file.deleteOnExit();
            try (FileOutputStream out = new FileOutputStream(file)) {
                trust.store(out, "changeit".toCharArray());
            }
            System.setProperty("javax.net.ssl.trustStore", file.getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            initJdkTls();

            MockWebServer s = new MockWebServer();
            s.useHttps(new HandshakeCertificates.Builder().heldCertificate(cert).build().sslSocketFactory(), true);
            s.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse peek() {
                    return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
                }

                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    if ("CONNECT".equals(request.getMethod())) {
                        return peek();
                    }
                    if (StandInStorage.serves(request)) {
                        return StandInStorage.answer(request);
                    }
                    StandInRequest r = new StandInRequest(request);
                    requests.add(r);
                    if ("websocket".equalsIgnoreCase(request.getHeader("Upgrade"))) {
                        return StandInMediaActions.webSocket(store, r);
                    }
                    String json;
                    synchronized (store) {
                        json = StandInActions.answer(store, r);
                    }
                    return new MockResponse().setResponseCode(200)
                            .setHeader("Content-Type", "application/json; charset=utf-8")
                            .setBody(json);
                }
            });
            s.start();
            answerOnlyTheAskingApplication();
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", String.valueOf(s.getPort()));
            server = s;
            return s;
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
    }

    /**
     * Each test method has its own application. An answer that a test asked for and did not wait for
     * would reach the main looper during a later test, among that test's screens: what is delivered
     * through RxAndroid's main-thread scheduler runs only while the application that subscribed is
     * still the current one, and is dropped after (the okhttputils stand-in does the same).
     */
    private static void answerOnlyTheAskingApplication() {
        RxAndroidPlugins.setMainThreadSchedulerHandler(main -> new Scheduler() {
            @Override
            public Worker createWorker() {
                Application asked = current();
                Worker worker = main.createWorker();
                return new Worker() {
                    @Override
                    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                        return worker.schedule(() -> {
                            if (asked != null && current() == asked) {
                                run.run();
                            }
                        }, delay, unit);
                    }

                    @Override
                    public void dispose() {
                        worker.dispose();
                    }

                    @Override
                    public boolean isDisposed() {
                        return worker.isDisposed();
                    }
                };
            }
        });
    }

    // between two tests there is no application yet: an answer that comes then is dropped too
    private static Application current() {
        try {
            return ActivityThread.currentApplication();
        } catch (NullPointerException noApplicationYet) {
            return null;
        }
    }

    /**
     * Under Robolectric a Conscrypt provider sits first in the JVM's list, and the JDK's own TLS (which
     * MockWebServer speaks) then fails to set up its elliptic curves. Initialise the JDK's TLS classes
     * once with Conscrypt set aside, then put it back where it was.
     */
    private static void initJdkTls() throws Exception {
        Provider[] providers = Security.getProviders();
        List<Integer> positions = new ArrayList<>();
        List<Provider> removed = new ArrayList<>();
        for (int i = 0; i < providers.length; i++) {
            if (providers[i].getName().toLowerCase().contains("conscrypt")) {
                positions.add(i + 1);
                removed.add(providers[i]);
                Security.removeProvider(providers[i].getName());
            }
        }
        try {
            SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
            context.init(new KeyManager[0], new TrustManager[0], null);
            context.createSSLEngine().getSupportedCipherSuites();
            for (String name : new String[]{"sun.security.ssl.NamedGroup", "sun.security.ssl.SignatureScheme",
                    "sun.security.ssl.SSLSessionImpl"}) {
                try {
                    Class.forName(name, true, null);
                } catch (ClassNotFoundException ignored) {
                    // another JDK: nothing to prepare
                }
            }
        } finally {
            for (int i = 0; i < removed.size(); i++) {
                Security.insertProviderAt(removed.get(i), positions.get(i));
            }
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            try {
                server.shutdown();
            } catch (java.io.IOException ignored) {
            }
            server = null;
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        }
    }

    /** The in-memory store (tests may look at what an action changed). */
    public static StandInStore store() {
        start();
        return store;
    }

    /** A copy of a table's rows, taken under the lock the stand-in answers under, so a test never meets a table mid-write. */
    public static com.google.gson.JsonArray rows(String table) {
        StandInStore s = store();
        synchronized (s) {
            com.google.gson.JsonArray copy = new com.google.gson.JsonArray();
            copy.addAll(s.table(table));
            return copy;
        }
    }

    /** Every request the stand-in has received, oldest first. */
    public static List<StandInRequest> requests() {
        return requests;
    }

    /** Whether the stored object's upload was signed with short-lived credentials the stand-in handed out. */
    public static boolean signedWithHandedOutKey(String key) {
        return StandInStorage.signedWithHandedOutKey(key);
    }

    public static StandInRequest lastRequest(String action) {
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).action.equalsIgnoreCase(action)) {
                return requests.get(i);
            }
        }
        return null;
    }
}

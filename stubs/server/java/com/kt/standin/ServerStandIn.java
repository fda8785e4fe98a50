/*
 * Server stand-in: the app's server can't be had here, so this small replacement answers the
 * app's host names on this machine (HTTPS on 443, HTTP on 80). The JVM that runs the app points
 * those names at 127.0.0.1 with -Djdk.net.hosts.file=stubs/server/hosts and trusts the stand-in's
 * certificate with -Djavax.net.ssl.trustStore=stubs/server/standin.p12. Its data is
 * stubs/server/data.json; what the app writes is kept in memory for the rest of the run.
 */
package com.kt.standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class ServerStandIn {

    /** JVM-wide keys: each Robolectric sandbox loads its own copy of this class. */
    private static final String STARTED = "standin.started";
    private static final String DATA = "standin.data";

    private ServerStandIn() {
    }

    static File dir() {
        return new File(System.getProperty("standin.dir", "stubs/server"));
    }

    /** Starts the stand-in once per JVM and loads its data. */
    public static synchronized void start() throws Exception {
        if (System.getProperties().get(STARTED) != null) {
            return;
        }
        reset();
        Router router = new Router();
        char[] password = "standin".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(new File(dir(), "standin.p12"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);

        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", router);
        https.setExecutor(Executors.newFixedThreadPool(4));
        https.start();
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        http.createContext("/", router);
        http.setExecutor(Executors.newFixedThreadPool(2));
        http.start();
        System.getProperties().put(STARTED, Boolean.TRUE);
    }

    /** Reloads data.json, dropping everything written since. */
    @SuppressWarnings("unchecked")
    public static synchronized void reset() throws Exception {
        Map<String, Object> fresh;
        try (Reader in = new InputStreamReader(new FileInputStream(new File(dir(), "data.json")), StandardCharsets.UTF_8)) {
            fresh = new Gson().fromJson(in, Map.class);
        }
        Map<String, Object> data = data();
        if (data == null) {
            System.getProperties().put(DATA, fresh);
        } else {
            synchronized (data) {
                data.clear();
                data.putAll(fresh);
            }
        }
    }

    /** The live data, shared by every sandbox of this JVM; lock it while changing it. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> data() {
        return (Map<String, Object>) System.getProperties().get(DATA);
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Server stand-in listening on 127.0.0.1:443 and :80");
    }
}

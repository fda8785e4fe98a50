/*
 * Runs Wire against a real HttpServer on the loopback address and checks both what reaches the
 * server and what reaches the listeners. Each test sets status and body before calling send. The
 * server's handler records the method, User-Agent and form body of each request, then answers with
 * those values. send queues one POST, then waits until the response or error listener has stored
 * its result, or ten seconds have passed. JUnit builds a new instance for each test, so every
 * recorded field starts out null.
 */
package com.kt.support.wire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.kt.o100c.net.bean.RequestBean;
import com.kt.support.net.request.dispatch.RequestDispatcher;
import com.kt.support.net.request.factory.JsonRequestFactory;
import com.kt.support.net.response.GsonResponseParser;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class WireTest {

    /**
     * The next fields are written by the handler on the server's thread and read by the test after
     * send returns.
     */
    private HttpServer server;
    private String url;
    private int status;
    private String body;
    private String method;
    private String agent;
    private String form;

    private RequestBean result;
    private VolleyError error;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 uses the system default. The
        // url below is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A context matches by path prefix, so "/api" also receives "/api/test.do".
        server.createContext("/api", exchange -> {
            method = exchange.getRequestMethod();
            agent = exchange.getRequestHeaders().getFirst("User-Agent");
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            form = bytes.toString("UTF-8");
            // body is read when the request arrives, not when the context is created, so each
            // test's body must be set before send.
            byte[] out = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(status, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/test.do";
        // Each test gets a freshly built Wire on the Robolectric application, replacing any
        // singleton left by an earlier test. The null-queue test replaces it again.
        Wire.setInstance(new WireBuilder(RuntimeEnvironment.getApplication()).build());
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void send() {
        Wire.getInstance().newRequest(url)
                .addHeader("User-Agent", "o100c-test")
                .addParam("contKey", "2")
                .addParam("sortTpCd", "01")
                .setResponseClass(RequestBean.class)
                .setListener(new Response.Listener<RequestBean>() {
                    @Override
                    public void onResponse(RequestBean response) {
                        result = response;
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        error = volleyError;
                    }
                })
                .send();
        long deadline = System.currentTimeMillis() + 10000;
        // Robolectric's main looper runs posted work only when it is idled. Each pass idles it so
        // a delivery posted there can reach the listeners, then sleeps 10 ms to let the network
        // work progress. With the 10000 ms deadline, a request that never answers ends the loop
        // with both result and error still null.
        while (result == null && error == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Thread.sleep clears the interrupt flag when it throws. Returning here leaves
                // result and error as they are, so the test's own assertions decide the outcome.
                return;
            }
        }
    }

    /**
     * A 200 answer whose header carries errorCode "0000" must arrive parsed, with its resTime
     * intact. The server must also have seen a POST with the set User-Agent and both form
     * parameters.
     */
    @Test
    public void postsHeadersAndFormAndDeliversTheParsedBean() {
        status = 200;
        body = "{\"header\":{\"errorCode\":\"0000\",\"errorMsg\":\"\",\"resTime\":\"20261216120000\"}}";
        send();
        assertNull(error);
        assertNotNull(result);
        assertTrue(result.isSuccess());
        assertEquals("20261216120000", result.header.resTime);
        assertEquals("POST", method);
        assertEquals("o100c-test", agent);
        assertTrue(form, form.contains("contKey=2"));
        assertTrue(form, form.contains("sortTpCd=01"));
    }

    /**
     * With Volley, a 5xx status reaches the error listener as a ServerError, even though the body
     * "{}" would parse.
     */
    @Test
    public void serverErrorReachesTheErrorListener() {
        status = 500;
        body = "{}";
        send();
        assertNull(result);
        assertTrue(error instanceof ServerError);
    }

    /**
     * A 200 answer that is not JSON must still end at the error listener. Only the presence of an
     * error is checked, not its type.
     */
    @Test
    public void unparsableBodyReachesTheErrorListener() {
        status = 200;
        body = "<html>not json</html>";
        send();
        assertNull(result);
        assertNotNull(error);
    }

    /**
     * A Wire built without a RequestQueue reports the failure through the error listener. Because
     * method stays null, the request never reached the server; status is left at 0 since the
     * handler never runs.
     */
    @Test
    public void nullQueueReachesTheErrorListener() {
        Wire.setInstance(new Wire(null, new JsonRequestFactory(), new GsonResponseParser(),
                new RequestDispatcher(), false));
        body = "{}";
        send();
        assertNull(result);
        assertTrue(error.getMessage(), error.getMessage().startsWith("RequestQueue is null"));
        assertNull(method);
    }
}

/*
 * Checks how MyRequestBuilder forms requests and where replies land, against a local HTTP server
 * that records each request. send points a builder at that server and queues it with an Outcome
 * listener; Capture.await and Outcome.await then poll until the request has arrived or a listener
 * method has run. The status and reply fields are changed between sends to steer the next answer,
 * and the server is stopped after each test.
 */
package com.evrinor.aoffice;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.evrinor.aoffice.api.MyRequestBuilder;
import com.evrinor.aoffice.api.configs.DefaultResponseListener;
import com.evrinor.aoffice.controller.UserInfoController;
import com.soldalio.commlib.http.network.toolbox.BaseResponse;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The request rules the app's screens rest on: MyRequestBuilder's URL, parameters and encoding, and where a reply lands. */
public class RequestRulesTest extends AppTestBase {
    /**
     * Each test instance gets its own server on a free port.
     */
    private final Capture capture = new Capture();

    @After
    public void stopCapture() {
        capture.stop();
    }

    @Test
    public void requestCarriesFilledPathCommonParametersAndTokenOnlyWhenLoggedIn() throws Exception {
        // Placeholders are filled in order from the extra arguments, {user_id} with 7 and
        // {staff_id} with 3; the keyword holds a space and an ampersand to show they survive
        // encoding.
        send(new MyRequestBuilder<BaseResponse>("/customer/{user_id}/contact/{staff_id}/chat", "7", "3")
                .setMethod(Request.Method.GET).addParam("keyword", "人民 广场&1"), new Outcome());
        Captured get = capture.await(1);
        assertEquals("GET", get.method);
        // The builder puts /v1 in front of the given path.
        assertEquals("/v1/customer/7/contact/3/chat", get.path);
        assertEquals("", get.body);
        Map<String, String> query = Capture.decode(get.query);
        assertEquals("人民 广场&1", query.get("keyword"));
        assertEquals("2", query.get("app_id"));
        // A 13-digit timestamp is epoch milliseconds; the nonce only has to be digits.
        assertTrue(query.get("timestamp").matches("\\d{13}") && query.get("nonce").matches("\\d+"));
        assertFalse(query.containsKey("token"));

        // the default method posts a form; after login the token goes along
        MainActivity main = (MainActivity) launch();
        tab(main, 2);
        click(main.findViewById(R.id.my_center_login));
        logIn(main, "13700000005");
        send(new MyRequestBuilder<BaseResponse>("/customer/logout"), new Outcome());
        // Request 2 is the logout post; request 1 was the GET above.
        Captured post = capture.await(2);
        assertEquals("POST", post.method);
        // For a POST the parameters travel only in the form body, so the URL has no query.
        assertNull(post.query);
        assertTrue(post.contentType.startsWith("application/x-www-form-urlencoded"));
        assertEquals(UserInfoController.getToken(), Capture.decode(post.body).get("token"));
        assertEquals("2", Capture.decode(post.body).get("app_id"));
    }

    @Test
    public void replyLandsInOkFailOrError() throws Exception {
        Outcome ok = new Outcome();
        send(new MyRequestBuilder<BaseResponse>("/customer/options"), ok);
        assertEquals("ok", ok.await());

        // A code other than "0" routes to onFail with that code and toasts the message.
        capture.reply = "{\"code\":\"1\",\"message\":\"参数错误\",\"result\":{}}";
        Outcome fail = new Outcome();
        send(new MyRequestBuilder<BaseResponse>("/customer/options"), fail);
        assertEquals("fail 1", fail.await());
        waitForToast("参数错误");

        // Status 500 routes to onError whatever the body says.
        capture.status = 500;
        Outcome error = new Outcome();
        send(new MyRequestBuilder<BaseResponse>("/customer/options"), error);
        assertEquals("error", error.await());
        waitForToast("网络请求错误");

        capture.status = 200;
        // A 200 whose body cannot be parsed also lands in onError.
        capture.reply = "not json";
        Outcome unreadable = new Outcome();
        send(new MyRequestBuilder<BaseResponse>("/customer/options"), unreadable);
        assertEquals("error", unreadable.await());
    }

    private void send(com.soldalio.commlib.http.network.toolbox.builder.RequestBuilder<BaseResponse> builder, Outcome outcome) {
        // The capture server's URL replaces the app's host; the request joins the shared queue
        // under this test's tag.
        builder.setHost(capture.url()).setResponseListener(outcome).build(BaseResponse.class).addToRequestQueue("RequestRulesTest");
    }

    /** Which of the app's listener methods a reply reached. */
    static class Outcome extends DefaultResponseListener<BaseResponse> {
        /**
         * Volatile, so a value set by the delivering callback is seen by the polling await.
         */
        volatile String result;

        @Override
        public void onOk(BaseResponse response) {
            result = "ok";
        }

        @Override
        public void onFail(BaseResponse response) {
            result = "fail " + response.getCode();
        }

        @Override
        public void onError(VolleyError volleyError) {
            result = "error";
        }

        String await() throws Exception {
            waitUntil("a reply", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return result != null;
                }
            });
            return result;
        }
    }

    static class Captured {
        String method, path, query, contentType, body;
    }

    /** A local HTTP server that keeps every request and answers each with the set status and body. */
    static class Capture implements HttpHandler {
        /**
         * The server thread adds while the test thread reads, hence a copy-on-write list.
         */
        final List<Captured> requests = new CopyOnWriteArrayList<>();
        volatile int status = 200;
        volatile String reply = "{\"code\":\"0\",\"message\":\"成功\",\"result\":{}}";
        private final HttpServer server;

        Capture() {
            try {
                // Port 0 lets the system pick a free port, which url() reads back.
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            server.createContext("/", this);
            server.start();
        }

        String url() {
            return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        }

        void stop() {
            server.stop(0);
        }

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            Captured c = new Captured();
            c.method = exchange.getRequestMethod();
            c.path = exchange.getRequestURI().getPath();
            c.query = exchange.getRequestURI().getRawQuery();
            c.contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            ByteArrayOutputStream received = new ByteArrayOutputStream();
            InputStream body = exchange.getRequestBody();
            byte[] buf = new byte[4096];
            // Reads the body until end of stream, so a GET with no body records "".
            for (int n; (n = body.read(buf)) > 0; ) {
                received.write(buf, 0, n);
            }
            c.body = received.toString("UTF-8");
            requests.add(c);
            byte[] out = reply.getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            // The length given is the UTF-8 byte count, not the character count.
            exchange.sendResponseHeaders(status, out.length);
            OutputStream os = exchange.getResponseBody();
            os.write(out);
            os.close();
        }

        /** The n-th request (from 1), once it has come. */
        Captured await(final int n) throws Exception {
            waitUntil("request " + n, new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return requests.size() >= n;
                }
            });
            // Numbering from 1, so await(1) returns the first request received.
            return requests.get(n - 1);
        }

        static Map<String, String> decode(String form) throws Exception {
            Map<String, String> params = new HashMap<>();
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                // Decodes each side of the first '='; "+" becomes a space, and a repeated name
                // keeps its last value, so "a=1&a=2" gives a=2.
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
            return params;
        }
    }
}

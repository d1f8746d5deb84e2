/*
 * Starts an HTTP server on loopback once per class and publishes its base URL in the
 * yuanlian.server system property. Requests made through Http and Observable land on it. The
 * server records each request's raw query and answers with the current answer body. The tests
 * subscribe to the request observables and wait on the main looper for a value or an error. Then
 * they check the parsed parameters, the MD5 Sign built from values, TimeStamp and SignKey, the
 * hashed PayPass, and how login result codes end the stream.
 */
package com.fenvovio.yuanlian.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.fenvovio.yuanlian.action.DemoCache;
import com.fenvovio.yuanlian.models.UserModel;
import com.fenvovio.yuanlian.utils.Constants;
import com.fenvovio.yuanlian.utils.Md5EncryptionHelper;
import com.sun.net.httpserver.HttpServer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xutils.x;

/** Requests as Http and Observable send them, seen by a local server. */
@RunWith(RobolectricTestRunner.class)
public class HttpTest {
    /**
     * Written on the server's thread and read by the tests, hence the atomic reference; it holds
     * only the most recent request.
     */
    private static final AtomicReference<String> lastQuery = new AtomicReference<>();
    /**
     * Volatile because the server thread reads the body that a test sets.
     */
    private static volatile String answer = "{}";
    private static HttpServer server;

    static {
        try {
            // Port 0 lets the system choose a free port, which is then read back for the URL.
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", exchange -> {
                lastQuery.set(exchange.getRequestURI().getRawQuery());
                byte[] body = answer.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            server.start();
            System.setProperty("yuanlian.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        } catch (Exception e) {
            // A server that cannot start makes the class fail to load, so no test runs against a
            // missing server.
            throw new IllegalStateException(e);
        }
    }

    @Before
    public void setUp() {
        // xUtils is initialized and an account with user id 10001 is saved before each test; that
        // id is the salt of the PayPass hash.
        x.Ext.init(RuntimeEnvironment.getApplication());
        UserModel user = new UserModel();
        user.setUserId("10001");
        DemoCache.saveAccountInfo(user);
    }

    private static Map<String, String> params() throws Exception {
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : lastQuery.get().split("&")) {
            // Splits on the first equals sign only, so a value containing one stays whole. A pair
            // without a value maps to an empty string.
            String[] kv = pair.split("=", 2);
            params.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", "UTF-8"));
        }
        return params;
    }

    private static <T> void await(AtomicReference<T> ref) throws InterruptedException {
        // Polls every 10 ms for up to 10 seconds and idles the main looper each time, so results
        // posted to the main thread get delivered. On timeout the reference is simply left null.
        long deadline = System.currentTimeMillis() + 10_000;
        while (ref.get() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static AtomicReference<Object> subscribe(io.reactivex.Observable<?> observable) throws InterruptedException {
        AtomicReference<Object> outcome = new AtomicReference<>();
        // Both the value and the error go into the same reference, so a test tells them apart by
        // type.
        observable.subscribe(outcome::set, outcome::set);
        await(outcome);
        return outcome;
    }

    @Test
    public void newPostSignsValuesAndTimeStampAndHashesPayPass() throws Exception {
        answer = "{\"Tag\":1}";
        Object result = subscribe(Observable.getInstance().NewPost("Order/OrderPay",
                new String[]{"OrderId", "PayPass"}, new ArrayList<>(Arrays.asList(" 12 ", "123456")))).get();
        assertEquals("{\"Tag\":1}", result);
        Map<String, String> p = params();
        String payPass = Md5EncryptionHelper.getMD5(Md5EncryptionHelper.getMD5("123456") + "10001");
        assertEquals(payPass, p.get("PayPass"));
        assertEquals(payPass, Http.encryptionPs("123456", "10001"));
        // a salt outside ASCII goes through GB2312's %XX escapes and back to its bytes
        java.security.MessageDigest md5 = java.security.MessageDigest.getInstance("MD5");
        String salted = Md5EncryptionHelper.getMD5("123456") + "用户 1";
        // BigInteger drops leading zeros in hex, so the app's hash has its leading zeros stripped
        // before comparing.
        assertEquals(new java.math.BigInteger(1, md5.digest(salted.replace(' ', '+').getBytes("GB2312"))).toString(16),
                Http.encryptionPs("123456", "用户 1").replaceFirst("^0+", ""));
        // Sign is MD5 of the signed values in order, then TimeStamp, then SignKey: here "12", the
        // hashed PayPass, the stamp and the key.
        assertEquals(Md5EncryptionHelper.getMD5("12" + payPass + p.get("TimeStamp") + Constants.SignKey), p.get("Sign"));
        // TimeStamp is in seconds and must be within a minute of now.
        assertTrue(Math.abs(Long.parseLong(p.get("TimeStamp")) - System.currentTimeMillis() / 1000) < 60);
    }

    @Test
    public void newGetOfGiftListLeavesTypeOutOfTheSign() throws Exception {
        subscribe(Observable.getInstance().NewGet("Gift/GetList", new String[]{"Type", "Page"},
                new ArrayList<>(Arrays.asList("2", "1"))));
        Map<String, String> p = params();
        assertEquals("2", p.get("Type"));
        // For Gift/GetList, Type is sent but left out of Sign, so only Page "1" is signed.
        assertEquals(Md5EncryptionHelper.getMD5("1" + p.get("TimeStamp") + Constants.SignKey), p.get("Sign"));
        subscribe(Observable.getInstance().NewGet("Gift/GetType", new String[]{"Type", "Page"},
                new ArrayList<>(Arrays.asList("2", "1"))));
        p = params();
        // For Gift/GetType the same parameters are both signed, giving "21" before the stamp.
        assertEquals(Md5EncryptionHelper.getMD5("21" + p.get("TimeStamp") + Constants.SignKey), p.get("Sign"));
    }

    @Test
    public void loginResultCodesEndTheStreamWithTheirCode() throws Exception {
        for (int code : new int[]{Constants.LOGIN_OUT, Constants.LOGIN_Be_verdue, Constants.LOGIN_BE_ERROR}) {
            // Each login result code must end the stream with a LoginException carrying that code,
            // not with a value.
            answer = "{\"Result\":" + code + ",\"RecordCount\":0}";
            Object outcome = subscribe(Observable.getInstance().GetRecnetPracticeList(1)).get();
            assertTrue(outcome instanceof LoginException);
            assertEquals(code, ((LoginException) outcome).getCode());
        }
        answer = "{\"Result\":1,\"RecordCount\":0}";
        Object outcome = subscribe(Observable.getInstance().GetRecnetPracticeList(1)).get();
        assertFalse(outcome instanceof Throwable);
        // Result 1 with no records gives an empty list as the value.
        assertTrue(((List<?>) outcome).isEmpty());
    }
}

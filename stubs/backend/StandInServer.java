/* Stand-in for the app's backend server and its Aliyun OSS bucket (neither can be had): plain HTTP on the
 * loopback address, state in memory (State), handlers in Api. Paths, as utils.Constants builds them from
 * SERVER: api/<Controller>/<Action> (HTTP_URLs1), app?Action=… (HTTP_URL, legacy), web/… (HTTP_URLs); PUT and GET
 * of /<bucket>/<object> are OSS (path style, as the OSS SDK uses for an IP endpoint). Each request is logged. */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves every path from one handler. Requests for /app, /web/… and /api/… are answered as JSON
 * built by Gson, which keeps null fields. Any other PUT or GET is treated as an OSS object request
 * against the byte store in State. For JSON requests, parameters from the query string and any
 * urlencoded body are merged in order. Each answer is produced while holding the lock on state, so
 * handlers never run concurrently. start() opens the context, starts the server and then sets the
 * room welcome texts through miscApi.
 */
public class StandInServer {
    static final String SIGN_KEY = "yuanlian";  // utils.Constants.SignKey
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final HttpServer http;
    private final State state = new State();
    private final Api api = new Api(state);

    private StandInServer(HttpServer http) {
        this.http = http;
    }

    /** Starts on the loopback address; port 0 takes a free one. */
    public static StandInServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StandInServer server = new StandInServer(http);
        http.createContext("/", server::handle);
        http.start();
        // what the operators put up
        server.state().miscApi().setWelcomes("欢迎来到房间，一起玩吧！", "欢迎新朋友，上麦聊聊吧~", "欢迎光临，记得关注房间哦！");
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public State state() {
        return state;
    }

    public void stop() {
        http.stop(0);
    }

    /** Each request is printed when the system property backend.log is true (the command line sets it). */
    static final boolean LOG = Boolean.parseBoolean(System.getProperty("backend.log", "false"));

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in backend at http://127.0.0.1:" + server.port() + "/ (-Dyuanlian.server=that)");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
            byte[] body = ex.getRequestBody().readAllBytes();
            boolean app = path.equals("/app"), web = path.startsWith("/web/");
            if (!app && !web && !path.startsWith("/api/") && (method.equals("PUT") || method.equals("GET"))) {
                oss(ex, method, path, body);
                return;
            }
            List<String[]> params = params(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                params.addAll(params(new String(body, StandardCharsets.UTF_8)));
            }
            StringBuilder log = new StringBuilder(method + " " + path);
            for (String[] kv : params) {
                log.append(' ').append(kv[0]).append('=').append(kv[1]);
            }
            if (LOG) {
                System.out.println(log);
            }
            Object answer;
            synchronized (state) {
                answer = app ? legacy(params) : path.startsWith("/api/") ? api(path.substring(5), params)
                        : web ? Api.map("ReturnCode", 0, "Message", "未知接口: " + path) : Api.fail("未知路径: " + path);
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8), null);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8), null);
        }
    }

    /** Ordered pairs of a query string or form body. */
    private static List<String[]> params(String raw) {
        List<String[]> list = new ArrayList<>();
        if (raw == null || raw.isEmpty()) {
            return list;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            list.add(new String[]{URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8)});
        }
        return list;
    }

    /** Http.NewPost/NewGet: Sign = md5(trimmed values in order, TimeStamp last, + SignKey); ODM is not signed, nor Gift/GetList's Type. */
    private Object api(String uri, List<String[]> params) {
        Api.Handler handler = api.routes.get(uri);
        if (handler == null) {
            return Api.fail("未知接口: " + uri);
        }
        StringBuilder signed = new StringBuilder();
        String sign = null;
        for (String[] kv : params) {
            if (kv[0].equals("Sign")) {
                sign = kv[1];
            } else if (!kv[0].equals("ODM") && !(uri.equals("Gift/GetList") && kv[0].equals("Type"))) {
                signed.append(kv[1].trim());
            }
        }
        if (!State.md5(signed + SIGN_KEY).equals(sign)) {
            return Api.fail("签名错误");
        }
        return handler.handle(new Api.Req(params));
    }

    /**
     * Http.getSign: Sign = md5(SignKey + all other values in order + the user's Token); the token that fits names
     * the caller ("" or "null" = signed out). GetHttpDL sends no Sign at all.
     */
    private Object legacy(List<String[]> params) {
        Api.Req r = new Api.Req(params);
        Api.Handler handler = api.actions.get(r.p("Action"));
        if (handler == null) {
            return Api.legacy(0, "未知接口: Action=" + r.p("Action"));
        }
        if (r.params.containsKey("Sign")) {
            StringBuilder values = new StringBuilder();
            for (String[] kv : params) {
                values.append(kv[0].equals("Sign") ? "" : kv[1]);
            }
            boolean ok = false;
            for (String token : new String[]{"", "null"}) {
                ok |= State.md5(SIGN_KEY + values + token).equals(r.p("Sign"));
            }
            for (State.Account a : state.accounts.values()) {
                if (!ok && !a.token.isEmpty() && State.md5(SIGN_KEY + values + a.token).equals(r.p("Sign"))) {
                    r.caller = a;
                    ok = true;
                }
            }
            if (!ok) {
                return Api.legacy(0, "签名错误");
            }
        }
        return handler.handle(r);
    }

    /** OSS: PUT needs live STS credentials from GetSTS; GET is public. */
    private void oss(HttpExchange ex, String method, String path, byte[] body) throws IOException {
        if (LOG) {
            System.out.println(method + " " + path + (method.equals("PUT") ? " (" + body.length + " bytes)" : ""));
        }
        String[] error = null;
        byte[] data;
        String type;
        synchronized (state) {
            if (method.equals("PUT")) {
                // Only three things are checked here: that the AccessKeyId was issued, that the
                // security token matches, and that it has not expired. The request signature in
                // the Authorization header is not verified, unlike Aliyun OSS, which rejects a PUT
                // whose signature does not match.
                String denied = state.stsDenied(ex.getRequestHeaders().getFirst("Authorization"),
                        ex.getRequestHeaders().getFirst("x-oss-security-token"));
                if (denied != null || path.indexOf('/', 1) < 0) {
                    error = new String[]{"403", "AccessDenied", denied != null ? denied : "No object key in " + path};
                } else {
                    state.objects.put(path, body);
                    state.objectTypes.put(path, ex.getRequestHeaders().getFirst("Content-Type"));
                }
            } else if (!state.objects.containsKey(path)) {
                error = new String[]{"404", "NoSuchKey", "No object at " + path};
            }
            data = state.objects.get(path);
            type = state.objectTypes.get(path);
        }
        String requestId = state.hex(12).toUpperCase();
        if (error != null) {
            String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + error[1] + "</Code><Message>" + error[2]
                    + "</Message><RequestId>" + requestId + "</RequestId><HostId>127.0.0.1</HostId></Error>";
            send(ex, Integer.parseInt(error[0]), "application/xml", xml.getBytes(StandardCharsets.UTF_8), requestId);
            return;
        }
        ex.getResponseHeaders().set("ETag", "\"" + State.md5hex(data).toUpperCase() + "\"");
        send(ex, 200, method.equals("PUT") || type == null ? "application/octet-stream" : type,
                method.equals("GET") ? data : new byte[0], requestId);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body, String requestId) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (requestId != null) {
            ex.getResponseHeaders().set("x-oss-request-id", requestId);
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}

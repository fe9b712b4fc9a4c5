package com.gz.tfw.healthysports;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.gz.tfw.healthysports.app.BaseApplication;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

/**
 * Does the host's part for the tests and the start example: runs the stub server from stubs/server
 * on a free loopback port (once per JVM), points the app at it with app.server, runs the main
 * looper while answers come in from OkHttp's threads, and calls the server directly as a tester.
 */
public final class Host {

    private Host() {
    }

    public static synchronized String startServer() throws Exception {
        String server = System.getProperty("app.server");
        if (server != null) {
            return server;
        }
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        Process process = new ProcessBuilder(java, "stubs/server/Server.java", String.valueOf(port))
                .redirectErrorStream(true).redirectOutput(new File("target/stub-server.log")).start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        for (int i = 0; i < 300; i++) {
            try (Socket socket = new Socket("127.0.0.1", port)) {
                server = "http://127.0.0.1:" + port;
                System.setProperty("app.server", server);
                return server;
            } catch (Exception e) {
                if (!process.isAlive()) {
                    break;
                }
                Thread.sleep(100);
            }
        }
        throw new IllegalStateException("stub server did not start, see target/stub-server.log");
    }

    /** Starts a server of the test's own on a free loopback port and points the app at it. */
    public static HttpServer serve(HttpHandler handler) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", handler);
        server.start();
        System.setProperty("app.server", "http://127.0.0.1:" + server.getAddress().getPort());
        return server;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not met in time");
    }

    /** Logs the seeded WeChat user in at the server and holds the token as the app does after login. */
    public static String login() throws Exception {
        String info = URLEncoder.encode("{\"nickname\":\"T\"}", "UTF-8");
        String answer = call("sso/unite_login", null, "type=0&open_id=oSeedUser000000000000000001&info=" + info);
        return BaseApplication.TOKEN = JSON.parseObject(answer).getJSONObject("data").getString("token");
    }

    /** A GET, or a POST of the form when one is given, with the token in its header. */
    public static String call(String path, String token, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(startServer() + "/" + path).openConnection();
        if (token != null) {
            c.setRequestProperty("token", token);
        }
        if (form != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }
}

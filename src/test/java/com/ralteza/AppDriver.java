package com.ralteza;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the app under Robolectric as Android would: the server stand-in from stubs/, activities
 * started from the intents the app sends, the main looper kept in step with real time so that the
 * app's background tasks and timers go on.
 */
final class AppDriver {
    private static final File DATA = new File("target/server-data.json");
    private static Process server;
    private static HttpServer canned;

    static {
        Runtime.getRuntime().addShutdownHook(new Thread(AppDriver::stopServer));
    }

    private AppDriver() {
    }

    /** (Re)starts the server stand-in on the port in dns_list, on this data. */
    static void startServer(String json) throws Exception {
        stopServer();
        writeData(json);
        server = new ProcessBuilder("python3", "stubs/server/hhserver.py", "--data", DATA.getPath())
                .redirectErrorStream(true).start();
        new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
    }

    /** New data for the running server, which reads it on each request. */
    static void writeData(String json) throws Exception {
        Files.write(DATA.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** In the server stand-in's place, answers every request with this body. */
    static void serve(String body) throws Exception {
        stopServer();
        canned = HttpServer.create(new InetSocketAddress("127.0.0.1", 8707), 0);
        canned.createContext("/", exchange -> {
            byte[] out = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        canned.start();
    }

    static void stopServer() {
        if (canned != null) {
            canned.stop(0);
            canned = null;
        }
        if (server != null) {
            server.destroy();
            try {
                server.waitFor();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            server = null;
        }
    }

    /** Takes every network down, as with no connection. */
    static void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo info : manager.getAllNetworkInfo()) {
            shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
    }

    /** Server data with this build's key and version and the given draws. */
    static String data(String... draws) {
        return "{\"key\": \"server-local-build-key-1\", \"version\": \"1\", \"version_name\": \"1.0\", \"draws\": ["
                + String.join(",", draws) + "]}";
    }

    /** A draw at time seconds from the server's start, with its final answer or null. */
    static String draw(int id, String center, int seq, int time, String answer) {
        return String.format("{\"draw_id\": %d, \"center_id\": %d, \"center_code\": \"%s\", \"game_seq\": %d, "
                + "\"time\": %d, \"quest_text\": \"Soalan %s #%d\", \"quest_text_chs\": \"\u9898 %s #%d\", "
                + "\"ans_final\": %s}", id, center.hashCode(), center, seq, time, center, seq, center, seq,
                answer == null ? "null" : "\"" + answer + "\"");
    }

    /** The status that the action passed to System.exit, or null when it did not exit. */
    static Integer exitStatus(Runnable action) {
        SecurityManager previous = System.getSecurityManager();
        final Integer[] status = new Integer[1];
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit " + code);
            }
        });
        try {
            action.run();
        } catch (SecurityException e) {
            // the exit was stopped here
        } finally {
            System.setSecurityManager(previous);
        }
        return status[0];
    }

    static <T extends Activity> T launch(Class<T> activity) {
        return Robolectric.buildActivity(activity, new Intent(RuntimeEnvironment.getApplication(), activity))
                .setup().get();
    }

    /** Starts the activity of the next intent the app sent, or gives null when it sent none. */
    static Activity follow() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the app run for ms of app time, the clock advancing with real time. */
    static void run(long ms) {
        for (long done = 0; done < ms; done += 10) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** Runs the app until the condition holds; fails after 10 s. */
    static void until(BooleanSupplier condition) {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            run(10);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("the app did not get there in 10 s");
        }
    }

    /** The text of every shown TextView of the screen, in layout order. */
    static String screenText(Activity activity) {
        StringBuilder text = new StringBuilder();
        collect(activity.getWindow().getDecorView(), text);
        return text.toString().trim();
    }

    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}

/*
 * Replaces the application under test: onCreate starts one server per JVM with its output going to
 * an in-memory buffer, and stores that server's base url in SPUtils before App.onCreate runs, so
 * the app reads it at start. lastCode reads codes back from that buffer, and await polls a
 * condition while draining the main looper.
 */
package com.lanreto.complain;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer;

/**
 * The app under test: before App starts, the stand-in server is started (once per test JVM) and
 * its base url is stored under the app's base-url setting. Everything else is App itself.
 */
public class TestApp extends App {
    private static final ByteArrayOutputStream serverOutput = new ByteArrayOutputStream();
    static StubServer server;

    @Override
    public void onCreate() {
        try {
            // The static field keeps one server for every application instance in the JVM, so
            // users, codes, follows and complaints made by one test are seen by later ones.
            if (server == null) server = StubServer.start(0, new PrintStream(serverOutput, true));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        // SPUtils needs Utils to hold a context, so this comes before the put.
        Utils.init(this);
        SPUtils.getInstance().put(CacheKeys.netUrlInfoKey, server.baseUrl());
        super.onCreate();
    }

    /** The last code the server "sent" to this phone (it prints codes in place of an SMS). */
    static String lastCode(String phone) {
        // Every match is scanned and the last one kept, so after two sends the newer code wins;
        // with none sent the result is null.
        Matcher m = Pattern.compile("SMS to " + phone + ": (\\d+)").matcher(serverOutput.toString());
        String code = null;
        while (m.find()) code = m.group(1);
        return code;
    }

    /** Runs the main looper until the condition holds: the app's network calls run on their own threads. */
    static void await(BooleanSupplier condition) {
        // Gives up after 15 seconds of wall-clock time by failing the test.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One last idle so main-thread work posted alongside the change has run before the
        // caller's assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

package com.brivivel.android.app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.EventPlatformStandIn;

/** Runs the app against the stand-in server; the server setting points at it before the app starts. */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {
    protected static EventPlatformStandIn server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = new EventPlatformStandIn();
        System.setProperty("brivivel.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    protected static BrivivelApp app() {
        return (BrivivelApp) RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    protected static void await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    protected static Fragment content(AppCompatActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}

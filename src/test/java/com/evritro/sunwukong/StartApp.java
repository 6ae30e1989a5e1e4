package com.evritro.sunwukong;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evritro.sunwukong.base.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import server.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host, Robolectric, as a user would: {@code mvn test -Dtest=StartApp}.
 * It starts the stubs/ server, points the app at it, stores user 1001's parameters the way sign-in
 * would, launches the launcher and prints the Me screen's visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    public static final String USER = "{\"uid\":\"1001\",\"token\":\"t-1001\"}";

    @Test
    public void start() throws Exception {
        StubServer server = new StubServer(0);
        try {
            MainActivity activity = launch(server, USER);
            TextView addQQ = activity.findViewById(R.id.tv_add_qq);
            ViewGroup marquee = activity.findViewById(R.id.view_flipper);
            waitFor(() -> marquee.getChildCount() > 0 && !addQQ.getText().toString().equals(activity.getString(R.string.add_qq)));
            print(activity.findViewById(android.R.id.content));
        } finally {
            server.stop();
        }
    }

    /** Points the app at the server, signs the user in, launches and waits for the profile. */
    public static MainActivity launch(StubServer server, String token) {
        Constant.Base_Url = server.url;
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE)
                .edit().putString("token", token).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    /** Runs the main looper until done, for ten seconds at most. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

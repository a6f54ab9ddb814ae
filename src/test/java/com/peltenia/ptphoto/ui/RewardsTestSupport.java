package com.peltenia.ptphoto.ui;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.peltenia.server.AppServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the rewards screens' tests share: the stand-in server's data, waiting, tapping, list rows. */
public final class RewardsTestSupport {
    private RewardsTestSupport() {
    }

    /** Starts the stand-in server on a fresh data folder holding the given path/JSON pairs. */
    public static File startServer(String... pathsAndJson) throws IOException {
        File data = Files.createTempDirectory("rewards").toFile();
        for (int i = 0; i < pathsAndJson.length; i += 2) {
            Files.write(new File(data, pathsAndJson[i] + ".json").toPath(),
                    pathsAndJson[i + 1].getBytes(StandardCharsets.UTF_8));
        }
        AppServer.start(data);
        return data;
    }

    public static boolean requested(String path) {
        return AppServer.INSTANCE.getRequests().contains(path);
    }

    /** Clears the request log; the app asks for the activity manager under its hidden (empty) name. */
    public static void reset() {
        reset(Context.ACTIVITY_SERVICE);
    }

    /** Clears the request log; the screen asks for this system service under its hidden (empty) name. */
    public static void reset(String service) {
        AppServer.INSTANCE.getRequests().clear();
        Application app = RuntimeEnvironment.getApplication();
        ShadowContextImpl context = Shadow.extract(app.getBaseContext());
        context.setSystemService("", app.getSystemService(service));
    }

    /** Runs the main looper (and its clock) until the condition holds, for at most ten seconds. */
    public static boolean waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            waitForOnce();
            if (condition.getAsBoolean()) return true;
        }
        return false;
    }

    /** Lets the app answer for a second: replies, posted work, the clock. */
    public static void settle() {
        for (int i = 0; i < 20; i++) {
            waitForOnce();
        }
    }

    private static void waitForOnce() {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        try {
            Thread.sleep(25);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps a view; the app takes a tap within 800 ms of the one before for a double tap. */
    public static void tap(View view) {
        try {
            Thread.sleep(900);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
    }

    /** The view of a list row, laid out. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}

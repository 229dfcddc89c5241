package com.alberio.editor.birdphotoframe.birdphotoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.alberio.editor.birdphotoframe.birdphotoeditor.splashexit.activity.FirstSplashActivity;
import com.alberio.editor.birdphotoframe.birdphotoeditor.splashexit.activity.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The host's part of a run: sets up the lifecycle provider that the manifest declares, starts the
 * launcher, lets its 2500 ms pass and follows the screens the app itself starts.
 */
public final class AppHost {

    private AppHost() {
    }

    /** Starts FirstSplashActivity and returns the home screen that it opens. */
    public static SplashActivity startToHome() {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class,
                "com.alberio.editor.birdphotoframe.birdphotoeditor.lifecycle-process");
        Activity splash = Robolectric.buildActivity(FirstSplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2500, java.util.concurrent.TimeUnit.MILLISECONDS);
        return next(splash, SplashActivity.class);
    }

    /** Starts the activity that {@code from} asked for last, checking that it is of {@code type}. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Lets {@code ms} of main-looper time pass. */
    public static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Draws the activity's window into a PNG under the build directory; needs NATIVE graphics. */
    public static File screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = 720;
        int height = 1280;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("build.dir", "target"), "screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}

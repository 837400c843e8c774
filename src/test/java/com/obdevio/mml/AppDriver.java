package com.obdevio.mml;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.provider.ContactsContract;
import android.view.View;

import com.eldatra.mml.R;
import com.obdevio.mml.stubs.ContactsStub;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Plays the launcher's and the system's part for the app in Robolectric: starts the LAUNCHER
 * activity and then each activity the current one starts, letting posted timers run between.
 */
public final class AppDriver {

    private AppDriver() {
    }

    /** Starts the manifest's launcher activity and follows its splash screens to where they land. */
    public static Activity launch() {
        // A device with storage has it mounted; Robolectric's default is "removed".
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The phone's contacts provider, which Robolectric lacks (see stubs/).
        Robolectric.setupContentProvider(ContactsStub.class, ContactsContract.AUTHORITY);
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = start(intent);
        Activity next;
        while ((next = follow(activity)) != null) {
            activity = next;
        }
        return activity;
    }

    /** Starts the app on a fresh install and taps "none" on LoginDetails, landing on HomeActivity. */
    public static Activity home() {
        Activity login = launch();
        login.findViewById(R.id.none).performClick();
        return follow(login);
    }

    /** Starts the activity that the intent names and lets its timers of up to 2 s run. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the activity that the given one started last, or returns null when it started none. */
    public static Activity follow(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    /** Saves what the view shows as a PNG (needs GraphicsMode NATIVE to draw real pixels). */
    public static void screenshot(View view, File file) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

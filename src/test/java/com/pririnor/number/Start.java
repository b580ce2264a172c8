package com.pririnor.number;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: Robolectric is the app's host here. This launches the activity that the manifest names
 * MAIN/LAUNCHER, the way Android would, runs the main looper until the countries arrive from the
 * base URL (the back end's stand-in: python3 stubs/server.py), prints the toolbar's title and each
 * row's texts, and writes target/screenshot.png. Run it with: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        RecyclerView list = activity.findViewById(R.id.customRecyclerView);
        idleUntil(() -> list.getChildCount() > 0);
        // a second for the flags to load
        idleUntil(() -> false, 100);

        System.out.println(((AppCompatActivity) activity).getSupportActionBar().getTitle());
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            ViewGroup rowView = (ViewGroup) list.getChildAt(i);
            for (int j = 0; j < rowView.getChildCount(); j++) {
                if (rowView.getChildAt(j) instanceof TextView) {
                    row.append(((TextView) rowView.getChildAt(j)).getText()).append("  ");
                }
            }
            System.out.println(row.toString().trim());
        }

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Creates, starts and resumes the activity that the manifest names MAIN/LAUNCHER. */
    static Activity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
    }

    /** Runs the main looper, 10 ms of its clock a step, until done holds or 5 s have passed. */
    static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        return idleUntil(done, 500);
    }

    static boolean idleUntil(BooleanSupplier done, int steps) throws InterruptedException {
        for (int i = 0; i < steps && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        return done.getAsBoolean();
    }
}

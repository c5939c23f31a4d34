package com.brivatix.dki.ancol;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.brivatix.dki.ancol.data.SessionPrefs;
import com.brivatix.dki.ancol.ui.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, run on its own (README): starts the replacement server, launches SplashActivity
 * as the launcher does, follows each activity that a screen starts, prints the chain and writes a
 * screenshot of each screen to target/screens/; first as a fresh install, then as a known one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        TestEnv.server();
        File dir = new File("target/screens");
        dir.mkdirs();
        follow(dir, "fresh");
        SessionPrefs.getInstance().setFirstTime(false);
        follow(dir, "known");
    }

    private static void follow(File dir, String start) throws Exception {
        List<String> chain = new ArrayList<>();
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        while (activity != null && chain.size() < 10) {
            String name = activity.getClass().getSimpleName();
            chain.add(name);
            Intent next = TestEnv.nextStarted(activity);
            shoot(activity, new File(dir, start + "-" + chain.size() + "-" + name + ".png"));
            activity = next == null ? null : Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
        }
        System.out.println("Screens (" + start + " install): " + String.join(" -> ", chain));
    }

    private static void shoot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

/*
 * Launches IndexActivity in Robolectric against the local API server that TestSupport starts,
 * optionally switches to another tab, then prints every visible text under the window and saves a
 * picture of it. Nothing is asserted; the printed texts and the image file are the output. The
 * steps must run in this order: the API base first, then activity setup, a settle so answers reach
 * the views, the tab switch and a second settle, and only then reading and drawing.
 */
package com.cydabex.shoppingguide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.cydabex.shoppingguide.ui.index.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app (README): IndexActivity against the API stand-in, then prints the text on screen
 * and writes the screen to target/screen.png. -Dtab=N selects tab N (0 to 5) first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("API stand-in at " + TestSupport.startApi());
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        IndexActivity activity = controller.get();
        TestSupport.settle();
        // The tab comes from the system property tab; when it is absent or not a number,
        // Integer.getInteger falls back to 0.
        activity.selectTab(Integer.getInteger("tab", 0));
        TestSupport.settle();
        View screen = activity.getWindow().getDecorView();
        System.out.println("---- on screen ----");
        for (String text : TestSupport.shownTexts(screen)) {
            System.out.println(text);
        }
        // The bitmap takes the decor view's laid-out size, which the w360dp-h640dp qualifiers fix;
        // PNG is lossless, so the quality value 100 has no effect.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // This is a relative path, so the target folder must already exist under the working
        // directory, or FileOutputStream throws.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("---- screen written to " + png.getAbsolutePath() + " ----");
    }
}

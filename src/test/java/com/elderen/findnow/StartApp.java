/*
 * GraphicsMode NATIVE makes drawing on a Canvas produce real pixels, so the saved image shows the
 * screen. The launcher activity is found through the package manager's launch intent and built
 * with MainScreenTest.open.
 */
package com.elderen.findnow;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The start example: launches the launcher activity, prints its texts and saves target/start.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // This is null if the package has no launcher activity, and open would then fail.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.elderen.findnow");
        View screen = MainScreenTest.open(launch).getWindow().getDecorView();
        print(screen);
        // The decor view has its laid-out size after setup; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // PNG ignores the quality of 100. The target folder must already exist, or the stream
        // can't be opened.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/start.png"));
    }

    private static void print(View view) {
        // isShown also requires every ancestor to be visible. Buttons are TextViews, so their
        // labels print too.
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        }
        // Walks the tree depth-first, each parent before its children; a view that is not a
        // ViewGroup runs this loop zero times.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}

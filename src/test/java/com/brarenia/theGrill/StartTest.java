/*
 * Runs the app's launch path: the splash finishes itself and starts home, and home starts login on
 * top of it. show prints every text a screen displays and draws its window's decor view into a
 * bitmap that is saved as a PNG. NATIVE graphics mode makes the drawing produce real pixels rather
 * than a blank image.
 */
package com.brarenia.theGrill;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.brarenia.theGrill.activities.HomeActivity;
import com.brarenia.theGrill.activities.LoginActivity;
import com.brarenia.theGrill.activities.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start, also the README's start command: launches SplashActivity, prints what each
 * screen that opens shows and saves a screenshot of it under target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {

    @Test
    public void startOpensHomeWithLoginOverIt() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash finishes after starting home, so it is not left in the back stack.
        assertTrue(splash.isFinishing());
        HomeActivity home = next(splash, HomeActivity.class);
        LoginActivity login = next(home, LoginActivity.class);
        show("home", home);
        show("login", login);
        assertTrue(texts(login).contains("Login"));
    }

    static void show(String name, Activity activity) throws Exception {
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ") shows: " + texts(activity));
        View decor = activity.getWindow().getDecorView();
        // setup has laid out the window, so the decor view has a nonzero size; createBitmap throws
        // on a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // mkdirs creates target/screens relative to the working directory; if the directories
        // already exist, this call changes nothing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + file.getPath());
    }
}

package com.talvovan.speedmeter.speedtest;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.talvovan.speedmeter.speedtest.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start: Robolectric, the Android host here, starts the app through its manifest (MyApplication,
 * then MainActivity) on Wi-Fi, saves a picture of the screen as target/screen.png and prints what it
 * shows. Run by the README's start command, not by the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {

    @Test
    public void start() throws IOException {
        Screens.network(ConnectivityManager.TYPE_WIFI, "WIFI");
        MainActivity activity = Screens.launch();
        View screen = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Toolbar: " + ((TextView) activity.findViewById(R.id.toobarTxt)).getText());
        System.out.println("Tabs: " + ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabCount());
        System.out.println("Picture of the screen: target/screen.png");
    }
}

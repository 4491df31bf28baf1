package com.privetro.cuadroki;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): launches AndroidLauncher under Robolectric with the renderer
 * stand-in, renders a few frames and prints what the screen holds. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        Device device = Device.launch();
        device.frames(3);
        ViewGroup layout = (ViewGroup) device.banner().getParent();
        for (int i = 0; i < layout.getChildCount(); i++) {
            View view = layout.getChildAt(i);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
            System.out.println("view: " + view.getClass().getSimpleName()
                    + (params.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM) != 0 ? " at the bottom" : "")
                    + (view.getVisibility() == View.VISIBLE ? ", visible" : ", hidden"));
        }
        System.out.println("platform: " + CuadrokiGame.getPlatform().getClass().getSimpleName());
        System.out.println("portrait locked: " + (device.launcher.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
        System.out.println("24-hour clock: " + CuadrokiGame.use24HourClock);
        System.out.println("board: " + device.game().sideLength + " x " + device.game().sideLength + (device.game().patternMode ? " pattern" : " classic"));
        System.out.print(device.screen());
    }
}

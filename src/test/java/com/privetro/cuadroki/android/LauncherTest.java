/*
 * Robolectric tests of AndroidLauncher start-up. On the default small screen, the launch sets the
 * App42 context, the score board platform, a bottom-aligned banner beside the GL view, a
 * title-less window and portrait orientation. It also reads the system 12/24-hour setting into
 * CuadrokiGame.use24HourClock. A large-screen qualifier leaves the orientation unspecified, and
 * without the setting the clock stays at 12 hours.
 */
package com.privetro.cuadroki.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.opengl.GLSurfaceView;
import android.provider.Settings;
import android.view.Window;
import android.widget.RelativeLayout;

import com.beltenor.app42.paas.sdk.android.App42API;
import com.privetro.cuadroki.CuadrokiGame;
import com.privetro.cuadroki.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    @Test
    public void launchSetsUpServicesGameViewBannerAndPortraitOnASmallScreen() {
        // Set before launch, because the launch reads it; the second test leaves it unset and gets
        // false.
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.TIME_12_24, "24");
        Device device = Device.launch();
        assertSame(device.launcher, App42API.appContext);
        assertNotNull(AndroidLauncher.scoreBoard);
        RelativeLayout layout = (RelativeLayout) device.banner().getParent();
        // The banner and the GL view share one RelativeLayout, with the GL view as its first
        // child.
        assertTrue(layout.getChildAt(0) instanceof GLSurfaceView);
        assertSame(device.launcher.adView, device.banner());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) device.banner().getLayoutParams();
        assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
        assertTrue(CuadrokiGame.getPlatform() instanceof AndroidScoreBoard);
        assertEquals(2, device.launcher.getLifecycleListeners().size); // the backend's, the game's Timer
        assertTrue(device.launcher.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue(device.screen().startsWith("hudTable: [Start]"));
        // A positive y shows that the HUD was laid out.
        assertTrue(device.button("Start").getY() > 0);
        assertTrue(CuadrokiGame.use24HourClock);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, device.launcher.getRequestedOrientation());
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp")
    public void largeScreenLeavesOrientationFree() {
        Device device = Device.launch();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, device.launcher.getRequestedOrientation());
        assertFalse(CuadrokiGame.use24HourClock);
    }
}

/*
 * Launches whatever activity the manifest marks as launcher and checks its timed hand-off. Nothing
 * opens in the first 2.9 s; by 3 s UserInterface is started and the splash is finishing. That
 * screen then builds with its Get button shown.
 */
package dorlaren.scratchscash.scratchwinapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.digitalearner.scratchandearn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The app's start: its launcher activity, followed to the screen that it opens. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Test
    public void launcherOpensMainScreenAfterThreeSeconds() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Found through the package manager, so the test needs no class name for the splash
        // activity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splashScreen = Robolectric.buildActivity(launcher, launch).setup().get();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        // peek leaves the intent queued; the get below takes it off.
        assertNull(shadowOf(splashScreen).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splashScreen).getNextStartedActivity();
        assertEquals(UserInterface.class.getName(), next.getComponent().getClassName());
        assertTrue(splashScreen.isFinishing());

        // The main screen is built from the very intent the splash sent.
        UserInterface mainScreen = Robolectric.buildActivity(UserInterface.class, next).setup().get();
        assertEquals(View.VISIBLE, mainScreen.findViewById(R.id.btnGet).getVisibility());
        // Prints the two texts for a reader; nothing is asserted about them.
        System.out.println("Started " + launcher.getSimpleName() + ", then " + mainScreen.getClass().getSimpleName()
                + ": " + mainScreen.balanceText.getText() + " | " + mainScreen.wonText.getText());
    }
}

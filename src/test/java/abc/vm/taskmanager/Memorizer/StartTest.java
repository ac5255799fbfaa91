/*
 * Launches the app through the launcher intent under Robolectric and checks that the splash screen
 * hands over to an empty main screen only once the main looper has been advanced past its delay.
 */
package abc.vm.taskmanager.Memorizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import abc.vm.taskmanager.Memorizer.Activity.MainActivity;
import abc.vm.taskmanager.Memorizer.Activity.SplashScreenActivity;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** J1: the launcher shows the splash, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensEmptyMainScreenAfterItsDelay() {
        Activity splash = Screens.open(Screens.launcherIntent());
        assertEquals(SplashScreenActivity.class, splash.getClass());

        // Nothing has been started yet, so the hand-over cannot happen while the splash is being
        // created and must wait for the looper to run.
        assertNull(shadowOf(Screens.app()).peekNextStartedActivity());
        // Robolectric's paused main looper runs only the work due within the 5000 ms it is
        // advanced.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        MainActivity main = (MainActivity) Screens.openNext();

        assertEquals(true, splash.isFinishing());
        // With no stored tasks, the placeholder image and text show and the sectioned list is
        // hidden.
        assertEquals(View.VISIBLE, main.findViewById(R.id.imgNothing).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.txtNothing).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.sectioned_recycler_view).getVisibility());
    }
}

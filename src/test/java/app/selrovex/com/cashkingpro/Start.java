/*
 * Launches whatever activity the manifest marks as launcher, through create, start and resume, and
 * prints the screen left showing: the next started activity when the launched one finished after
 * starting it, otherwise the launched one. It asserts nothing, so it fails only if launching
 * throws.
 */
package app.selrovex.com.cashkingpro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a launcher does, under Robolectric: README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Gives null when the manifest has no launcher activity, and the next line then throws.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        System.out.println("On screen: " + (activity.isFinishing() && next != null
                ? next.getComponent().getClassName() : activity.getClass().getName()));
    }
}

/*
 * Robolectric tests of the home screen's points, daily click cap, redeem and share actions. A name
 * is stored before each test, and home() builds MainActivity into the field the view helpers read,
 * so it must run before them. Points are a string under prefpoint, the day a dd:MMMM:yyyy string
 * under date, and the day's clicks an int under prefclick. The RewardedVideoAd class here plays a
 * video to its end inside show(), so a click's reward lands before performClick returns.
 */
package app.selrovex.com.cashkingpro;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences(MainActivity.MyPREFERENCES, Context.MODE_PRIVATE);
    private MainActivity activity;

    @Before
    public void storeName() {
        prefs.edit().putString(LoginActivity.username, "Asha").commit();
    }

    private MainActivity home() {
        activity = Robolectric.setupActivity(MainActivity.class);
        return activity;
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads the title from the app's own alertTitle view in the most recent dialog; it throws a
     * NullPointerException when no dialog has been shown.
     */
    private String latestDialogTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString();
    }

    /**
     * Formats the current day with the same pattern the date key is expected to hold.
     */
    private static String today() {
        return new SimpleDateFormat("dd:MMMM:yyyy").format(new Date());
    }

    @Test
    public void homeShowsNameAndPoints() {
        home();
        assertEquals("Asha", text(R.id.txt_username));
        assertEquals("0.00", text(R.id.txt_points));
        assertEquals(View.VISIBLE, visibility(R.id.img_getpnts));
        assertEquals(View.GONE, visibility(R.id.txt_loding));
    }

    @Test
    public void watchingVideoAddsCompletionPointsOnce() {
        home().findViewById(R.id.img_getpnts).performClick();
        double points = Double.parseDouble(prefs.getString(MainActivity.prefpoint, null));
        assertTrue("points " + points, points >= 20 && points <= 49);
        assertEquals(prefs.getString(MainActivity.prefpoint, null), text(R.id.txt_points));
        assertEquals(today(), prefs.getString(MainActivity.date, null));
        // A first click with no stored day is expected to reset the count to 0 rather than raise
        // it; the cap test expects the same on a change of day.
        assertEquals(0, prefs.getInt(MainActivity.prefclick, -1));

        // A watched video is closed after completing and earns nothing more; a skipped one earns 10 to 19.
        RewardedVideoAdListener listener = ReflectionHelpers.getField(
                ReflectionHelpers.getField(activity, "mRewardedVideoAd"), "listener");
        listener.onRewardedVideoCompleted();
        String completed = text(R.id.txt_points);
        listener.onRewardedVideoAdClosed();
        assertEquals(completed, text(R.id.txt_points));
        listener.onRewardedVideoAdClosed();
        // The skip is the difference of the two labels, e.g. 45.00 after completion and 58.00
        // after the bare close give 13.0.
        double skipped = Double.parseDouble(text(R.id.txt_points)) - Double.parseDouble(completed);
        assertTrue("skip " + skipped, skipped >= 10 && skipped <= 19);
    }

    @Test
    public void dailyCapStopsClicksUntilAnotherDay() {
        // Same day with 9 clicks leaves one before the cap: this click is expected to raise the
        // count to 10, show Come Tomorrow, swap the earn image for txt_getpnts and award nothing.
        prefs.edit().putString(MainActivity.date, today()).putInt(MainActivity.prefclick, 9).commit();
        home().findViewById(R.id.img_getpnts).performClick();
        assertEquals("Come Tomorrow", latestDialogTitle());
        assertEquals(View.GONE, visibility(R.id.img_getpnts));
        assertEquals(View.VISIBLE, visibility(R.id.txt_getpnts));
        assertEquals(10, prefs.getInt(MainActivity.prefclick, -1));
        assertEquals("0.00", text(R.id.txt_points));

        // An old stored day acts as a new day without rebuilding the activity; performClick still
        // runs the listener although the image is now GONE.
        prefs.edit().putString(MainActivity.date, "01:January:2000").commit();
        activity.findViewById(R.id.img_getpnts).performClick();
        assertEquals(0, prefs.getInt(MainActivity.prefclick, -1));
        assertTrue(Double.parseDouble(text(R.id.txt_points)) >= 20);
    }

    @Test
    public void redeemEndsInMinimumBalanceDialogWithOrWithoutAd() {
        home();
        // Two passes, since the InterstitialAd class here is unloaded by its first show; with the
        // ad or without it, each click must end in the Sorry dialog.
        for (int click = 0; click < 2; click++) {
            // Clears the latest-dialog record so each pass asserts its own dialog, not one left
            // from the previous click.
            ShadowDialog.reset();
            activity.findViewById(R.id.btn_reddem).performClick();
            assertEquals("Sorry!!!", latestDialogTitle());
        }
    }

    @Test
    public void shareSendsTextToWhatsappOrSaysItIsMissing() {
        home().findViewById(R.id.btn_share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("app.selrovex.com.cashkingpro"));

        // With activity checking on, startActivity throws ActivityNotFoundException when nothing
        // resolves the intent, and no WhatsApp package is installed here, so the app is expected
        // to catch it and toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.btn_share).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Watsapp not Installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loadingTextReplacesEarnControlsFromFortyEightPoints() {
        // Expects 48 stored points to replace both earn controls with the loading text at launch;
        // clicking that text only toasts and leaves it shown.
        prefs.edit().putString(MainActivity.prefpoint, "48").commit();
        home();
        assertEquals(View.GONE, visibility(R.id.img_getpnts));
        assertEquals(View.GONE, visibility(R.id.txt_getpnts));
        assertEquals(View.VISIBLE, visibility(R.id.txt_loding));

        activity.findViewById(R.id.txt_loding).performClick();
        assertEquals("Please Wait!!! Task Loading", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, visibility(R.id.txt_loding));
    }
}

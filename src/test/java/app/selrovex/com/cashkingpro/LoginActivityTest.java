/*
 * Robolectric tests of the login screen: login() builds LoginActivity, fills its name field and
 * terms checkbox and clicks login, then the tests read the preferences file the activity writes,
 * the field error or toast, and the next started intent. A stored name decides the route, and
 * Robolectric clears preferences between tests, so only returningUserGoesStraightHome starts with
 * one.
 */
package app.selrovex.com.cashkingpro;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences(LoginActivity.MyPREFERENCES, Context.MODE_PRIVATE);

    /**
     * setupActivity runs create, start and resume before the fields are filled, so any check the
     * activity makes on launch has already passed; the click then runs the login handler
     * synchronously.
     */
    private LoginActivity login(String name, boolean accept) {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.edt_uname)).setText(name);
        ((CheckBox) activity.findViewById(R.id.cb_tnc)).setChecked(accept);
        activity.findViewById(R.id.txt_login).performClick();
        return activity;
    }

    private void assertStartsHomeAndFinishes(LoginActivity activity) {
        // getNextStartedActivity takes the intent off Robolectric's queue and gives null when none
        // was started, so this helper fails with a NullPointerException if login started nothing.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstLaunchStoresNameAndOpensHome() {
        LoginActivity activity = login("Asha", true);
        assertEquals("Asha", prefs.getString(LoginActivity.username, null));
        assertStartsHomeAndFinishes(activity);
    }

    @Test
    public void refusesEmptyNameOrUncheckedTerms() {
        LoginActivity empty = login("", true);
        assertEquals("Empty", ((EditText) empty.findViewById(R.id.edt_uname)).getError().toString());

        LoginActivity unchecked = login("Asha", false);
        assertEquals("Accept Terms & Condition", ShadowToast.getTextOfLatestToast());

        // Checked after both refusals, so neither the empty name nor the unchecked box may have
        // stored anything.
        assertFalse(prefs.contains(LoginActivity.username));
        assertNull(shadowOf(empty).getNextStartedActivity());
        assertNull(shadowOf(unchecked).getNextStartedActivity());
    }

    @Test
    public void returningUserGoesStraightHome() {
        // commit writes synchronously, so the name is in place before setupActivity runs onCreate.
        prefs.edit().putString(LoginActivity.username, "Asha").commit();
        assertStartsHomeAndFinishes(Robolectric.setupActivity(LoginActivity.class));
    }

    @Test
    public void termsLinkOpensTermsScreen() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        activity.findViewById(R.id.txt_tnc).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TNCActivity.class.getName(), next.getComponent().getClassName());

        // Starting TNCActivity with the very intent the link produced checks the link and the
        // terms screen together.
        TNCActivity terms = Robolectric.buildActivity(TNCActivity.class, next).setup().get();
        ViewGroup content = terms.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof ScrollView);
    }
}

/*
 * Drives the home screen's navigation drawer and its call button under Robolectric, then checks
 * which activity or intent each choice starts. home() builds a fresh HomeActivity and empties the
 * queue of activities it started during setup, so each later getNextStartedActivity sees only what
 * the picked item or click launched. Calling the restaurant has two steps: the first attempt only
 * requests the CALL_PHONE permission, and after the permission is granted through the application
 * shadow, the same action starts an ACTION_CALL intent.
 */
package com.brarenia.theGrill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import com.brarenia.theGrill.activities.HomeActivity;
import com.brarenia.theGrill.activities.LoginActivity;
import com.brarenia.theGrill.activities.OrderHistoryActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The drawer's items and the home call button. */
public class DrawerTest extends AppTest {

    private static HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Setup alone can start an activity (the start test sees a login screen opened over home),
        // so without this clear the first check in a test would read that launch instead of the
        // one it caused.
        shadowOf(home).clearNextStartedActivities();
        return home;
    }

    private static void pick(HomeActivity home, int item) {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
    }

    private static void assertAskedNotCalled(HomeActivity home) {
        // Without the permission, Robolectric records the permission request as a started activity
        // with this action; the null check after it shows that no call intent followed.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(home).getNextStartedActivity().getAction());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void orderHistoryNeedsASignedInUser() throws Exception {
        HomeActivity signedOut = home();
        pick(signedOut, R.id.nav_order_history);
        next(signedOut, LoginActivity.class);

        signIn("Asad");
        // A second HomeActivity is built after signIn, so this screen starts with the user signed
        // in, while the first one was built signed out.
        HomeActivity signedIn = home();
        pick(signedIn, R.id.nav_order_history);
        next(signedIn, OrderHistoryActivity.class);
    }

    @Test
    public void rateUsOpensTheRestaurantsMapPage() {
        HomeActivity home = home();
        pick(home, R.id.rate_us);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://www.google.com/maps/place/Sample+Grill+House", intent.getDataString());
    }

    @Test
    public void callNowAsksForThePermissionBeforeCalling() {
        HomeActivity home = home();
        pick(home, R.id.nav_call_now);
        // requestedPermissions[0] is the first permission named in the most recent request, which
        // here must be CALL_PHONE.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        assertAskedNotCalled(home);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        pick(home, R.id.nav_call_now);
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number comes from the restaurant_contact_number string resource, so this check holds
        // whatever that resource contains.
        assertEquals("tel:" + home.getString(R.string.restaurant_contact_number), call.getDataString());
    }

    @Test
    public void homeCallButtonCallsTheRestaurantsNumber() throws Exception {
        signIn("Zara");
        HomeActivity home = home();
        // The click waits until the timing field shows text, a sign that the home data has
        // arrived; unlike the drawer test, the number checked below is a literal value.
        waitFor(() -> ((TextView) home.findViewById(R.id.timing)).length() > 0);
        home.findViewById(R.id.call_button).performClick();
        assertAskedNotCalled(home);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        home.findViewById(R.id.call_button).performClick();
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:03001234567", call.getDataString());
    }
}

/*
 * Drives the sign-up, login and logout screens under Robolectric against the app's configured
 * backend. The tests check field errors, toasts, alerts, which screen opens next and the user id
 * saved in MysharedPreferences. Each test builds fresh activities. Emails carry System.nanoTime(),
 * so a repeated run does not reuse an address the backend already holds. Helpers such as waitFor,
 * next, alert, refusal, api, signIn and unserved are inherited from AppTest.
 */
package com.brarenia.theGrill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenia.theGrill.activities.HomeActivity;
import com.brarenia.theGrill.activities.LoginActivity;
import com.brarenia.theGrill.activities.SignupActivity;
import com.brarenia.theGrill.utils.MysharedPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Sign up, log in and log out, through the app's screens and the backend stand-in. */
public class AccountTest extends AppTest {

    /**
     * Fills an EditText found by id. setText runs any text watchers but sends no key events.
     */
    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Fills all six sign-up fields with values that pass every check, including matching
     * passwords, so only the email differs between callers.
     */
    private static void fillSignup(SignupActivity signup, String email) {
        // fields and values are parallel arrays, so index i of one pairs with index i of the
        // other.
        int[] fields = {R.id.firstnameET, R.id.lastNameET, R.id.emailET, R.id.passwordET, R.id.confirmPasswordET, R.id.contactET};
        String[] values = {"Sara", "Ali", email, "secret12", "secret12", "03001234567"};
        for (int i = 0; i < fields.length; i++) type(signup, fields[i], values[i]);
    }

    /**
     * Reads through the same singleton the app writes to, so it reflects the screens' login and
     * logout.
     */
    private static String userId() {
        return MysharedPreferences.getInstance(RuntimeEnvironment.getApplication()).getUserId();
    }

    @Test
    public void signupChecksTheFormInOrderThenOpensLogin() throws Exception {
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class).setup().get();
        // A fresh address each run keeps the final sign-up from being refused as a duplicate.
        String email = "sara" + System.nanoTime() + "@mail.example.com";
        // Each row: the field to fill next, its value, then the field whose error the tap shows.
        Object[][] steps = {
                {0, "", R.id.firstnameET, "Kindly Enter First Name"},
                {R.id.firstnameET, "Sara", R.id.lastNameET, "Kindly Enter Last Name"},
                {R.id.lastNameET, "Ali", R.id.emailET, "Kindly Enter Email"},
                {R.id.emailET, email, R.id.passwordET, "Kindly Enter Password"},
                {R.id.passwordET, "short", R.id.passwordET, "Minimum Length is 7 Characters"},
                {R.id.passwordET, "secret12", R.id.confirmPasswordET, "Kindly Confirm Password"},
                {R.id.confirmPasswordET, "short", R.id.confirmPasswordET, "Minimum Length is 7 Characters"},
                {R.id.confirmPasswordET, "secret13", R.id.contactET, "Kindly Enter Phone Number"},
                {R.id.contactET, "03001234567", R.id.confirmPasswordET, "Password Does not match"},
        };
        // Fields are filled cumulatively, so each tap sees every earlier value, and the error
        // lands on the first check still failing. For example, once the contact is filled, the
        // "secret12" and "secret13" pair is the only failure left, so the mismatch shows on the
        // confirm field.
        for (Object[] step : steps) {
            // Resource ids are never 0, so a 0 marks the first row as a tap on the empty form.
            if ((int) step[0] != 0) type(signup, (int) step[0], (String) step[1]);
            signup.findViewById(R.id.signupBTN).performClick();
            // getError returns a CharSequence, so it becomes a String before it is compared with
            // the expected text.
            assertEquals(step[3], String.valueOf(((EditText) signup.findViewById((int) step[2])).getError()));
        }
        // No tap on a failing form may have started another screen.
        assertNull(shadowOf(signup).getNextStartedActivity());

        type(signup, R.id.confirmPasswordET, "secret12");
        signup.findViewById(R.id.signupBTN).performClick();
        // The sign-up request does not finish at once, so the test waits for the screen to close
        // itself before reading the toast.
        waitFor(signup::isFinishing);
        assertEquals("Signup Successful", ShadowToast.getTextOfLatestToast());
        next(signup, LoginActivity.class);

        SignupActivity again = Robolectric.buildActivity(SignupActivity.class).setup().get();
        // The upper-cased address must count as the same account, so this sign-up is refused and
        // the screen stays open.
        fillSignup(again, email.toUpperCase());
        again.findViewById(R.id.signupBTN).performClick();
        assertTrue(alert(), alert().contains("already registered"));
        assertTrue(!again.isFinishing());
    }

    @Test
    public void unservedSignupAndLoginCloseTheDialogAndSayWhy() throws Exception {
        // After unserved(), the expected refusals name a /gone/ path, so the requests reach no
        // served endpoint.
        unserved();
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class).setup().get();
        fillSignup(signup, "sana" + System.nanoTime() + "@mail.example.com");
        signup.findViewById(R.id.signupBTN).performClick();
        assertEquals("No endpoint POST /gone/MobileUserSignUp", refusal());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.emailET, "sana@mail.example.com");
        type(login, R.id.passwordET, "secret12");
        login.findViewById(R.id.loginBTN).performClick();
        assertEquals("No endpoint POST /gone/MobileUserLogin", refusal());
        // A failed login must leave no user id stored.
        assertNull(userId());
    }

    @Test
    public void loginKeepsTheUserAndOpensHomeWithTheirDetails() throws Exception {
        String email = "omar" + System.nanoTime() + "@mail.example.com";
        // The account is created directly through api() before the screen is built, so only the
        // login screen is under test.
        api().signup(1271, "03001234567", email, "Omar", "Farooq", "secret12").execute();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // Each tap fills one more field, covering an empty email, then an empty password, then a
        // wrong password, in that order.
        login.findViewById(R.id.loginBTN).performClick();
        assertEquals("Kindly Enter Email", String.valueOf(((EditText) login.findViewById(R.id.emailET)).getError()));
        type(login, R.id.emailET, email);
        login.findViewById(R.id.loginBTN).performClick();
        assertEquals("Kindly Enter Password", String.valueOf(((EditText) login.findViewById(R.id.passwordET)).getError()));
        type(login, R.id.passwordET, "wrong-password");
        login.findViewById(R.id.loginBTN).performClick();
        assertEquals("Wrong email or password.", alert());
        // A rejected password still stores no user id.
        assertNull(userId());

        type(login, R.id.passwordET, "secret12");
        login.findViewById(R.id.loginBTN).performClick();
        waitFor(login::isFinishing);
        assertNotNull(userId());
        HomeActivity home = next(login, HomeActivity.class);
        assertEquals("Omar", text(home, R.id.name_header));
        assertEquals("Farooq", text(home, R.id.last_name_header));
        assertEquals(email, text(home, R.id.email_header));
        // The restaurant details arrive after home opens, so the test waits for the timing text
        // before reading it.
        waitFor(() -> ((TextView) home.findViewById(R.id.timing)).length() > 0);
        assertEquals("The Grill", text(home, R.id.restaurent_name));
        assertEquals("11:00 AM to 11:00 PM", text(home, R.id.timing));
        assertEquals(4, ((RecyclerView) home.findViewById(R.id.top_dish_recycler)).getAdapter().getItemCount());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void loginFromTheCartGoesBackToIt() throws Exception {
        String email = "hina" + System.nanoTime() + "@mail.example.com";
        api().signup(1271, "03001234567", email, "Hina", "Raza", "secret12").execute();
        // With the "from" extra set to "cart", login closes back to the screen beneath instead of
        // opening home, which the null next activity below confirms.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("from", "cart")).setup().get();
        type(login, R.id.emailET, email);
        type(login, R.id.passwordET, "secret12");
        login.findViewById(R.id.loginBTN).performClick();
        waitFor(login::isFinishing);
        assertNotNull(userId());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void signupLinkOpensSignup() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.signupTV).performClick();
        next(login, SignupActivity.class);
    }

    @Test
    public void logoutForgetsTheUserAndOpensLogin() throws Exception {
        // A user is stored before home is built, so its toolbar offers Logout rather than Login.
        signIn("Bilal");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertNull(shadowOf(home).getNextStartedActivity());
        Menu menu = ((Toolbar) home.findViewById(R.id.toolbar)).getMenu();
        // The toolbar menu appears after setup() returns, so the test waits for the item to exist.
        waitFor(() -> menu.findItem(R.id.action_login) != null);
        assertEquals("Logout", menu.findItem(R.id.action_login).getTitle().toString());

        // Choosing the item must clear the stored user, finish home and open the login screen.
        menu.performIdentifierAction(R.id.action_login, 0);
        assertNull(userId());
        assertTrue(home.isFinishing());
        next(home, LoginActivity.class);
    }
}

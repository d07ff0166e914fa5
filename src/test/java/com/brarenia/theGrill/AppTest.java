package com.brarenia.theGrill;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarenia.theGrill.models.LoginResponse.LoginReponseObject;
import com.brarenia.theGrill.models.setLogin.SetLoginObject;
import com.brarenia.theGrill.retrofit.RestHandler;
import com.brarenia.theGrill.roomPersistance.AddToCartDao;
import com.brarenia.theGrill.roomPersistance.AddToCartDataBase;
import com.brarenia.theGrill.roomPersistance.MenuItem;
import com.brarenia.theGrill.utils.Constants;
import com.brarenia.theGrill.utils.MysharedPreferences;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import backend.Backend;

/**
 * Runs the app as a device would under Robolectric, against the backend stand-in: Retrofit
 * delivers on the main thread, Picasso's provider is set up, and each test starts signed out with
 * an empty cart.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void host() throws Exception {
        // Retrofit hands callbacks to the main thread only on Dalvik.
        System.setProperty("java.vm.name", "Dalvik");
        // Loaded outside Robolectric's per-class sandboxes, so one backend serves the whole JVM.
        ClassLoader.getSystemClassLoader().loadClass(Backend.class.getName()).getMethod("startOnce").invoke(null);
    }

    @Before
    public void device() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void forget() throws Exception {
        // Undoes unserved(). Constants outlives the test, so without this every later test would
        // get 404 replies.
        Constants.base_url = "http://localhost:8089/api/";
        // Takes the cached database out of its static field before closing it, so nothing later in
        // the JVM finds a closed instance there.
        AddToCartDataBase db = (AddToCartDataBase) reset(AddToCartDataBase.class, "instance");
        if (db != null) db.close();
        // The cached preferences hold the login that signIn stored, so dropping them leaves the
        // next test signed out.
        reset(MysharedPreferences.class, "instance");
    }

    /**
     * Sets a private static field to null and returns what it held, so the caller can release it.
     * The field must be static, since get and set are given null as the target.
     */
    private static Object reset(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        Object old = field.get(null);
        field.set(null, null);
        return old;
    }

    /** The app's REST interface, for calls a test makes itself. */
    public static RestHandler.RestInterface api() {
        // No listener is given: callers run these calls themselves, as with execute(), and read
        // the response directly.
        return new RestHandler(RuntimeEnvironment.getApplication(), null).retrofit.create(RestHandler.RestInterface.class);
    }

    /** Signs a new user up and in with the backend and keeps the login as LoginActivity does. */
    public static LoginReponseObject signIn(String firstName) throws Exception {
        String email = firstName.toLowerCase() + System.nanoTime() + "@mail.example.com";
        // The signup reply is not read; only the login below is returned.
        api().signup(1271, "03001234567", email, firstName, "Khan", "secret12").execute();
        SetLoginObject login = new SetLoginObject();
        login.setEmail(email);
        login.setPassword("secret12");
        LoginReponseObject reply = api().login(login).execute().body();
        MysharedPreferences.getInstance(RuntimeEnvironment.getApplication()).login(reply);
        return reply;
    }

    /** From here on the backend stand-in answers each new screen's requests 404: it serves no path but /api/. */
    public static void unserved() {
        Constants.base_url = "http://localhost:8089/gone/";
    }

    /** The message of the alert that follows the progress dialog (itself an AlertDialog). */
    public static String alert() throws Exception {
        // While loading, the progress dialog is the latest alert, so this waits for one with
        // another message. String.valueOf keeps a null message from throwing.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !"Loading...".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** The alert of a refused request, once no progress dialog shows any more. */
    public static String refusal() throws Exception {
        String message = alert();
        // Shown dialogs stay listed after they are dismissed, so each one is asked whether it
        // still shows.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog && dialog.isShowing()) throw new AssertionError("a progress dialog still shows");
        }
        return message;
    }

    /** Binds each row of the list again, as scrolling a long list does, maybe in another row's holder. */
    public static void rebind(RecyclerView list) {
        // Laying out right after the change binds the rows now rather than on a later frame.
        list.getAdapter().notifyDataSetChanged();
        lay(list);
    }

    /** Runs Room work off the main thread, as the app's tasks do, and waits for its result. */
    public static <T> T onDisk(Callable<T> work) throws Exception {
        // Room refuses database work on the main thread by default. get() blocks, and it rethrows
        // the work's exception wrapped in ExecutionException.
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    /** Puts rows in the cart, as an earlier visit left them. */
    public static void inCart(MenuItem... rows) throws Exception {
        AddToCartDao dao = AddToCartDataBase.getDataBase(RuntimeEnvironment.getApplication()).addToCartDao();
        onDisk(() -> { for (MenuItem row : rows) dao.inset(row); return null; });
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // This is a wall-clock deadline, because idleFor moves only Robolectric's clock, which
        // would never run out.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper looper = shadowOf(Looper.getMainLooper());
            // Runs the main-thread tasks due within the next 50 ms of looper time, such as
            // callbacks posted by finished requests.
            looper.idleFor(Duration.ofMillis(50));
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            // The real sleep gives background threads, like network calls and Room work, time to
            // finish.
            Thread.sleep(20);
        }
    }

    /** Starts the activity that the given one started last, as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        // This call removes the intent it returns, so each started activity is taken only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " but got " + intent);
        }
        // Built from the started intent so that its extras reach the new activity.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Every text that the activity's window shows, in layout order. */
    public static List<String> texts(Activity activity) {
        return shown(activity.getWindow().getDecorView());
    }

    /** The texts a view shows, in layout order. */
    public static List<String> shown(View view) {
        List<String> out = new ArrayList<>();
        // A view that is not VISIBLE hides its whole subtree, and none of that subtree is
        // collected.
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(shown(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(View in, int id) {
        // Throws if no view has the id or if the view is not a TextView.
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    /** Lays the list out on a tall area, so that each of its rows exists. */
    public static void lay(RecyclerView list) {
        // Rows that fall below the 4000-pixel height are not created, so looking up their holders
        // gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }
}

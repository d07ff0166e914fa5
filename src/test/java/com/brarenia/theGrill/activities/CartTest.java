/*
 * Exercises CartActivity with rows added as a user would add them: fillCart taps one plain dish on
 * home and builds a Zinger Burger with options through DishDetail, and openCart opens the cart
 * from the floating button. The tests check the rows and totals through +, - and remove, the
 * arithmetic of calculateTotal under set Constants, and the checkout button's guards. The helpers
 * are package-level static, so CheckOutTest reuses them.
 */
package com.brarenia.theGrill.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarenia.theGrill.AppTest;
import com.brarenia.theGrill.R;
import com.brarenia.theGrill.roomPersistance.MenuItem;
import com.brarenia.theGrill.utils.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The cart: rows filled through the app's own add path, + / - / remove, totals, checkout button. */
public class CartTest extends AppTest {

    @Test
    public void rowsChangeThroughPlusMinusAndRemove() throws Exception {
        signIn("Ali");
        CartActivity cart = openCart(fillCart());
        RecyclerView list = cart.findViewById(R.id.recycler_view);
        // The plain dish shows "PKR 450" while the burger shows "PKR 700.0": its 550 base plus
        // Cola 100 and Cheese Slice 50.
        assertEquals(Arrays.asList("Chicken Wings", "PKR 450", "1"), shown(rows(list).get(0)));
        assertEquals(Arrays.asList("Zinger Burger", "Single, Cola, Cheese Slice", "PKR 700.0", "1"), shown(rows(list).get(1)));
        // Worked totals: 450 + 700 = 1150, tax 16% = 184, delivery 0, service 50, grand total 1150
        // + 184 + 0 + 50 = 1384.
        assertEquals(Arrays.asList("PKR 1150.0", "Tax(16.0%)", "PKR 184.0", "PKR 0.0", "PKR 50.0", "PKR 1384.0"), totals(cart));

        rows(list).get(0).findViewById(R.id.increment).performClick();
        waitFor(() -> shown(rows(list).get(0)).contains("2"));
        // With two wings: 900 + 700 = 1600, tax 256, grand total 1600 + 256 + 50 = 1906.
        assertEquals(Arrays.asList("PKR 1600.0", "Tax(16.0%)", "PKR 256.0", "PKR 0.0", "PKR 50.0", "PKR 1906.0"), totals(cart));
        rows(list).get(0).findViewById(R.id.decrement).performClick();
        waitFor(() -> shown(rows(list).get(0)).contains("1"));
        rows(list).get(0).findViewById(R.id.decrement).performClick();
        // The writes run in order, so once the removal shows, a write from that last - would too.
        rows(list).get(1).findViewById(R.id.remove).performClick();
        waitFor(() -> rows(list).size() == 1);
        // The second - on a quantity of 1 leaves Chicken Wings in the list at 1; totals 450, tax
        // 72, grand total 450 + 72 + 50 = 572.
        assertEquals(Arrays.asList("Chicken Wings", "PKR 450", "1"), shown(rows(list).get(0)));
        assertEquals(Arrays.asList("PKR 450.0", "Tax(16.0%)", "PKR 72.0", "PKR 0.0", "PKR 50.0", "PKR 572.0"), totals(cart));
    }

    @Test
    public void totalsTruncatePricesAndTaxEitherWay() throws Exception {
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        // The constructor takes id, quantity, price text and a JSON string. Prices are cut to
        // whole numbers: 150.75 becomes 150, times 2 is 300, and " 99.9 " (spaces included)
        // becomes 99, for a subtotal of 399.
        List<MenuItem> items = Arrays.asList(new MenuItem("1", 2, "150.75", "{}"), new MenuItem("2", 1, " 99.9 ", "{}"));
        boolean include = Constants.taxInclude;
        double percent = Constants.texPercent, service = Constants.serviceCharges;
        Constants.deliveryFee = 100;
        Constants.serviceCharges = 50;
        Constants.texPercent = 16;
        try {
            Constants.taxInclude = false;
            cart.calculateTotal(items);
            // Tax excluded: 399 × 16% = 63.84, and the grand total is 399 + 63.84 + 100 + 50 =
            // 612.84.
            assertEquals(Arrays.asList("PKR 399.0", "Tax(16.0%)", "PKR 63.84", "PKR 100.0", "PKR 50.0", "PKR 612.84"), totals(cart));
            assertEquals(63.84, cart.taxAmount, 1e-9);
            Constants.taxInclude = true;
            cart.calculateTotal(items);
            // Tax included: the amount shows "-" and counts as 0, so the grand total is 399 + 100
            // + 50 = 549.
            assertEquals(Arrays.asList("PKR 399.0", "Tax(16.0% Inc.)", "-", "PKR 100.0", "PKR 50.0", "PKR 549.0"), totals(cart));
            assertEquals(0, cart.taxAmount, 0);
        } finally {
            Constants.taxInclude = include;
            Constants.texPercent = percent;
            Constants.serviceCharges = service;
            Constants.deliveryFee = 0;
        }
    }

    @Test
    public void checkoutNeedsAUserThenItems() throws Exception {
        // No signIn has run in this test, so the first click meets the login guard.
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        cart.findViewById(R.id.check_out).performClick();
        assertEquals("Kindly First Login To CheckOut", ShadowToast.getTextOfLatestToast());
        Intent login = shadowOf(cart).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login intent carries "from" = "cart" along with the toast.
        assertEquals("cart", login.getStringExtra("from"));

        signIn("Sara");
        cart.findViewById(R.id.check_out).performClick();
        // Now signed in, but this cart was never filled, so the empty-cart guard stops checkout
        // and no activity starts.
        assertEquals("There Is No Item In the Cart for CheckOut", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cart).getNextStartedActivity());
    }

    /** Signed in: home, Chicken Wings (no options) tapped, and a Zinger Burger with Single, Cola and Cheese Slice from DishDetail. */
    static HomeActivity fillCart() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The menu loads asynchronously; tapDish needs the dish's text view to exist.
        waitFor(() -> find(home.getWindow().getDecorView(), "Chicken Wings") != null);
        tapDish(home, "Chicken Wings");
        waitFor(() -> "1".equals(text(home, R.id.text_count)));
        tapDish(home, "Zinger Burger");
        // Unlike the plain dish, tapping Zinger Burger starts DishDetail instead of raising the
        // count.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        DishDetail detail = next(home, DishDetail.class);
        find(detail.getWindow().getDecorView(), "Single").performClick();
        // Cheese Slice appears only after Single is picked, so the code waits for it.
        waitFor(() -> find(detail.getWindow().getDecorView(), "Cheese Slice") != null);
        find(detail.getWindow().getDecorView(), "Cheese Slice").performClick();
        detail.findViewById(R.id.add_to_cart).performClick();
        // A count of 2 means DishDetail added the burger to the cart.
        waitFor(() -> "2".equals(text(home, R.id.text_count)));
        return home;
    }

    static void tapDish(HomeActivity home, String name) {
        View view = find(home.getWindow().getDecorView(), name);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        view.findViewById(R.id.addcart).performClick();
    }

    static CartActivity openCart(HomeActivity home) throws Exception {
        home.findViewById(R.id.fab).performClick();
        CartActivity cart = next(home, CartActivity.class);
        // The cart reads its rows asynchronously; the wait ensures at least one row exists.
        waitFor(() -> rows(cart.findViewById(R.id.recycler_view)).size() > 0);
        return cart;
    }

    /** The list's rows, laid out on a tall area so that each one exists. */
    static List<View> rows(RecyclerView list) {
        // findViewHolderForAdapterPosition gives null for a row that was never laid out, so lay
        // runs first; a list with no adapter yields an empty list.
        lay(list);
        List<View> rows = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            rows.add(list.findViewHolderForAdapterPosition(i).itemView);
        }
        return rows;
    }

    static List<String> totals(CartActivity cart) {
        List<String> out = new ArrayList<>();
        // The ids are read in the order the assertions list them: subtotal, tax label, tax amount,
        // delivery, service and grand total.
        for (int id : new int[] {R.id.tvSubtotal, R.id.tvTaxPer, R.id.tvTax, R.id.tvDeliveryCharges, R.id.tvServicesCharges, R.id.tvGrandTotal}) {
            out.add(((TextView) cart.findViewById(id)).getText().toString());
        }
        return out;
    }

    static View find(View view, String text) {
        // Depth-first, in child order, matching the whole text exactly; the first match wins, and
        // null means no text view shows it.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}

/*
 * Signs users in, places orders straight through the API, then opens OrderHistoryActivity and
 * OrderDetailActivity as the app does and checks the amounts, dates and statuses shown. It also
 * covers how dish ratings are sent and shown again, and how refused or unserved calls are
 * reported. Constants.texPercent is pinned to 16 before each test and restored after it, because
 * the screens read it. Sends are counted through the progress dialogs shown on the detail
 * activity, which lets tests prove that binding or scrolling rows sends no rating. Waits on log
 * entries and child counts keep the asynchronous loads from racing the assertions.
 */
package com.brarenia.theGrill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brarenia.theGrill.activities.OrderDetailActivity;
import com.brarenia.theGrill.activities.OrderHistoryActivity;
import com.brarenia.theGrill.models.setPlaceOrder.DeliveryDetails;
import com.brarenia.theGrill.models.setPlaceOrder.OrderDetail;
import com.brarenia.theGrill.models.setPlaceOrder.PlaceOrder;
import com.brarenia.theGrill.models.setRateDish.SetRateDish;
import com.brarenia.theGrill.utils.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Order history, order detail and rating a dish, signed in against the backend stand-in. */
@Config(qualifiers = "w411dp-h891dp")
public class OrderHistoryTest extends AppTest {

    /**
     * Holds the static tax percent from before the test so restore can put it back; since
     * Constants is static, a changed value would otherwise carry into later tests.
     */
    private double taxPercent;

    @Before
    public void homeValues() {
        taxPercent = Constants.texPercent;
        Constants.texPercent = 16.0; // as the home screen sets it from the branch's main data
    }

    @After
    public void restore() {
        Constants.texPercent = taxPercent;
    }

    @Test
    public void historyListsTheUsersOrdersAndRefreshLoadsAgain() throws Exception {
        String user = signIn("Hina").getData().getId().toString();
        // Worked amounts: 450×2 + 250×1 = 1150 subtotal, 16% tax = 184, total 1150 + 184 + 100 +
        // 50 + 100 = 1584, the "PKR 1584.0" checked below.
        placeOrder(user, false, "101", "Chicken Wings", "450", "2", "102", "French Fries", "250", "1");
        OrderHistoryActivity history = openHistory();
        RecyclerView list = history.findViewById(R.id.order_history_recycler);
        // Both loads of the first open are in before the next order, so neither can land after the refresh.
        waitFor(() -> ShadowLog.getLogsForTag("Casey").size() == 2 && list.getChildCount() == 1);
        List<String> shown = texts(history);
        for (String text : new String[] {"PKR 1584.0", LocalDate.now().toString(), "Pending"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
        // The first text on the screen is the order-number header, followed by one or more digits.
        assertTrue(shown.toString(), shown.get(0).matches("Order No: \\d+"));

        // Worked: 250×3 = 750, tax 120, total 750 + 120 + 250 = 1120; finding it at child 0 shows
        // that the newest order is listed first.
        placeOrder(user, false, "102", "French Fries", "250", "3");
        // onRefresh is called directly, as the swipe-to-refresh gesture would call it.
        history.onRefresh();
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("PKR 1120.0", text(list.getChildAt(0), R.id.price));
    }

    @Test
    public void userWithNoOrdersSeesTheMessageUntilAnOrder() throws Exception {
        String user = signIn("Nida").getData().getId().toString();
        OrderHistoryActivity history = openHistory();
        View message = history.findViewById(R.id.messege);
        RecyclerView list = history.findViewById(R.id.order_history_recycler);
        // The first open loads twice (onCreate's posted load and onResume's); each load is logged.
        waitFor(() -> ShadowLog.getLogsForTag("Casey").size() == 2);
        // With no orders, the message is visible and the list is gone; placing an order and
        // refreshing reverses both.
        assertEquals(Arrays.asList(View.VISIBLE, View.GONE), Arrays.asList(message.getVisibility(), list.getVisibility()));

        placeOrder(user, false, "102", "French Fries", "250", "1");
        history.onRefresh();
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 1);
        assertEquals(View.GONE, message.getVisibility());
    }

    @Test
    public void detailShowsLinesAndCharges() throws Exception {
        String user = signIn("Sara").getData().getId().toString();
        placeOrder(user, true, "101", "Chicken Wings", "450", "2", "102", "French Fries", "250", "1");
        placeOrder(user, false, "101", "Chicken Wings", "450", "2", "102", "French Fries", "250", "1");
        // Position 0 is the order placed last (tax not included), since the history lists the
        // newest first; position 1, the tax-included order, is opened below.
        OrderDetailActivity detail = openDetail(openHistory(), 0);
        List<String> shown = texts(detail);
        for (String text : new String[] {"Pending", LocalDate.now().toString(), "Chicken Wings", "450.0", "2",
                "French Fries", "250.0", "1", "PKR  1150.0", "Tax(16.0%)", "PKR 184.0", "PKR  100.0",
                "PKR  0.0", "PKR  50.0", "PKR  1584.0"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
        // A dish that was never rated binds with zero stars.
        assertEquals(0f, bar(detail, 0).getRating(), 0);
        // Tax included: the order's own percentage and no amount.
        shown = texts(openDetail(openHistory(), 1));
        assertTrue(shown.toString(), shown.contains("Tax(16.0% Inc.)") && shown.contains("-"));
    }

    @Test
    public void movingTheBarRatesTheDishAndTheNextLoadShowsIt() throws Exception {
        String user = signIn("Asma").getData().getId().toString();
        placeOrder(user, false, "101", "Chicken Wings", "450", "2", "102", "French Fries", "250", "1");
        OrderDetailActivity detail = openDetail(openHistory(), 0);
        // Zero progress dialogs right after opening shows that binding the rows with their stored
        // ratings does not itself send a rating.
        assertEquals("sent on bind", 0, sent(detail));
        // A tap at 0.7 of the bar's width gives 4 stars, as asserted next, and sends exactly one
        // rating.
        touch(bar(detail, 1), 0.7f);
        assertEquals(4f, bar(detail, 1).getRating(), 0);
        assertEquals(1, sent(detail));
        waitFor(() -> "Dish Rate SuccessFully".equals(ShadowToast.getTextOfLatestToast()));
        // Bound again, as scrolling does, the row still shows the stars given.
        rebind(detail.findViewById(R.id.recycler_view));
        assertEquals(4f, bar(detail, 1).getRating(), 0);
        assertEquals(1, sent(detail));

        // A fresh history and detail load again from the backend: row 0 (never rated) still shows
        // 0, and row 1 shows the 4 stars stored by the tap.
        detail = openDetail(openHistory(), 0);
        assertEquals(0f, bar(detail, 0).getRating(), 0);
        assertEquals(4f, bar(detail, 1).getRating(), 0);
        assertEquals("sent on bind", 0, sent(detail));
    }

    @Test
    public void rateNowDialogSendsTheStarsPicked() throws Exception {
        String user = signIn("Rida").getData().getId().toString();
        placeOrder(user, false, "101", "Chicken Wings", "450", "2");
        OrderDetailActivity detail = openDetail(openHistory(), 0);
        row(detail, 0).findViewById(R.id.rate_now_text).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((RatingBar) shadowOf(dialog).getView()).setRating(3);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Dish Rate SuccessFully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("sent for one pick", 1, sent(detail));
        assertEquals(3f, bar(detail, 0).getRating(), 0);
        // A newly opened detail also shows 3, so the rating was stored and not just drawn.
        assertEquals(3f, bar(openDetail(openHistory(), 0), 0).getRating(), 0);
    }

    @Test
    public void refusedRatingsShowTheFailure() throws Exception {
        String user = signIn("Zoya").getData().getId().toString();
        placeOrder(user, false, "102", "French Fries", "250", "1");
        OrderDetailActivity detail = openDetail(openHistory(), 0);
        // Submit with no stars picked: the backend refuses a rating of 0.
        row(detail, 0).findViewById(R.id.rate_now_text).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Failed To Rate Dish".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void scrollingTheLinesSendsNoRating() throws Exception {
        String user = signIn("Amna").getData().getId().toString();
        // Ratings are stored beforehand for dish 101 (the first row) and 402 (the last), so rows
        // bind with nonzero stars as they scroll into and out of view.
        rate(user, "101", 5);
        rate(user, "402", 2);
        placeOrder(user, false, "101", "Chicken Wings", "450", "1", "102", "French Fries", "250", "1",
                "201", "Zinger Burger", "550", "1", "202", "Beef Burger", "650", "1", "301", "Tikka Pizza", "800", "1",
                "401", "Chicken Tikka", "500", "1", "402", "Seekh Kabab", "600", "1");
        OrderDetailActivity detail = openDetail(openHistory(), 0);
        RecyclerView lines = detail.findViewById(R.id.recycler_view);
        // The list scrolls down 1200 px in four steps and back up, with an always-true waitFor
        // after each step that lets posted work run before the next scroll.
        for (int dy : new int[] {300, 300, 300, 300, -300, -300, -300, -300}) {
            lines.scrollBy(0, dy);
            waitFor(() -> true);
        }
        assertEquals("sent while scrolling", 0, sent(detail));
        // A fresh load still shows the stored 5 on row 0, so nothing that happened during
        // scrolling overwrote it.
        assertEquals(5f, bar(openDetail(openHistory(), 0), 0).getRating(), 0);
    }

    @Test
    public void unservedRatingAndHistoryCloseTheDialogAndSayWhy() throws Exception {
        String user = signIn("Maha").getData().getId().toString();
        placeOrder(user, false, "102", "French Fries", "250", "1");
        OrderHistoryActivity history = openHistory();
        // unserved() is called after the history has loaded but before the detail opens, so the
        // requests that follow get the "No endpoint" refusals asserted below.
        unserved();
        OrderDetailActivity detail = openDetail(history, 0);
        touch(bar(detail, 0), 0.7f);
        assertEquals("No endpoint POST /gone/MobileRateDish", refusal());

        OrderHistoryActivity again = openHistory();
        assertEquals("No endpoint POST /gone/MobileOrderHistory", refusal());
        // After the failed load the refresh spinner is stopped, so the screen does not stay in its
        // loading state.
        assertFalse(((SwipeRefreshLayout) again.findViewById(R.id.swipe_container)).isRefreshing());
    }

    /** Places an order as CheckOutActivity.setDataForOrder builds it; lines are id, name, price, quantity. */
    private static void placeOrder(String user, boolean taxInclude, String... lines) throws Exception {
        // lines is a flat array in groups of four (id, name, price, quantity); the loop steps by
        // 4.
        List<OrderDetail> details = new ArrayList<>();
        double subTotal = 0;
        for (int i = 0; i < lines.length; i += 4) {
            OrderDetail line = new OrderDetail();
            line.setId(lines[i]);
            line.setMenuName(lines[i + 1]);
            line.setPrice(lines[i + 2]);
            line.setQuantity(lines[i + 3]);
            // Plain dishes carry empty variation fields, as in the orders that checkout sends.
            line.setMenuVariationId("");
            line.setVariationName("");
            details.add(line);
            subTotal += Double.parseDouble(lines[i + 2]) * Integer.parseInt(lines[i + 3]);
        }
        // When tax is included its amount is 0; the detail screen then shows "Tax(16.0% Inc.)" and
        // "-".
        double tax = taxInclude ? 0 : subTotal * 16 / 100;
        PlaceOrder order = new PlaceOrder();
        order.setBranchId("1271");
        order.setOrderTypeId("3");
        // The cart's grand total (with delivery 100 and service 50) plus the delivery fee, as sent.
        order.setTotal(subTotal + tax + 100 + 50 + 100);
        order.setSubTotal(subTotal);
        order.setTaxAmount(tax);
        order.setTaxPercent(16.0);
        order.setDeliveryFee(100.0);
        order.setServiceFee(50.0);
        order.setTaxInclude(taxInclude);
        order.setFbId("");
        order.setUserId(user);
        order.setOrderDetail(details);
        DeliveryDetails delivery = new DeliveryDetails();
        delivery.setTownId("182");
        delivery.setTownBlockId("1");
        delivery.setAddress("12 Main Boulevard");
        order.setDeliveryDetails(delivery);
        // execute() runs the call synchronously, so the order is already stored before any screen
        // opens.
        assertTrue(api().order(order).execute().body().getSuccess());
    }

    /** Opens the history as the drawer does. */
    private static OrderHistoryActivity openHistory() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderHistoryActivity.class);
        return Robolectric.buildActivity(OrderHistoryActivity.class, intent).setup().get();
    }

    private static OrderDetailActivity openDetail(OrderHistoryActivity history, int position) throws Exception {
        RecyclerView list = history.findViewById(R.id.order_history_recycler);
        // findViewHolderForAdapterPosition returns null for a row that has no view yet, so the
        // code waits until the list has enough children.
        waitFor(() -> list.getChildCount() > position);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.detail_order_button).performClick();
        OrderDetailActivity detail = next(history, OrderDetailActivity.class);
        // The detail loads its lines after it starts; the wait ensures row() and bar() find a view
        // holder.
        waitFor(() -> ((RecyclerView) detail.findViewById(R.id.recycler_view)).getChildCount() > 0);
        return detail;
    }

    private static View row(OrderDetailActivity detail, int position) {
        return ((RecyclerView) detail.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static RatingBar bar(OrderDetailActivity detail, int position) {
        return row(detail, position).findViewById(R.id.myRatingBar);
    }

    private static void rate(String user, String dish, int stars) throws Exception {
        SetRateDish rating = new SetRateDish();
        rating.setUserId(user);
        rating.setDishId(dish);
        rating.setRating(stars);
        assertTrue(api().rateDish(rating).execute().body().getSuccess());
    }

    /** The ratings the detail screen has sent: doRating shows its progress dialog each time. */
    private static long sent(OrderDetailActivity detail) {
        // A dialog's context wraps the activity, so its base context is compared with detail;
        // progress dialogs from other detail screens in the same test are not counted.
        return ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof ProgressDialog && ((ContextWrapper) d.getContext()).getBaseContext() == detail).count();
    }

    /** A finger's tap on the bar at the given fraction of its width. */
    private static void touch(View bar, float fraction) {
        // DOWN and then UP 50 ms later at the same point count as a tap; y is the bar's vertical
        // middle, so only x picks the rating.
        long now = SystemClock.uptimeMillis();
        float x = bar.getWidth() * fraction, y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}

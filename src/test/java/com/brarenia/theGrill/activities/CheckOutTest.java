/*
 * Takes a cart filled through the app into CheckOutActivity and checks the prefilled fields, the
 * town and block dialogs, and the form's checks. The first test then reads back the order the
 * backend stored as raw JSON. The remaining tests cover refusals: invalid fields, a missing block,
 * a dish the backend rejects, and a block list that cannot be loaded. The helpers pick, pickBlock
 * and fill act as a user would, tapping buttons and dialog rows and waiting for the results before
 * returning.
 */
package com.brarenia.theGrill.activities;

import static com.brarenia.theGrill.activities.CartTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarenia.theGrill.AppTest;
import com.brarenia.theGrill.R;
import com.brarenia.theGrill.models.LoginResponse.LoginReponseObject;
import com.brarenia.theGrill.models.setOrderHistory.SetOrderHistory;
import com.brarenia.theGrill.roomPersistance.MenuItem;
import com.brarenia.theGrill.utils.Constants;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;

/** Checkout from a cart filled through the app: the form, its checks, blocks, and the order the backend then holds. */
public class CheckOutTest extends AppTest {

    @Test
    public void orderFromTheCartReachesTheBackend() throws Exception {
        LoginReponseObject user = signIn("Omar");
        CartActivity cart = CartTest.openCart(CartTest.fillCart());
        RecyclerView list = cart.findViewById(R.id.recycler_view);
        // One extra Chicken Wings gives the 1600 / 256 / 1906 amounts handed to checkout.
        rows(list).get(0).findViewById(R.id.increment).performClick();
        waitFor(() -> shown(rows(list).get(0)).contains("2"));
        cart.findViewById(R.id.check_out).performClick();
        Intent intent = org.robolectric.Shadows.shadowOf(cart).peekNextStartedActivity();
        // The cart passes the subtotal, the tax amount and the grand total as extras named
        // "total", "texAmount" and "totalWithTex".
        assertEquals(Arrays.asList(1600.0, 256.0, 1906.0), Arrays.asList(intent.getDoubleExtra("total", 0),
                intent.getDoubleExtra("texAmount", 0), intent.getDoubleExtra("totalWithTex", 0)));
        CheckOutActivity checkout = next(cart, CheckOutActivity.class);
        // Checkout prefills the name and email from the signed-in user.
        assertEquals(Arrays.asList("Omar", "Khan", user.getData().getEmail()), Arrays.asList(text(checkout, R.id.first_name_edit_text),
                text(checkout, R.id.last_name_edit_text), text(checkout, R.id.email)));

        // Select town lists the city's towns; the town picked is named on the button.
        pick(checkout, R.id.select_town, "DHA", "Model Town", "Johar Town", "Gulberg", "DHA");
        assertEquals("DHA", text(checkout, R.id.select_town));

        pickBlock(checkout, "Gulberg II");
        assertEquals("Gulberg II", text(checkout, R.id.select_block));
        // Picking a block sets the static delivery coordinates, which the stored order later
        // carries as lat and lng.
        assertEquals(Arrays.asList(31.5204, 74.3512), Arrays.asList(Constants.deliveryLatitude, Constants.deliveryLongitude));
        fill(checkout, "03001234567", "12 Main Boulevard");
        checkout.findViewById(R.id.male).performClick();
        ((EditText) checkout.findViewById(R.id.instructions)).setText("Ring twice");
        checkout.findViewById(R.id.order).performClick();
        waitFor(() -> "Order Placed Successfully.".equals(ShadowToast.getTextOfLatestToast()));
        HomeActivity home = next(checkout, HomeActivity.class);
        waitFor(() -> "0".equals(text(home, R.id.text_count)));

        SetOrderHistory query = new SetOrderHistory();
        query.setUserId(String.valueOf(user.getData().getId()));
        query.setBranchId(1271);
        // The Retrofit request is run through a plain OkHttpClient and read as text, so the
        // assertions see the field names and values the backend stored, not the app's model.
        String reply = new OkHttpClient().newCall(api().getOrderHistory(query).request()).execute().body().string();
        JsonObject order = JsonParser.parseString(reply).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
        List<String> lines = new ArrayList<>();
        for (JsonElement line : order.getAsJsonArray("orderDetail")) {
            JsonObject l = line.getAsJsonObject();
            // menuId, quantity, price and choices are printed as raw JSON (numbers and arrays as
            // written), while the names are read as plain strings.
            lines.add(l.get("menuId") + " " + l.get("menuName").getAsString() + " x" + l.get("quantity") + " " + l.get("price")
                    + " " + l.get("menuVariationId").getAsString() + l.get("variationName").getAsString() + " " + l.get("choices"));
        }
        // The plain dish has empty variation fields, hence the double space and no choices; the
        // burger's variation id 2011 and name Single run together, and its 700.0 price includes
        // both choices.
        assertEquals(Arrays.asList("101 Chicken Wings x2 450.0  []",
                "201 Zinger Burger x1 700.0 2011Single [{\"choice_id\":11,\"choice_name\":\"Cola\",\"price\":100.0},"
                        + "{\"choice_id\":21,\"choice_name\":\"Cheese Slice\",\"price\":50.0}]"), lines);
        // The stored total equals the cart's grand total, 1906, with the tax not included.
        assertEquals("1600.0 1906.0 256.0 16.0 false", order.get("subTotal") + " " + order.get("total") + " "
                + order.get("taxAmount") + " " + order.get("taxPercent") + " " + order.get("taxInclude"));
        JsonObject delivery = order.getAsJsonObject("delivery_details");
        // The email belongs to the signed-in user, so it is removed to keep the literal comparison
        // independent of it.
        delivery.remove("email");
        // The block id "2" is Gulberg II, and the date 03/07/95 is 7 March 1995, written
        // month/day/year.
        assertEquals("{\"town_id\":\"182\",\"town_block_id\":\"2\",\"date_birth\":\"03/07/95\",\"lat\":31.5204,\"lng\":74.3512,"
                + "\"first_name\":\"Omar\",\"last_name\":\"Khan\",\"mobile_no\":\"03001234567\",\"address\":\"12 Main Boulevard\","
                + "\"instructions\":\"Ring twice\",\"gender\":\"male\"}", delivery.toString());
    }

    @Test
    public void checksRefuseMobileDateAndAddress() throws Exception {
        signIn("Zara");
        CheckOutActivity checkout = Robolectric.buildActivity(CheckOutActivity.class).setup().get();
        EditText address = checkout.findViewById(R.id.address), mobile = checkout.findViewById(R.id.phone_no);
        TextView dob = checkout.findViewById(R.id.dob);
        // With the address emptied, the first click reports all three errors at once.
        address.setText("");
        checkout.findViewById(R.id.order).performClick();
        assertEquals("Kindly Enter Address", String.valueOf(address.getError()));
        assertEquals("Kindly Enter Valid Mobile Number. Number Format Should Be 03XX XXXXXXX.", String.valueOf(mobile.getError()));
        assertEquals("Kindly Enter Date Of Birth", String.valueOf(dob.getError()));
        mobile.setText("03001234abc");
        checkout.findViewById(R.id.order).performClick();
        // Digits mixed with letters give a different message from the empty-field format message
        // above.
        assertEquals("Kindly Enter Mobile Number", String.valueOf(mobile.getError()));

        // All else filled in but no block picked: the order is refused, not sent.
        fill(checkout, "03001234567", "12 Main Boulevard");
        checkout.findViewById(R.id.order).performClick();
        assertEquals("Kindly Select Block", String.valueOf(((TextView) checkout.findViewById(R.id.select_block)).getError()));

        // All else filled in: an empty address alone stops the order.
        pickBlock(checkout, "Gulberg I");
        fill(checkout, "03001234567", "");
        // Earlier errors are cleared, so the assertion sees only what this click set.
        address.setError(null);
        mobile.setError(null);
        dob.setError(null);
        checkout.findViewById(R.id.order).performClick();
        assertEquals(Arrays.asList("Kindly Enter Address", null, null, null), Arrays.asList(String.valueOf(address.getError()), mobile.getError(),
                dob.getError(), ((TextView) checkout.findViewById(R.id.select_block)).getError()));
        waitFor(() -> true);
        // The latest dialog is still the date picker from fill, and there is no toast, so this
        // click sent no order.
        assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedOrderKeepsTheCartAndSaysWhy() throws Exception {
        signIn("Adil");
        // A dish the menu no longer serves, kept in the cart from an earlier visit.
        inCart(new MenuItem("999", 1, "300", "{\"id\":\"999\",\"menu_name\":\"Old Special\"}"));
        CartActivity cart = CartTest.openCart(Robolectric.buildActivity(HomeActivity.class).setup().get());
        cart.findViewById(R.id.check_out).performClick();
        CheckOutActivity checkout = next(cart, CheckOutActivity.class);
        pickBlock(checkout, "Gulberg I");
        fill(checkout, "03001234567", "12 Main Boulevard");
        checkout.findViewById(R.id.order).performClick();
        // The backend's message is shown in an alert, no success toast appears, and the cart still
        // holds its row.
        assertEquals("Unknown menu item 999.", alert());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows(cart.findViewById(R.id.recycler_view)).size());
    }

    @Test
    public void unservedBlocksCloseTheDialogAndSayWhy() throws Exception {
        signIn("Huma");
        unserved();
        CheckOutActivity checkout = Robolectric.buildActivity(CheckOutActivity.class).setup().get();
        checkout.findViewById(R.id.select_block).performClick();
        // The block request fails, and refusal reports the endpoint that no longer answers.
        assertEquals("No endpoint GET /gone/GetTownBlocksByTownId/", refusal());
    }

    /** Select block: town 182's blocks fill the dialog, and the named one is tapped. */
    static void pickBlock(CheckOutActivity checkout, String block) throws Exception {
        // The first name is the block to tap; the rest are the names the dialog must list, in
        // order.
        pick(checkout, R.id.select_block, block, "Gulberg I", "Gulberg II", "Gulberg III", "Main Market");
    }

    /** Taps the button, checks the names its dialog lists, and taps the named one. */
    static void pick(CheckOutActivity checkout, int button, String name, String... listed) throws Exception {
        checkout.findViewById(button).performClick();
        // Until the new dialog shows, getLatestDialog may still return an earlier one, such as the
        // date picker, so the code waits for one with the towns list that is showing.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.towns_recycler) != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.towns_recycler);
        List<String> names = new ArrayList<>();
        for (android.view.View row : rows(list)) names.addAll(shown(row));
        assertEquals(Arrays.asList(listed), names);
        // Tapping a row picks that name and closes the dialog; a name that is not listed gives
        // index -1 and fails here.
        rows(list).get(names.indexOf(name)).performClick();
        assertFalse(dialog.isShowing());
    }

    /** Types the mobile number and address, and picks 7 March 1995 in the date dialog. */
    static void fill(CheckOutActivity checkout, String mobile, String address) throws Exception {
        ((EditText) checkout.findViewById(R.id.phone_no)).setText(mobile);
        ((EditText) checkout.findViewById(R.id.address)).setText(address);
        checkout.findViewById(R.id.dob).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, so 2 is March.
        date.updateDate(1995, 2, 7);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The field shows month/day/year, so 7 March 1995 appears as 03/07/95.
        waitFor(() -> "03/07/95".equals(text(checkout, R.id.dob)));
    }
}

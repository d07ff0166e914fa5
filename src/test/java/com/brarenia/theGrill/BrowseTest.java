/*
 * Drives the home, menu and dish detail screens under Robolectric against the backend, using
 * AppTest's helpers for sign-in, polling and layout, and checks what each screen shows and what it
 * writes. The checks read the cart by raw SQL on the Room database off the main thread, printing
 * rows as "id xQuantity price" in insertion order. RecyclerView rows are found only after a forced
 * layout, so each row lookup lays the list out first. Each test starts with a freshly signed-up
 * user and with MenuActivity's and DishDetail's static picks cleared.
 */
package com.brarenia.theGrill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.brarenia.theGrill.activities.CartActivity;
import com.brarenia.theGrill.activities.DishDetail;
import com.brarenia.theGrill.activities.HomeActivity;
import com.brarenia.theGrill.activities.MenuActivity;
import com.brarenia.theGrill.models.addMenu.Choice;
import com.brarenia.theGrill.models.addMenu.Menu;
import com.brarenia.theGrill.models.menuChoices.GetChoices;
import com.brarenia.theGrill.models.mobileAppMainData.TopDishList;
import com.brarenia.theGrill.models.setCategory.SetCategoryById;
import com.brarenia.theGrill.models.setMainAppData.SetMobileAppMainData;
import com.brarenia.theGrill.retrofit.RestHandler;
import com.brarenia.theGrill.retrofit.RetrofitListener;
import com.brarenia.theGrill.roomPersistance.AddToCartDataBase;
import com.brarenia.theGrill.roomPersistance.MenuItem;
import com.brarenia.theGrill.utils.Constants;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/** Home, menu and dish detail: browse the backend's dishes and add them to the cart. */
public class BrowseTest extends AppTest {

    @Before
    public void signedInWithNoCarriedPicks() throws Exception {
        // Statics outlive each screen and each test: start where a fresh process would.
        MenuActivity.selectedIndexOfCategory = 0;
        DishDetail.choicesList = null;
        // signIn builds a new email from the name plus System.nanoTime(), so every test signs up a
        // distinct user.
        signIn("Sana");
    }

    @Test
    public void homeShowsTheRestaurantSetsConstantsAndCountsCartRows() throws Exception {
        // Two rows holding 3 and 1 units; the badge checked at the end reads 2, so home counts
        // rows, not units.
        inCart(new MenuItem("101", 3, "450", "{}"), new MenuItem("402", 1, "600", "{}"));
        SetMobileAppMainData request = new SetMobileAppMainData();
        request.setBranchId(1271);
        // The backend's open flag is read first so that Constants.restOpen can be preset to its
        // opposite.
        boolean open = api().getMobileAppMainData(request).execute().body().getData().getRestaurantOpen();
        // Each constant is set to a value unlike the backend's, so each assertion below proves
        // HomeActivity wrote it.
        Constants.contactNo = ""; Constants.townId = null; Constants.lat = Constants.lng = Constants.latitude = Constants.longitude = 0;
        Constants.taxInclude = true; Constants.texPercent = 0; Constants.restOpen = !open; Constants.serviceCharges = 0;
        HomeActivity home = home();
        assertEquals("The Grill", text(home, R.id.restaurent_name));
        assertEquals("11:00 AM to 11:00 PM", text(home, R.id.timing));
        assertTrue(column(home.findViewById(R.id.top_dish_recycler), R.id.dish_name).contains("Chicken Wings"));
        assertTrue(column(home.findViewById(R.id.top_dish_recycler), R.id.price).contains("PKR 450"));
        assertEquals("03001234567", Constants.contactNo);
        // townId is set to null above, so a value home never wrote would fail here on unboxing,
        // not on the comparison.
        assertEquals(182.0, Constants.townId, 0);
        assertEquals(31.5204, Constants.lat, 1e-9); assertEquals(74.3587, Constants.lng, 1e-9);
        assertEquals(31.5204, Constants.latitude, 1e-9); assertEquals(74.3587, Constants.longitude, 1e-9);
        assertFalse(Constants.taxInclude);
        assertEquals(16.0, Constants.texPercent, 0);
        assertEquals(open, Constants.restOpen);
        assertEquals(50.0, Constants.serviceCharges, 0);
        // Polled rather than read once, so the looper can run the cart count before the badge is
        // checked.
        waitFor(() -> "2".equals(text(home, R.id.text_count)));
    }

    /**
     * A dish without options goes into the cart from its row, and a second tap raises the quantity
     * to 2 without adding a row; a dish with options opens DishDetail instead.
     */
    @Test
    public void topDishGoesStraightIntoTheCartOrOpensItsDetail() throws Exception {
        HomeActivity home = home();
        RecyclerView top = home.findViewById(R.id.top_dish_recycler);
        List<String> names = column(top, R.id.dish_name);
        tap(top, names.indexOf("Chicken Wings"), R.id.addcart);
        waitFor(() -> "Successfully Added To Cart".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("101 x1 450", cart().get(0));
        tap(top, names.indexOf("Chicken Wings"), R.id.addcart);
        waitFor(() -> cart().equals(Arrays.asList("101 x2 450")));
        waitFor(() -> "1".equals(text(home, R.id.text_count)));
        // indexOf gives -1 for a name not listed, so whichever of the two dishes with options is
        // among the top dishes gets tapped.
        int withOptions = names.indexOf("Zinger Burger") >= 0 ? names.indexOf("Zinger Burger") : names.indexOf("Chicken Tikka");
        tap(top, withOptions, R.id.addcart);
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(DishDetail.class.getName(), intent.getComponent().getClassName());
        assertEquals(names.get(withOptions), ((TopDishList) intent.getSerializableExtra("dishDetail")).getName());
        // The "Object" extra carries the dish's choices as JSON, with at least one variation or
        // choice group.
        GetChoices choices = new Gson().fromJson(intent.getStringExtra("Object"), GetChoices.class);
        assertTrue(choices.getData().getVariations().size() + choices.getData().getMenuChoiceGroups().size() > 0);
        // Opening the detail adds nothing, so the cart still holds the single Chicken Wings row.
        assertEquals(1, cart().size());
    }

    @Test
    public void menuSwitchesCategoriesAddsDishesAndCountsUnits() throws Exception {
        HomeActivity home = home();
        home.findViewById(R.id.menu_button).performClick();
        MenuActivity menu = next(home, MenuActivity.class);
        RecyclerView categories = menu.findViewById(R.id.recycler_view), dishes = menu.findViewById(R.id.recycler_view2);
        waitFor(() -> dishes.getAdapter() != null);
        assertEquals(Arrays.asList("BBQ", "Pizza", "Burgers", "Starters"), column(categories, R.id.category_Name));
        // Only the selected category's divider has the highlight colour, and the first category
        // starts selected.
        assertEquals(Arrays.asList(true, false, false, false), highlighted(categories));
        assertEquals(Arrays.asList("Chicken Tikka", "Seekh Kabab"), column(dishes, R.id.dish_name));
        assertEquals(Arrays.asList("PKR 500", "PKR 600"), column(dishes, R.id.dish_price));
        // The expected rating is read from the response MenuActivity keeps in its static
        // resObject: the second dish of the first category.
        float stars = Float.parseFloat(MenuActivity.resObject.getData().get(0).getMenu().get(1).getRating().getRating());
        assertTrue(stars > 0);
        // A tolerance of 0.25 allows the bar to round the rating to half-star steps.
        assertEquals(stars, ((RatingBar) row(dishes, 1).findViewById(R.id.rating)).getRating(), 0.25);

        row(categories, 3).performClick();
        // Tapping a category reloads the dish list, so the new names are polled for.
        waitFor(() -> column(dishes, R.id.dish_name).equals(Arrays.asList("Chicken Wings", "French Fries")));
        assertEquals(Arrays.asList("PKR 450", "PKR 250"), column(dishes, R.id.dish_price));
        assertEquals(Arrays.asList(false, false, false, true), highlighted(categories));
        row(dishes, 0).performClick();
        waitFor(() -> "Successfully Added To Cart".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList("101 x1 450"), cart());
        row(dishes, 0).performClick();
        waitFor(() -> cart().equals(Arrays.asList("101 x2 450")));
        row(dishes, 1).performClick();
        waitFor(() -> cart().equals(Arrays.asList("101 x2 450", "102 x1 250")));
        // Rows 101 x2 and 102 x1 give 2 + 1 = 3, so this badge counts units, unlike home's.
        waitFor(() -> "3".equals(text(menu, R.id.text_count)));

        row(categories, 2).performClick();
        waitFor(() -> column(dishes, R.id.dish_name).equals(Arrays.asList("Zinger Burger", "Beef Burger")));
        // Zinger Burger has variations, so tapping its row opens DishDetail and leaves the cart
        // alone.
        row(dishes, 0).performClick();
        waitFor(() -> shadowOf(menu).peekNextStartedActivity() != null);
        assertEquals("Zinger Burger", ((TopDishList) shadowOf(menu).getNextStartedActivity().getSerializableExtra("dishDetail")).getName());
        menu.findViewById(R.id.check_cart_icon).performClick();
        assertEquals(CartActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.back_layout).performClick();
        // The back control finishes the menu.
        assertTrue(menu.isFinishing());

        // Opened again, the menu shows its first category's dishes, not the last one tapped.
        RecyclerView again = Robolectric.buildActivity(MenuActivity.class).setup().get().findViewById(R.id.recycler_view2);
        // A fresh MenuActivity loads its dishes asynchronously, so the adapter is polled for.
        waitFor(() -> again.getAdapter() != null);
        assertEquals(Arrays.asList("Chicken Tikka", "Seekh Kabab"), column(again, R.id.dish_name));
    }

    /**
     * Burgers' first dish shows the Single price, 550, until a variation is picked; adding with no
     * variation picked only raises a toast.
     */
    @Test
    public void dishDetailPicksAVariationAndItsChoicesThenStoresThem() throws Exception {
        DishDetail detail = detail(2, 0);
        assertEquals("Zinger Burger", text(detail, R.id.dish_name));
        assertEquals("PKR 550.00", text(detail, R.id.price));
        ViewGroup variations = detail.findViewById(R.id.varRadioGroup);
        assertEquals(Arrays.asList("Single", "+ PKR 550", "Double", "+ PKR 750"), shown(variations));
        detail.findViewById(R.id.add_to_cart).performClick();
        assertEquals("Please select some variations.", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());

        // Child 2 is Double, which pre-checks the first drink, Cola: 750 + 100 = 850.
        variations.getChildAt(2).performClick();
        RecyclerView groups = detail.findViewById(R.id.choicesRecyclerView);
        ViewGroup drink = group(groups, 0), toppings = group(groups, 1);
        assertEquals(Arrays.asList("Drink", "1 Required", "Cola", "+ PKR 100", "Lemonade", "+ PKR 120"), shown(row(groups, 0)));
        assertEquals(Arrays.asList("Extra Toppings", "Optional"), shown(row(groups, 1)).subList(0, 2));
        assertTrue(((CompoundButton) drink.getChildAt(0)).isChecked());
        assertEquals("PKR 850.00", text(detail, R.id.price));
        // Lemonade replaces Cola in the required drink group: 750 + 120 = 870.
        drink.getChildAt(2).performClick();
        assertFalse(((CompoundButton) drink.getChildAt(0)).isChecked());
        assertEquals("PKR 870.00", text(detail, R.id.price));
        // The two toppings add 50 and 40, giving 960; unticking the first drops it to 910.
        toppings.getChildAt(0).performClick();
        toppings.getChildAt(2).performClick();
        assertEquals("PKR 960.00", text(detail, R.id.price));
        toppings.getChildAt(0).performClick();
        assertEquals("PKR 910.00", text(detail, R.id.price));

        // Bound again, as scrolling does, each row shows its own choices once, with its picks held.
        rebind(groups);
        assertEquals(Arrays.asList("Drink", "1 Required", "Cola", "+ PKR 100", "Lemonade", "+ PKR 120"), shown(row(groups, 0)));
        // Eight children means the toppings group holds its buttons once, not added again by the
        // rebind.
        assertEquals(8, group(groups, 1).getChildCount());
        assertEquals(Arrays.asList(2), checked(group(groups, 0)));
        assertEquals(Arrays.asList(2), checked(group(groups, 1)));
        assertEquals("PKR 910.00", text(detail, R.id.price));

        detail.findViewById(R.id.add_to_cart).performClick();
        assertTrue(detail.isFinishing());
        waitFor(() -> cart().size() == 1);
        Menu stored = stored(0);
        // The row's price is the detail total, 910.0, at quantity 1, with the dish id 201.
        assertEquals("201 x1 910.0", cart().get(0));
        // The stored Menu keeps the variation's id, its name and its own price, 750, not the
        // total.
        assertEquals(Arrays.asList("2012", "Double", "750"), Arrays.asList(stored.getMenuVariationId(), stored.getVariationName(), stored.getPrice()));
        // The two choice ids are those of the drink and the topping still ticked.
        assertEquals("[12, 22]", ids(stored.getChoices()).toString());
    }

    @Test
    public void sameChoicesRaiseTheQuantityOtherChoicesMakeANewRow() throws Exception {
        // The first two calls end with the same sauce and side (side 2 ticked then unticked), so
        // they share one row at x2; the third has side 2 and gets its own row.
        for (int[] picks : new int[][] {{2, 2, 0, 2}, {2, 0}, {2, 2}}) addTikka(picks);
        List<String> rows = cart();
        assertEquals(2, rows.size());
        // Base 500 + sauce 52 (30) + side 61 (30) = 560.
        assertEquals("401 x2 560.0", rows.get(0));
        // The new row's id is 401 plus an offset; the test only bounds it to 1..99, so the exact
        // step is not pinned.
        int offset = Integer.parseInt(rows.get(1).split(" ")[0]) - 401;
        assertTrue(offset >= 1 && offset <= 99);
        // 500 + 30 + side 62 (50) = 580.
        assertEquals(" x1 580.0", rows.get(1).substring(rows.get(1).indexOf(' ')));
        assertEquals("[52, 61]", ids(stored(0).getChoices()).toString());
        assertEquals("[52, 62]", ids(stored(1).getChoices()).toString());
    }

    @Test
    public void otherChoicesPassOverIdsThatTheCartHolds() throws Exception {
        MenuItem[] taken = new MenuItem[99];
        // Ids 402 to 500 fill the 99 places right after 401, so a second Tikka row must look past
        // all of them.
        for (int id = 402; id <= 500; id++) taken[id - 402] = new MenuItem(String.valueOf(id), 1, "600", "{}");
        inCart(taken);
        addTikka(2);
        addTikka(0);
        List<String> rows = cart();
        // Rows 0–98 are the preloaded ones; 401 costs 500 + 30, and the plainer sauce, at 0, makes
        // 501 at 500.
        assertEquals(Arrays.asList("401 x1 530.0", "501 x1 500.0"), Arrays.asList(rows.get(99), rows.get(100)));
    }

    /**
     * Two calls on one RestHandler finish in either order, so replies are sorted, and each reply
     * pairs its own name with its own body type.
     */
    @Test
    public void twoRequestsInFlightOnOneHandlerEachKeepTheirName() throws Exception {
        List<String> replies = new ArrayList<>();
        RestHandler handler = new RestHandler(RuntimeEnvironment.getApplication(), new RetrofitListener() {
            @Override
            public void onSuccess(Call call, Response response, String methodName) {
                replies.add(methodName + " " + response.body().getClass().getSimpleName());
            }

            @Override
            public void onFailure(String message) {
                replies.add(message);
            }
        });
        RestHandler.RestInterface api = handler.retrofit.create(RestHandler.RestInterface.class);
        SetMobileAppMainData main = new SetMobileAppMainData();
        main.setFbId("");
        main.setBranchId(1271);
        SetCategoryById categories = new SetCategoryById();
        categories.setBranchID(1271);
        handler.makeHttpRequest(api.getMobileAppMainData(main), "getMobileAppMainData");
        handler.makeHttpRequest(api.getCategories(categories), "getCategoriesByBranchId");
        waitFor(() -> replies.size() == 2);
        Collections.sort(replies);
        assertEquals(Arrays.asList("getCategoriesByBranchId GetCategoriesByBranchIdResponse", "getMobileAppMainData MobileAppMainData"), replies);
    }

    /**
     * unserved() points base_url at /gone/, so both screens' first requests get the backend's 404
     * message, and refusal() also checks that no progress dialog is left showing.
     */
    @Test
    public void unservedHomeAndMenuCloseTheDialogAndSayWhy() throws Exception {
        unserved();
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertEquals("No endpoint POST /gone/MobileAppMainData", refusal());
        Robolectric.buildActivity(MenuActivity.class).setup();
        assertEquals("No endpoint POST /gone/GetCategoriesByBranchId", refusal());
    }

    @Test
    public void choiceRulesTrackPicksPricesAndEquality() throws Exception {
        // haveOrNot, removeChoice and compareMenu are called directly on an opened detail, with
        // total and choicesList preset.
        DishDetail detail = detail(0, 0);
        DishDetail.total = 600.0;
        DishDetail.choicesList = new ArrayList<>(Arrays.asList(choice(52, 5, 30), choice(61, 6, 30), choice(62, 6, 50)));
        // Choice 61 is held in group 6; a wrong group or an unknown id answers false.
        assertTrue(detail.haveOrNot(61, 6, 2));
        assertFalse(detail.haveOrNot(61, 5, 2));
        assertFalse(detail.haveOrNot(63, 6, 2));
        assertFalse(detail.haveOrNot(51, 5, 1));
        // Across these four calls choice 52 (group 5, price 30) leaves the list and the shown
        // price drops from 600 to 570.
        assertEquals("[61, 62]", ids(DishDetail.choicesList).toString());
        assertEquals("PKR 570.00", text(detail, R.id.price));
        // Removing 62 subtracts its 50: 570 - 50 = 520; an id not in the list returns false and
        // leaves the total.
        assertTrue(detail.removeChoice(62));
        assertFalse(detail.removeChoice(99));
        assertEquals("[61]", ids(DishDetail.choicesList).toString());
        assertEquals(520.0, DishDetail.total, 0);

        DishDetail.choicesList = new ArrayList<>(Arrays.asList(choice(61, 6, 30), choice(51, 5, 0)));
        // compareMenu matches the same set regardless of order, and fails on a subset, a different
        // choice or an extra one.
        assertTrue(detail.compareMenu(menuWith(choice(51, 5, 0), choice(61, 6, 30))));
        assertFalse(detail.compareMenu(menuWith(choice(61, 6, 30))));
        assertFalse(detail.compareMenu(menuWith(choice(51, 5, 0), choice(62, 6, 50))));
        assertFalse(detail.compareMenu(menuWith(choice(51, 5, 0), choice(61, 6, 30), choice(62, 6, 50))));
    }

    // ---- helpers ------------------------------------------------------------------------------

    private static HomeActivity home() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The top dish list has no adapter until the main data arrives, so rows can't be read
        // before then.
        waitFor(() -> ((RecyclerView) home.findViewById(R.id.top_dish_recycler)).getAdapter() != null);
        return home;
    }

    /** Opens the menu, taps the category and the dish, and starts the DishDetail it opens. */
    private static DishDetail detail(int category, int dish) throws Exception {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        RecyclerView dishes = menu.findViewById(R.id.recycler_view2);
        waitFor(() -> dishes.getAdapter() != null);
        row(menu.findViewById(R.id.recycler_view), category).performClick();
        // A tapped category reloads its dishes, so the row is polled for until it is laid out.
        waitFor(() -> dishes.getChildCount() > 0 && row(dishes, dish) != null);
        row(dishes, dish).performClick();
        waitFor(() -> shadowOf(menu).peekNextStartedActivity() != null);
        return next(menu, DishDetail.class);
    }

    /** Adds Chicken Tikka from the menu: the first pick is its sauce, the others tap its sides. */
    private static void addTikka(int... picks) throws Exception {
        DishDetail detail = detail(0, 0);
        // For this dish without variations, the choice groups sit in menuChoicesRecyclerView, not
        // choicesRecyclerView as for Zinger Burger.
        RecyclerView groups = detail.findViewById(R.id.menuChoicesRecyclerView);
        assertEquals(Arrays.asList("Sauce", "1 Required", "Sides", "Optional"),
                Arrays.asList(text(row(groups, 0), R.id.choiceName), text(row(groups, 0), R.id.tvMinRequired), text(row(groups, 1), R.id.choiceName), text(row(groups, 1), R.id.tvMinRequired)));
        // picks[0] is a child index in the sauce group; the later indexes tap side children, and
        // the same index twice unticks it.
        group(groups, 0).getChildAt(picks[0]).performClick();
        for (int i = 1; i < picks.length; i++) group(groups, 1).getChildAt(picks[i]).performClick();
        // Bound again, as scrolling does, the rows show their choices once, with the sauce held.
        rebind(groups);
        assertEquals(Arrays.asList("Sauce", "1 Required", "Mint Raita", "+ PKR 0", "Garlic Mayo", "+ PKR 30"), shown(row(groups, 0)));
        assertEquals(Arrays.asList(picks[0]), checked(group(groups, 0)));
        detail.findViewById(R.id.add_to_cart).performClick();
        // This path's toast text differs from the one for adding straight from a list.
        waitFor(() -> "Successfully Add In Bucket".equals(ShadowToast.getTextOfLatestToast()));
        // Clears the toast, so the next addTikka does not see this one as already shown.
        ShadowToast.reset();
    }

    /** The positions of the checked buttons among the group's children. */
    private static List<Integer> checked(ViewGroup group) {
        List<Integer> out = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof CompoundButton && ((CompoundButton) group.getChildAt(i)).isChecked()) out.add(i);
        }
        return out;
    }

    /**
     * Holders exist only after layout, so the list is laid out first; a position with no holder
     * gives null.
     */
    private static View row(RecyclerView list, int position) {
        lay(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static void tap(RecyclerView list, int position, int id) {
        row(list, position).findViewById(id).performClick();
    }

    private static ViewGroup group(RecyclerView groups, int position) {
        // Each choice group's buttons sit inside the row's mRgAllButtons view.
        return row(groups, position).findViewById(R.id.mRgAllButtons);
    }

    private static List<String> column(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        // One text per adapter item, each row laid out and found through row().
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) out.add(text(row(list, i), id));
        return out;
    }

    private static List<Boolean> highlighted(RecyclerView categories) {
        List<Boolean> out = new ArrayList<>();
        for (int i = 0; i < categories.getAdapter().getItemCount(); i++) {
            // A divider counts as highlighted only when its ColorDrawable colour equals the parsed
            // highlight colour.
            out.add(((ColorDrawable) row(categories, i).findViewById(R.id.divider).getBackground()).getColor() == Color.parseColor("#fec107"));
        }
        return out;
    }

    /** Cart rows in insertion order as "id xQuantity price". */
    private static List<String> cart() throws Exception {
        return onDisk(() -> {
            List<String> rows = new ArrayList<>();
            // Reads the Room table by SQL, ordering by rowid to keep insertion order; price comes
            // back as stored text.
            try (Cursor c = AddToCartDataBase.getDataBase(RuntimeEnvironment.getApplication()).query("SELECT id, quantity, price FROM cart ORDER BY rowid", null)) {
                while (c.moveToNext()) rows.add(c.getString(0) + " x" + c.getInt(1) + " " + c.getString(2));
            }
            return rows;
        });
    }

    private static Menu stored(int index) throws Exception {
        return onDisk(() -> {
            // Each row's object column holds a Menu as JSON, decoded here with Gson.
            try (Cursor c = AddToCartDataBase.getDataBase(RuntimeEnvironment.getApplication()).query("SELECT object FROM cart ORDER BY rowid", null)) {
                c.moveToPosition(index);
                return new Gson().fromJson(c.getString(0), Menu.class);
            }
        });
    }

    private static List<Integer> ids(List<Choice> choices) {
        List<Integer> out = new ArrayList<>();
        for (Choice choice : choices) out.add(choice.getChoiceId());
        return out;
    }

    private static Choice choice(int id, int group, double price) {
        Choice choice = new Choice();
        choice.setChoiceId(id);
        choice.setChoiceGroupId(group);
        choice.setPrice(price);
        return choice;
    }

    /**
     * compareMenu takes JSON, so the choices are wrapped in a Menu and serialized.
     */
    private static String menuWith(Choice... choices) {
        Menu menu = new Menu();
        menu.setChoices(Arrays.asList(choices));
        return new Gson().toJson(menu);
    }
}

/*
 * Checks that PlaceSearchAdapter builds row views from maps of place fields, and that pressing a
 * row's img_press reports the row's current position to the click listener. The last check covers
 * a row view reused through convertView, which must report its new position.
 */
package com.brarenia.theGrill;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.brarenia.theGrill.adapters.PlaceSearchAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class PlaceSearchAdapterTest extends AppTest {

    /**
     * The keys are the ones the adapter reads for each row.
     */
    private static HashMap<String, String> place(String google, String description, String city, String state) {
        HashMap<String, String> map = new HashMap<>();
        map.put("KEY_google", google);
        map.put("KEY_description", description);
        map.put("KEY_city", city);
        map.put("KEY_state", state);
        return map;
    }

    @Test
    public void rowsShowPlacesAndPressReportsTheRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<HashMap<String, String>> places = new ArrayList<>();
        places.add(place("Yes", "ignored", "Lahore", "Punjab"));
        places.add(place("No", "Model Town", "Lahore", "Punjab"));
        places.add(place("no", "Gulberg", "", "Punjab"));
        PlaceSearchAdapter adapter = new PlaceSearchAdapter(places, activity, activity);
        final List<Integer> pressed = new ArrayList<>();
        adapter.setOnRowClickListenere(pressed::add);
        FrameLayout parent = new FrameLayout(activity);

        // Worked rows: "Yes" shows the city as the place and the state below it, ignoring the
        // description; "No" or "no" shows the description, with city and state joined by a comma,
        // and an empty city leaves only the state.
        String[][] shown = {{"Lahore", "Punjab"}, {"Model Town", "Lahore,Punjab"}, {"Gulberg", "Punjab"}};
        for (int i = 0; i < shown.length; i++) {
            View row = adapter.getView(i, null, parent);
            assertEquals(shown[i][0], text(row, R.id.tv_place));
            assertEquals(shown[i][1], text(row, R.id.tv_city_state));
            if (i == 1) row.findViewById(R.id.img_press).performClick();
        }
        // A row made for the first place and reused for the third reports the third.
        View reused = adapter.getView(2, adapter.getView(0, null, parent), parent);
        assertEquals("Gulberg", text(reused, R.id.tv_place));
        reused.findViewById(R.id.img_press).performClick();
        assertEquals(3, adapter.getCount());
        // The presses were on row 1 in the loop and on the reused row at position 2, in that
        // order.
        assertEquals(Arrays.asList(1, 2), pressed);
    }
}

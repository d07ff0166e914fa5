/*
 * Checks helper methods of HomeFragment, OrderHistoryAdapter and CheckOutActivity on plain
 * objects: opening-hours checks, turning times and order dates into local time, and email
 * matching, bad input included.
 */
package com.brarenia.theGrill.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brarenia.theGrill.AppTest;
import com.brarenia.theGrill.activities.CheckOutActivity;
import com.brarenia.theGrill.adapters.OrderHistoryAdapter;

import org.junit.Test;

import java.util.TimeZone;

/** The helper methods other code may call, on good and bad input. */
public class HelpersTest extends AppTest {

    @Test
    public void openOrCloseComparesTimesOnOneScale() {
        HomeFragment fragment = new HomeFragment();
        assertEquals("Open", fragment.openOrClose("900", "2200", "900"));
        assertEquals("Open", fragment.openOrClose("900", "2200", "2200"));
        assertEquals("Closed", fragment.openOrClose("900", "2200", "2201"));
        // Closed is expected here: 2300 is above 2200 but not at or below 200, so a span across
        // midnight is not wrapped.
        assertEquals("Closed", fragment.openOrClose("2200", "200", "2300"));
    }

    @Test(expected = NumberFormatException.class)
    public void openOrCloseRejectsNonNumbers() {
        new HomeFragment().openOrClose("9:00", "22:00", "10:00");
    }

    @Test
    public void timesAndDatesTurnIntoLocalTime() {
        TimeZone zone = TimeZone.getDefault();
        // Fixing the zone at GMT+05:00 makes every expected time the input plus five hours, as
        // 10:30 UTC becomes 3:30 PM; the finally block restores the JVM-wide default.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:00"));
        try {
            HomeFragment fragment = new HomeFragment();
            assertEquals("10:00 PM", fragment.manageTimedifference("5:00 PM"));
            assertEquals("soon", fragment.manageTimedifference("soon"));

            OrderHistoryAdapter adapter = new OrderHistoryAdapter(null, null);
            assertEquals("05-Jan-2020 3:30 PM", adapter.dateTimeFormat("2020-01-05T10:30:00.000+00:00"));
            // A timestamp without milliseconds and offset, or null, is expected to give an empty
            // string, not an exception.
            assertEquals("", adapter.dateTimeFormat("2020-01-05T10:30:00"));
            assertEquals("", adapter.dateTimeFormat(null));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void emailValidatorMatchesWholeAddresses() {
        CheckOutActivity activity = new CheckOutActivity();
        assertTrue(activity.emailValidator("ali.khan@mail.example.com"));
        assertFalse(activity.emailValidator("ali khan@mail.com"));
        assertFalse(activity.emailValidator("ali@mail"));
        // Trailing text after a valid address must fail, so the whole string has to match.
        assertFalse(activity.emailValidator("ali@mail.com extra"));
    }
}

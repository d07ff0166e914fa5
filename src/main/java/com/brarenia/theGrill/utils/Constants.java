package com.brarenia.theGrill.utils;

import android.app.AlertDialog;
import android.content.Context;

/**
 * App-wide settings and the restaurant values that the home screen's main data fills in; the
 * cart, checkout and order screens read them.
 */
public class Constants {

    /** The restaurant's REST backend; on this machine the stand-in in stubs/ answers here. */
    public static String base_url = "http://localhost:8089/api/";
    public static String image_url = "http://localhost:8089/images/";
    /**
     * Built once when the class loads; changing image_url later leaves this value as it was.
     */
    public static String banner_image_url = image_url + "banner.png";
    public static String currency = "PKR ";

    public static String contactNo = "";
    /**
     * Boxed, so it is null until set, and unboxing it then throws.
     */
    public static Double townId;
    /**
     * Primitives, so they read 0.0 until the main data sets them.
     */
    public static double lat, lng, latitude, longitude;
    public static boolean taxInclude;
    public static double texPercent;
    public static boolean restOpen;
    public static double serviceCharges = 0.0;
    public static double deliveryFee = 0.0;

    public static String firstName = "", lastName = "";
    public static String socialAppId = "";
    /** Delivery address typed at checkout; null until one is entered. */
    public static String address;
    public static double deliveryLatitude, deliveryLongitude;

    /**
     * The context must be able to show a window, such as an activity; an application context
     * cannot.
     */
    public static void showAlert(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }
}

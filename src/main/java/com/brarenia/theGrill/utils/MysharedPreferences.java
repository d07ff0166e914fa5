/*
 * Wraps the private "theGrill" preferences file in one instance per process. login writes the user
 * id and the login reply's JSON together. getUserId and customerInfo read them back, and logOut
 * wipes the file.
 */
package com.brarenia.theGrill.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.brarenia.theGrill.models.LoginResponse.LoginReponseObject;
import com.google.gson.Gson;

/**
 * Keeps the signed-in user: the user id and the whole login reply as JSON.
 */
public class MysharedPreferences {

    private static final String PREFS = "theGrill";
    private static final String USER_ID = "user_id";
    private static final String CUSTOMER_INFO = "customer_info";
    private static MysharedPreferences instance;
    private final SharedPreferences preferences;

    private MysharedPreferences(Context context) {
        // Taking the application context stops the long-lived instance from holding an Activity.
        preferences = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized MysharedPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new MysharedPreferences(context);
        }
        return instance;
    }

    /** Null while nobody is signed in. */
    public String getUserId() {
        return preferences.getString(USER_ID, null);
    }

    public LoginReponseObject customerInfo() {
        // With nothing stored, getString returns null and Gson's fromJson returns null for null
        // input, so this yields null after logOut.
        return new Gson().fromJson(preferences.getString(CUSTOMER_INFO, null), LoginReponseObject.class);
    }

    public void login(LoginReponseObject loginReponseObject) {
        // Both keys go into one edit, so they change together. apply() updates memory at once and
        // writes to disk in the background. getData() must be non-null, or this throws before
        // anything is saved.
        preferences.edit()
                .putString(USER_ID, String.valueOf(loginReponseObject.getData().getId()))
                .putString(CUSTOMER_INFO, new Gson().toJson(loginReponseObject))
                .apply();
    }

    public void logOut() {
        // clear() removes every key in the file, not only the two written by login.
        preferences.edit().clear().apply();
    }
}

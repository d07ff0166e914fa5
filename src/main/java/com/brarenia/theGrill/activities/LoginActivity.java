/*
 * Handles sign-in by email and password. The button validates the two fields, builds a
 * SetLoginObject and sends it through RestHandler under the tag "login", with a progress dialog
 * showing. RestHandler reports back to this activity's onSuccess or onFailure. A 200 reply with
 * success set is stored in MysharedPreferences before the screen moves on. A non-2xx reply shows
 * the "message" field of its JSON error body. A transport failure shows RestHandler's error text.
 */
package com.brarenia.theGrill.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brarenia.theGrill.R;
import com.brarenia.theGrill.models.LoginResponse.LoginReponseObject;
import com.brarenia.theGrill.models.setLogin.SetLoginObject;
import com.brarenia.theGrill.retrofit.RestHandler;
import com.brarenia.theGrill.retrofit.RetrofitListener;
import com.brarenia.theGrill.utils.Constants;
import com.brarenia.theGrill.utils.MysharedPreferences;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Login screen: sends email and password, keeps the reply and then opens home, or returns to the
 * cart when started from it (extra "from" = "cart").
 */
public class LoginActivity extends AppCompatActivity implements RetrofitListener {

    /** Photo of a user signed in with login type "2"; HomeActivity shows it in the drawer. */
    public static String personPhotoUrl;
    EditText etEmail, etPassword;
    Button loginBTN;
    TextView signupTV;
    /**
     * Built with this activity as both context and listener, which is why replies arrive in
     * onSuccess and onFailure below.
     */
    private RestHandler restHandler;
    /**
     * Shown by login() and dismissed in the reply callbacks.
     */
    private ProgressDialog pDialog;
    /**
     * Holds the last successful login reply, the object that is handed to MysharedPreferences.
     */
    LoginReponseObject loginReponseObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        getSupportActionBar().hide();
        pDialog = new ProgressDialog(LoginActivity.this);
        pDialog.setMessage("Loading...");
        // Not cancelable, so back cannot dismiss it while a request is in flight.
        pDialog.setCancelable(false);
        restHandler = new RestHandler(this, this);

        etEmail = findViewById(R.id.emailET);
        etPassword = findViewById(R.id.passwordET);
        loginBTN = findViewById(R.id.loginBTN);
        signupTV = findViewById(R.id.signupTV);

        loginBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkValidity();
            }
        });
        signupTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, SignupActivity.class));
            }
        });
    }

    /**
     * Checks email first and password second, so only the first empty field gets the error and
     * focus. Only emptiness is tested: a field holding "  " passes.
     */
    void checkValidity() {
        if (etEmail.getText().toString().isEmpty()) {
            etEmail.setError("Kindly Enter Email");
            etEmail.requestFocus();
        } else if (etPassword.getText().toString().isEmpty()) {
            etPassword.setError("Kindly Enter Password");
            etPassword.requestFocus();
        } else {
            login();
        }
    }

    /**
     * Field text is read at send time. The "login" tag must match the method string that onSuccess
     * compares against.
     */
    private void login() {
        SetLoginObject setLoginObject = new SetLoginObject();
        setLoginObject.setEmail(etEmail.getText().toString());
        setLoginObject.setPassword(etPassword.getText().toString());
        pDialog.show();
        // The service interface is created from the handler's Retrofit instance on every login.
        RestHandler.RestInterface apiService = restHandler.retrofit.create(RestHandler.RestInterface.class);
        restHandler.makeHttpRequest(apiService.login(setLoginObject), "login");
    }

    @Override
    public void onSuccess(Call call, Response response, String method) {
        // Only status 200 is read as a login reply.
        if (response != null && response.code() == 200) {
            pDialog.dismiss();
            if (method.equalsIgnoreCase("login")) {
                // The body type comes from apiService.login, so the cast matches the interface's
                // declared reply.
                loginReponseObject = (LoginReponseObject) response.body();
                if (loginReponseObject.getSuccess()) {
                    MysharedPreferences.getInstance(this).login(loginReponseObject);
                    // Written as "cart".equals(...) so a missing "from" extra (null) counts as
                    // not-cart and opens home.
                    if (!"cart".equals(getIntent().getStringExtra("from"))) {
                        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                        // CLEAR_TOP closes any activities above an existing HomeActivity in the
                        // back stack rather than stacking a second copy.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                    // Removes login from the back stack in both cases. From the cart, this returns
                    // to the cart screen beneath.
                    finish();
                } else {
                    // String.valueOf turns a missing message into the text "null" instead of
                    // throwing.
                    Constants.showAlert(LoginActivity.this, String.valueOf(loginReponseObject.getErrorMessage()));
                }
            }
        } else if (response != null && !response.isSuccessful()) {
            if (pDialog != null && pDialog.isShowing()) pDialog.dismiss();
            try {
                ResponseBody errorBody = response.errorBody();
                // The error body is parsed as JSON, and optString yields "" when it has no
                // "message" key.
                JSONObject errObj = new JSONObject(errorBody.string());
                Constants.showAlert(LoginActivity.this, errObj.optString("message"));
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                // Reached when the error body is not JSON, for example an HTML error page.
                Constants.showAlert(LoginActivity.this, "Oops! API returned invalid response. Try again later.");
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        // The dialog is guarded because a failure may arrive after it has already been dismissed.
        if (pDialog != null && pDialog.isShowing()) pDialog.dismiss();
        Constants.showAlert(LoginActivity.this, errorMessage);
    }
}

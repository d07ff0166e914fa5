/*
 * Registration screen that checks a sign-up form locally and then posts the details to the server.
 * onCreate builds a blocking progress dialog and the REST helper, and init wires the button to
 * checkValidity. When every check passes, the entered texts are copied into fields and signup
 * sends them, tagged "signup". The reply comes back through onSuccess or onFailure, which dismiss
 * the dialog that signup showed, then either open the login screen or show an alert.
 */
package com.brarenia.theGrill.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.brarenia.theGrill.R;
import com.brarenia.theGrill.models.signup.Singup;
import com.brarenia.theGrill.retrofit.RestHandler;
import com.brarenia.theGrill.retrofit.RetrofitListener;
import com.brarenia.theGrill.utils.Constants;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class SignupActivity extends AppCompatActivity implements RetrofitListener {

    Button signupBTN;
    EditText etFirstname, etLastname, etEmail, etPassword , etContact;
    String name,fContact;
    private RestHandler restHandler;
    private ProgressDialog pDialog;
    String fPassword;
    String sName;
    String sLast;
    String sEmail = "" ;
    Singup singup;
    EditText etConfirmPass;
    String fConfirmPass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);

        getSupportActionBar().hide();
        // Not cancelable, so the user cannot dismiss it by hand and it stays up until one of the
        // callbacks dismisses it.
        pDialog = new ProgressDialog(SignupActivity.this);
        pDialog.setMessage("Loading...");
        pDialog.setCancelable(false);
        // This activity implements RetrofitListener, so request results arrive at onSuccess and
        // onFailure below.
        restHandler = new RestHandler(this, this);


        init();
    }

    private void init() {

        etFirstname = findViewById(R.id.firstnameET);
        etLastname = findViewById(R.id.lastNameET);
        etEmail = findViewById(R.id.emailET);
        etPassword = findViewById(R.id.passwordET);
        etContact = findViewById(R.id.contactET);
        signupBTN = findViewById(R.id.signupBTN);
        etConfirmPass = findViewById(R.id.confirmPasswordET);
        name = sName+sLast;
        signupBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               checkValidity();

           }
       });
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, marking and focusing only
     * that field. For example, the password "abc123" has 6 characters, so it fails the length
     * check before the confirm field is even looked at. isEmpty does not trim, so a field holding
     * only spaces passes.
     */
    void checkValidity(){
        if (etFirstname.getText().toString().isEmpty()){
            etFirstname.requestFocus();
            etFirstname.setError("Kindly Enter First Name");
        } else if (etLastname.getText().toString().isEmpty()){
            etLastname.setError("Kindly Enter Last Name");
            etLastname.requestFocus();
        }else if (etEmail.getText().toString().isEmpty()){
            etEmail.setError("Kindly Enter Email");
            etEmail.requestFocus();
        } else if (etPassword.getText().toString().isEmpty()){
            etPassword.setError("Kindly Enter Password");
            etPassword.requestFocus();
        } else if(etPassword.getText().toString().length() < 7){

                etPassword.setError("Minimum Length is 7 Characters");
                etPassword.requestFocus();
        }else if(etConfirmPass.getText().toString().isEmpty()){
            etConfirmPass.setError("Kindly Confirm Password");
            etConfirmPass.requestFocus();
        }else if(etConfirmPass.getText().toString().length() < 7){
            etConfirmPass.setError("Minimum Length is 7 Characters");
            etConfirmPass.requestFocus();
        }
        else if (etContact.getText().toString().isEmpty()){
            etContact.setError("Kindly Enter Phone Number");
            etContact.requestFocus();
        }
        else{

            sName = etFirstname.getText().toString();
            sLast = etLastname.getText().toString();
            sEmail =  etEmail.getText().toString();
            fPassword = etPassword.getText().toString();
            fContact  = etContact.getText().toString();
            fConfirmPass = etConfirmPass.getText().toString();

            // The match is checked only after every field passes. A mismatch marks the confirm
            // field and sends nothing.
            if (!fConfirmPass.equals(fPassword)) {
                etConfirmPass.requestFocus();
                etConfirmPass.setError("Password Does not match");
            }
            else{
                signup();
            }
        }
    }

    /**
     * Handles HTTP code 200 by reading the body as a Singup. Other unsuccessful codes are handled
     * by parsing the error body as JSON. The method tag is the one passed to makeHttpRequest in
     * signup.
     */
    @Override
    public void onSuccess(Call call, Response response, String method) {
        if (response != null && response.code() == 200) {

            pDialog.dismiss();

            if (method.equalsIgnoreCase("signup")) {
                singup = (Singup) response.body();
                Log.e("Signup", new Gson().toJson(singup));

                // A 200 reply can still report failure through its success flag, and then the
                // server's error message is shown.
                if (singup.getSuccess()) {
                    Toast.makeText(this, "Signup Successful", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    // If LoginActivity is already in the task, the activities above it are
                    // cleared, and finish also removes this screen so Back does not return here.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();

                } else {

                    Constants.showAlert(SignupActivity.this, String.valueOf(singup.getErrorMessage()));
                }
            }

        } else if (response != null && !response.isSuccessful()) {
            if (pDialog != null && pDialog.isShowing()) pDialog.dismiss();
            try {
                ResponseBody errorBody = response.errorBody();
                // The error body is expected to be a JSON object whose "message" field is shown. A
                // body that is not JSON falls through to the JSONException alert.
                JSONObject errObj = new JSONObject(errorBody.string());

                if (errObj.optString("status").equals("403")) {
                    Constants.showAlert(SignupActivity.this, errObj.optString("message"));


                } else {
                    Constants.showAlert(SignupActivity.this, errObj.optString("message"));
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                Constants.showAlert(SignupActivity.this, "Oops! API returned invalid response. Try again later.");
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onFailure(String errorMessage) {
        if (pDialog != null && pDialog.isShowing()) pDialog.dismiss();
        Constants.showAlert(SignupActivity.this, errorMessage);


    }

    private void signup() {

        // Shown before the call is made, so the user cannot tap again while the request is in
        // flight.
        pDialog.show();

        RestHandler.RestInterface apiService =
                restHandler.retrofit.create(RestHandler.RestInterface.class);
        // The branch id comes from a string resource and must parse as an integer, otherwise
        // parseInt throws before any request is made.
        restHandler.makeHttpRequest(apiService.signup(Integer.parseInt(getResources().getString(R.string.branch_id)), fContact,sEmail, sName, sLast, fPassword), "signup");
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }


}

/*
 * Runs the checkout screen: it collects contact and delivery details, lets the user pick a town
 * and a block from server lists shown in dialogs, and sends the cart as an order. Cart rows arrive
 * through CartViewModel and are turned into OrderDetail entries alongside the totals passed in the
 * Intent. Each request goes through RestHandler with a tag ("towns", "blocks" or "order"), and
 * onSuccess branches on that tag to fill a dialog or finish the order. checkValidity must pass and
 * a user id must be stored before setDataForOrder builds and sends the order; a successful order
 * clears the cart table and opens HomeActivity.
 */
package com.brarenia.theGrill.activities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenia.theGrill.R;
import com.brarenia.theGrill.adapters.BlocksAdapter;
import com.brarenia.theGrill.adapters.TownsAdapter;
import com.brarenia.theGrill.models.LoginResponse.LoginReponseObject;
import com.brarenia.theGrill.models.addMenu.Menu;
import com.brarenia.theGrill.models.blocksModel.BlocksResponse;
import com.brarenia.theGrill.models.blocksModel.Datum;
import com.brarenia.theGrill.models.placeOrderResponse.PlaceOrderResponse;
import com.brarenia.theGrill.models.setLogin.SetLoginObject;
import com.brarenia.theGrill.models.setPlaceOrder.Choice;
import com.brarenia.theGrill.models.setPlaceOrder.DeliveryDetails;
import com.brarenia.theGrill.models.setPlaceOrder.OrderDetail;
import com.brarenia.theGrill.models.setPlaceOrder.PlaceOrder;
import com.brarenia.theGrill.models.townsResponse.TownsReponse;
import com.brarenia.theGrill.retrofit.RestHandler;
import com.brarenia.theGrill.retrofit.RetrofitListener;
import com.brarenia.theGrill.roomPersistance.AddToCartDao;
import com.brarenia.theGrill.roomPersistance.AddToCartDataBase;
import com.brarenia.theGrill.roomPersistance.MenuItem;
import com.brarenia.theGrill.utils.Constants;
import com.brarenia.theGrill.utils.MysharedPreferences;
import com.brarenia.theGrill.viewModel.CartViewModel;
import com.google.gson.Gson;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as the RetrofitListener handed to RestHandler in onCreate, so every request's outcome comes
 * back to onSuccess or onFailure on this activity.
 */
public class CheckOutActivity extends AppCompatActivity implements RetrofitListener {

    RadioGroup genderType;
    EditText firstName,mobile,address,email,otherInstruction,lastName;
    TextView DOB;
    Button selectTown, selectBlock, placeOrderBtn;
    TownsReponse townsReponse;
    PlaceOrderResponse placeOrderResponse;
    LoginReponseObject loginReponseObject;
    Dialog townsDialog,blocksDialog;
    private RestHandler restHandler;
    private ProgressDialog pDialog;
    TownsAdapter townsAdapter;
    BlocksAdapter blocksAdapter;
    LinearLayoutManager townsLinearLayoutManager,blockslinearLayoutManager;
    RecyclerView townsRecyclerView,blocksRecyclerView;
    /**
     * Created once in onCreate and refilled by each setDataForOrder call before being sent.
     */
    PlaceOrder placeOrderObject;
    String name = "";
    /**
     * Holds the latest cart rows delivered by the CartViewModel observer; setDataForOrder builds
     * one OrderDetail per row.
     */
    List<MenuItem> menuItemList;
    private AddToCartDataBase addToCartDataBase;
    private AddToCartDao addToCartDao;
    BlocksResponse blocksResponse;
    private int addId = 0;
    /**
     * All three come from Intent extras; totalAmountWithTex already includes tax, and the delivery
     * fee is added on top only when the order is built.
     */
    double totalAmount = 0, totalAmountWithTex = 0, texAmount = 0;
    CartViewModel cartViewModel;
    com.brarenia.theGrill.models.townsResponse.Datum townData;
    /**
     * Stays null until a block is picked in the blocks dialog; checkValidity refuses to place an
     * order while it is null.
     */
    Datum blockdatum;
    /**
     * Starts at the current date and keeps the last picked date, so reopening the picker starts
     * where the user left off.
     */
    final Calendar myCalendar = Calendar.getInstance();
    DatePickerDialog.OnDateSetListener date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_out);

        getSupportActionBar().setTitle("Check Out");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


         // DatePicker gives a zero-based month, the same convention as Calendar.MONTH, so the
         // values are copied unchanged before the label is redrawn.
         date = new DatePickerDialog.OnDateSetListener() {

              @Override
              public void onDateSet(DatePicker view, int year,
                                    int monthOfYear, int dayOfMonth) {
                  myCalendar.set(Calendar.YEAR, year);
                  myCalendar.set(Calendar.MONTH, monthOfYear);
                  myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                  updateLabel();
              }

          };



        addToCartDataBase = AddToCartDataBase.getDataBase(CheckOutActivity.this);
        addToCartDao = addToCartDataBase.addToCartDao();

        // Each extra falls back to 0 when the starting Intent did not supply it.
        totalAmount = getIntent().getDoubleExtra("total", 0);
        totalAmountWithTex = getIntent().getDoubleExtra("totalWithTex", 0);
        texAmount = getIntent().getDoubleExtra("texAmount", 0);

        placeOrderObject = new PlaceOrder();
        cartViewModel = ViewModelProviders.of(this).get(CartViewModel.class);
        // The observer replaces the list on every cart change, so an order always uses the rows
        // current at the time of the click.
        cartViewModel.getMenuItems().observe(this, new Observer<List<MenuItem>>() {
            @Override
            public void onChanged(List<MenuItem> menus) {
                Log.e("size", String.valueOf(menus.size()));
                menuItemList = menus;
            }
        });

        // Not cancelable, so back or outside taps cannot close it; it is dismissed in
        // dislogDismiss once a town is chosen.
        townsDialog = new Dialog(this);
        townsDialog.setTitle("Kindly Select Town");
        townsDialog.setContentView(R.layout.town_layout);
        townsDialog.setCancelable(false);
        townsRecyclerView = townsDialog.findViewById(R.id.towns_recycler);

        townsLinearLayoutManager = new LinearLayoutManager(this);
        townsRecyclerView.setLayoutManager(townsLinearLayoutManager);
        townsRecyclerView.setHasFixedSize(false);

        // Reuses the town layout and its recycler id; it is cancelable, so the user can back out
        // and leave any earlier block choice in place.
        blocksDialog = new Dialog(this);
        blocksDialog.setTitle("Kindly Select Blocks");
        blocksDialog.setContentView(R.layout.town_layout);
        blocksDialog.setCancelable(true);
        blocksRecyclerView = blocksDialog.findViewById(R.id.towns_recycler);

        blockslinearLayoutManager = new LinearLayoutManager(this);
        blocksRecyclerView.setLayoutManager(blockslinearLayoutManager);
        blocksRecyclerView.setHasFixedSize(false);

        genderType = findViewById(R.id.gender);
        firstName = findViewById(R.id.first_name_edit_text);
        lastName = findViewById(R.id.last_name_edit_text);
        address = findViewById(R.id.address);
        mobile = findViewById(R.id.phone_no);
        email = findViewById(R.id.email);
        DOB = findViewById(R.id.dob);
        otherInstruction = findViewById(R.id.instructions);

        selectTown = findViewById(R.id.select_town);
        selectBlock = findViewById(R.id.select_block);
        placeOrderBtn = findViewById(R.id.order);
        // Prefills the name and email from static fields on HomeActivity.
        firstName.setText(HomeActivity.checkOutFirstName);
        lastName.setText(HomeActivity.checkOutlastName);
        email.setText(HomeActivity.checkOutEmail);

        name = Constants.firstName+Constants.lastName;

        selectTown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTowns();
            }
        });

        selectBlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBlocks();
            }
        });

        placeOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkValidity();
            }
        });

        // One shared progress dialog is shown before each request and dismissed in onSuccess or
        // onFailure.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.setCancelable(false);

        townsReponse = new TownsReponse();
        restHandler = new RestHandler(this, this);

        DOB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(CheckOutActivity.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
    }

    /**
     * Formats the picked date as month/day/two-digit year with US locale; picking 5 March 2001
     * (month 2) shows "03/05/01".
     */
    private void updateLabel() {

            String myFormat = "MM/dd/yy";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

            DOB.setText(sdf.format(myCalendar.getTime()));

    }

    @Override
    protected void onResume() {
        super.onResume();


        // Restores the address that checkValidity saved into Constants.address, for example after
        // the user returns from LoginActivity.
        if ((Constants.address !=null) && (!Constants.address.equalsIgnoreCase(""))){

            address.setText(Constants.address);


        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onSuccess(Call call, Response response, String from) {
        // Only status 200 counts as success; any error code (outside 2xx) dismisses the progress
        // dialog and is read as a JSON error body.
        if (null != response && response.code() == 200) {
            pDialog.dismiss();
            // The tag strings match the ones passed to makeHttpRequest in getTowns, getBlocks and
            // placeOrder.
            if (from.equalsIgnoreCase("towns")) {
                townsReponse = (TownsReponse) response.body();
                // A new adapter is built from each response, so reopening the dialog shows a
                // freshly loaded list.
                townsAdapter = new TownsAdapter(this, townsReponse.getData());
                townsRecyclerView.setAdapter(townsAdapter);
                townsDialog.show();
            }
            if (from.equalsIgnoreCase("blocks")) {
                blocksResponse = (BlocksResponse) response.body();
                Log.e("DevTag", new Gson().toJson(blocksResponse));
                blocksAdapter = new BlocksAdapter(this, blocksResponse.getData());
                blocksRecyclerView.setAdapter(blocksAdapter);
                blocksDialog.show();
            }
            // After a successful order the cart table is cleared in the background and
            // HomeActivity is opened; the clear runs on its own thread, so it may not have
            // finished when HomeActivity starts. A refused order keeps the cart and shows why.
            if (from.equalsIgnoreCase("order")) {
                placeOrderResponse = (PlaceOrderResponse) response.body();
                Log.e("DevTag", new Gson().toJson(placeOrderResponse));
                if (!placeOrderResponse.getSuccess()) {
                    Constants.showAlert(this, placeOrderResponse.getMessage());
                    return;
                }

                deleteAll();
                startActivity(new Intent(this, HomeActivity.class));

                Toast.makeText(this, "Order Placed Successfully.", Toast.LENGTH_SHORT).show();

            }
        } else if (null != response && !response.isSuccessful()) {

            if (null != pDialog && pDialog.isShowing()) {
                pDialog.dismiss();
            }

            // The error body is parsed as JSON and its "message" field is shown; a read failure is
            // only logged, while an unparsable body shows a generic alert.
            ResponseBody error;
            try {
                error = response.errorBody();
                JSONObject jsonObject = new JSONObject(error.string());
                if (jsonObject.optString("status").equals("403")) {
                    Constants.showAlert(this, jsonObject.optString("message"));
                } else {
                    Constants.showAlert(this, jsonObject.optString("message"));

                }
            } catch (IOException e) {
                e.printStackTrace();

            } catch (JSONException e) {
                Constants.showAlert(this, "Oops! API returned invalid response. Try again later.");

                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String str) {
        // Guards on isShowing so a failure arriving after the dialog is closed does not dismiss it
        // twice.
        if (null != pDialog && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        Constants.showAlert(this, str);

    }

    /**
     * Every check runs, even after an earlier one fails, so each invalid field shows its error at
     * the same time.
     */
    void checkValidity() {
        boolean addressValid = true;
        boolean mobileValid = true;
        boolean dobValid = true;
        boolean blockValid = true;

        // The field's text is kept in Constants.address, null while the field is empty.
        Constants.address = address.getText().length() > 0 ? address.getText().toString() : null;
        if (Constants.address == null) {
            addressValid = false;
            address.setError("Kindly Enter Address");
        }
        // Patterns.PHONE checks the general shape of the number, and the length check below then
        // narrows it further.
        if ((mobile.getText() == null) || (!Patterns.PHONE.matcher(mobile.getText()).matches())) {
            mobileValid = false;
            mobile.setError("Kindly Enter Mobile Number");

        }
        // Requires exactly 11 characters, and its message replaces the one set above;
        // "03001234567" passes, while "0300 1234567" has 12 characters and fails.
        if (mobile.getText().toString().length() < 11 || mobile.getText().toString().length() > 11) {
            mobileValid = false;
            mobile.setError("Kindly Enter Valid Mobile Number. Number Format Should Be 03XX XXXXXXX.");
        }

            // Compares the label with the text "Date of Birth" to decide whether a date has been
            // picked.
            if ((DOB.getText() == null) || (DOB.getText().equals("Date of Birth"))) {
                dobValid = false;
                DOB.setError("Kindly Enter Date Of Birth");
            }

        // The order sends the id of the block picked in the blocks dialog, so one must be picked.
        if (blockdatum == null) {
            blockValid = false;
            selectBlock.setError("Kindly Select Block");
        }

        // With no stored user id the order is not built and LoginActivity opens instead; the
        // entered address survives in Constants.address for onResume.
        if (addressValid && mobileValid && dobValid && blockValid) {
            if (MysharedPreferences.getInstance(CheckOutActivity.this).getUserId() != null) {
                setDataForOrder();
            } else {
                startActivity(new Intent(this, LoginActivity.class));
            }

        }
    }

    /**
     * Builds the whole PlaceOrder request from the cart rows, the Intent totals, the Constants
     * values and the form fields, then sends it.
     */
    private void setDataForOrder() {
        List<OrderDetail> orderDetailList = new ArrayList<>();
        for (int i = 0; i < menuItemList.size(); i++) {
            // Each cart row stores its menu item as JSON text, which is parsed back into a Menu
            // for its id, names and choices.
            Menu menu = new Gson().fromJson(menuItemList.get(i).getObject(), Menu.class);
            OrderDetail orderDetail = new OrderDetail();
            orderDetail.setId(menu.getId());
            // Quantity and price come from the cart row itself rather than from the parsed Menu.
            orderDetail.setQuantity(String.valueOf(menuItemList.get(i).getQuantity()));
            orderDetail.setPrice(menuItemList.get(i).getPrice());
            orderDetail.setMenuName(menu.getMenuName());
            orderDetail.setMenuVariationId(menu.getMenuVariationId());
            orderDetail.setVariationName(menu.getVariationName());
            // Choices are copied into new Choice objects; a menu with no choice list sends null
            // rather than an empty list.
            if (menu.getChoices() != null) {
                List<Choice> choiceList = new ArrayList<>();
                for (int j = 0; j < menu.getChoices().size(); j++) {
                    Choice choice = new Choice();
                    choice.setChoiceId(menu.getChoices().get(j).getChoiceId());
                    choice.setChoiceName(menu.getChoices().get(j).getChoiceName());
                    choice.setPrice(menu.getChoices().get(j).getPrice());
                    choiceList.add(choice);
                }
                orderDetail.setChoices(choiceList);
            } else {
                orderDetail.setChoices(null);
            }
            orderDetailList.add(orderDetail);
        }
        placeOrderObject.setBranchId(getResources().getString(R.string.branch_id));
        placeOrderObject.setOrderTypeId("3");
        // Total adds the delivery fee to the taxed amount; 1000 with tax plus a fee of 100 sends
        // 1100, while the subtotal stays the untaxed amount.
        placeOrderObject.setTotal((totalAmountWithTex + Constants.deliveryFee));
        placeOrderObject.setSubTotal(totalAmount);
        placeOrderObject.setTaxAmount(texAmount);
        placeOrderObject.setTaxPercent(Constants.texPercent);
        placeOrderObject.setDeliveryFee(Constants.deliveryFee);
        placeOrderObject.setServiceFee(Constants.serviceCharges);
         placeOrderObject.setTaxInclude(Constants.taxInclude);
        placeOrderObject.setFbId(Constants.socialAppId);
        placeOrderObject.setUserId(MysharedPreferences.getInstance(this).getUserId());
        placeOrderObject.setOrderDetail(orderDetailList);
        DeliveryDetails deliveryDetails = new DeliveryDetails();
        // Uses the fixed town id 182, the same id getBlocks requests blocks for.
        deliveryDetails.setTownId(String.valueOf(182));
        // blockdatum is only assigned in blockDislogDismiss; checkValidity places no order before
        // a block is chosen from the blocks dialog.
        deliveryDetails.setTownBlockId(blockdatum.getId().toString());
        deliveryDetails.setDateBirth(DOB.getText().toString());
        // These coordinates are whatever blockDislogDismiss last stored in Constants, or their
        // earlier values if the chosen block had no latitude.
        deliveryDetails.setLat(Constants.deliveryLatitude);
        deliveryDetails.setLng(Constants.deliveryLongitude);
        deliveryDetails.setFirstName(String.valueOf(firstName.getText()));
        deliveryDetails.setLastName(String.valueOf(lastName.getText()));
        deliveryDetails.setEmail(email.getText().toString());
        deliveryDetails.setMobileNo(mobile.getText().toString());
        deliveryDetails.setAddress(address.getText().toString());
        deliveryDetails.setInstructions(otherInstruction.getText().toString());
        // If neither radio button is checked, no gender is set on the delivery details.
        int selectedId = genderType.getCheckedRadioButtonId();
        switch (selectedId) {
            case R.id.female:
                deliveryDetails.setGender("female");
                break;
            case R.id.male:
                deliveryDetails.setGender("male");
                break;
        }
        placeOrderObject.setDeliveryDetails(deliveryDetails);
        Log.e("DevTagLLLog", new Gson().toJson(placeOrderObject));
        placeOrder(placeOrderObject);
    }

    /**
     * Shows the chosen town on the button, stores it, and closes the town dialog, which cannot be
     * closed any other way.
     */
    public void dislogDismiss(com.brarenia.theGrill.models.townsResponse.Datum datum) {
        selectTown.setText(datum.getTownName());
        townData = datum;
        townsDialog.dismiss();
    }

    /**
     * Clearing the error removes the "Kindly Select Block" mark that checkValidity may have set on
     * the button.
     */
    public void blockDislogDismiss(Datum datum) {

        selectBlock.setText(datum.getBlockName());
        selectBlock.setError(null);
        blockdatum = datum;

        // Coordinates are updated only when the block has a non-empty latitude; the longitude is
        // parsed along with it without a check of its own.
        if ((datum.getLatitude() == null) || (datum.getLatitude().equals(""))){

        }else {
            Constants.deliveryLatitude = Double.parseDouble(datum.getLatitude());
            Constants.deliveryLongitude = Double.parseDouble(datum.getLongitude());
        }

        blocksDialog.dismiss();
    }

    /**
     * Shows the progress dialog first; the "towns" reply then fills and opens the town dialog in
     * onSuccess.
     */
    private void getTowns() {
        pDialog.show();
        Call call = restHandler.retrofit.create(RestHandler.RestInterface.class).getTowns(2);
        restHandler.makeHttpRequest(call, "towns");
    }

    /**
     * Requests the blocks of town 182; the "blocks" reply fills and opens the blocks dialog in
     * onSuccess.
     */
    private void getBlocks() {
        pDialog.show();
        Call call = restHandler.retrofit.create(RestHandler.RestInterface.class).getBlocks(182);
        restHandler.makeHttpRequest(call, "blocks");
    }

    /**
     * Sends the built order; onSuccess with the "order" tag either shows the server's refusal or
     * clears the cart and opens HomeActivity.
     */
    private void placeOrder(PlaceOrder placeOrderObject) {
        pDialog.show();
        Call call = restHandler.retrofit.create(RestHandler.RestInterface.class).order(placeOrderObject);
        restHandler.makeHttpRequest(call, "order");
    }

    private void douUserLogin( SetLoginObject setLoginObject) {

        Log.e("DevTag", new Gson().toJson(setLoginObject));
        pDialog.show();
        Call call = restHandler.retrofit.create(RestHandler.RestInterface.class).doLogin(setLoginObject);
        restHandler.makeHttpRequest(call, "login");
    }

    /**
     * Starts the background delete and returns at once, without waiting for the cart table to
     * empty.
     */
    public void deleteAll() {
        new DeleteAsyncTask(addToCartDao).execute();
    }

    /**
     * Runs the DAO delete off the main thread, since Room rejects queries on the main thread by
     * default.
     */
    private class DeleteAsyncTask extends AsyncTask<Void, Void, Void> {

        AddToCartDao addToCartDao;

        public DeleteAsyncTask(AddToCartDao addToCartDao) {
            this.addToCartDao = addToCartDao;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            addToCartDao.deleteAll();
            return null;
        }
    }

    public boolean emailValidator(String email)
    {
        Pattern pattern;
        Matcher matcher;
        final String EMAIL_PATTERN = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        pattern = Pattern.compile(EMAIL_PATTERN);
        matcher = pattern.matcher(email);
        return matcher.matches();

    }
}

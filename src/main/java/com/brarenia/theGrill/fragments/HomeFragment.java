/*
 * Home screen that loads the restaurant's main data for one fixed branch and lets the user browse
 * top dishes, open the menu or call the restaurant. onCreateView builds the request from the
 * stored user id and the branch_id string resource and sends it through RestHandler. The reply
 * comes back to onSuccess keyed by method name; it fills the views and copies contact, location,
 * tax, open-state and service-fee values into static Constants fields. Picking a top dish goes
 * through getChoices: a dish with no variations or choice groups is written straight to the Room
 * cart on a background task, otherwise DishDetail is opened. A single non-cancelable progress
 * dialog is shown before each request and dismissed when a reply or failure arrives.
 */
package com.brarenia.theGrill.fragments;

import android.Manifest;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenia.theGrill.R;
import com.brarenia.theGrill.activities.DishDetail;
import com.brarenia.theGrill.activities.LoginActivity;
import com.brarenia.theGrill.activities.MenuActivity;
import com.brarenia.theGrill.adapters.TopDishesAdapter;
import com.brarenia.theGrill.models.addMenu.Menu;
import com.brarenia.theGrill.models.getBranchesResponse.GetBranchesByRestNameResponse;
import com.brarenia.theGrill.models.menuChoices.GetChoices;
import com.brarenia.theGrill.models.mobileAppMainData.MobileAppMainData;
import com.brarenia.theGrill.models.mobileAppMainData.TopDishList;
import com.brarenia.theGrill.models.setBranch.SetBranchByRestName;
import com.brarenia.theGrill.models.setMainAppData.SetMobileAppMainData;
import com.brarenia.theGrill.retrofit.RestHandler;
import com.brarenia.theGrill.retrofit.RetrofitListener;
import com.brarenia.theGrill.roomPersistance.AddToCartDao;
import com.brarenia.theGrill.roomPersistance.AddToCartDataBase;
import com.brarenia.theGrill.roomPersistance.MenuItem;
import com.brarenia.theGrill.utils.Constants;
import com.brarenia.theGrill.utils.MysharedPreferences;
import com.google.gson.Gson;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class HomeFragment extends Fragment implements RetrofitListener {

    private ProgressDialog pDialog;
    private GetBranchesByRestNameResponse resObject;
    private RestHandler restHandler;

    private View view;
    SetBranchByRestName setBranchByRestName;
    private TextView openTimingTextView, deliveryTypeTextView, restaurantNameTextView, ratingTextView, minimumOrderTextView;
    private LinearLayout reserveTable, menuBtn, callNow;
    private ImageView imageView;
    RecyclerView recyclerView;
    TopDishesAdapter topDishesAdapter;
    LinearLayoutManager linearLayoutManager;
    private JSONObject sendObject;
    private MobileAppMainData mobileAppMainData;
    SetMobileAppMainData setMobileAppMainData;
    GetChoices resChoicesObj;
    /**
     * Set by getChoices and read when the "getChoices" reply reaches onSuccess, to build the cart
     * item or the DishDetail extras; it always holds the most recently requested dish.
     */
    public static TopDishList selDish;
    private AddToCartDataBase addToCartDataBase;
    private AddToCartDao addToCartDao;

    public HomeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuse the already inflated view, detaching it from its old parent
        if (view != null) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return view;
        }

        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_home, container, false);

        // Not cancelable, so the user waits until onSuccess or onFailure dismisses it; the show()
        // inside getBranchesData finds it already showing.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("Loading...");
        pDialog.setCancelable(false);
        pDialog.show();
        restHandler = new RestHandler(getActivity(), this);

        menuBtn = view.findViewById(R.id.menu_button);
        callNow = view.findViewById(R.id.call_button);
        setMobileAppMainData = new SetMobileAppMainData();
        // A missing user id is sent as an empty string; the null check in onSuccess then sends the
        // user to LoginActivity instead of filling the screen.
        String fbId = MysharedPreferences.getInstance(getActivity()).getUserId() == null ? "" :MysharedPreferences.getInstance(getActivity()).getUserId();


        setMobileAppMainData.setFbId(fbId);
        // The branch_id resource must hold a plain integer, otherwise parseInt throws
        // NumberFormatException while the view is being created.
        setMobileAppMainData.setBranchId(Integer.parseInt(getResources().getString(R.string.branch_id)));
        Log.e("Tracer", new Gson().toJson(setBranchByRestName));
        restaurantNameTextView = view.findViewById(R.id.restaurent_name);
        openTimingTextView = view.findViewById(R.id.timing);
        imageView = view.findViewById(R.id.main_screen_logo);
        recyclerView = view.findViewById(R.id.top_dish_recycler);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(false);

        // The reply arrives later in onSuccess. The DAO set up below is ready before any dish can
        // be tapped, because the dish adapter is only created in that reply.
        getBranchesData(setMobileAppMainData);
        addToCartDataBase = AddToCartDataBase.getDataBase(getActivity());
        addToCartDao = addToCartDataBase.addToCartDao();

        menuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MenuActivity.class));
            }
        });

        callNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CALL_PHONE is checked at runtime; the call is started only from onGranted.
                Permissions.check(getActivity(), Manifest.permission.CALL_PHONE, null, new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        // ACTION_CALL dials at once instead of opening the dialer; contactNo is
                        // filled from the main-data reply, so before that reply it holds whatever
                        // Constants starts with.
                        Intent intent=new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Constants.contactNo));
                        startActivity(intent);
                    }

                });

            }
        });

        return view;
    }

    /**
     * Handles both requests by method name; only a 200 is handled as a reply, and any error code
     * (outside 2xx) dismisses the dialog and shows the server's message.
     */
    @Override
    public void onSuccess(Call call, Response response, String methodName) {
        if ((response != null) && (response.code() == 200)) {
            // Dismissed before branching on the method name, so a 200 reply to either request
            // closes the dialog.
            pDialog.dismiss();
            if (methodName.equalsIgnoreCase("getMobileAppMainData")) {
                mobileAppMainData = (MobileAppMainData) response.body();
                Log.e("Tracer", new Gson().toJson(mobileAppMainData));
                if (mobileAppMainData.getSuccess()) {
                    String fbId = MysharedPreferences.getInstance(getActivity()).getUserId();

                    // The user id is read again here, so a user who is still not logged in is sent
                    // to login even though the server answered.
                    if (fbId == null) {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    } else {

                        restaurantNameTextView.setText(mobileAppMainData.getData().getName());
                        Constants.contactNo = mobileAppMainData.getData().getContactNumber();
                        Constants.townId = mobileAppMainData.getData().getTownId();


                       // Coordinates arrive as strings; a null or non-numeric value makes
                       // parseDouble throw here, and none of the fields after this point are set.
                       Constants.lat = Double.parseDouble(mobileAppMainData.getData().getLatitude());
                       Constants.lng = Double.parseDouble(mobileAppMainData.getData().getLongitude());
                        Constants.taxInclude=mobileAppMainData.getData().getTaxInclude();
                        Constants.texPercent=mobileAppMainData.getData().getTaxPercent();
                        Constants.restOpen=mobileAppMainData.getData().getRestaurantOpen();
                        if(mobileAppMainData.getData().getServiceFee()!=null){
                            // The cast assumes the fee deserializes as a Double; when the fee is
                            // null, serviceCharges keeps its previous value.
                            Constants.serviceCharges = (Double) mobileAppMainData.getData().getServiceFee();
                        }
                        openTimingTextView.setText(mobileAppMainData.getData().getOpenTime() + " to " + mobileAppMainData.getData().getCloseTime());
                        Picasso.get().load(Constants.banner_image_url).placeholder(R.drawable.banner).into(imageView);
                        topDishesAdapter = new TopDishesAdapter(getActivity(), mobileAppMainData.getData().getTopDishList(), this);
                        recyclerView.setAdapter(topDishesAdapter);

                        // The same two strings are parsed again into a second pair of static
                        // fields, latitude and longitude.
                        Constants.latitude = Double.parseDouble(mobileAppMainData.getData().getLatitude());
                        Constants.longitude = Double.parseDouble(mobileAppMainData.getData().getLongitude());
                    }
                }
            } else if (methodName.equalsIgnoreCase("getChoices")) {
                resChoicesObj = (GetChoices) response.body();
                Log.e("TracerKKKK",new Gson().toJson( resChoicesObj));

                // A dish without variations or choice groups goes straight into the cart
                if(resChoicesObj.getData().getVariations().size()==0 && resChoicesObj.getData().getMenuChoiceGroups().size()==0){

                    // Example: a dish with id 12 becomes an item with id "12", quantity 1, the
                    // price as String.valueOf renders it, an empty variation and null choices.
                    String id =  String.valueOf(selDish.getId());
                    String name = selDish.getName();
                    String p = String.valueOf(selDish.getPrice());

                    Menu menu = new Menu();
                    menu.setId(id);
                    menu.setMenuName(name);
                    menu.setPrice(p);
                    menu.setQuantity("1");
                    menu.setMenuVariationId("");
                    menu.setVariationName("");
                    menu.setChoices(null);

                    // The cart row keeps id, quantity and price as columns and the whole Menu as a
                    // Gson JSON string.
                    MenuItem item = new MenuItem(id,1, p,new Gson().toJson( menu));


                    // The database write runs on a background thread through UpDateAsyncTask, not
                    // on the main thread.
                    update(item);
                }else {
                    Intent intent = new Intent(getActivity(), DishDetail.class);
                    // putExtra accepts the dish object only because TopDishList is Serializable or
                    // Parcelable.
                    intent.putExtra("dishDetail", selDish);
                    intent.putExtra("quantity", 1);
                    // The choice data travels as a Gson JSON string of the whole reply.
                    intent.putExtra("Object", new Gson().toJson(resChoicesObj));
                    startActivity(intent);
                }

                Log.e("Tracer", new Gson().toJson(resObject));
            }
        } else if (response != null && !response.isSuccessful()) {
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
            try {
                ResponseBody responseBody = response.errorBody();
                // The error body must be JSON with a "message" field; non-JSON text ends in the
                // generic alert below, while an IOException while reading is only printed and
                // shows no alert.
                JSONObject jsonObject = new JSONObject(responseBody.string());
                if (jsonObject.optString("status").equals("403")) {
                    Constants.showAlert(getActivity(), jsonObject.optString("message"));
                } else {
                    Constants.showAlert(getActivity(), jsonObject.optString("message"));
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                Constants.showAlert(getActivity(), "Oops! API returned invalid response. Try again later.");
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        // Dismissed only if still showing, so a failure after an earlier dismiss does not touch
        // the dialog.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        Constants.showAlert(getActivity(), errorMessage);
    }

    /**
     * The "getMobileAppMainData" tag passed to makeHttpRequest is what onSuccess compares,
     * ignoring case, to pick the reply branch.
     */
    private void getBranchesData(SetMobileAppMainData setMobileAppMainData) {
        Log.e("Tracer", new Gson().toJson(setMobileAppMainData));
        pDialog.show();
        RestHandler.RestInterface api = restHandler.retrofit.create(RestHandler.RestInterface.class);
        Call<MobileAppMainData> call = api.getMobileAppMainData(setMobileAppMainData);
        restHandler.makeHttpRequest(call, "getMobileAppMainData");
    }

    // Converts a UTC "h:mm a" time to the device's time zone; returns the input unchanged if it can't be parsed
    String manageTimedifference(String inputTime) {
        // Example: with the device at UTC+5, "3:00 PM" parses as 15:00 UTC and formats as "8:00
        // PM"; both formats use the default locale's AM/PM markers.
        SimpleDateFormat displayFormat = new SimpleDateFormat("h:mm a");
        displayFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat parseFormat = new SimpleDateFormat("h:mm a");
        parseFormat.setTimeZone(TimeZone.getDefault());
        String time = inputTime;
        try {
            time = parseFormat.format(displayFormat.parse(inputTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Times are compared as whole numbers, so each argument must be a digit string such as "900"
     * or "1730", else parseInt throws; with open "900" and close "2200", a current time of "1730"
     * gives Open, "2200" also gives Open because both bounds count, and "2300" gives Closed.
     */
    public String openOrClose(String openTiming, String closeTiming, String currentTime){
        Log.e("TracerKKK", openTiming + " | " + closeTiming + " | " + currentTime);
        String restStatus = "";
        int openT = Integer.parseInt(openTiming);
        int curT = Integer.parseInt(currentTime);

        if (curT >= openT && curT <= Integer.parseInt(closeTiming)) {
            restStatus = "Open";
        } else {
            restStatus = "Closed";
        }

        return restStatus;
    }

    /**
     * Remembers the dish in selDish, shows the dialog and requests its choices by id; the reply is
     * handled under the "getChoices" tag in onSuccess.
     */
    public void getChoices(TopDishList selectedDish) {
        selDish = selectedDish;
        pDialog.show();
        Log.e("menuid", selectedDish.getId().toString());
        RestHandler.RestInterface api = restHandler.retrofit.create(RestHandler.RestInterface.class);
        Call<GetChoices> call = api.getChoices(selectedDish.getId());
        restHandler.makeHttpRequest(call, "getChoices");
    }

    public void update(MenuItem menuItem) {
        // AsyncTask.execute runs tasks one after another on a single background thread, so
        // repeated taps update the cart in order.
        new UpDateAsyncTask(addToCartDao).execute(menuItem);
    }

    // Adds the item to the cart, or increments its quantity if it is already there
    private class UpDateAsyncTask extends AsyncTask<MenuItem, Void, Void> {

        /**
         * The task keeps its own reference to the DAO passed in, separate from the fragment's
         * field of the same name.
         */
        AddToCartDao addToCartDao;

        public UpDateAsyncTask(AddToCartDao addToCartDao) {
            this.addToCartDao = addToCartDao;
        }

        @Override
        protected Void doInBackground(MenuItem... menuItems) {
            // Only the first item passed in is used; the lookup is by cart id.
            List<MenuItem> menuItemList = addToCartDao.getSingleItem(menuItems[0].getId());

            if (menuItemList.size() > 0) {
                // Example: the dish is already stored with quantity 2, so the new item object is
                // saved with quantity 3 through upDate, carrying its own price and JSON.
                menuItems[0].setQuantity(menuItemList.get(0).getQuantity() + 1);
                addToCartDao.upDate(menuItems[0]);
                Log.e("updat", "data Updated successfully");
            } else {
                addToCartDao.inset(menuItems[0]);
                Log.e("insert", "data Inserted successfully");
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // getActivity() is null if the fragment has been detached by the time the task
            // finishes; then no toast is shown.
            if (getActivity() != null)
                Toast.makeText(getActivity(), "Successfully Added To Cart", Toast.LENGTH_SHORT).show();
        }
    }




}

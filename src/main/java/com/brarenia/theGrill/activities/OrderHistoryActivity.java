/*
 * Lists the current user's past orders for one branch. The SetOrderHistory request body is built
 * once in onCreate, with the branch id from resources and the user id from MysharedPreferences.
 * getOrderHistory sends it on the first posted run, on every onResume and on every swipe refresh.
 * onSuccess shows either the order list or an empty-state message. The success, error and failure
 * handlers each stop the swipe spinner and dismiss the dialog.
 */
package com.brarenia.theGrill.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brarenia.theGrill.R;
import com.brarenia.theGrill.adapters.OrderHistoryAdapter;
import com.brarenia.theGrill.models.orderHistory.OrderHistory;
import com.brarenia.theGrill.models.setOrderHistory.SetOrderHistory;
import com.brarenia.theGrill.retrofit.RestHandler;
import com.brarenia.theGrill.retrofit.RetrofitListener;
import com.brarenia.theGrill.utils.Constants;
import com.brarenia.theGrill.utils.MysharedPreferences;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class OrderHistoryActivity extends AppCompatActivity implements RetrofitListener, SwipeRefreshLayout.OnRefreshListener {
    OrderHistoryAdapter orderHistoryAdapter;
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView recyclerView;
    LinearLayoutManager linearLayoutManager;
    private RestHandler restHandler;
    private ProgressDialog pDialog;
    SetOrderHistory setOrderHistory;
    OrderHistory orderHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history);
        getSupportActionBar().setTitle("Order History");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        recyclerView = findViewById(R.id.order_history_recycler);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(linearLayoutManager);

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.setCancelable(false);
        restHandler = new RestHandler(this, this);
        setOrderHistory = new SetOrderHistory();
        setOrderHistory.setBranchId(Integer.parseInt(getResources().getString(R.string.branch_id)));
        // The user id is read only once here, so every later refresh reuses this value.
        setOrderHistory.setUserId(MysharedPreferences.getInstance(OrderHistoryActivity.this).getUserId());

        mSwipeRefreshLayout = findViewById(R.id.swipe_container);
        mSwipeRefreshLayout.setOnRefreshListener(this);



        mSwipeRefreshLayout.setColorSchemeResources(
                R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        // The posted runnable runs after onCreate returns and shows the spinner for the first
        // load. onResume also calls getOrderHistory, so a fresh start sends two requests.
        mSwipeRefreshLayout.post(new Runnable() {
                                          @Override
                                          public void run() {

                                              mSwipeRefreshLayout.setRefreshing(true);
                                              getOrderHistory();
                                          }
                                      }

        );
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    void getOrderHistory() {
        Log.e("data", new Gson().toJson(setOrderHistory));
        // Shows the blocking dialog on top of the swipe spinner, and reuses the same request body
        // on every call.
        pDialog.show();
        Call call = restHandler.retrofit.create(RestHandler.RestInterface.class).getOrderHistory(setOrderHistory);
        restHandler.makeHttpRequest(call, "getOrderHistory");
    }

    @Override
    public void onSuccess(Call call, Response response, String task) {
        if (response != null && response.code() == 200) {
            pDialog.dismiss();
            mSwipeRefreshLayout.setRefreshing(false);
            if (task.equalsIgnoreCase("getOrderHistory")) {
                orderHistory = (OrderHistory) response.body();
                Log.e("Casey", new Gson().toJson(orderHistory));
                // When getSuccess is false, the toast appears and the list and its visibility stay
                // as the last response left them.
                if(orderHistory.getSuccess())
                {
                    // An empty list hides the recycler and shows the message view; a list with
                    // orders shows the recycler and hides the message again.
                    if (orderHistory.getData().size()<1){
                        recyclerView.setVisibility(View.GONE);
                        findViewById(R.id.messege).setVisibility(View.VISIBLE);
                    }
                    else{
                    recyclerView.setVisibility(View.VISIBLE);
                    findViewById(R.id.messege).setVisibility(View.GONE);
                    // Each reply builds a new adapter from the whole OrderHistory object.
                    orderHistoryAdapter = new OrderHistoryAdapter(this, orderHistory);

                    recyclerView.setAdapter(orderHistoryAdapter);}
                }
                else {
                    Toast.makeText(this, "No Order Found.", Toast.LENGTH_SHORT).show();
                }

            }
        } else if (response != null && !response.isSuccessful()) {
            mSwipeRefreshLayout.setRefreshing(false);
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
            // The error body's "message" is shown; a body that is not JSON gets a generic alert,
            // and a read failure is only logged.
            try {
                ResponseBody errorBody = response.errorBody();
                JSONObject jObj = new JSONObject(errorBody.string());
                if (jObj.optString("status").equals("403")) {
                    Constants.showAlert(this, jObj.optString("message"));
                } else {
                    Constants.showAlert(this, jObj.optString("message"));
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
    public void onFailure(String t) {
        mSwipeRefreshLayout.setRefreshing(false);
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        Constants.showAlert(this, t);
    }

    @Override
    public void onRefresh() {
        super.onResume();
        getOrderHistory();
    }

    @Override
    public void onResume() {
        super.onResume();
        getOrderHistory();
    }
}

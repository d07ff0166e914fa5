/*
 * Shows one past order that arrives as a Datum in the "orderData" intent extra. Its line items go
 * to a list through HistoryOrderDetailAdapter, and iniView writes the number, status, date, fees,
 * tax and total into text views. doRating posts a SetRateDish request through RestHandler under
 * the "rate" label, and onSuccess reports the result with a toast.
 */
package com.brarenia.theGrill.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenia.theGrill.R;
import com.brarenia.theGrill.adapters.HistoryOrderDetailAdapter;
import com.brarenia.theGrill.models.orderHistory.Datum;
import com.brarenia.theGrill.models.rateDish.RateDish;
import com.brarenia.theGrill.models.setRateDish.SetRateDish;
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

public class OrderDetailActivity extends AppCompatActivity implements RetrofitListener {

    Datum datum;


    HistoryOrderDetailAdapter historyOrderDetailAdapter;
    RecyclerView recyclerView;
    LinearLayoutManager linearLayoutManager;
    TextView orderNo, orderStatus, orderData, tvSubTotal,tvDiscount,tvServicesCharges,tvGrandTotal, tvDeliveryCharges, tvTax, tvTaxPer;
    private RestHandler restHandler;
    private ProgressDialog pDialog;
    RateDish rateDish;
    SetRateDish setRateDish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        getSupportActionBar().setTitle("Order Detail");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setRateDish = new SetRateDish();
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.setCancelable(false);
        restHandler = new RestHandler(this, this);
        // The extra is required: without it datum is null and the adapter line below throws.
        datum = (Datum) getIntent().getSerializableExtra("orderData");

        recyclerView = findViewById(R.id.recycler_view);
        linearLayoutManager = new LinearLayoutManager(this);
        historyOrderDetailAdapter = new HistoryOrderDetailAdapter(this, datum.getOrderDetail());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(false);
        recyclerView.setAdapter(historyOrderDetailAdapter);
        orderNo = findViewById(R.id.order_no);
        orderStatus = findViewById(R.id.order_status);
        orderData = findViewById(R.id.order_date);
        tvSubTotal = findViewById(R.id.tvSubtotal);
        tvTaxPer = findViewById(R.id.tvTaxPer);
        tvTax = findViewById(R.id.tvTax);
        tvDeliveryCharges = findViewById(R.id.tvDeliveryCharges);
        tvDiscount = findViewById(R.id.tvDiscount);
        tvServicesCharges = findViewById(R.id.tvServicesCharges);
        tvGrandTotal = findViewById(R.id.tvGrandTotal);
        // Called after every findViewById, so all text views are bound before they are written.
        iniView();

    }

    private void iniView() {
        // Every field is filled inside one try block. The first exception, for example from a date
        // with no "T" or a null tax flag, stops the rest of the fields and is only logged.
        try {
            orderNo.setText("Order No: " + datum.getDailyOrderId().toString());
            orderStatus.setText(datum.getStatus());
            // Keeps the text before the first "T" of the order date. With no "T", indexOf returns
            // -1 and substring throws, which the catch below handles.
            orderData.setText((datum.getOrderDate().substring(0, datum.getOrderDate().indexOf("T")) != null) ? datum.getOrderDate().substring(0, datum.getOrderDate().indexOf("T")) : "Date");
            tvSubTotal.setText(Constants.currency + " " + datum.getSubTotal().toString());
            // A null delivery, discount or service fee is shown as "0.0" instead of throwing.
            tvDeliveryCharges.setText(Constants.currency + " " + ((datum.getDeliveryFee() != null)? datum.getDeliveryFee().toString() : "0.0"));
            tvDiscount.setText(Constants.currency + " " + ((datum.getDiscountAmount() != null)? datum.getDiscountAmount().toString() : "0.0"));
            tvServicesCharges.setText(Constants.currency + " " + ((datum.getServiceFee() != null) ? datum.getServiceFee().toString() : "0.0"));
            tvGrandTotal.setText(Constants.currency + " " + datum.getTotal());
            // With tax included, the order's own percent is shown and the amount reads "-".
            // Otherwise the percent comes from Constants.texPercent and the amount from the order.
            if (datum.getTaxInclude()) {
                tvTaxPer.setText("Tax(" + datum.getTaxPercent().toString() + "% Inc.)");
                tvTax.setText("-");
            } else {
                tvTaxPer.setText("Tax(" + Constants.texPercent + "%)");
                tvTax.setText("PKR " + datum.getTaxAmount());

            }
        } catch (Exception e) {

            Log.e("error", e.getMessage());

        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onSuccess(Call call, Response response, String task) {
        if (response != null && response.code() == 200) {
            pDialog.dismiss();
            if (task.equalsIgnoreCase("rate")) {
                rateDish = (RateDish) response.body();
                Log.e("Jordan", new Gson().toJson(rateDish));
                // A 200 reply can still report failure through getSuccess, so both outcomes are
                // checked.
                if (!rateDish.getSuccess()) {
                    Toast.makeText(this, "Failed To Rate Dish", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "Dish Rate SuccessFully", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (response != null && !response.isSuccessful()) {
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
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        Constants.showAlert(this, t);
    }

    public void doRating(SetRateDish setRateDish) {
        // The blocking dialog stays until onSuccess or onFailure dismisses it.
        pDialog.show();
        Call call = restHandler.retrofit.create(RestHandler.RestInterface.class).rateDish(setRateDish);
        restHandler.makeHttpRequest(call, "rate");
    }

}

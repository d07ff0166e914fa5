/*
 * Shows the cart stored in the local database, totals it and sends the user on to checkout. A
 * CartViewModel list is observed: each change rebuilds the adapter and calls calculateTotal, which
 * fills the price fields total, taxAmount and grandTotal. The checkout click reads those fields,
 * so it only sees values from the latest list emission. update and delete write single items
 * through the DAO on background AsyncTasks.
 */
package com.brarenia.theGrill.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenia.theGrill.R;
import com.brarenia.theGrill.adapters.CartAdapter;
import com.brarenia.theGrill.roomPersistance.AddToCartDao;
import com.brarenia.theGrill.roomPersistance.AddToCartDataBase;
import com.brarenia.theGrill.roomPersistance.MenuItem;
import com.brarenia.theGrill.utils.Constants;
import com.brarenia.theGrill.utils.MysharedPreferences;
import com.brarenia.theGrill.viewModel.CartViewModel;

import java.util.List;

public class CartActivity extends AppCompatActivity {
    Button checkOut;
    CartViewModel cartViewModel;
    /**
     * Whole-unit subtotal, set only by calculateTotal, so it stays 0.0 until the first list
     * arrives.
     */
    double total = 0.0;

    double grandTotal = 0.0;
    double taxAmount = 0.0;

    RecyclerView.LayoutManager layoutManager;
    RecyclerView recyclerView;
    CartAdapter adapter;

    private AddToCartDataBase addToCartDataBase;
    private AddToCartDao addToCartDao;
    TextView tvTax, tvSubTotal, tvDeliveryCharges, tvServicesCharges, tvGrandTotal, tvTaxPer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        getSupportActionBar().setTitle("Cart Items");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        tvSubTotal = findViewById(R.id.tvSubtotal);
        tvTaxPer = findViewById(R.id.tvTaxPer);
        tvTax = findViewById(R.id.tvTax);
        tvDeliveryCharges = findViewById(R.id.tvDeliveryCharges);
        tvServicesCharges = findViewById(R.id.tvServicesCharges);
        tvGrandTotal = findViewById(R.id.tvGrandTotal);
        checkOut = findViewById(R.id.check_out);

        addToCartDataBase = AddToCartDataBase.getDataBase(CartActivity.this);
        addToCartDao = addToCartDataBase.addToCartDao();
        // set adapter on RecyclerView
        recyclerView = findViewById(R.id.recycler_view);
        layoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);
        cartViewModel = ViewModelProviders.of(this).get(CartViewModel.class);
        // Each emission builds a new adapter rather than updating the old one, then recomputes
        // every total from the same list.
        cartViewModel.getMenuItems().observe(CartActivity.this, new Observer<List<MenuItem>>() {
            @Override
            public void onChanged(List<MenuItem> menuItems) {
                Log.e("size", String.valueOf(menuItems.size()));
                adapter = new CartAdapter(CartActivity.this, menuItems);
                recyclerView.setAdapter(adapter);
                calculateTotal(menuItems);
            }
        });

        checkOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guests are sent to login with "from" set to "cart"; the cart contents are left
                // untouched.
                if (MysharedPreferences.getInstance(CartActivity.this).getUserId() == null) {
                    Toast.makeText(CartActivity.this, "Kindly First Login To CheckOut", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(CartActivity.this, LoginActivity.class);
                    intent.putExtra("from", "cart");
                    startActivity(intent);
                } else if (total == 0) {
                    Toast.makeText(CartActivity.this, "There Is No Item In the Cart for CheckOut", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(CartActivity.this, CheckOutActivity.class);
                    // The receiving activity must read these exact extra keys, spelling included,
                    // to get the amounts.
                    intent.putExtra("totalWithTex", grandTotal);
                    intent.putExtra("texAmount", taxAmount);
                    intent.putExtra("total", total);

                    startActivity(intent);
                }
            }
        });


    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Derives subtotal, tax and grand total from the list and writes them to the text views; the
     * results stay in fields for the checkout click.
     */
    void calculateTotal(List<MenuItem> menuItems) {

        int totals = 0;
        for (int i = 0; i < menuItems.size(); i++) {
            Log.e("AlexP", menuItems.get(i).getPrice().toString());
            // prices are truncated to whole units before summing
            totals = totals + (menuItems.get(i).getQuantity() * (int) Double.parseDouble(menuItems.get(i).getPrice().trim()));

        }
        total = totals;
        tvSubTotal.setText("PKR " + total);
        tvDeliveryCharges.setText("PKR " + Constants.deliveryFee);
        tvServicesCharges.setText("PKR " + Constants.serviceCharges);

        // When tax is already included, no tax is added and the tax view shows "-"; only delivery
        // and service charges are added.
        if (Constants.taxInclude) {
            taxAmount = 0;

            grandTotal = total + Constants.deliveryFee + Constants.serviceCharges;
            tvTaxPer.setText("Tax(" + Constants.texPercent + "% Inc.)");
            tvTax.setText("-");

        } else {
            // Tax is a percentage of the truncated subtotal, e.g. 10 percent of 300 gives 30.0, so
            // the grand total is 330 plus the two charges.
            taxAmount = Constants.texPercent / 100d * total;
            grandTotal = total + taxAmount + Constants.deliveryFee + Constants.serviceCharges;
            tvTaxPer.setText("Tax(" + Constants.texPercent + "%)");
            tvTax.setText("PKR " + taxAmount);

        }
        tvGrandTotal.setText("PKR " + grandTotal);
    }

    /**
     * Runs off the main thread, since the DAO call is made inside the task's doInBackground.
     */
    public void update(MenuItem menuItem) {
        new UpDateAsyncTask(addToCartDao).execute(menuItem);

    }

    private class UpDateAsyncTask extends AsyncTask<MenuItem, Void, Void> {
        AddToCartDao addToCartDao;

        public UpDateAsyncTask(AddToCartDao addToCartDao) {
            this.addToCartDao = addToCartDao;
        }

        @Override
        protected Void doInBackground(MenuItem... menuItems) {
            // Only the quantity is written, keyed by the id parsed as an int; an id string that is
            // not numeric throws NumberFormatException on the background thread.
            addToCartDao.upDateCount(menuItems[0].getQuantity(), Integer.parseInt(menuItems[0].getId()));

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

        }
    }

    /**
     * Removes the given item from the cart table on a background thread, using the same DAO as
     * update.
     */
    public void delete(MenuItem menuItem) {

        new DeleteAsyncTask(addToCartDao).execute(menuItem);


    }

    private class DeleteAsyncTask extends AsyncTask<MenuItem, Void, Void> {
        AddToCartDao addToCartDao;

        public DeleteAsyncTask(AddToCartDao addToCartDao) {
            this.addToCartDao = addToCartDao;
        }

        @Override
        protected Void doInBackground(MenuItem... menuItems) {
            // Only the first argument is used, so each execute call deletes exactly one item.
            addToCartDao.delete(menuItems[0]);


            return null;
        }
    }

}

/*
 * Shows the menu for one branch and adds dishes to a cart stored in Room. onCreate sends the
 * branch id in a categories request. The response fills a horizontal category list and a vertical
 * dish list. It is also kept in the static resObject, so other classes can index into it through
 * selectedIndexOfCategory and selectedIndexOfMenu. When getChoices answers, a dish with no
 * variations and no choice groups goes straight into the cart through UpDateAsyncTask; any other
 * dish opens DishDetail. A LiveData observer keeps the cart badge equal to the total quantity in
 * the cart.
 */
package com.brarenia.theGrill.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenia.theGrill.R;
import com.brarenia.theGrill.adapters.DishesAdapter;
import com.brarenia.theGrill.adapters.GetAllMenuAdapter;
import com.brarenia.theGrill.models.addMenu.Menu;
import com.brarenia.theGrill.models.getCategoriesResponse.GetCategoriesByBranchIdResponse;
import com.brarenia.theGrill.models.menuChoices.GetChoices;
import com.brarenia.theGrill.models.setCategory.SetCategoryById;
import com.brarenia.theGrill.retrofit.RestHandler;
import com.brarenia.theGrill.retrofit.RetrofitListener;
import com.brarenia.theGrill.roomPersistance.AddToCartDao;
import com.brarenia.theGrill.roomPersistance.AddToCartDataBase;
import com.brarenia.theGrill.roomPersistance.MenuItem;
import com.brarenia.theGrill.utils.Constants;
import com.brarenia.theGrill.viewModel.CartViewModel;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class MenuActivity extends AppCompatActivity implements RetrofitListener {
    private RecyclerView recyclerView, dishesRecyclerView;
    GetAllMenuAdapter getAllMenuAdapter;
    LinearLayoutManager linearLayoutManager,dishesLinearLayoutManager;
    DishesAdapter dishesAdapter;
    SetCategoryById setCategoryById;
    /**
     * Shared through public statics: resObject holds the category list in reversed order, and the
     * two indices below point into resObject.getData() and then into that category's getMenu().
     */
    public static  Menu addMenu;
    public static GetCategoriesByBranchIdResponse resObject;
    /**
     * onCreate resets selectedIndexOfCategory to 0 but leaves selectedIndexOfMenu at whatever
     * value it last had.
     */
    public static int selectedIndexOfCategory, selectedIndexOfMenu;
    ImageView back_icon;
    LinearLayout linearLayout;
    private RestHandler restHandler;
    private ProgressDialog pDialog;
    private JSONObject sendObject;
    private GetChoices resChoicesObj;
    CartViewModel cartViewModel;
    TextView cart_count;
    RelativeLayout cartCountLayout;
    private AddToCartDao addToCartDao;
    private AddToCartDataBase addToCartDataBase;
    TextView fragment_title;

    @Override
    protected void onResume() {
        // This runs on every resume; the observer the last resume added is removed first, so
        // the LiveData keeps one observer for this screen.
        cartViewModel = ViewModelProviders.of(this).get(CartViewModel.class);
        cartViewModel.getMenuItems().removeObservers(this);
        cartViewModel.getMenuItems().observe(this, new Observer<List<MenuItem>>() {
            @Override
            public void onChanged(List<MenuItem> menuItems) {
                // The badge counts units, not rows: rows with quantities 2 and 3 show 5, and an
                // empty cart shows 0.
                int cart_ = 0;
                for (int i = 0; i < menuItems.size(); i++) {
                    cart_ = cart_ + menuItems.get(i).getQuantity();
                }
                cart_count.setText(String.valueOf(cart_));
            }
        });
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        selectedIndexOfCategory = 0;
        // The action bar is hidden, so back_layout and check_cart_icon in the layout provide back
        // and cart navigation.
        getSupportActionBar().hide();
        setCategoryById = new SetCategoryById();
        cart_count = findViewById(R.id.text_count);
        cartCountLayout = findViewById(R.id.check_cart_icon);
        linearLayout =  findViewById(R.id.back_layout);
        recyclerView =  findViewById(R.id.recycler_view);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(false);
         dishesRecyclerView = findViewById(R.id.recycler_view2);
        dishesLinearLayoutManager = new LinearLayoutManager(this);
        dishesLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        dishesRecyclerView.setLayoutManager(dishesLinearLayoutManager);
        dishesRecyclerView.setHasFixedSize(false);
        // This one DAO is handed to every UpDateAsyncTask that update creates.
        addToCartDataBase= AddToCartDataBase.getDataBase(this);
        addToCartDao=addToCartDataBase.addToCartDao();
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.setCancelable(false);
        pDialog.show();
        // RestHandler reports every call back to this activity through onSuccess or onFailure,
        // together with the task string passed to makeHttpRequest.
        restHandler = new RestHandler(this, this);
        setCategoryById.setUserId(0);
        // parseInt throws NumberFormatException if the branch_id string resource is not a plain
        // integer.
        setCategoryById.setBranchID(Integer.parseInt(getResources().getString(R.string.branch_id)));

        cartCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MenuActivity.this, CartActivity.class));
            }
        });

        linearLayout.setOnClickListener(new View.OnClickListener()
                                        {

                                            public void onClick(View v)
                                            {
                                              finish();
                                            }
                                        }
        );
        getCategories(setCategoryById);
    }

    @Override
    public void onSuccess(Call call, Response response, String task) {

        // Only 200 counts as success. Any error code (outside 2xx) dismisses the dialog and shows
        // the server's message.
        if (response != null && response.code() == 200) {
            pDialog.dismiss();
            // The task strings compared here must match the labels that getCategories and
            // getChoices pass to makeHttpRequest.
            if (task.equalsIgnoreCase("getCategoriesByBranchId")) {
                resObject = (GetCategoriesByBranchIdResponse) response.body();
                    // The list is reversed in place before it is stored, so
                    // selectedIndexOfCategory indexes the reversed order, not the server's order.
                    Collections.reverse(resObject.getData());
                getAllMenuAdapter = new GetAllMenuAdapter(this,resObject.getData());
                recyclerView.setAdapter(getAllMenuAdapter);
                // The dish adapter is only created once categories have arrived and resObject is
                // set.
                updateItems();
                Log.e("Jordan", new Gson().toJson(resObject));
            } else if (task.equalsIgnoreCase("getChoices")) {
                resChoicesObj = (GetChoices) response.body();
                // A dish without variations or choice groups goes straight into the cart
                if(resChoicesObj.getData().getVariations().size()==0 && resChoicesObj.getData().getMenuChoiceGroups().size()==0){
                    // Indices are read when the response arrives. For example, category 1 and menu
                    // 2 resolve to resObject.getData().get(1).getMenu().get(2).
                    String id = resObject.getData().get(selectedIndexOfCategory).getMenu().get(selectedIndexOfMenu).getId().toString();
                    String menuName = resObject.getData().get(selectedIndexOfCategory).getMenu().get(selectedIndexOfMenu).getName();
                    String price = resObject.getData().get(selectedIndexOfCategory).getMenu().get(selectedIndexOfMenu).getPrice();
                    Menu menu = new Menu();
                    Log.e("menuid", id);
                    Log.e("menuname", menuName);
                    Log.e("menuprice", price);
                    menu.setId(id);
                    menu.setMenuName(menuName);
                    menu.setPrice(price);
                    // A direct add is always one unit with an empty variation and no choices.
                    menu.setQuantity("1");
                    menu.setMenuVariationId("");
                    menu.setVariationName("");
                    menu.setChoices(null);
                    // The whole Menu is serialised to JSON and stored in the MenuItem next to its
                    // id, quantity and price.
                    update(new MenuItem(id, 1, price, new Gson().toJson(menu)));
                }else {
                    Intent intent = new Intent(MenuActivity.this, DishDetail.class);
                    intent.putExtra("dishDetail", resObject.getData().get(selectedIndexOfCategory).getMenu().get(selectedIndexOfMenu));
                    intent.putExtra("quantity", 1);
                    // Choices travel as a JSON string under "Object", and the dish model travels
                    // under "dishDetail".
                    intent.putExtra("Object", new Gson().toJson(resChoicesObj));
                    startActivity(intent);
                }


                Log.e("Jordan", new Gson().toJson(resChoicesObj));

            }
        } else if (response != null && !response.isSuccessful()) {
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
            // The error body is parsed as JSON and its "message" field is shown. A body that is
            // not JSON gets a generic alert instead, and an IOException while reading is only
            // logged.
            try {
                ResponseBody responseBody = response.errorBody();
                JSONObject jObj = new JSONObject(responseBody.string());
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
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onFailure(String message) {
        // onFailure carries a transport-level message rather than an HTTP response, so it is shown
        // as it is.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        Constants.showAlert(this, message);
    }


    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.cart_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_cart) {
            startActivity(new Intent(this, CartActivity.class));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void getCategories(SetCategoryById setcategoryById) {
        pDialog.show();
        // The dialog stays up until onSuccess or onFailure dismisses it; the response is routed by
        // the "getCategoriesByBranchId" label.
        Call call = restHandler.retrofit.create(RestHandler.RestInterface.class).getCategories(setcategoryById);
        restHandler.makeHttpRequest(call, "getCategoriesByBranchId");
    }

    /**
     * onSuccess reads the selected indices when this response arrives, so they must already point
     * at the dish whose menuId is passed here.
     */
    public void getChoices(int menuId) {
        pDialog.show();
        Log.e("menuid", String.valueOf(menuId));
         Call call = restHandler.retrofit.create(RestHandler.RestInterface.class).getChoices(menuId);
         restHandler.makeHttpRequest(call, "getChoices");
    }

    public void update(MenuItem menuItem) {
        new UpDateAsyncTask(addToCartDao).execute(menuItem);

    }

    /**
     * Runs the DAO calls off the main thread, because Room rejects queries on the main thread
     * unless that check is turned off.
     */
    private class UpDateAsyncTask extends AsyncTask<MenuItem, Void, Void> {
        AddToCartDao addToCartDao;

        public UpDateAsyncTask(AddToCartDao addToCartDao) {
            this.addToCartDao = addToCartDao;
        }

        @Override
        protected Void doInBackground(MenuItem... addToCartEntities) {
            Log.e("updafsdft",new Gson().toJson(addToCartEntities[0]));
            // Looks up by the incoming item's id to choose between update and insert.
            List<MenuItem> addToCartEntityList= addToCartDao.getSingleItem(addToCartEntities[0].getId());
            // Item already in the cart: bump its quantity, otherwise insert it
            if ( addToCartEntityList.size() > 0) {
                // The stored quantity plus one replaces the incoming quantity, so stored 2 becomes
                // 3. The rest of the row is replaced by the incoming price and JSON.
                addToCartEntities[0].setQuantity(addToCartEntityList.get(0).getQuantity()+1);
                addToCartDao.upDate(addToCartEntities[0]);
                Log.e("updat", "data Updated successfully");
            }
            else {
                addToCartDao.inset(addToCartEntities[0]);
                Log.e("insert", "data Inserted successfully");
            }

            return null;
        }
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Shown on the main thread after either an insert or an update.
            Toast.makeText(getApplicationContext(), "Successfully Added To Cart", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each call swaps in a new DishesAdapter built from this activity.
     */
    public void updateItems(){
        dishesAdapter = new DishesAdapter(this);
        dishesRecyclerView.setAdapter(dishesAdapter);
    }
}

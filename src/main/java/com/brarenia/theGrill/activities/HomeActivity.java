/*
 * Main screen. It places HomeFragment in the content area, opens the cart from the floating button
 * and handles drawer navigation. The drawer header is filled from the login data saved in
 * MysharedPreferences. When no user id is stored, it opens LoginActivity instead. The options menu
 * and the order-history entry both depend on whether a user id is stored. The cart badge follows
 * CartViewModel's LiveData from each onResume. setHeadr also fills the static checkOut name and
 * email fields.
 */
package com.brarenia.theGrill.activities;

import android.Manifest;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.facebook.login.LoginManager;
import com.brarenia.theGrill.R;
import com.brarenia.theGrill.fragments.HomeFragment;
import com.brarenia.theGrill.models.LoginResponse.LoginReponseObject;
import com.brarenia.theGrill.roomPersistance.MenuItem;
import com.brarenia.theGrill.utils.MysharedPreferences;
import com.brarenia.theGrill.viewModel.CartViewModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HomeActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    TextView countText;
    TextView name,lastName,email;
    /**
     * Only checkOutEmail starts as an empty string. The two name fields stay null until setHeadr
     * handles a known login type.
     */
    public static String checkOutFirstName,checkOutlastName,checkOutEmail="";
    LoginReponseObject loginReponseObject;
    ImageView imageView;
    View headerView;
    CartViewModel cartViewModel;
    NavigationView navigationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        
        countText = findViewById(R.id.text_count);

        // Uses the platform android.app FragmentManager, not the support one, to put HomeFragment
        // into content_home.
        HomeFragment homeFragment = new HomeFragment();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.content_home, homeFragment);
        transaction.commit();

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomeActivity.this, CartActivity.class));
            }
        });

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's drawer icon to the DrawerLayout. syncState makes the icon
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Header widgets are looked up in the first header view of the navigation drawer.
        headerView = navigationView.getHeaderView(0);
        name = headerView.findViewById(R.id.name_header);
        lastName = headerView.findViewById(R.id.last_name_header);
        email = headerView.findViewById(R.id.email_header);
        imageView = headerView.findViewById(R.id.user_profile);

        setHeadr();
    }

    /**
     * With a stored user id and a successful saved login, it switches on the login type id string.
     * All three cases set the same name and email fields and differ only in the picture. Type "1"
     * builds a Facebook graph picture URL from the social app id, "2" loads
     * LoginActivity.personPhotoUrl, and "5" loads no picture. Any other type leaves the header and
     * the checkout fields unchanged. With no user id, LoginActivity is started and this activity
     * stays open.
     */
    void setHeadr(){
        if (MysharedPreferences.getInstance(this).getUserId()!=null){
            LoginReponseObject loginReponseObject = MysharedPreferences.getInstance(this).customerInfo();
            if (loginReponseObject.getSuccess()){

                switch (loginReponseObject.getData().getLoginTypeId()){
                    case "1":
                        Picasso.get().load("http://graph.facebook.com/"+loginReponseObject.getData().getSocialAppId()+"/picture?type=large").into(imageView);
                        checkOutFirstName = loginReponseObject.getData().getFirstName();
                        checkOutlastName = loginReponseObject.getData().getLastName();
                        checkOutEmail = loginReponseObject.getData().getEmail();
                        lastName.setVisibility(View.VISIBLE);
                        name.setText(checkOutFirstName);
                        lastName.setText(checkOutlastName);
                        email.setText(loginReponseObject.getData().getEmail());
                        break;

                    case "2":
                        Picasso.get().load(LoginActivity.personPhotoUrl).into(imageView);
                        checkOutFirstName = loginReponseObject.getData().getFirstName();
                        checkOutlastName = loginReponseObject.getData().getLastName();
                        checkOutEmail = loginReponseObject.getData().getEmail();
                        lastName.setVisibility(View.VISIBLE);
                        name.setText(checkOutFirstName);
                        lastName.setText(checkOutlastName);
                        email.setText(loginReponseObject.getData().getEmail());
                        break;

                    case "5":
                        checkOutFirstName = loginReponseObject.getData().getFirstName();
                        checkOutlastName = loginReponseObject.getData().getLastName();
                        checkOutEmail = loginReponseObject.getData().getEmail();
                        lastName.setVisibility(View.VISIBLE);
                        name.setText(checkOutFirstName);
                        lastName.setText(checkOutlastName);
                        email.setText(loginReponseObject.getData().getEmail());
                        break;
                }
            }
        }else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // onResume calls invalidateOptionsMenu, so this runs again and the menu follows login or
        // logout changes.
        if (MysharedPreferences.getInstance(this).getUserId()!=null)
            getMenuInflater().inflate(R.menu.home_logout, menu);
        else
            getMenuInflater().inflate(R.menu.home, menu);

        return true;
    }
    @Override
    protected void onRestart() {
        super.onRestart();
    }
    @Override
    protected void onResume() {
        invalidateOptionsMenu();
        // Observer registration happens on every resume; the one the last resume added is
        // removed first, so one observer stays tied to this lifecycle owner.
        cartViewModel= ViewModelProviders.of(this).get(CartViewModel.class);
        cartViewModel.getMenuItems().removeObservers(this);
        cartViewModel.getMenuItems().observe(this, new Observer<List<MenuItem>>() {
            @Override
            public void onChanged(List<MenuItem> menu) {
                // The badge counts cart rows, not summed quantities. Two rows with quantities 3
                // and 1 show 2.
                countText.setText(String.valueOf(menu.size()));
            }
        });
        super.onResume();
    }


    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // Logout clears the Facebook session and the saved preferences. setHeadr then finds no
        // user id and starts LoginActivity. A second LoginActivity intent with CLEAR_TOP follows,
        // and this activity finishes. When no user is stored, the item is consumed without any
        // action.
        if (item.getItemId() == R.id.action_login) {

            if (MysharedPreferences.getInstance(this).getUserId()!=null){
                LoginManager.getInstance().logOut();
                MysharedPreferences.getInstance(this).logOut();
                setHeadr();
                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(android.view.MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Home needs no navigation, so only the drawer closes below.
        if (id == R.id.nav_home) {

        } else if (id == R.id.nav_order_history) {

            // Order history is shown only with a stored user id. Otherwise the login screen opens.
            if (MysharedPreferences.getInstance(HomeActivity.this).getUserId()!=null)
                startActivity(new Intent(HomeActivity.this, OrderHistoryActivity.class));
            else
                startActivity(new Intent(HomeActivity.this, LoginActivity.class));

        } else if (id == R.id.rate_us) {
            // Opens a maps place page in any app that handles VIEW for that URI. The catch shows a
            // toast when no such app is installed.
            try {
                Intent friendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com/maps/place/Sample+Grill+House"));
                startActivity(friendIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "No application can handle this request. Please install a webbrowser", Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }

        } else if (id == R.id.nav_call_now) {
            // The permissions library asks for CALL_PHONE when needed and calls onGranted once it
            // is held. The call number comes from a string resource.
            Permissions.check(this/*context*/, Manifest.permission.CALL_PHONE/*permission*/, null, new PermissionHandler() {
                @Override
                public void onGranted() {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getResources().getString(R.string.restaurant_contact_number)));
                    // ACTION_CALL needs CALL_PHONE at the moment it starts, so the grant is
                    // checked again and the call is skipped silently if it is missing.
                    if (ActivityCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                        return;
                    }
                    startActivity(intent);
                }
            });
        }

        // The drawer closes after every item. Returning true marks the item as handled.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

}

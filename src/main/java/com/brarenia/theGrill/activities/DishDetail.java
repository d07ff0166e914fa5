/*
 * Shows one dish passed in the launching intent (a serialized TopDishList under "dishDetail", an
 * int "quantity" and a GetChoices JSON string under "Object") and builds the order entry that goes
 * into the Room cart. Variations become radio buttons, and picking one fills the static addMenu,
 * resets the static choicesList and loads that variation's choice groups. The public choice
 * helpers edit choicesList and the running static total. Adding to cart serializes addMenu to JSON
 * inside a MenuItem. A background task then raises the quantity of an identical row, inserts the
 * dish under a shifted id, or inserts a new row.
 */
package com.brarenia.theGrill.activities;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenia.theGrill.R;
import com.brarenia.theGrill.adapters.ChoicesAdapter;
import com.brarenia.theGrill.adapters.MenuChoicesAdapter;
import com.brarenia.theGrill.adapters.VariationsAdapter;
import com.brarenia.theGrill.models.addMenu.Choice;
import com.brarenia.theGrill.models.addMenu.Menu;
import com.brarenia.theGrill.models.menuChoices.GetChoices;
import com.brarenia.theGrill.models.menuChoices.Variation;
import com.brarenia.theGrill.models.mobileAppMainData.TopDishList;
import com.brarenia.theGrill.roomPersistance.AddToCartDao;
import com.brarenia.theGrill.roomPersistance.AddToCartDataBase;
import com.brarenia.theGrill.roomPersistance.MenuItem;
import com.brarenia.theGrill.utils.Constants;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DishDetail extends AppCompatActivity implements View.OnClickListener {

    /**
     * The cart entry being assembled. It is replaced with a new Menu in each onCreate and set to
     * null after it is added to the cart.
     */
    public static Menu addMenu;
    /**
     * Selected choices for the current entry. Each variation click replaces it with an empty list,
     * and the update task sets it to null after storing a matched or shifted row.
     */
    public static List<Choice> choicesList;
    /**
     * Price shown on screen. setDishDetail sets it to the base price, a variation click replaces
     * it with that variation's price, removeChoice lowers it, and it returns to 0.0 after an add.
     */
    public static Double total = 0.0;
    ImageView dishImageView;
    public TextView dishNameTextView,tvIngredients,dishPriceTextView;
    Button addToCartButton;
    LinearLayout vLayout;
    View vView;
    LinearLayoutManager varLinearLayoutManager,chLinearLayoutManager,mChLinearLayoutManager;
    VariationsAdapter variationsAdapter;
    ChoicesAdapter choicesAdapter;
    MenuChoicesAdapter mChoicesAdapter;
    RecyclerView varRecyclerView,chRecyclerView,mChRecyclerView;
    TextView tvMinRequired;
    RadioGroup varRadioGroup;
    TopDishList menu;
    /**
     * Starts as the "quantity" extra, where 0 disables the add button. compareMenu later reuses it
     * as its match counter.
     */
    int count=0;
    ProgressDialog pDialog;
    private GetChoices resObject;
    private AddToCartDataBase addToCartDataBase;
    private AddToCartDao addToCartDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dish_detail);
        getSupportActionBar().setTitle("Dish Detail");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        pDialog = new ProgressDialog(DishDetail.this);
        pDialog.setMessage("Loading...");
        pDialog.setCancelable(false);
        menu = (TopDishList) getIntent().getSerializableExtra("dishDetail");
        count = getIntent().getIntExtra("quantity",0);
        // onCreate dereferences getData().getVariations() straight away, so this extra must hold
        // JSON that parses to an object with data.
        resObject = new Gson().fromJson(getIntent().getStringExtra("Object"), GetChoices.class);
        Log.e("DevLLL",new Gson().toJson(resObject));

        addToCartDataBase=AddToCartDataBase.getDataBase(this);
        addToCartDao=addToCartDataBase.addToCartDao();

        dishImageView = findViewById(R.id.dish_image);
        dishNameTextView = findViewById(R.id.dish_name);
        dishPriceTextView = findViewById(R.id.price);
        tvIngredients = findViewById(R.id.tvIngredients);
        addToCartButton = findViewById(R.id.add_to_cart);
        vLayout = findViewById(R.id.vLayout);
        vView = findViewById(R.id.vView);
        tvMinRequired = findViewById(R.id.tvMinRequired);
        varRadioGroup = findViewById(R.id.varRadioGroup);
        varRadioGroup.setOrientation(RadioGroup.VERTICAL);
        varRadioGroup.setPadding(4,12,4,12);
        varRecyclerView = findViewById(R.id.varRecyclerView);
        chRecyclerView = findViewById(R.id.choicesRecyclerView);
        mChRecyclerView = findViewById(R.id.menuChoicesRecyclerView);
        chLinearLayoutManager = new LinearLayoutManager(this);
        chLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        chRecyclerView.setLayoutManager(chLinearLayoutManager);
        chRecyclerView.setNestedScrollingEnabled(false);
        mChLinearLayoutManager = new LinearLayoutManager(this);
        mChLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mChRecyclerView.setLayoutManager(mChLinearLayoutManager);
        mChRecyclerView.setNestedScrollingEnabled(false);
        // The new Menu's menuVariationId stays null until a variation is picked or the
        // no-variation branch below sets it. onClick checks exactly that null.
        addMenu = new Menu();

        if (count==0){
            addToCartButton.setEnabled(false);
            addToCartButton.setTextColor(getResources().getColor(R.color.colorWhite));
        }
        // With no variations the entry is filled straight from the dish, with an empty variation
        // id, so the add button is accepted without any radio click.
        if (resObject.getData().getVariations().size()==0){
            vLayout.setVisibility(View.GONE);
            vView.setVisibility(View.GONE);
            addMenu.setId(String.valueOf(menu.getId()));
            addMenu.setMenuName(menu.getName());
            addMenu.setPrice(menu.getPrice().toString());
            addMenu.setQuantity("1");
            addMenu.setMenuVariationId("");
            addMenu.setVariationName("");
            choicesList = new ArrayList<Choice>();
        }





        addToCartButton.setOnClickListener(this);
        setDishDetail(menu);


        tvMinRequired.setText("1 Required");
        // Each radio button's id is its index i, and the click handler looks up the variation by
        // getId(), so the id must stay equal to the list index. A right-aligned price label is
        // added after each button in the same RadioGroup.
        for (int i=0;i<resObject.getData().getVariations().size();i++) {
            final RadioButton rdBtn = new RadioButton(this);
            rdBtn.setId(i);
            rdBtn.setText(resObject.getData().getVariations().get(i).getName());
            rdBtn.setTextSize(16);
            rdBtn.setPadding(8, 8, 8, 8);

            rdBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The variation price replaces total rather than adding to it. For example,
                    // base 10.00 with a 12.50 variation shows 12.50. Together with the choicesList
                    // reset below, earlier choice prices are dropped.
                    total = Double.valueOf(resObject.getData().getVariations().get(rdBtn.getId()).getPrice());

                    dishPriceTextView.setText(Constants.currency + String.format("%.2f", total));

                    addMenu.setId(String.valueOf(menu.getId()));
                    addMenu.setMenuName(menu.getName());
                    addMenu.setPrice((resObject.getData().getVariations().get(rdBtn.getId()).getPrice()));
                    addMenu.setQuantity("1");
                    addMenu.setMenuVariationId(String.valueOf(resObject.getData().getVariations().get(rdBtn.getId()).getId()));
                    addMenu.setVariationName(resObject.getData().getVariations().get(rdBtn.getId()).getName());
                    choicesList = new ArrayList<Choice>();
                    // Swaps the choice-group adapter to the groups of the clicked variation.
                    setChoices(resObject.getData().getVariations().get(rdBtn.getId()));
                }
            });
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView tv = new TextView(this);
            tv.setText("+ " + Constants.currency + resObject.getData().getVariations().get(i).getPrice());
            tv.setLayoutParams(params);
            tv.setGravity(Gravity.RIGHT);

            varRadioGroup.addView(rdBtn);
            varRadioGroup.addView(tv);
        }
        // Menu-level choice groups are listed whatever variation is picked.
        mChoicesAdapter = new MenuChoicesAdapter(this,resObject.getData().getMenuChoiceGroups());
        mChRecyclerView.setAdapter(mChoicesAdapter);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Seeds total with the base price and formats it with two decimals after the currency prefix,
     * so 12.5 shows as 12.50. The image is loaded only when its path is not null.
     */
    void setDishDetail(TopDishList menu) {
        total = Double.valueOf(menu.getPrice());

        if (menu.getImage() != null)
            Picasso.get()
                    .load(Constants.image_url + menu.getImage())
                    .placeholder(R.drawable.untitled_2)
                    .into(dishImageView);
        tvIngredients.setVisibility(View.GONE);
        dishNameTextView.setText(menu.getName());
        dishPriceTextView.setText(Constants.currency + String.format("%.2f", total));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.add_to_cart) {
            // A null id means no variation was clicked and the dish has variations, so nothing is
            // added.
            if (addMenu.getMenuVariationId()==null){
                Toast.makeText(this, "Please select some variations.", Toast.LENGTH_SHORT).show();
            }
            else {
                if (choicesList != null) {
                    addMenu.setChoices(choicesList);
                }
                Log.e("Dev",new Gson().toJson(addMenu));

                // setAddToCart reads addMenu and total, so it must run before they are cleared.
                // The background task works from the MenuItem built here, not from the static
                // fields.
                setAddToCart();
                total = 0.0;
                addMenu = null;
                finish();
            }

        }
    }

    /**
     * Builds the row from addMenu's id, quantity 1, the current total as a string and addMenu as
     * JSON. The update task then decides between raising the quantity and inserting.
     */
    public void setAddToCart() {
        update(new MenuItem(addMenu.getId(),1,String.valueOf(total),new Gson().toJson(addMenu)));
    }
    /**
     * Inserts a row on a background thread through InsertAsyncTask, with no lookup or id change.
     */
    public void inset(MenuItem menuItem){
        new InsertAsyncTask(addToCartDao).execute(menuItem);
    }

    private class InsertAsyncTask extends AsyncTask<MenuItem,Void,Void> {

        AddToCartDao addToCartDao;
        public InsertAsyncTask(AddToCartDao addToCartDao) {
            this.addToCartDao=addToCartDao;
        }

        @Override
        protected Void doInBackground(MenuItem... menuItems) {
            // Only the first MenuItem passed to execute is stored.
            addToCartDao.inset(menuItems[0]);
            Log.e("dataInserted","insert");
            return null;
        }
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Toast.makeText(getApplicationContext(),"Data Inserted SuccessFully",Toast.LENGTH_SHORT).show();

        }
    }
    public void update(MenuItem menuItem){
        new UpDateAsyncTask(addToCartDao).execute(menuItem);
    }

    /**
     * Runs the cart lookup and write off the main thread, then shows a toast on the main thread
     * when done.
     */
    private class UpDateAsyncTask extends AsyncTask<MenuItem,Void,Void>{

        AddToCartDao addToCartDao;
        public UpDateAsyncTask(AddToCartDao addToCartDao) {
            this.addToCartDao=addToCartDao;
        }

        @Override
        protected Void doInBackground(MenuItem... menuItems) {

            // The dish id is read back out of the row's JSON to find existing rows with that id.
            Menu menu = new Gson().fromJson(menuItems[0].getObject(),Menu.class);
            List<MenuItem> list = addToCartDao.getSingleItem(menu.getId());


            if (list.size()>0){

                // compareMenu checks the first stored row's choices against the activity's
                // choicesList. On a match, that row's quantity goes up by one (2 becomes 3) and
                // the row is written back.
                if (compareMenu(list.get(0).getObject())){
                    menuItems[0].setQuantity(list.get(0).getQuantity()+1);
                    addToCartDao.upDate(menuItems[0]);
                    choicesList=null;
                    Log.e("DevUpdate","data Updated successfully");
                }else {
                    // Same dish with other choices: store it under a new, offset id
                    int min = 1;
                    int max = 99;
                    Random r = new Random();
                    // Offset is in 1..99, e.g. existing id 40 plus 17 becomes 40+17=57. An id
                    // that another cart row holds is passed over, so the insert cannot collide.
                    int offset = r.nextInt(max - min + 1) + min;
                    // parseInt requires the stored id to be numeric. A non-numeric id throws
                    // NumberFormatException.
                    int totalId = Integer.parseInt(list.get(0).getId())+offset;
                    while (addToCartDao.getSingleItem(String.valueOf(totalId)).size() > 0) totalId++;
                    menuItems[0].setId(String.valueOf(totalId));
                    addToCartDao.inset(menuItems[0]);
                    choicesList=null;
                    Log.e("DevInsert","data Inserted successfully");
                }
            }else {
                // No row has this id yet, so the item is inserted as built, with quantity 1.
                addToCartDao.inset(menuItems[0]);
                Log.e("insert","data Inserted successfully");
            }

            return null;
        }
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Toast.makeText(getApplicationContext(),"Successfully Add In Bucket",Toast.LENGTH_SHORT).show();


        }
    }


    /**
     * Replaces the choices list with a new adapter over the given variation's choice groups.
     */
    public void setChoices(Variation choices){
        choicesAdapter = new ChoicesAdapter(DishDetail.this,choices.getChoiceGroups());
        chRecyclerView.setAdapter(choicesAdapter);
    }

    /**
     * When cat is 1, removes every selected choice in that group through removeChoice and returns
     * false. Otherwise it returns true only if a selection with both this group id and this choice
     * id exists.
     */
    public boolean haveOrNot(int choiceID, int grChoiceID,int cat){
        if (cat==1){
            for (int i = 0; i < choicesList.size(); i++) {
                if (grChoiceID == choicesList.get(i).getChoiceGroupId()) {
                    removeChoice(choicesList.get(i).getChoiceId());
                }
            }
            return false;
        }
        else {
            for (int i=0;i<choicesList.size();i++){
                if (grChoiceID==choicesList.get(i).getChoiceGroupId() && choiceID==choicesList.get(i).getChoiceId()){
                    return true;
                }
            }
            return false;
        }
    }
    /**
     * Removes every entry with this choice id, whatever its group, and subtracts each entry's
     * price. The index steps back after each removal, so the element after a removed one is
     * checked too.
     */
    public boolean removeChoice(int choiceID){
        boolean remove=false;
        for (int i=0;i<choicesList.size();i++){
            if (choiceID == choicesList.get(i).getChoiceId()){
                // Each removed entry lowers the shown price, e.g. 15.00 minus a 2.50 choice shows
                // 12.50.
                total = total - choicesList.get(i).getPrice();
                dishPriceTextView.setText(Constants.currency + String.format("%.2f", total));
                choicesList.remove(i--);
                remove=true;
            }
        }
        return remove;
    }

    /**
     * Returns true when the stored choices and choicesList have the same size and every stored
     * choice id finds a matching id. For example, stored [4,7] against current [7,4] gives count 2
     * with size 2, so true; stored [4] against current [9] gives false.
     */
    public boolean compareMenu(String menu){
        boolean equal = false;
        // count is a shared field also set from the quantity extra, so it must be zeroed before
        // counting.
        count=0;

        List<Choice> listChoice = new Gson().fromJson(menu,Menu.class).getChoices();

        Log.e("Dev222",new Gson().toJson(choicesList));
        Log.e("Dev2222",new Gson().toJson(listChoice));

        if (listChoice.size()==choicesList.size()){
            for (int i=0;i<listChoice.size();i++){
                for (int j =0;j<choicesList.size();j++){
                    if (listChoice.get(i).getChoiceId().equals(choicesList.get(j).getChoiceId())){
                        count++;
                    }
                }
            }
        }
        if (listChoice.size()==choicesList.size() && count==listChoice.size()){
            equal=true;
        }
        return equal;
    }

}

/*
 * Fetches the cart's LiveData once, when the ViewModel is created, and gives the same object to
 * every observer. Screens using it then receive Room's new rows after each insert, update or
 * delete without querying again.
 */
package com.brarenia.theGrill.viewModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.brarenia.theGrill.roomPersistance.AddToCartDataBase;
import com.brarenia.theGrill.roomPersistance.MenuItem;

import java.util.List;

/**
 * The cart's rows, observed by the screens that show the cart or its count.
 */
public class CartViewModel extends AndroidViewModel {

    private final LiveData<List<MenuItem>> menuItems;

    public CartViewModel(@NonNull Application application) {
        super(application);
        // Room runs this query on its own background thread while the LiveData has active
        // observers.
        menuItems = AddToCartDataBase.getDataBase(application).addToCartDao().getAllItems();
    }

    public LiveData<List<MenuItem>> getMenuItems() {
        return menuItems;
    }
}

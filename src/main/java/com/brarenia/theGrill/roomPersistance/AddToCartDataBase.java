/*
 * Room backs one cart table of MenuItem rows with the file "cart_database". getDataBase hands
 * every caller the same instance, which gives out the DAO.
 */
package com.brarenia.theGrill.roomPersistance;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The cart's database, one per process.
 */
@Database(entities = {MenuItem.class}, version = 1, exportSchema = false)
public abstract class AddToCartDataBase extends RoomDatabase {

    private static AddToCartDataBase instance;

    public abstract AddToCartDao addToCartDao();

    public static synchronized AddToCartDataBase getDataBase(Context context) {
        if (instance == null) {
            // The application context stops the shared instance from holding an Activity. No
            // migrations are given here.
            instance = Room.databaseBuilder(context.getApplicationContext(), AddToCartDataBase.class, "cart_database").build();
        }
        return instance;
    }
}

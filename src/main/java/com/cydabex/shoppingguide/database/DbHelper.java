/*
 * Keeps one lazily created open helper for the whole process, built from the application context,
 * and hands its writable database to every DAO. onCreate creates the three tables the first time
 * the database is opened, each with an auto-increment id.
 */
package com.cydabex.shoppingguide.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cydabex.shoppingguide.ShoppingGuideApp;

/**
 * The app's database: the sort chosen per goods list, the home page's category tabs and the search
 * history.
 */
public class DbHelper extends SQLiteOpenHelper {

    private static DbHelper instance;

    private DbHelper(Context context) {
        super(context, "shopping_guide.db", null, 1);
    }

    /**
     * Synchronized so that concurrent first callers share one helper. It depends on
     * ShoppingGuideApp having stored its context in onCreate.
     */
    public static synchronized SQLiteDatabase getDatabase() {
        if (instance == null) {
            instance = new DbHelper(ShoppingGuideApp.getContext());
        }
        return instance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE goods_list_order_by (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " goods_list TEXT, list_order_by TEXT)");
        db.execSQL("CREATE TABLE today_classify (id INTEGER PRIMARY KEY AUTOINCREMENT, cid INTEGER, name TEXT)");
        db.execSQL("CREATE TABLE goods_search_history (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

/*
 * Creates the applock.db SQLite file at schema version 1, and LockStore opens the database through
 * this helper on each call.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The locked apps: table applock, one row per package in column packname.
 */
public class AppLockDatabaseHelper extends SQLiteOpenHelper {

    public AppLockDatabaseHelper(Context context) {
        super(context, "applock.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The _id column autoincrements, but packname has no unique constraint, so LockStore.add
        // checks contains first to keep duplicates out.
        db.execSQL("create table applock (_id integer primary key autoincrement, packname varchar(50))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

/*
 * Each method opens the database through the helper, runs one statement, and closes the cursor and
 * the database before it returns, so no connection outlives a call. The only writes are add and
 * remove, and each one is followed by a broadcast that setPackage limits to this app. Because add
 * calls contains first, this class stores each package at most once.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the applock table. Every change is broadcast inside this app as
 * cn.zzw.mobilesafe.applockchange, so the running watcher reloads its list.
 */
public class LockStore {
    public final Context context;
    public final AppLockDatabaseHelper helper;

    public LockStore(Context context) {
        // The application context stops the store from holding on to an activity.
        this.context = context.getApplicationContext();
        this.helper = new AppLockDatabaseHelper(this.context);
    }

    public List<String> loadLockedPackages() {
        List<String> packages = new ArrayList<>();
        SQLiteDatabase db = helper.getReadableDatabase();
        // Only packname is fetched, and no order is requested.
        Cursor cursor = db.query("applock", new String[]{"packname"}, null, null, null, null, null);
        while (cursor.moveToNext()) {
            packages.add(cursor.getString(0));
        }
        cursor.close();
        db.close();
        return packages;
    }

    public boolean contains(String packageName) {
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.query("applock", null, "packname=?", new String[]{packageName}, null, null, null);
        // moveToNext returns true when at least one row matches the package.
        boolean found = cursor.moveToNext();
        cursor.close();
        db.close();
        return found;
    }

    public void add(String packageName) {
        // If the package is already present, there is no insert and no broadcast.
        if (contains(packageName)) {
            return;
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("packname", packageName);
        db.insert("applock", null, values);
        db.close();
        notifyChange();
    }

    public void remove(String packageName) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // The broadcast is sent even when no row matched and nothing was deleted.
        db.delete("applock", "packname=?", new String[]{packageName});
        db.close();
        notifyChange();
    }

    private void notifyChange() {
        context.sendBroadcast(new Intent("cn.zzw.mobilesafe.applockchange").setPackage(context.getPackageName()));
    }
}

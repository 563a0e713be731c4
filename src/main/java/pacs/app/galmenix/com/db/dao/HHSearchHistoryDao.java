/*
 * Opens the history database through an anonymous SQLiteOpenHelper and offers two operations:
 * getAll reads the keys newest first, and add stores a key. The ordering relies on the
 * autoincrement id. add deletes any existing row for the key and inserts a fresh one, which always
 * gets a higher id.
 */
package pacs.app.galmenix.com.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import pacs.app.galmenix.com.db.table.HHSearchHistory;

/**
 * The expert search history in the app's SQLite database "hh_search.db".
 */
public class HHSearchHistoryDao {
    private static final String DB_NAME = "hh_search.db";
    private static final int DB_VERSION = 1;

    private final SQLiteOpenHelper helper;

    public HHSearchHistoryDao(Context context) {
        // Using the application context keeps the helper from holding a reference to the caller's
        // activity.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Runs only when the database file is first created.
                db.execSQL(HHSearchHistory.CREATE);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * Every key once, the latest search first.
     */
    public List<HHSearchHistory> getAll() {
        List<HHSearchHistory> list = new ArrayList<>();
        // Reads only the key column, sorted by _id descending. Try-with-resources closes the
        // cursor even on error, and an empty table gives an empty list.
        try (Cursor cursor = helper.getReadableDatabase().query(HHSearchHistory.TABLE,
                new String[]{HHSearchHistory.COLUMN_KEY}, null, null, null, null,
                HHSearchHistory.COLUMN_ID + " DESC")) {
            while (cursor.moveToNext()) {
                HHSearchHistory history = new HHSearchHistory();
                history.setKey(cursor.getString(0));
                list.add(history);
            }
        }
        return list;
    }

    /**
     * A key searched again moves to the top instead of standing twice.
     */
    public void add(HHSearchHistory history) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Delete and insert run in one transaction, so a failure between them cannot lose the key.
        // Without the delete, the UNIQUE column would reject the insert of a repeated key.
        db.beginTransaction();
        try {
            db.delete(HHSearchHistory.TABLE, HHSearchHistory.COLUMN_KEY + " = ?", new String[]{history.getKey()});
            ContentValues values = new ContentValues();
            values.put(HHSearchHistory.COLUMN_KEY, history.getKey());
            db.insert(HHSearchHistory.TABLE, null, values);
            db.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached; otherwise both
            // steps roll back.
            db.endTransaction();
        }
    }
}

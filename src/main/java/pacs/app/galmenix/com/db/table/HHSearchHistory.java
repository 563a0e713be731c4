/*
 * Names the table and columns HHSearchHistoryDao uses, and carries one key.
 */
package pacs.app.galmenix.com.db.table;

/**
 * One expert search the doctor made, kept in the table of the same name: one row per key, the
 * latest search last.
 */
public class HHSearchHistory {
    public static final String TABLE = "HHSearchHistory";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_KEY = "search_key";
    /**
     * _id autoincrements, so newer rows get larger ids, and the DAO's newest-first ordering reads
     * this. UNIQUE lets each key appear only once.
     */
    public static final String CREATE = "CREATE TABLE " + TABLE + " (" + COLUMN_ID
            + " INTEGER PRIMARY KEY AUTOINCREMENT, " + COLUMN_KEY + " TEXT NOT NULL UNIQUE)";

    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}

/*
 * Keeps one local SQLite file with four tables: horoscope texts by period, titled miscellaneous
 * JSON, raw news JSON and bookmarked articles. SQLiteOpenHelper runs onCreate on first use and
 * onUpgrade when the version constant rises, and onUpgrade drops every table and rebuilds it.
 * Callers must call open() before any other method, because every read and write goes through the
 * db field that open() fills, and should call close() when done. Each table follows the same
 * pattern: insert, check for emptiness, look up by id into arrays, and update single columns; the
 * news and bookmark tables can also be counted and wiped.
 */
package quarania.com.sanchar.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Database_DNepal extends SQLiteOpenHelper {
    /**
     * Stays null until open() runs, so any query, insert, update or close made before open()
     * throws a NullPointerException.
     */
    SQLiteDatabase db = null;
    Context con;

    private static final String db_name           = "_db_digitalNewsAll.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open, which wipes all
     * stored data.
     */
    private static final int    db_version         = 1;                // Database Version
    private static final String TABLE_RASHIFAL     = "_rashifal_table";// Table Name
    private static final String ID_RASHIFAL        = "_id_rashifal";   // Column names
    private static final String RASHIFAL_DAILY     = "_rashifal_daily";
    private static final String RASHIFAL_WEEKLY    = "_rashifal_weekly";
    private static final String RASHIFAL_MONTHLY   = "_rashifal_monthly";
    private static final String RASHIFAL_YEARLY    = "_rashifal_yearly";
    private static final String TABLE_MISC         = "_MISC_table";             // MISC TABLE
    private static final String ID_MISC            = "_id_MISC";                // Column names
    private static final String MISC_TITLE         = "_MISC_TITLE";
    private static final String MISC_JSON          = "_MISC_JSON";
    private static final String TABLE_NEWS         = "_NEWS_table";             // NEWS TABLE
    private static final String ID_NEWS            = "_id_NEWS";                // Column names
    private static final String NEWS_JSON          = "_NEWS_JSON";
    private static final String TABLE_BOOKMARK_LIST= "_BOOKMARK_table";         // BOOKMARK TABLE
    private static final String ID_BOOKMARK        = "_idBOOKMARK";             // Column names
    private static final String BOOKMARK_TITLE      = "_BOOKMARK_TITLE";
    private static final String BOOKMARK_SUB_TITLE  = "_BOOKMARK_SUB_TITLE";
    private static final String BOOKMARK_REPORTER   = "_BOOKMARK_REPORTER";
    private static final String BOOKMARK_DESC       = "_BOOKMARK_DESC";
    private static final String BOOKMARK_DATE       = "_BOOKMARK_DATE";
    private static final String BOOKMARK_TIME       = "_BOOKMARK_TIME";
    private static final String BOOKMARK_IMG_URL    = "_BOOKMARK_IMG_URL";
    private static final String BOOKMARK_LINK       = "_BOOKMARK_LINK";
    private static final String BOOKMARK_LOADMORE   = "_BOOKMARK_LOADMORE";
    private static final String BOOKMARK_TOP_AD     = "_BOOKMARK_KTMSUNSET";
    private static final String BOOKMARK_BOTTOM_AD  = "_BOOKMARK_DINMAN";
    private static final String BOOKMARK_FLAG       = "_BOKKMARK_FLAG";
    long id;

    /**
     * The position of each name in these arrays sets the cursor index the readers pass to
     * getString, so index 0 is always the id and later indexes follow the table's columns in this
     * order.
     */
    String COLS_RASHIFAL[] = new String[]{ ID_RASHIFAL,RASHIFAL_DAILY,RASHIFAL_WEEKLY,RASHIFAL_MONTHLY,RASHIFAL_YEARLY };
    String COLS_MISC[] = new String[]{ ID_MISC,MISC_TITLE,MISC_JSON };
    String COLS_NEWS[] = new String[]{ ID_NEWS,NEWS_JSON };
    String COLS_BOOKMARK[] = new String[]{ ID_BOOKMARK,BOOKMARK_TITLE,BOOKMARK_SUB_TITLE, BOOKMARK_REPORTER, BOOKMARK_DESC, BOOKMARK_DATE, BOOKMARK_TIME, BOOKMARK_IMG_URL, BOOKMARK_LINK, BOOKMARK_LOADMORE, BOOKMARK_TOP_AD, BOOKMARK_BOTTOM_AD, BOOKMARK_FLAG };

    /**
     * Passing a null CursorFactory uses the default cursors, and the file is not created or opened
     * until getWritableDatabase runs in open().
     */
    public Database_DNepal(Context context) {
        super(context, db_name, null, db_version);
        con = context;
    }

    /*
    =============================================================================================
    create the database requested column
    =============================================================================================
    */
    /*Rashifal Table*/
    static String CREATE_TABLE_RASHIFAL = "Create table if not exists "+TABLE_RASHIFAL+
            "("+ID_RASHIFAL+" INTEGER PRIMARY KEY AUTOINCREMENT ,"+
            RASHIFAL_DAILY+" Text not null ,"+
            RASHIFAL_WEEKLY+" Text not null ,"+
            RASHIFAL_MONTHLY+" Text not null,"+
            RASHIFAL_YEARLY+" Text not null )";

    /*Misc Table*/
    static String CREATE_TABLE_MISC = "Create table if not exists "+TABLE_MISC+
            "("+ID_MISC+" INTEGER PRIMARY KEY AUTOINCREMENT ,"+
            MISC_TITLE+" Text not null ,"+
            MISC_JSON+" Text not null )";

    /*News Table*/
    static String CREATE_TABLE_NEWS = "Create table if not exists "+TABLE_NEWS+
            "("+ID_NEWS+" INTEGER PRIMARY KEY AUTOINCREMENT ,"+
            NEWS_JSON+" Text not null )";

    /*Bookmarked Table*/
    static String CREATE_TABLE_BOOKMARK = "Create table if not exists "+TABLE_BOOKMARK_LIST+
            "("+ID_BOOKMARK+" INTEGER PRIMARY KEY AUTOINCREMENT ,"+
            BOOKMARK_TITLE+" Text not null ,"+
            BOOKMARK_SUB_TITLE+" Text not null,"+
            BOOKMARK_REPORTER+" Text not null,"+
            BOOKMARK_DESC+" Text not null ,"+
            BOOKMARK_DATE+" Text not null,"+
            BOOKMARK_TIME+" Text not null,"+
            BOOKMARK_IMG_URL+" Text not null,"+
            BOOKMARK_LINK+" Text not null,"+
            BOOKMARK_LOADMORE+" Text not null,"+
            BOOKMARK_TOP_AD+" Text not null,"+
            BOOKMARK_BOTTOM_AD+" Text not null,"+
            BOOKMARK_FLAG+" Text not null )";

    /*
    =============================================================================================
    Drop tables when Upgradation occur
    =============================================================================================
    */
    static final String DROP_TABLE_RASHIFAL = "DROP TABLE IF EXISTS "+TABLE_RASHIFAL+";";
    /**
     * IF EXISTS lets these drops run even when a table was never created, so upgrades and the wipe
     * methods do not fail on a fresh file.
     */
    static final String DROP_TABLE_MISC = "DROP TABLE IF EXISTS "+TABLE_MISC+";";
    static final String DROP_TABLE_NEWS = "DROP TABLE IF EXISTS "+TABLE_NEWS+";";
    static final String DROP_TABLE_BOOKMARK = "DROP TABLE IF EXISTS "+TABLE_BOOKMARK_LIST+";";

    /*
    =============================================================================================
    create and upgrade methods are called here
    =============================================================================================
    */
    @Override
    public void onCreate(SQLiteDatabase _db) {
        // CREATE TABLE IF NOT EXISTS makes each statement harmless if the table is already
        // present, which lets onUpgrade call this method again after its drops.
        _db.execSQL(CREATE_TABLE_NEWS);
        _db.execSQL(CREATE_TABLE_RASHIFAL);
        _db.execSQL(CREATE_TABLE_MISC);
        _db.execSQL(CREATE_TABLE_BOOKMARK);
    }

    /**
     * Discards all rows in all four tables rather than migrating them, whatever the old and new
     * versions are, and then rebuilds the empty schema.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(DROP_TABLE_NEWS);
        db.execSQL(DROP_TABLE_RASHIFAL);
        db.execSQL(DROP_TABLE_MISC);
        db.execSQL(DROP_TABLE_BOOKMARK);
        // Must run after the drops, otherwise the tables would be gone until the next first-time
        // create.
        onCreate(db);
    }
    /*
    =============================================================================================
    Public methods for insert,retrieve and update data are called here
    =============================================================================================
    */
    public void open() throws SQLException {
        // getWritableDatabase creates the file and runs onCreate or onUpgrade as needed, so schema
        // setup happens here, not in the constructor.
        db = this.getWritableDatabase(); // Open the database
    }
    @Override public void close() {
        // Closes the handle opened by open(); calling it without a prior open() hits the null
        // field.
        db.close(); // Close the database
    }
    // RASHIFAL_TABLE
	/* Insert Data to Database */
    public long insertIntoTableRashifalDaily(String s){
        // The same string goes into all four period columns so the NOT NULL constraints are met;
        // the update methods then replace each period on its own.
        ContentValues cv = new ContentValues();
        cv.put(RASHIFAL_DAILY,s);
        cv.put(RASHIFAL_WEEKLY,s);
        cv.put(RASHIFAL_MONTHLY,s);
        cv.put(RASHIFAL_YEARLY,s);
        // SQLiteDatabase.insert returns the new row id, or -1 if the insert fails.
        return db.insert(TABLE_RASHIFAL,null,cv);
    }
    public boolean isRashifalTableEmpty(){
        // moveToFirst returns false when the query yields no rows, so the table counts as empty
        // exactly when it has no rows.
        Cursor c = db.query(TABLE_RASHIFAL, COLS_RASHIFAL, null, null, null, null, null);
        try {
            if( c == null || !c.moveToFirst() )
                return true;
            else
                return false;
        } finally {
            if (c != null) c.close();
        }
    }
    /**
     * The id is concatenated into the SQL text instead of bound as an argument.
     */
    public String[] return_RaashifalListDaily(int rashifalID){
        Cursor c = null;
        // Only slot 0 is ever filled, with the daily text, and the other five slots stay null; if
        // no row matches, slot 0 stays null too.
        String[] rashifalList = new String[6];
        c = db.query(TABLE_RASHIFAL, COLS_RASHIFAL, ID_RASHIFAL+"='"+rashifalID+" ' ", null, null, null, null);
        try {
            // Any match overwrites slot 0, so the last row returned wins, though the id is a
            // primary key and can match at most one row.
            while (c.moveToNext()) {
                rashifalList[0] = c.getString(1);
            }
        }
        finally {
            c.close();
        }
        return rashifalList;
    }
    public String[] return_RaashifalListWeekly(int rashifalID){
        Cursor c = null;
        String[] rashifalList = new String[6];
        c = db.query(TABLE_RASHIFAL, COLS_RASHIFAL, ID_RASHIFAL+"='"+rashifalID+" ' ", null, null, null, null);
        try {
            while (c.moveToNext()) {
                // Index 2 is the weekly column, following the COLS_RASHIFAL order.
                rashifalList[0] = c.getString(2);
            }
        }
        finally {
            c.close();
        }
        return rashifalList;
    }
    public String[] return_RaashifalListMonthly(int rashifalID){
        Cursor c = null;
        String[] rashifalList = new String[6];
        c = db.query(TABLE_RASHIFAL, COLS_RASHIFAL, ID_RASHIFAL+"='"+rashifalID+" ' ", null, null, null, null);
        try {
            while (c.moveToNext()) {
                // Index 3 is the monthly column.
                rashifalList[0] = c.getString(3);
            }
        }
        finally {
            c.close();
        }
        return rashifalList;
    }
    public String[] return_RaashifalListYearly(int rashifalID){
        Cursor c = null;
        String[] rashifalList = new String[6];
        c = db.query(TABLE_RASHIFAL, COLS_RASHIFAL, ID_RASHIFAL+"='"+rashifalID+" ' ", null, null, null, null);
        try {
            while (c.moveToNext()) {
                // Index 4 is the yearly column.
                rashifalList[0] = c.getString(4);
            }
        }
        finally {
            c.close();
        }
        return rashifalList;
    }
    public int updateRashifalDaily(String json) {
        ContentValues cv = new ContentValues();
        cv.put(RASHIFAL_DAILY,json);
        // Always targets row id 1, which is the id AUTOINCREMENT gives the first row inserted into
        // a newly created table; the return value is the number of rows changed, so 0 means no
        // such row exists.
        return db.update(TABLE_RASHIFAL, cv, ID_RASHIFAL+"='1"+" ' ", null);
    }
    public int updateRashifalWeekly(String json) {
        ContentValues cv = new ContentValues();
        cv.put(RASHIFAL_WEEKLY,json);
        // Same fixed row as updateRashifalDaily, changing only the weekly column.
        return db.update(TABLE_RASHIFAL, cv, ID_RASHIFAL+"='1"+" ' ", null);
    }
    public int updateRashifalMonthly(String json) {
        ContentValues cv = new ContentValues();
        cv.put(RASHIFAL_MONTHLY,json);
        // Same fixed row, changing only the monthly column.
        return db.update(TABLE_RASHIFAL, cv, ID_RASHIFAL+"='1"+" ' ", null);
    }
    public int updateRashifalYearly(String json) {
        ContentValues cv = new ContentValues();
        cv.put(RASHIFAL_YEARLY,json);
        // Same fixed row, changing only the yearly column.
        return db.update(TABLE_RASHIFAL, cv, ID_RASHIFAL+"='1"+" ' ", null);
    }
    // MISC_TABLE
    public long insertIntoTableMISC(String misc_title, String misc_json){
        ContentValues cv = new ContentValues();
        cv.put(MISC_TITLE,misc_title);
        cv.put(MISC_JSON,misc_json);
        // Both values are NOT NULL columns, so a null title or JSON makes the insert fail and
        // return -1.
        return db.insert(TABLE_MISC,null,cv);
    }
    public boolean is_MISC_TableEmpty(){
        Cursor c = db.query(TABLE_MISC, COLS_MISC, null, null, null, null, null);
        try {
            if( c == null || !c.moveToFirst() )
                return true;
            else
                return false;
        } finally {
            if (c != null) c.close();
        }
    }
    public String[] return_DATA_MISC(int idMISC){
        Cursor c = null;
        // Slot 0 receives the title (cursor index 1) and slot 1 the JSON (index 2); both stay null
        // when no row has that id.
        String[] miscRow = new String[2];
        c = db.query(TABLE_MISC, COLS_MISC, ID_MISC+"='"+idMISC+" ' ", null, null, null, null);
        try {
            while (c.moveToNext()) {
                miscRow[0] = c.getString(1);
                miscRow[1] = c.getString(2);
            }
        }
        finally {
            c.close();
        }
        return miscRow;
    }
    public int update_Table_MISC(String json, String id) {
        ContentValues cv = new ContentValues();
        cv.put(MISC_JSON,json);
        // Only the JSON column changes; the title set at insert is kept, and the returned count
        // tells how many rows were updated.
        return db.update(TABLE_MISC, cv, ID_MISC+"=?", new String[]{ id+" " });
    }
    // NEWS_TABLE
    public long insertIntoTableNEWS(String news_json){
        ContentValues cv = new ContentValues();
        cv.put(NEWS_JSON,news_json);
        // Returns the new row id, which the reader return_DATA_NEWS later takes as its lookup key.
        return db.insert(TABLE_NEWS,null,cv);
    }
    public boolean is_NEWS_TableEmpty(){
        Cursor c = db.query(TABLE_NEWS, COLS_NEWS, null, null, null, null, null);
        try {
            if( c == null || !c.moveToFirst() )
                return true;
            else
                return false;
        } finally {
            if (c != null) c.close();
        }
    }
    public String return_DATA_NEWS(int idNEWS){
        Cursor c = null;
        // Stays null and is returned as null when no row has the given id.
        String newsJson = null;
        c = db.query(TABLE_NEWS, COLS_NEWS, ID_NEWS +"='"+idNEWS +" ' ", null, null, null, null);
        try {
            while (c.moveToNext()) {
                // Index 1 is the JSON column, since COLS_NEWS holds only the id and the JSON.
                newsJson = c.getString(1);
            }
        } finally {
            c.close();
        }
        return newsJson;
    }
    public void alterTableNews(){
        // Dropping and then recreating the table deletes every stored news row, leaving an empty
        // table with the same schema.
        db.execSQL(DROP_TABLE_NEWS);
        db.execSQL(CREATE_TABLE_NEWS);
    }
    public int returnTotalNoofNews(){
        Cursor c = null;
        int noOfNews = 0;
        // Fetches every row only to read the cursor's count, so the result is the number of stored
        // news rows, 0 when the table is empty.
        c = db.query(TABLE_NEWS, COLS_NEWS, null, null, null, null, null);
        noOfNews = c.getCount();
        c.close();
        return noOfNews;
    }
    // BOOKMARK_TABLE
    /* Insert Data to Database */
    public long insertIntoTableBOOKMARKList(String[] bookmarked){
        // The array must hold at least 12 entries, in the order title, subtitle, reporter,
        // description, date, time, image URL, link, load-more, top ad, bottom ad and flag; a
        // shorter array throws ArrayIndexOutOfBoundsException.
        ContentValues cv = new ContentValues();
        cv.put(BOOKMARK_TITLE, bookmarked[0]);
        cv.put(BOOKMARK_SUB_TITLE, bookmarked[1]);
        cv.put(BOOKMARK_REPORTER, bookmarked[2]);
        cv.put(BOOKMARK_DESC, bookmarked[3]);
        cv.put(BOOKMARK_DATE, bookmarked[4]);
        cv.put(BOOKMARK_TIME, bookmarked[5]);
        cv.put(BOOKMARK_IMG_URL, bookmarked[6]);
        cv.put(BOOKMARK_LINK, bookmarked[7]);
        cv.put(BOOKMARK_LOADMORE, bookmarked[8]);
        cv.put(BOOKMARK_TOP_AD, bookmarked[9]);
        cv.put(BOOKMARK_BOTTOM_AD, bookmarked[10]);
        cv.put(BOOKMARK_FLAG, bookmarked[11]);
        // Every column is NOT NULL, so a null in any of the 12 slots makes the insert fail and
        // return -1 instead of a row id.
        return db.insert(TABLE_BOOKMARK_LIST,null,cv);
    }
    //Bookmark Table Empty
    public boolean isBOOKMARKTableEmpty(){
        Cursor c = db.query(TABLE_BOOKMARK_LIST, COLS_BOOKMARK, null, null, null, null, null);
        try {
            if( c == null || !c.moveToFirst() )
                return true;
            else
                return false;
        } finally {
            if (c != null) c.close();
        }
    }
    /* The row id is returned in the last slot */
    public String[] return_BOOKMARKList_ID(String idBookmark){
        Cursor c = null;
        // Slots 0 to 11 follow the same layout insertIntoTableBOOKMARKList reads, and slot 12
        // receives the row id from cursor index 0.
        String bookmarkData[] = new String[13];
        // Unlike the other readers, the id here is bound as a selection argument; when nothing
        // matches, all 13 slots stay null.
        c = db.query(TABLE_BOOKMARK_LIST, COLS_BOOKMARK, ID_BOOKMARK+"=?", new String[]{ idBookmark }, null, null, null);
        try {
            while (c.moveToNext()) {
                bookmarkData[0] = c.getString(1);
                bookmarkData[1] = c.getString(2);
                bookmarkData[2] = c.getString(3);
                bookmarkData[3] = c.getString(4);
                bookmarkData[4] = c.getString(5);
                bookmarkData[5] = c.getString(6);
                bookmarkData[6] = c.getString(7);
                bookmarkData[7] = c.getString(8);
                bookmarkData[8] = c.getString(9);
                bookmarkData[9] = c.getString(10);
                bookmarkData[10] = c.getString(11);
                bookmarkData[11] = c.getString(12);
                // For example, a row with id 5 yields "5" here, so callers can pass this value
                // back to updateBookMarked.
                bookmarkData[12] = c.getString(0);
            }
        }
        finally {
            c.close();
        }
        return bookmarkData;
    }
    public int returnTotalNoofBOOKMARK(){
        Cursor c = db.query(TABLE_BOOKMARK_LIST, COLS_BOOKMARK, null, null, null, null, null);
        // The count of the full query is the number of bookmarks, 0 for an empty table.
        int noOfBookmarked = c.getCount();
        c.close();
        return noOfBookmarked;
    }
    public void alterTableBOOKMARKList(){
        // Removes every bookmark by dropping and rebuilding the table with the same schema.
        db.execSQL(DROP_TABLE_BOOKMARK);
        db.execSQL(CREATE_TABLE_BOOKMARK);
    }
    public int updateBookMarked(String json, String id) {
        ContentValues cv = new ContentValues();
        // Despite the parameter name, the value only replaces the flag column; the other bookmark
        // fields stay as inserted.
        cv.put(BOOKMARK_FLAG,json);
        return db.update(TABLE_BOOKMARK_LIST, cv, ID_BOOKMARK+"=?", new String[]{ id+" " });
    }
}

/*
 * Stores one serialized PublicFilter per integer id in a single SQLite table, with the id as
 * primary key and the JSON text in the data column. saveFilters writes or deletes a row inside a
 * transaction and then closes the database, and loadFilters reads the row back and parses it
 * through ApiResponsePublicFilter. The list variants fix the id to ID_FILTERS_LIST. Any schema
 * version change drops and recreates the table, discarding saved filters.
 */
package ro.cyvivan.app.components.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;

import java.io.IOException;

import ro.cyvivan.app.components.network.api.ApiResponsePublicFilter;
import ro.cyvivan.app.models.company.PublicFilter;
import ro.cyvivan.app.modules.common.util.zLog;

public class CyviVanDB extends SQLiteOpenHelper {

    private final static String TAG = "DB_CYVIVAN";

    public final static int ID_FILTERS_LIST = 0x01;

    private static final int    DATABASE_VERSION    = 0x03;
    private static final String DATABASE_NAME       = "bj_db";

    /* tables */
    private static final String TABLE_FILTERS       = "tbl_filter";

    // Filters table column names
    private static final String KEY_ID              = "id";
    private static final String KEY_DATA            = "data";

    public CyviVanDB(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public void saveFilters(PublicFilter publicFilter, int filterId) {
        zLog.d(TAG, "saveFilters");
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // A null filter removes the row for that id instead of storing an empty value.
            if(publicFilter == null) {
                db.delete(TABLE_FILTERS, KEY_ID + "=?", new String[] {String.valueOf(filterId)});
            } else {
                ContentValues values = new ContentValues();
                values.put(KEY_ID,   filterId);
                values.put(KEY_DATA, ApiResponsePublicFilter.getOm().writeValueAsString(publicFilter));
                zLog.d(TAG, "id: " + values.getAsString(KEY_ID) + "; data: " + values.getAsString(KEY_DATA));
                // replace inserts the row or overwrites the one with the same primary key, so
                // saving the same id twice keeps a single row.
                db.replace(TABLE_FILTERS, "", values);
            }

            db.setTransactionSuccessful();
        } catch(Exception e){
            e.printStackTrace();
        }
        db.endTransaction();
        db.close();
    }

    public void saveListFilters(PublicFilter publicFilter) {
        saveFilters(publicFilter, ID_FILTERS_LIST);
    }

    public PublicFilter loadFilters(int filterId) throws JsonParseException, JsonMappingException, IOException {
        zLog.d(TAG, "loadFilters");
        SQLiteDatabase db = getReadableDatabase();
        PublicFilter publicFilter = null;

        Cursor cursor = db.query(TABLE_FILTERS, new String[] { KEY_DATA },
                KEY_ID + "=?", new String[] { String.valueOf(filterId) }, null, null, null, null);

        if (cursor != null){
            try {
                if (cursor.moveToFirst()) {
                    // Only the first row is read, and the primary key allows at most one; a
                    // missing row returns null, while parse errors propagate to the caller.
                    publicFilter = new ApiResponsePublicFilter(cursor.getString(0)).getResponseObject();
                }
            } finally {
                cursor.close();
            }
        }

        return publicFilter;
    }

    public PublicFilter loadListFilters() throws JsonParseException, JsonMappingException, IOException {
        return loadFilters(ID_FILTERS_LIST);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        zLog.d(TAG, "onCreate");
        String CREATE_FILTERS_TABLE =
                "CREATE TABLE " + TABLE_FILTERS + "(" +
                KEY_ID   + " INTEGER PRIMARY KEY," +
                KEY_DATA + " TEXT" +
                ")";
        db.execSQL(CREATE_FILTERS_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        zLog.d(TAG, "onUpgrade");

        // No migration: the table and every saved filter are dropped and rebuilt at the current
        // schema.
        if(oldVersion != newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_FILTERS);
            onCreate(db);
        }
    }
}

/*
 * Opens the local SQLite file staticdata.db at schema version 1 through SQLiteOpenHelper, which
 * calls onCreate when the file is first made and onUpgrade when the version rises. Both callbacks
 * are empty, so the helper creates and migrates no tables itself; the constants are a table name
 * and column-style names for callers.
 */
package ro.cyvivan.app.modules.common.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MySQLiteHelper extends SQLiteOpenHelper {

    public static final String TABLE_STATICDATA = "statics";
    public static final String MODIFIED_DOMAIN = "modifiedDomain";
    public static final String MODIFIED_COMPANYDOMAIN = "modifiedCompanyDomain";
    public static final String MODIFIED_CITY = "modifiedCity";
    public static final String MODIFIED_EXPERIENCE = "modifiedExperience";
    public static final String MODIFIED_CVUPDATED = "modifiedCvUpdated";
    public static final String MODIFIED_POST = "modifiedPost";
    public static final String MODIFIED_STUDY = "modifiedStudy";
    public static final String MODIFIED_LANGUAGE = "modifiedLanguage";
    public static final String MODIFIED_LANGUAGELEVEL = "modifiedLanguageLevel";

    private static final String DATABASE_NAME = "staticdata.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade for databases already on the device at
     * their next open.
     */
    private static final int DATABASE_VERSION = 1;

    public MySQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion,
                          int newVersion) {
    }

}

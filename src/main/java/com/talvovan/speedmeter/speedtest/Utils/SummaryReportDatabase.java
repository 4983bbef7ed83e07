/*
 * SQLite store for speed-test results: addSummary inserts one row of text columns, and
 * getSUMMARYdata returns all rows as DataModel objects. Each call opens the database and closes it
 * again through try-with-resources.
 */
package com.talvovan.speedmeter.speedtest.Utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.talvovan.speedmeter.speedtest.Model.DataModel;

import java.util.ArrayList;

/**
 * The saved speed tests, each as the strings that DataModel holds.
 */
public class SummaryReportDatabase extends SQLiteOpenHelper {

    private static final String TABLE = "summary";

    public SummaryReportDatabase(Context context) {
        // Version 1 of the file SummaryReport.db; onCreate builds the table the first time the
        // database is opened.
        super(context, "SummaryReport.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order matters: getSUMMARYdata passes a null column list, so the cursor holds
        // these six columns in this order and is read by index.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, date TEXT, name TEXT,"
                + " download TEXT, upload TEXT, ping TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addSummary(String date, String name, String download, String upload, String ping) {
        ContentValues values = new ContentValues();
        values.put("date", date);
        values.put("name", name);
        values.put("download", download);
        values.put("upload", upload);
        values.put("ping", ping);
        // The row is inserted as given; no string is checked or converted.
        try (SQLiteDatabase db = getWritableDatabase()) {
            db.insert(TABLE, null, values);
        }
    }

    public ArrayList<DataModel> getSUMMARYdata() {
        ArrayList<DataModel> list = new ArrayList<>();
        try (SQLiteDatabase db = getReadableDatabase();
             Cursor cursor = db.query(TABLE, null, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                DataModel model = new DataModel();
                model.setSummaryId(cursor.getInt(0));
                model.setSummaryDate(cursor.getString(1));
                model.setSummaryName(cursor.getString(2));
                model.setSummaryDownloadSpeed(cursor.getString(3));
                model.setSummaryUploadSpeed(cursor.getString(4));
                model.setSummaryPingSpeed(cursor.getString(5));
                list.add(model);
            }
        }
        return list;
    }
}

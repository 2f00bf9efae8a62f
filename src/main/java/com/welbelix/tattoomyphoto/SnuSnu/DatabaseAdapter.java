/*
 * Creates the SQLite database tattoo.db the first time it is opened, then serves three lists from
 * it. The first getReadableDatabase call on a new file makes the helper run onCreate, which runs
 * the schema script and loads each table named in TABLES from its tab-separated asset.
 * getTodayAppData and getAppdata share getApps on different tables, and getAllPhotoFrameData reads
 * frame names. Each list comes back in rowid order, the order the asset lines were inserted.
 */
package com.welbelix.tattoomyphoto.SnuSnu;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.welbelix.tattoomyphoto.Benchod.AppDataBean;
import com.welbelix.tattoomyphoto.Benchod.FrameDataBean;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * The app's database. It is made on first use from the assets: database/schema.sql holds the
 * tables, and database/TABLE.tsv each table's rows, a header of column names first.
 */
public class DatabaseAdapter extends SQLiteOpenHelper {
    /**
     * Each name is both a table that schema.sql must create and the asset database/NAME.tsv that
     * fills it. Tables load in this order.
     */
    private static final String[] TABLES = {"today_apps", "apps", "frames"};
    private final Context context;

    public DatabaseAdapter(Context context) {
        super(context, "tattoo.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Statements are cut at every semicolon, so the script must keep semicolons out of string
        // literals. Blank pieces, such as the text after the last semicolon, are skipped.
        for (String statement : readAsset("database/schema.sql").split(";")) {
            if (!statement.trim().isEmpty()) {
                db.execSQL(statement);
            }
        }
        for (String table : TABLES) {
            String[] lines = readAsset("database/" + table + ".tsv").split("\n");
            String[] columns = lines[0].split("\t");
            for (int i = 1; i < lines.length; i++) {
                // String.split drops trailing empty strings, so each line must hold a value for
                // every header column, with the last one non-empty. A shorter line makes values[c]
                // throw. Every value is put as a String.
                String[] values = lines[i].split("\t");
                ContentValues row = new ContentValues();
                for (int c = 0; c < columns.length; c++) {
                    row.put(columns[c], values[c]);
                }
                db.insertOrThrow(table, null, row);
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<AppDataBean> getTodayAppData() {
        return getApps("today_apps");
    }

    public ArrayList<AppDataBean> getAppdata() {
        return getApps("apps");
    }

    public ArrayList<FrameDataBean> getAllPhotoFrameData() {
        ArrayList<FrameDataBean> frames = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query("frames", new String[]{"image_name"}, null, null, null, null, "rowid")) {
            while (cursor.moveToNext()) {
                frames.add(new FrameDataBean(cursor.getString(0)));
            }
        }
        return frames;
    }

    private ArrayList<AppDataBean> getApps(String table) {
        ArrayList<AppDataBean> apps = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(table, new String[]{"name", "package", "icon"}, null, null, null, null, "rowid")) {
            while (cursor.moveToNext()) {
                apps.add(new AppDataBean(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
            }
        }
        return apps;
    }

    private String readAsset(String name) {
        try (InputStream in = context.getAssets().open(name)) {
            // The \\A delimiter matches only at the start of input, so next() returns the whole
            // file. An empty asset makes next() throw NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } catch (IOException e) {
            throw new IllegalStateException("The app's data file " + name + " is missing", e);
        }
    }
}

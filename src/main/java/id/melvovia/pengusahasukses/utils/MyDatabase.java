/*
 * Opens the single story table. On first open, onCreate builds it and inserts every object from
 * the cerita.json asset. Each query opens the database, so the table exists before it runs, and
 * hands back a raw cursor for the caller to read and close. updateFavourite is the only write
 * after creation.
 */
package id.melvovia.pengusahasukses.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * The story table, created and filled from assets/cerita.json on first use; favorit is 1 for a
 * favourite story and 0 otherwise.
 */
public class MyDatabase extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "pengusahasukses.db";
    /**
     * onUpgrade does nothing, so raising this keeps the old table and rows as they are.
     */
    private static final int DATABASE_VERSION = 1;
    private final Context context;

    public MyDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The insert below leaves favorit out, so every loaded story starts at 0.
        db.execSQL("CREATE TABLE story (id_cerita INTEGER PRIMARY KEY, judul TEXT, isi TEXT, gambar TEXT,"
                + " kategori_id INTEGER, favorit INTEGER DEFAULT 0)");
        try (InputStream in = context.getAssets().open("cerita.json")) {
            // With "\A" as delimiter, next() returns the whole stream as one token. An empty asset
            // makes next() throw NoSuchElementException.
            JSONArray stories = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            for (int i = 0; i < stories.length(); i++) {
                JSONObject s = stories.getJSONObject(i);
                // A missing key makes getInt or getString throw JSONException, which ends the load
                // at that object.
                db.execSQL("INSERT INTO story (id_cerita, judul, isi, gambar, kategori_id) VALUES (?, ?, ?, ?, ?)",
                        new Object[]{s.getInt("id_cerita"), s.getString("judul"), s.getString("isi"),
                                s.getString("gambar"), s.getInt("kategori_id")});
            }
        } catch (IOException | JSONException e) {
            // SQLiteOpenHelper runs onCreate inside a transaction, so throwing here rolls back the
            // table and any rows already inserted.
            throw new RuntimeException("cerita.json can't be read", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public Cursor checkTableStory() {
        return getReadableDatabase().rawQuery("SELECT name FROM sqlite_master WHERE type = ? AND name = ?",
                new String[]{"table", "story"});
    }

    public Cursor getAllStorys() {
        return getReadableDatabase().rawQuery("SELECT * FROM story", null);
    }

    public Cursor getFavorit(String id) {
        // The cursor has one row when the story is a favourite and none otherwise; callers test
        // getCount.
        return getReadableDatabase().rawQuery("SELECT * FROM story WHERE id_cerita = ? AND favorit = 1", new String[]{id});
    }

    public boolean updateFavourite(int id, int status) {
        ContentValues values = new ContentValues();
        values.put("favorit", status);
        // True whenever a row has this id, even if it already held that status. For example,
        // updateFavourite(3, 1) marks story 3 as a favourite.
        return getWritableDatabase().update("story", values, "id_cerita = ?", new String[]{String.valueOf(id)}) > 0;
    }
}

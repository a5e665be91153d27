/*
 * SQLite store with two tables of identical layout, watch_history and download, each keyed by
 * v_id, whose columns mirror VideoModel's JSON names. Inserts into both tables go through insert,
 * which replaces an existing row with the same v_id. History is read back as a raw Cursor, and
 * downloads as a list of VideoModel objects built column by column. Deletes remove history rows by
 * id, category and title, and download rows by id.
 */
package com.hi.videostatus.dbhelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.hi.videostatus.category.model.VideoResponse;

import java.util.ArrayList;

/**
 * Keeps the watch history and the downloaded videos, one row per v_id in each table.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String TABLE_HISTORY = "watch_history";
    private static final String TABLE_DOWNLOAD = "download";
    /**
     * Column list shared by both tables and appended to CREATE TABLE; v_id INTEGER PRIMARY KEY
     * makes the id the row key, unique within each table.
     */
    private static final String COLUMNS = " (v_id INTEGER PRIMARY KEY, v_thumbnail TEXT, v_path TEXT, v_size TEXT, v_view TEXT,"
            + " v_category TEXT, v_title TEXT, v_language TEXT, v_language_id INTEGER, v_video_of_day INTEGER)";

    public DatabaseHelper(Context context) {
        // Database version 1; SQLiteOpenHelper calls onCreate only when the file does not exist
        // yet.
        super(context, "video_status.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_HISTORY + COLUMNS);
        db.execSQL("CREATE TABLE " + TABLE_DOWNLOAD + COLUMNS);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns an open Cursor over every history row; the caller must close it.
     */
    public Cursor getAllVideo() {
        return getReadableDatabase().query(TABLE_HISTORY, null, null, null, null, null, null);
    }

    public void insertHistoryVideo(VideoResponse.VideoModel model) {
        insert(TABLE_HISTORY, model);
    }

    public void deleteHistoryVideo(String id, String category, String title) {
        // A row is removed only when id, category and title all match; the id is bound as a
        // string.
        getWritableDatabase().delete(TABLE_HISTORY, "v_id = ? AND v_category = ? AND v_title = ?", new String[]{id, category, title});
    }

    public void insertDownloadVideo(VideoResponse.VideoModel model) {
        insert(TABLE_DOWNLOAD, model);
    }

    public ArrayList<VideoResponse.VideoModel> getAllDownloadVideo() {
        ArrayList<VideoResponse.VideoModel> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE_DOWNLOAD, null, null, null, null, null, null);
        // moveToNext starts before the first row, so the loop visits every row, and an empty table
        // gives an empty list.
        while (cursor.moveToNext()) {
            VideoResponse.VideoModel model = new VideoResponse.VideoModel();
            // Column indexes are looked up by name on each row.
            model.setVId(cursor.getInt(cursor.getColumnIndex("v_id")));
            model.setVThumbnail(cursor.getString(cursor.getColumnIndex("v_thumbnail")));
            model.setVPath(cursor.getString(cursor.getColumnIndex("v_path")));
            model.setVSize(cursor.getString(cursor.getColumnIndex("v_size")));
            model.setVView(cursor.getString(cursor.getColumnIndex("v_view")));
            model.setVCategory(cursor.getString(cursor.getColumnIndex("v_category")));
            model.setVTitle(cursor.getString(cursor.getColumnIndex("v_title")));
            model.setVLanguage(cursor.getString(cursor.getColumnIndex("v_language")));
            model.setVLanguageId(cursor.getInt(cursor.getColumnIndex("v_language_id")));
            model.setVVideoOfDay(cursor.getInt(cursor.getColumnIndex("v_video_of_day")));
            list.add(model);
        }
        cursor.close();
        return list;
    }

    public void deleteDownloadVideo(int id) {
        // Deletes the single row with that id, if there is one; other ids stay.
        getWritableDatabase().delete(TABLE_DOWNLOAD, "v_id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * A second insert of the same v_id replaces the row instead of adding one.
     */
    private void insert(String table, VideoResponse.VideoModel model) {
        ContentValues values = new ContentValues();
        values.put("v_id", model.getVId());
        values.put("v_thumbnail", model.getVThumbnail());
        values.put("v_path", model.getVPath());
        values.put("v_size", model.getVSize());
        values.put("v_view", model.getVView());
        values.put("v_category", model.getVCategory());
        values.put("v_title", model.getVTitle());
        values.put("v_language", model.getVLanguage());
        values.put("v_language_id", model.getVLanguageId());
        values.put("v_video_of_day", model.getVVideoOfDay());
        // With CONFLICT_REPLACE, inserting v_id 7 when row 7 exists deletes the old row and writes
        // the new one. Each table thus keeps one row per video, holding its latest fields.
        getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}

/*
 * Backs four tables in one SQLite database: games, plus three record tables built from shared
 * columns. Each query, insert, update and delete goes straight to the table that tableOf picks,
 * and tableOf checks the URI before any database work. The database is opened through
 * DatabaseHelper, which creates all four tables on first use.
 */
package com.tormenia.puzzle.drag.animal.happy;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.util.Arrays;
import java.util.List;

/**
 * Serves ContentContract's tables. The URI's path names the table; every change notifies the URI
 * without its query, unless the URI carries notify=false.
 */
public class GamesProvider extends ContentProvider {

    private static final List<String> TABLES = Arrays.asList("games", "recents", "bests", "ranks");
    /**
     * Ends with the closing parenthesis, so appending this string completes each record table's
     * CREATE TABLE statement.
     */
    private static final String RECORD_COLUMNS =
            "game_id INTEGER, date INTEGER, time INTEGER, steps INTEGER, score INTEGER)";

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new DatabaseHelper(getContext());
        return true;
    }

    private static String tableOf(Uri uri) {
        List<String> path = uri.getPathSegments();
        // Exactly one known segment is accepted: a path of /games passes, while /games/5 or
        // /players throws IllegalArgumentException.
        if (path.size() != 1 || !TABLES.contains(path.get(0))) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        return path.get(0);
    }

    private void notifyChange(Uri uri) {
        // Only the literal value false suppresses the notice; a missing or any other value still
        // notifies. With the query cleared, observers registered on the plain table URI are
        // matched.
        if (!"false".equals(uri.getQueryParameter("notify"))) {
            getContext().getContentResolver().notifyChange(uri.buildUpon().clearQuery().build(), null);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        Cursor cursor = helper.getReadableDatabase().query(tableOf(uri), projection, selection,
                selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Every table reports a directory type ending in its own name, such as ...happy.games for
        // the games table.
        return "vnd.android.cursor.dir/vnd.com.tormenia.puzzle.drag.animal.happy." + tableOf(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper.getWritableDatabase().insert(tableOf(uri), null, values);
        notifyChange(uri);
        // The returned URI is the query-free table URI with the new row id appended, such as
        // .../games/7.
        return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().delete(tableOf(uri), selection, selectionArgs);
        notifyChange(uri);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().update(tableOf(uri), values, selection, selectionArgs);
        notifyChange(uri);
        return count;
    }

    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            // The database file is games.db at schema version 1; onCreate runs only when that file
            // does not exist yet.
            super(context, "games.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE games (_id INTEGER PRIMARY KEY AUTOINCREMENT, game_id INTEGER, "
                    + "level INTEGER, image TEXT, time INTEGER, steps INTEGER, score INTEGER)");
            db.execSQL("CREATE TABLE recents (_id INTEGER PRIMARY KEY AUTOINCREMENT, " + RECORD_COLUMNS);
            db.execSQL("CREATE TABLE bests (_id INTEGER PRIMARY KEY AUTOINCREMENT, " + RECORD_COLUMNS);
            db.execSQL("CREATE TABLE ranks (_id INTEGER PRIMARY KEY AUTOINCREMENT, rank INTEGER, "
                    + "player TEXT, " + RECORD_COLUMNS);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}

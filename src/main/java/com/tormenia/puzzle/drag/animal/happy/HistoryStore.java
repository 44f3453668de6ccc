/*
 * Writes game progress through the content resolver to the games, recent, best and rank tables.
 * saveHistory files one finished play into the recent and best tables, and the best path may also
 * copy its result into the games row. deleteGameHistory clears one game's records and zeroes its
 * result; replaceAllGames swaps in a new games list.
 */
package com.tormenia.puzzle.drag.animal.happy;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.util.List;

public class HistoryStore {
    private static final String TAG = HistoryStore.class.getSimpleName();
    /**
     * Read by index below: column 0 is _id, 1 is date, 2 is score.
     */
    private static final String[] COLUMNS_BASIC = {"_id", "date", "score"};
    private static final String[] COLUMNS_RANK = {"_id", "rank", "player", "game_id", "date", "time", "steps", "score"};
    private static final String[] COLUMNS_RECORD = {"_id", "game_id", "date", "time", "steps", "score"};

    /**
     * Deletes every games row before one bulk insert of the list, so an empty list leaves no games
     * rows.
     */
    public static void replaceAllGames(Context context, List<GameData> games) {
        ContentResolver resolver = context.getContentResolver();
        resolver.delete(ContentContract.GamesTable.CONTENT_URI, null, null);
        int N = games.size();
        ContentValues[] values = new ContentValues[N];
        for (int i = 0; i < N; i++) {
            values[i] = games.get(i).toContentValues();
        }
        resolver.bulkInsert(ContentContract.GamesTable.CONTENT_URI, values);
    }

    /**
     * Matches on game_id, so each games row with that id gets the same time, steps and score.
     */
    public static void updateGameResult(Context context, long gameId, long time, int steps, int score) {
        ContentValues values = GameData.createResultValues(time, steps, score);
        ContentResolver resolver = context.getContentResolver();
        resolver.update(ContentContract.GamesTable.CONTENT_URI, values, "game_id=?", new String[]{String.valueOf(gameId)});
    }

    public static void deleteGameHistory(Context context, long gameId) {
        ContentResolver resolver = context.getContentResolver();
        String[] selectionArgs = {String.valueOf(gameId)};
        resolver.delete(ContentContract.RecentsTable.CONTENT_URI, "game_id=?", selectionArgs);
        resolver.delete(ContentContract.BestsTable.CONTENT_URI, "game_id=?", selectionArgs);
        resolver.delete(ContentContract.RanksTable.CONTENT_URI, "game_id=?", selectionArgs);
        updateGameResult(context, gameId, 0, 0, 0);
    }

    public static void saveHistory(Context context, HistoryData historyData) {
        saveRecentRecord(context, historyData);
        saveBestRecord(context, historyData);
    }

    // Keeps up to ten entries per game; once full, the oldest entry is overwritten by a newer one.
    private static void saveRecentRecord(Context context, HistoryData historyData) {
        ContentResolver resolver = context.getContentResolver();
        // Sorted by date ascending, so the first row is the oldest record.
        Cursor oldest = resolver.query(ContentContract.RecentsTable.CONTENT_URI, COLUMNS_BASIC, "game_id=?", new String[]{String.valueOf(historyData.getGameId())}, "date");
        boolean saved = false;
        long target = -1;
        try {
            // A null cursor or no rows means room, so the record is inserted. Example: 7 rows
            // makes it the 8th; at 10 or more, the oldest is replaced only by a later date.
            if (oldest != null) {
                if (oldest.getCount() > 0) {
                    if (oldest.getCount() < 10) {
                        saved = true;
                    } else if (oldest.moveToFirst() && historyData.getDate() > oldest.getLong(1)) {
                        target = oldest.getLong(0);
                    }
                } else {
                    saved = true;
                }
            } else {
                saved = true;
            }
            // Closed before writing; the finally repeats the check to close it if reading throws,
            // and isClosed stops a second close.
            if (!(oldest == null || oldest.isClosed())) {
                oldest.close();
            }
            // target and saved are never both set, so one write or none happens.
            if (target >= 0) {
                Log.i(TAG, "Update: " + target);
                resolver.update(ContentContract.RecentsTable.CONTENT_URI, historyData.toContentValues(), "_id=" + target, null);
            }
            if (saved) {
                resolver.insert(ContentContract.RecentsTable.CONTENT_URI, historyData.toContentValues());
            }
        } finally {
            if (!(oldest == null || oldest.isClosed())) {
                oldest.close();
            }
        }
    }

    // Keeps the ten best scores per game; once full, the lowest score is overwritten by a higher one.
    // The game's own result is updated when the new score is at least the best stored one.
    private static void saveBestRecord(Context context, HistoryData historyData) {
        boolean updateGame;
        boolean add = false;
        ContentResolver resolver = context.getContentResolver();
        // Sorted by score ascending: the first row holds the lowest score and the last the
        // highest.
        Cursor worst = resolver.query(ContentContract.BestsTable.CONTENT_URI, COLUMNS_BASIC, "game_id=?", new String[]{String.valueOf(historyData.getGameId())}, "score");
        long target = -1;
        try {
            if (worst != null && worst.getCount() > 0) {
                // Under ten rows the record is always added; the game is updated when it ties or
                // beats the top score. Example: stored 40, 55, 70 and new 70 adds and updates.
                if (worst.getCount() < 10) {
                    add = true;
                    updateGame = worst.moveToLast() && historyData.getScore() >= worst.getInt(2);
                } else if (worst.moveToFirst() && historyData.getScore() > worst.getInt(2)) {
                    // Full list: only a score strictly above the lowest overwrites that row.
                    // Example: lowest 20, top 90, new 95 replaces the 20 row and updates the game;
                    // new 20 does nothing.
                    target = worst.getLong(0);
                    updateGame = worst.moveToLast() && historyData.getScore() >= worst.getInt(2);
                } else {
                    updateGame = false;
                }
            } else {
                add = true;
                updateGame = true;
            }
        } finally {
            if (worst != null && !worst.isClosed()) {
                worst.close();
            }
        }
        // Writes run after the cursor is closed; target and add are never both set.
        if (target >= 0) {
            Log.i(TAG, "Update: " + target);
            resolver.update(ContentContract.BestsTable.CONTENT_URI, historyData.toContentValues(), "_id=" + target, null);
        }
        if (add) {
            resolver.insert(ContentContract.BestsTable.CONTENT_URI, historyData.toContentValues());
        }
        if (updateGame) {
            updateGameResult(context, historyData.getGameId(), historyData.getTime(), historyData.getSteps(), historyData.getScore());
        }
    }
}

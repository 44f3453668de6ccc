/*
 * Exercises HistoryStore and the provider tables behind ContentContract: recents, bests, ranks and
 * games. Before each test the games table is replaced with a single game, id 7, so every query
 * filters on that game_id and sorts by _id. Records are written through HistoryStore.saveHistory,
 * and the tests read back what lands in each table. They check the ten-row caps on recents and
 * bests, which record each cap replaces, how the game row's time, steps and score follow the best
 * score, what deleteGameHistory clears, which URI sends no change notification, and that the data
 * classes survive a Parcel round trip.
 */
package com.tormenia.puzzle.drag.animal.happy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HistoryStoreTest {
    private static final long GAME = 7;
    private Context context;
    private ContentResolver resolver;

    @Before
    public void addGame() {
        context = RuntimeEnvironment.getApplication();
        resolver = context.getContentResolver();
        // Replacing all games leaves only game 7, with zero time, steps and score, as the known
        // starting row.
        HistoryStore.replaceAllGames(context, Arrays.asList(new GameData(GAME, 1, "cat", 0, 0, 0)));
    }

    /**
     * Returns each row of game 7 as longs in the order of columns, sorted by _id, so a row that
     * was updated in place keeps its position in the list.
     */
    private List<long[]> rows(Uri uri, String... columns) {
        Cursor cursor = resolver.query(uri, columns, "game_id=?", new String[]{String.valueOf(GAME)}, "_id");
        List<long[]> rows = new ArrayList<long[]>();
        while (cursor.moveToNext()) {
            long[] row = new long[columns.length];
            for (int i = 0; i < row.length; i++) {
                row[i] = cursor.getLong(i);
            }
            rows.add(row);
        }
        cursor.close();
        return rows;
    }

    private long[] gameResult() {
        // Time, steps and score of the single game row.
        return rows(ContentContract.GamesTable.CONTENT_URI, "time", "steps", "score").get(0);
    }

    /**
     * Time is 100 plus the date and steps are always 20, so only date and score vary between the
     * records a test builds.
     */
    private static HistoryData record(long date, int score) {
        return new HistoryData(GAME, date, 100 + date, 20, score);
    }

    @Test
    public void savedResultIsReadBackAsRecentBestAndGameResult() {
        HistoryStore.saveHistory(context, new HistoryData(GAME, 1000, 345, 12, 6789));

        String[] columns = {"game_id", "date", "time", "steps", "score"};
        long[] expected = {GAME, 1000, 345, 12, 6789};
        // The same five values land unchanged in both recents and bests, and the game row takes
        // the time, steps and score.
        assertArrayEquals(expected, rows(ContentContract.RecentsTable.CONTENT_URI, columns).get(0));
        assertArrayEquals(expected, rows(ContentContract.BestsTable.CONTENT_URI, columns).get(0));
        assertArrayEquals(new long[]{345, 12, 6789}, gameResult());
    }

    @Test
    public void recentsKeepTenAndANewerRecordReplacesTheOldest() {
        for (int date = 1; date <= 10; date++) {
            HistoryStore.saveHistory(context, record(date, 500));
        }
        // With ten recents stored, date 11 replaces the oldest, date 1, in its first-_id slot.
        // Date 0 is older than every kept row and is dropped, so the second row still holds date
        // 2.
        HistoryStore.saveHistory(context, record(11, 500));
        HistoryStore.saveHistory(context, record(0, 500));

        List<long[]> recents = rows(ContentContract.RecentsTable.CONTENT_URI, "date");
        assertEquals(10, recents.size());
        assertEquals(11, recents.get(0)[0]);
        assertEquals(2, recents.get(1)[0]);
    }

    @Test
    public void bestsKeepTenAndAHigherScoreReplacesTheLowest() {
        for (int score = 100; score <= 1000; score += 100) {
            HistoryStore.saveHistory(context, record(score, score));
        }
        // Scores 100 to 1000 fill the ten slots. 50 is below the lowest and is dropped, while 150
        // replaces 100 in the first row, leaving 200 second.
        HistoryStore.saveHistory(context, record(2000, 50));
        HistoryStore.saveHistory(context, record(3000, 150));

        List<long[]> bests = rows(ContentContract.BestsTable.CONTENT_URI, "score");
        assertEquals(10, bests.size());
        assertEquals(150, bests.get(0)[0]);
        assertEquals(200, bests.get(1)[0]);
    }

    @Test
    public void gameResultFollowsAScoreAtLeastAsGoodAsTheBest() {
        HistoryStore.saveHistory(context, new HistoryData(GAME, 1, 50, 5, 500));
        // Score 400 is below the best of 500, so the game row keeps 50, 5, 500. The later 500 ties
        // the best and takes over with 70, 7, 500.
        HistoryStore.saveHistory(context, new HistoryData(GAME, 2, 60, 6, 400));
        assertArrayEquals(new long[]{50, 5, 500}, gameResult());
        HistoryStore.saveHistory(context, new HistoryData(GAME, 3, 70, 7, 500));
        assertArrayEquals(new long[]{70, 7, 500}, gameResult());
    }

    @Test
    public void deleteGameHistoryClearsRecordsAndZeroesTheResult() {
        HistoryStore.saveHistory(context, record(1, 900));
        RankData rank = new RankData();
        ContentValues rankValues = rank.toContentValues();
        // The rank row for game 7 is inserted through the resolver so that deletion is checked on
        // the ranks table too. The game 8 record saved next is the one row that must remain
        // afterwards.
        rankValues.put("game_id", GAME);
        resolver.insert(ContentContract.RanksTable.CONTENT_URI, rankValues);
        HistoryStore.saveHistory(context, new HistoryData(GAME + 1, 1, 1, 1, 1));

        HistoryStore.deleteGameHistory(context, GAME);

        assertTrue(rows(ContentContract.RecentsTable.CONTENT_URI, "_id").isEmpty());
        assertTrue(rows(ContentContract.BestsTable.CONTENT_URI, "_id").isEmpty());
        assertTrue(rows(ContentContract.RanksTable.CONTENT_URI, "_id").isEmpty());
        assertArrayEquals(new long[]{0, 0, 0}, gameResult());
        Cursor other = resolver.query(ContentContract.RecentsTable.CONTENT_URI, null, null, null, null);
        assertEquals(1, other.getCount());
        other.close();
    }

    @Test
    public void onlyANotifyFalseChangeSendsNoNotification() {
        final List<Uri> changes = new ArrayList<Uri>();
        resolver.registerContentObserver(ContentContract.GamesTable.CONTENT_URI, false,
                new ContentObserver(new Handler(Looper.getMainLooper())) {
                    @Override
                    public void onChange(boolean selfChange, Uri uri) {
                        changes.add(uri);
                    }
                });
        ContentValues values = GameData.createResultValues(1, 2, 3);
        // The no-notify URI still writes 1, 2, 3 to the game row but leaves the observer silent.
        // The same update on CONTENT_URI is reported exactly once, with that URI.
        resolver.update(ContentContract.GamesTable.CONTENT_URI_NO_NOTIFY, values, null, null);
        // The observer's callbacks arrive through a main-looper handler, so the looper must run
        // before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(changes.isEmpty());
        assertArrayEquals(new long[]{1, 2, 3}, gameResult());

        resolver.update(ContentContract.GamesTable.CONTENT_URI, values, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(ContentContract.GamesTable.CONTENT_URI), changes);
    }

    @Test
    public void recordsSurviveAParcelRoundTrip() {
        Parcel parcel = Parcel.obtain();
        new HistoryData(GAME, 1000, 345, 12, 6789).writeToParcel(parcel, 0);
        new GameData(GAME, 2, "frog", 345, 12, 6789).writeToParcel(parcel, 0);
        new RankData().writeToParcel(parcel, 0);
        // The three objects are written back to back and read in the same order. A dataAvail of
        // zero shows that each creator consumed exactly what its writer wrote.
        parcel.setDataPosition(0);
        HistoryData history = (HistoryData) HistoryData.CREATOR.createFromParcel(parcel);
        GameData game = (GameData) GameData.CREATOR.createFromParcel(parcel);
        // The rank is read back as a HistoryData, and its ContentValues must match those of a
        // fresh RankData.
        HistoryData rank = RankData.CREATOR.createFromParcel(parcel);
        assertEquals(0, parcel.dataAvail());
        parcel.recycle();

        assertEquals(new RankData().toContentValues(), rank.toContentValues());

        assertEquals(history.toContentValues(), new HistoryData(GAME, 1000, 345, 12, 6789).toContentValues());
        assertEquals(game.toContentValues(), new GameData(GAME, 2, "frog", 345, 12, 6789).toContentValues());
    }
}

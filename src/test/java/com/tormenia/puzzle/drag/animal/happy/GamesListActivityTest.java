/*
 * Drives GamesListActivity to check the level pages it builds, its tab and previous/next
 * navigation, the launch of a game from the grid, and the long-press menu that clears a game's
 * records. Each test starts a fresh activity with setupActivity and reads package-visible fields
 * such as mPages, pager, titleView and currentLevel directly. Tests call idle() before reading
 * grid children, and again after saving or clearing a record, so that work posted to the main
 * thread has run and the grid shows the stored and then the cleared score.
 */
package com.tormenia.puzzle.drag.animal.happy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GamesListActivityTest {

    /**
     * Runs every task queued on the main looper, so posted work has finished before the next
     * assertion reads the views.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Assumes a page's root view is a ViewGroup whose first child is the GridView of games; any
     * other layout makes one of the casts throw ClassCastException.
     */
    private static GridView grid(BitmapCache page) {
        return (GridView) ((ViewGroup) page.getView()).getChildAt(0);
    }

    private static String title(GamesListActivity activity) {
        return activity.titleView.getText().toString();
    }

    @Test
    public void firstStartFillsThreeLevelsOfGames() {
        GamesListActivity activity = Robolectric.setupActivity(GamesListActivity.class);
        // Three pages of three games each, with every game's level equal to its page index,
        // account for the nine games that loadGames returns.
        assertEquals(3, activity.mPages.size());
        for (int level = 0; level < 3; level++) {
            assertEquals(3, activity.mPages.get(level).games.size());
            for (GameData game : activity.mPages.get(level).games) {
                assertEquals(level, game.getLevel());
            }
        }
        assertEquals(9, activity.loadGames().size());
    }

    @Test
    public void tabsAndPreviousNextMoveThePagesAndTheTitle() {
        GamesListActivity activity = Robolectric.setupActivity(GamesListActivity.class);
        assertEquals(activity.getString(R.string.level_1), title(activity));
        // On the first page the back button is GONE. After next it becomes VISIBLE, and on the
        // third tab next is GONE, so both ends of the three pages are covered.
        assertEquals(View.GONE, activity.backButton.getVisibility());

        activity.nextButton.performClick();
        assertEquals(1, activity.pager.getCurrentItem());
        assertEquals(activity.getString(R.string.level_2), title(activity));
        assertEquals(View.VISIBLE, activity.backButton.getVisibility());

        activity.findViewById(R.id.tab3).performClick();
        assertEquals(activity.getString(R.string.level_3), title(activity));
        assertEquals(View.GONE, activity.nextButton.getVisibility());

        // A tab jumps straight to its page, so a single back from tab3 lands on page 1, not page
        // 0.
        activity.backButton.performClick();
        assertEquals(1, activity.pager.getCurrentItem());
        activity.findViewById(R.id.tab1).performClick();
        assertEquals(0, activity.currentLevel);
        activity.findViewById(R.id.tab2).performClick();
        assertEquals(1, activity.currentLevel);
    }

    @Test
    public void tappingAGameStartsItWithItsExtras() {
        GamesListActivity activity = Robolectric.setupActivity(GamesListActivity.class);
        activity.findViewById(R.id.tab2).performClick();
        idle();
        GridView grid = grid(activity.mPages.get(1));
        // The click on position 2 of the second page is checked against the intent extras: the
        // game id as a long, the level as page index 1, and the image string. The -1 defaults make
        // a missing extra fail.
        grid.performItemClick(grid.getChildAt(2), 2, grid.getItemIdAtPosition(2));

        GameData game = activity.mPages.get(1).games.get(2);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(game.getGameId(), started.getLongExtra("extra_game_id", -1));
        assertEquals(1, started.getIntExtra("extra_game_level", -1));
        assertEquals(game.getImage(), started.getStringExtra("extra_game_image"));
    }

    @Test
    public void menuItemThreeDeletesTheGamesRecordsAfterConfirmation() {
        GamesListActivity activity = Robolectric.setupActivity(GamesListActivity.class);
        long gameId = activity.mPages.get(0).games.get(1).getGameId();
        // The arguments follow the game, date, time, steps and score order seen in
        // HistoryStoreTest, so the grid cell is expected to show the score 7000.
        HistoryStore.saveHistory(activity, new HistoryData(gameId, 1, 300, 9, 7000));
        idle();
        GridView grid = grid(activity.mPages.get(0));
        assertEquals("7000", ((TextView) grid.getChildAt(1)).getText().toString());

        // The long-click listener is called directly with the game id as row id. The list dialog
        // it opens shows the score line at item 2, and item 3 leads to a confirmation dialog.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(1), 1, gameId);
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.menu_score, 7000), menu.getListView().getAdapter().getItem(2));
        shadowOf(menu).clickOnItem(3);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // After the positive button, the GameData's time, steps and score are all zero, and the
        // cell text changes to 0.
        GameData game = activity.mPages.get(0).games.get(1);
        assertEquals(Arrays.asList(0L, 0, 0), Arrays.asList(game.getTime(), game.getSteps(), game.getScore()));
        assertEquals("0", ((TextView) grid.getChildAt(1)).getText().toString());
    }
}

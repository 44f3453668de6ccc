/*
 * Drives GameActivity under Robolectric as a player would, starting it for game 42 at level 0 with
 * picture cat and sending touch events to its panel. The helpers map each slot of the 3x3 panel to
 * the view drawn there, turn a slot into the centre point of its cell, and perform a drag as down,
 * move and up events. The tests cover a full solve through the success dialog and the stored
 * record, the move counter and preview, restart and hint, the success dialog's buttons, and
 * leaving with back.
 */
package com.tormenia.puzzle.drag.animal.happy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    private static final long GAME = 42;

    private static GameActivity startGame() {
        return game().get();
    }

    private static ActivityController<GameActivity> game() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class)
                .putExtra("extra_game_id", GAME)
                .putExtra("extra_game_level", 0)
                .putExtra("extra_game_image", "cat");
        // setup runs the activity through create, start and resume, so its views and controller
        // exist when a test begins.
        return Robolectric.buildActivity(GameActivity.class, intent).setup();
    }

    private static void idle(long millis) {
        // Runs the main-looper tasks due within the given time, which moves delayed steps such as
        // the success dialog forward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static NodeView[] tilesBySlot(GameActivity activity) {
        NodeView[] tiles = new NodeView[9];
        for (int i = 0; i < activity.gamePanel.getChildCount(); i++) {
            View child = activity.gamePanel.getChildAt(i);
            if (child instanceof NodeView) {
                // Each view is indexed by its tile's value, taken as its slot; getPosition then
                // tells which part of the picture it shows.
                tiles[((NodeView) child).getNode().getValue()] = (NodeView) child;
            }
        }
        return tiles;
    }

    private static void touch(View panel, int action, int slot, int tileSize) {
        // Centre of the slot's cell: with 100-pixel tiles, slot 5 is in column 2 and row 1, giving
        // x 250 and y 150.
        int x = slot % 3 * tileSize + tileSize / 2;
        int y = slot / 3 * tileSize + tileSize / 2;
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        panel.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Drags the tile in one slot and drops it on another, as a finger would. */
    private static void drag(GameActivity activity, int from, int to) {
        // The tile size is a third of the panel's layout width, so a width of 300 gives 100.
        int tileSize = activity.gamePanel.getLayoutParams().width / 3;
        touch(activity.gamePanel, MotionEvent.ACTION_DOWN, from, tileSize);
        touch(activity.gamePanel, MotionEvent.ACTION_MOVE, to, tileSize);
        touch(activity.gamePanel, MotionEvent.ACTION_UP, to, tileSize);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void playsAGameFromStartUntilSolved() {
        GameActivity activity = startGame();
        activity.findViewById(R.id.start).performClick();
        assertEquals(PuzzleGame.GameState.PLAYING, activity.controller.getState());
        assertEquals(activity.getString(R.string.pause), text(activity.getWindow().getDecorView(), R.id.start));

        for (int slot = 0; slot < 9; slot++) {
            NodeView[] tiles = tilesBySlot(activity);
            // A slot is solved when its tile's position equals the slot. Otherwise the tile that
            // shows this slot's part is found and swapped in by a drag.
            if (tiles[slot].getNode().getPosition() != slot) {
                for (int other = 0; other < 9; other++) {
                    if (tiles[other].getNode().getPosition() == slot) {
                        drag(activity, slot, other);
                        // Each swap is followed by 50 ms of looper time before the slots are read
                        // again.
                        idle(50);
                        break;
                    }
                }
            }
        }
        // Fixing the slots in order never undoes an earlier one, so at most eight drags solve the
        // board.
        int moves = activity.controller.getMoveCount();
        assertTrue(moves > 0);
        assertEquals(PuzzleGame.GameState.SUCCESS, activity.controller.getState());
        // Three seconds of looper time let the success dialog appear after the win.
        idle(3000);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View content = dialog.findViewById(R.id.score_value).getRootView();
        String score = text(content, R.id.score_value);
        ImageView star = (ImageView) content.findViewById(R.id.success_dialog_star);
        // The star's drawable level must match GameUtils.starLevel for the score shown in the
        // dialog.
        assertEquals(GameUtils.starLevel(Integer.parseInt(score)), star.getDrawable().getLevel());
        assertEquals(String.valueOf(moves), text(content, R.id.steps_value));
        assertEquals(activity.timeValue.getText().toString(), text(content, R.id.time_value));

        // The solve must also have written a recents row for this game with the same steps and
        // score.
        Cursor recent = activity.getContentResolver().query(ContentContract.RecentsTable.CONTENT_URI,
                new String[]{"steps", "score"}, "game_id=?", new String[]{String.valueOf(GAME)}, null);
        assertTrue(recent.moveToFirst());
        assertEquals(moves, recent.getInt(0));
        assertEquals(score, recent.getString(1));
        recent.close();
    }

    @Test
    public void miniPreviewShowsAtMoveFiveAndHidesAtSeven() {
        ActivityController<GameActivity> screen = game();
        GameActivity activity = screen.get();
        activity.findViewById(R.id.start).performClick();
        View preview = activity.findViewById(R.id.mini_preview);
        for (int move = 1; move <= 7; move++) {
            // Dropping a tile on its own slot changes nothing on the board but still counts as a
            // move.
            drag(activity, 0, 0);
            assertEquals(String.valueOf(move), text(activity.getWindow().getDecorView(), R.id.steps_value));
            if (move == 5) {
                assertEquals(View.VISIBLE, preview.getVisibility());
            }
        }
        // By move seven, the preview that was shown at move five has been hidden again.
        assertEquals(View.GONE, preview.getVisibility());

        activity.findViewById(R.id.start).performClick();
        assertEquals(PuzzleGame.GameState.PAUSE, activity.controller.getState());
        activity.findViewById(R.id.start).performClick();
        assertEquals(PuzzleGame.GameState.PLAYING, activity.controller.getState());
        // Pausing the activity itself pauses a running game.
        screen.pause();
        assertEquals(PuzzleGame.GameState.PAUSE, activity.controller.getState());
    }

    @Test
    public void actionButtonConfirmsARestartAndLongPressShowsTheHint() {
        GameActivity activity = startGame();
        activity.findViewById(R.id.start).performClick();
        drag(activity, 0, 0);
        View action = activity.findViewById(R.id.action);
        assertTrue(action.isShown());

        action.performLongClick();
        assertEquals(activity.getString(R.string.action_restart), ShadowToast.getTextOfLatestToast());

        action.performClick();
        // Tapping the action button pauses the game while the confirmation is open; confirming
        // restarts it with no moves.
        assertEquals(PuzzleGame.GameState.PAUSE, activity.controller.getState());
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertEquals(PuzzleGame.GameState.PLAYING, activity.controller.getState());
        assertEquals(0, activity.controller.getMoveCount());

        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void successDialogButtonsLeaveAndAlternateTheStorePages() {
        Set<String> pages = new HashSet<String>();
        for (int i = 0; i < 2; i++) {
            GameActivity activity = startGame();
            // A fixed result is injected so that the dialog can be shown without playing a game.
            activity.history = new HistoryData(GAME, 1, 600, 20, 5000);
            activity.showSuccessDialog();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
            idle(0);
            // Each round records the store URI that the neutral button started. The two rounds
            // must give both pages, so successive games alternate between them.
            pages.add(shadowOf(activity).getNextStartedActivity().getDataString());
            assertTrue(activity.isFinishing());
        }
        Set<String> expected = new HashSet<String>();
        expected.add("market://details?id=" + MainActivity.princessPackage);
        expected.add("market://search?q=pub:SampleStudio");
        assertEquals(expected, pages);

        GameActivity activity = startGame();
        activity.history = new HistoryData(GAME, 1, 600, 20, 5000);
        activity.showSuccessDialog();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWithoutALoadedInterstitialLeaves() {
        GameActivity activity = startGame();
        // No ad is loaded in this test, so back finishes the activity straight away.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}

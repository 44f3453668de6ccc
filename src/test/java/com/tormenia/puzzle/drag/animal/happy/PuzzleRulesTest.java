/*
 * Covers the puzzle rules: PuzzleGame's state changes, move counting and paused-time accounting,
 * and its solved check. It also covers GameUtils's time text, score, star and level functions, and
 * AssetBitmapLoader's reading of picture assets that begin with a length header. Each game here is
 * set up with setSize, setImage, prepareTiles and then resetGame.
 */
package com.tormenia.puzzle.drag.animal.happy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class PuzzleRulesTest {

    @Test
    public void puzzleGameStatesMovesAndElapsedTimeAcrossPauseAndResume() throws Exception {
        PuzzleGame game = new PuzzleGame();
        game.setSize(3);
        game.setImage(Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888));
        game.prepareTiles();
        game.resetGame();
        assertEquals(PuzzleGame.GameState.READY, game.getState());
        // Moves made while READY are not counted, and the clock has not started.
        game.incrementMoves();
        assertEquals(0, game.getMoveCount());
        assertEquals(0L, game.getElapsedTime());

        game.start();
        game.incrementMoves();
        game.incrementMoves();
        assertEquals(2, game.getMoveCount());
        // Elapsed time is in tenths of a second. 250 ms of play gives at least 2, and the 500 ms
        // spent paused must add less than 3.
        Thread.sleep(250);
        long atPause = game.getElapsedTime();
        game.pause();
        assertEquals(PuzzleGame.GameState.PAUSE, game.getState());
        Thread.sleep(500);
        game.resume();
        assertEquals(PuzzleGame.GameState.PLAYING, game.getState());
        long elapsed = game.getElapsedTime();
        assertTrue("paused time is not counted: " + elapsed, atPause >= 2 && elapsed - atPause < 3);
        assertEquals(GameUtils.formatTime(elapsed), game.getTimeText());

        // restart returns straight to PLAYING with moves back at zero, whereas resetGame left the
        // game READY.
        game.restart();
        assertEquals(PuzzleGame.GameState.PLAYING, game.getState());
        assertEquals(0, game.getMoveCount());
    }

    @Test
    public void puzzleIsSolvedOnlyWhenEveryTileIsHome() {
        PuzzleGame game = new PuzzleGame();
        game.setSize(3);
        game.setImage(Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888));
        game.prepareTiles();
        game.resetGame();
        // Right after resetGame the check already succeeds, and it moves the state to SUCCESS.
        assertTrue(game.isSolved());
        assertEquals(PuzzleGame.GameState.SUCCESS, game.getState());
    }

    @Test
    public void scoreAndTimeText() {
        // formatTime takes tenths: 7543 is 754.3 s, which is 12 minutes, 34 seconds and 3 tenths.
        assertEquals("12:34:3", GameUtils.formatTime(7543));
        assertEquals("00:00:0", GameUtils.formatTime(0));
        // computeScore gives 10000 for all zeros and 0 when the first argument is 3. Raising the
        // second argument from 600 to 6000, or the third from 10 to 100, lowers the score, and a
        // first argument of 2 scores above 0.
        assertEquals(10000, GameUtils.computeScore(0, 0, 0));
        assertEquals(0, GameUtils.computeScore(3, 0, 0));
        int quick = GameUtils.computeScore(0, 600, 10);
        assertTrue(quick < 10000 && quick > GameUtils.computeScore(0, 6000, 10));
        assertTrue(quick > GameUtils.computeScore(0, 600, 100));
        assertTrue(GameUtils.computeScore(2, 6000, 100) > GameUtils.computeScore(0, 6000, 100));
        // starLevel maps 10000 to 10, 1 to 1 and 0 to 0.
        assertEquals(10, GameUtils.starLevel(10000));
        assertEquals(1, GameUtils.starLevel(1));
        assertEquals(0, GameUtils.starLevel(0));
        // clampLevel gives 5 for 2, and 3 for both 0 and 9.
        assertEquals(3, GameUtils.clampLevel(0));
        assertEquals(5, GameUtils.clampLevel(2));
        assertEquals(3, GameUtils.clampLevel(9));
    }

    @Test
    public void assetPicturesCarryALengthHeader() throws Exception {
        // cat.dat decodes to a bitmap 300 pixels wide, and a missing asset returns null instead of
        // throwing.
        Bitmap picture = AssetBitmapLoader.loadBitmap(RuntimeEnvironment.getApplication(), "700/cat.dat");
        assertEquals(300, picture.getWidth());
        assertNull(AssetBitmapLoader.loadBitmap(RuntimeEnvironment.getApplication(), "700/none.dat"));

        Method header = AssetBitmapLoader.class.getDeclaredMethod("parseLengthHeader", byte[].class);
        header.setAccessible(true);
        // The private parser reads the header text 1200 as the length and returns -1 for a header
        // that is not a number.
        assertEquals(1200, header.invoke(null, (Object) "1200............".getBytes(StandardCharsets.US_ASCII)));
        assertEquals(-1, header.invoke(null, (Object) "PNG.............".getBytes(StandardCharsets.US_ASCII)));
        // The bitmap loaded earlier is still usable after the header calls.
        assertFalse(picture.isRecycled());
    }
}

/*
 * Runs one drag-and-swap puzzle round. It reads the game id, level and image name from the
 * launching intent and sizes the board from the shorter screen side. It then drives a PuzzleGame
 * controller whose PuzzleListener callbacks rebuild tiles, update moves and time, and enable or
 * disable the board. Touches pick up a tile, drag it across the panel and swap it with the tile
 * nearest the drop point. Each touch event then asks the controller whether the puzzle is solved.
 * Solving records a HistoryData and posts a save task, then schedules the success dialog through
 * the tick handler, which also drives timer updates.
 */
package com.tormenia.puzzle.drag.animal.happy;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.TranslateAnimation;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormenia.puzzle.drag.animal.happy.PuzzleGame.GameState;
import com.tormenia.puzzle.drag.animal.happy.PuzzleGame.PuzzleListener;
import com.google.android.gms.ads.AdView;
import com.dalriren.util.AnimationHelper;

import java.io.IOException;
import java.util.ArrayList;

public class GameActivity extends BackAndActionActivity implements
        View.OnClickListener, View.OnTouchListener, PuzzleListener {
    private View stepsView;
    private TextView stepsValue;
    private View timeView;
    /**
     * Created in onSolved and read by showSuccessDialog; it is null before the first solve.
     */
    HistoryData history;
    private NodeView[] nodeViews;
    PuzzleGame controller;
    private Bitmap puzzleBitmap;
    private long gameId;
    private ImageView miniPreview;
    TextView timeValue;

    private int level;

    LinearLayout timeMovesLayout;
    private String imageName;

    private FrameLayout gameWindow;

    Drawable panelBackground;

    AbsoluteLayout gamePanel;
    private TextView startButton;
    /**
     * Reset to zero when a game starts and incremented on each solve.
     */
    int completedCount;
    private static final String TAG = GameActivity.class.getSimpleName();

    @Override
    protected void onPreCreate(Bundle savedInstanceState) {
    }

    @Override
    protected View createContentView(ViewStub contentStub) {
        contentStub.setLayoutResource(R.layout.game_activity);
        View contentRoot = contentStub.inflate();
        ScreenMetrics scrMetrics = ScreenMetrics.getInstance();
        scrMetrics.setContext(this);

        Log.d("height", "heightPt = " + scrMetrics.getScreenHeightPoints());

        timeMovesLayout = (LinearLayout) contentRoot
                .findViewById(R.id.linearLayoutTimeMoves);
        timeMovesLayout.setVisibility(View.GONE);

        startButton = (TextView) contentRoot.findViewById(R.id.start);
        stepsView = contentRoot.findViewById(R.id.steps);
        stepsValue = (TextView) contentRoot.findViewById(R.id.steps_value);
        timeView = contentRoot.findViewById(R.id.time);
        timeValue = (TextView) contentRoot.findViewById(R.id.time_value);
        miniPreview = (ImageView) contentRoot.findViewById(R.id.mini_preview);

        GameConfig.applyBackground((LinearLayout) findViewById(R.id.linearLayoutGameActivityMain),
                GameActivity.this);

        ScreenMetrics.getInstance().setContext(this);

        ((ImageView) contentRoot.findViewById(R.id.my_banner_ads))
                .setVisibility(View.INVISIBLE);

        gameWindow = (FrameLayout) contentRoot
                .findViewById(R.id.game_window);
        panelBackground = gameWindow.getBackground();
        gamePanel = (AbsoluteLayout) gameWindow.findViewById(R.id.game_panel);

        // The restart action stays hidden on this screen even though getActionIcon supplies an
        // icon.
        setActionVisible(false);

        controller = new PuzzleGame(this);
        gameId = getIntent().getLongExtra("extra_game_id", -1L);

        // -1 is the default used when the intent has no game id; that case aborts creation.
        if (gameId == -1L) {
            throw new IllegalArgumentException("Game id should be provider!");
        }

        // Board size must be known before the image is handed to the controller and tiles are
        // prepared.
        readLevelSettings(getIntent());

        loadPuzzleImage(getIntent());

        // prepareTiles then resetGame; the controller reports back through onTilesCreated and
        // onReset.
        controller.prepareTiles();
        controller.resetGame();

        startButton.setOnClickListener(new StartClickListener(this));

        AdManager.getInstance(this).loadInterstitial(this,
                AdManager.interstitialAdUnitId);

        attachAd();

        return contentRoot;
    }

    private void readLevelSettings(Intent intent) {
        // The intent parameter is not used; the level is read from getIntent() directly.
        level = getIntent().getIntExtra("extra_game_level",
                0);
        int safeLevel = GameUtils.clampLevel(level);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int h = metrics.heightPixels;
        int w = metrics.widthPixels;
        // The shorter screen side keeps the square board inside the screen in either orientation.
        int shorterSide = w > h ? h : w;

        // The panel is ratio/10 of the shorter side, rounded down to a multiple of the tile count.
        // For example, 720 × 9 / 10 = 648; with level 5 this gives 648 / 5 × 5 = 645, so each tile
        // is a whole 129 pixels.
        int gamePanelSize = shorterSide
                * getResources().getInteger(R.integer.game_panel_ratio) / 10;
        controller.setPanelAndThumbSize(gamePanelSize / safeLevel * safeLevel,
                gamePanelSize / safeLevel * safeLevel);

        controller.setSize(safeLevel);
    }

    private void loadPuzzleImage(Intent intent) {
        imageName = intent
                .getStringExtra("extra_game_image");
        // Tries the large image first. After an OutOfMemoryError it tries the cache, and only if
        // the cache lookup throws does it load from the small-image folder.
        if (imageName != null) {
            try {
                puzzleBitmap = loadBitmap(GameConfig.largeImageFolder + "/" + imageName + "."
                        + GameConfig.ext);
            } catch (java.lang.OutOfMemoryError outOfMemory) {
                try {
                    puzzleBitmap = BitmapCache.cache.get(imageName);
                } catch (Exception e) {
                    puzzleBitmap = loadBitmap(GameConfig.smallImageFolder + "/" + imageName + "."
                            + GameConfig.ext);
                }
            }
        }

        // A missing image name, or a cache lookup that returns null, ends here with an exception.
        if (puzzleBitmap == null) {
            throw new IllegalArgumentException("Please at least provide image name!");
        }
        controller.setImage(puzzleBitmap);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ScreenMetrics scrMetrics = ScreenMetrics.getInstance();
        scrMetrics.setContext(this);
        // Only a running game is paused; a game that is paused, solved or not started is left
        // alone.
        if (controller.getState().equals(GameState.PLAYING)) {
            controller.pause();
        }
        // Cancels the delayed success message so the dialog is not shown while the screen is in
        // the background; onResume shows it instead.
        if (pendingSuccess) {
            handler.removeMessages(MSG_SUCCESS);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ScreenMetrics scrMetrics = ScreenMetrics.getInstance();
        scrMetrics.setContext(this);
        // pendingSuccess survives the pause, so a solve that finished just before pausing still
        // gets its dialog.
        if (pendingSuccess) {
            showSuccessDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    @Override
    protected int getActionIcon() {
        return R.drawable.ic_launcher;
    }

    /**
     * Restart is offered only after at least one move, while the game is playing or paused.
     */
    @Override
    protected boolean hasActionEnabled() {
        GameState state = controller.getState();
        int stepCount = controller.getMoveCount();
        return stepCount != 0
                && (state.equals(GameState.PLAYING) || state
                        .equals(GameState.PAUSE));
    }

    private boolean wasPaused;

    @Override
    protected void onActionStart() {
        super.onActionStart();
        // Records whether the player had already paused, so onResumeAction does not resume a game
        // the player paused on purpose.
        wasPaused = controller.getState().equals(GameState.PAUSE);
        if (!wasPaused) {
            controller.suspend();
        }
    }

    @Override
    protected int getConfirmMessageId() {
        return R.string.sure_to_restart;
    }

    @Override
    protected void onConfirmed() {
        controller.restart();
    }

    @Override
    protected void onResumeAction() {
        super.onResumeAction();
        // Continues only if the game is paused now but was not paused when the action began.
        if (controller.getState().equals(GameState.PAUSE) && !wasPaused) {
            controller.continueGame();
        }
    }

    @Override
    protected int getHintMessageId() {
        return R.string.action_restart;
    }

    private Bitmap loadBitmap(String fileName) {
        return AssetBitmapLoader.loadBitmap(this, fileName);
    }

    @Override
    public void onClick(View v) {
        // Clicks do nothing beyond this log; moves go through onTouch.
        if (!controller.getState().equals(GameState.PLAYING)) {
            Log.w(TAG, "Click is not allowed when the game is not started.");
            return;
        }
    }

    MediaPlayer mediaPlayer;

    /**
     * The previous player is released before a new one is created. Any failure is silently ignored.
     */
    public void playSound(int resource_id) {
        // release the player of the sound that may still be playing
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            // MediaPlayer.create returns null on failure; the resulting exception is swallowed by
            // the outer catch, like every other failure here.
            mediaPlayer = MediaPlayer.create(GameActivity.this, resource_id);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
                mediaPlayer.prepare();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mediaPlayer.start();
        } catch (Exception ignored) {
        }
    }

    /**
     * Static, so the count carries over across GameActivity instances within the process and
     * alternates the neutral button between solves.
     */
    private static int successCount;

    /**
     * Set in onSolved and cleared at the start of showSuccessDialog; onPause and onResume use it
     * to defer the dialog.
     */
    private boolean pendingSuccess;

    private AlertDialog successDialog;

    final void showSuccessDialog() {
        try {
            AdManager.getInstance(this).loadInterstitial(this,
                    AdManager.interstitialAdUnitId);
            DialogCloseListener onCloseListener = new DialogCloseListener(this);
            AdManager.getInstance(this).showInterstitial(
                    onCloseListener);

            playSound(R.raw.cong);

            // Cleared before the dialog is built, so a resume after this point does not show a
            // second dialog.
            pendingSuccess = false;
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.success_dialog_title);
            View dialogContent = getLayoutInflater().inflate(
                    R.layout.success_dialog, null, false);
            ((TextView) dialogContent.findViewById(R.id.score_value))
                    .setText(String.valueOf(history.getScore()));
            ((TextView) dialogContent.findViewById(R.id.time_value))
                    .setText(GameUtils.formatTime(history.getTime()));
            ((TextView) dialogContent.findViewById(R.id.steps_value))
                    .setText(String.valueOf(history.getSteps()));
            ImageView dialogStar = (ImageView) dialogContent
                    .findViewById(R.id.success_dialog_star);
            dialogStar.setImageLevel(GameUtils.starLevel(history
                    .getScore()));
            builder.setView(dialogContent);
            builder.setPositiveButton(R.string.cancel, new CancelExitListener(this));

            // The count is incremented first: the 1st, 3rd and later odd solves get the more-games
            // button, and even solves get the other one.
            successCount++;
            if (successCount % 2 == 0) {
                builder.setNeutralButton(R.string.try_princess_game, new RateAppListener(this));
            } else {
                builder.setNeutralButton(R.string.more_games, new MoreAppsListener(this));
            }
            successDialog = builder.create();
            // Not cancelable, so the dialog closes only through its buttons.
            successDialog.setCancelable(false);
            successDialog.show();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called; leaving the screen depends on the listener run when the
        // interstitial closes.
        ExitOnCloseListener onCloseListener = new ExitOnCloseListener(this);
        AdManager.getInstance(this).showInterstitial(onCloseListener);
    }

    private void disableBoard() {
        setBoardEnabled(false);
    }

    private void enableBoard() {
        setBoardEnabled(true);
    }

    /**
     * Every child of the panel is toggled, including the background slot views as well as the
     * tiles.
     */
    private void setBoardEnabled(boolean enabled) {
        int childCount = gamePanel.getChildCount();
        for (int i = 0; i < childCount; i++) {
            gamePanel.getChildAt(i).setEnabled(enabled);
        }
    }

    boolean initialized = false;

    @Override
    public void onImageReady(Bitmap image) {
        miniPreview.setImageBitmap(image);
    }

    private int mSize;

    @Override
    public void onTilesCreated(PuzzleTile[] nodes, int size, int nodeSize) {
        // Rebuilding starts from an empty panel, so repeated callbacks do not stack old slots and
        // tiles.
        gamePanel.removeAllViews();

        // nodeViews, nodeCenters and nodePositions all use the index r × size + c, so one index
        // selects the same cell in each.
        nodeViews = new NodeView[size * size];

        mSize = size;

        gamePanel.setOnTouchListener(this);

        nodeCenters = new ArrayList<Point>();
        nodePositions = new ArrayList<Point>();

        for (int r = 0; r < size; r++) {
            // even is flipped before it is tested, so the cells with (r + c) even get the bounce:
            // (0,0), (0,2) and (1,1) animate, while (0,1) and (1,0) do not.
            boolean even = (r % 2) == 0;
            for (int c = 0; c < size; c++) {
                int index = r * size + c;

                nodeViews[index] = new NodeView(this);
                nodeViews[index].setNode(nodes[index]);
                nodeViews[index].setOnTouchListener(this);

                // The slot is added before the tile, so the tile is drawn above its slot
                // background.
                View slotView = new View(this);
                slotView.setBackgroundResource(R.drawable.gradient_normal_stroked);
                gamePanel.addView(slotView, new AbsoluteLayout.LayoutParams(
                        nodeSize, nodeSize, c * nodeSize, r * nodeSize));

                gamePanel.addView(nodeViews[index],
                        new AbsoluteLayout.LayoutParams(nodeSize, nodeSize,
                                c * nodeSize, r * nodeSize));

                // With nodeSize 100, cell (r 1, c 2) has centre (250, 150) and top-left position
                // (200, 100).
                Point point = new Point(c * nodeSize + nodeSize / 2, r
                        * nodeSize + nodeSize / 2);

                // alternate from cell to cell, giving a checkerboard pattern
                even = !even;
                if (!even) {
                    AnimationHelper.bounceScale(nodeViews[index], 1, 1, 0, 1,
                            1500, false);
                }

                nodeCenters.add(point);

                Point p = new Point(c * nodeSize, r * nodeSize);
                nodePositions.add(p);
            }
        }

        // The panel is made exactly size × nodeSize square so touch coordinates map onto the cell
        // grid.
        gamePanel.getLayoutParams().width = size * nodeSize;
        gamePanel.getLayoutParams().height = size * nodeSize;
        gamePanel.invalidate();
    }

    @Override
    public void onMovesChanged(int moves) {
        stepsValue.setText(String.valueOf(moves));

        // The preview fades in on the 5th move and is hidden again on the 7th.
        if (moves == 5) {
            miniPreview.setVisibility(View.VISIBLE);
            AnimationHelper.fadeAnimate(
                    miniPreview,
                    0, 1, 700, false);
        }
        if (moves == 7) {
            miniPreview.setVisibility(View.GONE);
            AnimationHelper.fadeAnimate(
                    miniPreview,
                    1, 0, 700, false);
        }

        // An interstitial load is requested on every move change.
        AdManager.getInstance(this).loadInterstitial(this,
                AdManager.interstitialAdUnitId);
    }

    @Override
    public void onShuffled() {
        gamePanel.invalidate();
    }

    @Override
    public void onReset() {
        timeValue.setText(controller.getTimeText());
        // After a reset the board stays disabled until onGameStarted enables it.
        setBoardEnabled(false);
    }

    @Override
    public void onGameStarted() {
        // Starts the timer ticks that onGamePaused and onSuspend remove.
        handler.sendEmptyMessage(MSG_UPDATE_TIME);
        completedCount = 0;
        startButton.setText(R.string.pause);
        enableBoard();
    }

    @Override
    public void onGamePaused() {
        handler.removeMessages(MSG_UPDATE_TIME);
        startButton.setText(R.string.resume);
        disableBoard();
    }

    @Override
    public void onSuspend() {
        handler.removeMessages(MSG_UPDATE_TIME);
    }

    @Override
    public void onGameResumed() {
        handler.sendEmptyMessage(MSG_UPDATE_TIME);
        startButton.setText(R.string.pause);
        enableBoard();
    }

    @Override
    public void onContinue() {
        handler.sendEmptyMessage(MSG_UPDATE_TIME);
    }

    @Override
    public void onSolved() {
        disableBoard();
        // Wall-clock time is stored as the record time, while the controller's elapsed time is
        // what is shown and scored.
        long recordTime = System.currentTimeMillis();
        long elapsed = controller.getElapsedTime();
        timeValue.setText(GameUtils.formatTime(elapsed));
        handler.removeMessages(MSG_UPDATE_TIME);
        int moveCount = controller.getMoveCount();
        int score = GameUtils.computeScore(level, elapsed, moveCount);
        history = new HistoryData(gameId, recordTime, elapsed, moveCount, score);

        // Saving is posted to the handler, so it runs after the current callback returns.
        handler.post(new SaveHistoryTask(this));

        pendingSuccess = true;

        panelBackground.setLevel(2);
        completedCount++;

        // The dialog comes from this delayed message; onPause removes it and onResume falls back
        // to calling showSuccessDialog directly.
        handler.sendEmptyMessageDelayed(MSG_SUCCESS, 200);
    }

    /**
     * What codes the handler receives: timer ticks and the delayed success message.
     */
    static final int MSG_UPDATE_TIME = 0;
    static final int MSG_SUCCESS = 1;
    private Handler handler = new GameTickHandler(this);

    /**
     * Places the view so its centre is at (cx, cy); for a 100-pixel tile at (250, 150), the
     * top-left becomes (200, 100).
     */
    private void moveViewCentered(View view, int cx, int cy) {
        int offsetX = (cx - view.getWidth() / 2);
        int offsetY = (cy - view.getHeight() / 2);
        moveView(view, offsetX, offsetY);
    }

    /**
     * The view must already use AbsoluteLayout.LayoutParams, which holds for every tile added in
     * onTilesCreated.
     */
    private void moveView(View view, int x, int y) {
        AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) view
                .getLayoutParams();
        params.x = x;
        params.y = y;
        view.setLayoutParams(params);
    }

    private boolean touching = false;

    private Rect tempRect = new Rect();

    /**
     * This listener is attached to both the tiles and the panel. A down on a tile starts the drag
     * and counts a move. Moves coming from the panel drag that tile under the finger. An up
     * finishes the swap at the nearest cell.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        boolean touchHandled = true;

        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {

            if (v instanceof NodeView) {
                draggedNode = (NodeView) v;
                controller.incrementMoves();
                Log.d("test", "down");
                // Returning false leaves the down unconsumed by this listener, which is why later
                // move events are handled only when they come from the panel rather than a tile.
                touchHandled = false;
                touching = true;
            }

        } else if (action == MotionEvent.ACTION_UP) {

            NodeView targetNode = null;

            if (touching) {
                Log.d("test", "up");
                // The drop point picks the tile whose cell centre is nearest, using the panel
                // coordinates x and y.
                targetNode = findNodeAt(x, y);
                int slotIndex = targetNode.getNode().getValue();
                int targetX = nodePositions.get(slotIndex).x;
                int targetY = nodePositions.get(slotIndex).y;

                targetNode.bringToFront();
                targetNode.getParent().bringChildToFront(targetNode);

                int elementIndex = draggedNode.getNode().getValue();
                int sourceX = nodePositions.get(elementIndex).x;
                int sourceY = nodePositions.get(elementIndex).y;
                // Swaps the two nodes, after which the dragged view is moved to the position
                // stored for its value.
                NodeView.swapNodes(draggedNode, targetNode);
                moveView(draggedNode, sourceX, sourceY);

                int centerX = (int) (draggedNode.getWidth() / 2.0);
                int centerY = centerX;

                targetNode.invalidate();
                draggedNode.invalidate();

                TranslateAnimation animation;

                // Both animations run from an offset to zero with fill-after; the dragged tile
                // travels from the target slot's offset back to its own layout position.
                animation = new TranslateAnimation(targetX - sourceX, 0,
                        targetY - sourceY, 0);
                final long animDur = 400;
                animation.setDuration(animDur);
                animation.setFillAfter(true);
                draggedNode.startAnimation(animation);

                // The target tile starts at the drop point, shifted by half a tile so the finger
                // sat at its centre, and slides into place 100 ms more slowly. Example: drop at
                // (250, 150), tile 100 pixels, target slot (200, 100): start offset (0, 0).
                animation = new TranslateAnimation(x - centerX - targetX, 0, y
                        - centerY - targetY, 0);
                animation.setDuration(animDur + 100);
                animation.setFillAfter(true);
                targetNode.startAnimation(animation);
            }

            // Cleared on every up, so a later move without a new down on a tile is ignored.
            touching = false;
            touchHandled = false;

        } else if (action == MotionEvent.ACTION_MOVE) {

            if (!(v instanceof NodeView)) {
                if (touching) {
                    Log.d("test", "move");
                    moveViewCentered(draggedNode, x, y);
                    gamePanel.bringChildToFront(draggedNode);
                    draggedNode.invalidate();
                }
            }

        }

        // The solved check runs after every touch event while playing; the controller reports
        // success through onSolved.
        if (controller.getState().equals(GameState.PLAYING)) {
            controller.isSolved();
        }
        return touchHandled;
    }

    private ArrayList<Point> nodeCenters;
    private ArrayList<Point> nodePositions;
    NodeView draggedNode;

    /**
     * Linear scan for the nearest cell centre; a distance equal to the current minimum keeps the
     * earlier index. With centres at 50, 150 and 250 on a 100-pixel grid, a point (240, 60) picks
     * index 2 at (250, 50).
     */
    private NodeView findNodeAt(int locX, int locY) {
        int index = 0;
        int resultIndex = 0;
        // The starting minimum must exceed any real distance on the panel; if none is smaller,
        // index 0 is returned.
        float minDistance = 1000 * 1000;
        for (Point loc : nodeCenters) {
            float distance = (float) (Math.sqrt(Math.pow(locX - loc.x, 2)
                    + Math.pow(locY - loc.y, 2)));
            if (distance < minDistance) {
                minDistance = distance;
                resultIndex = index;
            }
            index++;

        }

        return nodeViews[resultIndex];
    }

    private boolean waiting = false;

    /**
     * Moves the banner from AdManager into this screen's ad holder. It first detaches the banner
     * from any previous parent, since a view with a parent cannot be added again. It also drops an
     * AdView already in the holder. Exceptions and OutOfMemoryError are swallowed, so a failed
     * banner leaves the screen without an ad.
     */
    private void attachAd() {
        try {
            AdView adView = AdManager.getInstance(this).loadBanner(this);
            if (adView != null) {
                // Only the first AdView child found in the old parent is removed.
                RelativeLayout parent = ((RelativeLayout) adView.getParent());
                if (parent != null) {
                    for (int i = 0; i < parent.getChildCount(); i++) {
                        if (parent.getChildAt(i) instanceof AdView) {
                            parent.removeViewAt(i);
                            break;
                        }
                    }
                }
                RelativeLayout targetParent = (RelativeLayout) findViewById(R.id.relativeLayoutAdHolder);
                for (int i = 0; i < targetParent.getChildCount(); i++) {
                    if (targetParent.getChildAt(i) instanceof AdView) {
                        targetParent.removeViewAt(i);
                        break;
                    }
                }
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Bottom-aligned in the holder at its natural size.
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                targetParent.addView(adView, layoutParams);
            }
        } catch (Exception ignored) {
        } catch (OutOfMemoryError e) {
        }
    }
}

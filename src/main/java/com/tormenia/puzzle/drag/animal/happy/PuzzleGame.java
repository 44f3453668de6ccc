/*
 * Holds a tile puzzle's model: board size, scaled panel and thumbnail bitmaps, tiles, move count,
 * timer and state, and reports each change to an optional PuzzleListener. Callers size it with
 * setPanelAndThumbSize and setSize, load an image with setImage, build tiles with prepareTiles,
 * then call start. Tiles take mPanelBitmap when they are created, so setImage should come first.
 * State goes from READY to PLAYING, between PLAYING and PAUSE, and to SUCCESS when isSolved finds
 * every tile home.
 */
package com.tormenia.puzzle.drag.animal.happy;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

public class PuzzleGame {
	
	//private members
	private PuzzleTile[] mTiles;
	private int mSize;
	private int mGridSize;
	private int mNodeCount;
	private int mMaxIndex;

	private int mMoveCount = 0;
	private long mStartTime;
	private long mPauseTime;
	
	private Bitmap mThumbnail;
	private Bitmap mPanelBitmap;
	private PuzzleListener listener;
	private int mPanelSize = 210;
	private int mThumbSize = 130;
	
	private GameState mState = GameState.INVALID;
	public enum GameState {
		INVALID,
		READY,
		PLAYING,
		PAUSE,
		SUCCESS
	}
	
	private static final String TAG = PuzzleGame.class.getSimpleName();
	
	interface PuzzleListener {
		public void onTilesCreated(PuzzleTile[] tiles, int size, int gridSize);
		public void onMovesChanged(int moves);
		public void onImageReady(Bitmap thumbnail);
		public void onShuffled();
		public void onReset();
		public void onGameStarted();
		public void onGamePaused();
		public void onContinue();
		public void onGameResumed();
		public void onSuspend();
		public void onSolved();
	}
	
	public PuzzleGame() {
		this(null);
		
	}
	
	public PuzzleGame(PuzzleListener listener) {
		this.listener = listener;
	}
	
	public void setPanelAndThumbSize(int thumb, int panel) {
		mThumbSize = thumb;
		mPanelSize = panel;
	}
	
	public void setSize(int size) {
		this.reset();
		this.mSize = size;
		this.mNodeCount =  size * size;			
        // Integer division: a 210 px panel with size 4 gives 52 px cells and leaves 2 px unused;
        // set the panel size before this, since it is read here.
        this.mGridSize = this.mPanelSize / size;		
		
		Log.i(TAG, String.format("mSize = %d\nmNodeCount = %d\nmGridSize = %d\nmPanelSize = %d\n", 
				this.mSize,
				this.mNodeCount,
				this.mGridSize,
				this.mPanelSize));
	}
	
	public void setImage(Bitmap original) {
		reset();
		makePanel(original);
		makeThumbnail(original);	
		
		if (listener != null) { listener.onImageReady(mThumbnail); }		 		
	}
	
	private void reset() {
	}

	private void makeThumbnail(Bitmap bitmap) {
		if (mThumbnail != null) { mThumbnail.recycle(); }
		mThumbnail = Bitmap.createScaledBitmap(bitmap, mThumbSize, mThumbSize, true);
	}
	
	private void makePanel(Bitmap bitmap) {
		if (mPanelBitmap != null) { mPanelBitmap.recycle(); }
		mPanelBitmap = Bitmap.createScaledBitmap(bitmap, mPanelSize, mPanelSize, true);
	}
		
	public void prepareTiles() {
		this.createTiles();
		this.mMaxIndex = mSize * mSize - 1;
	}
	
	public void resetGame() {
		mPauseTime = 0;
		resetMoves();

		mState = GameState.READY;
		
		if (listener != null) { listener.onReset(); }
	}
	
	public void start() {
		// Any state other than READY is reset first, which zeroes the moves and the pause offset,
		// so starting after SUCCESS or PAUSE begins clean.
		if (!mState.equals(GameState.READY)) { resetGame(); }
		
		beginPlay();
	}
	
	private void beginPlay() {
		shuffle();
    	mStartTime = System.currentTimeMillis();
		mState = GameState.PLAYING;
		if (listener != null) { listener.onGameStarted(); }
	}
	
	public void pause() {
		// mPauseTime holds the milliseconds played so far; resume and continueGame set mStartTime
		// back by that amount, so 5000 ms played before pausing reads as 5000 again on return.
		mPauseTime = System.currentTimeMillis() - mStartTime;
		mState = GameState.PAUSE;
		if (listener != null) { listener.onGamePaused(); }
	}
	
	public void suspend() {
		mPauseTime = System.currentTimeMillis() - mStartTime;	
		mState = GameState.PAUSE;
		if (listener != null) { listener.onSuspend(); }
	}
	
	public void resume() {
		mStartTime = System.currentTimeMillis() - mPauseTime;
		mState = GameState.PLAYING;
		if (listener != null) { listener.onGameResumed(); }
	}
	
	public void continueGame() {
		mStartTime = System.currentTimeMillis() - mPauseTime;
		mState = GameState.PLAYING;
		if (listener != null) { listener.onContinue(); }
	}
	
	public void restart() {
		prepareTiles();
		// resetGame sets READY, so start skips its own reset and goes straight to shuffling.
		resetGame();
		start();

	}
		
	private void createTiles() {
		mTiles = createTileArray(mSize * mSize);
		
		if (listener != null) { listener.onTilesCreated(mTiles, mSize, mGridSize); }
	}
	
	private PuzzleTile[] createTileArray(int size) {
		PuzzleTile[] tiles = new PuzzleTile[size];

		for (int i = 0; i < size; i++) {
			tiles[i] = new PuzzleTile(
					this.mSize,
					this.mGridSize,
					mPanelBitmap, 
					Color.BLACK)
				.setValue(i).setPosition(i);
		}
		
		return tiles;
	}
	
    private void shuffle() {
    	if (!GameConfig.getSkipShuffle()) {
			// rand lies in 0..mNodeCount-2, and a pick equal to i repeats the same i, so exactly
			// mNodeCount-1 swapPositions calls are made and this loop never moves the last tile.
			for (int i = 0; i < mNodeCount - 1; i++) {
				int rand = (int) (Math.random() * (mNodeCount - 1));
				if (i != rand) {
					PuzzleTile.swapPositions(mTiles[i], mTiles[rand]);
				} else { 
					--i; 
				}
			}
			
			// with an even tile count, swap the first two tiles once more
			if (mNodeCount % 2 == 0) { PuzzleTile.swapPositions(mTiles[0], mTiles[1]); }
    	}
		
		if (listener != null) { listener.onShuffled(); }
    }
    
    public void resetMoves() {
    	mMoveCount = 0;   	
    	if (listener != null) { listener.onMovesChanged(mMoveCount); }
    }
    
	public void incrementMoves() {
		if (mState.equals(GameState.PLAYING)) {
			++mMoveCount;		
	    	if (listener != null) { listener.onMovesChanged(mMoveCount); }
		} else {
			// Outside PLAYING the count is zeroed without notifying the listener.
			this.mMoveCount = 0;
		}
	}
	
	public int getMoveCount() {
		return mMoveCount;
	}
	
	public String getTimeText() {
		return GameUtils.formatTime(this.getElapsedTime());
	}
    
    public long getElapsedTime() {
    	// The result is in tenths of a second, clamped to 0..36000, which is one hour; 12,345 ms
    	// elapsed gives 123, and READY always gives 0.
    	return mState.equals(GameState.READY) 
    		? 0L
    		: Math.min(Math.max((System.currentTimeMillis() - mStartTime) / 100L, 0L), 3600 * 10);
    }	

	
	public boolean isSolved() {
		boolean solved = true;
		for (int i = 0; i < mNodeCount; ++i) {
			// Solved means each tile's position equals its index; fresh tiles from createTileArray
			// already meet this, and every solved call sets SUCCESS and fires onSolved again.
			if (mTiles[i].getPosition() != i) { 
				solved = false;
				break;
			}
		}
		
		if (solved) { 
			mState = GameState.SUCCESS;
			if (listener != null) { listener.onSolved(); }
			
		}
		
		return solved;
	}
	
	public GameState getState() {
		return mState;
	}
}

/*
 * One puzzle piece that draws its slice of a shared bitmap. position picks the slice, counted row
 * by row with mSize tiles per row. value is stored separately and only read back by callers.
 * swapPositions exchanges the positions of two tiles and leaves their values alone.
 */
package com.tormenia.puzzle.drag.animal.happy;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Gui Tile
 */
public class PuzzleTile {

	private int mSize; // 한 줄의 타일 수
	private int tileSize; // 타일 (네모난 조각) 크기

	private int value = 0;
	private int position = 0;
	private Rect srcRect;
	private Rect dstRect;
	private Bitmap mBitmap = null;
	private Paint paint = new Paint();


	public PuzzleTile(int size, int tileSize, Bitmap bitmap, int color) {
		this.mSize = size;
		this.tileSize = tileSize;
		this.mBitmap = bitmap;
		this.srcRect = new Rect();
		// The destination stays fixed at the canvas origin; only the source slice moves with
		// position.
		this.dstRect = new Rect(0, 0, tileSize - 1, tileSize - 1);

		paint.setColor(color);

	}

	public int getTileSize() {
		return tileSize;
	}


	public PuzzleTile setValue(final int value) {
		this.value = value;
		return this;
	}


	public int getValue() {
		return value;
	}


	public PuzzleTile setPosition(final int position) {
		this.position = position;
		return this;
	}


	public int getPosition() {
		return position;
	}


	public static void swapPositions(final PuzzleTile tile1, final PuzzleTile tile2) {
		final int p1 = tile1.getPosition();
		tile1.setPosition(tile2.getPosition());
		tile2.setPosition(p1);
	}


	/**
	 * Draws tile on canvas
	 *
	 * @param canvas - canvas tile is drawn on
	 */
	public void draw(NodeView view, final Canvas canvas) {

		// The background resource is set on every draw, whether or not a bitmap is present.
		view.setBackgroundResource(R.drawable.gradient_normal_stroked);

		if (mBitmap != null) {
			// Example: mSize 3, tileSize 100 and position 5 give column 2 and row 1, so x is 200,
			// y is 100 and srcRect is (200, 100, 299, 199).
			final int x = position % mSize * tileSize;
			final int y = position / mSize * tileSize;
			srcRect.set(x, y, x + tileSize - 1, y + tileSize - 1);

			canvas.drawBitmap(mBitmap, srcRect, dstRect, null);
		}
	}

}

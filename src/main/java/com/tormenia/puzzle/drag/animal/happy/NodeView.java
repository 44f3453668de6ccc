package com.tormenia.puzzle.drag.animal.happy;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

/**
 * A view that stays in its slot of the panel and draws the part of the picture that its tile's
 * position names.
 */
public class NodeView extends View {

	private PuzzleTile node;

	public NodeView(Context context) {
		super(context);
	}

	public void setNode(PuzzleTile node) {
		this.node = node;
	}

	public PuzzleTile getNode() {
		return node;
	}

	/**
	 * A drop swaps the two tiles' positions, so each view then draws the other's part.
	 */
	public static void swapNodes(NodeView dragged, NodeView target) {
		// The views never move; only the tiles' positions change, so the panel's child order stays
		// the same.
		PuzzleTile.swapPositions(dragged.getNode(), target.getNode());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Until a tile is set, only the background is drawn.
		if (node != null) {
			node.draw(this, canvas);
		}
	}
}

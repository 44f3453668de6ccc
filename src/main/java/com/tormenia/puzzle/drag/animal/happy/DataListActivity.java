/*
 * Generic base for list screens that need the back-and-action title.
 */
package com.tormenia.puzzle.drag.animal.happy;

public abstract class DataListActivity<P, D> extends BackAndActionActivity {
}

/*
 * Marker base for screens whose custom title shows only a back control.
 */
package com.tormenia.puzzle.drag.animal.happy;

public abstract class BackOnlyActivity extends CustomTitleActivity {

}

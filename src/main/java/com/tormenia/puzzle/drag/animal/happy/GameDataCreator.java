/*
 * Parcelable creator that rebuilds GameData through its Parcel constructor and makes typed
 * GameData arrays whose slots start null; the untyped overrides delegate to these.
 */
package com.tormenia.puzzle.drag.animal.happy;

import android.os.Parcel;
import android.os.Parcelable;

final class GameDataCreator implements Parcelable.Creator {

	public GameData createGameData(Parcel source) {
		return new GameData(source);
	}
	
	public GameData[] newGameDataArray(int size) {
		return new GameData[size];
	}

	@Override
	public Object createFromParcel(Parcel source) { return createGameData(source); }

	@Override
	public Object[] newArray(int size) { return newGameDataArray(size); }
}

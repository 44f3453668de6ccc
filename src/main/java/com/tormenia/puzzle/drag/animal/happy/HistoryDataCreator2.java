package com.tormenia.puzzle.drag.animal.happy;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creates RankData objects from a parcel.
 */
final class HistoryDataCreator2 implements Parcelable.Creator {

	/**
	 * Untyped Creator: the caller must cast the Object it gets back to HistoryData.
	 */
	@Override
    public Object createFromParcel(final Parcel source)
    { return createHistoryData(source); }


    @Override
    public Object[] newArray(final int size)
    { return newHistoryDataArray(size); }


	public HistoryData createHistoryData(final Parcel source)
    { return new RankData(source); }


    public HistoryData[] newHistoryDataArray(final int size)
    { return new RankData[size]; }

}

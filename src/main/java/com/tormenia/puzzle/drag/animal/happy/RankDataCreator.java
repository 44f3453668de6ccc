/*
 * Rebuilds RankData objects from a Parcel: the raw Parcelable.Creator methods delegate to typed
 * methods that call the RankData(Parcel) constructor or allocate a typed array.
 */
package com.tormenia.puzzle.drag.animal.happy;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creates RankData objects from a parcel.
 */
final class RankDataCreator implements Parcelable.Creator {

	@Override
    public Object createFromParcel(final Parcel source)
    { return createRankData(source); }


    @Override
    public Object[] newArray(final int size)
    { return newRankDataArray(size); }


	public RankData createRankData(final Parcel source)
    { return new RankData(source); }


    public RankData[] newRankDataArray(final int size)
    { return new RankData[size]; }

}

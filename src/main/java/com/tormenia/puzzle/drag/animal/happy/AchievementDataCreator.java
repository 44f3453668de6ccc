/*
 * Rebuilds AchievementData objects from a Parcel for Android's Parcelable machinery. The two raw
 * interface methods return Object and delegate to the typed methods below. Those typed methods
 * call the AchievementData(Parcel) constructor or allocate a typed array whose slots start as
 * null.
 */
package com.tormenia.puzzle.drag.animal.happy;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Another custom Parcelable Class Creator class, this one is for the AchievementData class.
 *
 */
final class AchievementDataCreator implements Parcelable.Creator {

	@Override
    public Object createFromParcel(final Parcel source)
    { return createAchievementData(source); }


    @Override
    public Object[] newArray(final int size)
    { return newAchievementDataArray(size); }


	public AchievementData createAchievementData(final Parcel source)
    { return new AchievementData(source); }


    public AchievementData[] newAchievementDataArray(final int size)
    { return new AchievementData[size]; }

}

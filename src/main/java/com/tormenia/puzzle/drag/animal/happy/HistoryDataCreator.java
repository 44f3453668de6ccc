/*
 * Parcelable creator that rebuilds a HistoryData from a parcel and makes HistoryData arrays whose
 * slots start null; the untyped interface methods forward to the typed ones.
 */
package com.tormenia.puzzle.drag.animal.happy;

import android.os.Parcel;
import android.os.Parcelable;

final class HistoryDataCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return createHistoryData(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return createHistoryDataArray(size);
    }

    public HistoryData createHistoryData(Parcel source) {
        return new HistoryData(source);
    }

    public HistoryData[] createHistoryDataArray(int size) {
        return new HistoryData[size];
    }
}

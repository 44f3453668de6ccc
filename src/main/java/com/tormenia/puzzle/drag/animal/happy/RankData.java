package com.tormenia.puzzle.drag.animal.happy;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Extends the history row with a rank and a player name, which are appended after the parent's
 * fields both in content values and in the parcel.
 */
public class RankData extends HistoryData {
    private int rank;
    private String player;

    protected RankData() {
        super(0L, 0L, 0L, 0, 0);
    }

    /**
     * Reads in the order writeToParcel writes: the parent's fields, then rank and player.
     */
    protected RankData(Parcel in) {
        super(in);
        this.rank = in.readInt();
        this.player = in.readString();
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues values = super.toContentValues();
        values.put("rank", this.rank);
        values.put("player", this.player);
        return values;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields must be written first; rank and player follow in that order, so
        // reading must use the same order.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.rank);
        dest.writeString(this.player);
    }

    /**
     * The creator is typed to HistoryData, but the objects it creates are RankData.
     */
    public static final Parcelable.Creator<HistoryData> CREATOR = new RankDataCreator();
}

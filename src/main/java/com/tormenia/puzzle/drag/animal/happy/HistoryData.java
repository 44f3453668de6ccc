package com.tormenia.puzzle.drag.animal.happy;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One saved result of a game: the game id and the date are appended after the parent's fields,
 * both in content values and in the parcel.
 */
public class HistoryData extends AchievementData {
    private long gameId;
    private long date;

    public static final Parcelable.Creator<HistoryData> CREATOR = new HistoryDataCreator();

    /**
     * Argument order is game id, then date, then the parent's time, steps and score.
     */
    public HistoryData(long gameId, long date, long time, int steps, int score) {
        super(time, steps, score);
        this.gameId = gameId;
        this.date = date;
    }

    /**
     * Reads in the order writeToParcel writes: the parent's fields, then game id and date.
     */
    public HistoryData(Parcel in) {
        super(in);
        this.gameId = in.readLong();
        this.date = in.readLong();
    }

    public long getGameId() {
        return gameId;
    }

    public long getDate() {
        return date;
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues values = super.toContentValues();
        // Keys match the game_id and date columns of the recents, bests and ranks tables.
        values.put("game_id", gameId);
        values.put("date", date);
        return values;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must write in the order the Parcel constructor reads.
        super.writeToParcel(dest, flags);
        dest.writeLong(gameId);
        dest.writeLong(date);
    }
}

/*
 * Holds one finished-game record of time, steps and score. It can travel between components as a
 * Parcelable, and it can become ContentValues for storage. The Parcel constructor must read fields
 * in the same order and types that writeToParcel writes them: a long, then two ints.
 */
package com.tormenia.puzzle.drag.animal.happy;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

public class AchievementData implements Parcelable {

    private long time;
    private int steps;
    private int score;

    /**
     * The platform uses this creator to rebuild instances from a Parcel.
     */
    public static final Creator<AchievementData> CREATOR = new AchievementDataCreator();

    public AchievementData(long time, int steps, int score) {
        this.time = time;
        this.steps = steps;
        this.score = score;
    }

    /**
     * Reads long time, int steps, int score, matching writeToParcel exactly; reordering either
     * side would corrupt the values.
     */
    public AchievementData(Parcel in) {
        this.time = in.readLong();
        this.steps = in.readInt();
        this.score = in.readInt();
    }

    public long getTime() {
        return time;
    }

    public int getSteps() {
        return steps;
    }

    public int getScore() {
        return score;
    }

    /**
     * Keys are the column names "time", "steps" and "score"; the values are boxed as long and int.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();

        values.put("time", time);
        values.put("steps", steps);
        values.put("score", score);
        return values;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(time);
        dest.writeInt(steps);
        dest.writeInt(score);
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors or other special objects are written into the parcel.
        return 0;
    }
}

package com.tormenia.puzzle.drag.animal.happy;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One game: a picture at one level (0 to 2), with its stored result. The game id, level and image
 * are appended after the parent's fields, both in content values and in the parcel.
 */
public class GameData extends AchievementData {
    private long gameId;
    private int level;
    private String image;

    public static final Parcelable.Creator<GameData> CREATOR = new GameDataCreator();

    public GameData(long gameId, int level, String image, long time, int steps, int score) {
        super(time, steps, score);
        this.gameId = gameId;
        this.level = level;
        this.image = image;
    }

    public GameData(Parcel in) {
        super(in);
        // Reads in the order writeToParcel writes: the parent's fields, then a long, an int and a
        // string.
        this.gameId = in.readLong();
        this.level = in.readInt();
        this.image = in.readString();
    }

    /**
     * The result columns of a games row, as AchievementData writes them.
     */
    public static ContentValues createResultValues(long time, int steps, int score) {
        // Only time, steps and score are set, so an update with these values leaves game id, level
        // and image untouched.
        return new AchievementData(time, steps, score).toContentValues();
    }

    public long getGameId() {
        return gameId;
    }

    public int getLevel() {
        return level;
    }

    public String getImage() {
        return image;
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues values = super.toContentValues();
        // These keys are the games table's column names. The level must be 0 to 2, because the
        // game list uses it as an index.
        values.put("game_id", gameId);
        values.put("level", level);
        values.put("image", image);
        return values;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(gameId);
        dest.writeInt(level);
        dest.writeString(image);
    }
}

/*
 * Holds the content URIs for the ranks, bests, recents and games tables under one shared
 * authority. Each table has a plain URI and a variant with the same path plus a notify=false query
 * parameter.
 */
package com.tormenia.puzzle.drag.animal.happy;

import android.net.Uri;

public class ContentContract {


    public static class RanksTable extends BaseTable {

        public static final Uri CONTENT_URI =
                Uri.parse("content://com.tormenia.puzzle.drag.animal.happy/ranks");
        /**
         * Differs from CONTENT_URI only by the query parameter; the path segment still names the
         * ranks table.
         */
        public static final Uri CONTENT_URI_NO_NOTIFY =
                Uri.parse("content://com.tormenia.puzzle.drag.animal.happy/ranks?notify=false");

    }


    public static class BestsTable extends BaseTable {

        public static final Uri CONTENT_URI =
                Uri.parse("content://com.tormenia.puzzle.drag.animal.happy/bests");
        public static final Uri CONTENT_URI_NO_NOTIFY =
                Uri.parse("content://com.tormenia.puzzle.drag.animal.happy/bests?notify=false");


    }


    public static class RecentsTable extends BaseTable {

        public static final Uri CONTENT_URI =
                Uri.parse("content://com.tormenia.puzzle.drag.animal.happy/recents");
        public static final Uri CONTENT_URI_NO_NOTIFY =
                Uri.parse("content://com.tormenia.puzzle.drag.animal.happy/recents?notify=false");

    }


    public static class GamesTable {

        public static final Uri CONTENT_URI =
                Uri.parse("content://com.tormenia.puzzle.drag.animal.happy/games");
        public static final Uri CONTENT_URI_NO_NOTIFY =
                Uri.parse("content://com.tormenia.puzzle.drag.animal.happy/games?notify=false");

    }


    /**
     * Empty base type that RanksTable, BestsTable and RecentsTable extend; GamesTable does not
     * extend it, so a type check against BaseTable excludes GamesTable.
     */
    public static class BaseTable {

    }

}

/*
 * Shows the stored games split by level across three ViewPager pages. The title bar's back and
 * next buttons and three footer tabs move between the pages. A content observer on the games table
 * keeps the pages current and is unregistered in onDestroy. loadGames reads the table and, when it
 * is empty, first builds one game per picture and level. groupGamesByLevel splits the games field
 * into one list per level.
 */
package com.tormenia.puzzle.drag.animal.happy;

import android.database.Cursor;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The games in three level pages. The tabs and the previous/next buttons move between them, and
 * the pages follow every change of the games table.
 */
public class GamesListActivity extends BackOnlyActivity {
    static final String TAG = GamesListActivity.class.getSimpleName();
    private static final int[] LEVEL_TITLES = {R.string.level_1, R.string.level_2, R.string.level_3};
    /**
     * Order matters: loadGames reads these by index, from 0 for the game id through 5 for the
     * score, in the order GameData's constructor takes them.
     */
    private static final String[] COLUMNS_GAME = {"game_id", "level", "image", "time", "steps", "score"};

    ViewPager pager;
    ArrayList<BitmapCache> mPages = new ArrayList<BitmapCache>();
    /**
     * Index of the page shown, 0 to 2; getLevelTitle uses it to pick from LEVEL_TITLES.
     */
    int currentLevel;
    TextView titleView;
    View backButton;
    View nextButton;
    ArrayList<GameData> games;
    ArrayList<ArrayList<GameData>> gamesByLevel;
    private GamesDataObserver gamesObserver;

    @Override
    protected View createTitleView(ViewStub titleStub) {
        titleStub.setLayoutResource(R.layout.games_list_title);
        View titleRoot = titleStub.inflate();
        titleView = (TextView) titleRoot.findViewById(R.id.title);
        backButton = titleRoot.findViewById(R.id.back);
        backButton.setOnClickListener(new PreviousPageClickListener(this));
        nextButton = titleRoot.findViewById(R.id.next);
        nextButton.setOnClickListener(new NextPageClickListener(this));
        return titleRoot;
    }

    @Override
    protected View createContentView(ViewStub contentStub) {
        contentStub.setLayoutResource(R.layout.games_list_activity);
        pager = (ViewPager) contentStub.inflate();
        footer.findViewById(R.id.tab1).setOnClickListener(new FirstTabClickListener(this));
        footer.findViewById(R.id.tab2).setOnClickListener(new SecondTabClickListener(this));
        footer.findViewById(R.id.tab3).setOnClickListener(new ThirdTabClickListener(this));

        for (int i = 0; i < LEVEL_TITLES.length; i++) {
            // mPages gets one page per level here, so it is filled before the observer's first
            // call below.
            mPages.add(new BitmapCache());
        }
        // The observer loads, groups and hands the games to the pages, now and on every change.
        gamesObserver = new GamesDataObserver(this, new Handler());
        // Registering does not deliver a change by itself, so the observer is called once directly
        // to give the pages their games before the adapter is set.
        gamesObserver.onChange(false);
        getContentResolver().registerContentObserver(ContentContract.GamesTable.CONTENT_URI, false,
                gamesObserver);

        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mPages.get(position);
            }

            @Override
            public int getCount() {
                return mPages.size();
            }
        });
        GamesPageChangeListener pageChangeListener = new GamesPageChangeListener(this);
        pager.setOnPageChangeListener(pageChangeListener);
        // Setting the listener does not report the page already shown, so the current page is
        // passed to it once by hand.
        pageChangeListener.onPageSelected(pager.getCurrentItem());
        return pager;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getContentResolver().unregisterContentObserver(gamesObserver);
    }

    String getLevelTitle() {
        return getString(LEVEL_TITLES[currentLevel]);
    }

    /**
     * Reads the games table. An empty table is first filled with one game per picture in the
     * small pictures' folder and level.
     */
    ArrayList<GameData> loadGames() {
        ArrayList<GameData> result = new ArrayList<GameData>();
        Cursor cursor = getContentResolver().query(ContentContract.GamesTable.CONTENT_URI,
                COLUMNS_GAME, null, null, "_id");
        try {
            while (cursor != null && cursor.moveToNext()) {
                result.add(new GameData(cursor.getLong(0), cursor.getInt(1), cursor.getString(2),
                        cursor.getLong(3), cursor.getInt(4), cursor.getInt(5)));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (result.isEmpty()) {
            String suffix = "." + GameConfig.ext;
            try {
                String[] files = getAssets().list(String.valueOf(GameConfig.smallImageFolder));
                for (int level = 0; level < LEVEL_TITLES.length; level++) {
                    for (String file : files) {
                        if (file.endsWith(suffix)) {
                            String image = file.substring(0, file.length() - suffix.length());
                            // Ids follow the order in which games are added. With four pictures,
                            // level 0 gets ids 1 to 4, level 1 gets 5 to 8 and level 2 gets 9 to
                            // 12.
                            result.add(new GameData(result.size() + 1, level, image, 0, 0, 0));
                        }
                    }
                }
            } catch (IOException e) {
                // A failed listing is only printed; whatever was gathered, possibly nothing, is
                // still stored and returned below.
                e.printStackTrace();
            }
            // The generated list is handed to HistoryStore.replaceAllGames and is also returned to
            // the caller.
            HistoryStore.replaceAllGames(this, result);
        }
        return result;
    }

    void groupGamesByLevel() {
        gamesByLevel = new ArrayList<ArrayList<GameData>>();
        for (int i = 0; i < LEVEL_TITLES.length; i++) {
            gamesByLevel.add(new ArrayList<GameData>());
        }
        for (GameData game : games) {
            // Uses the games field, which must be set first; a level outside 0 to 2 throws
            // IndexOutOfBoundsException.
            gamesByLevel.get(game.getLevel()).add(game);
        }
    }
}

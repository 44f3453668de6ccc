/*
 * Shows one list of games as a three-column grid in which each cell is a TextView with the game's
 * small picture above its score. A tap starts GameActivity for that game, and a long press opens a
 * menu of its stored result. The list comes through setGames, which may run before or after
 * onCreateView, because the adapter reads the games field each time it is asked. Pictures go
 * through the static getBitmap, which checks the cache by image name before loading from the
 * assets.
 */
package com.tormenia.puzzle.drag.animal.happy;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.util.LruCache;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One level page of the game list: a grid of the games' small pictures with their scores. The
 * small pictures are kept in a cache shared by every page and by GameActivity.
 */
public class BitmapCache extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * With LruCache's default sizeOf each entry counts as one, so 64 is a number of pictures, and
     * the least recently used picture is dropped first.
     */
    static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(64);

    ArrayList<GameData> games = new ArrayList<GameData>();
    private BaseAdapter adapter;

    public void setGames(ArrayList<GameData> games) {
        this.games = games;
        // Before onCreateView there is no adapter yet; the one created there reads the new list
        // when the grid asks for it.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView grid = new GridView(getActivity());
        grid.setNumColumns(3);
        adapter = new GamesAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);
        grid.setOnItemLongClickListener(new ItemMenu());
        return grid;
    }

    static Bitmap getBitmap(Context context, String imageName) {
        Bitmap bitmap = cache.get(imageName);
        // A missed name is loaded from the small picture folder, so "cat" becomes that folder plus
        // /cat and the configured extension. A failed load returns null and is not cached, so the
        // next call tries again.
        if (bitmap == null) {
            bitmap = AssetBitmapLoader.loadBitmap(context,
                    GameConfig.smallImageFolder + "/" + imageName + "." + GameConfig.ext);
            if (bitmap != null) {
                cache.put(imageName, bitmap);
            }
        }
        return bitmap;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GameData game = games.get(position);
        Intent intent = new Intent(getActivity(), GameActivity.class);
        // GameActivityTest starts the game with these same three extra keys.
        intent.putExtra("extra_game_id", game.getGameId());
        intent.putExtra("extra_game_level", game.getLevel());
        intent.putExtra("extra_game_image", game.getImage());
        startActivity(intent);
    }

    void deleteGame(long gameId) {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.tip)
                .setMessage(R.string.sure_to_delete)
                .setPositiveButton(R.string.ok, new DeleteGameClickListener(this, gameId))
                .setNegativeButton(R.string.cancel, new CancelClickListener(this))
                .show();
    }

    /**
     * The game's menu: items 0 to 2 show its stored result, item 3 deletes its records.
     */
    class ItemMenu implements AdapterView.OnItemLongClickListener {
        final BitmapCache outer = BitmapCache.this;

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            GameData game = games.get(position);
            String[] items = {
                    getString(R.string.menu_time, GameUtils.formatTime(game.getTime())),
                    getString(R.string.menu_steps, game.getSteps()),
                    getString(R.string.menu_score, game.getScore()),
                    getString(R.string.menu_delete)};
            new AlertDialog.Builder(getActivity())
                    .setItems(items, new DeleteHistoryItemClickListener(this, position))
                    .setNegativeButton(R.string.cancel, new DismissClickListener(this))
                    .show();
            // Returning true consumes the long press, so onItemClick does not also start the game.
            return true;
        }
    }

    private class GamesAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return games.size();
        }

        @Override
        public Object getItem(int position) {
            return games.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Item ids are the game ids, so the id arguments the grid passes to its listeners
            // carry game ids.
            return games.get(position).getGameId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is reused as it is, and every call sets gravity, picture and text
            // again so that nothing from its previous game stays.
            TextView view = convertView != null ? (TextView) convertView : new TextView(getActivity());
            GameData game = games.get(position);
            view.setGravity(Gravity.CENTER);
            view.setCompoundDrawablesWithIntrinsicBounds(null,
                    new BitmapDrawable(getResources(), getBitmap(getActivity(), game.getImage())), null, null);
            view.setText(String.valueOf(game.getScore()));
            return view;
        }
    }
}

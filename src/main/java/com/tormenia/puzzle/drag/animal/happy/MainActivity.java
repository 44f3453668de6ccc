package com.tormenia.puzzle.drag.animal.happy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Start screen: play opens the game list, the smile button the developer page, and back asks
 * through ExitActivity whether to leave.
 */
public class MainActivity extends Activity implements View.OnClickListener {

    /**
     * The princess puzzle, promoted once per process at start and from the success dialog.
     */
    public static String princessPackage = "com.tormenia.puzzle.drag.princess.story";

    /**
     * Passed to checkPromotion as the trial limit.
     */
    private static final int MAX_PROMOTION_TRIALS = 3;
    private static final int REQUEST_EXIT = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.play).setOnClickListener(this);
        findViewById(R.id.smile).setOnClickListener(new SmileClickListener(this));
        GameConfig.checkPromotion(this, princessPackage, MAX_PROMOTION_TRIALS);
    }

    @Override
    public void onClick(View v) {
        startActivity(new Intent(this, GamesListActivity.class));
    }

    @Override
    public void onBackPressed() {
        // Back never finishes here directly; ExitActivity's result decides.
        startActivityForResult(new Intent(this, ExitActivity.class), REQUEST_EXIT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an explicit true extra leaves; a cancelled ExitActivity returns no data, and the
        // start screen stays.
        if (requestCode == REQUEST_EXIT && data != null && data.getBooleanExtra("should_exit_game", false)) {
            finish();
        }
    }
}

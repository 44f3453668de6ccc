/*
 * Shows a centred, dimmed exit dialog with a cross-promotion image and two buttons. setupWindow
 * runs first: it sizes the window from screen width and integer resources, and it stores
 * dialogHeight, which onCreate then applies to the inner layout. Both buttons share one click
 * listener, which calls back into onExitClicked or onCancelClicked. Each of those returns
 * RESULT_OK with a boolean extra "should_exit_game", true for exit and false for cancel. A touch
 * outside finishes the activity without setting a result.
 */
package com.tormenia.puzzle.drag.animal.happy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalriren.ads.CrossPromotion;

import java.util.Arrays;
import java.util.List;

public class ExitActivity extends Activity {
    private ImageView adImage;
    private ImageView exitButton;
    private ImageView cancelButton;
    /**
     * Computed in setupWindow and reused in onCreate for the inner layout height, so setupWindow
     * must run before it is read.
     */
    private int dialogHeight;

    private View.OnClickListener clickListener = new ExitClickListener(this);

    final void onExitClicked(ImageView exitButton) {
        // The dimmed button gives visual feedback just before the activity finishes.
        exitButton.setAlpha(0.7f);
        Intent result = new Intent();
        result.putExtra("should_exit_game", true);
        setResult(RESULT_OK, result);
        finish();
    }

    final void onCancelClicked(ImageView cancelButton) {
        cancelButton.setAlpha(0.7f);
        Intent result = new Intent();
        result.putExtra("should_exit_game", false);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, because setupWindow requests a window feature and
        // computes dialogHeight for the next lines.
        setupWindow();

        setContentView(R.layout.activity_exit);

        LinearLayout subRoot = (LinearLayout) findViewById(R.id.linear_layout_exit_activity_sub_root);
        ((FrameLayout.LayoutParams) (subRoot.getLayoutParams())).height = dialogHeight;

        // A touch outside closes the dialog with no result set, so the caller sees the default
        // cancelled result code.
        setFinishOnTouchOutside(true);

        initViews();
    }

    private void initViews() {
        adImage = (ImageView) findViewById(R.id.image_view_ad);
        exitButton = (ImageView) findViewById(R.id.image_view_exit);
        cancelButton = (ImageView) findViewById(R.id.image_view_no);

        CrossPromotion.getInstance().showPromotion(this, adImage, adPackages,
                CrossPromotion.AdType.FEATURE, false);

        exitButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
        
        // Only when the promotion call left a drawable does the code stack the feature-ad
        // background on top of it, since layer 1 is drawn above layer 0.
        Drawable srcAD = adImage.getDrawable();
        if(srcAD != null) {
        	Drawable[] layers = new Drawable[2];
        	layers[0] = srcAD;
        	layers[1] = getResources().getDrawable(R.drawable.background_for_feature_ad);
        	LayerDrawable finalImage = new LayerDrawable(layers);
        	adImage.setImageDrawable(finalImage);
        }
    }

    /**
     * Window height = width × (ad height / ad width) × (total weight / ad weight), so the ad
     * section keeps its original aspect ratio. For example, screen width 1000 at 80 percent gives
     * width 800; a 600×300 ad gives ratio 0.5; weights 1, 4, 1 give 6/4 = 1.5; height = 800 × 0.5
     * × 1.5 = 600 pixels before the extra points.
     */
    private void setupWindow() {
        ScreenMetrics.getInstance().setContext(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // With LEFT|TOP gravity, params.x and params.y below are absolute offsets from the
        // screen's top-left corner.
        params.gravity = Gravity.LEFT | Gravity.TOP;

        // The resource is a percentage of screen width, hence the 0.01 factor.
        final int widthPortraitMode = (int) (getResources()
                .getInteger(
                        R.integer.exit_activity_portrait_mode_activity_width_percent)
                * ScreenMetrics.getInstance().getScreenWidth()
                * 0.01f);
        final int featureAdOriginalWidth = getResources().getInteger(
                R.integer.exit_activity_feature_ad_original_width);
        final int featureAdOriginalHeight = getResources().getInteger(
                R.integer.exit_activity_feature_ad_original_height);
        final int headerWeight = getResources().getInteger(R.integer.exit_activity_header_weight);
        final int adWeight = getResources().getInteger(R.integer.exit_activity_ad_weight);
        final int footerWeight = getResources().getInteger(R.integer.exit_activity_footer_weight);
        final float activityWidth = widthPortraitMode;
        final float totalWeight = (headerWeight + adWeight + footerWeight);
        final float exitImageOriginalAspectRatio = featureAdOriginalHeight
                / (float) featureAdOriginalWidth;
        final float activityHeight = activityWidth * exitImageOriginalAspectRatio
                * (totalWeight / adWeight);
        dialogHeight = (int) activityHeight;
        ScreenMetrics scrMetrics = ScreenMetrics.getInstance();
        // Two extra points are added on top of the computed height.
        dialogHeight += scrMetrics.pointsToPixels(2);
        params.height = dialogHeight;
        params.width = (int) activityWidth;
        // Half of the leftover width and height centres the window; with screen 1000×1600 and
        // window 800×600, x = 100 and y = 500.
        params.x = (int) ((ScreenMetrics.getInstance()
                .getScreenWidth() - params.width) * 0.5f);
        params.y = (int) ((ScreenMetrics.getInstance()
                .getScreenHeight() - params.height) * 0.5f);
        params.alpha = 1f;
        // FLAG_DIM_BEHIND was set above, so this amount darkens the screen behind the dialog.
        params.dimAmount = 0.7f;
        getWindow().setAttributes(params);

    }

    /**
     * Package names passed to the cross-promotion call in initViews.
     */
    private static List<String> adPackages = Arrays.asList(
            "com.violetrose.puzzle.drag.baby",
            "com.tormenia.puzzle.drag.princess.story",
            "com.mana.puzzle.charachter.animal",
            "com.tormenia.memory.animal",
            "com.mana.puzzle.blockbuliding1010"
    );
}

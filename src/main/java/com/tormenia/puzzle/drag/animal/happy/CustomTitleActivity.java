/*
 * Fixes the creation order of every screen built on it: a full-screen window without a platform
 * title, a shared layout, then a title and a content area that subclasses inflate into ViewStubs.
 * onCreate is final, so subclasses take part only through the hooks, in this order: onPreCreate,
 * createTitleView, applyTitle, createContentView, onContentInflated, onCreateComplete. The public
 * footer is looked up before the title is created, so title code may already use it.
 */
package com.tormenia.puzzle.drag.animal.happy;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class CustomTitleActivity extends FragmentActivity {

    private ViewStub titleStub;
    private ViewStub contentStub;

    public LinearLayout footer;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the window feature request and setContentView, so a subclass can prepare
        // state before any view exists.
        onPreCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.custom_title_activity);
        // Assigned before createTitleView, because BackAndActionActivity hides the footer inside
        // that call.
        footer = (LinearLayout) findViewById(R.id.linearLayoutFooter);
        titleStub = (ViewStub) findViewById(R.id.custom_title_stub);
        applyTitle(createTitleView(titleStub));
        contentStub = (ViewStub) findViewById(R.id.content_stub);
        onContentInflated(createContentView(contentStub));
        onCreateComplete(savedInstanceState);
    }

    protected void onPreCreate(Bundle savedInstanceState) {

    }

    /**
     * The title view must contain an R.id.title TextView; it gets the activity's title text and
     * the shared text colour.
     */
    protected void applyTitle(View title) {
        TextView titleView = (TextView) title.findViewById(R.id.title);
        titleView.setTextColor(getResources().getColor(R.color.text_color));
        titleView.setText(getTitle());
    }

    protected abstract View createTitleView(ViewStub titlestub);

    protected abstract View createContentView(ViewStub contentStub);

    protected void onContentInflated(View view) {

    }

    protected void onCreateComplete(Bundle savedInstanceState) {
    }
}

/*
 * Adds a title bar with a back button and one action button to CustomTitleActivity.
 * createTitleView hides the footer, inflates the title layout and wires both buttons to listener
 * objects. Subclasses fill in hooks: action icon, confirm and hint messages, and what happens on
 * start, confirm and resume. showConfirmDialog builds an OK/Cancel dialog whose OK button leads to
 * the confirm listener, and the dismiss listener is attached before the dialog is shown.
 */
package com.tormenia.puzzle.drag.animal.happy;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.Toast;

public abstract class BackAndActionActivity extends CustomTitleActivity {

    private AlertDialog confirmDialog;
    private ImageView actionButton;

    @Override
    protected View createTitleView(ViewStub titlestub) {
        // The footer field is set by CustomTitleActivity.onCreate before this method is called, so
        // it is not null here.
        footer.setVisibility(View.GONE);
        titlestub.setLayoutResource(R.layout.back_and_action_activity_title);
        View titleRoot = titlestub.inflate();
        // back button
        titleRoot.findViewById(R.id.back).setOnClickListener(
                new ActionClickListener(this));
        actionButton = (ImageView) titleRoot.findViewById(R.id.action);
        int actionIcon = getActionIcon();
        // -1 is the sentinel from the default getActionIcon, meaning the layout's own image is
        // kept.
        if (actionIcon != -1) {
            actionButton.setImageResource(actionIcon);
        }
        actionButton.setOnClickListener(new ActionToggleListener(this));
        actionButton.setOnLongClickListener(new ActionLongClickListener(this));
        return titleRoot;
    }

    protected void onActionStart() {

    }

    /**
     * A new dialog is built on every call and replaces the stored reference; the message comes
     * from getConfirmMessageId, so subclasses choose the question.
     */
    final void showConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.tip);
        builder.setMessage(getConfirmMessageId());
        builder.setPositiveButton(R.string.ok,
                new ConfirmClickListener(this));
        builder.setNegativeButton(R.string.cancel, new NoOpClickListener(this));
        confirmDialog = builder.create();
        // The dismiss listener is set before show() so it also fires when the dialog closes
        // through Cancel or outside touches.
        confirmDialog.setOnDismissListener(new DismissListener(this));
        confirmDialog.show();
    }

    protected abstract int getHintMessageId();

    protected void onBackAction() {
        finish();
    }

    /**
     * GONE rather than INVISIBLE, so the hidden button also gives up its space in the title
     * layout.
     */
    protected void setActionVisible(boolean visible) {
        if (visible) {
            actionButton.setVisibility(View.VISIBLE);
        } else {
            actionButton.setVisibility(View.GONE);
        }
    }

    protected int getActionIcon() {
        return -1;
    }

    protected boolean hasActionEnabled() {
        return false;
    }

    protected int getConfirmMessageId() {
        return R.string.action_prompt_default_msg;
    }

    protected void onConfirmed() {

    }

    protected void onResumeAction() {
    }

    /**
     * Shows the subclass hint text as a short toast anchored at the top centre of the screen, then
     * returns true.
     */
    protected boolean showHint() {
        Toast tip = Toast.makeText(BackAndActionActivity.this,
                getHintMessageId(), Toast.LENGTH_SHORT);
        tip.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        tip.show();
        return true;
    }
}

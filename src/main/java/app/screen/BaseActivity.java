/*
 * Base screen whose two constructor flags shape the action bar and the back behaviour. hideTitle
 * hides the bar and blanks the title; otherwise the title comes from AppUtils.getTitle for getName
 * and is tinted to contrast with the toolbar colour. With showHomeUp, back and the up item only
 * finish this screen; without it, back finishes the task affinity. The "extra-is-workflow" extra
 * makes a successful child result (request code 1) pass up before finishing.
 */
package app.screen;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;

import app.core.AppUtils;
import app.util.CommonUtilsKt;

public abstract class BaseActivity extends app.ui3.DelegatingActivity implements NamedDestination {
    public final boolean hideTitle;
    public final boolean showHomeUp;
    public final String screenName2;
    public boolean isWorkflow;

    /**
     * Bit 1 of i forces hideTitle to false and bit 2 turns showHomeUp on; for example i = 3 gives
     * (false, true), and i = 0 keeps hideTitle and gives no home-up.
     */
    public BaseActivity(boolean hideTitle, int i) {
        this((i & 1) != 0 ? false : hideTitle, (i & 2) != 0);
    }

    public BaseActivity(boolean hideTitle, boolean showHomeUp) {
        super();
        new LinkedHashMap();
        this.hideTitle = hideTitle;
        this.showHomeUp = showHomeUp;
        screenName2 = getClass().getSimpleName();
    }

    /**
     * Returns null when the intent has no "extra-hashmap" extra or it holds something other than a
     * HashMap.
     */
    public final HashMap getExtraHashMap() {
        Serializable serializableExtra = getIntent().getSerializableExtra("extra-hashmap");
        return serializableExtra instanceof HashMap ? (HashMap) serializableExtra : null;
    }

    // Sets the title, then re-applies it tinted with the contrasting toolbar color.
    public final void setToolbarTitle(String title) {
        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(title);
        }
        int colorContrasting = app.ui.style.AndroidUtils.contrastingColor(compat.ColorResolver.getColor(this, 2131034175));
        androidx.appcompat.app.ActionBar supportActionBar2 = getSupportActionBar();
        if (supportActionBar2 != null) {
            // The title is read back from the bar, so no bar means no tint; flag 18
            // (SPAN_INCLUSIVE_INCLUSIVE) covers the whole text from 0 to its length.
            SpannableString spannableString = new SpannableString(supportActionBar2.getTitle());
            spannableString.setSpan(new ForegroundColorSpan(colorContrasting), 0, spannableString.length(), 18);
            supportActionBar2.setTitle(spannableString);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with RESULT_OK (-1) means a child screen completed. In a workflow this
        // screen also reports RESULT_OK with no data before finishing, so each workflow screen
        // below it finishes the same way and the chain unwinds; outside one it finishes without
        // setting a result.
        if (requestCode == 1 && resultCode == -1) {
            if (isWorkflow) {
                setResult(-1, null);
                finish();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Without the up arrow the screen acts as a root: finishAffinity closes it and the
        // activities below it in the task with the same affinity.
        if (showHomeUp) {
            super.onBackPressed();
        } else {
            finishAffinity();
        }
    }

    @Override
    public void onCreate(Bundle startMode){
        String tag = screenName2;
        CommonUtilsKt.checkNotNullExpression(tag, "TAG");
        String message = "Current page : ".concat(tag);
        CommonUtilsKt.checkNotNullParameter(message, "message");
        androidx.appcompat.app.ActionBar supportActionBar;
        // Titled screens refresh the options menu after setting the title, which makes
        // onCreateOptionsMenu run again and retint the up arrow.
        if(hideTitle){
            supportActionBar = getSupportActionBar();
            if(supportActionBar != null) {
                supportActionBar.hide();
            }
            setTitle("");
        }
        else {
            String title = AppUtils.getTitle(this, getName());
            setToolbarTitle(title);
            supportActionBar = getSupportActionBar();
            if(supportActionBar != null){
                supportActionBar.invalidateOptionsMenu();
            }
        }

        supportActionBar = getSupportActionBar();
        if(supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(showHomeUp);
        }

        // isWorkflow changes only when the extra is a Boolean; a missing or other-typed extra
        // leaves it as it was, false on a new screen.
        Serializable workflowExtra = getIntent().getSerializableExtra("extra-is-workflow");
        Boolean workflowFlag;
        if (workflowExtra instanceof Boolean){
            workflowFlag = (Boolean)workflowExtra;
        }
        else {
            workflowFlag = null;
        }

        if(workflowFlag != null){
            isWorkflow = workflowFlag;
        }

        super.onCreate(startMode);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Only home-up screens replace the up indicator, tinted with the same contrasting colour
        // setToolbarTitle gives the text.
        if (showHomeUp) {
            Object colorLock = compat.ColorResolver.lock;
            Drawable backIcon = compat.ContextCompatHelper.getDrawable(this, 2131165639);
            CommonUtilsKt.checkNotNullSimple(backIcon);
            int tintColor = app.ui.style.AndroidUtils.contrastingColor(compat.ColorResolver.getColor(this, 2131034175));
            app.ui.style.AndroidUtils.tintDrawable(tintColor, this, backIcon);
            androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setHomeAsUpIndicator(backIcon);
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        CommonUtilsKt.checkNotNullParameter(item, "item");
        boolean handled = false;
        int itemId = item.getItemId();
        // 16908332 is android.R.id.home, the up arrow: it finishes this screen and reports the
        // event handled.
        if (itemId == 16908332){
            finish();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    /** A screen with its title shown and no home-up arrow. */
    // Screens that pick no options: title shown, no home-up.
    public BaseActivity() {
        this(false, false);
    }

    /** The "extra-hashmap" extras this screen was opened with, or null. */
    public final HashMap getExtrasMap() {
        return getExtraHashMap();
    }

    public final HashMap getIntentExtras() {
        return getExtraHashMap();
    }

    public final void setScreenTitle(String title) {
        setToolbarTitle(title);
    }
}

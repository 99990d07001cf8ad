/*
 * Declares the toolbar operations a concrete subclass must supply, such as title, subtitle, logo,
 * visibility, navigation mode and key shortcuts. A few methods have defaults instead of being
 * abstract. startActionMode returns null, and hasExpandedView, isShowing, onKeyEvent and
 * handleBack return false. invalidateOptions does nothing, so callers must read null and false as
 * nothing started or handled.
 */
package app.runtime;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;

import com.stripe.android.stripe3ds2.views.ThreeDS2Button;

import modes.ActionModeHandle;

public abstract class ToolbarController {

    public abstract void setCollapsible(boolean collapsible);

    public abstract void attachButton(ThreeDS2Button view, ButtonListener listener);

    public abstract Context getThemedContext();

    public abstract void setSubtitle(CharSequence subtitle);

    public abstract void setIconResource(int i);

    public abstract CharSequence getTitle();

    public abstract void hide();

    public abstract void show();

    public abstract void setNavigationMode(int mode);

    public abstract int getDisplayOptions();

    public abstract void setDescription(CharSequence description);

    public abstract void setTitle(CharSequence title);

    public abstract void setHomeButtonEnabled(boolean enabled);

    public abstract void setVisibleFlag(boolean z);

    public abstract void setIndeterminate(boolean indeterminate);

    /**
     * Returns null unless overridden, meaning no action mode was started; callers must check for
     * null before using the handle.
     */
    public ActionModeHandle startActionMode(ModeCallback callback) {
        return null;
    }

    public abstract void setLogo(Drawable logo);

    public abstract void setBackgroundDrawable(ColorDrawable drawable);

    public abstract boolean isActive();

    public boolean hasExpandedView() {
        return false;
    }

    public abstract void invalidateMenu();

    public abstract void collapse();

    public abstract void onPause();

    public boolean isShowing() {
        return false;
    }

    public boolean onKeyEvent(KeyEvent keyEvent) {
        return false;
    }

    public abstract boolean onKeyShortcut(int keyCode, KeyEvent event);

    public void invalidateOptions() {

    }

    /**
     * False reports the back press as not consumed, leaving it to the caller.
     */
    public boolean handleBack() {
        return false;
    }

    public abstract void setCustomEnabled(boolean adding);
}

package com.google.android.material.textfield;

import android.view.View;

import app.ui.adapter.LocationSearchHolder;

/**
 * Shared click listener; kind selects what a click on the view does with owner. Kind 9: the
 * search field of a LocationSearchHolder tells its input listener. The other kinds used by
 * callers are still to be written by the groups of those callers; until then a click does nothing.
 */
public final class a_2 implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public a_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 9:
                ((LocationSearchHolder) owner).inputListener.onSearchInputClicked();
                return;
            default:
                return;
        }
    }
}

/*
 * Plugs an AppCompatDelegate into LayoutInflater as its Factory2, so each inflated tag is offered
 * to the delegate's createView.
 */
package app.runtime;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import app.util.CommonUtilsKt;

/**
 * Forwards both Factory2 entry points to the AppCompat delegate's createView. The null checks throw
 * before the delegate is reached.
 */
public final class InflaterFactoryAdapter implements LayoutInflater.Factory2 {

    /**
     * Builds every view; whatever createView returns, including null, goes back to the inflater
     * unchanged.
     */
    public final AppCompatDelegate delegate;

    public InflaterFactoryAdapter(AppCompatDelegate contactItem) {
        this.delegate = contactItem;
    }

    @Override
    public View onCreateView(View view, String name, Context context, AttributeSet attributeSet) {
        CommonUtilsKt.checkNotNullParameter(name, "name");
        CommonUtilsKt.checkNotNullParameter(context, "context");
        CommonUtilsKt.checkNotNullParameter(attributeSet, "attrs");
        return this.delegate.createView(view, name, context, attributeSet);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attributeSet) {
        CommonUtilsKt.checkNotNullParameter(name, "name");
        CommonUtilsKt.checkNotNullParameter(context, "context");
        CommonUtilsKt.checkNotNullParameter(attributeSet, "attrs");
        // The Factory variant has no parent view, so null is passed as the parent.
        return this.delegate.createView(null, name, context, attributeSet);
    }
}

/*
 * Base fragment that gives each page a tag, the simple name of its runtime class, plus a map cache
 * that is emptied whenever its view is destroyed. Every lifecycle override except onDestroyView
 * reads pageTag and passes it to a CommonUtilsKt check before delegating to Fragment, so
 * subclasses that call super keep that step. onCreate, onDetach and trackScreen are final; the
 * other callbacks can be overridden.
 */
package app.screen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.LinkedHashMap;

import app.account3.Analytics;
import navigation.EnumUtils;
import app.util.CommonUtilsKt;

public class BasePageFragment extends Fragment {
    /**
     * Raw, insertion-ordered map with no declared key or value types; the reference is final but
     * any caller can change its contents, and onDestroyView wipes it after super, so entries last
     * only as long as one view.
     */
    public final LinkedHashMap cache = new LinkedHashMap();
    /**
     * getClass() returns the runtime subclass, so each subclass gets its own name here rather than
     * BasePageFragment.
     */
    public final String pageTag = this.getClass().getSimpleName();

    public void clearCache() {
        this.cache.clear();
    }

    public final void trackScreen() {
        if (Analytics.getTracker().enabled) {
            EnumUtils.navigate(this, Destinations.validatePhone, null);
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        String TAG = this.pageTag;
        CommonUtilsKt.checkNotNullExpression(TAG, "TAG");
        String message = "Current page : ".concat(TAG);
        CommonUtilsKt.checkNotNullParameter(message, "message");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        CommonUtilsKt.checkNotNullParameter(view, "view");
        String TAG = this.pageTag;
        CommonUtilsKt.checkNotNullExpression(TAG, "TAG");
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CommonUtilsKt.checkNotNullParameter(inflater, "inflater");
        String TAG = this.pageTag;
        CommonUtilsKt.checkNotNullExpression(TAG, "TAG");
        // Fragment's default returns null here because this class has no layout-id constructor, so
        // subclasses that show content must override this and build their own view.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        return view;
    }

    @Override
    public void onResume() {
        String TAG = this.pageTag;
        CommonUtilsKt.checkNotNullExpression(TAG, "TAG");
        super.onResume();
    }

    @Override
    public void onPause() {
        String TAG = this.pageTag;
        CommonUtilsKt.checkNotNullExpression(TAG, "TAG");
        super.onPause();
    }

    @Override
    final public void onDetach() {
        String TAG = this.pageTag;
        CommonUtilsKt.checkNotNullExpression(TAG, "TAG");
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        String TAG = this.pageTag;
        CommonUtilsKt.checkNotNullExpression(TAG, "TAG");
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearCache();
    }
}

package androidx.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.stripe.android.stripe3ds2.views.InformationZoneView;

import drag.DragHelper;

import kotlin.jvm.functions.Function0;
import io.sentry.J0_2;

import java.io.File;
import java.lang.reflect.Method;

import recreate.ActivityHelper;
import recreate.RecreateCallbacks;
import recreate.RecreateHelper;

import sheet.SideSheetHolder;

import app.location.suggestions.SuggestionAdapter;

import app.tutorial.TutorialHelper;

import app.util.CommonUtilsKt;

/**
 * Runnable that dispatches on c and casts d to the type that case expects. Any code without its
 * own case, including 4, runs the default branch, which casts d to File.
 */
public final class b_2 implements Runnable {
    public final int c;
    public final Object d;

    public b_2(int c, Object d) {
        this.c = c;
        this.d = d;
    }

    @Override
    public final void run() {
        Object obj = this.d;
        switch (this.c) {
            case 0:
                ((j_2) obj).invalidateMenu();
                return;
            case 1:
                k_2.a((k_2) obj);
                return;
            case 2:
                ((q_2) obj).b();
                return;
            case 3: {
                Activity activity = (Activity) obj;
                int requestCode = ActivityHelper.requestCode;
                // A finishing activity is left alone and is not recreated.
                if (!activity.isFinishing()) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    if (sdkInt >= 28) {
                        Class threadClass = RecreateHelper.activityThreadClass;
                        activity.recreate();
                    } else {
                        Class threadClass = RecreateHelper.activityThreadClass;
                        // Only API 26 and 27 take the reflective method; it must be non-null for
                        // those versions.
                        boolean relaunchVersion = sdkInt == 26 || sdkInt == 27;
                        Method method = RecreateHelper.transactMethod;
                        // Reflective relaunch; any failure falls back to a plain recreate()
                        if ((!relaunchVersion || method != null)
                                && (RecreateHelper.mainListField != null || RecreateHelper.fallbackListField != null)) {
                            try {
                                Object token = RecreateHelper.tokenField.get(activity);
                                if (token != null) {
                                    Object activityThread = RecreateHelper.activityThreadField.get(activity);
                                    if (activityThread != null) {
                                        Application application = activity.getApplication();
                                        RecreateCallbacks callbacks = new RecreateCallbacks(activity);
                                        // Callbacks are registered before the relaunch so they
                                        // observe it, and the token is posted to them first.
                                        application.registerActivityLifecycleCallbacks(callbacks);
                                        Handler handler = RecreateHelper.mainHandler;
                                        handler.post(new androidx.appcompat.widget.j_2(callbacks, token, 2));
                                        try {
                                            if (sdkInt != 26 && sdkInt != 27) {
                                                activity.recreate();
                                            } else {
                                                method.invoke(activityThread, new Object[]{token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE});
                                            }
                                        } finally {
                                            // Posted from finally, so this follow-up runs even
                                            // when the relaunch throws.
                                            handler.post(new androidx.appcompat.widget.j_2(application, callbacks, 3));
                                        }
                                        return;
                                    }
                                }
                            } catch (Throwable th) {
                                // handled by the recreate() below
                            }
                        }
                        // Reached when a field is missing, the token or thread is null, or any
                        // reflective step throws.
                        activity.recreate();
                    }
                }
                return;
            }
            case 5: {
                SideSheetHolder sideSheetHolder = (SideSheetHolder) obj;
                // Cleared first so a later call can schedule this runnable again.
                sideSheetHolder.pending = false;
                DragHelper dragHelper = ((SideSheetBehavior) sideSheetHolder.sheet).i;
                // While the drag helper keeps settling, the content goes back to showContent.
                // Otherwise s runs only when h equals 2.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    sideSheetHolder.showContent(sideSheetHolder.content);
                } else {
                    SideSheetBehavior behavior = (SideSheetBehavior) sideSheetHolder.sheet;
                    if (behavior.h == 2) {
                        behavior.s(sideSheetHolder.content);
                    }
                }
                return;
            }
            case 6:
                ((com.google.android.material.textfield.d_2) obj).t(true);
                return;
            case 7: {
                com.google.android.material.textfield.k_2 dropdownHelper = (com.google.android.material.textfield.k_2) obj;
                boolean isPopupShowing = dropdownHelper.h.isPopupShowing();
                dropdownHelper.t(isPopupShowing);
                // m records the popup state that was just passed to t.
                dropdownHelper.m = isPopupShowing;
                return;
            }
            case 8:
                InformationZoneView.b((View) obj);
                return;
            case 9: {
                Function0 completion = (Function0) obj;
                completion.invoke();
                return;
            }
            case 10: {
                SuggestionAdapter suggestionAdapter = (SuggestionAdapter) obj;
                suggestionAdapter.notifyDataSetChanged();
                return;
            }
            case 11: {
                TutorialHelper tutorialHelper = (TutorialHelper) obj;
                TutorialHelper instance = TutorialHelper.INSTANCE;
                tutorialHelper.listeners.dismissAll();
                return;
            }
            default: {
                File file = (File) obj;
                ThreadLocal threadState = J0_2.a;
                File[] listFiles = file.listFiles();
                // listFiles returns null when the path is not a directory or cannot be read; then
                // nothing is deleted.
                if (listFiles != null) {
                    int i = 0;
                    int length = listFiles.length;
                    while (i < length) {
                        File oldFile = listFiles[i];
                        // Strictly older than J0_2.e; a file with exactly that timestamp is kept.
                        if (oldFile.lastModified() < J0_2.e) {
                            CommonUtilsKt.deleteRecursively(oldFile);
                        }
                        i++;
                    }
                }
                return;
            }
        }
    }
}

/*
 * Runnables that pair an integer code with one payload, so a single class can post several
 * unrelated tasks. Most codes call one method on the payload; the default code deletes old entries
 * from a directory.
 */
package androidx.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.stripe.android.stripe3ds2.views.InformationZoneView;


import kotlin.jvm.functions.Function0;
import io.sentry.J0_2;

import java.io.File;
import java.lang.reflect.Method;



import app.location.suggestions.SuggestionAdapter;

import app.tutorial.TutorialHelper;

import app.util.CommonUtilsKt;

/**
 * Runnable that dispatches on c and casts d to the type that case expects. Any code without its
 * own case, including 3 to 7 (3, 5, 6 and 7 are in b_2Moved), runs the default branch, which casts d to File.
 */
public final class b_2 implements Runnable {
    /**
     * Chooses the branch in run(); d must be of the type that branch casts to, or run() throws
     * ClassCastException.
     */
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
            case 8:
                InformationZoneView.b((View) obj);
                return;
            case 9: {
                Function0 completion = (Function0) obj;
                // The value returned by the function is ignored.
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
                // Only direct children of the directory are checked; an old child directory is
                // removed with all its contents, but newer ones are never descended into.
                File file = (File) obj;
                ThreadLocal threadState = J0_2.a;
                File[] listFiles = file.listFiles();
                // listFiles returns null when the path is not a directory or cannot be read, and
                // then nothing is deleted.
                if (listFiles != null) {
                    int i = 0;
                    int length = listFiles.length;
                    while (i < length) {
                        File oldFile = listFiles[i];
                        // The comparison is strict: with a cutoff of 1000 ms, a file modified at
                        // 900 is deleted and one modified at 1000 is kept.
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

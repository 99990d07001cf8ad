package androidx.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Handler;
import com.google.android.material.sidesheet.SideSheetBehavior;
import java.lang.reflect.Method;
import drag.DragHelper;
import recreate.ActivityHelper;
import recreate.RecreateCallbacks;
import recreate.RecreateHelper;
import sheet.SideSheetHolder;

/**
 * Cases of b_2 moved out of the build (this file stays on build-excluded.txt): case 3 relaunches an
 * activity through the platform's ActivityThread by reflection (androidx.core's package-private
 * ActivityRecreator), case 5 continues the settling of a side sheet through SideSheetBehavior's
 * private drag helper and state. Both are copied library internals with no public equivalent under
 * these names, and nothing in the app posts these cases. Cases 6 and 7 (end icons of material's text
 * fields: the clear-text icon animation and the dropdown icon's checked state) are material's
 * package-private end icon delegates, likewise unused.
 */
final class b_2Moved implements Runnable {
    public final int c;
    public final Object d;

    b_2Moved(int c, Object d) {
        this.c = c;
        this.d = d;
    }

    @Override
    public final void run() {
        Object obj = this.d;
        switch (this.c) {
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
            default:
                return;
        }
    }
}

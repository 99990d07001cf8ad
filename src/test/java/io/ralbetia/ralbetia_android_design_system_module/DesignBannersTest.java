/*
 * Robolectric tests for the alert banner and the two tooltip views. Each test inflates a real app
 * layout under the app theme, finds the component by id, and drives it through its setters and
 * simulated touches. It then asserts the text, resolved colours, alpha and visibility that result,
 * and no state is shared between tests.
 */
package io.ralbetia.ralbetia_android_design_system_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;

import io.ralbetia.padamvx.R;
import io.ralbetia.ralbetia_android_design_system_module.pui.tooltip.information.PUIToolTipInformation;
import io.ralbetia.ralbetia_android_design_system_module.pui.tooltip.neutral.PUIToolTipInfoStatus;
import io.ralbetia.ralbetia_android_design_system_module.pui2.puicustomview.PUIBannerAlert;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import result.Result;

/** D3: the alert banner and the tooltips. */
@RunWith(RobolectricTestRunner.class)
public class DesignBannersTest {

    /**
     * Wraps the Robolectric application in R.style.AppTheme so that theme attributes used by the
     * inflated layouts resolve against that style. A new wrapper is built on every call.
     */
    private static Context context() {
        return new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    }

    private static View inflate(int layout) {
        // Inflates with a null parent, so the root is never attached or laid out. The tests only
        // look up children by id.
        return LayoutInflater.from(context()).inflate(layout, null);
    }

    @Test
    public void alertBannerShowsItsMessageRunsItsActionAndCloses() {
        PUIBannerAlert banner = inflate(R.layout.v2_multidate_search_response_fragment).findViewById(R.id.banner_alert_no_date);
        // Forcing VISIBLE first means the final GONE assertion can only pass if the close click
        // changed the visibility.
        banner.setVisibility(View.VISIBLE);
        banner.setBannerText("No ride on that date");
        assertEquals("No ride on that date", ((TextView) banner.findViewById(R.id.tv_banner_message)).getText().toString());
        assertNotNull(((ImageView) banner.findViewById(R.id.imageView_banner_icon)).getDrawable());
        // This id, imageView_close_banner, is distinct from imageView_banner_close, which is
        // clicked at the end. In this layout it is expected to stay INVISIBLE.
        assertEquals(View.INVISIBLE, banner.findViewById(R.id.imageView_close_banner).getVisibility());

        // An AtomicInteger gives the lambda a mutable counter, since captured locals must be
        // effectively final.
        AtomicInteger runs = new AtomicInteger();
        banner.setClickAction(() -> {
            runs.incrementAndGet();
            // The action is a Kotlin function returning Unit, so the Java lambda has to return
            // Unit.INSTANCE.
            return kotlin.Unit.INSTANCE;
        });
        View content = banner.findViewById(R.id.content);
        long now = SystemClock.uptimeMillis();
        content.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Pressing the content dims the whole banner to 0.6 alpha, compared with a 0.001 tolerance
        // for float error.
        assertEquals(0.6f, banner.getAlpha(), 0.001f);
        content.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        // Release runs the action exactly once and restores full alpha.
        assertEquals(1, runs.get());
        assertEquals(1.0f, banner.getAlpha(), 0.001f);

        banner.findViewById(R.id.imageView_banner_close).performClick();
        // GONE rather than INVISIBLE, so the closed banner also gives up its layout space.
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void tooltipsShowTheirMessageInTheirStatusColour() {
        PUIToolTipInformation info = inflate(R.layout.dialog_comment).findViewById(R.id.view_tooltip_comment);
        info.setText("100 characters at most");
        TextView infoText = info.findViewById(R.id.tooltip_text);
        assertEquals("100 characters at most", infoText.getText().toString());
        // Compares resolved ARGB ints, so the resource id must be turned into a colour through the
        // view's own context.
        assertEquals(ContextCompat.getColor(info.getContext(), R.color.pui_color_status_information), infoText.getCurrentTextColor());

        PUIToolTipInfoStatus status = inflate(R.layout.item_notify).findViewById(R.id.tt_notify_status);
        TextView statusText = status.findViewById(R.id.tooltip_text);
        status.setStatus(Result.SUCCESS);
        status.setMessage("Sent");
        assertEquals("Sent", statusText.getText().toString());
        assertEquals(ContextCompat.getColor(status.getContext(), R.color.pui_color_status_success), statusText.getCurrentTextColor());
        // Changing the status after the message recolours the text already shown, without needing
        // the message to be set again.
        status.setStatus(Result.FAILURE);
        assertEquals(ContextCompat.getColor(status.getContext(), R.color.pui_color_status_failure), statusText.getCurrentTextColor());
    }
}

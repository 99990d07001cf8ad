/*
 * Keyframe holds a start and end value that span a frame range of a composition, with an optional
 * interpolator between them. Start and end progress are the keyframe's frames scaled to the
 * composition's frame range, and each is computed on first request and then cached in its field.
 * The single-value constructor builds a keyframe with no composition whose end value equals its
 * start value, and for which the progress getters return 0 and 1.
 */
package animation;

import com.airbnb.lottie.LottieComposition;

import android.graphics.PointF;
import android.view.animation.Interpolator;

public class Keyframe {
    public final LottieComposition composition;
    public final float startFrame;
    public Float endFrame;
    /**
     * Float.MIN_VALUE means "not yet computed", and the getters replace it on their first call.
     */
    public float startProgress = Float.MIN_VALUE;
    public float endProgress = Float.MIN_VALUE;

    public final Object startValue;
    public Object endValue;
    public final Interpolator interpolator;

    public float startValueCache = -3987645.8f;
    public float endValueCache = -3987645.8f;
    public int startIntCache = 784923401;
    public int endIntCache = 784923401;
    public PointF startPoint = null;
    public PointF endPoint = null;

    public final float getStartProgress() {
        if (composition == null) {
            return 0f;
        }
        if (startProgress == Float.MIN_VALUE) {
            // Example: a composition spanning frames 0 to 60 with startFrame 15 gives (15 - 0) /
            // 60 = 0.25.
            startProgress = (startFrame - composition.getStartFrame()) / (composition.getEndFrame() - composition.getStartFrame());
        }
        return startProgress;
    }

    public final float getEndProgress() {
        if (composition == null) {
            return 1f;
        }
        if (endProgress == Float.MIN_VALUE) {
            // A null endFrame means the keyframe runs to the end of the composition, so its
            // progress is 1.
            if (endFrame == null) {
                endProgress = 1f;
            } else {
                float startProgress = getStartProgress();
                // Example: startFrame 15, endFrame 45 and a 0-to-60 composition give a delta of 30
                // / 60 = 0.5, so endProgress is 0.25 + 0.5 = 0.75.
                float endToStartProgressDelta = ((endFrame - startFrame) / (composition.getEndFrame() - composition.getStartFrame()));
                endProgress = startProgress + endToStartProgressDelta;
            }
        }
        return endProgress;
    }

    /**
     * A keyframe with no interpolator counts as a hold keyframe.
     */
    public final boolean isHold() {
        return interpolator == null;
    }

    /**
     * With composition null, getStartProgress returns 0 and getEndProgress returns 1 without
     * reading the frame fields set below.
     */
    public Keyframe(Object startValue) {
        this.composition = null;
        this.startValue = startValue;
        this.endValue = startValue;
        this.interpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public Keyframe(LottieComposition composition, Object startValue, Object endValue,
                    Interpolator interpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    @Override
    public final String toString() {
        return "Keyframe{" + "startValue=" + startValue +
                ", endValue=" + endValue +
                ", startFrame=" + startFrame +
                ", endFrame=" + endFrame +
                ", interpolator=" + interpolator +
                '}';
    }
}

package app.graphics;

import android.graphics.BlendMode;

/** Graphics conversions for Compose paint settings. */
public final class Checks {
    private Checks() {
    }

    /**
     * The Android blend mode of a Compose blend mode value (0 Clear to 28 Luminosity, in the same
     * order as android.graphics.BlendMode); an unknown value gives SRC_OVER.
     */
    public static BlendMode toBlendMode(int blendMode) {
        BlendMode[] modes = BlendMode.values();
        return blendMode >= 0 && blendMode < modes.length ? modes[blendMode] : BlendMode.SRC_OVER;
    }
}

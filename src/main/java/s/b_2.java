package s;

/**
 * Padding a card leaves around its content for the shadow: the horizontal (a) and vertical (b)
 * insets for a shadow size and corner radius, with room for the rounded corners when asked.
 */
public final class b_2 {
    private static final double COS_45 = Math.cos(Math.toRadians(45));
    // The shadow reaches further below the card than to its sides.
    private static final float SHADOW_MULTIPLIER = 1.5f;

    private b_2() {
    }

    public static float a(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            return (float) (maxShadowSize + (1 - COS_45) * cornerRadius);
        }
        return maxShadowSize;
    }

    public static float b(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            return (float) (maxShadowSize * SHADOW_MULTIPLIER + (1 - COS_45) * cornerRadius);
        }
        return maxShadowSize * SHADOW_MULTIPLIER;
    }
}

package curves;

import org.bouncycastle.math.ec.ECMultiplier;
import org.bouncycastle.math.ec.endo.ECEndomorphism;

/** An elliptic curve with its coordinate system, point multiplier and endomorphism. */
public abstract class EcCurve {
    public int coordinateSystem;
    public ECMultiplier multiplier;
    public ECEndomorphism endomorphism;

    public abstract boolean supportsCoordinateSystem(int coordinateSystem);

    /** A copy of this curve with the same parameters, to be configured. */
    public abstract EcCurve cloneCurve();
}

package app.crypto.curves;

import org.bouncycastle.asn1.anssi.ANSSINamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.asn1.x9.X9ECParametersHolder;

/**
 * Lazy holder of a named curve's parameters; kind 0 is FRP256v1.
 */
public final class CurveParams extends X9ECParametersHolder {
    public final int kind;

    public CurveParams(int kind) {
        this.kind = kind;
    }

    @Override
    protected X9ECParameters createParameters() {
        return ANSSINamedCurves.getByName("FRP256v1");
    }
}

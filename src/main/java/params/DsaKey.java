package params;

/** A key over a discrete-log domain. */
public class DsaKey extends KeyParams {
    public final DomainParams params;

    public DsaKey(DomainParams params) {
        this.params = params;
    }
}

package holders;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Two uses: a one-time-signature public key (params and one array per chain), or the profile
 * picture block of the account view (its image address and id).
 */
public final class Holder {
    public final Object params;
    public final byte[][] publicKey;
    public final Context context;
    public final ViewGroup block;
    public final String imageUrl;
    public final Object imageId;

    public Holder(Object params, byte[][] publicKey) {
        this.params = params;
        this.publicKey = publicKey;
        this.context = null;
        this.block = null;
        this.imageUrl = null;
        this.imageId = null;
    }

    public Holder(Context context, ViewGroup block, String imageUrl, Object imageId) {
        this.params = null;
        this.publicKey = null;
        this.context = context;
        this.block = block;
        this.imageUrl = imageUrl;
        this.imageId = imageId;
    }
}

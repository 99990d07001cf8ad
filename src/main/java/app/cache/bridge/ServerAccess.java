/*
 * Gives access to the server endpoint held on Analytics and to the zones in the cart. getServer
 * needs the Analytics reference to still be set and its server to be initialised, and throws
 * otherwise. getZones returns a new list with the primary zones followed by the secondary zones,
 * or an empty list when no cart is set.
 */
package app.cache.bridge;

import app.account3.Analytics;
import app.provider.AppProvider;
import app.callback.Cart;
import app.cart.CartImpl;
import app.core.Endpoint;
import app.util.CommonUtilsKt;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class ServerAccess {
    public Cart cart;
    public final WeakReference serverRef;
    public final WeakReference loginDelegateRef;

    public ServerAccess(app.callback.SessionObserver loginDelegate) {
        Analytics analytics = Analytics.INSTANCE;
        CommonUtilsKt.checkNotNullParameter(loginDelegate, "loginDelegate");
        this.serverRef = new WeakReference(analytics);
        this.loginDelegateRef = new WeakReference(loginDelegate);
    }

    public final Endpoint getServer() {
        Object obj = this.serverRef.get();
        CommonUtilsKt.checkNotNullSimple(obj);
        AppProvider analyticsHost = (AppProvider) obj;
        Endpoint endpoint = Analytics.server;
        // When server was never assigned, the helper throws, and the throw null after it is never
        // reached.
        if (endpoint == null) {
            CommonUtilsKt.throwUninitializedProperty("server");
            throw null;
        }
        return endpoint;
    }

    public final ArrayList getZones() {
        Cart cart = this.cart;
        ArrayList arrayList;
        if (cart != null) {
            // The cart must be a CartImpl for this cast to succeed. Because a new list is built on
            // every call, callers that change the returned list leave the cart's own zone lists
            // untouched.
            CartImpl cartImpl = (CartImpl) cart;
            arrayList = new ArrayList();
            arrayList.addAll(cartImpl.primaryZones);
            arrayList.addAll(cartImpl.secondaryZones);
        } else {
            arrayList = new ArrayList();
        }
        return arrayList;
    }
}

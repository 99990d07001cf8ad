/*
 * Bundles unrelated roles in one class: X448 key agreement and key-pair generation, Reed-Solomon
 * error correction, a 512-bit binary-field multiplier with its lookup table, a regex cache,
 * cascading and contact menu handlers, profile-installer logging, a JOSE critical-header check,
 * releasing pending waiters, loading menu titles from XML and a wallet readiness call. Each method
 * casts the single shared field target to the type it needs. An instance therefore only serves the
 * methods that match what it was built or initialised with, and other calls fail with
 * ClassCastException. The agreement needs init first, and multiplyField needs precomputeTable
 * first.
 */
package app.core3;

import apiclient.ApiClient;
import app.cache.bridge.MultiRoleHolder;
import app.callbacks.MultiActionLambda;
import app.config.ResourceIds;
import app.contacts.NotifyContactAdapter;
import app.contacts.NotifyContactMenuListener;
import app.context.StyleableAttrs;
import app.curve448.X448Field;
import com.google.android.gms.common.api.ApiException;
import app.gcm.FieldMultiplier;
import app.gf.EventUtils;
import app.jose.JoseHeader;
import org.bouncycastle.crypto.CipherParameters;
import params.KeyParams;
import org.bouncycastle.crypto.params.X448PrivateKeyParameters;
import org.bouncycastle.crypto.params.X448PublicKeyParameters;
import app.menu.IdsPack;
import app.menubuilder.CascadingMenuInfo;
import app.menubuilder.CascadingMenuPopup;
import androidx.appcompat.view.menu.MenuBuilder;
import app.menubuilder.MenuCallback;
import androidx.appcompat.view.menu.MenuItemImpl;
import app.menubuilder.MenuRunnable;
import app.model.EmergencyContact;
import app.navigation.EnumUtils;
import app.pending.PendingState;
import app.pending.StateValue;
import app.pending.Waiter;
import app.phone.support.EventListener;
import polynomial.GfPoly;
import app.remote.RemoteCall;
import app.resources.AppUtils;
import app.roles.Role;
import app.runtime.CacheConfig;
import app.screen.Destinations;
import app.source.Source;
import taskutil.ListenerTask;
import app.util.CommonUtilsKt;
import app.util.TextRangeUtil;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import app.viewcompat.WindowInsetsHelper;
import app.wallet.ReadyToPayRequest;
import app.walletclient.ParcelUtil;
import app.walletclient.WalletCallbacks;
import app.walletclient.WalletClient;
import app.walletclient.WalletService;

import galois.GaloisField;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Xml;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.H1_2;
import androidx.appcompat.widget.P0_2;
import androidx.appcompat.widget.r0_2;
import androidx.appcompat.widget.w_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.google.android.gms.common.api.Status;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.button.MaterialButtonToggleGroup;

import io.ralbetia.padamvx.R;
import io.ralbetia.padamvx.userinfo.account.editcontacts.EditUserContactActivity;
import io.sentry.DataCategory;
import io.sentry.clientreport.DiscardReason;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Pattern;

/**
 * Implementing every role interface lets one instance be handed to any of these callers; which
 * calls are valid still depends on what target holds.
 */
public class MultiRoleDelegate implements
        r0_2,
        H1_2,
        P0_2,
        MenuCallback,
        EventListener,
        RemoteCall,
        Role,
        org.bouncycastle.crypto.D_2,
        org.bouncycastle.crypto.b_2,
        FieldMultiplier {

    /**
     * Role selector fixed at construction; among the methods only onMenuItemClick reads it, and
     * only the value 4 does anything there.
     */
    public int kind;
    /**
     * Single slot of per-role state whose type varies by role (a private key, a Galois field, a
     * cache, a menu popup, a context and so on) and is cast unchecked at each use.
     */
    public Object target;

    /**
     * The caller must supply a target whose type matches the methods that will be called on this
     * instance.
     */
    public MultiRoleDelegate(int type, Object target) {
        this.kind = type;
        this.target = target;
    }

    /**
     * Leaves target null; precomputeTable copes with this by allocating its table on first call.
     */
    public MultiRoleDelegate(int type, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this.kind = type;
    }

    /**
     * The second argument only selects this overload. Kinds 28, 21 and 18 get a fresh Hashtable, a
     * fixed string and the immutable empty set; any other kind gets a handler built on the main
     * looper.
     */
    public MultiRoleDelegate(int type, int ignored) {
        kind = type;
        switch (type){
            default:{
                this.target = TextRangeUtil.createHandler(Looper.getMainLooper());
                break;
            }
            case 28: this.target = new Hashtable(); break;
            case 21:{ this.target  = "cQ7QqfMe8wyJ-8GoJOJBp9ZKVFPYLVfyRT35vGGgupQ"; break;}
            case 18:{ this.target = Collections.emptySet();break;}
        }
    }

    /**
     * Kind 14 with the toggle group as target.
     */
    public MultiRoleDelegate(MaterialButtonToggleGroup target) {
        this(14, target);
    }
    /**
     * Kind 10 with the source as target.
     */
    public MultiRoleDelegate(Source source) {
        this(10, source);
    }
    /**
     * Kind 19; rejects a null context up front, and applyMenuTitles later reads this context from
     * target.
     */
    public MultiRoleDelegate(Context context) {
        kind = 19;
        CommonUtilsKt.checkNotNullParameter(context, "context");
        this.target = context;
    }
    /**
     * Kind 20; target becomes a CacheConfig built from cacheSize, which compilePattern uses as its
     * pattern cache.
     */
    public MultiRoleDelegate(int cacheSize) {
        kind = 20;
        this.target = new CacheConfig(cacheSize, 11);
    }
    /**
     * Configures the behavior and stores nothing, so target stays null. Each distance is clamped
     * to [0, 1] first, so 0.1 and 0.6 pass through unchanged; direction 0 is
     * SWIPE_DIRECTION_START_TO_END.
     */
    public MultiRoleDelegate(SwipeDismissBehavior behavior) {
        kind = 16;
        behavior.setStartAlphaSwipeDistance(Math.min(Math.max(0.0f, 0.1f), 1.0f));
        behavior.setEndAlphaSwipeDistance(Math.min(Math.max(0.0f, 0.6f), 1.0f));
        behavior.setSwipeDirection(0);
    }



    // X448 shared secret: Montgomery ladder over the peer's u-coordinate with the clamped private scalar
    @Override
    public final void a(KeyParams keyParams, byte[] output) {
        // Needs init to have stored the private key in target. Both keys are 56-byte encodings;
        // the peer's is copied so decoding works on a private array.
        X448PrivateKeyParameters privateKey = (X448PrivateKeyParameters) target;
        X448PublicKeyParameters contactPoint = (X448PublicKeyParameters) (CipherParameters) keyParams;
        byte[] peerKey = new byte[56];
        System.arraycopy(contactPoint.getEncoded(), 0, peerKey, 0, 56);
        // Packs the 56 private-key bytes little-endian into 14 ints, e.g. bytes 4..7 form
        // scalar[1] with byte 4 lowest. The top byte needs no mask since shifting it by 24
        // discards its sign extension.
        int[] scalar = new int[14];
        for (int i = 0; i < 14; i++) {
            int offset = i * 4;
            byte[] privateData = privateKey.getEncoded();
            scalar[i] = (privateData[offset] & 255) | ((privateData[offset + 1] & 255) << 8) | ((privateData[offset + 2] & 255) << 16) | (privateData[offset + 3] << 24);
        }
        // Clamping: clearing the two low bits makes the scalar a multiple of 4, and setting bit
        // 447 fixes its top bit, so the ladder always starts from a known set bit.
        scalar[0] = scalar[0] & (-4);
        scalar[13] = scalar[13] | Integer.MIN_VALUE;
        // Ladder state: (x2,z2) starts as the peer point with z = 1 and (x3,z3) as (1,0); swap
        // holds the previous scalar bit, starting as bit 447, which clamping always sets.
        int[] x1 = new int[16];
        X448Field.decode(peerKey, x1);
        int[] x2 = new int[16];
        X448Field.copy(0, 0, x1, x2);
        int[] z2 = new int[16];
        z2[0] = 1;
        int[] x3 = new int[16];
        x3[0] = 1;
        int[] z3 = new int[16];
        int[] t1 = new int[16];
        int[] t2 = new int[16];
        int bit = 447;
        int swap = 1;
        while (true) {
            // Each pass does a combined differential addition (into x3, z3, using the base
            // coordinate x1) and doubling (into x2, z2) in projective form, with t1 and t2 as
            // scratch; e.g. t2 = AA − BB where AA and BB are the squares of x2+z2 and x2−z2, x2
            // becomes AA·BB and z2 becomes t2·(BB + 39082·t2).
            X448Field.add(x3, z3, t1);
            X448Field.sub(x3, z3, x3);
            X448Field.add(x2, z2, z3);
            X448Field.sub(x2, z2, x2);
            X448Field.mul(t1, x2, t1);
            X448Field.mul(x3, z3, x3);
            X448Field.sqr(z3, z3);
            X448Field.sqr(x2, x2);
            X448Field.sub(z3, x2, t2);
            X448Field.mulConstant(39082, t2, z2);
            X448Field.add(z2, x2, z2);
            X448Field.mul(z2, t2, z2);
            X448Field.mul(x2, z3, x2);
            X448Field.sub(t1, x3, z3);
            X448Field.add(t1, x3, x3);
            X448Field.sqr(x3, x3);
            X448Field.sqr(z3, z3);
            X448Field.mul(z3, x1, z3);
            // Reads the next lower scalar bit; the pairs are exchanged only when it differs from
            // the previous bit, via cswap rather than a branch. The loop stops once bit reaches 1;
            // bits 1 and 0 are zero after clamping and are handled by the doublings below.
            bit--;
            int scalarBit = (scalar[bit >>> 5] >>> (bit & 31)) & 1;
            int doSwap = swap ^ scalarBit;
            X448Field.cswap(doSwap, x2, x3);
            X448Field.cswap(doSwap, z2, z3);
            if (bit < 2) {
                break;
            } else {
                swap = scalarBit;
            }
        }
        // Two plain doublings of (x2,z2), with the same doubling formula as the ladder, account
        // for the two low scalar bits cleared by clamping, i.e. a final multiplication by 4.
        for (int round = 0; round < 2; round++) {
            int[] sum = new int[16];
            int[] diff = new int[16];
            X448Field.add(x2, z2, sum);
            X448Field.sub(x2, z2, diff);
            X448Field.sqr(sum, sum);
            X448Field.sqr(diff, diff);
            X448Field.mul(sum, diff, x2);
            X448Field.sub(sum, diff, sum);
            X448Field.mulConstant(39082, sum, z2);
            X448Field.add(z2, diff, z2);
            X448Field.mul(z2, sum, z2);
        }
        // Leaves projective form by dividing x2 by z2 through an inversion, then reduces x2 before
        // encoding the 56 output bytes.
        X448Field.inv(z2, z2);
        X448Field.mul(x2, z2, x2);
        X448Field.reduce(x2, 1);
        X448Field.reduce(x2, -1);
        X448Field.encode(output, x2);
        // ORs all 56 output bytes together without early exit; a result made only of zero bytes is
        // refused with IllegalStateException instead of being returned.
        int accumulated = 0;
        for (int i = 0; i < 56; i++) {
            accumulated |= output[i];
        }
        if (accumulated == 0) {
            throw new IllegalStateException("X448 agreement failed");
        }
    }

    // Reed-Solomon decoding: corrects the received codewords in place
    public final void correctErrors(int[] received, int twoS) throws ReedSolomonException {
        // Syndromes: the received word is evaluated at α^(generatorBase+i) for i in 0..twoS−1 via
        // the field's exp table; if all are zero no error is detectable and received is left
        // untouched.
        GfPoly poly = new GfPoly((GaloisField) target, received);
        int[] syndromeCoefficients = new int[twoS];
        boolean noError = true;
        for (int i = 0; i < twoS; i++) {
            GaloisField galoisField = (GaloisField) target;
            int evaluation = poly.evaluateAt(galoisField.expTable[galoisField.generatorBase + i]);
            // Coefficient arrays hold the highest degree first, so storing at twoS−1−i makes
            // syndrome i the coefficient of x^i.
            syndromeCoefficients[(twoS - 1) - i] = evaluation;
            if (evaluation != 0) {
                noError = false;
            }
        }
        if (noError) {
            return;
        }
        GfPoly syndrome = new GfPoly((GaloisField) target, syndromeCoefficients);
        GaloisField galoisField2 = (GaloisField) target;
        if (twoS < 0) {
            throw new IllegalArgumentException();
        }
        // The Euclidean algorithm starts from x^twoS (a 1 followed by twoS zeros) and the syndrome
        // polynomial, ordered so rLast has the larger degree.
        int[] monomialCoefficients = new int[twoS + 1];
        monomialCoefficients[0] = 1;
        GfPoly r = new GfPoly(galoisField2, monomialCoefficients);
        GfPoly rLast = syndrome;
        if (r.getDegree() >= rLast.getDegree()) {
            GfPoly temp = r;
            r = rLast;
            rLast = temp;
        }
        GaloisField galoisField3 = (GaloisField) target;
        GfPoly tLast = galoisField3.zeroPoly;
        GfPoly t = galoisField3.onePoly;
        GfPoly remainder;
        // Extended Euclid: divide rLast by r, track t as the Bezout factor, and stop once deg r <
        // twoS/2; e.g. twoS = 4 stops below degree 2, allowing up to two errors. t then is the
        // error locator and r the evaluator, up to a common factor.
        for (; r.getDegree() >= twoS / 2; r = remainder) {
            if (r.isZero()) {
                throw new ReedSolomonException("r_{i-1} was zero");
            }
            GfPoly quotient = ((GaloisField) target).zeroPoly;
            int leadingTerm = r.getCoefficient(r.getDegree());
            int leadingTermInverse = ((GaloisField) target).inverse(leadingTerm);
            GfPoly product;
            // Long division: each step cancels rLast's leading term with scale·x^degreeDiff·r and
            // adds that monomial to the quotient; in GF(2^m) addition and subtraction are the same
            // XOR, so addOrSubtract removes the product.
            for (; rLast.getDegree() >= r.getDegree() && !rLast.isZero(); rLast = rLast.addOrSubtract(product)) {
                int degreeDiff = rLast.getDegree() - r.getDegree();
                int scale = ((GaloisField) target).multiply(rLast.getCoefficient(rLast.getDegree()), leadingTermInverse);
                GaloisField galoisField4 = (GaloisField) target;
                if (degreeDiff < 0) {
                    throw new IllegalArgumentException();
                }
                GfPoly monomial;
                if (scale == 0) {
                    monomial = galoisField4.zeroPoly;
                } else {
                    int[] coefficients = new int[degreeDiff + 1];
                    coefficients[0] = scale;
                    monomial = new GfPoly(galoisField4, coefficients);
                }
                quotient = quotient.addOrSubtract(monomial);
                if (degreeDiff < 0) {
                    throw new IllegalArgumentException();
                }
                if (scale == 0) {
                    product = ((GaloisField) r.field).zeroPoly;
                } else {
                    // Multiplying r by the monomial appends degreeDiff zero coefficients at the
                    // low-degree end, since index 0 holds the highest degree.
                    int length = ((int[]) r.coefficients).length;
                    int[] coefficients = new int[degreeDiff + length];
                    for (int i = 0; i < length; i++) {
                        coefficients[i] = ((GaloisField) r.field).multiply(((int[]) r.coefficients)[i], scale);
                    }
                    product = new GfPoly((GaloisField) r.field, coefficients);
                }
            }
            if (!((GaloisField) quotient.field).equals((GaloisField) t.field)) {
                throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
            }
            GfPoly quotientTimesT;
            // Schoolbook product of quotient and t; coefficient sums use XOR, which is field
            // addition here.
            if (!quotient.isZero() && !t.isZero()) {
                int[] quotientCoefficients = (int[]) quotient.coefficients;
                int quotientLength = quotientCoefficients.length;
                int[] tCoefficients = (int[]) t.coefficients;
                int tLength = tCoefficients.length;
                int[] productCoefficients = new int[(quotientLength + tLength) - 1];
                for (int i = 0; i < quotientLength; i++) {
                    int coefficient = quotientCoefficients[i];
                    for (int j = 0; j < tLength; j++) {
                        productCoefficients[i + j] ^= ((GaloisField) quotient.field).multiply(coefficient, tCoefficients[j]);
                    }
                }
                quotientTimesT = new GfPoly((GaloisField) quotient.field, productCoefficients);
            } else {
                quotientTimesT = ((GaloisField) quotient.field).zeroPoly;
            }
            // newT = quotient·t − tLast; the degree check confirms the division really lowered the
            // remainder below r.
            GfPoly newT = quotientTimesT.addOrSubtract(tLast);
            if (rLast.getDegree() >= r.getDegree()) {
                throw new IllegalStateException("Division algorithm failed to reduce polynomial?");
            }
            tLast = t;
            t = newT;
            remainder = rLast;
            rLast = r;
        }
        // Normalising by the inverse of sigmaTilde(0) makes sigma(0) = 1, giving sigma and omega
        // the scaling the Forney step expects; a zero constant term cannot be normalised and is
        // reported as a decode failure.
        int sigmaTildeAtZero = t.getCoefficient(0);
        if (sigmaTildeAtZero == 0) {
            throw new ReedSolomonException("sigmaTilde(0) was zero");
        }
        int inverse = ((GaloisField) target).inverse(sigmaTildeAtZero);
        GfPoly[] sigmaOmega = {t.multiply(inverse), r.multiply(inverse)};
        GfPoly sigma = sigmaOmega[0];
        GfPoly omega = sigmaOmega[1];
        int numErrors = sigma.getDegree();
        int[] errorLocations;
        // With one error sigma is 1 + X·x, so its x coefficient is the locator itself; otherwise a
        // Chien search tries each nonzero field element i, records inverse(i) for each root, and
        // requires exactly degree-many roots.
        if (numErrors == 1) {
            errorLocations = new int[]{sigma.getCoefficient(1)};
        } else {
            errorLocations = new int[numErrors];
            int found = 0;
            for (int i = 1; i < ((GaloisField) target).size && found < numErrors; i++) {
                if (sigma.evaluateAt(i) == 0) {
                    errorLocations[found] = ((GaloisField) target).inverse(i);
                    found++;
                }
            }
            if (found != numErrors) {
                throw new ReedSolomonException("Error locator degree does not match number of roots");
            }
        }
        int locationCount = errorLocations.length;
        int[] errorMagnitudes = new int[locationCount];
        for (int i = 0; i < locationCount; i++) {
            // Forney formula: magnitude = omega(Xi⁻¹) / Π over j≠i of (1 + Xj·Xi⁻¹); the extra
            // factor Xi⁻¹ applies when the generator base is not 0.
            int xiInverse = ((GaloisField) target).inverse(errorLocations[i]);
            int denominator = 1;
            for (int j = 0; j < locationCount; j++) {
                if (i != j) {
                    int term = ((GaloisField) target).multiply(errorLocations[j], xiInverse);
                    // Toggling the low bit is adding 1 in GF(2^m), so termPlusOne is 1 + term.
                    int termPlusOne = (term & 1) == 0 ? term | 1 : term & ~1;
                    denominator = ((GaloisField) target).multiply(denominator, termPlusOne);
                }
            }
            int magnitude = errorMagnitudes[i] = ((GaloisField) target).multiply(omega.evaluateAt(xiInverse), ((GaloisField) target).inverse(denominator));
            GaloisField galoisField5 = (GaloisField) target;
            if (galoisField5.generatorBase != 0) {
                errorMagnitudes[i] = galoisField5.multiply(magnitude, xiInverse);
            }
        }
        for (int i = 0; i < errorLocations.length; i++) {
            int lastIndex = received.length - 1;
            GaloisField galoisField6 = (GaloisField) target;
            int location = errorLocations[i];
            if (location == 0) {
                throw new IllegalArgumentException();
            }
            // A locator α^k marks the coefficient k places from the end: e.g. with 10 received
            // symbols, α^3 corrects index 6. A negative index means the locator points outside the
            // word.
            int position = lastIndex - galoisField6.logTable[location];
            if (position < 0) {
                throw new ReedSolomonException("Bad error location");
            }
            // XOR applies the correction, since subtracting the error equals adding it in this
            // field.
            received[position] ^= errorMagnitudes[i];
        }
    }

    /**
     * Lookup happens under the cache's lock, but compiling and storing happen outside it, so two
     * threads missing on the same string may each compile it; the later put replaces the earlier,
     * equivalent pattern.
     */
    public final Pattern compilePattern(String str) {
        Pattern pattern;
        CacheConfig cacheConfig = (CacheConfig) this.target;
        synchronized (cacheConfig) {
            pattern = (Pattern) ((LinkedHashMap) cacheConfig.map).get(str);
        }
        if (pattern == null) {
            pattern = Pattern.compile(str);
            ((CacheConfig) this.target).put(str, pattern);
        }
        return pattern;
    }

    /**
     * Only kind 4 handles clicks: target's f field supplies the listener carrying the adapter,
     * contact and row position; a null listener or any other kind does nothing. It always returns
     * false.
     */
    @Override
    public final boolean onMenuItemClick(MenuBuilder menuBuilder, MenuItem menuItem) {
        switch (kind){
            case 4:{
                NotifyContactMenuListener action = (NotifyContactMenuListener) ((w_2) this.target).f;
                if(action != null){
                    NotifyContactAdapter holder = action.adapter;
                    CommonUtilsKt.checkNotNullParameter(holder, "this$0");
                    EmergencyContact notifyContact = action.notifyContact;
                    CommonUtilsKt.checkNotNullParameter(notifyContact, "$notifyContact");
                    int itemId = menuItem.getItemId();
                    EditUserContactActivity editUserContactActivity = (EditUserContactActivity) holder.activity;
                    // Edit opens the contact editor with the contact's fields; the count id is
                    // 1-based, so position 2 is sent as 3.
                    if(itemId == R.id.menu_edit_pouch){
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("extra-notify-contact-count-id", Integer.valueOf(action.position+1));
                        hashMap.put("extra-notify-contact-email", notifyContact.email);
                        hashMap.put("extra-notify-contact-name", notifyContact.name);
                        hashMap.put("extra-notify-contact-uuid", notifyContact.contactId);

                        EnumUtils.navigate(editUserContactActivity, Destinations.obnoLioContact, hashMap);
                    }else if(itemId == R.id.menu_delete_pouch){
                        int value = ResourceIds.value;
                        final String message = editUserContactActivity.getString(2131886380);
                        final String title = editUserContactActivity.getString(R.string.TEXT_DELETE_CONTACT);
                        final String okLabel = editUserContactActivity.getString(2131886130);
                        final String cancelLabel = editUserContactActivity.getString(R.string.ACTION_CANCEL);
                        CommonUtilsKt.checkNotNullExpression(title, "getString(R.string.TEXT_DELETE_CONTACT)");
                        CommonUtilsKt.checkNotNullExpression(cancelLabel, "getString(R.string.ACTION_CANCEL)");

                        AppUtils.showAlertDialog(editUserContactActivity, title, message, okLabel, cancelLabel, new MultiActionLambda(editUserContactActivity, 14, notifyContact), null);
                    }
                }
                break;
            }
        }
        return false;
    }



    /**
     * Cancels every pending callback on the popup handler (null token), then finds menuBuilder
     * among the showing menus; an unknown menu stops here. Otherwise a MenuRunnable with the next
     * shown menu (null if this one is last) and the item is posted 200 ms later, tagged with
     * menuBuilder as token so o can cancel it.
     */
    @Override
    public final void e(MenuBuilder menuBuilder, MenuItemImpl menuItemImpl) {
        ((CascadingMenuPopup) this.target).handler.removeCallbacksAndMessages(null);
        int size = ((CascadingMenuPopup) this.target).showingMenus.size();
        int i = 0;
        while (true) {
            if (i >= size) {
                i = -1;
                break;
            } else if (menuBuilder == ((CascadingMenuInfo) ((CascadingMenuPopup) this.target).showingMenus.get(i)).menu) {
                break;
            } else {
                i++;
            }
        }
        if (i == -1) {
            return;
        }
        int nextIndex = i + 1;
        CascadingMenuInfo nextInfo = null;
        if(nextIndex >= ((CascadingMenuPopup) this.target).showingMenus.size()){
            nextInfo = null;
        }else{
            nextInfo = (CascadingMenuInfo) ((CascadingMenuPopup) this.target).showingMenus.get(nextIndex);
        }
        MenuRunnable runnable = new MenuRunnable(
            this,
            nextInfo,
            menuItemImpl,
            menuBuilder,0
        );

        final long uptimeMillis = SystemClock.uptimeMillis() + 200;
        Handler handler = (((CascadingMenuPopup) this.target).handler);
        handler.postAtTime(runnable, menuBuilder, uptimeMillis);
    }


    /**
     * Cancels only callbacks tagged with this menu, such as the delayed runnable e posted.
     */
    @Override
    public final void o(MenuBuilder menuBuilder, MenuItem menuItem) {
        ((CascadingMenuPopup) this.target).handler.removeCallbacksAndMessages(menuBuilder);
    }

    /**
     * Maps install result codes 1–8 to names; codes 6–8 log at error level with obj as the cause,
     * others at debug, and unknown codes log an empty message. The code is then set as the
     * receiver's result code, so target must be a ProfileInstallReceiver.
     */
    @Override
    public final void onMessage(int i, Object obj) {
        String str = "";
        if (i == 1) {
            str = "RESULT_INSTALL_SUCCESS";
        } else if (i == 2) {
            str = "RESULT_ALREADY_INSTALLED";
        } else if (i == 3) {
            str = "RESULT_UNSUPPORTED_ART_VERSION";
        } else if (i == 4) {
            str = "RESULT_NOT_WRITABLE";
        } else if (i == 5) {
            str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
        } else if (i == 6) {
            str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
        } else if (i == 7) {
            str = "RESULT_IO_EXCEPTION";
        } else if (i == 8) {
            str = "RESULT_PARSE_EXCEPTION";
        }
        if (i == 6 || i == 7 || i == 8) {
            Log.e("ProfileInstaller", str, (Throwable) obj);
        } else {
            Log.d("ProfileInstaller", str);
        }
        ((ProfileInstallReceiver) target).setResultCode(i);
    }

    /**
     * Diagnostic codes 1–4 map to profile-existence names; any other code logs an empty message.
     */
    @Override
    public final void onStateChanged(int i) {
        Log.d("ProfileInstaller", i == 1 ? "DIAGNOSTIC_CURRENT_PROFILE_EXISTS" : i == 2 ? "DIAGNOSTIC_CURRENT_PROFILE_DOES_NOT_EXIST" : i == 3 ? "DIAGNOSTIC_REF_PROFILE_EXISTS" : i == 4 ? "DIAGNOSTIC_REF_PROFILE_DOES_NOT_EXIST" : "");
    }

    /**
     * Accepts a header with no critical parameter set, an empty one, or one where every listed
     * name is "b64" or present in the set held in target.
     */
    public final boolean hasOnlySupportedValues(JoseHeader header) {
        Set set = header.criticalParams;
        if (set == null) {
            return true;
        }
        Iterator it = set.iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            if (!Collections.singleton("b64").contains(str) && !Collections.unmodifiableSet((Set) this.target).contains(str)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Replaces target with the private key that a reads; the cast rejects any other parameter
     * type.
     */
    @Override
    public final void init(CipherParameters params) {
        this.target = (X448PrivateKeyParameters) params;
    }

    /**
     * Agreement output size in bytes, matching the 56 bytes a writes.
     */
    @Override
    public final int j() {
        return 56;
    }

    /**
     * Generates a fresh private key from the SecureRandom held in target and derives its public
     * key; the holder receives the public key first.
     */
    @Override
    public final MultiRoleHolder q() {
        X448PrivateKeyParameters privateKey = new X448PrivateKeyParameters((SecureRandom) this.target);
        X448PublicKeyParameters publicKey = privateKey.generatePublicKey();
        return new MultiRoleHolder(publicKey,14,privateKey);
    }

    /**
     * Stores the new value before resuming waiters so each resumed waiter finds it in the shared
     * state; the list is cleared only after the loop, avoiding changes during iteration, and
     * pending is reset last.
     */
    public final void reset(StateValue value) {
        ((PendingState) this.target).value = value;
        Iterator it = ((PendingState) this.target).waiters.iterator();
        while (it.hasNext()) {
            StateValue current = ((PendingState) this.target).value;
            ((Waiter) it.next()).resume();
        }
        ((PendingState) this.target).waiters.clear();
        ((PendingState) this.target).pending = null;
    }

    @Override
    public final void onMenuClosed(MenuBuilder menuBuilder) {
    }

    /**
     * Reads the menu XML and, for each item tag, collects its id and title resources from the
     * PhraseMenuItem styled attributes; items lacking an id or both titles are dropped. Event type
     * 1 is END_DOCUMENT and 2 is START_TAG in XmlPullParser.
     */
    public final void applyMenuTitles(int menuRes, Menu menu) {
        try {
            CommonUtilsKt.checkNotNullParameter(menu, "menu");
            Context context = (Context) this.target;

            ArrayList<IdsPack> idsPacks = new ArrayList<>();
            XmlResourceParser layout = null;
            try {
                layout = context.getResources().getLayout(menuRes);
                AttributeSet asAttributeSet = Xml.asAttributeSet(layout);
                for (int eventType = layout.getEventType(); eventType != 1; eventType = layout.next()) {
                    if (layout.getEventType() == 2) {
                        if (CommonUtilsKt.areEqualNullable(layout.getName(), "item")) {
                            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(asAttributeSet, StyleableAttrs.PhraseMenuItem);
                            CommonUtilsKt.checkNotNullExpression(obtainStyledAttributes, "context.obtainStyledAttr\u2026styleable.PhraseMenuItem)");
                            int id = obtainStyledAttributes.getResourceId(0, 0);
                            int title = obtainStyledAttributes.getResourceId(1, 0);
                            int titleCondensed = obtainStyledAttributes.getResourceId(2, 0);
                            if (id != 0 && (title != 0 || titleCondensed != 0)) {
                                idsPacks.add(new IdsPack(id, title, titleCondensed));
                            }
                            // Each TypedArray is recycled once its three ids are read, so one is
                            // not held per item.
                            obtainStyledAttributes.recycle();
                        }
                    }
                }
            } catch (Throwable th) {
                // The parser is closed on failure before rethrowing, and after a successful parse
                // below.
                if (layout != null) {
                    layout.close();
                }
                throw th;
            }
            layout.close();
            // Applies titles only to items present in the given menu, and only those that were
            // set; a zero id leaves the existing text.
            for (IdsPack idsPack : idsPacks) {
                MenuItem findItem = menu.findItem(idsPack.id);
                if (findItem != null) {
                    int title = idsPack.title;
                    if (title != 0) {
                        findItem.setTitle(((Context) this.target).getResources().getText(title));
                    }

                    int titleCondensed = idsPack.titleCondensed;
                    if (titleCondensed != 0) {
                        findItem.setTitleCondensed(((Context) this.target).getResources().getText(titleCondensed));
                    }
                }
            }
        } catch (Throwable th) {
            // Any failure, checked or not, leaves the method unchecked through sneakyThrow.
            throw sneakyThrow(th);
        }
    }

    /**
     * Sends the request and service bundle plus a callback binder in one parcel; the callbacks of
     * kind 1 complete the ListenerTask later.
     */
    @Override
    public final void isReadyToPay(ApiClient apiClient, Object obj) {
        ReadyToPayRequest request = (ReadyToPayRequest) target;
        WalletClient walletClient = (WalletClient) apiClient;
        ListenerTask listenerTask = (ListenerTask) obj;
        WalletCallbacks callbacks = new WalletCallbacks(1, listenerTask);
        try {
            WalletService service = (WalletService) walletClient.getService();
            Bundle serviceBundle = walletClient.getServiceBundle();
            Parcel obtain = Parcel.obtain();
            // Parcel order must match the remote side: interface token, request, bundle, callback
            // binder. Transaction 14 with flag 1 (FLAG_ONEWAY) expects no reply, hence the null
            // reply parcel; the parcel is recycled even if transact throws.
            obtain.writeInterfaceToken("com.google.android.gms.wallet.internal.IOwService");
            ParcelUtil.writeParcelable(obtain, request);
            ParcelUtil.writeParcelable(obtain, serviceBundle);
            obtain.writeStrongBinder(callbacks);
            try {
                service.remote.transact(14, obtain, null, 1);
            } finally {
                obtain.recycle();
            }
        } catch (RemoteException e) {
            // A failed binder call is logged and turned into a task failure with
            // ApiException(RESULT_INTERNAL_ERROR); callbacks was created with kind 1, so that
            // branch is the one taken.
            Log.e("WalletClientImpl", "RemoteException during isReadyToPay", e);
            Status status = Status.RESULT_INTERNAL_ERROR;
            Bundle bundle = Bundle.EMPTY;
            switch (callbacks.kind) {
                case 1:
                    ApiException apiException = new ApiException(status);
                    callbacks.listenerTask.task.setException(apiException);
                    break;
            }
        }
    }

    // Multiplies the input by the precomputed element, one byte at a time from the top
    @Override
    public final void multiplyField(long[] input) {
        // Horner's method over bytes: starts with the table entry for byte 63 (the high byte of
        // input[7]), then for bytes 62 down to 0 multiplies the accumulator by x^8 and XORs in the
        // entry for that byte. Requires precomputeTable to have filled target; the product
        // overwrites input.
        long[] output = new long[8];
        EventUtils.copy(((long[][]) this.target)[(int)(input[7] >>> 56) & 0xFF], output);
        for(int i = 62; i >= 0; --i){
            long word0 = output[0];
            long word1 = output[1];
            long word2 = output[2];
            long word3 = output[3];
            long word4 = output[4];
            long word5 = output[5];
            long word6 = output[6];
            long word7 = output[7];
            // The byte shifted out of word 7 is folded back at bits 0, 2, 5 and 8, which reduces
            // modulo x^512 + x^8 + x^5 + x^2 + 1.
            long carry = word7 >>> 56;
            output[0] = (word0 << 8)
                    ^ carry
                    ^ (carry << 2)
                    ^ (carry << 5)
                    ^ (carry << 8);
            output[1] = (word1 << 8) | (word0 >>> 56);
            output[2] = (word2 << 8) | (word1 >>> 56);
            output[3] = (word3 << 8) | (word2 >>> 56);
            output[4] = (word4 << 8) | (word3 >>> 56);
            output[5] = (word5 << 8) | (word4 >>> 56);
            output[6] = (word6 << 8) | (word5 >>> 56);
            output[7] = (word7 << 8) | (word6 >>> 56);
            // Byte i sits in word i/8 at bit 8·(i mod 8): e.g. i = 62 reads word 7 shifted right
            // by 48.
            EventUtils.xor(((long[][])this.target)[(int)(input[i >>> 3] >>> ((i & 7) << 3)) & 0xFF], output, output);
        }
        EventUtils.copy(output, input);
    }

    // Builds the 256-entry table of multiples of the input; skipped when the input is unchanged
    @Override
    public final void precomputeTable(long[] input) {
        // A null target gets a new zeroed 256-entry table; if entry 1 already equals input the
        // table is current and nothing is rebuilt. Entry 0 is never written, so it stays zero.
        long[][] existing = (long[][])this.target;
        if(existing == null){
            this.target = new long[256][8];
        }else if((input[0] ^ existing[1][0]) == 0L
                && (input[1] ^ existing[1][1]) == 0L
                && (input[2] ^ existing[1][2]) == 0L
                && (input[3] ^ existing[1][3]) == 0L
                && (input[4] ^ existing[1][4]) == 0L
                && (input[5] ^ existing[1][5]) == 0L
                && (input[6] ^ existing[1][6]) == 0L
                && (input[7] ^ existing[1][7]) == 0L){
            return;
        }
        // Entry k holds k·input, with k's bits read as polynomial coefficients. Even entries
        // double entry k/2 and each odd entry adds input to that: e.g. table[6] = x·table[3] and
        // table[7] = table[6] ⊕ table[1].
        EventUtils.copy(input, ((long[][])this.target)[1]);
        for(int i = 2; i < 256; i += 2){
            long[][] table = (long[][])this.target;
            long[] half = table[i >> 1];
            long[] doubled = table[i];
            long word0 = half[0];
            long word1 = half[1];
            long word2 = half[2];
            long word3 = half[3];
            long word4 = half[4];
            long word5 = half[5];
            long word6 = half[6];
            long word7 = half[7];
            // word7 >> 63 is an arithmetic shift, giving all ones when bit 511 is set and zero
            // otherwise, so 0x125 is folded in only on overflow.
            doubled[0] = (word0 << 1) ^ ((word7 >> 63) & 0x125L);
            doubled[1] = (word1 << 1) | (word0 >>> 63);
            doubled[2] = (word2 << 1) | (word1 >>> 63);
            doubled[3] = (word3 << 1) | (word2 >>> 63);
            doubled[4] = (word4 << 1) | (word3 >>> 63);
            doubled[5] = (word5 << 1) | (word4 >>> 63);
            doubled[6] = (word6 << 1) | (word5 >>> 63);
            doubled[7] = (word7 << 1) | (word6 >>> 63);
            EventUtils.xor(doubled, table[1], table[i + 1]);
        }
    }



    /**
     * Type erasure makes the cast unchecked, so a checked Throwable escapes without being
     * declared; the RuntimeException return type lets callers write throw sneakyThrow(th) so the
     * compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

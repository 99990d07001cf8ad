/*
 * Bundles several separate behaviours in one class, chosen by the kind fixed at construction. Kind
 * 0 is a phone-number entry block with a country picker, kind 1 a credits-balance card with an
 * optional referral button, kind 2 a list of saved payment methods, kind 3 an IBAN form, and kind
 * 4 holds a logger and optional bytes. Kind 7 signs and verifies with DSA, and any other kind
 * reaching the signature methods uses elliptic-curve DSA; the four-argument Serializable
 * constructor sets up a reflective lookup and call of a named public method. The three Object
 * fields context, payload and view mean something different for each kind, and each method casts
 * them to what its kind stores. UI kinds inflate and wire their layout inside the constructor.
 * Signer kinds must get init before b, f or getOrder, because init puts the key in payload and the
 * random source in view.
 */
package app.payment.widget;

import compat.ColorResolver;
import app.config.ResourceIds;
import app.core4.TerritoryManager;
import app.credits.CreditsListener;
import app.credits.CreditsCallback;
import app.creditsview.ViewClickAdapter;
import text.StringFormatter;
import app.model.IbanFormData;
import app.model.PaymentSourceType;
import app.payment.adapters.RideListAdapter;
import app.paymentmethods.PaymentClickAdapter;
import app.paymentmethods.PaymentMethodListener;
import app.phone.support.CallbackDispatcher;
import app.listeners.CountryChangeListener;
import app.resources.AppUtils;
import app.text2.TextWatcherAdapter;
import app.ui.style.AndroidUtils;
import app.util.CommonUtilsKt;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.hbb20.CountryCodePicker;

import io.ralbetia.ralbetia_android_design_system_module.pui2.puibutton.PUIButtonSecondaryOutlined;
import io.ralbetia.ralbetia_android_design_system_module.pui2.puitextview.PUITextviewCard;
import io.ralbetia.ralbetia_android_design_system_module.puibutton.PUIButtonTextSmall;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.CryptoServicesRegistrar;
import org.bouncycastle.crypto.m_2;
import org.bouncycastle.crypto.params.DSAKeyParameters;
import org.bouncycastle.crypto.params.DSAParameters;
import org.bouncycastle.crypto.params.DSAPrivateKeyParameters;
import org.bouncycastle.crypto.params.DSAPublicKeyParameters;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.signers.DSAKCalculator;
import org.bouncycastle.crypto.signers.RandomDSAKCalculator;
import org.bouncycastle.math.ec.ECAlgorithms;
import org.bouncycastle.math.ec.ECConstants;
import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECFieldElement;
import org.bouncycastle.math.ec.ECMultiplier;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.math.ec.FixedPointCombMultiplier;
import org.bouncycastle.util.BigIntegers;

/**
 * Overrides b, f, init and getOrder from m_2 for the signer kinds. ECConstants supplies the ZERO,
 * ONE and FOUR used in the elliptic-curve checks.
 */
public class PaymentWidget implements m_2, ECConstants {

    // Selects which of the behaviours bundled in this class an instance provides
    public final int kind;

    /**
     * Holds the Android Context for UI kinds, the DSAKCalculator for signer kinds, the required
     * return Class (or null) for the reflective kind, and the logger for kind 4.
     */
    public final Object context;

    /**
     * Holds the listener or IbanFormData for UI kinds, the DSA or EC key set by init for signer
     * kinds, the method name String for the reflective kind, and the bytes (or null) for kind 4.
     */
    public Object payload;

    /**
     * Holds the inflated root View for UI kinds, the SecureRandom chosen by init (or null) for
     * signer kinds, and the Class[] parameter types for the reflective kind.
     */
    public Object view;

    /**
     * Every kind built here gets a random k calculator in context. payload and view stay null
     * until init.
     */
    public PaymentWidget(int kind) {
        this.kind = kind;
        if (kind != 8) {
            this.context = new RandomDSAKCalculator();
        } else {
            this.context = new RandomDSAKCalculator();
        }
    }

    /**
     * Turns the hash into a non-negative integer for DSA, keeping only whole leading bytes when
     * the hash is longer than the order. For example, a 160-bit q and a 32-byte hash give 160 <
     * 256, so the first 20 bytes are used; a 161-bit q also gives 161 / 8 = 20 bytes, because the
     * division rounds down.
     */
    public static BigInteger truncateToBitLength(BigInteger order, byte[] message) {
        if (order.bitLength() >= message.length * 8) {
            return new BigInteger(1, message);
        }
        // The array length is the bit length divided by 8, so any leftover bits of the order
        // beyond a whole byte are not filled from the message.
        byte[] truncated = new byte[order.bitLength() / 8];
        System.arraycopy(message, 0, truncated, 0, truncated.length);
        return new BigInteger(1, truncated);
    }

    /**
     * Only works on the phone layout of kind 0, because it looks the picker up in view. It returns
     * the number with a leading plus, built by the picker from the selected country and the number
     * field registered in setupFields.
     */
    public static String readFullNumber(PaymentWidget paymentWidget) {
        String fullNumberWithPlus = ((CountryCodePicker) ((View) paymentWidget.view).findViewById(2131297318)).getFullNumberWithPlus();
        CommonUtilsKt.checkNotNullExpression(fullNumberWithPlus, "{\n            view.picke\u2026lNumberWithPlus\n        }");
        return fullNumberWithPlus;
    }

    /**
     * Makes a signature {r, s} from an already hashed message, using the key and random source
     * that init stored. Kind 7 follows DSA over the prime field p with subgroup order q; every
     * other kind follows ECDSA over the curve with order n.
     */
    @Override // org.bouncycastle.crypto.m_2
    public final BigInteger[] b(byte[] message) {
        int kind = this.kind;
        Object calculator = this.context;
        switch (kind) {
            case 7: {
                DSAParameters dsaDomainParameters = (DSAParameters) ((DSAKeyParameters) this.payload).getParameters();
                BigInteger order = dsaDomainParameters.getQ();
                BigInteger truncated = truncateToBitLength(order, message);
                BigInteger privateValue = ((DSAPrivateKeyParameters) ((DSAKeyParameters) this.payload)).getX();
                DSAKCalculator kCalculator = (DSAKCalculator) calculator;
                // A deterministic calculator derives k from the order, the private value and the
                // message. A random one draws k from the SecureRandom that init kept in view,
                // which is null in the deterministic case.
                if (kCalculator.isDeterministic()) {
                    kCalculator.init(order, privateValue, message);
                } else {
                    kCalculator.init(order, (SecureRandom) this.view);
                }
                BigInteger k = kCalculator.nextK();
                // The exponent is blinded with a random multiple of the order
                BigInteger blindedK = k.add(BigIntegers.createRandomBigInteger(7, CryptoServicesRegistrar.getSecureRandom((SecureRandom) this.view)).add(BigInteger.valueOf(128L)).multiply(order));
                // r = (g^k' mod p) mod q, where k' = k + m*q. Because g generates a subgroup of
                // order q, g^k' equals g^k, so r does not change. createRandomBigInteger(7, ...)
                // yields 0..127, and adding 128 puts m in 128..255.
                BigInteger r = dsaDomainParameters.getG().modPow(blindedK, dsaDomainParameters.getP()).mod(order);
                // s = k^-1 * (e + x*r) mod q. It uses the unblinded k, so the pair checks out with
                // f on kind 7.
                return new BigInteger[]{r, BigIntegers.modOddInverse(order, k).multiply(truncated.add(privateValue.multiply(r))).mod(order)};
            }
            default: {
                ECDomainParameters ecDomainParameters = ((ECKeyParameters) this.payload).getParameters();
                BigInteger order = ecDomainParameters.getN();
                int bitLength = order.bitLength();
                int messageBitLength = message.length * 8;
                BigInteger e = new BigInteger(1, message);
                // Unlike the DSA path, this keeps the leftmost order-length bits by shifting. For
                // example, a 256-bit n and a 64-byte message give a right shift of 512 - 256 = 256
                // bits.
                if (bitLength < messageBitLength) {
                    e = e.shiftRight(messageBitLength - bitLength);
                }
                BigInteger privateValue = ((ECPrivateKeyParameters) ((ECKeyParameters) this.payload)).getD();
                DSAKCalculator kCalculator = (DSAKCalculator) calculator;
                if (kCalculator.isDeterministic()) {
                    kCalculator.init(order, privateValue, message);
                } else {
                    kCalculator.init(order, (SecureRandom) this.view);
                }
                // The comb multiplier computes k*G. normalize() then brings the point to affine
                // form, so getAffineXCoord gives the real x coordinate.
                ECMultiplier multiplier = new FixedPointCombMultiplier();
                // Each pass draws a new k. The loop only ends once both r and s are nonzero,
                // because a zero value would make the signature unusable and the verifier in f
                // would reject it.
                while (true) {
                    BigInteger k = kCalculator.nextK();
                    ECPoint point = multiplier.multiply(ecDomainParameters.getG(), k).normalize();
                    BigInteger r = point.getAffineXCoord().toBigInteger().mod(order);
                    BigInteger zero = ECConstants.ZERO;
                    if (!r.equals(zero)) {
                        BigInteger s = BigIntegers.modOddInverse(order, k).multiply(e.add(privateValue.multiply(r))).mod(order);
                        if (!s.equals(zero)) {
                            return new BigInteger[]{r, s};
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the public method named by payload on the given class, taking view as its parameter
     * types. It returns null when the name is null, getMethod finds no match, or context holds a
     * return type that the method's declared return type cannot be assigned to. A null context
     * accepts any return type.
     */
    public final Method findAcceptedMethod(Class type) {
        String methodName = (String) this.payload;
        Method method = null;
        if (methodName != null) {
            Class[] parameterTypes = (Class[]) this.view;
            try {
                Method candidate = type.getMethod(methodName, parameterTypes);
                if (Modifier.isPublic(candidate.getModifiers())) {
                    Class returnType = (Class) this.context;
                    if (returnType != null && !returnType.isAssignableFrom(candidate.getReturnType())) {
                        return method;
                    }
                    method = candidate;
                }
            } catch (NoSuchMethodException unused) {
                // No such method: nothing is accepted
            }
        }
        return method;
    }

    /**
     * Kind 0 passes the view through the null check before returning it. Every other kind returns
     * the raw field unchecked.
     */
    public final View getView() {
        switch (this.kind) {
            case 0:
                View view = (View) this.view;
                CommonUtilsKt.checkNotNullExpression(view, "view");
                return view;
            default:
                return (View) this.view;
        }
    }

    /**
     * Checks a signature {r, s} against a hashed message, using the public key that init stored.
     * It returns false for values out of range, and on the EC path also for a sum point at
     * infinity. The message is reduced to an integer the same way as in b for each kind.
     */
    @Override // org.bouncycastle.crypto.m_2
    public final boolean f(BigInteger r, BigInteger s, byte[] message) {
        int kind = this.kind;
        boolean verified = false;
        switch (kind) {
            case 7: {
                DSAParameters dsaDomainParameters = (DSAParameters) ((DSAKeyParameters) this.payload).getParameters();
                BigInteger order = dsaDomainParameters.getQ();
                BigInteger truncated = truncateToBitLength(order, message);
                BigInteger zero = BigInteger.valueOf(0L);
                // Both r and s must lie strictly between 0 and q before any inverse is taken. A
                // zero s has no inverse mod q.
                if (zero.compareTo(r) < 0 && order.compareTo(r) > 0 && zero.compareTo(s) < 0 && order.compareTo(s) > 0) {
                    BigInteger w = BigIntegers.modOddInverseVar(order, s);
                    BigInteger u1 = truncated.multiply(w).mod(order);
                    BigInteger u2 = r.multiply(w).mod(order);
                    BigInteger generator = dsaDomainParameters.getG();
                    BigInteger prime = dsaDomainParameters.getP();
                    // Accepts when ((g^u1 * y^u2) mod p) mod q equals r. Here u1 = e/s and u2 =
                    // r/s mod q, so a valid pair rebuilds g^k from the public value y.
                    verified = generator.modPow(u1, prime).multiply(((DSAPublicKeyParameters) ((DSAKeyParameters) this.payload)).getY().modPow(u2, prime)).mod(prime).mod(order).equals(r);
                }
                break;
            }
            default: {
                ECDomainParameters ecDomainParameters = ((ECKeyParameters) this.payload).getParameters();
                BigInteger order = ecDomainParameters.getN();
                int bitLength = order.bitLength();
                int messageBitLength = message.length * 8;
                BigInteger e = new BigInteger(1, message);
                if (bitLength < messageBitLength) {
                    e = e.shiftRight(messageBitLength - bitLength);
                }
                BigInteger one = ECConstants.ONE;
                // The EC path needs r and s in 1..n-1. This rejects zero and any value at or above
                // the order before s is inverted.
                if (r.compareTo(one) >= 0 && r.compareTo(order) < 0 && s.compareTo(one) >= 0 && s.compareTo(order) < 0) {
                    BigInteger w = BigIntegers.modOddInverseVar(order, s);
                    BigInteger u1 = e.multiply(w).mod(order);
                    BigInteger u2 = r.multiply(w).mod(order);
                    ECPoint publicPoint = ((ECPublicKeyParameters) ((ECKeyParameters) this.payload)).getQ();
                    // u1*G + u2*Q is computed in one combined pass. For a valid signature this
                    // equals k*G, and its x coordinate reduced mod n must equal r.
                    ECPoint sumOfTwoMultiplies = ECAlgorithms.sumOfTwoMultiplies(ecDomainParameters.getG(), u1, publicPoint, u2);
                    if (!sumOfTwoMultiplies.isInfinity()) {
                        ECCurve ecPointData = sumOfTwoMultiplies.getCurve();
                        if (ecPointData != null) {
                            BigInteger cofactor = ecPointData.getCofactor();
                            // The projective shortcut is only tried for a cofactor of at most
                            // four, which keeps the candidate loop below short. A larger or
                            // missing cofactor goes straight to normalization.
                            if (cofactor != null && cofactor.compareTo(ECConstants.FOUR) <= 0) {
                                int coordinateSystem = ecPointData.getCoordinateSystem();
                                ECFieldElement denominator;
                                // In BouncyCastle's numbering, system 1 is homogeneous and systems
                                // 6 and 7 are lambda-projective and skewed; there affine x = X/Z,
                                // so the factor is Z. Systems 2–4 are Jacobian variants with x =
                                // X/Z², so the factor is Z². Affine (0) and lambda-affine (5)
                                // leave the factor null and fall through to normalization.
                                if (coordinateSystem != 1) {
                                    if (coordinateSystem == 2 || coordinateSystem == 3 || coordinateSystem == 4) {
                                        denominator = sumOfTwoMultiplies.getZCoord(0).square();
                                    } else if (coordinateSystem != 6 && coordinateSystem != 7) {
                                        denominator = null;
                                    } else {
                                        denominator = sumOfTwoMultiplies.getZCoord(0);
                                    }
                                } else {
                                    denominator = sumOfTwoMultiplies.getZCoord(0);
                                }
                                // r, r + n, ... are compared with the projective x coordinate without normalizing
                                if (denominator != null && !denominator.isZero()) {
                                    // The affine x coordinate can exceed n, so any field element
                                    // congruent to r mod n is a candidate. Each one is multiplied
                                    // by the factor and compared with X, which avoids a field
                                    // inversion. If none matches, the method returns false, since
                                    // verified has not been set yet.
                                    for (; ecPointData.isValidFieldElement(r); r = r.add(order)) {
                                        if (ecPointData.fromBigInteger(r).multiply(denominator).equals(sumOfTwoMultiplies.getXCoord())) {
                                            return true;
                                        }
                                    }
                                    return verified;
                                }
                            }
                        }
                        // The fallback for a null or zero factor, a large cofactor, or a curve
                        // without one: it normalizes the point and compares its affine x mod n
                        // with r.
                        ECPoint normalized = sumOfTwoMultiplies.normalize();
                        verified = normalized.getAffineXCoord().toBigInteger().mod(order).equals(r);
                    }
                }
                break;
            }
        }
        return verified;
    }

    /**
     * Wires the inflated layout and is called by the kind 0 and kind 3 constructors after view is
     * set. Kind 0 gets the phone block, and every other kind takes the IBAN branch, which expects
     * the IBAN layout ids.
     */
    public final void setupFields() {
        int kind = this.kind;
        Object contextRef = this.context;
        switch (kind) {
            // The number field is registered with the picker, so the picker builds the full number
            // and validity from that field. The name code is hidden so only the dial code shows.
            case 0:
                ((CountryCodePicker) ((View) this.view).findViewById(2131297318)).setTag(((Context) contextRef).getString(2131886236));
                ((CountryCodePicker) ((View) this.view).findViewById(2131297318)).registerCarrierNumberEditText((EditText) ((View) this.view).findViewById(2131296910));
                CountryCodePicker countryCodePicker = (CountryCodePicker) ((View) this.view).findViewById(2131297318);
                countryCodePicker.showNameCode(false);
                // The picker and the number field both use 14 sp text. Input is enabled here, so a
                // new phone block starts editable.
                setPickerTextSize(14.0f);
                ((CountryCodePicker) ((View) this.view).findViewById(2131297318)).setOnCountryChangeListener(new CountryChangeListener(16, this));
                setPhoneInputEnabled(true);
                setPhoneTextSize(14.0f);
                // After bolding the number field, the picker is told to show an example-number
                // hint and to report validity changes. Focus listeners go on both the field and
                // the root view.
                TextView textView = (EditText) ((View) this.view).findViewById(2131296910);
                CommonUtilsKt.checkNotNullExpression(textView, "view.edt_phone_number");
                textView.setTypeface(Typeface.DEFAULT_BOLD);
                ((CountryCodePicker) ((View) this.view).findViewById(2131297318)).setHintExampleNumberEnabled(true);
                ((CountryCodePicker) ((View) this.view).findViewById(2131297318)).setPhoneNumberValidityChangeListener(new CallbackDispatcher(null, 8, this));
                ((EditText) ((View) this.view).findViewById(2131296910)).setOnFocusChangeListener(new FieldFocusListener(this, 0));
                ((View) this.view).setOnFocusChangeListener(new FieldFocusListener(this, 1));
                return;
            default:
                ((TextInputEditText) ((View) this.view).findViewById(2131297598)).setHint(((Context) contextRef).getString(2131886579));
                // Two watchers are added, one on the IBAN field with selector 1 and one on the
                // holder-name field with selector 0. The hints are set before them.
                TextView textView2 = (TextInputEditText) ((View) this.view).findViewById(2131297598);
                CommonUtilsKt.checkNotNullExpression(textView2, "view.tied_iban_number");
                textView2.addTextChangedListener(new TextWatcherAdapter(this, 1));
                ((TextInputEditText) ((View) this.view).findViewById(2131297600)).setHint(((Context) contextRef).getString(2131886578));
                TextView textView3 = (TextInputEditText) ((View) this.view).findViewById(2131297600);
                CommonUtilsKt.checkNotNullExpression(textView3, "view.tied_name_iban");
                textView3.addTextChangedListener(new TextWatcherAdapter(this, 0));
                ((TextView) ((View) this.view).findViewById(2131297816)).setText(((Context) contextRef).getString(2131886637));
                return;
        }
    }

    /**
     * Returns q for DSA or n for EC, read from the key that init stored. It fails if init has not
     * run yet.
     */
    @Override // org.bouncycastle.crypto.m_2
    public final BigInteger getOrder() {
        switch (this.kind) {
            case 7:
                return ((DSAParameters) ((DSAKeyParameters) this.payload).getParameters()).getQ();
            default:
                return ((ECKeyParameters) this.payload).getParameters().getN();
        }
    }

    /**
     * Looks the method up on the target's runtime class and returns whatever the call returns. A
     * missing or rejected method throws AssertionError naming the method, and an access failure is
     * wrapped in AssertionError with its cause.
     */
    public final Object invokeMethod(Object target, Object... args) {
        Method acceptedMethod = findAcceptedMethod(target.getClass());
        if (acceptedMethod != null) {
            try {
                return acceptedMethod.invoke(target, args);
            } catch (IllegalAccessException e) {
                AssertionError assertionError = new AssertionError("Unexpectedly could not call: " + acceptedMethod);
                assertionError.initCause(e);
                throw assertionError;
            } catch (InvocationTargetException e) {
                // Passed on unchanged although it is a checked exception
                throw PaymentWidget.<RuntimeException>sneakyThrow(e);
            }
        }
        throw new AssertionError("Method " + (String) this.payload + " not supported for object " + target);
    }

    /**
     * Does nothing when no method is accepted, and ignores access failures. When the called method
     * throws, a RuntimeException comes through unwrapped, while checked exceptions and Errors are
     * wrapped in AssertionError.
     */
    public final void invokeMethodQuietly(Object target, Object... args) {
        Method acceptedMethod = findAcceptedMethod(target.getClass());
        if (acceptedMethod != null) {
            try {
                acceptedMethod.invoke(target, args);
            } catch (IllegalAccessException unused) {
                // Inaccessible methods are skipped
            } catch (InvocationTargetException e) {
                Throwable targetException = e.getTargetException();
                if (!(targetException instanceof RuntimeException)) {
                    AssertionError assertionError = new AssertionError("Unexpected exception");
                    assertionError.initCause(targetException);
                    throw assertionError;
                }
                throw ((RuntimeException) targetException);
            }
        }
    }

    /**
     * Stores the key in payload and, when needed, a SecureRandom in view. When signing, it accepts
     * either a ParametersWithRandom wrapping a private key or a bare private key; when verifying,
     * the parameters must be a public key of the matching family, or the cast throws.
     */
    @Override // org.bouncycastle.crypto.m_2
    public final void init(boolean forSigning, CipherParameters parameters) {
        int kind = this.kind;
        SecureRandom secureRandom = null;
        Object calculator = this.context;
        int needsRandom = 0;
        switch (kind) {
            case 7: {
                SecureRandom providedRandom = null;
                if (forSigning) {
                    if (parameters instanceof ParametersWithRandom) {
                        ParametersWithRandom keyParamsWithRandom = (ParametersWithRandom) parameters;
                        this.payload = (DSAPrivateKeyParameters) keyParamsWithRandom.getParameters();
                        providedRandom = keyParamsWithRandom.getRandom();
                    } else {
                        this.payload = (DSAPrivateKeyParameters) parameters;
                    }
                } else {
                    this.payload = (DSAPublicKeyParameters) parameters;
                    providedRandom = null;
                }
                // A random source is only needed to sign with a non-deterministic calculator.
                // Verifying and deterministic signing leave needsRandom at 0.
                if (forSigning && !((DSAKCalculator) calculator).isDeterministic()) {
                    needsRandom = 1;
                }
                // Both arms store the same value: the given random, or CryptoServicesRegistrar's
                // default when none was given, or null when no random is needed. Storing null
                // clears any random left in view by an earlier init.
                if (kind != 7) {
                    if (needsRandom != 0) {
                        secureRandom = CryptoServicesRegistrar.getSecureRandom(providedRandom);
                    }
                    this.view = secureRandom;
                    return;
                } else {
                    if (needsRandom != 0) {
                        secureRandom = CryptoServicesRegistrar.getSecureRandom(providedRandom);
                    }
                    this.view = secureRandom;
                    return;
                }
            }
            default: {
                SecureRandom providedRandom = null;
                if (forSigning) {
                    if (parameters instanceof ParametersWithRandom) {
                        ParametersWithRandom keyParamsWithRandom = (ParametersWithRandom) parameters;
                        this.payload = (ECPrivateKeyParameters) keyParamsWithRandom.getParameters();
                        providedRandom = keyParamsWithRandom.getRandom();
                    } else {
                        this.payload = (ECPrivateKeyParameters) parameters;
                    }
                } else {
                    this.payload = (ECPublicKeyParameters) parameters;
                    providedRandom = null;
                }
                // Same rule as the DSA branch: only non-deterministic signing keeps a
                // SecureRandom.
                if (forSigning && !((DSAKCalculator) calculator).isDeterministic()) {
                    needsRandom = 1;
                }
                if (kind != 7) {
                    if (needsRandom != 0) {
                        secureRandom = CryptoServicesRegistrar.getSecureRandom(providedRandom);
                    }
                    this.view = secureRandom;
                    return;
                } else {
                    if (needsRandom != 0) {
                        secureRandom = CryptoServicesRegistrar.getSecureRandom(providedRandom);
                    }
                    this.view = secureRandom;
                    return;
                }
            }
        }
    }

    /**
     * Sets the whole number, including the country code, on the kind 0 picker.
     */
    public final void setFullNumber2(String phoneNumber) {
        CommonUtilsKt.checkNotNullParameter(phoneNumber, "phoneNumber");
        ((CountryCodePicker) ((View) this.view).findViewById(2131297318)).setFullNumber(phoneNumber);
    }

    /**
     * TypedValue unit 2 is scaled pixels, so size is converted to pixels using the display metrics
     * and then truncated to int. For example, 14 sp at a scale of 2.0 gives 28 px.
     */
    public final void setPickerTextSize(float size) {
        int resourceMarker = ResourceIds.marker;
        Resources resources = ((Context) this.context).getResources();
        CommonUtilsKt.checkNotNullExpression(resources, "context.resources");
        ((CountryCodePicker) ((View) this.view).findViewById(2131297318)).setTextSize((int) TypedValue.applyDimension(2, size, resources.getDisplayMetrics()));
    }

    /**
     * Enables or disables the number field and switches the picker's country selection on or off
     * with it, so the two never disagree.
     */
    public final void setPhoneInputEnabled(boolean enabled) {
        EditText editText = (EditText) ((View) this.view).findViewById(2131296910);
        CommonUtilsKt.checkNotNullExpression(editText, "view.edt_phone_number");
        if (enabled) {
            CommonUtilsKt.enableView(editText);
        } else {
            CommonUtilsKt.disableView(editText);
        }
        ((CountryCodePicker) ((View) this.view).findViewById(2131297318)).setCcpClickable(enabled);
    }

    /**
     * EditText.setTextSize(float) reads the value as scaled pixels, matching the sp size given to
     * the picker in setupFields.
     */
    public final void setPhoneTextSize(float size) {
        ((EditText) ((View) this.view).findViewById(2131296910)).setTextSize(size);
    }

    /**
     * Builds the kind 1 credits card. It replaces everything in viewGroup with the inflated
     * layout, shows the balance and a button, and shows the referral card only when the current
     * territory's referral config is enabled. payload keeps the callback for the click adapters.
     */
    public PaymentWidget(Context context, ViewGroup viewGroup, double credits, CreditsCallback creditsCallback) {
        this.kind = 1;
        CommonUtilsKt.checkNotNullParameter(context, "context");
        CommonUtilsKt.checkNotNullParameter(creditsCallback, "listener");
        this.context = context;
        this.payload = creditsCallback;
        // The layout is inflated with attachToRoot false and added by hand after removeAllViews,
        // so the card becomes the group's only child.
        this.view = LayoutInflater.from(context).inflate(2131493193, viewGroup, false);
        viewGroup.removeAllViews();
        viewGroup.addView((View) this.view);
        int resourceMarker = ResourceIds.marker;
        Drawable tintDrawable = AppUtils.tintDrawable(context, 2131165682, 2131034907);
        ((ImageView) ((View) this.view).findViewById(2131297127)).setImageDrawable(tintDrawable);
        ((TextView) ((View) this.view).findViewById(2131297816)).setText(context.getString(2131886368));
        TextView textView = (TextView) ((View) this.view).findViewById(2131297816);
        CommonUtilsKt.checkNotNullExpression(textView, "view.tv_payment_method_title_card");
        CommonUtilsKt.setBoldAllCaps(textView);
        Drawable tintDrawable2 = AppUtils.tintDrawable(context, 2131165682, 2131034175);
        // The raw double is turned into a string first, for example 12.5 becomes "12.5", and then
        // formatted and put into the credits template string.
        String formattedCredits = AppUtils.formatPrice(String.valueOf(credits), null);
        TextView creditsView = (PUITextviewCard) ((View) this.view).findViewById(2131297703);
        String creditsTemplate = context.getString(2131886690);
        CommonUtilsKt.checkNotNullExpression(creditsTemplate, "context.getString(R.string.TEXT_USER_CREDITS)");
        creditsView.setText(StringFormatter.format(creditsTemplate, formattedCredits));
        TextView textView2 = (PUITextviewCard) ((View) this.view).findViewById(2131297703);
        CommonUtilsKt.checkNotNullExpression(textView2, "view.tv_credits_balance_value");
        textView2.setTypeface(Typeface.DEFAULT_BOLD);
        ((ImageView) ((View) this.view).findViewById(2131297126)).setImageDrawable(tintDrawable2);
        ((ImageView) ((View) this.view).findViewById(2131297128)).setImageDrawable(tintDrawable2);
        ((ImageView) ((View) this.view).findViewById(2131297129)).setImageDrawable(tintDrawable2);
        ((PUIButtonSecondaryOutlined) ((View) this.view).findViewById(2131296636)).setText(context.getString(2131886104));
        ((PUIButtonSecondaryOutlined) ((View) this.view).findViewById(2131296636)).setOnClickListener(new ViewClickAdapter(this, 1));
        // When referrals are on, the card is made visible, its two texts are coloured to contrast
        // with one colour resource, and a click adapter is attached. Otherwise the card is made
        // gone and takes no space.
        if (TerritoryManager.currentTerritory.payment.referralConfig.isEnabled()) {
            CardView cardView = (CardView) ((View) this.view).findViewById(2131296697);
            CommonUtilsKt.checkNotNullExpression(cardView, "view.btn_show_referral_code");
            CommonUtilsKt.makeVisible(cardView);
            ((PUITextviewCard) ((View) this.view).findViewById(2131297906)).setText(context.getString(2131886197));
            ((PUITextviewCard) ((View) this.view).findViewById(2131297906)).setTextColor(AndroidUtils.contrastingColor(ColorResolver.getColor(context, 2131034178)));
            ((PUITextviewCard) ((View) this.view).findViewById(2131297846)).setText(context.getString(2131886687));
            ((PUITextviewCard) ((View) this.view).findViewById(2131297846)).setTextColor(AndroidUtils.contrastingColor(ColorResolver.getColor(context, 2131034178)));
            ((CardView) ((View) this.view).findViewById(2131296697)).setOnClickListener(new ViewClickAdapter(this, 0));
            return;
        }
        CardView cardView2 = (CardView) ((View) this.view).findViewById(2131296697);
        CommonUtilsKt.checkNotNullExpression(cardView2, "view.btn_show_referral_code");
        CommonUtilsKt.makeGone(cardView2);
    }

    /**
     * Sets up the reflective kind: the return type goes in context, the method name in payload and
     * the parameter types in view, which is what findAcceptedMethod reads.
     */
    public PaymentWidget(Serializable returnType, Serializable methodName, Object parameterTypes, int kind) {
        this.kind = kind;
        this.context = returnType;
        this.payload = methodName;
        this.view = parameterTypes;
    }

    /**
     * Builds the kind 0 phone block. The layout is inflated without attaching it to layout, so the
     * caller has to add getView() itself.
     */
    public PaymentWidget(Context context, ConstraintLayout layout, CreditsListener creditsListener) {
        this.kind = 0;
        CommonUtilsKt.checkNotNullParameter(context, "context");
        CommonUtilsKt.checkNotNullParameter(creditsListener, "listener");
        this.context = context;
        this.payload = creditsListener;
        View inflate = LayoutInflater.from(context).inflate(2131493227, layout, false);
        this.view = inflate;
        ((CountryCodePicker) inflate.findViewById(2131297318)).setDefaultCountryUsingNameCode("FR");
        ((CountryCodePicker) ((View) this.view).findViewById(2131297318)).resetToDefaultCountry();
        // The default country is set and applied before setupFields runs, so the picker's first
        // state is France.
        setupFields();
    }

    /**
     * Sets up a signer around the given k calculator. Kind 7 uses the DSA paths, and any other
     * value uses the EC paths of b, f, init and getOrder.
     */
    public PaymentWidget(DSAKCalculator signingPrimitive, int kind) {
        this.kind = kind;
        this.context = signingPrimitive;
    }

    /**
     * Builds the kind 3 IBAN form inside linearLayout, replacing its children. It inflates with
     * the layout's own context.
     */
    public PaymentWidget(Context context, LinearLayout linearLayout) {
        this.kind = 3;
        CommonUtilsKt.checkNotNullParameter(context, "context");
        this.context = context;
        View inflate = LayoutInflater.from(linearLayout.getContext()).inflate(2131493174, linearLayout, false);
        CommonUtilsKt.checkNotNull(inflate);
        this.view = inflate;
        // The form data starts with empty strings rather than nulls, before the watchers set up in
        // setupFields can fill it.
        IbanFormData ibanFormData = new IbanFormData();
        ibanFormData.iban = "";
        ibanFormData.holderName = "";
        this.payload = ibanFormData;
        linearLayout.removeAllViews();
        linearLayout.addView((View) this.view);
        setupFields();
    }

    /**
     * Builds the kind 2 list of saved payment methods inside constraintLayout, replacing its
     * children. The title, icon and add-button text depend on the source type, and source types
     * other than CARD and SEPA keep what the layout declares.
     */
    public PaymentWidget(FragmentActivity activity, ConstraintLayout constraintLayout, ArrayList arrayList, PaymentSourceType paymentSourceType, PaymentMethodListener paymentMethodListener) {
        this.kind = 2;
        this.context = activity;
        this.payload = paymentMethodListener;
        this.view = LayoutInflater.from(activity).inflate(2131493250, constraintLayout, false);
        constraintLayout.removeAllViews();
        constraintLayout.addView((View) this.view);
        if (paymentSourceType == PaymentSourceType.CARD) {
            ((TextView) ((View) this.view).findViewById(2131297816)).setText(activity.getString(2131886356));
        } else if (paymentSourceType == PaymentSourceType.SEPA) {
            ((TextView) ((View) this.view).findViewById(2131297816)).setText(activity.getString(2131886410));
        }
        TextView textView = (TextView) ((View) this.view).findViewById(2131297816);
        CommonUtilsKt.checkNotNullExpression(textView, "view.tv_payment_method_title_card");
        CommonUtilsKt.setBoldAllCaps(textView);
        // With saved methods the manage button is shown and clickable. With an empty list it is
        // set INVISIBLE (4), which keeps its space in the layout.
        if (!arrayList.isEmpty()) {
            PUIButtonTextSmall manageButton = (PUIButtonTextSmall) ((View) this.view).findViewById(2131296662);
            CommonUtilsKt.checkNotNullExpression(manageButton, "view.btn_manage_user_payment_method");
            CommonUtilsKt.makeVisible(manageButton);
            ((PUIButtonTextSmall) ((View) this.view).findViewById(2131296662)).setText(activity.getString(2131886138));
            ((PUIButtonTextSmall) ((View) this.view).findViewById(2131296662)).setOnClickListener(new PaymentClickAdapter(this, 0));
        } else {
            View view = (PUIButtonTextSmall) ((View) this.view).findViewById(2131296662);
            CommonUtilsKt.checkNotNullExpression(view, "view.btn_manage_user_payment_method");
            view.setVisibility(4);
        }
        if (paymentSourceType == PaymentSourceType.CARD) {
            int resourceMarker = ResourceIds.marker;
            Drawable tintDrawable = AppUtils.tintDrawable(activity, 2131165665, 2131034907);
            ((ImageView) ((View) this.view).findViewById(2131297125)).setImageDrawable(tintDrawable);
        } else if (paymentSourceType == PaymentSourceType.SEPA) {
            int resourceMarker = ResourceIds.marker;
            Drawable tintDrawable2 = AppUtils.tintDrawable(activity, 2131165643, 2131034907);
            ((ImageView) ((View) this.view).findViewById(2131297125)).setImageDrawable(tintDrawable2);
        }
        // The header and action separators follow the same empty-list rule as the manage button.
        if (!arrayList.isEmpty()) {
            AppCompatImageView separatorHeader = (AppCompatImageView) ((View) this.view).findViewById(2131297457);
            CommonUtilsKt.checkNotNullExpression(separatorHeader, "view.separator_header");
            CommonUtilsKt.makeVisible(separatorHeader);
            AppCompatImageView separatorAction = (AppCompatImageView) ((View) this.view).findViewById(2131297456);
            CommonUtilsKt.checkNotNullExpression(separatorAction, "view.separator_action");
            CommonUtilsKt.makeVisible(separatorAction);
        } else {
            AppCompatImageView separatorHeader = (AppCompatImageView) ((View) this.view).findViewById(2131297457);
            CommonUtilsKt.checkNotNullExpression(separatorHeader, "view.separator_header");
            separatorHeader.setVisibility(4);
            AppCompatImageView separatorAction = (AppCompatImageView) ((View) this.view).findViewById(2131297456);
            CommonUtilsKt.checkNotNullExpression(separatorAction, "view.separator_action");
            separatorAction.setVisibility(4);
        }
        ((RecyclerView) ((View) this.view).findViewById(2131297376)).setLayoutManager(new LinearLayoutManager(null, 1, false));
        ((RecyclerView) ((View) this.view).findViewById(2131297376)).setAdapter(new RideListAdapter(activity, arrayList, 4));
        // The action separator is made visible after the block above, so it ends up visible even
        // for an empty list.
        AppCompatImageView actionSeparator = (AppCompatImageView) ((View) this.view).findViewById(2131297456);
        CommonUtilsKt.checkNotNullExpression(actionSeparator, "view.separator_action");
        CommonUtilsKt.makeVisible(actionSeparator);
        // The actions block and its button are shown for every source type. The click adapter with
        // selector 1 is attached no matter which text was set.
        ConstraintLayout actionsBlock = (ConstraintLayout) ((View) this.view).findViewById(2131296609);
        CommonUtilsKt.checkNotNullExpression(actionsBlock, "view.block_user_payment_method_actions");
        CommonUtilsKt.makeVisible(actionsBlock);
        if (paymentSourceType == PaymentSourceType.CARD) {
            ((PUIButtonSecondaryOutlined) ((View) this.view).findViewById(2131296635)).setText(activity.getString(2131886102));
        } else if (paymentSourceType == PaymentSourceType.SEPA) {
            ((PUIButtonSecondaryOutlined) ((View) this.view).findViewById(2131296635)).setText(activity.getString(2131886106));
        }
        ((PUIButtonSecondaryOutlined) ((View) this.view).findViewById(2131296635)).setOnClickListener(new PaymentClickAdapter(this, 1));
    }

    /**
     * Kind 4 with a logger only; payload and view stay null.
     */
    public PaymentWidget(io.sentry.android.core.w_2 logger) {
        this.kind = 4;
        this.context = logger;
        this.payload = null;
        this.view = null;
    }

    /**
     * Kind 4 with a logger and a byte array, which is kept in payload.
     */
    public PaymentWidget(io.sentry.android.core.w_2 logger, byte[] bytes) {
        this.kind = 4;
        this.context = logger;
        this.payload = bytes;
        this.view = null;
    }

    /**
     * Because of erasure the cast to T is never checked, so a checked exception is thrown without
     * being declared. The RuntimeException return type lets callers write throw in front of the
     * call.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Phone role: locks or unlocks the country picker and the number field (every view of the block).
    public final void setEditable(boolean editable) {
        // Works from getView(), so on kind 0 a null view is caught by its null check before the
        // walk starts.
        setEnabledTree(getView(), editable);
    }

    /**
     * Enables or disables the view, then recurses depth-first into every child of a ViewGroup, so
     * nested fields inside containers change too.
     */
    private static void setEnabledTree(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setEnabledTree(group.getChildAt(i), enabled);
            }
        }
    }
}

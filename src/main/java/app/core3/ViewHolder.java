/*
 * Packs many unrelated jobs into one class: each constructor sets kind and fills the untyped slots
 * primary, secondary, tertiary and extra with that job's parts, and the instance methods read the
 * slots back through casts that fit one kind's layout, so calling a method on a holder of another
 * kind can throw ClassCastException or NullPointerException. The jobs include spinner-and-comment
 * views, a territory label, a booking card, a promo dialog, a preference-backed instance-ID store,
 * push notification posting, pointer hit-testing and dispatch, inversion of a finite-field
 * squaring matrix, tweak values, outcome handler choice and dependency ordering. The view methods
 * switch on kind, and in several of them both branches run the same steps.
 */
package app.core3;

import app.obnolio.actions.DispatchingClickListener;
import crypto.gf2.BinaryFiniteField;
import algebra.Polynomial;
import app.tracking.AnalyticsNames;
import app.tracking.AnalyticsTracker;
import async.TaskSource;
import camera.CameraUpdateHolder;
import checks.Checks;
import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.collection.SimpleArrayMap;
import compat.ColorResolver;
import compat.ContextCompatHelper;
import app.resources.DateFormatter;
import gestures.ChangeChecks;
import gms.DefaultApp;
import gms.GmsUtils;
import jobs.CallableJob;
import layout.LayoutRoot;
import loading.Fetcher;
import loading.Transformer;
import locale.LocaleDefaults;
import logging.DebugLog;
import menu.MenuActions;
import messaging.FallbackChannel;
import messaging.ImageDownload;
import messaging.NotificationHelper;
import messaging.ServiceLookup;
import app.model.Booking;
import app.model.NavNode;
import app.model.PromoMessage;
import notifications.NotificationDraft;
import notifications.PictureStyle;
import notifications.TextStyle;
import outcome.DirectOutcomeHandler;
import outcome.IndirectOutcomeHandler;
import outcome.OutcomeHandler;
import outcome.OutcomeMeasureRequest;
import placement.Coordinates;
import pointer.ConsumeState;
import pointer.HitNode;
import pointer.HitRoot;
import pointer.InputEvent;
import pointer.InputSample;
import pointer.InputTarget;
import pointer.PointerChange;
import pointer.PointerKey;
import pointer.PreviousSample;
import pointer.ScreenMapper;
import androidx.core.util.Pools;
import holders.Holder;
import runtime.EventType;
import app.phone.support.HttpClient;
import app.core4.TerritoryManager;
import text.StringFormatter;
import tweaks.TweakValue;
import widgets.CommentBlock;
import widgets.ObjectVector;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.I0_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.graphics.drawable.Icon;

import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.iid.FirebaseInstanceId;
import com.onesignal.N1_2;

import io.ralbetia.ralbetia_android_design_system_module.pui2.puibutton.PUIButtonPrimary;
import io.ralbetia.ralbetia_android_design_system_module.puitextview.PUIViewNodeName;
import io.ralbetia.padamvx.rideinfo.bellevex.BelleVexActivity;
import io.sentry.b1_2;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

public final class ViewHolder {
    /**
     * Shared holder, created lazily by getInstance with kind 0.
     */
    public static ViewHolder instance;
    /**
     * Records which constructor built the object; the switch-based methods single out 10 (or 11 in
     * setLabels) and send every other value to their default branch.
     */
    public int kind;
    /**
     * The four slots hold whatever the constructor for the current kind stores, so their types
     * change with kind and every read goes through a cast.
     */
    public Object primary;
    public Object secondary;
    public Object tertiary;
    public Object extra;

    /**
     * Defaults to kind 16, whose four slots are ten-element int arrays.
     */
    public ViewHolder() {
        this(16);
    }

    /**
     * Container-only holders: 16 gives int arrays, 8 concurrent maps plus a list, 4 ArrayMaps and
     * sparse arrays, 3 a pool of ten, a SimpleArrayMap, a list and a set, and 1 leaves every slot
     * null. Any other value, such as the 0 used by getInstance, nulls three slots and puts an
     * ArrayDeque in extra.
     */
    public ViewHolder(final int n) {
        this.kind = n;
        switch (n) {
            default:
                this.primary = null;
                this.secondary = null;
                this.tertiary = null;
                this.extra = new ArrayDeque<>();
                return;
            case 16:
                this.primary = new int[10];
                this.secondary = new int[10];
                this.tertiary = new int[10];
                this.extra = new int[10];
                return;
            // Kind 8 is the only layout with a ConcurrentMap in primary, which is the cast the
            // tweak methods use; those methods still synchronize on the holder so a containsKey
            // followed by a put cannot interleave with another tweak call.
            case 8:
                this.primary = new ConcurrentHashMap<>();
                this.secondary = new ConcurrentHashMap<>();
                this.tertiary = new ConcurrentHashMap<>();
                this.extra = new ArrayList<>();
                return;
            case 4:
                this.primary = new ArrayMap<>();
                this.secondary = new SparseArray<>();
                this.tertiary = new LongSparseArray<>();
                this.extra = new ArrayMap<>();
                return;
            case 3:
                this.primary = new Pools.SimplePool<>(10);
                this.secondary = new SimpleArrayMap<>();
                this.tertiary = new ArrayList<>();
                this.extra = new HashSet<>();
                return;
            case 1:
                // Kind 1 keeps all four slots null, which also leaves the lazy permission caches
                // in secondary and tertiary ready to be filled.
                break;
        }
    }

    public ViewHolder(final Context object) {
        this(object, new HttpClient(15));
    }

    /**
     * Kind 6 instance-ID store: primary is the preference file, secondary the context, tertiary
     * the client and extra an in-memory map that clearInstanceState empties. A marker file in the
     * no-backup directory tells a restored install apart, because preferences return with a backup
     * restore while that directory does not; the check is repeated on each construction until the
     * marker exists.
     */
    public ViewHolder(final Context secondary, final HttpClient tertiary) {
        this.kind = 6;
        this.extra = new ArrayMap<>();
        this.secondary = secondary;
        this.primary = secondary.getSharedPreferences("com.google.android.gms.appid", 0);
        this.tertiary = tertiary;
        final Context context = (Context) this.secondary;
        final Object lock = ColorResolver.lock;
        final File b = ContextCompatHelper.getNoBackupFilesDir(context);
        final File file = new File(b, "com.google.android.gms.appid-no-backup");
        // An existing marker means this install already passed the check, so nothing more is done.
        if (file.exists()) {
            return;
        }
        try {
            // createNewFile returns false when the file appeared in the meantime, so only the
            // caller that creates the marker can clear state, and only when the preferences
            // already hold entries, which this code treats as a restore.
            if (file.createNewFile() && !this.isEmpty2()) {
                Log.i("FirebaseInstanceId", "App restored, clearing state");
                this.clearInstanceState();
                final ViewHolder store = FirebaseInstanceId.j;
                FirebaseInstanceId.getInstance(DefaultApp.getDefault()).n();
            }
        }
        catch (IOException ex) {
            // A failed marker creation is only logged, at debug level; state is left untouched and
            // the check runs again on the next construction.
            if (Log.isLoggable("FirebaseInstanceId", 3)) {
                final String value = String.valueOf(ex.getMessage());
                String concat;
                // String.valueOf turns a null message into "null", so the bare-prefix branch is
                // reached only when the message itself is empty.
                if (value.length() != 0) {
                    concat = "Error creating file in no backup dir: ".concat(value);
                }
                else {
                    concat = new String("Error creating file in no backup dir: ");
                }
                Log.d("FirebaseInstanceId", concat);
            }
        }
    }

    /**
     * Kind 7 notification source: primary is the executor for the image download, secondary the
     * service context, extra the message data bundle read by showNotification, and tertiary a
     * NotificationHelper bound to the package name.
     */
    public ViewHolder(final ServiceContext secondary, final Bundle extra, final ExecutorService executorService) {
        this.kind = 7;
        this.primary = executorService;
        this.secondary = secondary;
        this.extra = extra;
        this.tertiary = new NotificationHelper(secondary, secondary.getPackageName());
    }

    /**
     * Kind 5 keeps two Fetchers and two Transformers in slot order.
     */
    public ViewHolder(final Fetcher primary, final Fetcher secondary, final Transformer tertiary, final Transformer extra) {
        this.kind = 5;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.extra = extra;
    }

    /**
     * Kind 2 pointer pipeline used by parseSignInResponse: primary is the layout root to hit-test,
     * secondary an object built on its outer coordinates from which the HitRoot is read, tertiary
     * the holder whose entries map keeps the last pressed sample per pointer, and extra a reusable
     * list that collects hit targets.
     */
    public ViewHolder(LayoutRoot layoutRoot) {
        this.kind = 2;
        Checks.checkParameterNotNull(layoutRoot, "root");
        this.primary = layoutRoot;
        this.secondary = new b1_2(layoutRoot.outerCoordinates);
        this.tertiary = new CameraUpdateHolder(4);
        this.extra = new ArrayList<>();
    }

    /**
     * Kind 12 territory view: primary is the territory name, secondary the context, tertiary
     * optional menu actions and extra the result of inflate. Because the layout is inflated with
     * attachToRoot true, inflate returns viewGroup itself, so later findViewById calls search the
     * whole parent.
     */
    public ViewHolder(final Context primary, final ViewGroup viewGroup, final String s, final MenuActions tertiary) {
        this.kind = 12;
        Checks.checkParameterNotNull(primary, "context");
        Checks.checkParameterNotNull(s, "territoryName");
        this.secondary = primary;
        this.primary = s;
        this.tertiary = tertiary;
        this.extra = LayoutInflater.from(primary).inflate(2131493247, viewGroup, true);
        // setLabels takes its default branch here and reads extra and secondary, so both must be
        // set before this call.
        this.setLabels();
        // With an active current territory the label shows a fixed string resource and the name
        // passed in is never shown; otherwise setTerritory writes that name at the end.
        if (TerritoryManager.currentTerritory.isActive()) {
            ((TextView) ((View) this.extra).findViewById(2131297572)).setText(((Context) this.secondary).getString(2131886436));
        }
        final TextView textView = (TextView) ((View) this.extra).findViewById(2131297572);
        Checks.checkExpressionNotNull(textView, "view.textView_current_territory");
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        final ImageView imageView = (ImageView) ((View) this.extra).findViewById(2131297123);
        Checks.checkExpressionNotNull(imageView, "view.imageview_current_territory");
        Checks.makeGone(imageView);
        // Only a holder given menu actions becomes clickable; the three-argument constructor
        // passes null, so its view gets no listener.
        if (this.tertiary != null) {
            ((ConstraintLayout) ((View) this.extra).findViewById(2131296601)).setOnClickListener(new DispatchingClickListener(6, this));
        }
        if (!TerritoryManager.currentTerritory.isActive()) {
            this.setTerritory((String) this.primary);
        }
    }

    public ViewHolder(final Context secondary, final LinearLayout linearLayout, final String s) {
        this(secondary, linearLayout, s, null);
    }

    /**
     * Kind 10 reason picker: primary is the context, secondary the reason list, tertiary the
     * inflated layout and, later, extra the CommentBlock made by initLayout. The layout is
     * inflated unattached and then becomes the container's only child, replacing whatever it held.
     */
    public ViewHolder(final Context primary, final ConstraintLayout constraintLayout, final List secondary) {
        this.kind = 10;
        Checks.checkParameterNotNull(secondary, "cancelationReasons");
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = LayoutInflater.from(primary).inflate(2131493183, constraintLayout, false);
        constraintLayout.removeAllViews();
        constraintLayout.addView((View) this.tertiary);
        final List list = (List) this.secondary;
        // setTitle takes its kind-10 branch and reads primary as a Context; setSpinnerItems then
        // binds the list and attaches the selection listener.
        this.setTitle();
        this.setSpinnerItems(list);
    }

    /**
     * Kind 14 booking card: tertiary is the context, secondary the inflated view that replaces the
     * parent's children, and primary and extra start as empty strings and are then overwritten
     * with the booking's formatted date (style 2) and time.
     */
    public ViewHolder(final Context context, final ViewGroup viewGroup, final Booking booking) {
        this.kind = 14;
        Checks.checkParameterNotNull(context, "context");
        Checks.checkParameterNotNull(booking, "booking");
        this.primary = "";
        this.extra = "";
        this.tertiary = context;
        final View inflate = LayoutInflater.from(context).inflate(2131493178, viewGroup, false);
        Checks.checkExpressionNotNull(inflate, "from(context).inflate(R.\u2026thumbnail, parent, false)");
        this.secondary = inflate;
        viewGroup.removeAllViews();
        final View root = (View) this.secondary;
        // Every read of the view slot is guarded the same way, raising through throwUninitialized
        // if the slot is null.
        if (root == null) {
            Checks.throwUninitialized("view");
            throw null;
        }
        viewGroup.addView(root);
        final Date date = booking.date;
        final int mode = LocaleDefaults.mode;
        this.primary = DateFormatter.formatDate(date, 2);
        final String s2 = (String) (this.extra = DateFormatter.formatTime(date));
        final String s = (String) this.primary;
        final View view = (View) this.secondary;
        if (view == null) {
            Checks.throwUninitialized("view");
            throw null;
        }
        final TextView textView = (TextView) view.findViewById(2131297715);
        final Context viewContext = (Context) this.tertiary;
        if (viewContext == null) {
            Checks.throwUninitialized("context");
            throw null;
        }
        final String string = viewContext.getString(2131886371);
        Checks.checkExpressionNotNull(string, "context.getString(R.string.LABEL_DATE_AT_TIME)");
        // The heading is the localized template filled with the date as the first argument and the
        // time as the second.
        textView.setText(StringFormatter.format(string, s, s2));
        final View view2 = (View) this.secondary;
        if (view2 == null) {
            Checks.throwUninitialized("view");
            throw null;
        }
        ((TextView) view2.findViewById(2131297715)).setTypeface(Typeface.DEFAULT_BOLD);
        final View view3 = (View) this.secondary;
        if (view3 == null) {
            Checks.throwUninitialized("view");
            throw null;
        }
        final TextView textView2 = (TextView) view3.findViewById(2131297715);
        final View view4 = (View) this.secondary;
        if (view4 == null) {
            Checks.throwUninitialized("view");
            throw null;
        }
        textView2.setTextColor(ColorResolver.getColor(view4.getContext(), 2131034182));
        final View view5 = (View) this.secondary;
        if (view5 == null) {
            Checks.throwUninitialized("view");
            throw null;
        }
        ((TextView) view5.findViewById(2131297715)).setTextSize(17.0f);
        // The origin and destination rows each get the stop name and their own icon drawable;
        // checkNotNull stops construction when a drawable cannot be loaded.
        final NavNode origin = booking.origin;
        final View view6 = (View) this.secondary;
        if (view6 == null) {
            Checks.throwUninitialized("view");
            throw null;
        }
        ((PUIViewNodeName) view6.findViewById(2131297822)).setNodeName(origin.name);
        final View view7 = (View) this.secondary;
        if (view7 == null) {
            Checks.throwUninitialized("view");
            throw null;
        }
        final PUIViewNodeName puiViewNodeName = (PUIViewNodeName) view7.findViewById(2131297822);
        final View view8 = (View) this.secondary;
        if (view8 == null) {
            Checks.throwUninitialized("view");
            throw null;
        }
        final Drawable b = ContextCompatHelper.getDrawable(view8.getContext(), 2131166022);
        Checks.checkNotNull(b);
        puiViewNodeName.setNodeIcon(b);
        final NavNode destination = booking.destination;
        final View view9 = (View) this.secondary;
        if (view9 == null) {
            Checks.throwUninitialized("view");
            throw null;
        }
        ((PUIViewNodeName) view9.findViewById(2131297727)).setNodeName(destination.name);
        final View view10 = (View) this.secondary;
        if (view10 == null) {
            Checks.throwUninitialized("view");
            throw null;
        }
        final PUIViewNodeName puiViewNodeName2 = (PUIViewNodeName) view10.findViewById(2131297727);
        final View view11 = (View) this.secondary;
        if (view11 == null) {
            Checks.throwUninitialized("view");
            throw null;
        }
        final Drawable b2 = ContextCompatHelper.getDrawable(view11.getContext(), 2131166021);
        Checks.checkNotNull(b2);
        puiViewNodeName2.setNodeIcon(b2);
    }

    /**
     * Kind 13 promo dialog: secondary is the activity, primary the source label, tertiary the
     * analytics event key and extra the dialog. The dialog is shown first so that its content view
     * exists when findViewById looks up the title, text and buttons.
     */
    public ViewHolder(final androidx.fragment.app.A_2 activity, final PromoMessage message, final String source) {
        this.kind = 13;
        this.secondary = activity;
        this.primary = source;
        this.tertiary = AnalyticsNames.viewEventKey(1);
        final AlertDialog dialog = new AlertDialog.Builder((Context) this.secondary).setView(2131493196).show();
        Checks.checkExpressionNotNull(dialog, "Builder(context)\n       \u2026m_dialog)\n        .show()");
        this.extra = dialog;
        final AnalyticsTracker tracker = app.account3.Analytics.userProfile;
        // Without a user-profile tracker no event is sent, but the dialog still opens and is
        // filled.
        if (tracker != null) {
            final String eventId = (String) this.tertiary;
            final String from = (String) this.primary;
            tracker.dispatchEvent(eventId, 2, kotlin.collections.MapsKt.hashMapOf(new kotlin.Pair("From", from)));
        }
        final Window window = ((AlertDialog) this.extra).getWindow();
        if (window != null) {
            // A ColorDrawable of 0 makes the window background fully transparent around the
            // inflated layout.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        final TextView title = (TextView) ((AlertDialog) this.extra).findViewById(2131297713);
        Checks.checkExpressionNotNull(title, "title");
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextSize(18.0f);
        title.setTextColor(ColorResolver.getColor((Context) this.secondary, 2131034175));
        title.setText(message.title);
        ((TextView) ((AlertDialog) this.extra).findViewById(2131297712)).setText(message.message);
        final PUIButtonPrimary closeButton = (PUIButtonPrimary) ((AlertDialog) this.extra).findViewById(2131296665);
        closeButton.setText(message.cancelButtonTitle);
        closeButton.setOnClickListener(new DispatchingClickListener(8, this));
        final PUIButtonPrimary positiveButton = (PUIButtonPrimary) ((AlertDialog) this.extra).findViewById(2131296675);
        final String link = message.urlButtonLink;
        kotlin.Unit result;
        // The link button stays only when the message carries a link; result is null exactly when
        // the link is null, and then the button is hidden. The listener is given this holder and
        // the link.
        if (link != null) {
            positiveButton.setText(message.urlButtonTitle);
            positiveButton.setTextColor(ColorResolver.getColor((Context) this.secondary, 2131034182));
            positiveButton.setOnClickListener(new com.stripe.android.stripe3ds2.views.a_2(this, 21, link));
            result = kotlin.Unit.INSTANCE;
        }
        else {
            result = null;
        }
        if (result == null) {
            Checks.checkExpressionNotNull(positiveButton, "positiveButton");
            Checks.makeGone(positiveButton);
        }
    }

    public ViewHolder(final Boolean b) {
        this(b, null);
    }

    public ViewHolder(final Boolean b, final Double secondary) {
        this(b, secondary, Boolean.FALSE, null);
    }

    /**
     * Kind 15 flags: secondary and tertiary are Booleans, primary and extra Doubles. tertiary is
     * true only when both flags are true, and a null secondary or other throws
     * NullPointerException on unboxing; the shorter constructors pass FALSE for other, so tertiary
     * is false for them.
     */
    public ViewHolder(final Boolean secondary, final Double primary, final Boolean other, final Double extra) {
        this.kind = 15;
        this.secondary = secondary;
        this.primary = primary;
        this.tertiary = secondary && other;
        this.extra = extra;
    }

    /**
     * Kind 17 wraps a single Holder in primary and leaves the other slots null.
     */
    public ViewHolder(final Holder primary) {
        this.kind = 17;
        this.secondary = null;
        this.tertiary = null;
        this.extra = null;
        this.primary = primary;
    }

    /**
     * Kind 18: primary is the field, secondary the modulus g of degree n, tertiary n rows where
     * row i is x^(2i) mod g, and extra the inverse of that row matrix, found by Gauss-Jordan
     * elimination. The degree is the last array index; when the top stored coefficient is 0, n
     * becomes -1 and allocating the row array throws NegativeArraySizeException.
     */
    public ViewHolder(final BinaryFiniteField primary, final Polynomial secondary) {
        this.kind = 18;
        this.primary = primary;
        this.secondary = secondary;
        final int[] c = secondary.coefficients;
        int n = c.length - 1;
        if (c[n] == 0) {
            n = -1;
        }
        this.tertiary = new Polynomial[n];
        // While 2i < n the power x^(2i) is already below g's degree, so the first n>>1 rows (2
        // when n is 5) are plain monomials: a coefficient array of length 2i+1 with a 1 at the
        // top.
        int n2 = 0;
        int i;
        while (true) {
            i = n >> 1;
            if (n2 >= i) {
                break;
            }
            final int n3 = n2 << 1;
            final int[] c2 = new int[n3 + 1];
            c2[n3] = 1;
            ((Polynomial[]) this.tertiary)[n2] = new Polynomial((BinaryFiniteField) this.primary, c2);
            ++n2;
        }
        // Rows from n>>1 up need reduction; for n = 5 these are x^4, left as is because degree 4
        // is below 5, then x^6 and x^8, which go through the division loop.
        for (; i < n; ++i) {
            final int n4 = i << 1;
            final int[] c3 = new int[n4 + 1];
            c3[n4] = 1;
            final BinaryFiniteField field = (BinaryFiniteField) this.primary;
            final Polynomial power = new Polynomial(field, c3);
            final Polynomial[] squares = (Polynomial[]) this.tertiary;
            final Polynomial modulus = (Polynomial) this.secondary;
            final int[] dividend = power.coefficients;
            final int[] divisor = modulus.coefficients;
            final int divisorDegree = Polynomial.degreeOf(divisor);
            if (divisorDegree == -1) {
                throw new ArithmeticException("Division by zero");
            }
            final int length = dividend.length;
            int[] remainder = new int[length];
            final int leadIndex = Polynomial.degreeOf(divisor);
            // The inverse of g's leading coefficient is found once per row and reused in every
            // step; a zero g was already rejected by the degree check above.
            final int leadInverse = field.inverse(leadIndex == -1 ? 0 : divisor[leadIndex]);
            System.arraycopy(dividend, 0, remainder, 0, length);
            int factor;
            int[] shifted;
            // reduce the power modulo the polynomial by repeated subtraction
            for (; divisorDegree <= Polynomial.degreeOf(remainder); remainder = power.add(power.multiplyByElement(shifted, factor), remainder)) {
                // One step: factor is the remainder's leading coefficient times that inverse,
                // multiplied modulo field.polynomial, and g is copied into shifted at an offset
                // equal to the degree gap. The loop's update clause then adds factor times shifted
                // to the remainder; in characteristic 2 adding equals subtracting, so the leading
                // term cancels, and the loop ends once the degree falls below g's.
                final int remainderLead = Polynomial.degreeOf(remainder);
                factor = org.bouncycastle.pqc.legacy.math.linearalgebra.PolynomialRingGF2.modMultiply(remainderLead == -1 ? 0 : remainder[remainderLead], leadInverse, field.polynomial);
                final int shift = Polynomial.degreeOf(remainder) - divisorDegree;
                int divisorLength = Polynomial.degreeOf(divisor);
                if (divisorLength == -1) {
                    shifted = new int[1];
                }
                else {
                    shifted = new int[divisorLength + shift + 1];
                    divisorLength++;
                    System.arraycopy(divisor, 0, shifted, shift, divisorLength);
                }
            }
            squares[i] = new Polynomial(field, remainder);
        }
        final int[] c4 = ((Polynomial) this.secondary).coefficients;
        int n6 = c4.length - 1;
        if (c4[n6] == 0) {
            n6 = -1;
        }
        // array receives deep copies of the rows so elimination can rewrite them while tertiary
        // keeps the original squaring rows.
        final Polynomial[] array = new Polynomial[n6];
        // k starts at n-1; the copy loop below uses j, so k still holds n-1 when the identity loop
        // reuses it.
        int k = n6 - 1;
        for (int j = k; j >= 0; --j) {
            final Polynomial source = ((Polynomial[]) this.tertiary)[j];
            final Polynomial copy = new Polynomial();
            copy.field = source.field;
            copy.degree = source.degree;
            final int[] sourceCoefficients = source.coefficients;
            final int[] copied = new int[sourceCoefficients.length];
            System.arraycopy(sourceCoefficients, 0, copied, 0, sourceCoefficients.length);
            copy.coefficients = copied;
            array[j] = copy;
        }
        this.extra = new Polynomial[n6];
        for (; k >= 0; --k) {
            // Row k of the identity is the monomial x^k: degree k and a single 1 at index k.
            final Polynomial unit = new Polynomial();
            unit.field = (BinaryFiniteField) this.primary;
            unit.degree = k;
            (unit.coefficients = new int[k + 1])[k] = 1;
            ((Polynomial[]) this.extra)[k] = unit;
        }
        // Entry (r, l) of the matrix is the coefficient of x^l in row r; elimination works column
        // by column and applies each operation to both array and extra, so extra ends as the
        // inverse.
        for (int l = 0; l < n6; ++l) {
            // A zero pivot is swapped with the first later row that has a nonzero entry in column
            // l, and the matching rows of extra are swapped too. Setting n8 to n6 ends the search
            // and n7 records the swap; if no row qualifies, the matrix is singular and the
            // constructor throws.
            if (array[l].coefficient(l) == 0) {
                int n7 = 0;
                for (int n8 = l + 1; n8 < n6; ++n8) {
                    if (array[n8].coefficient(l) != 0) {
                        final Polynomial polynomial = array[l];
                        array[l] = array[n8];
                        array[n8] = polynomial;
                        final Polynomial polynomial2 = ((Polynomial[]) this.extra)[l];
                        ((Polynomial[]) this.extra)[l] = ((Polynomial[]) this.extra)[n8];
                        ((Polynomial[]) this.extra)[n8] = polynomial2;
                        n8 = n6;
                        n7 = 1;
                    }
                }
                if (n7 == 0) {
                    throw new ArithmeticException("Squaring matrix is not invertible.");
                }
            }
            // The pivot row and its partner in extra are both scaled by the inverse of the pivot,
            // turning the diagonal entry into 1; isElement rejects an inverse outside the field
            // with ArithmeticException.
            final int d = array[l].coefficient(l);
            final int a = ((BinaryFiniteField) this.primary).inverse(d);
            final Polynomial row = array[l];
            if (!row.field.isElement(a)) {
                throw new ArithmeticException("Not an element of the finite field this polynomial is defined over.");
            }
            row.coefficients = row.multiplyByElement(row.coefficients, a);
            row.updateDegree();
            final Polynomial inverseRow = ((Polynomial[]) this.extra)[l];
            if (!inverseRow.field.isElement(a)) {
                throw new ArithmeticException("Not an element of the finite field this polynomial is defined over.");
            }
            inverseRow.coefficients = inverseRow.multiplyByElement(inverseRow.coefficients, a);
            inverseRow.updateDegree();
            // Each other row with a nonzero entry d2 in column l gets d2 times the pivot row
            // added, on both sides; since adding equals subtracting in characteristic 2, column l
            // becomes zero everywhere except at the pivot.
            for (int n9 = 0; n9 < n6; ++n9) {
                if (n9 != l) {
                    final int d2 = array[n9].coefficient(l);
                    if (d2 != 0) {
                        final Polynomial pivot = array[l];
                        final BinaryFiniteField pivotField = pivot.field;
                        if (!pivotField.isElement(d2)) {
                            throw new ArithmeticException("Not an element of the finite field this polynomial is defined over.");
                        }
                        final Polynomial scaledPivot = new Polynomial(pivotField, pivot.multiplyByElement(pivot.coefficients, d2));
                        final Polynomial inversePivot = ((Polynomial[]) this.extra)[l];
                        final BinaryFiniteField inverseField = inversePivot.field;
                        if (!inverseField.isElement(d2)) {
                            throw new ArithmeticException("Not an element of the finite field this polynomial is defined over.");
                        }
                        final Polynomial scaledInverse = new Polynomial(inverseField, inversePivot.multiplyByElement(inversePivot.coefficients, d2));
                        final Polynomial target = array[n9];
                        target.coefficients = target.add(target.coefficients, scaledPivot.coefficients);
                        target.updateDegree();
                        final Polynomial inverseTarget = ((Polynomial[]) this.extra)[n9];
                        inverseTarget.coefficients = inverseTarget.add(inverseTarget.coefficients, scaledInverse.coefficients);
                        inverseTarget.updateDegree();
                    }
                }
            }
        }
    }

    /**
     * Kind 9 outcome source: primary is the logger, secondary the API client and tertiary an
     * EventType cache built from the logger and the two remaining arguments; extra is left null.
     */
    public ViewHolder(final com.onesignal.l_2 l_2, final com.onesignal.l_2 l_3, final N1_2 n1_2, final com.onesignal.l_2 l_4) {
        this.kind = 9;
        Checks.checkParameterNotNull(l_2, "logger");
        Checks.checkParameterNotNull(l_3, "apiClient");
        this.primary = l_2;
        this.secondary = l_3;
        Checks.checkNotNull(n1_2);
        Checks.checkNotNull(l_4);
        this.tertiary = new EventType(l_2, n1_2, l_4);
    }

    /**
     * Kind 11 picker for an activity: primary is the activity, secondary the reason list and
     * tertiary a layout inflated with no parent.
     */
    public ViewHolder(final BelleVexActivity primary, final Booking booking, final List secondary) {
        this.kind = 11;
        Checks.checkParameterNotNull(booking, "booking");
        Checks.checkParameterNotNull(secondary, "cancelationReasons");
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = primary.getLayoutInflater().inflate(2131493181, null);
        final List list = (List) this.secondary;
        // setLabels takes its kind-11 branch, reading primary as an Activity and styling a label
        // inside tertiary.
        this.setLabels();
        ((TextView) ((View) this.tertiary).findViewById(2131297663)).setTextColor(ColorResolver.getColor(((View) this.tertiary).getContext(), 2131034182));
        ((TextView) ((View) this.tertiary).findViewById(2131297663)).setTypeface(Typeface.DEFAULT_BOLD);
        final Context context = ((View) this.tertiary).getContext();
        Checks.checkExpressionNotNull(context, "view.context");
        final ConstraintLayout constraintLayout = (ConstraintLayout) ((View) this.tertiary).findViewById(2131296460);
        Checks.checkExpressionNotNull(constraintLayout, "view.block_booking_info");
        // The nested kind-14 holder fills the booking block inside this view; it is not kept, but
        // the views it filled remain.
        new ViewHolder(context, constraintLayout, booking);
        // setTitle's default branch reads primary as an Activity, which is what this constructor
        // stored.
        this.setTitle();
        this.setSpinnerItems(list);
    }

    /**
     * Builds "|T|" + s + "|" + s2, for example ("news", "en") gives "|T|news|en"; a null argument
     * appears as "null". The capacity of 4 plus both lengths matches the result length exactly.
     */
    public static String topicKey(final String s, final String s2) {
        final StringBuilder sb = new StringBuilder(4 + "".length() + String.valueOf(s).length() + String.valueOf(s2).length());
        sb.append("|T|");
        sb.append(s);
        sb.append("|");
        sb.append(s2);
        return sb.toString();
    }

    /**
     * Creates the shared holder on first use with kind 0, whose default branch leaves primary,
     * secondary and tertiary null and puts an ArrayDeque in extra; synchronized so concurrent
     * first calls produce a single instance.
     */
    public static synchronized ViewHolder getInstance() {
        if (ViewHolder.instance == null) {
            ViewHolder.instance = new ViewHolder(0);
        }
        return ViewHolder.instance;
    }

    /**
     * Builds "|S|" + s, for example "abc" gives "|S|abc"; unlike topicKey, a null s throws
     * NullPointerException at s.length().
     */
    public static String scopeKey(final String s) {
        final StringBuilder sb = new StringBuilder(3 + "".length() + s.length());
        sb.append("|S|");
        sb.append(s);
        return sb.toString();
    }

    /**
     * Stores s as the topic operation queue in the kind-6 preferences; apply writes to disk
     * asynchronously, and getTopicOperationQueue reads it back.
     */
    public final synchronized void checkSignIn(final String s) {
        ((SharedPreferences) this.primary).edit().putString("topic_operation_queue", s).apply();
    }

    /**
     * Chooses by the cache's influence flag: enabled gives an IndirectOutcomeHandler with a
     * request built with 1, disabled a DirectOutcomeHandler with 0; both share the logger in
     * primary and the cache in tertiary.
     */
    public final OutcomeHandler createOutcomeService() {
        if (((EventType) this.tertiary).isInfluenceEnabled()) {
            final com.onesignal.l_2 logger = (com.onesignal.l_2) this.primary;
            final EventType cache = (EventType) this.tertiary;
            final OutcomeMeasureRequest request = new OutcomeMeasureRequest((com.onesignal.l_2) this.secondary, 1);
            Checks.checkParameterNotNull(logger, "logger");
            Checks.checkParameterNotNull(cache, "outcomeEventsCache");
            return new IndirectOutcomeHandler(logger, cache, request);
        }
        final com.onesignal.l_2 logger = (com.onesignal.l_2) this.primary;
        final EventType cache = (EventType) this.tertiary;
        final OutcomeMeasureRequest request = new OutcomeMeasureRequest((com.onesignal.l_2) this.secondary, 0);
        Checks.checkParameterNotNull(logger, "logger");
        Checks.checkParameterNotNull(cache, "outcomeEventsCache");
        return new DirectOutcomeHandler(logger, cache, request);
    }

    /**
     * Depth-first post-order walk over the kind-3 dependency map in secondary: list collects the
     * output, in which each node comes after all its dependencies, and set holds the nodes on the
     * current path. For a → [b] and b → [] the output is [b, a]. A node already in list is
     * skipped, and reaching a node still in set means a cycle, which throws.
     */
    public final void topologicalVisit(final Object o, final ArrayList list, final HashSet set) {
        if (list.contains(o)) {
            return;
        }
        if (!set.contains(o)) {
            set.add(o);
            final ArrayList list2 = (ArrayList) ((SimpleArrayMap) this.secondary).getOrDefault(o, null);
            if (list2 != null) {
                for (int size = list2.size(), i = 0; i < size; ++i) {
                    this.topologicalVisit(list2.get(i), list, set);
                }
            }
            // Removing the node before appending it keeps set limited to the active path, so a
            // node reached again by another route is skipped instead of reported as a cycle.
            set.remove(o);
            list.add(o);
            return;
        }
        throw new RuntimeException("This graph contains cyclic dependencies");
    }

    /**
     * Returns a snapshot taken under the holder's lock; later changes made through setTweakValue
     * do not appear in it.
     */
    public final synchronized HashMap copyTweaks() {
        return new HashMap<>((ConcurrentMap) this.primary);
    }

    /**
     * Returns the comment text, or null when no CommentBlock exists yet because initLayout has not
     * run, or when the field is empty; both branches behave the same.
     */
    public final String getInputText() {
        String s = null;
        switch (this.kind) {
            case 10: {
                final CommentBlock commentBlock = (CommentBlock) this.extra;
                if (commentBlock != null) {
                    final String text = String.valueOf(((TextInputEditText) ((View) commentBlock.root).findViewById(2131296906)).getText());
                    if (text.length() > 0) {
                        s = text;
                    }
                }
                return s;
            }
            default: {
                final CommentBlock commentBlock2 = (CommentBlock) this.extra;
                if (commentBlock2 != null) {
                    final String text2 = String.valueOf(((TextInputEditText) ((View) commentBlock2.root).findViewById(2131296906)).getText());
                    if (text2.length() > 0) {
                        s = text2;
                    }
                }
                return s;
            }
        }
    }

    /**
     * Reuses the handler in extra only when it matches the current influence setting: an
     * IndirectOutcomeHandler while influence is enabled, a DirectOutcomeHandler while it is not.
     * Every other case, including a null extra, returns a new handler from createOutcomeService
     * without storing it.
     */
    public final OutcomeHandler getSubscriptionId() {
        final EventType cache = (EventType) this.tertiary;
        if (this.extra != null) {
            if (cache.isInfluenceEnabled() || !(this.extra instanceof DirectOutcomeHandler)) {
                if (cache.isInfluenceEnabled() && this.extra instanceof IndirectOutcomeHandler) {
                    Checks.checkNotNull(this.extra);
                    return (OutcomeHandler) this.extra;
                }
                return this.createOutcomeService();
            }
            else {
                Checks.checkNotNull(this.extra);
                return (OutcomeHandler) this.extra;
            }
        }
        return this.createOutcomeService();
    }

    /**
     * Maps the spinner's selected position into the list in secondary; when nothing is selected
     * the position is -1 and List.get throws IndexOutOfBoundsException.
     */
    public final String getSelectedItem() {
        switch (this.kind) {
            case 10:
                return (String) ((List) this.secondary)
                        .get(((Spinner) ((View) this.tertiary).findViewById(2131297490)).getSelectedItemPosition());
            default:
                return (String) ((List) this.secondary)
                        .get(((Spinner) ((View) this.tertiary).findViewById(2131297490)).getSelectedItemPosition());
        }
    }

    /**
     * Hides the comment container inside tertiary; a CommentBlock already in extra is kept, so
     * getInputText can still read it.
     */
    public final void hideCommentBlock() {
        switch (this.kind) {
            case 10: {
                final ConstraintLayout constraintLayout = (ConstraintLayout) ((View) this.tertiary).findViewById(2131296483);
                Checks.checkExpressionNotNull(constraintLayout, "view.block_comment");
                Checks.makeGone(constraintLayout);
                return;
            }
            default: {
                final ConstraintLayout constraintLayout2 = (ConstraintLayout) ((View) this.tertiary).findViewById(2131296483);
                Checks.checkExpressionNotNull(constraintLayout2, "view.block_comment");
                Checks.makeGone(constraintLayout2);
                return;
            }
        }
    }

    /**
     * Both branches set the same heading text, color and bold face; kind 10 reads primary as a
     * Context and the rest as an Activity, matching what their constructors stored.
     */
    public final void setTitle() {
        switch (this.kind) {
            case 10: {
                ((TextView) ((View) this.tertiary).findViewById(2131297671)).setText(((Context) this.primary).getString(2131886396));
                ((TextView) ((View) this.tertiary).findViewById(2131297671)).setTextColor(ColorResolver.getColor(((View) this.tertiary).getContext(), 2131034182));
                ((TextView) ((View) this.tertiary).findViewById(2131297671)).setTypeface(Typeface.DEFAULT_BOLD);
                break;
            }
            default: {
                ((TextView) ((View) this.tertiary).findViewById(2131297671)).setText(((Activity) this.primary).getText(2131886396));
                ((TextView) ((View) this.tertiary).findViewById(2131297671)).setTextColor(ColorResolver.getColor(((View) this.tertiary).getContext(), 2131034182));
                ((TextView) ((View) this.tertiary).findViewById(2131297671)).setTypeface(Typeface.DEFAULT_BOLD);
                break;
            }
        }
    }

    /**
     * Builds a new CommentBlock on the comment container and stores it in extra, replacing any
     * earlier block.
     */
    public final void initLayout() {
        switch (this.kind) {
            case 10: {
                final Context context2 = ((View) this.tertiary).getContext();
                Checks.checkExpressionNotNull(context2, "view.context");
                final ConstraintLayout constraintLayout2 = (ConstraintLayout) ((View) this.tertiary).findViewById(2131296483);
                Checks.checkExpressionNotNull(constraintLayout2, "view.block_comment");
                this.extra = new CommentBlock(context2, constraintLayout2);
                break;
            }
            default: {
                final Context context3 = ((View) this.tertiary).getContext();
                Checks.checkExpressionNotNull(context3, "view.context");
                final ConstraintLayout constraintLayout3 = (ConstraintLayout) ((View) this.tertiary).findViewById(2131296483);
                Checks.checkExpressionNotNull(constraintLayout3, "view.block_comment");
                this.extra = new CommentBlock(context3, constraintLayout3);
                break;
            }
        }
    }

    /**
     * Binds the list through an ArrayAdapter with a row layout resource and then installs the
     * selection listener; constructors pass the same list that getSelectedItem indexes, so spinner
     * positions line up with it.
     */
    public final void setSpinnerItems(final List list) {
        switch (this.kind) {
            case 10: {
                final ArrayAdapter adapter = new ArrayAdapter<>(((View) this.tertiary).getContext(), 2131493129, list);
                ((Spinner) ((View) this.tertiary).findViewById(2131297490)).setAdapter(adapter);
                this.setItemSelectedListener();
                return;
            }
            default: {
                final ArrayAdapter adapter2 = new ArrayAdapter<>(((View) this.tertiary).getContext(), 2131493129, list);
                ((Spinner) ((View) this.tertiary).findViewById(2131297490)).setAdapter(adapter2);
                this.setItemSelectedListener();
                return;
            }
        }
    }

    /**
     * Kind 11 styles a label inside tertiary using the Activity in primary; every other kind
     * writes a string into a view found in extra using the Context in secondary, which fits the
     * kind-12 layout.
     */
    public final void setLabels() {
        switch (this.kind) {
            case 11: {
                ((TextView) ((View) this.tertiary).findViewById(2131297673)).setText(((Activity) this.primary).getString(2131886527));
                ((TextView) ((View) this.tertiary).findViewById(2131297673)).setTextColor(ColorResolver.getColor(((View) this.tertiary).getContext(), 2131034182));
                ((TextView) ((View) this.tertiary).findViewById(2131297673)).setTypeface(Typeface.DEFAULT_BOLD);
                ((TextView) ((View) this.tertiary).findViewById(2131297673)).setTextSize(18.0f);
                return;
            }
            default: {
                ((TextView) ((View) this.extra).findViewById(2131297577)).setText(((Context) this.secondary).getString(2131886507));
                return;
            }
        }
    }

    /**
     * True when the kind-6 preference file has no entries; the constructor uses it to tell a
     * restored install from a fresh one.
     */
    public final synchronized boolean isEmpty2() {
        return ((SharedPreferences) this.primary).getAll().isEmpty();
    }

    /**
     * True only when the name is defined and its stored value differs from o by equals; an
     * undefined name gives false. The value comes first and the name second, as in setTweakValue.
     */
    public final synchronized boolean hasTweakChanged(final Object o, final String s) {
        return ((ConcurrentMap) this.primary).containsKey(s) && !((TweakValue) ((ConcurrentMap) this.primary).get(s)).value.equals(o);
    }

    /**
     * The listener is given this holder and a code of 2 for kind 10 or 3 otherwise; that code is
     * the only difference between the branches.
     */
    public final void setItemSelectedListener() {
        switch (this.kind) {
            case 10: {
                ((Spinner) ((View) this.tertiary).findViewById(2131297490)).setOnItemSelectedListener(new I0_2(2, this));
                return;
            }
            default: {
                ((Spinner) ((View) this.tertiary).findViewById(2131297490)).setOnItemSelectedListener(new I0_2(3, this));
                return;
            }
        }
    }

    /**
     * Turns one input event into pointer changes, merges new presses into the hit tree,
     * dispatches, and returns bit 0 when dispatch or clean-up reported true and bit 1 when any
     * change was consumed; for example a dispatch with one consumed change returns 3. Needs a
     * kind-2 holder.
     */
    public final int parseSignInResponse(final InputEvent event, final ScreenMapper positionCalculator) {
        Checks.checkParameterNotNull(positionCalculator, "positionCalculator");
        final CameraUpdateHolder producer = (CameraUpdateHolder) this.tertiary;
        final List samples = event.changes;
        final LinkedHashMap instance = new LinkedHashMap<>(samples.size());
        final int last = samples.size() - 1;
        // Each sample's previous state comes from the sample stored for its pointer id; a pointer
        // with none reuses its own time and position and counts as previously up, so a first touch
        // reads as a new press.
        for (int i = 0; i <= last; ++i) {
            final InputSample sample = (InputSample) samples.get(i);
            final PreviousSample previous = (PreviousSample) ((Map) producer.entries).get(new PointerKey(sample.id));
            long previousUptime;
            long previousPosition;
            boolean previousDown;
            if (previous == null) {
                previousUptime = sample.uptime;
                previousPosition = sample.position;
                previousDown = false;
            }
            else {
                // The stored previous sample keeps a screen position, which goes through positionCalculator.
                previousPosition = positionCalculator.screenToLocal(previous.screenPosition);
                previousUptime = previous.uptime;
                previousDown = previous.down;
            }
            instance.put(new PointerKey(sample.id), new PointerChange(sample.id, sample.uptime, sample.position, sample.down,
                    previousUptime, previousPosition, previousDown, new ConsumeState(false), sample.type));
            // Only pressed pointers stay stored, so a pointer's next appearance after a release
            // starts with no previous state.
            if (sample.down) {
                ((Map) producer.entries).put(new PointerKey(sample.id), new PreviousSample(sample.uptime, sample.screenPosition, sample.down));
            }
            else {
                ((Map) producer.entries).remove(new PointerKey(sample.id));
            }
        }
        final b1_2 instance2 = new b1_2(instance, event);
        final Iterator iterator = ((Map) instance2.d).values().iterator();
        while (iterator.hasNext()) {
            // nodes are reused only while the path matches the existing hit tree
            int merging = 1;
            final PointerChange change = (PointerChange) iterator.next();
            Checks.checkParameterNotNull(change, "<this>");
            // Only changes that go from up to down are hit-tested; the targets found in extra are
            // then merged into the tree and the list is cleared for the next press.
            if (!change.previousPressed && change.pressed) {
                ((LayoutRoot) this.primary).hitTest(change.position, (List) this.extra);
                if (!((List) this.extra).isEmpty()) {
                    final b1_2 tracker = (b1_2) this.secondary;
                    final List targets = (List) this.extra;
                    Checks.checkParameterNotNull(targets, "pointerInputFilters");
                    HitRoot parent = (HitRoot) tracker.q;
                    final int lastTarget = targets.size() - 1;
                    // Walking down from the root, each target reuses a child with an equal target
                    // and adds this pointer's key if absent; at the first target with no such
                    // child merging stops, and that target and every later one become new nodes
                    // chained one below another.
                    for (int j = 0; j <= lastTarget; ++j) {
                        final InputTarget target = (InputTarget) targets.get(j);
                        final long pointerId = change.id;
                        addNode: {
                            if (merging != 0) {
                                final ObjectVector children = parent.children;
                                final int count = children.size;
                                Object found;
                                search: {
                                    if (count > 0) {
                                        final Object[] content = children.content;
                                        int k = 0;
                                        do {
                                            found = content[k];
                                            if (Checks.areEqual(((HitNode) found).target, target)) {
                                                break search;
                                            }
                                        } while (++k < count);
                                    }
                                    found = null;
                                }
                                final HitNode existing = (HitNode) found;
                                if (existing != null) {
                                    final PointerKey key = new PointerKey(pointerId);
                                    final ObjectVector pointerKeys = existing.pointerKeys;
                                    if (!pointerKeys.contains(key)) {
                                        pointerKeys.add(new PointerKey(pointerId));
                                    }
                                    parent = existing;
                                    break addNode;
                                }
                                merging = 0;
                            }
                            final HitNode node = new HitNode(target);
                            node.pointerKeys.add(new PointerKey(pointerId));
                            parent.children.add(node);
                            parent = node;
                        }
                    }
                    ((List) this.extra).clear();
                }
            }
        }
        ((HitRoot) ((b1_2) this.secondary).q).removeDetached();
        final b1_2 typedHolder = (b1_2) this.secondary;
        final boolean dispatched = ((HitRoot) typedHolder.q).dispatchChanges((Map) instance2.d, (Coordinates) typedHolder.d, instance2);
        // cleanUp is called first and always runs; the dispatch result only matters when cleanUp
        // returns false.
        final int n = !((HitRoot) typedHolder.q).cleanUp() && !dispatched ? 0 : 1;
        int n3 = 0;
        // Pointers that isReleased reports are removed from the tree only after dispatch, so the
        // release itself is still delivered to their nodes.
        for (final PointerChange pointerChange : (Collection<PointerChange>) ((Map) instance2.d).values()) {
            if (ChangeChecks.isReleased(pointerChange)) {
                ((HitRoot) ((b1_2) this.secondary).q).removePointer(pointerChange.id);
            }
            if (pointerChange.consumeState.consumed) {
                n3 = 1;
            }
        }
        return n | (n3 != 0 ? 2 : 0);
    }

    /**
     * Replaces a defined tweak with a new TweakValue that keeps its type, default, minimum,
     * maximum and name and carries o as the value; an undefined name is only logged and nothing
     * changes.
     */
    public final synchronized void setTweakValue(final Object o, final String s) {
        if (!((ConcurrentMap) this.primary).containsKey(s)) {
            DebugLog.warn("MixpanelAPI.Tweaks", "Attempt to set a tweak \"" + s + "\" which has never been defined.");
            return;
        }
        final TweakValue tweakValue = (TweakValue) ((ConcurrentMap) this.primary).get(s);
        ((ConcurrentMap) this.primary).put(s, new TweakValue(tweakValue.type, tweakValue.defaultValue, tweakValue.minimum, tweakValue.maximum, o, tweakValue.name));
    }

    /**
     * Creates the comment block and makes its container visible; the null check on extra passes
     * whenever initLayout stored a block.
     */
    public final void showBlock() {
        switch (this.kind) {
            case 10: {
                this.initLayout();
                if (this.extra != null) {
                    final ConstraintLayout constraintLayout2 = (ConstraintLayout) ((View) this.tertiary).findViewById(2131296483);
                    Checks.checkExpressionNotNull(constraintLayout2, "view.block_comment");
                    Checks.makeVisible(constraintLayout2);
                }
                return;
            }
            default: {
                this.initLayout();
                if (this.extra != null) {
                    final ConstraintLayout constraintLayout3 = (ConstraintLayout) ((View) this.tertiary).findViewById(2131296483);
                    Checks.checkExpressionNotNull(constraintLayout3, "view.block_comment");
                    Checks.makeVisible(constraintLayout3);
                }
                return;
            }
        }
    }

    /**
     * Writes the name into the label of the kind-12 view; the constructor calls it only when the
     * current territory is not active.
     */
    public final void setTerritory(final String str) {
        Checks.checkParameterNotNull(str, "newTerritory");
        ((TextView) ((View) this.extra).findViewById(2131297572)).setText(str);
    }

    /**
     * Returns the stored queue, or an empty string when nothing was ever written.
     */
    public final synchronized String getTopicOperationQueue() {
        return ((SharedPreferences) this.primary).getString("topic_operation_queue", "");
    }

    /**
     * Wipes the kind-6 state: the in-memory map in extra, every file whose name starts with
     * com.google.InstanceId in the no-backup directory (or in the files directory when that is
     * missing or not a directory), and all preferences. commit writes synchronously, so the
     * preferences are cleared on disk before the method returns.
     */
    public final synchronized void clearInstanceState() {
        ((Map) this.extra).clear();
        final Context context = (Context) this.secondary;
        final Object lock = ColorResolver.lock;
        File file = ContextCompatHelper.getNoBackupFilesDir(context);
        if (file == null || !file.isDirectory()) {
            Log.w("FirebaseInstanceId", "noBackupFilesDir doesn't exist, using regular files directory instead");
            file = context.getFilesDir();
        }
        for (final File child : file.listFiles()) {
            if (child.getName().startsWith("com.google.InstanceId")) {
                child.delete();
            }
        }
        ((SharedPreferences) this.primary).edit().clear().commit();
    }

    /**
     * Posts the notification described by the kind-7 data bundle. Returns true without showing
     * anything when gcm.n.noui is "1", and false when the device is unlocked and this process is
     * in the foreground, so nothing is posted; otherwise builds and posts the notification and
     * returns true. On a locked device the foreground check is skipped.
     */
    public final boolean showNotification() {
        if ("1".equals(NotificationHelper.getParam((Bundle) this.extra, "gcm.n.noui"))) {
            return true;
        }
        if (!((KeyguardManager) ((Context) this.secondary).getSystemService("keyguard")).inKeyguardRestrictedInputMode()) {
            final int pid = android.os.Process.myPid();
            final List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) ((Context) this.secondary)
                    .getSystemService("activity")).getRunningAppProcesses();
            // A null process list skips the check, and the notification is posted.
            if (runningAppProcesses != null) {
                for (final ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {
                    if (runningAppProcessInfo.pid == pid) {
                        // the app itself is in the foreground
                        if (runningAppProcessInfo.importance == 100) {
                            return false;
                        }
                        break;
                    }
                }
            }
        }
        // The image download starts before the rest is built so it runs on the executor in primary
        // meanwhile, and is awaited near the end; a malformed URL is logged and the notification
        // goes on without an image.
        final String imageUrl = NotificationHelper.getParam((Bundle) this.extra, "gcm.n.image");
        ImageDownload download;
        if (!TextUtils.isEmpty(imageUrl)) {
            try {
                final URL url = new URL(imageUrl);
                download = new ImageDownload(url);
            }
            catch (MalformedURLException ex) {
                final String value = String.valueOf(imageUrl);
                Log.w("FirebaseMessaging",
                        value.length() != 0 ? "Not downloading image, bad URL: ".concat(value)
                        : new String("Not downloading image, bad URL: "));
                download = null;
            }
        }
        else {
            download = null;
        }
        if (download != null) {
            final Executor executor = (Executor) this.primary;
            final CallableJob job = new CallableJob(1, download);
            GmsUtils.checkNotNull(executor, "Executor must not be null");
            final TaskSource taskSource = new TaskSource();
            // The job and taskSource are passed to the executor together, and the task is kept on
            // the download for the wait below.
            executor.execute(new androidx.appcompat.widget.j_2(taskSource, job, 22));
            download.task = taskSource;
        }
        final NotificationHelper helper = (NotificationHelper) this.tertiary;
        final Bundle extras = (Bundle) this.extra;
        // Channel choice on O and later for apps targeting 26 or higher: the message's channel if
        // it exists, else the manifest default if it exists, else the fallback channel. Older
        // systems, lower targets and a failed package lookup all give a null channel.
        String channelId = NotificationHelper.getParam(extras, "gcm.n.android_channel_id");
        final boolean atLeastO = GmsUtils.isAtLeastO();
        final Context context = helper.context;
        final String packageName = helper.packageName;
        channelLookup: {
            noChannel: {
                if (atLeastO) {
                    try {
                        if (context.getPackageManager().getApplicationInfo(packageName, 0).targetSdkVersion < 26) {
                            break noChannel;
                        }
                    }
                    catch (PackageManager.NameNotFoundException ex) {
                        break noChannel;
                    }
                    final NotificationManager notificationManager = (NotificationManager) ServiceLookup.notificationManager(context);
                    if (!TextUtils.isEmpty(channelId)) {
                        if (notificationManager.getNotificationChannel(channelId) != null) {
                            break channelLookup;
                        }
                        final int length = String.valueOf(channelId).length() + 122;
                        Log.w("FirebaseMessaging",
                                new StringBuilder(length).append("Notification Channel requested (").append(channelId)
                                .append(") has not been created by the app. Manifest configuration, or default, value will be used.")
                                .toString());
                    }
                    channelId = helper.getMetadata().getString("com.google.firebase.messaging.default_notification_channel_id");
                    if (!TextUtils.isEmpty(channelId)) {
                        if (notificationManager.getNotificationChannel(channelId) != null) {
                            break channelLookup;
                        }
                        Log.w("FirebaseMessaging",
                                "Notification Channel set in AndroidManifest.xml has not been created by the app. Default value will be used.");
                    }
                    else {
                        Log.w("FirebaseMessaging",
                                "Missing Default Notification Channel metadata in AndroidManifest. Default value will be used.");
                    }
                    // The fallback channel is created only when find returns null, labeled from
                    // the app string named fcm_fallback_notification_channel_label.
                    if (FallbackChannel.find(notificationManager) == null) {
                        final int identifier = context.getResources()
                                .getIdentifier("fcm_fallback_notification_channel_label", "string", packageName);
                        FallbackChannel.prepare();
                        notificationManager.createNotificationChannel(FallbackChannel.create(context.getString(identifier)));
                    }
                    channelId = "fcm_fallback_notification_channel";
                    break channelLookup;
                }
            }
            channelId = null;
        }
        final NotificationDraft builder = new NotificationDraft(context, channelId);
        builder.setFlag(16, true);
        // The title falls back to the app label, then to an empty string when the package lookup
        // fails; a non-empty body becomes both the text and an expanded text style.
        CharSequence title = helper.getText(extras, "gcm.n.title");
        if (TextUtils.isEmpty(title)) {
            try {
                title = context.getPackageManager().getApplicationInfo(packageName, 0).loadLabel(context.getPackageManager());
            }
            catch (PackageManager.NameNotFoundException ex2) {
                final String value2 = String.valueOf(ex2);
                Log.e("FirebaseMessaging",
                        new StringBuilder(value2.length() + 35).append("Couldn't get own application info: ").append(value2).toString());
                title = "";
            }
        }
        builder.title = NotificationDraft.limitLength(title);
        final String body = helper.getText(extras, "gcm.n.body");
        if (!TextUtils.isEmpty(body)) {
            builder.text = NotificationDraft.limitLength(body);
            final TextStyle textStyle = new TextStyle(0);
            textStyle.bigText = NotificationDraft.limitLength(body);
            builder.setStyle(textStyle);
        }
        // Icon order: the named drawable, the named mipmap, the manifest default, the app's own
        // icon, then the platform default; each candidate must be nonzero and pass isValidIcon.
        final String iconName = NotificationHelper.getParam(extras, "gcm.n.icon");
        int icon;
        iconLookup: {
            if (!TextUtils.isEmpty(iconName)) {
                final Resources resources = context.getResources();
                icon = resources.getIdentifier(iconName, "drawable", packageName);
                if (icon != 0 && helper.isValidIcon(icon)) {
                    break iconLookup;
                }
                icon = resources.getIdentifier(iconName, "mipmap", packageName);
                if (icon != 0 && helper.isValidIcon(icon)) {
                    break iconLookup;
                }
                final int length2 = String.valueOf(iconName).length() + 61;
                Log.w("FirebaseMessaging",
                        new StringBuilder(length2).append("Icon resource ").append(iconName)
                        .append(" not found. Notification will use default icon.").toString());
            }
            icon = helper.getMetadata().getInt("com.google.firebase.messaging.default_notification_icon", 0);
            if (icon == 0 || !helper.isValidIcon(icon)) {
                try {
                    icon = context.getPackageManager().getApplicationInfo(packageName, 0).icon;
                }
                catch (PackageManager.NameNotFoundException ex3) {
                    final String value3 = String.valueOf(ex3);
                    Log.w("FirebaseMessaging",
                            new StringBuilder(value3.length() + 35).append("Couldn't get own application info: ").append(value3).toString());
                }
            }
            if (icon == 0 || !helper.isValidIcon(icon)) {
                icon = android.R.drawable.sym_def_app_icon;
            }
        }
        builder.notification.icon = icon;
        String sound = NotificationHelper.getParam(extras, "gcm.n.sound2");
        if (TextUtils.isEmpty(sound)) {
            sound = NotificationHelper.getParam(extras, "gcm.n.sound");
        }
        Uri uri;
        if (TextUtils.isEmpty(sound)) {
            uri = null;
        }
        else if (!"default".equals(sound) && context.getResources().getIdentifier(sound, "raw", packageName) != 0) {
            final int n2 = String.valueOf(packageName).length() + 24;
            final int n3 = String.valueOf(sound).length() + n2;
            uri = Uri.parse(new StringBuilder(n3).append("android.resource://").append(packageName).append("/raw/").append(sound)
                    .toString());
        }
        else {
            uri = RingtoneManager.getDefaultUri(2);
        }
        if (uri != null) {
            builder.setSound(uri);
        }
        // Tap target order: click_action as an action in this package, else link_android or link
        // opened with VIEW in this package, else the launch intent.
        final String clickAction = NotificationHelper.getParam(extras, "gcm.n.click_action");
        Intent intent;
        if (!TextUtils.isEmpty(clickAction)) {
            intent = new Intent(clickAction);
            intent.setPackage(packageName);
            intent.setFlags(268435456);
        }
        else {
            String link = NotificationHelper.getParam(extras, "gcm.n.link_android");
            if (TextUtils.isEmpty(link)) {
                link = NotificationHelper.getParam(extras, "gcm.n.link");
            }
            Uri linkUri;
            if (!TextUtils.isEmpty(link)) {
                linkUri = Uri.parse(link);
            }
            else {
                linkUri = null;
            }
            if (linkUri != null) {
                intent = new Intent("android.intent.action.VIEW");
                intent.setPackage(packageName);
                intent.setData(linkUri);
            }
            else {
                intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                if (intent == null) {
                    // Without a launch intent the notification gets no content intent but is still
                    // posted.
                    Log.w("FirebaseMessaging", "No activity found to launch app");
                }
            }
        }
        final AtomicInteger requestCodes = NotificationHelper.requestCodes;
        PendingIntent pendingIntent;
        if (intent == null) {
            pendingIntent = null;
        }
        else {
            // The intent receives the message data minus keys starting with google.c., and then
            // the gcm.n. and gcm.notification. keys are removed from the intent while bundle2 is
            // iterated.
            intent.addFlags(67108864);
            final Bundle bundle2 = new Bundle(extras);
            final Iterator<String> iterator = bundle2.keySet().iterator();
            while (iterator.hasNext()) {
                final String s2 = iterator.next();
                if (s2 != null && s2.startsWith("google.c.")) {
                    iterator.remove();
                }
            }
            intent.putExtras(bundle2);
            for (final String s3 : bundle2.keySet()) {
                if (s3.startsWith("gcm.n.") || s3.startsWith("gcm.notification.")) {
                    intent.removeExtra(s3);
                }
            }
            // Every PendingIntent takes a new request code from the shared counter, so intents of
            // one notification do not replace those of another.
            pendingIntent = PendingIntent.getActivity(context, requestCodes.incrementAndGet(), intent, 1073741824);
            // When google.c.a.e is "1", a tap sends an open broadcast carrying the real intent
            // under pending_intent, and dismissal sends a matching dismiss broadcast as the delete
            // intent.
            if ("1".equals(extras.getString("google.c.a.e"))) {
                final Intent openIntent = new Intent("com.google.firebase.messaging.NOTIFICATION_OPEN");
                NotificationHelper.copyAnalyticsExtras(openIntent, extras);
                openIntent.putExtra("pending_intent", pendingIntent);
                pendingIntent = helper.createBroadcastIntent(requestCodes.incrementAndGet(), openIntent);
            }
        }
        builder.contentIntent = pendingIntent;
        PendingIntent deleteIntent;
        if (!"1".equals(extras.getString("google.c.a.e"))) {
            deleteIntent = null;
        }
        else {
            final Intent dismissIntent = new Intent("com.google.firebase.messaging.NOTIFICATION_DISMISS");
            NotificationHelper.copyAnalyticsExtras(dismissIntent, extras);
            deleteIntent = helper.createBroadcastIntent(requestCodes.incrementAndGet(), dismissIntent);
        }
        if (deleteIntent != null) {
            builder.notification.deleteIntent = deleteIntent;
        }
        // Color order: a parseable gcm.n.color, else the manifest color resource, else no color;
        // an unparseable value is logged and falls through to the manifest, and a missing resource
        // leaves no color.
        final String colorName = NotificationHelper.getParam(extras, "gcm.n.color");
        Integer parseColor;
        colorLookup: {
            if (!TextUtils.isEmpty(colorName)) {
                try {
                    parseColor = Color.parseColor(colorName);
                    break colorLookup;
                }
                catch (IllegalArgumentException ex4) {
                    final int length4 = String.valueOf(colorName).length() + 54;
                    Log.w("FirebaseMessaging",
                            new StringBuilder(length4).append("Color ").append(colorName)
                            .append(" not valid. Notification will use default color.").toString());
                }
            }
            final int colorRes = helper.getMetadata().getInt("com.google.firebase.messaging.default_notification_color", 0);
            if (colorRes != 0) {
                try {
                    parseColor = ColorResolver.getColor(context, colorRes);
                }
                catch (Resources.NotFoundException ex5) {
                    Log.w("FirebaseMessaging", "Cannot find the color resource referenced in AndroidManifest.");
                    parseColor = null;
                }
            }
            else {
                parseColor = null;
            }
        }
        if (parseColor != null) {
            builder.color = parseColor;
        }
        // Without a tag one is made from the uptime, such as FCM-Notification:123456; the post
        // uses id 0, so a later notification with the same tag replaces this one.
        String tag = NotificationHelper.getParam(extras, "gcm.n.tag");
        if (TextUtils.isEmpty(tag)) {
            final long uptimeMillis = SystemClock.uptimeMillis();
            tag = new StringBuilder(37).append("FCM-Notification:").append(uptimeMillis).toString();
        }
        // Waits at most 5 seconds for the image. Success sets it as the large icon and big
        // picture; a failed download is ignored, and an interrupt or timeout closes the download
        // and posts without it, restoring the interrupt flag in the first case.
        if (download != null) {
            try {
                final TaskSource task = download.task;
                GmsUtils.checkTaskNotNull(task);
                final Bitmap bitmap = (Bitmap) GmsUtils.await(task, 5L, TimeUnit.SECONDS);
                builder.setLargeIcon(bitmap);
                final PictureStyle pictureStyle = new PictureStyle();
                Icon compat;
                if (bitmap == null) {
                    compat = null;
                }
                else {
                    compat = Icon.createWithBitmap(bitmap);
                }
                pictureStyle.picture = compat;
                pictureStyle.largeIcon = null;
                pictureStyle.largeIconSet = true;
                builder.setStyle(pictureStyle);
            }
            catch (ExecutionException ex8) {
                // a failed download leaves the notification without the image
            }
            catch (InterruptedException ex6) {
                Log.w("FirebaseMessaging", "Interrupted while downloading image, showing notification without it");
                download.close();
                Thread.currentThread().interrupt();
            }
            catch (TimeoutException ex7) {
                Log.w("FirebaseMessaging", "Failed to download image in time, showing notification without it");
                download.close();
            }
        }
        // Posting goes through the system NotificationManager of the context in secondary, with
        // the tag chosen above and id 0.
        if (Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d("FirebaseMessaging", "Showing notification");
        }
        ((NotificationManager) ((Context) this.secondary).getSystemService("notification")).notify(tag, 0, builder.build());
        return true;
    }

    /**
     * Checks the permission once and caches the answer as a Boolean in secondary, so it needs a
     * holder whose secondary starts null or Boolean, such as the shared kind-0 one; later calls
     * only repeat the debug log when the permission is missing.
     */
    public final boolean hasWakeLockPermission(final Context context) {
        if (this.secondary == null) {
            this.secondary = context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == 0;
        }
        if (!(Boolean) this.secondary && Log.isLoggable("FirebaseInstanceId", 3)) {
            Log.d("FirebaseInstanceId", "Missing Permission: android.permission.WAKE_LOCK this should normally be included by the manifest merger, but may needed to be manually added to your manifest");
        }
        return (Boolean) this.secondary;
    }

    /**
     * Same caching as hasWakeLockPermission, kept in tertiary instead.
     */
    public final boolean hasNetworkStatePermission(final Context context) {
        if (this.tertiary == null) {
            this.tertiary = (context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0);
        }
        if (!(Boolean) this.tertiary && Log.isLoggable("FirebaseInstanceId", 3)) {
            Log.d("FirebaseInstanceId", "Missing Permission: android.permission.ACCESS_NETWORK_STATE this should normally be included by the manifest merger, but may needed to be manually added to your manifest");
        }
        return (Boolean) this.tertiary;
    }
}

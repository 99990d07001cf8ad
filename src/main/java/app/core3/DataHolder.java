/*
 * Packs several unrelated roles into one mutable holder, where each constructor sets kind and
 * fills the generic fields primary, secondary, tertiary and size. The roles are an HMAC DRBG
 * factory (kind 7), an identity-keyed map from values to scope sets (kind 1), a grid of barcode
 * codeword columns (kind 2), an elliptic-curve configuration (kind 8), a lazily created IPC
 * request client (kind 0), a selection dialog (kind 5), a plus/minus counter view (kind 6), an
 * image holder (kind 4) and a temporal with formatter overrides (kind 9). Each method casts the
 * generic fields to the types of one role, so it only works on a holder built by the matching
 * constructor. In the map role, add, remove, find and scopeSetAt share an order array, a value
 * array and a scope-set array that must stay in step.
 */
package app.core3;

import barcode.BarcodeBounds;
import barcode.RowIndicatorColumn;

import androidx.appcompat.widget.AppCompatButton;

import callbacks.DialogCallback;

import checks.NullChecks;

import org.threeten.bp.chrono.Chronology;

import app.collections.ArrayUtil;

import compat.ContextCompatHelper;

import counter.CounterClickListener;
import equipment.EquipmentListener;

import org.bouncycastle.math.ec.endo.ECEndomorphism;
import curves.EcCurve;

import dialogs.SelectionDialog;

import dismiss.DismissHandler;

import drbg.DrbgFactory;
import org.bouncycastle.crypto.prng.EntropySource;

import format.OverriddenAccessor;
import org.threeten.bp.format.DateTimeFormatter;

import generators.DrbgUtils;
import org.bouncycastle.crypto.prng.drbg.SP80090DRBG;

import com.google.zxing.ResultPoint;

import hmac.HmacDrbg;

import identity.ObjectIterable;

import links.LinkItem;

import org.bouncycastle.crypto.macs.HMac;

import mapping.ContextFunction;

import org.bouncycastle.math.ec.ECMultiplier;

import pdf417.CodewordColumn;

import picture.ImageOrigin;

import androidx.compose.runtime.RecomposeScope;

import session.SessionStore;
import app.core4.TerritoryManager;

import okio.Source;

import com.google.android.gms.tasks.Task;

import org.threeten.bp.temporal.ChronoField;
import org.threeten.bp.temporal.TemporalAccessor;
import org.threeten.bp.temporal.TemporalField;
import org.threeten.bp.temporal.TemporalQueries;
import org.threeten.bp.temporal.TemporalQuery;

import text.StringFormatter;

import tooltip.StatusToolTip;

import theme.ThemeWrapper;

import com.google.android.gms.common.util.concurrent.NamedThreadFactory;

import org.threeten.bp.chrono.ChronoLocalDate;
import org.threeten.bp.DateTimeException;
import org.threeten.bp.Instant;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.zone.ZoneRules;



import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.I0_2;

import io.ralbetia.ralbetia_android_design_system_module.pui.tooltip.information.PUIToolTipInformation;
import io.ralbetia.ralbetia_android_design_system_module.pui2.puibutton.PUIButtonPrimaryOutlined;
import io.ralbetia.ralbetia_android_design_system_module.puitextview.PUITextviewRoundButton;
import io.ralbetia.ralbetia_android_design_system_module.puitextview.PUITextviewTitlePage;

import kotlinx.coroutines.flow.A_2;

import org.bouncycastle.crypto.Mac;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Formatter;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Only generate and getAlgorithm serve the DrbgFactory contract, and both read the fields as the
 * kind 7 constructor stores them.
 */
public final class DataHolder implements DrbgFactory {

    /**
     * Created on the first call to get and shared afterwards; it is built with the kind 0
     * constructor.
     */
    public static DataHolder instance;
    // Selects which role this holder plays; each constructor sets its own value.
    public int kind;
    /**
     * Kind 1: order array of slot indexes. Kind 7: digest. Kind 2: metadata. Kind 8: multiplier.
     * Kind 0: application context. Kind 5: dialog. Kind 6: view type. Kind 4: image origin. Kind
     * 9: temporal.
     */
    public Object primary;
    /**
     * Kind 1: values indexed by slot. Kind 7: nonce. Kind 2: column array. Kind 8: endomorphism.
     * Kind 0: executor. Kind 5: inflated view. Kind 6: listener. Kind 4: bitmap. Kind 9: locale.
     */
    public Object secondary;
    /**
     * Kind 1: scope sets indexed by slot. Kind 7: personalization bytes. Kind 2: bounds. Kind 8:
     * base curve. Kind 0: request queue. Kind 5: scroll listener. Kind 6: counter view. Kind 4:
     * source. Kind 9: decimal style.
     */
    public Object tertiary;
    /**
     * Kind 1: count of used entries in the order array. Kind 7: security strength. Kind 2: column
     * count. Kind 8: coordinate system. Kind 6: current count. Kind 4: EXIF orientation. Kinds 5
     * and 9 leave it at 0, which for kind 9 makes missing values throw.
     */
    public int size;

    public DataHolder(Source source, ImageOrigin origin) {
        // requireNonNull throws with its own message before the delegated constructor can raise an
        // AssertionError for a missing source.
        this(null, Objects.requireNonNull(source, "source == null"), origin, 0);
    }

    /**
     * The synchronized modifier keeps two first callers from creating two holders. The executor
     * has one thread named after the log tag, and the unconfigurable wrapper stops callers from
     * reconfiguring it.
     */
    public static synchronized DataHolder get(Context context) {
        if (instance == null) {
            instance = new DataHolder(context,
                    Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1,
                    new NamedThreadFactory("MessengerIpcClient"))));
        }
        return instance;
    }

    @Override
    public final SP80090DRBG generate(EntropySource entropySource) {
        // The four casts match the kind 7 constructor's field layout: the digest, nonce,
        // personalization bytes and security strength.
        Mac digest = (Mac) this.primary;
        int security = this.size;
        byte[] nonce = (byte[]) this.secondary;
        byte[] ps = (byte[]) this.tertiary;
        HmacDrbg base = new HmacDrbg();

        String digestName = digest.getAlgorithmName();
        // HMac algorithm names take the form digest/HMAC, so for example SHA-256/HMAC yields
        // SHA-256 as the lookup key into the strength table.
        digestName = digestName.substring(0, digestName.indexOf("/"));
        // The requested strength must not exceed the digest's maximum; for example, asking for 512
        // with a digest whose table entry is 256 throws here.
        if (security > ((Integer) DrbgUtils.maxSecurityStrengths.get(digestName)).intValue())
            throw new IllegalArgumentException("Requested security strength is not supported by the derivation function");
        // The source must supply at least as much entropy as the requested strength, measured in
        // the same units.
        if (entropySource.entropySize() < security)
            throw new IllegalArgumentException("Not enough entropy for security strength required");
        // These three fields must be set before getEntropy and update run, because both read them
        // from the instance.
        base.securityStrength = security;
        base.entropySource = entropySource;
        base.mac = digest;

        // Step 1. Obtain the entropy input.
        byte[] entropy = base.getEntropy();

        // 2. seedMaterial = entropy || nonce || personalization_string.  Mac will be used instead of a hash function.
        byte[] seedMaterial = A_2.J(entropy, nonce, ps);

        // The key and V both take the MAC output length; V is filled with 0x01 and the key is left
        // as a fresh array.
        base.key = new byte[base.mac.getMacSize()];
        base.value = new byte[base.key.length];
        Arrays.fill(base.value, (byte)1);

        // Round 0 always runs. Round 1 only runs when there is seed material, so the key and V are
        // updated twice in the usual case.
        base.update(seedMaterial, (byte)0);
        if (seedMaterial != null)
            base.update(seedMaterial, (byte)1);

        // The counter starts at 1 right after instantiation, before any output is generated.
        base.reseedCounter = 1L;
        return base;
    }

    public final void add(Object value, Object scope) {
        NullChecks.checkParameter(value, "value");
        NullChecks.checkParameter(scope, "scope");
        int index;
        ObjectIterable scopeSet;
        // An empty map skips the search; index -1 then becomes insertion point 0 after the
        // increment below.
        if (size > 0) {
            index = find(value);
            if (index >= 0) {
                // If the value is already present, only its scope set grows; the order array is
                // left alone.
                scopeSet = scopeSetAt(index);
                scopeSet.add(scope);
                return;
            }
        } else {
            index = -1;
        }
        // This turns find's -(insertion point + 1) into the insertion point. For example, -3
        // becomes -2, which gives insertIndex 2.
        index++;
        int insertIndex = -index;
        int count = size;
        int[] valueOrder = (int[]) primary;
        if (count < valueOrder.length) {
            // Positions from size onward list free slots, so the first of them names the slot for
            // the new value.
            int valueIndex = valueOrder[count];
            ((Object[]) secondary)[valueIndex] = value;
            ObjectIterable[] scopeSets = (ObjectIterable[]) this.tertiary;
            scopeSet = scopeSets[valueIndex];
            // A freed slot keeps its scope set, which remove only frees once it is empty, so an
            // existing set is reused here.
            if (scopeSet == null) {
                scopeSet = new ObjectIterable();
                scopeSets[valueIndex] = scopeSet;
            }
            // Entries from insertIndex move up one position. This overwrites position count, which
            // held the free slot just taken, so nothing is lost.
            if (insertIndex < count) {
                ArrayUtil.copyRange(insertIndex + 1, insertIndex, valueOrder, valueOrder, count);
            }
            ((int[]) primary)[insertIndex] = valueIndex;
            size++;
        } else {
            // No free slot left: double the capacity of all backing arrays.
            int newSize = valueOrder.length * 2;
            // The old arrays are full, so slot count (the old length) is the first fresh slot and
            // gets a new scope set and the value.
            Object[] grownSets = Arrays.copyOf((ObjectIterable[]) this.tertiary, newSize);
            NullChecks.checkExpression(grownSets, "java.util.Arrays.copyOf(this, newSize)");
            ObjectIterable[] scopeSets = (ObjectIterable[]) grownSets;
            this.tertiary = scopeSets;
            scopeSet = scopeSets[count] = new ObjectIterable();
            Object[] grownValues = Arrays.copyOf((Object[]) secondary, newSize);
            NullChecks.checkExpression(grownValues, "java.util.Arrays.copyOf(this, newSize)");
            secondary = grownValues;
            grownValues[count] = value;
            int[] newOrder = new int[newSize];
            // After insertion, positions 0 through size are in use, so the free list starts at
            // size+1, and position p names slot p. For example, a full 50 grows to 100 with
            // positions 51 to 99 holding 51 to 99.
            int slot = size + 1;
            if (slot < newSize) {
                while (true) {
                    int next = slot + 1;
                    newOrder[slot] = slot;
                    if (next >= newSize) {
                        break;
                    }
                    slot = next;
                }
            }
            int currentSize = size;
            // The tail of the old order shifts up by one into the new array; the new slot goes at
            // insertIndex; then the head is copied unchanged.
            if (insertIndex < currentSize) {
                ArrayUtil.copyRange(insertIndex + 1, insertIndex, (int[]) primary, newOrder, currentSize);
            }
            newOrder[insertIndex] = count;
            if (insertIndex > 0) {
                ArrayUtil.copyRange(0, 0, (int[]) primary, newOrder, insertIndex);
            }
            primary = newOrder;
            size++;
        }
        // Both the reuse path and the growth path end here with the set for the new value.
        scopeSet.add(scope);
    }

    public final void adjustIndicatorColumn(CodewordColumn column) {
        // A null column is ignored. Otherwise the cast requires a row-indicator column.
        if (column != null) {
            RowIndicatorColumn indicator = (RowIndicatorColumn) column;
            I0_2 metadata = (I0_2) primary;
            I0_2[] codewords = (I0_2[]) indicator.codewords;
            for (I0_2 codeword : codewords) {
                if (codeword != null) {
                    codeword.c();
                }
            }
            // Codewords that removeIncorrectCodewords rejects against the metadata are removed
            // before row numbers are checked.
            indicator.removeIncorrectCodewords(codewords, metadata);
            BarcodeBounds bounds = (BarcodeBounds) indicator.boundingBox;
            boolean isLeft = indicator.isLeft;
            // Only this indicator's side of the bounding box sets the image rows to scan,
            // converted to codeword indexes.
            ResultPoint top = isLeft ? bounds.topLeft : bounds.topRight;
            ResultPoint bottom = isLeft ? bounds.bottomLeft : bounds.bottomRight;
            int row = indicator.imageRowToCodewordIndex((int) top.getY());
            int lastRow = indicator.imageRowToCodewordIndex((int) bottom.getY());
            // barcodeRow is the last accepted row number and starts at -1, so a first codeword
            // with row number 0 counts as the next row.
            int barcodeRow = -1;
            int currentRowHeight = 0;
            int maxRowHeight = 1;
            for (; row < lastRow; row++) {
                I0_2 codeword = codewords[row];
                if (codeword != null) {
                    int rowNumber = codeword.f;
                    int rowDifference = rowNumber - barcodeRow;
                    // Same row number as before means the current barcode row spans one more image
                    // row.
                    if (rowDifference == 0) {
                        currentRowHeight++;
                    } else {
                        // Moving to the next row records the height of the finished row before it
                        // is reset to 1 below.
                        if (rowDifference == 1) {
                            maxRowHeight = Math.max(maxRowHeight, currentRowHeight);
                            barcodeRow = codeword.f;
                        } else {
                            // A row number is dropped if it goes backwards, reaches metadata.f, or
                            // jumps further than there have been image rows so far; for example, a
                            // jump of 5 at row 2 is dropped.
                            if (rowDifference < 0 || rowNumber >= metadata.f || rowDifference > row) {
                                codewords[row] = null;
                                continue;
                            }
                            // Tall rows widen the look-back. For example, a jump of 2 with
                            // maxRowHeight 4 becomes 4, so rows 16 to 19 are checked for a
                            // codeword at row 20.
                            if (maxRowHeight > 2) {
                                rowDifference *= maxRowHeight - 2;
                            }
                            // A codeword close above makes this row number implausible.
                            boolean closePreviousFound = rowDifference >= row;
                            // A look-back that would reach row 0 or above counts as found without
                            // scanning, which also keeps row - back from going below zero.
                            for (int back = 1; back <= rowDifference && !closePreviousFound; back++) {
                                closePreviousFound = codewords[row - back] != null;
                            }
                            if (closePreviousFound) {
                                codewords[row] = null;
                                continue;
                            }
                            // The jump is accepted, and later codewords are compared against this
                            // new row number.
                            barcodeRow = codeword.f;
                        }
                        currentRowHeight = 1;
                    }
                }
            }
        }
    }

    public final EcCurve createCurve() {
        // The coordinate system from the kind 8 constructor must be supported by the base curve.
        if (!((EcCurve) tertiary).supportsCoordinateSystem(size)) {
            throw new IllegalStateException("unsupported coordinate system");
        }
        EcCurve curve = ((EcCurve) tertiary).cloneCurve();
        // The configuration is written onto the returned curve, so getting back the base curve
        // itself would change it; that case is refused.
        if (curve == (EcCurve) tertiary) {
            throw new IllegalStateException("implementation returned current curve");
        }
        // Locking the new curve makes the three assignments appear together to other code that
        // locks the same curve.
        synchronized (curve) {
            curve.coordinateSystem = size;
            curve.multiplier = (ECMultiplier) primary;
            curve.endomorphism = (ECEndomorphism) secondary;
            return curve;
        }
    }

    // Binary search by identity hash; returns -(insertion point + 1) when absent.
    public final int find(Object value) {
        // Entries are ordered by identity hash, not equals, so two equal but distinct objects are
        // separate keys.
        int identity = System.identityHashCode(value);
        int high = size - 1;
        int low = 0;
        while (low <= high) {
            // An unsigned shift keeps the midpoint correct even if low + high overflows int.
            int mid = (low + high) >>> 1;
            Object midValue = ((Object[]) secondary)[((int[]) primary)[mid]];
            NullChecks.checkNotNull(midValue);
            int comparison = System.identityHashCode(midValue) - identity;
            if (comparison < 0) {
                low = mid + 1;
                continue;
            }
            if (comparison > 0) {
                high = mid - 1;
                continue;
            }
            if (value == midValue) {
                return mid;
            }
            // Equal identity hashes: scan the neighbours for the exact instance.
            int down = mid - 1;
            // Objects with the same identity hash sit next to each other, so the scan walks down
            // until the hash changes or the start of the order is reached.
            if (down >= 0) {
                while (true) {
                    int next = down - 1;
                    Object candidate = ((Object[]) secondary)[((int[]) primary)[down]];
                    NullChecks.checkNotNull(candidate);
                    if (candidate == value) {
                        return down;
                    }
                    if (System.identityHashCode(candidate) != identity || next < 0) {
                        break;
                    }
                    down = next;
                }
            }
            int up = mid + 1;
            int count = size;
            if (up < count) {
                while (true) {
                    int next = up + 1;
                    Object candidate = ((Object[]) secondary)[((int[]) primary)[up]];
                    NullChecks.checkNotNull(candidate);
                    if (candidate == value) {
                        return up;
                    }
                    if (System.identityHashCode(candidate) != identity) {
                        // Hitting a different hash above the run means the value is absent, and it
                        // belongs just after the run. For example, a run at positions 2 and 3 with
                        // a different hash at 4 returns -5, which add turns into insertIndex 4.
                        return -next;
                    }
                    if (next >= count) {
                        break;
                    }
                    up = next;
                }
            }
            // The equal-hash run reached the end of the order, so the insertion point is size.
            return -(size + 1);
        }
        // Not found: low is the insertion point. For example, low 3 returns -4.
        return -(low + 1);
    }

    public final Long getFieldValue(TemporalField field) {
        try {
            // Kind 9 only. An unsupported field throws DateTimeException from the temporal.
            return ((TemporalAccessor) primary).getLong(field);
        } catch (DateTimeException e) {
            // With size at or below zero the exception propagates; with a positive size the field
            // is treated as optional and null is returned.
            if (size <= 0) {
                throw e;
            }
            return null;
        }
    }

    public final Object queryValue(TemporalQuery query) {
        Object result = ((TemporalAccessor) primary).query(query);
        // A null query result is an error only when size is 0; otherwise null is passed to the
        // caller.
        if (result == null && size == 0) {
            throw new DateTimeException("Unable to extract value: " + String.valueOf(((TemporalAccessor) primary).getClass()));
        }
        return result;
    }

    @Override
    public final String getAlgorithm() {
        String str;
        // An HMac is named by its underlying digest's simplified name; any other Mac uses its full
        // algorithm name after the same prefix.
        if (((Mac) this.primary) instanceof HMac) {
            StringBuilder sb = new StringBuilder();
            sb.append("HMAC-DRBG-");
            sb.append(SecureRandomNames.simplifiedName(((HMac) ((Mac) this.primary)).getUnderlyingDigest()));
            str = sb.toString();
        } else {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("HMAC-DRBG-");
            sb2.append(((Mac) this.primary).getAlgorithmName());
            str = sb2.toString();
        }
        return str;
    }

    public final boolean remove(Object value, RecomposeScope scope) {
        NullChecks.checkParameter(value, "value");
        NullChecks.checkParameter(scope, "scope");
        // remove only accepts a value that find locates by identity; otherwise it returns false.
        int index = find(value);
        if (index >= 0) {
            int valueIndex = ((int[]) primary)[index];
            ObjectIterable scopeSet = ((ObjectIterable[]) tertiary)[valueIndex];
            if (scopeSet == null) {
                return false;
            }
            boolean removed = scopeSet.remove(scope);
            // Once a value has no scopes left, its entry leaves the sorted part of the order; this
            // can happen even when this scope was not in the set.
            if (scopeSet.size == 0) {
                int next = index + 1;
                int count = size;
                // Later entries shift down one to close the gap at index.
                if (next < count) {
                    int[] order = (int[]) primary;
                    ArrayUtil.copyRange(index, next, order, order, count);
                }
                int[] order = (int[]) primary;
                int currentSize = size;
                // The freed slot is parked at position size-1, which becomes the first free
                // position, so the next add reuses it. For example, order [4,1,7] with slot 4
                // removed becomes [1,7,4] with size 2.
                order[currentSize - 1] = valueIndex;
                ((Object[]) secondary)[valueIndex] = null;
                size = currentSize - 1;
            }
            return removed;
        }
        return false;
    }

    public final ObjectIterable scopeSetAt(int index) {
        // index is a position in the sorted order and is mapped to a slot through primary before
        // the scope-set array is read.
        ObjectIterable scopeSet = ((ObjectIterable[]) tertiary)[((int[]) primary)[index]];
        NullChecks.checkNotNull(scopeSet);
        return scopeSet;
    }

    /**
     * The synchronized modifier keeps the offer and any queue replacement together across callers.
     */
    public final synchronized Task enqueue(Article logRequest) {
        // Level 3 is Android's debug level. The builder's extra 9 characters fit the "Queueing "
        // prefix.
        if (Log.isLoggable("MessengerIpcClient", 3)) {
            String valueOf = String.valueOf(logRequest);
            StringBuilder sb = new StringBuilder(valueOf.length() + 9);
            sb.append("Queueing ");
            sb.append(valueOf);
            Log.d("MessengerIpcClient", sb.toString());
        }
        RequestQueue queue = (RequestQueue) this.tertiary;
        // If the current queue refuses the request, a new queue bound to this holder replaces it
        // and takes the request.
        if (!queue.offer(logRequest)) {
            RequestQueue newQueue = new RequestQueue(this);
            this.tertiary = newQueue;
            newQueue.offer(logRequest);
        }
        // The caller gets the task from the request's completion source, not from the queue.
        Task task = logRequest.completion.getTask();
        return task;
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 2:
                {
                    CodewordColumn[] columns = (CodewordColumn[]) this.secondary;
                    // Column 0 is the left indicator; when it is missing, the right one at size+1
                    // supplies the number of codeword rows.
                    CodewordColumn column = columns[0];
                    if (column == null) {
                        column = columns[size + 1];
                    }
                    try (Formatter formatter = new Formatter()) {
                        for (int i = 0; i < ((I0_2[]) column.codewords).length; i++) {
                            formatter.format("CW %3d:", Integer.valueOf(i));
                            // Each line has one cell for each of the size+2 columns. Missing
                            // columns or codewords print as blank cells, so the grid stays
                            // aligned.
                            for (int j = 0; j < size + 2; j++) {
                                CodewordColumn[] current = (CodewordColumn[]) this.secondary;
                                if (current[j] == null) {
                                    formatter.format("    |   ");
                                } else {
                                    I0_2 codeword = ((I0_2[]) current[j].codewords)[i];
                                    if (codeword == null) {
                                        formatter.format("    |   ");
                                    } else {
                                        formatter.format(" %3d|%3d", Integer.valueOf(codeword.f), Integer.valueOf(codeword.e));
                                    }
                                }
                            }
                            formatter.format("%n");
                        }
                        return formatter.toString();
                    }
                }
            case 9:
                // Kind 9 prints the stored temporal, which may be the overridden accessor built by
                // the constructor.
                return ((TemporalAccessor) primary).toString();
            default:
                return super.toString();
        }
    }

    /**
     * Kind 8 only stores the arguments; createCurve later applies them to a clone of the curve.
     */
    public DataHolder(EcCurve curve, int coordinateSystem, ECMultiplier multiplier, ECEndomorphism endomorphism) {
        this.kind = 8;
        this.tertiary = curve;
        this.size = coordinateSystem;
        this.primary = multiplier;
        this.secondary = endomorphism;
    }

    public DataHolder(Context context, DialogCallback callback) {
        this.kind = 5;
        NullChecks.checkParameter(context, "context");
        this.primary = new SelectionDialog(context);
        View view = LayoutInflater.from(context).inflate(2131492944, null, false);
        this.secondary = view;
        // The scroll listener must be assigned before the scroll view registers it further down.
        this.tertiary = new com.stripe.android.paymentsheet.ui.b_2(1, this);
        ((SelectionDialog) primary).setContentView(view);
        ((PUITextviewTitlePage) ((View) secondary).findViewById(2131297807)).setText(context.getString(2131886526));
        ArrayList ticketTypes = TerritoryManager.currentTerritory.settings.ticketTypes;
        // Ticket type names are joined with ", ", and the -1 limit means the list is never
        // truncated. Without ticket types, null is passed into the tooltip text.
        String ticketNames = ticketTypes != null
                ? kotlin.collections.CollectionsKt.joinToString(ticketTypes, ", ", "", "", -1, "...", new ContextFunction(4, context))
                : null;
        StatusToolTip toolTip = (PUIToolTipInformation) ((View) secondary).findViewById(2131297642);
        String string = context.getString(2131886654);
        NullChecks.checkExpression(string, "context.getString(R.string.TEXT_INFO_TICKETS)");
        toolTip.setMessage(StringFormatter.fill(string, ticketNames));
        ViewGroup group = (LinearLayout) ((SelectionDialog) primary).findViewById(2131297149);
        // Every territory link is visited, but buttons are only added when the container view was
        // found.
        for (LinkItem item : (ArrayList<LinkItem>) TerritoryManager.currentTerritory.zoneInfos.links) {
            if (group != null) {
                String title = item.title;
                String target = item.target;
                AppCompatButton button = new AppCompatButton(new ThemeWrapper(context, 2131951996), null, 0);
                button.setText(title);
                button.setTextAlignment(2);
                button.setElevation(5.0F);
                button.setCompoundDrawablesWithIntrinsicBounds(ContextCompatHelper.getDrawable(context, 2131165631), null,
                        ContextCompatHelper.getDrawable(context, 2131165669), null);
                // The -1 and -2 are match-parent width and wrap-content height; the vertical
                // margins space out the buttons.
                ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                params.setMargins(0, 20, 0, 20);
                button.setOnClickListener(new com.stripe.android.stripe3ds2.views.a_2(target, 17, context));
                group.addView(button, params);
            }
        }
        ((PUIButtonPrimaryOutlined) ((View) secondary).findViewById(2131296641))
                .setOnClickListener(new com.google.android.material.textfield.a_2(28, this));
        ((NestedScrollView) ((View) secondary).findViewById(2131296809)).getViewTreeObserver()
                .addOnScrollChangedListener((ViewTreeObserver.OnScrollChangedListener) this.tertiary);
        ((SelectionDialog) primary).setOnDismissListener(new DismissHandler(this, callback));
    }

    /** The ride screen's sheet picker: closing it hands the ride details sheet back (DialogCallback kind 5). */
    public DataHolder(Context context, app.ride.RideDetailsPresenter presenter) {
        this(context, new DialogCallback(5, presenter));
    }

    public DataHolder(Bitmap bitmap) {
        // The Bitmap path delegates with no source, the DISK origin and orientation 0.
        this(Objects.requireNonNull(bitmap, "bitmap == null"), null, ImageOrigin.DISK, 0);
    }

    public DataHolder(HMac digest, byte[] nonce, byte[] ps, int security)
    {
        // Kind 7 stores the DRBG parameters unchanged; generate checks them when it instantiates.
        this.kind = 7;
        this.primary = digest;
        this.secondary = nonce;
        this.tertiary = ps;
        this.size = security;
    }

    public DataHolder(Context context, ScheduledExecutorService scheduledExecutorService) {
        this.kind = 0;
        // The queue receives this holder before the other fields are set, so it must not read them
        // during construction.
        this.tertiary = new RequestQueue(this);
        this.size = 1;
        this.secondary = (Object) scheduledExecutorService;
        // The application context is kept, not the caller's context.
        this.primary = (Object) context.getApplicationContext();
    }

    public DataHolder(Context context, LinearLayout viewGroup, int min, int max, int count, String viewType, EquipmentListener listener) {

        this.kind = 6;
        NullChecks.checkParameter(context, "context");
        NullChecks.checkParameter(viewType, "viewType");
        this.size = count;
        this.primary = (Object) viewType;
        this.secondary = (Object) listener;

        // The counter view replaces every existing child of viewGroup.
        View inflate = LayoutInflater.from(context).inflate(2131493230, viewGroup, false);
        NullChecks.checkExpression(inflate, "from(context).inflate(R.\u2026_or_minus, parent, false)");
        this.tertiary = (Object) inflate;

        viewGroup.removeAllViews();
        viewGroup.addView((View) this.tertiary);

        ((TextView) ((View) tertiary).findViewById(2131297802)).setText(String.valueOf(this.size));

        TextView textView = (TextView) ((View) tertiary).findViewById(2131297802);
        NullChecks.checkExpression(textView, "view.tv_number");
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        ((PUITextviewRoundButton) ((View) tertiary).findViewById(2131296674)).setText("+");
        ((PUITextviewRoundButton) ((View) tertiary).findViewById(2131296663)).setText("-");

        // The four checks leave plus enabled only below max and minus enabled only above min. For
        // example, min 0, max 5 and count 0 disable minus and enable plus.
        if (this.size < max) {
            PUITextviewRoundButton plusButton = (PUITextviewRoundButton) ((View) tertiary).findViewById(2131296674);
            NullChecks.checkExpression(plusButton, "view.btn_plus");
            plusButton.setEnabled(true);
        }

        if (this.size >= max) {
            PUITextviewRoundButton plusButton = (PUITextviewRoundButton) ((View) tertiary).findViewById(2131296674);
            NullChecks.checkExpression(plusButton, "view.btn_plus");
            plusButton.setEnabled(false);
        }

        if (this.size > min) {
            PUITextviewRoundButton minusButton = (PUITextviewRoundButton) ((View) tertiary).findViewById(2131296663);
            NullChecks.checkExpression(minusButton, "view.btn_minus");
            minusButton.setEnabled(true);
        }

        if (this.size <= min) {
            PUITextviewRoundButton minusButton = (PUITextviewRoundButton) ((View) tertiary).findViewById(2131296663);
            NullChecks.checkExpression(minusButton, "view.btn_minus");
            minusButton.setEnabled(false);
        }

        ((PUITextviewRoundButton) ((View) tertiary).findViewById(2131296663)).setOnClickListener(new CounterClickListener(this, min, 0));

        ((PUITextviewRoundButton) ((View) tertiary).findViewById(2131296674)).setOnClickListener(new CounterClickListener(this, max, 1));
    }

    public DataHolder() {
        this.kind = 1;
        // 50 initial slots, each listed as free in its own position; size stays 0 until add runs.
        int[] order = new int[50];
        for (int i = 0; i < 50; i++) {
            order[i] = i;
        }
        this.primary = order;
        this.secondary = new Object[50];
        this.tertiary = new ObjectIterable[50];
    }

    public DataHolder(I0_2 metadata, BarcodeBounds bounds) {
        this.kind = 2;
        this.primary = metadata;
        // size takes metadata.b, and toString relies on the column array being two longer than it.
        int columnCount = size = metadata.b;
        this.tertiary = bounds;
        // One extra column on each side for the row indicators.
        this.secondary = new CodewordColumn[columnCount + 2];
    }

    public DataHolder(Bitmap bitmap, Source source, ImageOrigin origin, int exifOrientation) {
        this.kind = 4;
        // Exactly one of bitmap and source must be present.
        if ((bitmap != null) == (source != null)) {
            throw new AssertionError();
        }
        this.secondary = bitmap;
        this.tertiary = source;
        this.primary = origin;
        this.size = exifOrientation;
    }

    public DataHolder(TemporalAccessor temporal, DateTimeFormatter formatter) {
        this.kind = 9;
        Chronology overrideChrono = formatter.getChronology();
        ZoneId overrideZone = formatter.getZone();
        // With no chronology or zone override on the formatter, the temporal is stored unchanged
        // below.
        if (overrideChrono != null || overrideZone != null) {
            Chronology temporalChrono = temporal.query(TemporalQueries.chronology());
            ZoneId effectiveZone = temporal.query(TemporalQueries.zone());
            boolean sameChrono = A_2.o0(temporalChrono, overrideChrono);
            ChronoLocalDate effectiveDate = null;
            // An override for which A_2.o0 holds against the temporal's own value is cleared, so
            // only real differences are applied.
            if (sameChrono) {
                overrideChrono = null;
            }
            if (A_2.o0(effectiveZone, overrideZone)) {
                overrideZone = null;
            }
            if (overrideChrono != null || overrideZone != null) {
                Chronology effectiveChrono;
                if (overrideChrono != null) {
                    effectiveChrono = overrideChrono;
                } else {
                    effectiveChrono = temporalChrono;
                }
                if (overrideZone != null) {
                    effectiveZone = overrideZone;
                }
                if (overrideZone != null) {
                    // A temporal with an instant is re-expressed in the override zone, in the
                    // effective chronology. This path returns early.
                    if (temporal.isSupported(ChronoField.INSTANT_SECONDS)) {
                        Instant instant = Instant.from(temporal);
                        A_2.G1(instant, "instant");
                        // With no effective chronology, ISO is used to build the zoned date-time.
                        temporal = (effectiveChrono != null ? effectiveChrono : IsoDefault.ISO).zonedDateTime(instant, overrideZone);
                        this.primary = temporal;
                        this.secondary = formatter.getLocale();
                        this.tertiary = formatter.getDecimalStyle();
                        return;
                    }
                    // Without an instant, a fixed-offset override zone must agree with the
                    // temporal's own offset when the temporal has one.
                    ZoneId normalizedOffset = overrideZone;
                    ZoneRules rules = normalizedOffset.getRules();
                    ZoneOffset temporalOffset = temporal.query(TemporalQueries.offset());
                    // A fixed-offset zone has the same offset at every instant, so its offset at
                    // the epoch stands for it.
                    ZoneId ruleOffset = rules.isFixedOffset() ? rules.getOffset(Instant.EPOCH) : normalizedOffset;
                    if (ruleOffset instanceof ZoneOffset && temporalOffset != null && !ruleOffset.equals(temporalOffset)) {
                        throw new DateTimeException("Invalid override zone for temporal: " + overrideZone + " " + temporal);
                    }
                }
                if (overrideChrono != null) {
                    if (temporal.isSupported(ChronoField.EPOCH_DAY)) {
                        effectiveDate = effectiveChrono.date(temporal);
                    } else if (overrideChrono != IsoDefault.ISO || temporalChrono != null) {
                        for (ChronoField field : ChronoField.values()) {
                            if (field.isDateBased() && temporal.isSupported(field)) {
                                throw new DateTimeException("Invalid override chronology for temporal: " + overrideChrono + " " + temporal);
                            }
                        }
                    }
                }
                // effectiveDate stays null unless the temporal supports EPOCH_DAY under a
                // chronology override.
                temporal = new OverriddenAccessor(effectiveDate, temporal, effectiveChrono, effectiveZone);
            }
        }
        this.primary = temporal;
        this.secondary = formatter.getLocale();
        this.tertiary = formatter.getDecimalStyle();
    }

    // Holds the ISO calendar system used as the default chronology.
    private static final class IsoDefault {
        /**
         * The fallback chronology when neither the temporal nor the formatter supplies one.
         */
        static final Chronology ISO = org.threeten.bp.chrono.IsoChronology.INSTANCE;
    }

    /** The sheet picker's dialog (kind 5). */
    // Kind 5: the sheet picker dialog.
    public final Object getDialog() {
        // primary holds whatever the constructor stored, so only a kind 5 holder returns the
        // SelectionDialog.
        return primary;
    }
}

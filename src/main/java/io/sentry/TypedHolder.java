/*
 * A general-purpose holder whose two untyped slots, primary and secondary, take their meaning from
 * classId. Each constructor sets the kind and fills the slots. Each method casts the slots to the
 * types its kind uses, so calling a method on an instance of another kind fails with a
 * ClassCastException. Kinds include a map-delegate wrapper that sends binder transactions (26), a
 * text-editing state (9), a per-thread value map (6), a state source backed by LiveData (16), a
 * cache-file helper (18), a string-resource lookup (23), an SQL query with bind arguments (14) and
 * a window-insets handler for a ViewPager (15). getInstance lazily builds one shared instance of
 * kind 0.
 */
package io.sentry;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowInsetsAnimation;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.ViewPager;

import app.runtime.ActionBarCompat;
import app.runtime.ActionBarDelegate;
import apiclient.ApiClient;
import availability.SoundPoolLoader;
import okio.Buffer;
import okio.ByteString;
import okio.Options;
import cache.CacheFileType;
import com.google.android.gms.maps.CameraUpdate;
import carousel.decor.RangeHolder;
import checks.Checks;
import androidx.compose.foundation.text.KeyboardActions;
import operation.StateValue;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import androidx.core.provider.FontsContractCompat.FontRequestCallback;
import fonts.CallbackRunnable;
import fonts.TypefaceResult;
import future.LiveEventQueue;
import graphics.ArrowIcon;
import com.google.android.gms.maps.GoogleMap;
import androidx.core.graphics.Insets;
import ipc.BinderProxy;
import json.JsonEscapes;
import placement.Coordinates;
import listeners.ListenerHolder;
import com.google.android.gms.internal.maps.zzag;
import com.google.android.gms.internal.maps.zzah;
import mapmodel.ParcelCodec;
import com.google.android.gms.internal.maps.zzao;
import com.google.android.gms.internal.maps.zzap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import maps.MapDelegateStub;
import maps.UiSettingsDelegate;
import mapui.UiSettingsHolder;
import operation.StateChangeEvent;
import operation.StateDataEvent;
import operation.StateSource;
import androidx.core.util.Pair;
import pointer.MotionRequest;
import pointer.MotionState;
import runnables.DispatchRunnable;
import sqlprogram.SqlProgram;
import sqlquery.SqlQuery;
import stubs.MapCallbackStub;
import stubs.MapEventListenerStub;
import stubs.MapListenerStub;
import taskutil.ListenerTask;
import taskutil.TaskCompleteListener;
import text.AnnotatedText;
import text.SelectionRange;
import text.TextStyleDefaults;
import textinput.TextEditBuffer;
import textinput.TextEditCommand;
import app.textinput.TextEditState;
import threadlocal.ThreadValueDefaults;
import threadlocal.ThreadValueMap;
import app.util.CommonUtilsKt;
import app.util.TextRangeUtil;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import com.google.android.gms.dynamic.IObjectWrapper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.tasks.Task;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicReference;

public final class TypedHolder implements ActionBarDelegate, SqlQuery, OnApplyWindowInsetsListener, StateSource, TaskCompleteListener {
    /**
     * Shared instance built by getInstance. It is volatile so that double-checked locking
     * publishes a fully constructed object to other threads.
     */
    public static volatile TypedHolder instance;
    // Selects the behaviour of this instance; what primary and secondary hold depends on it.
    public int classId;
    /**
     * First slot. Its runtime type depends on classId, for example MapDelegateStub for kind 26,
     * Rect for kinds 15 and 27, and the SQL string for kind 14.
     */
    public Object primary;
    /**
     * Second slot, typed by classId in the same way. For kind 26 it starts null and later caches
     * the UiSettingsHolder.
     */
    public Object secondary;

    /**
     * Sets only the kind. The value argument is not stored, so both slots stay null until
     * something assigns them.
     */
    public TypedHolder(int classId, Object value) {
        this.classId = classId;
    }

    /**
     * Stores both slots as given. The String constructor uses it for kind 14 with no bind
     * arguments, and jsonOptionsOf uses it for kind 19.
     */
    public TypedHolder(Object primary, int n, Object secondary) {
        this.classId = n;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Kind 22: secondary is the object whose simple class name heads toString, and primary is the
     * list of "name=value" strings that addField appends to.
     */
    public TypedHolder(Object secondary) {
        this.classId = 22;
        Checks.checkNotNull(secondary);
        this.secondary = secondary;
        primary = new ArrayList<>();
    }

    /**
     * Kind 23: primary is the app's Resources and secondary is the package name that owns a fixed
     * resource id. getStringResource looks string names up in that package.
     */
    public TypedHolder(Context context) {
        this.classId = 23;
        Checks.checkNotNull(context);
        Resources resources = context.getResources();
        primary = resources;
        secondary = resources.getResourcePackageName(2131886859);
    }

    /**
     * Kind 3: wraps a CardView so getPreventCornerOverlap can read its setting.
     */
    public TypedHolder(CardView cardView) {
        this.classId = 3;
        this.secondary = cardView;
    }

    /**
     * Kind 18: keeps the application context instead of the given context so the cache directory
     * can always be reached. The string is the key that cache file names are built from.
     */
    public TypedHolder(Context object, String string) {
        this.classId = 18;
        primary = object.getApplicationContext();
        this.secondary = string;
    }

    /**
     * Kind 15: the Rect is scratch space that onApplyWindowInsets reuses on every call to collect
     * per-side minimum insets.
     */
    public TypedHolder(ViewPager viewPager) {
        this.classId = 15;
        secondary = viewPager;
        primary = new Rect();
    }

    /**
     * Kind 5: links another holder with a text edit state. A null editState fails the parameter
     * check before anything is stored.
     */
    public TypedHolder(TypedHolder view, TextEditState editState) {
        this.classId = 5;
        CommonUtilsKt.checkNotNullParameter(editState, "value");
        primary = view;
        secondary = editState;
    }

    /**
     * Kind 8: pairs a map with the motion event it belongs to. The event must not be null.
     */
    public TypedHolder(LinkedHashMap linkedHashMap, MotionEvent motionEvent) {
        this.classId = 8;
        CommonUtilsKt.checkNotNullParameter(motionEvent, "motionEvent");
        primary = linkedHashMap;
        secondary = motionEvent;
    }

    /**
     * Casts the request's event to MotionEvent and delegates, so a request whose event is another
     * type fails here.
     */
    public TypedHolder(LinkedHashMap object, MotionRequest motionRequest) {
        this(object, (MotionEvent) motionRequest.event);
    }

    /**
     * Kind 7: pairs the root coordinates with a fresh MotionState.
     */
    public TypedHolder(Coordinates rootCoordinates) {
        this.classId = 7;
        CommonUtilsKt.checkNotNullParameter(rootCoordinates, "rootCoordinates");
        primary = rootCoordinates;
        secondary = new MotionState();
    }

    /**
     * Kind 10: three int values placed at stops 0, 0.5 and 1. primary and secondary are parallel
     * arrays of the same length.
     */
    public TypedHolder(final int n, final int n2, final int n3) {
        this.classId = 10;
        secondary = new float[] { 0.0f, 0.5f, 1.0f };
        primary = new int[] { n, n2, n3 };
    }

    /**
     * Kind 12: converts the animation's lower and upper bounds to compat Insets. toString prints
     * them in that order.
     */
    public TypedHolder(final WindowInsetsAnimation.Bounds bounds) {
        this.classId = 12;
        primary = Insets.toCompatInsets(bounds.getLowerBound());
        secondary = Insets.toCompatInsets(bounds.getUpperBound());
    }

    /**
     * Kind 10 with two values at stops 0 and 1. For example, (5, 9) gives primary {5, 9} and
     * secondary {0.0, 1.0}.
     */
    public TypedHolder(final int i, final int n) {
        this.classId = 10;
        secondary = new float[] { 0.0f, 1.0f };
        primary = new int[] { i, n };
    }

    /**
     * Kind 10 built from parallel lists. list2 must be at least as long as list, or get throws
     * IndexOutOfBoundsException, and a null element throws when it is unboxed. For example, [5, 7]
     * with [0.2, 0.8] gives primary {5, 7} and secondary {0.2, 0.8}.
     */
    public TypedHolder(final ArrayList<Integer> list, final ArrayList<Float> list2) {
        this.classId = 10;
        final int size = list.size();
        primary = new int[size];
        secondary = new float[size];
        int i = 0;
        while (i < size) {
            ((int[])primary)[i] = (int)list.get(i);
            ((float[])secondary)[i] = (float)list2.get(i);
            ++i;
        }
    }

    /**
     * Kind 21: secondary is the ListenerHolder and primary is the task that onTaskComplete removes
     * from its listeners.
     */
    public TypedHolder(final Object holder, final ListenerTask task) {
        this.classId = 21;
        secondary = holder;
        primary = task;
    }

    /**
     * Kind 26: primary is the map delegate used by every map method. secondary stays null until
     * getUiSettings fills it.
     */
    public TypedHolder(final MapDelegateStub mapDelegateStub) {
        this.classId = 26;
        Checks.checkNotNull(mapDelegateStub);
        primary = mapDelegateStub;
    }

    /**
     * Kind 24: primary caches availability status by minimum version, and secondary is the loader
     * asked on a cache miss.
     */
    public TypedHolder(final SoundPoolLoader loader) {
        this.classId = 24;
        primary = new SparseIntArray();
        Checks.checkNotNull(loader);
        secondary = loader;
    }

    /**
     * Kind 14 with no bind arguments, so bindTo binds nothing.
     */
    public TypedHolder(final String sql) {
        this(sql, 14, null);
    }

    /**
     * Builds the slots for kinds that need no arguments. Any unlisted n, including the 0 used by
     * getInstance, falls to the default branch.
     */
    public TypedHolder(final int n) {
        this.classId = n;
        switch (n) {
            case 6: {
                // Kind 6: primary holds the current ThreadValueMap snapshot, and secondary is the
                // lock that serialises writers in setThreadValue.
                primary = new AtomicReference<>(ThreadValueDefaults.EMPTY);
                secondary = new Object();
                break;
            }
            case 9: {
                // Kind 9 starts with empty text, zero selection and no composition. The buffer is
                // seeded from the same text and selection, so state and buffer agree before any
                // command runs.
                AnnotatedText emptyText = TextStyleDefaults.EMPTY_TEXT;
                TextEditState state = new TextEditState(emptyText, SelectionRange.ZERO, null);
                primary = state;
                secondary = new TextEditBuffer(emptyText, state.selection);
                break;
            }
            case 16: {
                primary = new MutableLiveData();
                secondary = new LiveEventQueue();
                // Posts the initial state. This must stay after both slots are assigned, because
                // onStateChanged casts both.
                onStateChanged(StateSource.INITIAL);
                break;
            }
            case 25: {
                // Kind 25: concurrent map with initial capacity 16, load factor 0.75 and
                // concurrency level 10, paired with a reference queue.
                primary = new ConcurrentHashMap<>(16, 0.75f, 10);
                secondary = new ReferenceQueue<>();
                break;
            }
            case 27: {
                primary = new Rect();
                secondary = new Rect();
                break;
            }
            // Two empty copy-on-write sets, used by every kind not listed above.
            default: {
                primary = new CopyOnWriteArraySet<>();
                secondary = new CopyOnWriteArraySet<>();
                break;
            }
        }
    }

    /**
     * Kind 28. The getClass calls are there only to throw NullPointerException when either holder
     * is null.
     */
    public TypedHolder(final RangeHolder rangeHolder, final RangeHolder rangeHolder2) {
        this.classId = 28;
        rangeHolder.getClass();
        rangeHolder2.getClass();
        if (!(0.0f <= 0.0f)) {
            throw new IllegalArgumentException();
        }
        primary = rangeHolder;
        secondary = rangeHolder2;
    }

    /**
     * Builds a cache file name from a fixed prefix, the url with every run of non-word characters
     * removed, and the type's extension, with ".temp" before the extension when temp is true. For
     * example, url "a/b-c.json" reduces to "abcjson", so a temp name ends in "abcjson.temp"
     * followed by the extension.
     */
    public static String cacheFileName(String url, CacheFileType type, boolean temp) {
        StringBuilder builder = new StringBuilder("lottie_cache_").append(url.replaceAll("\\W+", ""));
        String extension = type.extension;
        return builder.append(temp ? ".temp" + extension : extension).toString();
    }

    /**
     * Double-checked locking: the unlocked check keeps later calls cheap, and the second check
     * inside the lock stops two threads from each creating an instance.
     */
    public static TypedHolder getInstance() {
        if (instance == null) {
            synchronized (TypedHolder.class) {
                if (instance == null) {
                    instance = new TypedHolder(0);
                }
            }
        }
        return instance;
    }

    /**
     * Encodes each name as a JSON string literal, escaping characters through the replacement
     * table and the line and paragraph separators, then drops the opening quote. The result is
     * kind 19, holding a copy of the names and the Options built from the encodings. For example,
     * "id" is written as quote, id, quote, and after the first byte is dropped it is stored as id
     * followed by a quote.
     */
    public static TypedHolder jsonOptionsOf(String... names) {
        try {
            // Keeps the checked exception below catchable.
            if (false) {
                throw (IOException) null;
            }
            ByteString[] encoded = new ByteString[names.length];
            Buffer buffer = new Buffer();
            for (int i = 0; i < names.length; i++) {
                String name = names[i];
                String[] replacements = JsonEscapes.REPLACEMENT_CHARS;
                // Writes the opening double quote.
                buffer.writeByte(34);
                int length = name.length();
                int start = 0;
                for (int j = 0; j < length; j++) {
                    char ch = name.charAt(j);
                    String replacement;
                    // ASCII characters are escaped only when the table has an entry for them. A
                    // null entry means the character is copied as is.
                    if (ch < '\u0080') {
                        replacement = replacements[ch];
                        if (replacement == null) {
                            continue;
                        }
                    } else if (ch == '\u2028') {
                        replacement = "\\u2028";
                    } else {
                        // Non-ASCII characters other than U+2028 and U+2029 pass through
                        // unescaped.
                        if (ch != '\u2029') {
                            continue;
                        }
                        replacement = "\\u2029";
                    }
                    // Flushes the run of unescaped characters before the escape, so plain text is
                    // written in runs instead of one character at a time.
                    if (start < j) {
                        buffer.writeUtf8(name, start, j);
                    }
                    buffer.writeUtf8(replacement, 0, replacement.length());
                    // The next run starts just after the escaped character.
                    start = j + 1;
                }
                // Writes whatever plain text follows the last escape, or the whole name if nothing
                // was escaped.
                if (start < length) {
                    buffer.writeUtf8(name, start, length);
                }
                buffer.writeByte(34);
                // Drops the leading quote.
                buffer.readByte();
                // Reading the rest as a ByteString empties the buffer, so the next name starts
                // from an empty buffer.
                encoded[i] = buffer.readByteString();
            }
            // The names are cloned, so later changes to the caller's array do not reach the
            // holder.
            return new TypedHolder((String[]) names.clone(), 19, Options.of(encoded));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Kind 6: stores a value for the calling thread's id. An existing entry is overwritten in
     * place; otherwise a new map with the entry added replaces the snapshot.
     */
    public final void setThreadValue(Object value) {
        long id = Thread.currentThread().getId();
        synchronized (secondary) {
            // The snapshot is read inside the lock, so two writers cannot both extend the same old
            // map and lose one of the entries.
            ThreadValueMap map = (ThreadValueMap) ((AtomicReference) primary).get();
            int index = map.indexOf(id);
            if (index >= 0) {
                map.values[index] = value;
                return;
            }
            ((AtomicReference) primary).set(map.with(id, value));
        }
    }

    /**
     * Kind 26: sends transaction 16 carrying the int 1 to the map delegate.
     */
    public final void sendEnableFlag() {
        try {
            // Keeps the checked exception below catchable.
            if (false) {
                throw (RemoteException) null;
            }
            // These map calls need an instance of kind 26, whose primary is the delegate. A
            // RemoteException surfaces as the unchecked RuntimeRemoteException.
            BinderProxy delegate = (MapDelegateStub) primary;
            Parcel data = delegate.obtainData();
            data.writeInt(1);
            delegate.transactVoid(data, 16);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Kind 26: a null callback sends a null binder on transaction 99 to clear the registration.
     * Otherwise the callback is wrapped in a stub and sent on the same transaction.
     */
    public final void setMapCallback(GoogleMap.OnCameraIdleListener callback) {
        try {
            if (false) {
                throw (RemoteException) null;
            }
            if (callback == null) {
                BinderProxy delegate = (MapDelegateStub) primary;
                Parcel data = delegate.obtainData();
                ParcelCodec.writeBinder(data, null);
                delegate.transactVoid(data, 99);
                return;
            }
            BinderProxy delegate = (MapDelegateStub) primary;
            MapCallbackStub stub = new MapCallbackStub(callback);
            Parcel data = delegate.obtainData();
            ParcelCodec.writeBinder(data, stub);
            delegate.transactVoid(data, 99);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Kind 26: always wraps the listener in a stub, even when it is null, and sends it on
     * transaction 28.
     */
    public final void setMapListener(GoogleMap.OnMapClickListener listener) {
        try {
            if (false) {
                throw (RemoteException) null;
            }
            BinderProxy delegate = (MapDelegateStub) primary;
            MapListenerStub stub = new MapListenerStub(listener);
            Parcel data = delegate.obtainData();
            ParcelCodec.writeBinder(data, stub);
            delegate.transactVoid(data, 28);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Kind 26: same pattern as setMapCallback on transaction 30, where a null listener sends a
     * null binder.
     */
    public final void setMapEventListener(GoogleMap.OnMarkerClickListener listener) {
        try {
            if (false) {
                throw (RemoteException) null;
            }
            if (listener == null) {
                BinderProxy delegate = (MapDelegateStub) primary;
                Parcel data = delegate.obtainData();
                ParcelCodec.writeBinder(data, null);
                delegate.transactVoid(data, 30);
                return;
            }
            BinderProxy delegate = (MapDelegateStub) primary;
            MapEventListenerStub stub = new MapEventListenerStub(listener);
            Parcel data = delegate.obtainData();
            ParcelCodec.writeBinder(data, stub);
            delegate.transactVoid(data, 30);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Kind 16: every state is posted to the LiveData. A StateChangeEvent also completes the event
     * queue, and a StateDataEvent fails it with its value. Any other StateValue is only posted.
     */
    public final void onStateChanged(final StateValue stateValue) {
        ((MutableLiveData) this.primary).postValue(stateValue);
        if (stateValue instanceof StateChangeEvent) {
            ((LiveEventQueue) this.secondary).complete((StateChangeEvent) stateValue);
        } else if (stateValue instanceof StateDataEvent) {
            final StateDataEvent event = (StateDataEvent) stateValue;
            ((LiveEventQueue) this.secondary).fail(event.value);
        }
    }

    /**
     * Kind 18: writes the stream into the temp-named cache file for the stored key and returns
     * that file. FileOutputStream truncates any existing file.
     */
    public final File writeTempCacheFile(InputStream stream, CacheFileType type) throws IOException {
        String fileName = cacheFileName((String) secondary, type, true);
        File file = new File(((Context) primary).getCacheDir(), fileName);
        try {
            OutputStream output = new FileOutputStream(file);
            try {
                // Copies in 1024-byte chunks until read returns -1. Only the bytes read are
                // written, so a short final chunk adds no stale data.
                byte[] chunk = new byte[1024];
                while (true) {
                    int read = stream.read(chunk);
                    if (read == -1) {
                        break;
                    }
                    output.write(chunk, 0, read);
                }
                output.flush();
            } finally {
                // The nested finally blocks close the output and then the input, even when reading
                // or writing throws.
                output.close();
            }
        } finally {
            stream.close();
        }
        return file;
    }

    /**
     * Kind 24: returns the cached status for the client's minimum version. On a miss it reuses 0
     * if any cached key greater than that version has status 0, and otherwise asks the loader; the
     * result is cached either way. For example, with cache {200: 0} and minVersion 150, the lookup
     * gives -1, key 200 qualifies, and 0 is stored under 150 without calling the loader.
     */
    public final int getClientAvailability(Context context, ApiClient client) {
        Checks.checkNotNull(context);
        Checks.checkNotNull(client);
        int minVersion = client.getMinApkVersion();
        // -1 is the miss marker for the lookup.
        int status = ((SparseIntArray) primary).get(minVersion, -1);
        if (status == -1) {
            status = 0;
            int i = 0;
            while (true) {
                if (i >= ((SparseIntArray) primary).size()) {
                    // The scan found no qualifying key, so -1 here means the loader must decide.
                    status = -1;
                    break;
                }
                int key = ((SparseIntArray) primary).keyAt(i);
                if (key > minVersion && ((SparseIntArray) primary).get(key) == 0) {
                    break;
                }
                i++;
            }
            if (status == -1) {
                status = ((SoundPoolLoader) secondary).getAvailability(context, minVersion);
            }
            ((SparseIntArray) primary).put(minVersion, status);
            return status;
        }
        return status;
    }

    /**
     * Kind 22: appends "name=value" for toString. String.valueOf turns a null value into "null",
     * and the builder is sized exactly to the result.
     */
    public final void addField(Object value, String name) {
        List fields = (List) primary;
        String text = String.valueOf(value);
        int length = text.length();
        fields.add(new StringBuilder(name.length() + 1 + length).append(name).append("=").append(text).toString());
    }

    /**
     * Kind 21: when the task finishes, its listener task is removed from the holder's listener
     * collection.
     */
    @Override
    public final void onTaskComplete(Task task) {
        ((ListenerHolder) this.secondary).listeners.remove((ListenerTask) this.primary);
    }

    /**
     * Kind 26: parcels the options, sends transaction 11 and reads the marker delegate's binder
     * from the reply. Returns null when no delegate came back, and the reply is recycled before a
     * Marker is built.
     */
    public final Marker addMarker(MarkerOptions settings) {
        try {
            BinderProxy delegate = (MapDelegateStub) primary;
            Parcel data = delegate.obtainData();
            ParcelCodec.writeParcelable(data, settings);
            Parcel reply = delegate.transactForResult(data, 11);
            zzah markerDelegate = zzag.zzb(reply.readStrongBinder());
            reply.recycle();
            if (markerDelegate != null) {
                return new Marker(markerDelegate);
            }
            return null;
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Kind 26: sends transaction 9. A same-process binder is reused through queryLocalInterface,
     * and otherwise a proxy is built. Unlike addMarker, a Polyline is returned even when the
     * delegate is null.
     */
    public final Polyline addPolyline(PolylineOptions settings) {
        try {
            BinderProxy delegate = (MapDelegateStub) primary;
            Parcel data = delegate.obtainData();
            ParcelCodec.writeParcelable(data, settings);
            Parcel reply = delegate.transactForResult(data, 9);
            IBinder binder = reply.readStrongBinder();
            // Value unused.
            int loadMarker = 0;
            zzap polylineDelegate;
            if (binder == null) {
                polylineDelegate = null;
            } else {
                IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolylineDelegate");
                polylineDelegate = local instanceof zzap ? (zzap) local : zzao.zzb(binder);
            }
            reply.recycle();
            return new Polyline(polylineDelegate);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Primary must be an Activity. When the activity has no action bar, neither the indicator nor
     * the description is set.
     */
    public final void setUpIndicator(app.graphics.ActionBarIcon icon, int descriptionRes) {
        ActionBar actionBar = ((Activity) primary).getActionBar();
        if (actionBar != null) {
            ActionBarCompat.setIndicator(actionBar, icon);
            ActionBarCompat.setDescription(actionBar, descriptionRes);
        }
    }

    /**
     * Same as the overload above, for an ArrowIcon indicator.
     */
    public final void setUpIndicator(ArrowIcon icon, int descriptionRes) {
        ActionBar actionBar = ((Activity) primary).getActionBar();
        if (actionBar != null) {
            ActionBarCompat.setIndicator(actionBar, icon);
            ActionBarCompat.setDescription(actionBar, descriptionRes);
        }
    }

    /**
     * Kind 17 equals an androidx Pair whose first and second match primary and secondary by
     * identity or equals, with nulls matching only nulls. Every other kind uses identity.
     */
    @Override
    public final boolean equals(final Object o) {
        switch (classId) {
            case 17: {
                boolean isPair = o instanceof Pair;
                boolean same = false;
                if (isPair) {
                    Pair pair = (Pair) o;
                    Object first = pair.first;
                    Object primary = this.primary;
                    if (first == primary || first != null && first.equals(primary)) {
                        Object secondary = this.secondary;
                        Object second = pair.second;
                        if (second == secondary || second != null && second.equals(secondary)) {
                            same = true;
                        }
                    }
                }
                return same;
            }
            default:
                return super.equals(o);
        }
    }

    /**
     * Primary must be an Activity. Returns true only when an action bar exists and its
     * display-home-as-up flag, bit 4, is set.
     */
    @Override
    public final boolean isNavigationVisible() {
        ActionBar actionBar = ((Activity) primary).getActionBar();
        return actionBar != null && (actionBar.getDisplayOptions() & 4) != 0;
    }

    /**
     * Kind 14: binds each argument by type. Floats become doubles; ints, shorts and bytes become
     * longs; booleans become 1 or 0. A null array binds nothing. For example, {null, "x", true}
     * gives bindNull(1), bindString(2, "x") and bindLong(1, 3).
     */
    @Override
    public final void bindTo(SqlProgram program) {
        Object[] args = (Object[]) this.secondary;
        if (args != null) {
            int length = args.length;
            int index = 0;
            while (index < length) {
                Object arg = args[index];
                // Bind indices are 1-based.
                index++;
                if (arg == null) {
                    program.bindNull(index);
                    continue;
                }
                if (arg instanceof byte[]) {
                    program.bindBlob((byte[]) arg, index);
                    continue;
                }
                if (arg instanceof Float) {
                    program.bindDouble(((Float) arg).floatValue(), index);
                    continue;
                }
                if (arg instanceof Double) {
                    program.bindDouble((Double) arg, index);
                    continue;
                }
                if (arg instanceof Long) {
                    program.bindLong((Long) arg, index);
                    continue;
                }
                if (arg instanceof Integer) {
                    program.bindLong(((Integer) arg).intValue(), index);
                    continue;
                }
                if (arg instanceof Short) {
                    program.bindLong(((Short) arg).shortValue(), index);
                    continue;
                }
                if (arg instanceof Byte) {
                    program.bindLong(((Byte) arg).byteValue(), index);
                    continue;
                }
                if (arg instanceof String) {
                    // bindString takes the index first, unlike the other bind calls.
                    program.bindString(index, (String) arg);
                    continue;
                }
                // Any other type stops binding with an exception. Arguments before it have already
                // been bound.
                if (!(arg instanceof Boolean)) {
                    throw new IllegalArgumentException("Cannot bind " + arg + " at index " + index
                            + " Supported types: null, byte[], float, double, long, int, short, byte, string");
                }
                program.bindLong(((Boolean) arg).booleanValue() ? 1L : 0L, index);
            }
        }
    }

    /**
     * Sets only the description, and only when the activity has an action bar.
     */
    public final void setUpDescription(int descriptionRes) {
        ActionBar actionBar = ((Activity) primary).getActionBar();
        if (actionBar != null) {
            ActionBarCompat.setDescription(actionBar, descriptionRes);
        }
    }

    /**
     * Kind 17 XORs the two slots' hashes, with null counting as 0, so it stays consistent with
     * equals. Other kinds keep identity hashing.
     */
    @Override
    public final int hashCode() {
        switch (classId) {
            case 17: {
                Object primary = this.primary;
                int hash = primary == null ? 0 : primary.hashCode();
                Object secondary = this.secondary;
                return hash ^ (secondary != null ? secondary.hashCode() : 0);
            }
            default:
                return super.hashCode();
        }
    }

    /**
     * Kind 26: sends the update's wrapped object on transaction 5, whereas moveCamera uses
     * transaction 4.
     */
    public final void animateCamera(CameraUpdate move) {
        try {
            if (false) {
                throw (RemoteException) null;
            }
            BinderProxy delegate = (MapDelegateStub) primary;
            IObjectWrapper wrapped = move.zza();
            Parcel data = delegate.obtainData();
            ParcelCodec.writeBinder(data, wrapped);
            delegate.transactVoid(data, 5);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Kind 9: applies the commands in list order to the shared buffer, then snapshots the buffer
     * into a new state that replaces primary. The buffer is mutated in place, so each call builds
     * on earlier ones. An empty list just re-snapshots the current buffer.
     */
    public final TextEditState applyEditCommands(List editCommands) {
        CommonUtilsKt.checkNotNullParameter(editCommands, "editCommands");
        int lastIndex = editCommands.size() - 1;
        for (int i = 0; i <= lastIndex; i++) {
            ((TextEditCommand) editCommands.get(i)).applyTo((TextEditBuffer) this.secondary);
        }
        String text = ((TextEditBuffer) this.secondary).text.toString();
        SelectionRange composition = null;
        AnnotatedText annotatedText = new AnnotatedText(text);
        TextEditBuffer buffer = (TextEditBuffer) this.secondary;
        // Selection start and end are packed into one long, as TextEditState expects.
        long selection = TextRangeUtil.pack(buffer.selectionStart, buffer.selectionEnd);
        // A compositionStart of -1 means there is no composition, so the state gets null.
        if (buffer.compositionStart != -1) {
            long packedComposition = TextRangeUtil.pack(buffer.compositionStart, buffer.compositionEnd);
            composition = new SelectionRange(packedComposition);
        }
        TextEditState state = new TextEditState(annotatedText, selection, composition);
        primary = state;
        return state;
    }

    /**
     * Returns the action bar's themed context when an action bar exists, and otherwise the
     * activity itself.
     */
    @Override
    public final Context getThemedContext() {
        ActionBar actionBar = ((Activity) primary).getActionBar();
        if (actionBar != null) {
            return actionBar.getThemedContext();
        }
        return (Activity) primary;
    }

    /**
     * Kind 14: primary holds the SQL text.
     */
    @Override
    public final String getSql() {
        return (String) primary;
    }

    /**
     * Kind 26: sends transaction 14 with an empty parcel.
     */
    public final void clearMap() {
        try {
            if (false) {
                throw (RemoteException) null;
            }
            BinderProxy delegate = (MapDelegateStub) primary;
            delegate.transactVoid(delegate.obtainData(), 14);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Kind 15: lets the pager apply the insets first and returns at once if they were consumed.
     * Otherwise it dispatches the same insets to every child and keeps, for each side, the
     * smallest value among the pager's insets and each child's result, then returns those minima.
     * For example, top 50 with children returning 0 and 50 gives top 0.
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(final View view, final WindowInsetsCompat viewInsets) {
        final WindowInsetsCompat o = ViewCompat.onApplyWindowInsets(view, viewInsets);
        if (o.isConsumed()) {
            return o;
        }
        final Rect rect = (Rect)this.primary;
        rect.left = o.getSystemWindowInsetLeft();
        rect.top = o.getSystemWindowInsetTop();
        rect.right = o.getSystemWindowInsetRight();
        rect.bottom = o.getSystemWindowInsetBottom();
        for (int childCount = ((ViewPager)this.secondary).getChildCount(), i = 0; i < childCount; ++i) {
            // Each child receives the pager's full insets, not the running minima.
            final WindowInsetsCompat t = ViewCompat.dispatchApplyWindowInsets(((ViewPager)this.secondary).getChildAt(i), o);
            rect.left = Math.min(t.getSystemWindowInsetLeft(), rect.left);
            rect.top = Math.min(t.getSystemWindowInsetTop(), rect.top);
            rect.right = Math.min(t.getSystemWindowInsetRight(), rect.right);
            rect.bottom = Math.min(t.getSystemWindowInsetBottom(), rect.bottom);
        }
        return o.replaceSystemWindowInsets(rect.left, rect.top, rect.right, rect.bottom);
    }

    /**
     * Kind 6: reads without the lock. It sees either the old or the new snapshot and returns null
     * when the calling thread has no entry.
     */
    public final Object getThreadValue() {
        ThreadValueMap map = (ThreadValueMap) ((AtomicReference) primary).get();
        int index = map.indexOf(Thread.currentThread().getId());
        return index >= 0 ? map.values[index] : null;
    }

    /**
     * Kind 18: looks for the finished (non-temp) JSON file first, then the ZIP file, and returns
     * null when neither exists.
     */
    public final File findCachedFile(String url) {
        File file = new File(((Context) primary).getCacheDir(), cacheFileName(url, CacheFileType.JSON, false));
        if (file.exists()) {
            return file;
        }
        File zipFile = new File(((Context) primary).getCacheDir(), cacheFileName(url, CacheFileType.ZIP, false));
        if (zipFile.exists()) {
            return zipFile;
        }
        return null;
    }

    /**
     * Kind 26: sends transaction 1 and reads the CameraPosition from the reply before recycling
     * it.
     */
    public final CameraPosition getCameraPosition() {
        try {
            BinderProxy delegate = (MapDelegateStub) primary;
            Parcel reply = delegate.transactForResult(delegate.obtainData(), 1);
            CameraPosition position = (CameraPosition) ParcelCodec.readParcelable(reply, CameraPosition.CREATOR);
            reply.recycle();
            return position;
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Primary must hold KeyboardActions. When it is null, the uninitialized-property error is
     * raised instead of returning null.
     */
    public final KeyboardActions getKeyboardActions() {
        KeyboardActions actions = (KeyboardActions) primary;
        if (actions == null) {
            CommonUtilsKt.throwUninitializedProperty("keyboardActions");
            throw null;
        }
        return actions;
    }

    /**
     * Kinds 12, 17 and 22 have their own text, and all other kinds use the default Object form.
     */
    @Override
    public final String toString() {
        switch (classId) {
            case 12:
                return "Bounds{lower=" + (Insets) primary + " upper=" + (Insets) secondary + "}";
            case 17:
                return "Pair{" + primary + " " + secondary + "}";
            case 22: {
                final StringBuilder sb = new StringBuilder(100);
                // For example, fields "a=1" and "b=2" on a secondary whose class is named Item
                // give "Item{a=1, b=2}".
                sb.append(this.secondary.getClass().getSimpleName());
                sb.append('{');
                final int size = ((List)this.primary).size();
                for (int i = 0; i < size; ++i) {
                    sb.append((String)((List)this.primary).get(i));
                    if (i < size - 1) {
                        sb.append(", ");
                    }
                }
                return sb.append('}').toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * Kind 3: reads the setting from the wrapped CardView.
     */
    public final boolean getPreventCornerOverlap() {
        return ((CardView) secondary).getPreventCornerOverlap();
    }

    /**
     * Kind 23: getIdentifier returns 0 when no string of that name exists in the stored package,
     * and that case returns null.
     */
    public final String getStringResource(String name) {
        int identifier = ((Resources) primary).getIdentifier(name, "string", (String) secondary);
        if (identifier == 0) {
            return null;
        }
        return ((Resources) primary).getString(identifier);
    }

    /**
     * Kind 26: on the first call, fetches the UI-settings delegate with transaction 25 and caches
     * its holder in secondary. Later calls return the cached holder without a transaction.
     */
    public final UiSettingsHolder getUiSettings() {
        try {
            if (secondary == null) {
                BinderProxy delegate = (MapDelegateStub) primary;
                Parcel reply = delegate.transactForResult(delegate.obtainData(), 25);
                IBinder binder = reply.readStrongBinder();
                UiSettingsDelegate settingsDelegate;
                if (binder == null) {
                    settingsDelegate = null;
                } else {
                    IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate");
                    // Reuses the local implementation when the binder is in this process, and
                    // otherwise wraps the binder in a proxy.
                    settingsDelegate = local instanceof UiSettingsDelegate ? (UiSettingsDelegate) local
                            : new UiSettingsDelegate(binder, "com.google.android.gms.maps.internal.IUiSettingsDelegate", 3);
                }
                reply.recycle();
                secondary = new UiSettingsHolder(12, settingsDelegate);
            }
            return (UiSettingsHolder) secondary;
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Kind 26: sends the update's wrapped object on transaction 4.
     */
    public final void moveCamera(CameraUpdate move) {
        try {
            if (false) {
                throw (RemoteException) null;
            }
            BinderProxy delegate = (MapDelegateStub) primary;
            IObjectWrapper wrapped = move.zza();
            Parcel data = delegate.obtainData();
            ParcelCodec.writeBinder(data, wrapped);
            delegate.transactVoid(data, 4);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Primary is the callback and secondary the Handler it runs on. Result code 0 posts the
     * typeface as a success; any other code posts that code as a failure.
     */
    public final void onTypefaceResult(TypefaceResult result) {
        int resultCode = result.resultCode;
        if (resultCode == 0) {
            FontRequestCallback callback = (FontRequestCallback) primary;
            ((Handler) secondary).post(new CallbackRunnable(this, callback, result.typeface, 0));
        } else {
            FontRequestCallback callback = (FontRequestCallback) primary;
            ((Handler) secondary).post(new DispatchRunnable(this, callback, resultCode, 5, 0));
        }
    }
}

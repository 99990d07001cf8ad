package app.util;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.text.ParseException;
import java.util.List;
import java.util.Map;

import androidx.compose.ui.unit.Density;
import androidx.core.os.HandlerCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import io.ralbetia.padamvx.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.TypeIntrinsics;

/**
 * Small static helpers shared by Java and Kotlin callers: lazy values, JSON member getters,
 * view hiding, packed text ranges, handlers, function-arity checks and map camera moves.
 */
public final class TextRangeUtil {

    private TextRangeUtil() {
    }

    // Synchronized lazy value: the initializer runs once, on the first getValue.
    public static Lazy lazy(Function0 initializer) {
        return LazyKt.lazy(initializer);
    }

    public static Lazy createLazy(Function0 initializer) {
        return LazyKt.lazy(initializer);
    }

    // An already computed value behind the Lazy interface.
    public static Lazy lazyOf(Object value) {
        return LazyKt.lazyOf(value);
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    public static void makeGone(View view) {
        view.setVisibility(View.GONE);
    }

    // A text range packed into one long: start in the high 32 bits, end in the low 32 bits.
    public static long pack(int start, int end) {
        if (start < 0 || end < 0) {
            throw new IllegalArgumentException("start and end cannot be negative. [start: " + start + ", end: " + end + ']');
        }
        return ((long) start << 32) | (end & 0xFFFFFFFFL);
    }

    // A size in dp converted to pixels at the scope's density.
    public static float scaleFor(float dp, Density scope) {
        return dp * scope.getDensity();
    }

    // A handler whose messages are asynchronous, so sync barriers do not hold them back.
    public static Handler createHandler(Looper looper) {
        return HandlerCompat.createAsync(looper);
    }

    // Throws ClassCastException unless block is a function taking arity arguments.
    public static void checkFunctionArity(int arity, Object block) {
        TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, arity);
    }

    /**
     * The member under key when it is of type clazz; null when absent or JSON null; a
     * ParseException at offset 0 when it has another type.
     */
    public static Object getTypedParam(Class clazz, String key, Map json) throws ParseException {
        Object value = json.get(key);
        if (value == null) return null;
        if (!clazz.isAssignableFrom(value.getClass())) {
            throw new ParseException("Unexpected type of JSON object member with key " + key, 0);
        }
        return value;
    }

    public static String getStringParam(String key, Map json) throws ParseException {
        return (String) getTypedParam(String.class, key, json);
    }

    // A list member whose entries must all be strings.
    public static List getListParam(String key, Map json) throws ParseException {
        List list = (List) getTypedParam(List.class, key, json);
        if (list == null) return null;
        for (Object item : list) {
            if (item != null && !(item instanceof String)) {
                throw new ParseException("JSON object member with key " + key + " is not an array of strings", 0);
            }
        }
        return list;
    }

    // Zoom of a camera centred on one point, as the map uses for its focus area.
    private static final float POINT_ZOOM = 16f;
    // Pixels kept between the framed points and the map's edges.
    private static final int BOUNDS_PADDING = 150;

    // Applies update to the map of the fragment's map view (its child SupportMapFragment) once the
    // map is ready; a fragment without a map view is left as it is.
    // The update is made once the map is ready: the camera factory works only after the map is initialised.
    private static void updateCamera(Fragment mapHost, java.util.function.Supplier<CameraUpdate> made, boolean animate) {
        // The app's map fragment keeps that map once it is ready.
        if (mapHost instanceof app.route.MapFragment && ((app.route.MapFragment) mapHost).googleMap != null) {
            applyCamera(((app.route.MapFragment) mapHost).googleMap, made.get(), animate);
            return;
        }
        SupportMapFragment mapView = (SupportMapFragment) mapHost.getChildFragmentManager().findFragmentById(R.id.map_frame);
        if (mapView == null) return;
        mapView.getMapAsync(map -> applyCamera(map, made.get(), animate));
    }

    private static void applyCamera(com.google.android.gms.maps.GoogleMap map, CameraUpdate update, boolean animate) {
        if (animate) {
            map.animateCamera(update);
        } else {
            map.moveCamera(update);
        }
    }

    public static void moveCamera(Fragment mapHost, LatLng position) {
        updateCamera(mapHost, () -> CameraUpdateFactory.newLatLngZoom(position, POINT_ZOOM), false);
    }

    public static void moveCameraTo(Fragment mapHost, LatLng position) {
        updateCamera(mapHost, () -> CameraUpdateFactory.newLatLngZoom(position, POINT_ZOOM), false);
    }

    public static void animateCameraTo(Fragment mapHost, LatLng position) {
        updateCamera(mapHost, () -> CameraUpdateFactory.newLatLngZoom(position, POINT_ZOOM), true);
    }

    // Frames all points; a single point is centred at the point zoom instead.
    public static void fitBounds(Fragment mapHost, LatLng... points) {
        if (points.length == 1) {
            animateCameraTo(mapHost, points[0]);
            return;
        }
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        for (LatLng point : points) {
            bounds.include(point);
        }
        updateCamera(mapHost, () -> CameraUpdateFactory.newLatLngBounds(bounds.build(), BOUNDS_PADDING), true);
    }

    public static void fitToBounds(Fragment mapHost, LatLng[] points) {
        fitBounds(mapHost, points);
    }

    /** Draws a booked ride on the map host (see MapHost.drawRoute); stops may be null. */
    public static void drawRoute(mapview.MapHost mapHost, android.content.Context context, app.model.PlaceLocation departure,
                                 app.model.NavNode pickup, app.model.NavNode dropoff, app.model.PlaceLocation destination, List stops) {
        mapHost.drawRoute(context, departure, pickup, dropoff, destination, stops);
    }
}

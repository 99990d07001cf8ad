/*
 * All maps handed out here share one static camera, where each GoogleMap of Play services keeps
 * its own, and the camera updates built here set bearing and tilt to 0, except newCameraPosition,
 * which passes its position through as given.
 */
package stubs.maps;

import android.app.Activity;
import android.graphics.Point;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the map renderer of Play services, which can't be had here (no map loads under
 * Robolectric): a GoogleMap over a delegate that keeps the camera, the markers and the polylines the
 * app's code adds, and prints each one ("map: ..."). ready() hands such a map to each of the app's map
 * fragments still waiting for one, as the renderer does once loaded. Pixels are 1/10000 degree.
 * tapMarker(activity, title) taps a marker of the screen's maps, as a finger does: the map's
 * marker-click listener set by the app hears it; zoom(activity, level) pinches them to that zoom.
 */
public final class MapStandIn implements InvocationHandler {
    private static CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
    private Object idleListener;
    private Method idleMethod;
    private static int count;
    /** Each map handed out, by the GoogleMap the app holds. */
    private static final java.util.Map<GoogleMap, MapStandIn> MAPS = new java.util.WeakHashMap<>();
    /** A map's marker-click listener, and the markers it shows (in the order added). */
    private com.google.android.gms.maps.internal.zzav markerClickListener;
    private final List<MapStandIn> markers = new java.util.ArrayList<>();
    /** A marker's map and its own proxy. */
    private MapStandIn map;
    private Object handle;

    static {
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class, "camera", null));
        BitmapDescriptorFactory.zza(proxy(com.google.android.gms.internal.maps.zzi.class, "icon", null));
    }

    private final String kind;
    private final Object options;
    private LatLng position;
    private Object tag;

    private MapStandIn(String kind, Object options) {
        this.kind = kind;
        this.options = options;
        this.position = options instanceof MarkerOptions ? ((MarkerOptions) options).getPosition() : null;
    }

    /** Each of the app's map fragments shown and still without a map gets one, and is told it is ready. */
    public static void ready(Activity activity) {
        if (activity instanceof FragmentActivity && !app.core4.TerritoryManager.territories.isEmpty()) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                ready(fragment);
            }
        }
    }

    private static void ready(Fragment fragment) {
        if (fragment instanceof app.route.MapFragment && ((app.route.MapFragment) fragment).googleMap == null && fragment.isResumed()) {
            MapStandIn map = new MapStandIn("map", null);
            GoogleMap googleMap = new GoogleMap((IGoogleMapDelegate) Proxy.newProxyInstance(MapStandIn.class.getClassLoader(),
                    new Class<?>[] {IGoogleMapDelegate.class}, map));
            MAPS.put(googleMap, map);
            ((app.route.MapFragment) fragment).onMapReady(googleMap);
        }
        if (fragment.isAdded()) {
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                ready(child);
            }
        }
    }

    /** Taps the first marker with that title on a map of the screen's map fragments. */
    public static void tapMarker(Activity activity, String title) throws Exception {
        for (GoogleMap googleMap : maps(activity)) {
            MapStandIn map = MAPS.get(googleMap);
            for (MapStandIn marker : map.markers) {
                if (title.equals(((MarkerOptions) marker.options).getTitle())) {
                    if (map.markerClickListener != null) {
                        map.markerClickListener.zzb((com.google.android.gms.internal.maps.zzah) marker.handle);
                    }
                    return;
                }
            }
        }
        throw new IllegalArgumentException("no marker \"" + title + "\" on this screen's maps");
    }

    /** Zooms the screen's maps to that level, as a person's pinch does. */
    public static void zoom(Activity activity, float level) {
        for (GoogleMap googleMap : maps(activity)) {
            googleMap.moveCamera(CameraUpdateFactory.zoomTo(level));
        }
    }

    // The maps of the screen's map fragments, children included.
    private static List<GoogleMap> maps(Activity activity) {
        List<Fragment> fragments = new java.util.ArrayList<>(((FragmentActivity) activity).getSupportFragmentManager().getFragments());
        List<GoogleMap> maps = new java.util.ArrayList<>();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof app.route.MapFragment && MAPS.containsKey(((app.route.MapFragment) fragment).googleMap)) {
                maps.add(((app.route.MapFragment) fragment).googleMap);
            }
            if (fragment.isAdded()) {
                fragments.addAll(fragment.getChildFragmentManager().getFragments());
            }
        }
        return maps;
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, String kind, Object options) {
        return (T) Proxy.newProxyInstance(MapStandIn.class.getClassLoader(), new Class<?>[] {type}, new MapStandIn(kind, options));
    }

    @Override
    public Object invoke(Object self, Method method, Object[] args) throws Exception {
        String name = method.getName();
        Class<?> type = method.getReturnType();
        Object arg = args != null && args.length > 0 ? args[0] : null;
        if (name.equals("asBinder") || name.equals("toString")) {
            return name.equals("toString") ? kind + "@" + System.identityHashCode(self) : null;
        }
        if (name.equals("equals") || (kind.equals("marker") && type == boolean.class && arg != null && arg.getClass() == self.getClass())) {
            return self == arg;
        }
        if (name.equals("hashCode") || (kind.equals("marker") && type == int.class && args == null)) {
            return System.identityHashCode(self);
        }
        if (name.equals("setOnCameraIdleListener")) {
            idleListener = arg;
            idleMethod = method.getParameterTypes()[0].getDeclaredMethods()[0];
            // A map reports its camera idle once it has settled, to a listener set after the first move too.
            if (arg != null) {
                Method idle = idleMethod;
                new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
                    try {
                        idle.invoke(arg);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                });
            }
            return null;
        }
        if (name.equals("setOnMarkerClickListener")) {
            markerClickListener = (com.google.android.gms.maps.internal.zzav) arg;
            return null;
        }
        switch (kind) {
            case "camera":
                return ObjectWrapper.wrap(cameraFor(name, args));
            case "icon":
                return ObjectWrapper.wrap(name);
            case "map":
                return onMap(name, arg, args, type);
            case "marker":
                if (type == LatLng.class) {
                    return position;
                }
                // The marker's calls of this library version: zzw sets the position, zzz / zzi set and get the tag, zzo removes.
                if (arg instanceof LatLng) {
                    position = (LatLng) arg;
                } else if (name.equals("zzz")) {
                    tag = ObjectWrapper.unwrap((IObjectWrapper) arg);
                } else if (name.equals("zzo") && map.markers.remove(this)) {
                    System.out.println("map: marker removed at " + text(position));
                }
                if (type == IObjectWrapper.class) {
                    return ObjectWrapper.wrap(name.equals("zzi") ? tag : null);
                }
                if (type == String.class) {
                    return "m" + System.identityHashCode(self);
                }
                break;
            case "polyline":
                if (type == List.class) {
                    return ((PolylineOptions) options).getPoints();
                }
                break;
            default:
                // Projection and settings of the map: positions and screen points are 1/10000 degree apart.
                if (type == VisibleRegion.class) {
                    LatLng c = camera.target;
                    LatLngBounds bounds = new LatLngBounds(new LatLng(c.latitude - 0.05, c.longitude - 0.05), new LatLng(c.latitude + 0.05, c.longitude + 0.05));
                    return new VisibleRegion(new LatLng(bounds.southwest.latitude, bounds.southwest.longitude), new LatLng(bounds.southwest.latitude, bounds.northeast.longitude),
                            new LatLng(bounds.northeast.latitude, bounds.southwest.longitude), bounds.northeast, bounds);
                }
                // Screen points are fixed at 10000 per degree from 0,0, whatever the camera or
                // zoom, with y growing southward, where Play services measures them in view pixels
                // from the map's corner: 48.85,2.35 gives Point(23500, -488500), and
                // fromScreenLocation turns that back into 48.85,2.35.
                if (name.startsWith("toScreenLocation")) {
                    LatLng at = (LatLng) arg;
                    return ObjectWrapper.wrap(new Point((int) Math.round(at.longitude * 10000), (int) Math.round(-at.latitude * 10000)));
                }
                if (name.equals("fromScreenLocation")) {
                    Point at = (Point) ObjectWrapper.unwrap((IObjectWrapper) arg);
                    return new LatLng(-at.y / 10000.0, at.x / 10000.0);
                }
                break;
        }
        return nothing(type);
    }

    private Object onMap(String name, Object arg, Object[] args, Class<?> type) throws Exception {
        switch (name) {
            case "addMarker":
                MarkerOptions marker = (MarkerOptions) arg;
                System.out.println("map: marker " + (marker.getTitle() != null ? "\"" + marker.getTitle() + "\" " : "") + "at " + text(marker.getPosition()));
                MapStandIn added = new MapStandIn("marker", marker);
                added.map = this;
                added.handle = Proxy.newProxyInstance(MapStandIn.class.getClassLoader(), new Class<?>[] {type}, added);
                markers.add(added);
                return added.handle;
            case "addPolyline":
                List<LatLng> points = ((PolylineOptions) arg).getPoints();
                System.out.println("map: polyline of " + points.size() + " points from " + text(points.isEmpty() ? null : points.get(0))
                        + " to " + text(points.isEmpty() ? null : points.get(points.size() - 1)));
                return proxy(type, "polyline", arg);
            case "moveCamera":
            case "animateCamera":
            case "animateCameraWithCallback":
            case "animateCameraWithDurationAndCallback":
                // The camera jumps to the new position at once for the animate calls too, and any
                // callback passed with them is never called, where Play services moves the camera
                // over time and reports the end to that callback.
                camera = (CameraPosition) ObjectWrapper.unwrap((IObjectWrapper) arg);
                System.out.println("map: camera on " + text(camera.target) + String.format(Locale.ROOT, " zoom %.1f", camera.zoom));
                // The camera stops at once: the idle listener hears it.
                if (idleListener != null) {
                    idleMethod.invoke(idleListener);
                }
                return null;
            case "getCameraPosition":
                return camera;
            // Play services' clear removes every marker and polyline from the map; here it only
            // prints, and the markers stay in the list that tapMarker searches.
            case "clear":
                System.out.println("map: cleared");
                return null;
            default:
                return nothing(type);
        }
    }

    // The camera position a camera update asks for.
    private static CameraPosition cameraFor(String name, Object[] args) {
        switch (name) {
            case "newLatLngZoom":
                return new CameraPosition((LatLng) args[0], (Float) args[1], 0, 0);
            case "newLatLng":
                return new CameraPosition((LatLng) args[0], camera.zoom, 0, 0);
            case "newCameraPosition":
                return (CameraPosition) args[0];
            case "newLatLngBounds":
            case "newLatLngBoundsWithSize":
                // The zoom comes from the wider span of the bounds alone, as floor(log2(360 /
                // span)) held to 2..18, and the padding and view size that Play services uses are
                // ignored: a 0.5-degree span gives log2(720), about 9.49, so zoom 9.
                LatLngBounds bounds = (LatLngBounds) args[0];
                double span = Math.max(bounds.northeast.latitude - bounds.southwest.latitude, bounds.northeast.longitude - bounds.southwest.longitude);
                float zoom = (float) Math.max(2, Math.min(18, Math.floor(Math.log(360 / Math.max(span, 1e-6)) / Math.log(2))));
                return new CameraPosition(bounds.getCenter(), zoom, 0, 0);
            case "zoomTo":
                return new CameraPosition(camera.target, (Float) args[0], 0, 0);
            case "zoomIn":
            case "zoomOut":
            case "zoomBy":
                float by = name.equals("zoomIn") ? 1 : name.equals("zoomOut") ? -1 : (Float) args[0];
                return new CameraPosition(camera.target, camera.zoom + by, 0, 0);
            default:
                return camera;
        }
    }

    private Object nothing(Class<?> type) {
        if (type == boolean.class) {
            return false;
        }
        if (type == int.class || type == float.class || type == double.class || type == long.class) {
            return type == int.class ? (Object) 0 : type == float.class ? (Object) 0f : type == long.class ? (Object) 0L : (Object) 0d;
        }
        if (type.isInterface() && android.os.IInterface.class.isAssignableFrom(type)) {
            return proxy(type, "other", null);
        }
        return null;
    }

    private static String text(LatLng at) {
        return at == null ? "-" : String.format(Locale.ROOT, "%.4f,%.4f", at.latitude, at.longitude);
    }
}

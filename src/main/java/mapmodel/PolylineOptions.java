package mapmodel;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/** A line to draw on the map: its points and how it looks (turned into the Maps SDK options when drawn). */
public final class PolylineOptions {
    public final ArrayList<LatLng> points = new ArrayList<>();
    public float width = 10f;
    public int color = 0xff000000;
    public boolean geodesic;
    public boolean clickable;

    public PolylineOptions(List<LatLng> points) {
        this.points.addAll(points);
    }

    public com.google.android.gms.maps.model.PolylineOptions toOptions() {
        return new com.google.android.gms.maps.model.PolylineOptions()
                .addAll(points)
                .width(width)
                .color(color)
                .geodesic(geodesic)
                .clickable(clickable);
    }
}

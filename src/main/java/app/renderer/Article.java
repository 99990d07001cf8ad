/*
 * Turns each cluster item and each cluster into a marker whose icon is a bitmap drawn from an
 * inflated layout. For a lone item the subclass fills a MarkerStyle and the layout is asked for
 * with amount 1. For a cluster the style's text is the item count, and the layout is chosen by
 * that count. drawLayout then inflates the layout, sets the first TextView found depth-first,
 * measures it, lays it out and draws it into a bitmap.
 */
package app.renderer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.options.MarkerStyle;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

/**
 * Cluster renderer drawing each marker from a layout: the subclass names the layout and fills a
 * MarkerStyle (width and text); the layout's first TextView shows the text, and the view is drawn
 * into the marker icon. Clusters show their item count the same way.
 */
public abstract class Article extends DefaultClusterRenderer {
    public final Context context;

    public Article(Context context, GoogleMap googleMap, ClusterManager clusterManager) {
        super(context, googleMap, clusterManager);
        this.context = context;
    }

    /**
     * Called before each single-item marker is drawn; the subclass sets the style's text and width
     * here.
     */
    public abstract void onBindClusterItem(ClusterItem item, MarkerStyle optionsBuilder);

    /**
     * amount is 1 for a lone item and the cluster size otherwise, so a subclass can pick a
     * different layout by size.
     */
    public abstract int getLayoutId(int amount);

    @Override
    protected void onBeforeClusterItemRendered(ClusterItem item, MarkerOptions markerOptions) {
        MarkerStyle style = new MarkerStyle();
        onBindClusterItem(item, style);
        markerOptions.title(item.getTitle());
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(drawLayout(getLayoutId(1), style)));
    }

    @Override
    protected void onBeforeClusterRendered(Cluster cluster, MarkerOptions markerOptions) {
        MarkerStyle style = new MarkerStyle();
        style.text = String.valueOf(cluster.getSize());
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(drawLayout(getLayoutId(cluster.getSize()), style)));
    }

    /** Inflates the layout, fills it from the style, and draws it into a bitmap of its measured size. */
    public final Bitmap drawLayout(int layoutId, MarkerStyle style) {
        View view = LayoutInflater.from(context).inflate(layoutId, null, false);
        TextView textView = findTextView(view);
        if (textView != null && style.text != null) {
            textView.setText(style.text);
        }
        // A positive style.size forces exactly that width; otherwise the width is measured
        // unconstrained, and the height always is.
        int widthSpec = style.size > 0
                ? View.MeasureSpec.makeMeasureSpec(style.size, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Clamped to at least 1 because Bitmap.createBitmap rejects a zero width or height, which
        // an empty layout could measure.
        int width = Math.max(1, view.getMeasuredWidth());
        int height = Math.max(1, view.getMeasuredHeight());
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Searches depth-first, the view itself and then each child in order, so the first TextView in
     * layout order is returned; null if there is none.
     */
    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

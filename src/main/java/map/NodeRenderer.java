/*
 * Supplies the drawing choices for the clusters that NodeMapRenderer computes. Each item is
 * labelled with its node's name at a fixed width from resources, groups of five or more nodes
 * collapse into one cluster, and markers and clusters share one layout.
 */
package map;

import static app.util.CommonUtilsKt.checkNotNullParameter;

import io.ralbetia.padamvx.R;

import com.google.maps.android.clustering.Cluster;

import com.google.maps.android.clustering.ClusterItem;

import com.google.maps.android.clustering.ClusterManager;

import app.options.MarkerStyle;

import app.renderer.Article;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;

/**
 * Renders each node as a labelled marker and groups of more than four nodes as clusters.
 */
public final class NodeRenderer extends Article {
    public NodeRenderer(Context context, GoogleMap googleMap, ClusterManager clusteredMarkers) {
        super(context, googleMap, clusteredMarkers);
    }

    @Override
    public final void onBindClusterItem(ClusterItem item, MarkerStyle optionsBuilder) {
        checkNotNullParameter(item, "item");
        // The cast to NodeItem holds because NodeMapRenderer adds only NodeItems.
        final int markerWidth = context.getResources().getDimensionPixelSize(R.dimen.custom_marker_width);

        optionsBuilder.size = markerWidth;
        optionsBuilder.text = ((NodeItem) item).name;
    }

    @Override
    public final boolean shouldRenderAsCluster(Cluster cluster) {
        checkNotNullParameter(cluster, "cluster");
        // A group of 4 nodes stays as four separate markers; a group of 5 becomes one cluster.
        return cluster.getSize() > 4;
    }

    @Override
    public final int getLayoutId(int amount) {
        // amount is ignored, so cluster size never changes the layout.
        return R.layout.custom_marker;
    }
}

package map;

import static app.util.CommonUtilsKt.checkNotNullParameter;

import app.R;

import app.cluster.Cluster;

import app.cluster.ClusterItem;

import app.cluster.ClusterRenderer;

import app.modifier.ModifierExtensions;

import app.options.MarkerStyle;

import app.renderer.Article;

import androidx.fragment.app.A_2;

import io.sentry.b1_2;

/**
 * Renders each node as a labelled marker and groups of more than four nodes as clusters.
 */
public final class NodeRenderer extends Article {
    public NodeRenderer(A_2 context, b1_2 googleMap, ClusterRenderer clusteredMarkers) {
        super(context, googleMap, clusteredMarkers);
    }

    @Override
    public final void onBindClusterItem(ClusterItem item, MarkerStyle optionsBuilder) {
        checkNotNullParameter(item, "item");
        final int markerWidth = ModifierExtensions.getDimensionPixels(R.dimen.custom_marker_width);

        optionsBuilder.size = markerWidth;
        // Assumes every item is a NodeItem; any other ClusterItem fails on this cast.
        optionsBuilder.text = ((NodeItem) item).name;
    }

    @Override
    public final boolean shouldRenderAsCluster(Cluster cluster) {
        checkNotNullParameter(cluster, "cluster");
        // Five or more items are drawn as a cluster, and four or fewer as single markers.
        return cluster.size() > 4;
    }

    @Override
    public final int getLayoutId(int amount) {
        // Returns the same layout whatever the amount.
        return R.layout.custom_marker;
    }
}

/*
 * Mutable holder for an image load's URI, size limits and decode config.
 */
package app.image;

import android.graphics.Bitmap;
import android.net.Uri;

public final class ImageRequest {

    public Uri uri;

    public int maxDimension;

    public int sampleSize;

    public Bitmap.Config decodeConfig;
}

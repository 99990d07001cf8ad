/*
 * Fetches one URL into memory and decodes it to a Bitmap on the calling thread, failing with
 * IOException past the size cap or on undecodable data; another thread may call close to shut the
 * open stream while a download runs.
 */
package messaging;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import async.TaskSource;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/** Downloads a notification image of at most 1 MiB; close() abandons it. */
public final class ImageDownload implements Closeable {
    public final URL url;
    public TaskSource task;
    /**
     * Volatile because close reads it from a thread other than the downloading one; it stays null
     * until the connection's stream is opened.
     */
    private volatile InputStream connectionStream;

    public ImageDownload(URL url) {
        this.url = url;
    }

    public final Bitmap blockingDownload() throws IOException {
        Log.i("FirebaseMessaging", "Starting download of: " + url);
        URLConnection connection = url.openConnection();
        // Only a declared length is checked here; an unknown length reports -1 and passes, leaving
        // the read loop to enforce the cap.
        if (connection.getContentLength() > 1048576) {
            throw new IOException("Content-Length exceeds max size of 1048576");
        }
        InputStream in = connection.getInputStream();
        connectionStream = in;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                // Checked after each chunk, so at most 8192 bytes beyond the cap are read before
                // the download fails.
                if (out.size() > 1048576) {
                    throw new IOException("Image exceeds max size of 1048576");
                }
            }
        } finally {
            in.close();
        }
        byte[] bytes = out.toByteArray();
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null) {
            throw new IOException("Failed to decode image: " + url);
        }
        return bitmap;
    }

    @Override
    public final void close() {
        try {
            InputStream in = connectionStream;
            if (in != null) {
                in.close();
            }
        } catch (IOException e) {
            Log.w("FirebaseMessaging", "Failed to close the image download stream", e);
        }
    }
}

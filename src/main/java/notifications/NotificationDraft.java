/*
 * Callers fill the public fields and setters, then call build once the parts are set; build copies
 * them into a NotificationCompat builder for channelId and picks a big-text or big-picture style
 * from whichever style object was stored.
 */
package notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

/** The parts of a notification being built; build() makes it with NotificationCompat. */
public final class NotificationDraft {
    public final Context context;
    public final String channelId;
    /**
     * Only its deleteIntent and icon reach build, so callers set those two on this object
     * directly.
     */
    public final Notification notification = new Notification();
    public CharSequence title;
    public CharSequence text;
    public PendingIntent contentIntent;
    public int color;
    /**
     * Only FLAG_AUTO_CANCEL is read by build; other bits set here have no effect on the result.
     */
    private int flags;
    private Uri sound;
    private Bitmap largeIcon;
    private Object style;

    public NotificationDraft(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /** At most 5120 characters, as the platform keeps. */
    public static CharSequence limitLength(CharSequence text) {
        // For example a 6000-character text comes back as its first 5120 characters; null passes
        // through.
        if (text != null && text.length() > 5120) {
            return text.subSequence(0, 5120);
        }
        return text;
    }

    public final void setFlag(int mask, boolean on) {
        this.flags = on ? this.flags | mask : this.flags & ~mask;
    }

    public final void setSound(Uri uri) {
        this.sound = uri;
    }

    public final void setLargeIcon(Bitmap bitmap) {
        this.largeIcon = bitmap;
    }

    public final void setStyle(Object style) {
        this.style = style;
    }

    public final Notification build() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(contentIntent)
                .setDeleteIntent(notification.deleteIntent)
                .setSmallIcon(notification.icon)
                .setAutoCancel((flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setSound(sound)
                .setLargeIcon(largeIcon)
                .setColor(color);
        // A null style or any other type leaves the notification unstyled.
        if (style instanceof TextStyle) {
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(((TextStyle) style).bigText));
        } else if (style instanceof PictureStyle) {
            PictureStyle pictureStyle = (PictureStyle) style;
            NotificationCompat.BigPictureStyle big = new NotificationCompat.BigPictureStyle()
                    .bigPicture(pictureStyle.picture);
            // The flag, not a null check, decides this, so a null large icon is passed on when
            // largeIconSet is true.
            if (pictureStyle.largeIconSet) {
                big.bigLargeIcon(pictureStyle.largeIcon);
            }
            builder.setStyle(big);
        }
        return builder.build();
    }
}

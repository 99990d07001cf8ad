package notifications;

import android.graphics.Bitmap;

import android.graphics.drawable.Icon;

/** The expanded picture of a notification, with the large icon shown while expanded. */
public final class PictureStyle {
    public Icon picture;
    public Bitmap largeIcon;
    public boolean largeIconSet;
}

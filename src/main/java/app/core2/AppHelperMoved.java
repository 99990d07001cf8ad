/*
 * Holds four slots whose contents depend on the kind. Kind 0 fills them with four objects built
 * from the application context and an Options config, reached through a synchronized lazy
 * singleton. Kind 4 keeps a typeface and a metadata list, and builds from the list a char array of
 * codepoints and a lookup filled entry by entry. The kind-4 constructor reads the list's entry
 * vector twice: once to size the array and once to walk it.
 */
package app.core2;

import android.content.Context;
import android.graphics.Typeface;

import androidx.emoji2.text.p_2;

import app.runtime.Options;

import checks.Checks;

import metadata.MetadataList;
import metadata.MetadataReader;

/**
 * Two roles of AppHelper, moved verbatim: kind 0 (a lazy singleton of four trackers built from a
 * context and an executor config) and kind 4 (lookups built from an emoji metadata list). Their
 * library-internal classes are not in this build, and nothing builds an AppHelper of these kinds.
 */
final class AppHelperMoved {
    public int kind;
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public static AppHelperMoved instance;

    /**
     * Synchronized so that concurrent first calls build a single instance; later calls ignore
     * their arguments and return that first one.
     */
    public static synchronized AppHelperMoved getInstance(Context context, Options config) {
        if (instance == null) {
            instance = new AppHelperMoved(context, config);
        }
        return instance;
    }

    public AppHelperMoved(Context context, Options config) {
        kind = 0;
        Context appContext = context.getApplicationContext();
        this.first = new NetworkListener(appContext, config);
        this.second = new Attachment(appContext, config);
        this.third = new EventType(appContext, config);
        this.fourth = new MapFragment(appContext, config);
    }

    public AppHelperMoved(Typeface typeface, MetadataList metadataList) {
        kind = 4;
        this.fourth = typeface;
        this.first = metadataList;
        third = new androidx.emoji2.text.v_2(1024);
        MetadataReader reader = (MetadataList) this.first;
        // Field 6 of the list's table; an offset of 0 means the field is absent, and the count is
        // then 0.
        int listOffset = reader.offsetOf(6);
        int count;
        if (listOffset != 0) {
            int vectorPosition = listOffset + reader.position;
            // The vector's start is relative to the position its offset is stored at, and the
            // first int there is the element count.
            int vectorStart = reader.buffer.getInt(vectorPosition) + vectorPosition;
            count = reader.buffer.getInt(vectorStart);
        } else {
            count = 0;
        }
        // Two chars per entry, because a codepoint above U+FFFF needs a surrogate pair; for
        // example, 10 entries give 20 chars.
        second = new char[count * 2];
        MetadataReader reader2 = (MetadataList) this.first;
        int listOffset2 = reader2.offsetOf(6);
        int count2;
        if (listOffset2 != 0) {
            int vectorPosition = listOffset2 + reader2.position;
            int vectorStart = reader2.buffer.getInt(vectorPosition) + vectorPosition;
            count2 = reader2.buffer.getInt(vectorStart);
        } else {
            count2 = 0;
        }
        for (int i = 0; i < count2; i++) {
            p_2 metadata = new p_2(this, i);
            MetadataReader item = metadata.c();
            int codepointOffset = item.offsetOf(4);
            // Writes entry i's codepoint at index i*2; an absent codepoint field writes codepoint
            // 0.
            Character.toChars(codepointOffset != 0 ? item.buffer.getInt(codepointOffset + item.position) : 0, (char[]) second, i * 2);
            Checks.check("invalid metadata codepoint length", metadata.b() > 0);
            ((androidx.emoji2.text.v_2) third).a(metadata, 0, metadata.b() - 1);
        }
    }
}

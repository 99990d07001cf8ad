/*
 * Holds a JSON object, an id, a string map and two image choices, and parcels them for
 * RefItemCreator. Each choice is a NavNode picture with an optional PlaceLocation thumbnail. For
 * each choice a source is picked: the picture when the thumbnail is null or has the same address
 * as the picture's position, and the thumbnail otherwise.
 */
package app.model;

import android.os.Parcel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import app.json.JsonParcelable;
import app.cache.bridge.Place;
import app.util.CommonUtilsKt;

public final class RefItem implements JsonParcelable {

    public static final RefItemCreator CREATOR = new RefItemCreator();

    public PlaceLocation fallbackThumbnail;
    public PlaceLocation thumbnail;
    public final HashMap params = new HashMap();
    public int itemId = -1;
    public JSONObject json = new JSONObject();
    public NavNode picture = new NavNode();
    public NavNode fallbackPicture = new NavNode();
    public Place preferredSource;
    public Place fallbackSource;

    public RefItem() {
        PlaceLocation thumbnail = this.thumbnail;
        NavNode picture = this.picture;
        // Both thumbnails are still null while this constructor runs, so both sources start as the
        // new pictures. RefItemCreator makes the choice again after it reads real values.
        this.preferredSource = (thumbnail == null || CommonUtilsKt.areEqualNullable(picture.position.address, thumbnail.address)) ? picture : thumbnail;
        PlaceLocation fallbackThumbnail = this.fallbackThumbnail;
        NavNode fallbackPicture = this.fallbackPicture;
        this.fallbackSource = (fallbackThumbnail == null || CommonUtilsKt.areEqualNullable(fallbackPicture.position.address, fallbackThumbnail.address)) ? fallbackPicture : fallbackThumbnail;
    }

    @Override
    public final int getId() {
        return this.itemId;
    }

    @Override
    public final JSONObject getJson() {
        return this.json;
    }

    @Override
    public final HashMap getErrors() {
        return this.params;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        CommonUtilsKt.checkNotNullParameter(parcel, "parcel");
        // Write order: json text, id, picture, thumbnail, fallback picture, fallback thumbnail,
        // then the params count and its pairs. RefItemCreator reads in exactly this order.
        parcel.writeString(this.json.toString());
        parcel.writeInt(this.itemId);
        parcel.writeParcelable(this.picture, i);
        parcel.writeParcelable(this.thumbnail, i);
        parcel.writeParcelable(this.fallbackPicture, i);
        parcel.writeParcelable(this.fallbackThumbnail, i);
        HashMap entries = this.params;
        // The size goes first so the reader knows how many key/value pairs follow. The two sources
        // are not written, because the reader works them out again.
        parcel.writeInt(entries.size());
        Set entrySet = entries.entrySet();
        Iterator iter = entrySet.iterator();
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = (Map.Entry) iter.next();
            String key = entry.getKey();
            String value = entry.getValue();
            parcel.writeString(key);
            parcel.writeString(value);
        }
    }
}

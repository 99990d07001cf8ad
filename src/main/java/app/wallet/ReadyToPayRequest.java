/*
 * A Parcelable holding one JSON string. writeToParcel writes only json, and CREATOR reads it back
 * in the same position, so any field added later must be written and read in the same order on
 * both sides.
 */
package app.wallet;

import android.os.Parcel;
import android.os.Parcelable;

/** Asks whether the user can pay with the wallet, as the JSON request the wallet reads. */
public final class ReadyToPayRequest implements Parcelable {
    public final String json;

    public ReadyToPayRequest(String json) {
        this.json = json;
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(json);
    }

    public static final Creator<ReadyToPayRequest> CREATOR = new Creator<ReadyToPayRequest>() {
        @Override
        public ReadyToPayRequest createFromParcel(Parcel source) {
            // readString returns null when a null was written, so a null json survives the round
            // trip.
            return new ReadyToPayRequest(source.readString());
        }

        @Override
        public ReadyToPayRequest[] newArray(int size) {
            return new ReadyToPayRequest[size];
        }
    };
}

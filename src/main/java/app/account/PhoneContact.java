/*
 * Holds a display name and a phone number with value-based equality, hashing and a readable string
 * form. It writes the name and then the number to a Parcel, which is the order PhoneContactCreator
 * reads them back.
 */
package app.account;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.ItemParser;
import app.util.CommonUtilsKt;

public final class PhoneContact implements Parcelable {
    public static final PhoneContactCreator CREATOR = new PhoneContactCreator();
    public final String displayName;
    public final String phoneNumber;

    public PhoneContact(String displayName, String phoneNumber) {
        CommonUtilsKt.checkNotNullParameter(displayName, "displayName");
        CommonUtilsKt.checkNotNullParameter(phoneNumber, "phoneNumber");
        this.displayName = displayName;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        // Same reference is equal at once. Anything that is not a PhoneContact is unequal,
        // including null, since instanceof is false for null.
        if (this == other) {
            return true;
        }
        if (!(other instanceof PhoneContact)) {
            return false;
        }
        PhoneContact contact = (PhoneContact) other;
        String displayName = contact.displayName;
        // Both fields must match, the name first and then the number.
        if (!CommonUtilsKt.areEqualNullable(this.displayName, displayName)) {
            return false;
        }
        if (!CommonUtilsKt.areEqualNullable(this.phoneNumber, contact.phoneNumber)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields as 31 × name hash + number hash, so equal contacts hash alike. For
        // example, name "a" (97) and number "b" (98) give 97 × 31 + 98 = 3105.
        return this.phoneNumber.hashCode() + (this.displayName.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // Builds "PhoneContact(displayName=…, phoneNumber=" and passes the number and the closing
        // parenthesis to ItemParser.appendAndBuild to finish the text.
        StringBuilder sb = new StringBuilder("PhoneContact(displayName=");
        sb.append(this.displayName);
        sb.append(", phoneNumber=");
        return ItemParser.appendAndBuild(sb, this.phoneNumber, ')');
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        CommonUtilsKt.checkNotNullParameter(parcel, "parcel");
        // The name goes before the number. Swapping these two writes would swap the fields on
        // rebuild.
        parcel.writeString(this.displayName);
        parcel.writeString(this.phoneNumber);
    }
}

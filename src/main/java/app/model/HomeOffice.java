package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * The customer's two favorite places, home and office; either may be null. Parsed from the
 * "favorite" object ("home", "office").
 */
public final class HomeOffice implements Parcelable {
    public static final Parcelable.Creator<HomeOffice> CREATOR = new Parcelable.Creator<HomeOffice>() {
        @Override
        public HomeOffice createFromParcel(Parcel parcel) {
            HomeOffice plan = new HomeOffice();
            plan.home = parcel.readParcelable(PlaceLocation.class.getClassLoader());
            plan.office = parcel.readParcelable(PlaceLocation.class.getClassLoader());
            return plan;
        }

        @Override
        public HomeOffice[] newArray(int size) {
            return new HomeOffice[size];
        }
    };

    public JSONObject json = new JSONObject();
    public PlaceLocation home;
    public PlaceLocation office;

    public HomeOffice() {
    }

    public HomeOffice(JSONObject json) {
        this.json = json;
        JSONObject homeJson = json.optJSONObject("home");
        if (homeJson != null) {
            home = new PlaceLocation(homeJson);
        }
        JSONObject officeJson = json.optJSONObject("office");
        if (officeJson != null) {
            office = new PlaceLocation(officeJson);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(home, flags);
        parcel.writeParcelable(office, flags);
    }
}

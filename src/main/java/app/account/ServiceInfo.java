package app.account;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.json.JsonParcelable;
import links.LinkItem;

/**
 * A territory's zone infos: images and a web page about the service. Missing keys keep the
 * defaults; a bad value is kept in errors. Parcel layout (read back by MessageCreator): json,
 * backgroundImageUrl, webUrl, sliderImageUrls, shortImageUrl.
 */
public final class ServiceInfo implements JsonParcelable {
    public static final MessageCreator CREATOR = new MessageCreator();
    public final HashMap<String, String> errors = new HashMap<>();
    public JSONObject json = new JSONObject();
    public String backgroundImageUrl;
    public String webUrl = "";
    public ArrayList<String> sliderImageUrls = new ArrayList<>();
    public String shortImageUrl;
    /** The zone's name ("name"); empty when not set. */
    public String name = "";
    /** The service's links ("links", each with "title" and "url"), shown as buttons. */
    public ArrayList<LinkItem> links = new ArrayList<>();

    public ServiceInfo() {
    }

    public ServiceInfo(JSONObject json) {
        if (json == null) {
            return;
        }
        this.json = json;
        backgroundImageUrl = readString("background_image_url", backgroundImageUrl);
        webUrl = readString("web_url", webUrl);
        try {
            if (!json.isNull("slider_image_urls")) {
                JSONArray urls = json.getJSONArray("slider_image_urls");
                for (int i = 0; i < urls.length(); i++) {
                    sliderImageUrls.add(urls.getString(i));
                }
            }
        } catch (JSONException e) {
            errors.put("slider_image_urls", e.toString());
        }
        shortImageUrl = readString("short_image_url", shortImageUrl);
        name = readString("name", name);
        links = readLinks(json);
    }

    /** The "links" array as link items; entries that are not objects are skipped. */
    static ArrayList<LinkItem> readLinks(JSONObject json) {
        ArrayList<LinkItem> items = new ArrayList<>();
        JSONArray array = json.optJSONArray("links");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject link = array.optJSONObject(i);
            if (link != null) {
                items.add(new LinkItem(link.optString("title", ""), link.optString("url", "")));
            }
        }
        return items;
    }

    private String readString(String key, String fallback) {
        try {
            return json.isNull(key) ? fallback : json.getString(key);
        } catch (JSONException e) {
            errors.put(key, e.toString());
            return fallback;
        }
    }

    @Override
    public JSONObject getJson() {
        return json;
    }

    @Override
    public HashMap<String, String> getErrors() {
        return errors;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(json.toString());
        parcel.writeString(backgroundImageUrl);
        parcel.writeString(webUrl);
        parcel.writeStringList(sliderImageUrls);
        parcel.writeString(shortImageUrl);
    }

    /** The service's web page, or null when the territory sends none. */
    public final String getLink() {
        return webUrl == null || webUrl.isEmpty() ? null : webUrl;
    }

    /** The zone's service schedule ("schedule"); empty when not set. */
    public final String getSchedule() {
        return json.optString("schedule", "");
    }
}

package serviceinfo;

/**
 * One service information block of the contact screen: the page title, the address of its page
 * (opened in the web page screen) and the label reported when it is tapped.
 */
public final class ServiceInfoEntry {
    public final String title;
    public final String url;
    public final String label;

    public ServiceInfoEntry(String title, String url, String label) {
        this.title = title;
        this.url = url;
        this.label = label;
    }
}

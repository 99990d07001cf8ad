package links;

/** A titled link shown as a button: its label and the address it opens. */
public final class LinkItem {
    public final String title;
    public final String target;

    public LinkItem(String title, String target) {
        this.title = title;
        this.target = target;
    }
}

package form;

/**
 * Content of a check-box row of a form (an agreement): the agreement text, an optional link (its
 * text and address), the footnote shown under it and whether the box starts checked.
 */
public final class FieldContent {
    public final Object value;
    public final String linkText;
    public final String linkUrl;
    public final String footnote;
    public final boolean checked;

    public FieldContent(Object value, String linkText, String linkUrl, String footnote, boolean checked) {
        this.value = value;
        this.linkText = linkText;
        this.linkUrl = linkUrl;
        this.footnote = footnote;
        this.checked = checked;
    }
}

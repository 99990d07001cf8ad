package mapui;

import maps.UiSettingsDelegate;

/** A map's UI settings over its remote delegate; kind is the holder's role. */
public final class UiSettingsHolder {
    public final int kind;
    public final UiSettingsDelegate delegate;

    public UiSettingsHolder(int kind, UiSettingsDelegate delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }
}

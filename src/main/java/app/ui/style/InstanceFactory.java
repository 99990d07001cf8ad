package app.ui.style;

/**
 * Marker type of the static helper holders (AndroidUtils); it declares no members.
 */
public interface InstanceFactory {
}

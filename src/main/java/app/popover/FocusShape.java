/*
 * The two outline shapes a spotlight's focus can take, as returned by SpotlightView.getFocusShape.
 */
package app.popover;

public enum FocusShape {
    CIRCLE,
    ROUNDED_RECTANGLE
}

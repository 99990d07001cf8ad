package io.sentry;

import androidx.cardview.widget.CardView;

// The CardView shadow-padding role of TypedHolder, moved out of the build: it writes CardView's
// package-private fields, which no served package opens. No caller uses it. Moved verbatim.
final class TypedHolderMoved {
// The moved member, in a class of the original name so it reads as it did there.
static class TypedHolder {
    public Object secondary;

    /**
     * Stores the shadow bounds, then sets the padding to shadow plus content padding on each side.
     * A shadow left of 4 with a content padding left of 8 gives 12.
     */
    public final void setShadowPadding(int left, int top, int right, int bottom) {
        ((CardView) secondary).mShadowBounds.set(left, top, right, bottom);
        CardView cardView = (CardView) secondary;
        CardView.a(cardView, left + cardView.mContentPadding.left, top + cardView.mContentPadding.top,
                right + cardView.mContentPadding.right, bottom + cardView.mContentPadding.bottom);
    }

}
}

/*
 * Base for a bottom sheet. The constructor inflates a container layout, finds its inner and outer
 * content, tab image and peek areas, and replaces all of parent's children with it. It then
 * attaches the Material BottomSheetBehavior with a callback built around this container. A global
 * layout listener keeps the peek height in step with the measured views through updatePeekHeight.
 * Subclasses supply content creation and teardown and may react to slides; collapse and
 * scrollContentToTop act on the behavior and an optional scroll view.
 */
package ui.bottomsheet;

import sheet.BottomSheetCallback;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import app.util.CommonUtilsKt;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import io.ralbetia.padamvx.R;

public abstract class BottomSheetContainer {
    public final LinearLayout customizableContent;
    public boolean dismissed;
    public final LinearLayout innerContentView;
    public final ViewGroup parent;
    /**
     * Not final, unlike the other views; updatePeekHeight adds its bottom edge into the peek
     * height.
     */
    public View peekContent;
    public final AppCompatImageView tabImage;
    public final BottomSheetBehavior<LinearLayout> bottomSheetBehavior;
    public final BottomSheetCallback bottomSheetCallback;
    public final LinearLayout outerContentView;

    /**
     * The constructor calls neither abstract hook, so when they run is up to other code.
     */
    public abstract void onCreateContent();

    public abstract void onDestroyContent();

    /**
     * Does nothing by default; subclasses may override it.
     */
    public void onSlide(float f, boolean z, boolean z2) {
    }

    public BottomSheetContainer(Context context, ViewGroup parent) {
        CommonUtilsKt.checkNotNullParameter(context, "context");
        this.parent = parent;
        // Inflated without attaching, so it can be added to parent below, after the old children
        // are gone.
        View inflate = LayoutInflater.from(context).inflate(2131492945, parent, false);
        CommonUtilsKt.checkNotNullExpression(inflate, "from(context).inflate(R.…container, parent, false)");
        View findViewById = inflate.findViewById(R.id.block_internal_content);
        CommonUtilsKt.checkNotNullExpression(findViewById, "containerView.block_internal_content");
        LinearLayout linearLayout = (LinearLayout) findViewById;
        this.innerContentView = linearLayout;
        View findViewById2 = linearLayout.findViewById(R.id.imageView_tab);
        CommonUtilsKt.checkNotNullExpression(findViewById2, "innerContentView.imageView_tab");
        AppCompatImageView appCompatImageView = (AppCompatImageView) findViewById2;
        this.tabImage = appCompatImageView;
        View findViewById3 = linearLayout.findViewById(R.id.block_internal_customizable_peek_content);
        CommonUtilsKt.checkNotNullExpression(findViewById3, "innerContentView.block_i…customizable_peek_content");
        this.peekContent = findViewById3;
        View findViewById4 = linearLayout.findViewById(R.id.block_internal_customizable_content);
        CommonUtilsKt.checkNotNullExpression(findViewById4, "innerContentView.block_i…rnal_customizable_content");
        this.customizableContent = (LinearLayout) findViewById4;
        View findViewById5 = inflate.findViewById(R.id.block_external_content);
        CommonUtilsKt.checkNotNullExpression(findViewById5, "containerView.block_external_content");
        LinearLayout linearLayout2 = (LinearLayout) findViewById5;
        this.outerContentView = linearLayout2;
        this.bottomSheetCallback = new BottomSheetCallback(1, this);
        // Every existing child of parent is removed first, leaving the container as its only
        // child.
        parent.removeAllViews();
        parent.addView(inflate);
        // The behavior comes from block_container's layout params; BottomSheetBehavior.from throws
        // if that view is not a CoordinatorLayout child with a bottom sheet behavior.
        BottomSheetBehavior<LinearLayout> behavior = BottomSheetBehavior.from((LinearLayout) inflate.findViewById(R.id.block_container));
        CommonUtilsKt.checkNotNullExpression(behavior, "from(containerView.block_container)");
        this.bottomSheetBehavior = behavior;
        getBottomSheetBehavior().addBottomSheetCallback(this.bottomSheetCallback);
        // The outer background starts fully transparent, while the tab image is fully opaque and
        // made visible.
        linearLayout2.getBackground().setAlpha(0);
        // Each layout pass of the inner content recomputes the peek height, so it follows content
        // size changes.
        linearLayout.getViewTreeObserver().addOnGlobalLayoutListener(new BottomSheetLayoutListener(this));
        Drawable background = linearLayout2.getBackground();
        CommonUtilsKt.checkNotNullExpression(background, "outerContentView.background");
        background.setAlpha(0);
        appCompatImageView.setAlpha(1.0f);
        CommonUtilsKt.setCornerRadius(linearLayout, 18.0f);
        // The 10 bottom margin set here is one of the terms in updatePeekHeight.
        CommonUtilsKt.setMargins(linearLayout2, 0, 0, 0, 10);
        CommonUtilsKt.makeVisible(appCompatImageView);
    }

    public final void collapse() {
        // 4 is BottomSheetBehavior.STATE_COLLAPSED, which leaves only the peek height showing.
        getBottomSheetBehavior().setState(4);
    }

    /**
     * Goes through the uninitialized-property helper when the behavior is null instead of
     * returning it.
     */
    public final BottomSheetBehavior<LinearLayout> getBottomSheetBehavior() {
        BottomSheetBehavior<LinearLayout> bottomSheetBehavior2 = this.bottomSheetBehavior;
        if (bottomSheetBehavior2 != null) {
            return bottomSheetBehavior2;
        }
        CommonUtilsKt.throwUninitializedProperty("bottomSheetBehavior");
        throw null;
    }

    public final void updatePeekHeight() {
        BottomSheetBehavior<LinearLayout> bottomSheetBehavior2 = getBottomSheetBehavior();
        int bottom = this.outerContentView.getBottom();
        ViewGroup.LayoutParams layoutParams = this.outerContentView.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams = null;
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
        }
        // Peek height is inner top and bottom padding + outer content bottom + its bottom margin
        // (0 without margin params) + peek content bottom; paddings 8 and 8, bottom 100, margin 10
        // and peek bottom 60 give 186.
        bottomSheetBehavior2.setPeekHeight(this.innerContentView.getPaddingBottom() + this.innerContentView.getPaddingTop() + bottom + (marginLayoutParams != null ? marginLayoutParams.bottomMargin : 0) + this.peekContent.getBottom());
    }

    public final void scrollContentToTop() {
        LinearLayout linearLayout = this.innerContentView;
        // The scroll view is optional; without one the call does nothing.
        if (((NestedScrollView) linearLayout.findViewById(R.id.scroll_bottom_content)) != null) {
            View findViewById = linearLayout.findViewById(R.id.scroll_bottom_content);
            CommonUtilsKt.checkNotNullExpression(findViewById, "innerContentView.scroll_bottom_content");
            NestedScrollView nestedScrollView = (NestedScrollView) findViewById;
            if (nestedScrollView.getScrollY() != 0) {
                // Scrolls only when not already at the top; 33 is View.FOCUS_UP, which jumps to
                // the top.
                nestedScrollView.fullScroll(33);
            }
        }
    }
}

package io.ralbetia.ralbetia_android_design_system_module.pui.editText;

import styleable.PUIStyleable;

import androidx.core.content.ContextCompat;

import textfield.PromoCodeInterface;
import textfield.PromoFieldState;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.N0_2;
import androidx.appcompat.widget.d1_2;
import androidx.appcompat.widget.f1_2;
import androidx.appcompat.widget.j1_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import io.ralbetia.ralbetia_android_design_system_module.R;

import app.runtime.ClickRouter;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A custom view representing a promo code field with various states.
 * The promo code field includes an EditText for entering the promo code,
 * a close icon, and a flag icon. It provides methods to change its state,
 * clear the field, and apply specific styles based on the state.
 */
public final class PUIPromoCodeField extends ConstraintLayout {

    /**
     * Maps boxed view IDs to their views; created on first lookup and filled by
     * findCachedViewById.
     */
    public HashMap viewCache;
    public View view;
    public PromoCodeInterface promoCodeInterface;
    public String initialText;
    /**
     * Passed as the wrapper's theme ID and as both default style arguments when reading
     * attributes.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Returns the initial text set for the promo code field.
     *
     * @return The initial text of the promo code field.
     */
    public final String getInitialText() {
        return this.initialText;
    }

    /**
     * Sets the initial text for the promo code field.
     *
     * @param text The initial text to be set.
     */
    public final void setInitialText(@NotNull String text) {
        this.initialText = text;
    }

    /**
     * Constructs a PUIPromoCodeField with the given context and attribute set.
     *
     * @param context The context in which the promo code field is created.
     * @param attributeSet The attribute set for customizing the promo code field.
     */
    public PUIPromoCodeField(@NotNull Context context,  @Nullable AttributeSet attributeSet) {
        // The context is wrapped before super, so this layout and everything inflated into it
        // resolve styles through the wrapper.
        super(new ContextThemeWrapper(context, DEFAULT_VALUE),
                attributeSet, 2131951933);

        // Starts as an empty string, so the bold hint below never contains "null" when the
        // attribute is absent.
        this.initialText = "";
        // With this layout as root, the inflated children are attached directly and the returned
        // view is this layout itself.
        View inflated = View.inflate(PUIPromoCodeField.this.getContext(), R.layout.pui_promocode_field, PUIPromoCodeField.this);
        this.view = inflated;

        // Every lookup must come after inflation; earlier, findViewById finds nothing and the
        // casts that follow would dereference null.
        ImageView closeIcon = (ImageView)this.findCachedViewById(R.id.ic_close);

        closeIcon.setOnClickListener(new ClickRouter(8, this));

        TextView parentView = (PUIEditTextWithBackEvent)this.findCachedViewById(R.id.editText);
        parentView.setHintTextColor(ContextCompat.getColor(PUIPromoCodeField.this.getContext(),
                2131034895));

        TextView editText = (PUIEditTextWithBackEvent)this.findCachedViewById(R.id.editText);

        // setFilters replaces all filters set from XML, so AllCaps is the only one left; typing
        // "abc" shows "ABC".
        editText.setFilters(new InputFilter[]{(new InputFilter.AllCaps())});
        editText = (PUIEditTextWithBackEvent)this.findCachedViewById(R.id.editText);

        // The single-argument setTextSize interprets the value as scaled pixels.
        editText.setTextSize(16.0F);
        parentView = (PUIEditTextWithBackEvent)this.findCachedViewById(R.id.editText);
        parentView.setSingleLine();

        editText = (PUIEditTextWithBackEvent)this.findCachedViewById(R.id.editText);

        editText.setInputType(528385);

        TextView editText1 = (PUIEditTextWithBackEvent)this.findCachedViewById(R.id.editText);
        editText1.setOnFocusChangeListener(new f1_2(PUIPromoCodeField.this, 1));

        // Attribute read only from XML; a missing or null string keeps the empty default.
        if (attributeSet != null) {
            TypedArray a = PUIPromoCodeField.this.getContext().obtainStyledAttributes(attributeSet,
                    PUIStyleable.PUIPromoCode, DEFAULT_VALUE, DEFAULT_VALUE);
            String promoCodeText = a.getString(0);

            if (promoCodeText != null) {
                this.initialText = promoCodeText;
            }
            a.recycle();
        }

        // The stored text is replaced by its bold-tagged form, so getInitialText returns the tags
        // too; "PROMO" becomes "<b>PROMO</b>". Markup inside the attribute is parsed as HTML
        // rather than shown literally.
        StringBuilder builder = new StringBuilder();
        builder.append("<b>");
        builder.append(this.initialText);
        builder.append("</b>");
        this.initialText = builder.toString();

    editText1 = (PUIEditTextWithBackEvent)this.findCachedViewById(R.id.editText);

    // The two-argument fromHtml exists only from API 24; older versions fall back to the
    // one-argument form.
    editText1.setHint(Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(this.initialText, 0) : Html.fromHtml(this.initialText));

    PUIEditTextWithBackEvent edit_text = (PUIEditTextWithBackEvent)this.findCachedViewById(R.id.editText);
    edit_text.setOnTouchListener(new N0_2(4, this));

    edit_text = (PUIEditTextWithBackEvent)this.findCachedViewById(R.id.editText);

    edit_text.addTextChangedListener(new d1_2(3, this));

    edit_text = (PUIEditTextWithBackEvent)this.findCachedViewById(R.id.editText);

    edit_text.setOnEditorActionListener(new j1_2(2, this));

    // Runs last because every state change looks up and modifies the children configured above.
    this.setState(PromoFieldState.EMPTY);
    }

    /**
     * Returns the PromoCodeInterface instance associated with the promo code field.
     *
     * @return The PromoCodeInterface instance associated with the promo code field.
     */
    public final PromoCodeInterface getPromoCodeInterface() {
        return promoCodeInterface;
    }

    /**
     * Sets the PromoCodeInterface instance for the promo code field.
     *
     * @param promoCodeInterface The PromoCodeInterface instance to be associated with the promo code field.
     */
    public final void setPromoCodeInterface(PromoCodeInterface promoCodeInterface) {
        this.promoCodeInterface = promoCodeInterface;
    }

    /**
     * Returns the root view of the promo code field.
     *
     * @return The root view of the promo code field.
     */
    public final View getView() {
        return this.view;
    }

    /**
     * Sets the root view of the promo code field.
     *
     * @param view The root view to be set for the promo code field.
     */
    public final void setView(@NotNull View view) {
        this.view = view;
    }

    /**
     * Helper method to find and cache views by their IDs within the promo code field.
     *
     * @param id The ID of the view to be found.
     * @return The found View or null if not found.
     */
    public final View findCachedViewById(int id) {
        // A missing ID returns null and stores null, so the next call searches again rather than
        // reusing the miss. Callers cast and dereference the result, so every ID they pass must
        // exist in the inflated layout.
        View view;
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cached = (View)this.viewCache.get(id);
        if (cached == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        } else {
            view = cached;
        }

        return view;
    }

    /**
     * Applies the filled state to the promo code field.
     * Sets the background, background tint, flag icon, and close icon visibility
     * to represent the filled state.
     */
    public final void applyFilledState() {
        // The filled look is the background, its tint, a tinted flag and a visible close icon;
        // clearAndReset reuses it.
        this.setBackgroundResource(2131165912);
        this.setBackgroundTintList(ContextCompat.getColorStateList(this.getContext(),
                2131034939));

        // getDrawable may return null; the flag view is then given null, which clears its icon.
        Drawable flag = ContextCompat.getDrawable(this.getContext(), 2131165781);
        if (flag != null) {
            flag.setTint(ContextCompat.getColor(PUIPromoCodeField.this.getContext(),
                    2131034943));
        }

        ImageView imageView = (ImageView)this.findCachedViewById(R.id.flagIcon);
        imageView.setImageDrawable(flag);

        imageView = (ImageView)this.findCachedViewById(R.id.ic_close);
        imageView.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the promo code field and resets it to its initial state.
     * Clears the text in the EditText, removes focus, and hides the close icon.
     */
    public final void clearAndReset() {
        // Order matters: the filled look first, then clearing, then hiding the close icon so it
        // overrides the VISIBLE set by applyFilledState.
        this.applyFilledState();
        AppCompatEditText editText = (PUIEditTextWithBackEvent)this.findCachedViewById(R.id.editText);

        Editable text = editText.getText();
        if (text != null) {
            // Clearing the Editable notifies the text watcher added in the constructor.
            text.clear();
        }

        editText = (PUIEditTextWithBackEvent)this.findCachedViewById(R.id.editText);
        editText.clearFocus();
        ImageView closeIcon = (ImageView)this.findCachedViewById(R.id.ic_close);
        closeIcon.setVisibility(View.GONE);
    }

    /**
     * Sets the state of the promo code field based on the specified PromoFieldState.
     * Changes the appearance and behavior of the field accordingly.
     *
     * @param state The PromoFieldState representing the desired state.
     */
    public final void setState(@NotNull PromoFieldState state) {
        ImageView imageView;
        // Dispatch is by ordinal, so reordering PromoFieldState constants changes which look each
        // one gets; ordinals above 2 change nothing.
        switch (state.ordinal()) {
            case 0:
                this.clearAndReset();
                return;
            case 1:
                this.applyFilledState();
                break;
            case 2:
                // Same background as the filled state, but with a different tint and an untinted
                // flag icon.
                this.setBackgroundResource(2131165912);
                this.setBackgroundTintList(ContextCompat.getColorStateList(this.getContext(),
                        2131034937));

                Drawable flag = ContextCompat.getDrawable(this.getContext(), 2131165704);
                imageView = (ImageView)this.findCachedViewById(R.id.flagIcon);
                imageView.setImageDrawable(flag);
                imageView = (ImageView)this.findCachedViewById(R.id.ic_close);

                imageView.setVisibility(View.VISIBLE);
            default:
                break;
        }
    }
}

package android.support.v4.media;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;

import com.google.android.material.datepicker.n_2;

import res.ResourceLoader;

import styles.StyleableAttributes;

import theme.EnumUtils;

import app.util.CommonUtilsKt;

/**
 * The calendar-style role of b_2, moved here verbatim: no caller in the tree builds it (the real
 * Material date picker keeps its own calendar style). Left out of the build.
 */
public final class CalendarStyleRole {
	public final Object a;
	public Object g;
	public final Object b;
	public final Object c;
	public final Object d;
	public final Object e;
	public Object f;
	public final Object h;

	/**
	 * Reads a fixed set of styleable indices from the style that the theme attribute resolves to.
	 */
	public CalendarStyleRole(Context context) {
		// Every attribute read must happen before the recycle at the end. The TypedArray must not
		// be touched after that.
		TypedArray array = context.obtainStyledAttributes(
				EnumUtils.resolveAttribute(2130903940, context, n_2.class.getCanonicalName()).data,
				StyleableAttributes.ATTRIBUTES
		);

		// Indices are read out of order: 3→a, 1→g, 2→b, 4→c, 8→d, 7→e, 9→f; index 5 is never read.
		// A missing attribute yields resource id 0.
		a = ResourceLoader.loadResource(context, array.getResourceId(3, 0));
		g = ResourceLoader.loadResource(context, array.getResourceId(1, 0));
		b = ResourceLoader.loadResource(context, array.getResourceId(2, 0));
		c = ResourceLoader.loadResource(context, array.getResourceId(4, 0));
		// The color state list is read from index 6 and used only for the Paint below.
		ColorStateList colors = CommonUtilsKt.resolveColorStateList(context, array, 6);
		d = ResourceLoader.loadResource(context, array.getResourceId(8, 0));
		e = ResourceLoader.loadResource(context, array.getResourceId(7, 0));
		f = ResourceLoader.loadResource(context, array.getResourceId(9, 0));

		// Only the default color of the state list is applied; per-state colors are dropped.
		h = new Paint();
		((Paint) h).setColor(colors.getDefaultColor());
		// Recycled last, after the final array read at index 9.
		array.recycle();
	}

}

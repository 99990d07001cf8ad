/*
 * An EditText styled by passing a fixed style resource as defStyleRes to the four-argument
 * constructor, which needs API 21 as the annotation marks.
 */
package io.ralbetia.ralbetia_android_design_system_module.puiedittext;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.EditText;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public final class PUIEdittextSimple extends EditText {

     public PUIEdittextSimple(Context context, AttributeSet attributeSet) {
          super(context, attributeSet, 0, 2131952025);
     }
}

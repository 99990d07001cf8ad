package androidx.appcompat.widget;

import android.content.Context;
import android.text.InputType;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONException;
import org.json.JSONObject;

import app.datepicker.DatePickerClickListener;
import app.parcel.OptionField;
import app.parcel.SelectOption;
import io.ralbetia.padamvx.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Ref;

/**
 * The territory's custom user fields on a form (sign-up, edit user info). d() builds one row per
 * field into a container (a date field opens the date picker, a select field lists its options,
 * any other type is free text), prefilled from the given values; e() reads them back as the
 * custom_fields object, or null when there are no fields or a required one is empty (its row then
 * shows the error); j() tells whether any field is shown. k() builds the date picker of a field.
 * b and f are the context and view of the holder.
 */
public final class w_2 {
    public final int kind;
    public Object b;
    public Object f;
    private final ArrayList<OptionField> fields = new ArrayList<>();
    private final ArrayList<Object> inputs = new ArrayList<>();
    private final ArrayList<Ref.ObjectRef<String>> dates = new ArrayList<>();

    public w_2(int kind) {
        this.kind = kind;
    }

    public static MaterialDatePicker<Long> k(long selection, String title) {
        return MaterialDatePicker.Builder.datePicker().setSelection(selection).setTitleText(title).build();
    }

    public final void d(Context context, LinearLayout container, List fields, Map values) {
        this.b = context;
        this.f = container;
        container.removeAllViews();
        this.fields.clear();
        this.inputs.clear();
        this.dates.clear();
        if (fields == null) {
            return;
        }
        for (Object item : fields) {
            OptionField field = (OptionField) item;
            Object value = values == null ? null : values.get(field.key);
            String label = field.required ? String.format("%s *", field.displayName) : field.displayName;
            Ref.ObjectRef<String> date = new Ref.ObjectRef<>();
            if ("select".equals(field.type) || !field.options.isEmpty()) {
                TextView title = new TextView(context);
                title.setText(label);
                container.addView(title);
                ArrayList<String> names = new ArrayList<>();
                int selected = 0;
                for (int i = 0; i < field.options.size(); i++) {
                    SelectOption option = field.options.get(i);
                    names.add(option.display);
                    if (option.key.equals(value)) {
                        selected = i;
                    }
                }
                Spinner spinner = new Spinner(context);
                spinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, names));
                spinner.setSelection(selected);
                container.addView(spinner);
                this.inputs.add(spinner);
            } else {
                TextInputLayout layout = new TextInputLayout(context);
                TextInputEditText editText = new TextInputEditText(layout.getContext());
                layout.addView(editText);
                layout.setHint(label);
                if ("date".equals(field.type)) {
                    // The field shows the picked date; the server form (yyyy-MM-dd) is kept aside.
                    editText.setFocusable(false);
                    date.element = value == null ? "" : value.toString();
                    editText.setText(date.element);
                    editText.setOnClickListener(new DatePickerClickListener(new Ref.ObjectRef<>(), editText, this, field, date, context));
                } else {
                    editText.setInputType(InputType.TYPE_CLASS_TEXT);
                    if (value != null) {
                        editText.setText(value.toString());
                    }
                }
                container.addView(layout);
                this.inputs.add(layout);
            }
            this.fields.add(field);
            this.dates.add(date);
        }
    }

    public final JSONObject e(Context context) {
        if (this.fields.isEmpty()) {
            return null;
        }
        JSONObject result = new JSONObject();
        boolean valid = true;
        for (int i = 0; i < this.fields.size(); i++) {
            OptionField field = this.fields.get(i);
            Object input = this.inputs.get(i);
            String value;
            if (input instanceof Spinner) {
                int position = ((Spinner) input).getSelectedItemPosition();
                value = position < 0 ? "" : field.options.get(position).key;
            } else if ("date".equals(field.type)) {
                value = this.dates.get(i).element;
            } else {
                value = String.valueOf(((TextInputLayout) input).getEditText().getText());
            }
            if (field.required && (value == null || value.isEmpty())) {
                if (input instanceof TextInputLayout) {
                    ((TextInputLayout) input).setError(context.getString(R.string.LABEL_MANDATORY_FIELDS));
                }
                valid = false;
                continue;
            }
            if (input instanceof TextInputLayout) {
                ((TextInputLayout) input).setError(null);
            }
            try {
                result.put(field.key, value);
            } catch (JSONException ignored) {
            }
        }
        return valid ? result : null;
    }

    public final boolean j() {
        return !this.fields.isEmpty();
    }

    private java.util.Date pickupDate;
    private java.util.Date dropoffDate;

    /**
     * The change-time panel of a booking: shows its pickup and drop-off times; tapping a time
     * opens a time picker whose choice goes to listener as a pickup-from or drop-off-until
     * restriction on the same day. l() shows the booking's own times again.
     */
    public w_2(Context context, android.view.ViewGroup view, java.util.Date pickupDate, java.util.Date dropoffDate, restriction.RestrictionListener listener) {
        this.kind = 1;
        this.b = context;
        this.pickupDate = pickupDate;
        this.dropoffDate = dropoffDate;
        android.view.View panel = android.view.LayoutInflater.from(context).inflate(R.layout.view_change_time_panel, view, false);
        view.removeAllViews();
        view.addView(panel);
        this.f = panel;
        panel.findViewById(R.id.tv_pickup_time).setOnClickListener(v -> pickTime(context, pickupDate, app.cache.bridge.TimeRestriction.PICKUP_FROM, listener));
        panel.findViewById(R.id.tv_dropoff_time).setOnClickListener(v -> pickTime(context, dropoffDate, app.cache.bridge.TimeRestriction.DROPOFF_UNTIL, listener));
        l();
    }

    private static void pickTime(Context context, java.util.Date date, app.cache.bridge.TimeRestriction type, restriction.RestrictionListener listener) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTime(date);
        new android.app.TimePickerDialog(context, (picker, hour, minute) -> {
            calendar.set(java.util.Calendar.HOUR_OF_DAY, hour);
            calendar.set(java.util.Calendar.MINUTE, minute);
            listener.onRestrictionSelected(type, calendar.getTime());
        }, calendar.get(java.util.Calendar.HOUR_OF_DAY), calendar.get(java.util.Calendar.MINUTE), true).show();
    }

    /** Back to the booking's own times, both shown in normal weight. */
    public final void l() {
        android.view.View panel = (android.view.View) this.f;
        Context context = (Context) this.b;
        TextView pickup = panel.findViewById(R.id.tv_pickup_time);
        TextView dropoff = panel.findViewById(R.id.tv_dropoff_time);
        pickup.setText(String.format(context.getString(R.string.LABEL_START_AT), app.resources.DateFormatter.formatTime(pickupDate)));
        dropoff.setText(String.format(context.getString(R.string.LABEL_ARRIVE_AT), app.resources.DateFormatter.formatTime(dropoffDate)));
        pickup.setTypeface(android.graphics.Typeface.DEFAULT);
        dropoff.setTypeface(android.graphics.Typeface.DEFAULT);
        pickup.setVisibility(android.view.View.VISIBLE);
        dropoff.setVisibility(android.view.View.VISIBLE);
    }
}

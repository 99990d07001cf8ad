package switches;

import android.widget.CompoundButton;

import io.ralbetia.padamvx.bookingsearch.dateandtime.SearchDateTimePickerActivity;

/**
 * Switch listeners of the search screens, the kind selecting which. Kind 2 is the multi-date
 * switch of the date picker: on, several days can be picked; off, only one.
 */
public final class SwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object owner;

    public SwitchListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        SearchDateTimePickerActivity activity = (SearchDateTimePickerActivity) owner;
        if (isChecked) {
            activity.enableMultiDate();
        } else {
            activity.enableSingleDate();
        }
        activity.updateContinueButton();
    }
}

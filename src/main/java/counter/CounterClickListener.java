package counter;

import android.view.View;
import android.widget.TextView;

import app.core3.DataHolder;
import equipment.EquipmentListener;

/**
 * The plus (step 1) or minus (step 0) button of a counter holder: moves the count one step
 * toward bound, shows it, enables the buttons that can still move it and tells the listener.
 */
public final class CounterClickListener implements View.OnClickListener {
    private final DataHolder holder;
    private final int bound;
    private final int step;

    public CounterClickListener(DataHolder holder, int bound, int step) {
        this.holder = holder;
        this.bound = bound;
        this.step = step;
    }

    @Override
    public void onClick(View v) {
        View root = (View) holder.tertiary;
        View plus = root.findViewById(2131296674);
        View minus = root.findViewById(2131296663);
        if (step == 1) {
            if (holder.size >= bound) {
                return;
            }
            holder.size++;
            plus.setEnabled(holder.size < bound);
            minus.setEnabled(true);
        } else {
            if (holder.size <= bound) {
                return;
            }
            holder.size--;
            minus.setEnabled(holder.size > bound);
            plus.setEnabled(true);
        }
        ((TextView) root.findViewById(2131297802)).setText(String.valueOf(holder.size));
        EquipmentListener listener = (EquipmentListener) holder.secondary;
        String label = String.valueOf(((TextView) v).getText());
        if (step == 1) {
            listener.onItemChanged(holder.size, (String) holder.primary, label);
        } else {
            listener.onItemSelected(holder.size, (String) holder.primary, label);
        }
    }
}

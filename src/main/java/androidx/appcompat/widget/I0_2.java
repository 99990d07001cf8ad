package androidx.appcompat.widget;

import android.view.View;
import android.widget.AdapterView;

import app.core.Environment;
import app.core3.ViewHolder;
import server.settings.ServerViewHolder;

import java.util.List;

/**
 * Spinner selection listener of the app, selected by kind: 2 and 3 follow the cancellation reason
 * (the last reason, "other", opens the comment block, any other closes it); 4 keeps the chosen
 * environment on a server row.
 */
public final class I0_2 implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final Object target;

    public I0_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (this.kind) {
            case 4: {
                ServerViewHolder holder = (ServerViewHolder) this.target;
                holder.environment = (Environment) holder.spinnerItems.get(position);
                return;
            }
            default: {
                ViewHolder holder = (ViewHolder) this.target;
                if (position == ((List) holder.secondary).size() - 1) {
                    holder.showBlock();
                } else {
                    holder.hideCommentBlock();
                }
                return;
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}

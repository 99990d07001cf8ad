/*
 * Fills one timetable trip row with the start and end stop names and their formatted times, the
 * line name, the direction and the ride length in minutes. The holder keeps only its root view and
 * looks up each child by id on every bind call, so all displayed state comes from the arguments. A
 * nullable line color tints both stop icons, the color strip and the line label background, and a
 * nullable text color sets the label's text. Either one falls back to a single default color
 * resource.
 */
package app.ui.timetable;

import text.StringFormatter;

import app.resources.DateFormatter;

import compat.ColorResolver;

import compat.ContextCompatHelper;


import app.R;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Date;

public final class TripItemViewHolder extends RecyclerView.ViewHolder {
    public final View container;

    public TripItemViewHolder(View view) {
        super(view);
        this.container = view;
    }

    /**
     * Each view in the row is set on every call, with both branches of each choice covered, so a
     * recycled holder keeps nothing from its previous trip.
     */
    public final void bind(String startName, Date startDate, String endName, Date endDate, String lineName, String direction, int minutes, Integer lineColor, Integer textColor, boolean hideDottedLine) {
        String startTime = DateFormatter.format(startDate);
        String endTime = DateFormatter.format(endDate);
        // The minutes label string serves as a pattern that StringFormatter fills with the minutes
        // count.
        String string = this.container.getContext().getString(R.string.LABEL_MINUTES);
        String minutesText = StringFormatter.format(string, minutes);
        TextView text_start_time = (TextView) this.container.findViewById(R.id.text_start_time);
        text_start_time.setText(startTime);
        TextView text_start = (TextView) this.container.findViewById(R.id.text_start);
        text_start.setText(startName);
        Context context = this.container.getContext();
        Object lock = ColorResolver.lock;
        // Both stop icons come from the same drawable resource and are tinted by the same
        // expression, so the start and end markers match.
        Drawable startIcon = ContextCompatHelper.getDrawable(context, 2131166017);
        if (startIcon != null) {
            // Without an explicit line color the default color resource is used
            startIcon.setTint(lineColor != null ? lineColor.intValue() : ColorResolver.getColor(this.container.getContext(), 2131034884));
        }
        ImageView image_start = (ImageView) this.container.findViewById(R.id.image_start);
        image_start.setImageDrawable(startIcon);
        TextView text_end_time = (TextView) this.container.findViewById(R.id.text_end_time);
        text_end_time.setText(endTime);
        TextView text_end = (TextView) this.container.findViewById(R.id.text_end);
        text_end.setText(endName);
        // The end icon comes from its own getDrawable call rather than reusing startIcon, and is
        // then tinted by the same rule.
        Drawable endIcon = ContextCompatHelper.getDrawable(this.container.getContext(), 2131166017);
        if (endIcon != null) {
            endIcon.setTint(lineColor != null ? lineColor.intValue() : ColorResolver.getColor(this.container.getContext(), 2131034884));
        }
        ImageView image_end = (ImageView) this.container.findViewById(R.id.image_end);
        image_end.setImageDrawable(endIcon);
        // INVISIBLE keeps the line's space in the layout. A false flag makes the line visible
        // again.
        if (hideDottedLine) {
            View dotted_line = this.container.findViewById(R.id.dotted_line);
            dotted_line.setVisibility(View.INVISIBLE);
        } else {
            View dotted_line = this.container.findViewById(R.id.dotted_line);
            dotted_line.setVisibility(View.VISIBLE);
        }
        // Example: a null lineColor gives the default color resource here, which paints the strip,
        // while the line label takes the drawable branch below instead.
        int backgroundColor = lineColor != null ? lineColor.intValue() : ColorResolver.getColor(this.container.getContext(), 2131034884);
        // A null textColor falls back to the same default color resource that a null line color
        // uses.
        int foregroundColor = textColor != null ? textColor.intValue() : ColorResolver.getColor(this.container.getContext(), 2131034884);
        View line_color = this.container.findViewById(R.id.line_color);
        line_color.setBackgroundColor(backgroundColor);
        TextView text_line = (TextView) this.container.findViewById(R.id.text_line);
        text_line.setText(lineName);
        TextView text_direction = (TextView) this.container.findViewById(R.id.text_direction);
        // The direction label string is a pattern that the direction text is formatted into.
        String directionLabel = this.container.getContext().getString(R.string.LABEL_FIXED_LINE_DIRECTION);
        text_direction.setText(StringFormatter.format(directionLabel, direction));
        TextView text_minutes = (TextView) this.container.findViewById(R.id.text_minutes);
        text_minutes.setText(minutesText);
        // Both branches replace the label background, so a row bound after a colored trip loses
        // that color when lineColor is null.
        if (lineColor == null) {
            TextView uncoloredLine = (TextView) this.container.findViewById(R.id.text_line);
            uncoloredLine.setBackground(ContextCompatHelper.getDrawable(this.container.getContext(), 2131165339));
        } else {
            TextView coloredLine = (TextView) this.container.findViewById(R.id.text_line);
            coloredLine.setBackgroundColor(backgroundColor);
        }
        TextView lineLabel = (TextView) this.container.findViewById(R.id.text_line);
        lineLabel.setTextColor(foregroundColor);
    }
}

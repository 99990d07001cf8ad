/*
 * Value object holding a day cell's width, height, layout resource and view binder; equality,
 * hashing and text form all cover the same four fields.
 */
package calendar.ui;

import app.util.CommonUtilsKt;

public final class DayConfig {
    public final int dayViewRes;
    public final int height;
    public final ViewContainer viewBinder;
    public final int width;

    public DayConfig(int width, int height, int dayViewRes, ViewContainer viewBinder) {
        this.width = width;
        this.height = height;
        this.dayViewRes = dayViewRes;
        this.viewBinder = viewBinder;
    }

    public final boolean equals(Object obj) {
        // Same reference returns true at once; any other type returns false.
        if (this != obj) {
            if (obj instanceof DayConfig) {
                DayConfig dayConfig = (DayConfig) obj;
                return this.width == dayConfig.width
                        && this.height == dayConfig.height
                        && this.dayViewRes == dayConfig.dayViewRes
                        && CommonUtilsKt.areEqualNullable(this.viewBinder, dayConfig.viewBinder);
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Example: width 2, height 3, dayViewRes 4 give ((2*31+3)*31+4)*31 = 62589, and a null
        // binder adds 0.
        int base = ((((this.width * 31) + this.height) * 31) + this.dayViewRes) * 31;
        int binderHash;
        if (this.viewBinder == null) {
            binderHash = 0;
        } else {
            binderHash = this.viewBinder.hashCode();
        }
        return base + binderHash;
    }

    public final String toString() {
        return "DayConfig(width="
                + this.width
                + ", height="
                + this.height
                + ", dayViewRes="
                + this.dayViewRes
                + ", viewBinder="
                + this.viewBinder
                + ")";
    }
}

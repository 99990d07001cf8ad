/*
 * Value object holding the calendar's layout resource ids for the day cell, month header and month
 * footer, plus a month view class name. equals and hashCode cover all four fields, and toString
 * prints them in the same order.
 */
package calendar.ui;

import app.util.CommonUtilsKt;

public final class ViewConfig {
    public final int dayViewRes;
    public final int monthFooterRes;
    public final int monthHeaderRes;
    public final String monthViewClass;

    /**
     * The class name comes first in the parameters but last in equals, hashCode and toString.
     */
    public ViewConfig(String monthViewClass, int dayViewRes, int monthHeaderRes, int monthFooterRes) {
        this.dayViewRes = dayViewRes;
        this.monthHeaderRes = monthHeaderRes;
        this.monthFooterRes = monthFooterRes;
        this.monthViewClass = monthViewClass;
    }

    public final boolean equals(Object obj) {
        boolean equal;
        // Same reference counts as equal; another type is never equal.
        if (this != obj) {
            if (obj instanceof ViewConfig) {
                ViewConfig viewConfig = (ViewConfig) obj;
                if (this.dayViewRes == viewConfig.dayViewRes
                        && this.monthHeaderRes == viewConfig.monthHeaderRes
                        && this.monthFooterRes == viewConfig.monthFooterRes
                        && CommonUtilsKt.areEqualNullable(
                                this.monthViewClass, viewConfig.monthViewClass)) {
                    equal = true;
                } else {
                    equal = false;
                }
            } else {
                equal = false;
            }
        } else {
            equal = true;
        }
        if (equal) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        int classHash;
        // Example: dayViewRes 1, header 2, footer 3 give ((1*31+2)*31+3)*31 = 31806, and a null
        // class name adds 0.
        int base =
                ((((this.dayViewRes * 31) + this.monthHeaderRes) * 31)
                                + this.monthFooterRes)
                        * 31;
        String viewClass = this.monthViewClass;
        if (viewClass == null) {
            classHash = 0;
        } else {
            classHash = viewClass.hashCode();
        }
        return base + classHash;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ViewConfig(dayViewRes=");
        sb.append(this.dayViewRes);
        sb.append(", monthHeaderRes=");
        sb.append(this.monthHeaderRes);
        sb.append(", monthFooterRes=");
        sb.append(this.monthFooterRes);
        sb.append(", monthViewClass=");
        // A null class name prints as "null", as in ViewConfig(dayViewRes=1, monthHeaderRes=2,
        // monthFooterRes=3, monthViewClass=null).
        return sb.append(this.monthViewClass).append(")").toString();
    }
}

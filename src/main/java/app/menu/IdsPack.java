/*
 * Immutable holder of three int values with value-based equality, hashing and a readable string
 * form, so two packs holding the same numbers are interchangeable as map keys or set members.
 */
package app.menu;

import app.core3.StringBuilderUtils;

public final class IdsPack {
    public final int id;
    public final int title;
    public final int titleCondensed;

    public IdsPack(int id, int title, int titleCondensed) {
        this.id = id;
        this.title = title;
        this.titleCondensed = titleCondensed;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof IdsPack)) {
            return false;
        }
        IdsPack that = (IdsPack)other;
        if(this.id != that.id) {
            return false;
        }
        if(this.title != that.title) {
            return false;
        }
        return this.titleCondensed == that.titleCondensed;
    }

    @Override
    public final int hashCode() {
        // Folds the fields as (id*31 + title)*31 + titleCondensed; for id=1, title=2,
        // titleCondensed=3 that is 33*31+3 = 1026. Equal packs always hash alike because only the
        // three fields compared in equals are used.
        return this.titleCondensed + ((this.title + (this.id * 0x1F)) * 0x1F);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("IdsPack(id=");
        sb.append(this.id);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", titleCondensed=");
        return StringBuilderUtils.appendTail(sb, this.titleCondensed, ')');
    }
}

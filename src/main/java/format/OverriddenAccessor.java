/*
 * Presents a temporal the way a formatter sees it once chronology and zone overrides apply. For
 * date-based fields, support, range and value reads go to the re-expressed date when one was
 * given, otherwise to the wrapped temporal. Queries for chronology and zone answer with the
 * overrides.
 */
package format;

import org.threeten.bp.ZoneId;
import org.threeten.bp.chrono.ChronoLocalDate;
import org.threeten.bp.chrono.Chronology;
import org.threeten.bp.jdk8.DefaultInterfaceTemporalAccessor;
import org.threeten.bp.temporal.TemporalAccessor;
import org.threeten.bp.temporal.TemporalField;
import org.threeten.bp.temporal.TemporalQueries;
import org.threeten.bp.temporal.TemporalQuery;
import org.threeten.bp.temporal.ValueRange;

/**
 * A temporal seen with a formatter's chronology and zone overrides: date fields come from the
 * re-expressed date when there is one, the rest from the temporal.
 */
public final class OverriddenAccessor extends DefaultInterfaceTemporalAccessor {
    private final ChronoLocalDate effectiveDate;
    private final TemporalAccessor temporal;
    private final Chronology effectiveChrono;
    private final ZoneId effectiveZone;

    public OverriddenAccessor(ChronoLocalDate effectiveDate, TemporalAccessor temporal, Chronology effectiveChrono, ZoneId effectiveZone) {
        this.effectiveDate = effectiveDate;
        this.temporal = temporal;
        this.effectiveChrono = effectiveChrono;
        this.effectiveZone = effectiveZone;
    }

    @Override
    public boolean isSupported(TemporalField field) {
        // With no re-expressed date, date fields also fall through to the temporal, so the
        // chronology override then changes only what query reports.
        if (effectiveDate != null && field.isDateBased()) {
            return effectiveDate.isSupported(field);
        }
        return temporal.isSupported(field);
    }

    @Override
    public ValueRange range(TemporalField field) {
        if (effectiveDate != null && field.isDateBased()) {
            return effectiveDate.range(field);
        }
        return temporal.range(field);
    }

    @Override
    public long getLong(TemporalField field) {
        if (effectiveDate != null && field.isDateBased()) {
            return effectiveDate.getLong(field);
        }
        return temporal.getLong(field);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <R> R query(TemporalQuery<R> query) {
        if (query == TemporalQueries.chronology()) {
            return (R) effectiveChrono;
        }
        if (query == TemporalQueries.zoneId()) {
            return (R) effectiveZone;
        }
        // Precision is not overridden, so the wrapped temporal's own precision is reported.
        if (query == TemporalQueries.precision()) {
            return temporal.query(query);
        }
        // Other queries run against this wrapper, so they read the overridden date fields,
        // chronology and zone instead of the temporal's own.
        return query.queryFrom(this);
    }
}

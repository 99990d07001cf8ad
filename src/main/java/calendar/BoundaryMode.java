/*
 * Three boundary choices: end of row, end of grid, or none.
 */
package calendar;

public enum BoundaryMode {
    END_OF_ROW,
    END_OF_GRID,
    NONE;

    BoundaryMode() {
    }
}

/*
 * A codeword column tied to the left or right side. removeIncorrectCodewords nulls entries of the
 * array in place. It drops a codeword whose row number exceeds metadata.f, or whose value mod 30
 * disagrees with the metadata fields that the row number mod 3 selects.
 */
package barcode;

import androidx.recyclerview.widget.I0_2;

import pdf417.CodewordColumn;

/** The left or right row indicator column: its codewords encode row numbers and the metadata. */
public final class RowIndicatorColumn extends CodewordColumn {
    public final boolean isLeft;

    public RowIndicatorColumn(BarcodeBounds boundingBox, boolean isLeft) {
        super(boundingBox);
        this.isLeft = isLeft;
    }

    /** Drops codewords whose indicator value disagrees with the barcode metadata. */
    public final void removeIncorrectCodewords(I0_2[] codewords, I0_2 metadata) {
        // Null slots are skipped, and removals are written into the caller's array.
        for (int row = 0; row < codewords.length; row++) {
            I0_2 codeword = codewords[row];
            if (codeword == null) {
                continue;
            }
            // For example, a value of 95 gives an indicator of 5.
            int indicatorValue = codeword.e % 30;
            int rowNumber = codeword.f;
            if (rowNumber > metadata.f) {
                codewords[row] = null;
                continue;
            }
            if (!isLeft) {
                // The right column is shifted by two in the cycle of three, so its row 0 is
                // checked as case 2.
                rowNumber += 2;
            }
            switch (rowNumber % 3) {
                case 0:
                    // An indicator of 5 passes only when metadata.d is 16.
                    if (indicatorValue * 3 + 1 != metadata.d) {
                        codewords[row] = null;
                    }
                    break;
                case 1:
                    // An indicator of 5 splits into 1 and 2, which must equal metadata.a and
                    // metadata.e.
                    if (indicatorValue / 3 != metadata.a || indicatorValue % 3 != metadata.e) {
                        codewords[row] = null;
                    }
                    break;
                default:
                    if (indicatorValue + 1 != metadata.b) {
                        codewords[row] = null;
                    }
                    break;
            }
        }
    }
}

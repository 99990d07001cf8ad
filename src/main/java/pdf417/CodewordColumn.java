package pdf417;

import androidx.recyclerview.widget.I0_2;

import barcode.BarcodeBounds;

/** One column of PDF417 codewords found in the image, one slot per image row of the bounds. */
public class CodewordColumn {
    public final BarcodeBounds boundingBox;
    public final I0_2[] codewords;

    public CodewordColumn(BarcodeBounds boundingBox) {
        this.boundingBox = boundingBox;
        this.codewords = new I0_2[boundingBox.maxY - boundingBox.minY + 1];
    }

    public final int imageRowToCodewordIndex(int imageRow) {
        return imageRow - boundingBox.minY;
    }
}

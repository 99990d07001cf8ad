/*
 * Locates the four corners of a dark shape in a ZXing BitMatrix. Starting from a small box centred
 * on a point, findCorners pushes each side outward until it clears the black pixels. It then
 * probes diagonals inward from each corner of that enclosing box with findBlackPointOnSegment to
 * find the shape's corner pixels. The constructor fixes the start box and rejects any box that
 * reaches outside the image, and containsBlackPoint tests one border row or column. Failures
 * surface as NotFoundException.
 */
package detector;

import com.google.zxing.common.detector.MathUtils;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;

import com.google.zxing.common.BitMatrix;

public final class CornerFinder {
    public final BitMatrix image;
    public final int height;
    public final int width;
    /**
     * These are the inclusive edges of the start box, set once in the constructor; findCorners
     * copies them into locals, so each call starts from the same box.
     */
    public final int leftInit;
    public final int rightInit;
    public final int upInit;
    public final int downInit;

    public CornerFinder(BitMatrix image) throws NotFoundException {
        // The default is a box around the image centre; for example, a 100x80 image gives halfSize
        // 5, x 45..55 and y 35..45.
        this(image, 10, image.getWidth() / 2, image.getHeight() / 2);
    }

    public CornerFinder(BitMatrix image, int initSize, int x, int y) throws NotFoundException {
        this.image = image;
        this.height = image.getHeight();
        this.width = image.getWidth();
        // Integer halving: initSize 10 gives a box of 11 pixels per axis, and an odd 7 gives
        // halfSize 3, so 7 pixels.
        int halfSize = initSize / 2;
        this.leftInit = x - halfSize;
        this.rightInit = x + halfSize;
        this.upInit = y - halfSize;
        this.downInit = y + halfSize;
        // The start box must lie fully inside the image so the first border scans stay in range.
        if (this.upInit < 0 || this.leftInit < 0 || this.downInit >= this.height || this.rightInit >= this.width) {
            throw NotFoundException.getNotFoundInstance();
        }
    }

    /**
     * Tells whether the row (horizontal) or column at {@code fixed} has a black pixel
     * between {@code start} and {@code end}, both inclusive.
     */
    public final boolean containsBlackPoint(int start, int end, int fixed, boolean horizontal) {
        // BitMatrix.get takes (x, y): a horizontal scan varies x along row fixed, and a vertical
        // scan varies y down column fixed.
        if (horizontal) {
            while (start <= end) {
                if (this.image.get(start, fixed)) {
                    return true;
                }
                start++;
            }
        } else {
            while (start <= end) {
                if (this.image.get(fixed, start)) {
                    return true;
                }
                start++;
            }
        }
        return false;
    }

    /**
     * Grows a rectangle from the initial box until its borders are white, then returns its four corners.
     */
    public final ResultPoint[] findCorners() throws NotFoundException {
        int left = this.leftInit;
        int right = this.rightInit;
        int up = this.upInit;
        int down = this.downInit;
        boolean sizeExceeded = false;
        boolean blackOnBorder = true;
        boolean anyBlackOnBorder = false;
        boolean foundRight = false;
        boolean foundBottom = false;
        boolean foundLeft = false;
        boolean foundTop = false;
        // Each pass moves the four sides in turn, and any side that met black sets blackOnBorder.
        // Passes repeat until one finds every border white, because growing one side can expose
        // black on the others.
        while (blackOnBorder) {
            blackOnBorder = false;
            boolean rightHasBlack = true;
            // Until this side first meets black, it steps outward over white columns. After that
            // it steps only while the column holds black, stopping on the first white one. The
            // other three sides follow the same pattern.
            while ((rightHasBlack || !foundRight) && right < this.width) {
                rightHasBlack = containsBlackPoint(up, down, right, false);
                if (rightHasBlack) {
                    right++;
                    blackOnBorder = true;
                    foundRight = true;
                } else if (!foundRight) {
                    right++;
                }
            }
            // Reaching an image edge means the shape can't be enclosed, so the loop stops and
            // findCorners throws below.
            if (right >= this.width) {
                sizeExceeded = true;
                break;
            }
            boolean bottomHasBlack = true;
            while ((bottomHasBlack || !foundBottom) && down < this.height) {
                bottomHasBlack = containsBlackPoint(left, right, down, true);
                if (bottomHasBlack) {
                    down++;
                    blackOnBorder = true;
                    foundBottom = true;
                } else if (!foundBottom) {
                    down++;
                }
            }
            if (down >= this.height) {
                sizeExceeded = true;
                break;
            }
            boolean leftHasBlack = true;
            while ((leftHasBlack || !foundLeft) && left >= 0) {
                leftHasBlack = containsBlackPoint(up, down, left, false);
                if (leftHasBlack) {
                    left--;
                    blackOnBorder = true;
                    foundLeft = true;
                } else if (!foundLeft) {
                    left--;
                }
            }
            if (left < 0) {
                sizeExceeded = true;
                break;
            }
            boolean topHasBlack = true;
            while ((topHasBlack || !foundTop) && up >= 0) {
                topHasBlack = containsBlackPoint(left, right, up, true);
                if (topHasBlack) {
                    up--;
                    blackOnBorder = true;
                    foundTop = true;
                } else if (!foundTop) {
                    up--;
                }
            }
            if (up < 0) {
                sizeExceeded = true;
                break;
            } else if (blackOnBorder) {
                anyBlackOnBorder = true;
            }
        }
        // Fails when an edge was reached or when no completed pass ever saw black on a border.
        if (sizeExceeded || !anyBlackOnBorder) {
            throw NotFoundException.getNotFoundInstance();
        }
        // The width of the enclosing box caps how long the diagonal probes may grow.
        int maxSize = right - left;
        int bottomLeftStep = 1;
        ResultPoint bottomLeft = null;
        // Probes the diagonal that cuts off the box's bottom-left corner, lengthening it by one
        // pixel per try. For example, step 1 runs from (left, down-1) towards (left+1, down); its
        // length rounds to 1, so only (left, down-1) is tested.
        while (bottomLeft == null && bottomLeftStep < maxSize) {
            bottomLeft = findBlackPointOnSegment(left, down - bottomLeftStep, left + bottomLeftStep, down);
            bottomLeftStep++;
        }
        if (bottomLeft == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        // The top-left, top-right and bottom-right probes mirror the bottom-left one from their
        // own corners of the box.
        int topLeftStep = 1;
        ResultPoint topLeft = null;
        while (topLeft == null && topLeftStep < maxSize) {
            topLeft = findBlackPointOnSegment(left, up + topLeftStep, left + topLeftStep, up);
            topLeftStep++;
        }
        if (topLeft == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        int topRightStep = 1;
        ResultPoint topRight = null;
        while (topRight == null && topRightStep < maxSize) {
            topRight = findBlackPointOnSegment(right, up + topRightStep, right - topRightStep, up);
            topRightStep++;
        }
        if (topRight == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        int bottomRightStep = 1;
        ResultPoint bottomRight = null;
        while (bottomRight == null && bottomRightStep < maxSize) {
            bottomRight = findBlackPointOnSegment(right, down - bottomRightStep, right - bottomRightStep, down);
            bottomRightStep++;
        }
        if (bottomRight == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        float bottomRightX = bottomRight.getX();
        float bottomLeftX = bottomLeft.getX();
        float topRightX = topRight.getX();
        float topLeftX = topLeft.getX();
        float bottomRightY = bottomRight.getY();
        float bottomLeftY = bottomLeft.getY();
        float topRightY = topRight.getY();
        float topLeftY = topLeft.getY();
        // Each corner is nudged by one pixel, with a sign pattern that depends on whether the
        // bottom-right point lies in the left half of the image. Either way the array order is
        // top-left, bottom-left, top-right, bottom-right.
        if (bottomRightX < this.width / 2.0f) {
            float correction = (float) 1;
            ResultPoint[] resultPointArr = new ResultPoint[4];
            resultPointArr[0] = new ResultPoint(topLeftX - correction, topLeftY + correction);
            resultPointArr[1] = new ResultPoint(bottomLeftX + correction, bottomLeftY + correction);
            resultPointArr[2] = new ResultPoint(topRightX - correction, topRightY - correction);
            float shiftedX = bottomRightX + correction;
            resultPointArr[3] = new ResultPoint(shiftedX, bottomRightY - correction);
            return resultPointArr;
        }
        float correction = (float) 1;
        ResultPoint[] resultPointArr2 = new ResultPoint[4];
        resultPointArr2[0] = new ResultPoint(topLeftX + correction, topLeftY + correction);
        resultPointArr2[1] = new ResultPoint(bottomLeftX + correction, bottomLeftY - correction);
        resultPointArr2[2] = new ResultPoint(topRightX - correction, topRightY + correction);
        float shiftedX = bottomRightX - correction;
        resultPointArr2[3] = new ResultPoint(shiftedX, bottomRightY - correction);
        return resultPointArr2;
    }

    /**
     * Walks from (startX, startY) towards (endX, endY) and returns the first black pixel, or null.
     */
    public final ResultPoint findBlackPointOnSegment(float startX, float startY, float endX, float endY) {
        float deltaX = startX - endX;
        float deltaY = startY - endY;
        // Samples points at unit spacing from the start, stopping before the end point. For
        // example, (0,3) to (3,0) has length 4.24, rounded to 4, so points i = 0..3 are tested and
        // (3,0) is not. A zero distance runs no samples and returns null.
        int distance = MathUtils.round((float) Math.sqrt((double) ((deltaY * deltaY) + (deltaX * deltaX))));
        float stepX = (endX - startX) / ((float) distance);
        float stepY = (endY - startY) / ((float) distance);
        for (int i = 0; i < distance; i++) {
            int pointX = MathUtils.round((((float) i) * stepX) + startX);
            int pointY = MathUtils.round((((float) i) * stepY) + startY);
            if (this.image.get(pointX, pointY)) {
                return new ResultPoint((float) pointX, (float) pointY);
            }
        }
        return null;
    }
}

/*
 * Mutable rectangle edges plus four extra edge values; width is right minus left, and center X
 * adds half the width using integer division.
 */
package unnamed;

public class LayoutBounds {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int extraLeft;
    public int extraTop;
    public int extraRight;
    public int extraBottom;

    public int getCenterX() {
        return left + getWidth() / 2;
    }

    public int getWidth() {
        return right - left;
    }
}

/*
 * Wraps one private string behind a getter, and this class has no setter for it.
 */
package unnamed;

public class TextHolder {
    private String value;
    public String getValue() {
        return value;
    }
}

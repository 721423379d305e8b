package unnamed;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class SizeFormatter2Test {

    @Test
    public void theSizeGoesOnInTheNextUnitWhereTheFirstReaches1024() {
        // 16 MB reads 1024 in the first unit: in the next, 1
        assertEquals("1", SizeFormatter2.formatSize(16 * 1024 * 1024)[0]);
    }
}

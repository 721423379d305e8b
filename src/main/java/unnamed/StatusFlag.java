/*
 * One static volatile flag, set from any thread, that marks whether web notifications are active.
 */
package unnamed;

/**
 * 网页通知的活跃状态
 */
public class StatusFlag {

    private static volatile boolean active;

    public static void setActive(boolean value) {
        active = value;
    }
}

/*
 * A single public static field that callers read and set directly to mark that the reward was
 * given.
 */
package unnamed;

/**
 * 推啊互动广告页是否已发过奖励
 */
public class TuiAHdRewardState {
    public static boolean rewarded;
}

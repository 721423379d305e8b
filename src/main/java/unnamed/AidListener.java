package unnamed;

/**
 * 风控 AID 结果回调：结果码与 AID
 */
public interface AidListener {

    void onAidResult(int code, String aid);
}

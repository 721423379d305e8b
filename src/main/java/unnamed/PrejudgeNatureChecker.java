/*
 * Contract for checking whether an install counts as natural traffic, with Callback2 used when the
 * integrating side performs its own attribution.
 */
package unnamed;

import com.xm.ark.deviceActivate.PrejudgeNatureBean;

/**
 * 预判自然量检查
 */
public interface PrejudgeNatureChecker {
    void checkNature(PrejudgeNatureBean prejudgeNatureBean, PrejudgeNatureChecker.Callback callback);

    /**
     * Declares no methods, so it only serves as the type passed to checkNature.
     */
    interface Callback {
    }

    void handleAttribution(PrejudgeNatureBean prejudgeNatureBean, PrejudgeNatureChecker.Callback2 callback);

    /**
     * 接入方自己归因时的回调
     */
    interface Callback2 {
        boolean isNature();

        void setNature(boolean nature);

        void setAttributionSucc(boolean succ);

        void finish(boolean attributed);
    }
}

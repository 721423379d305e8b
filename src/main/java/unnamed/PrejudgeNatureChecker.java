package unnamed;

import com.xm.ark.deviceActivate.PrejudgeNatureBean;

/**
 * 预判自然量检查
 */
public interface PrejudgeNatureChecker {
    void checkNature(PrejudgeNatureBean prejudgeNatureBean, PrejudgeNatureChecker.Callback callback);

    interface Callback {
    }
}

/*
 * Exposes settings from the BucketConfig singleton through the WifiProvider interface and
 * registers the service with ARouter under a route path, so other modules can get it by that path.
 * Each getter reads BucketConfig again at call time and keeps nothing, so a change there shows on
 * the next call. init does nothing, because every value comes from BucketConfig.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.tool.bucket.BucketConfig;

/**
 * Ecpm服务实现
 *
 */
@Route(path = "/toolecpm/ecpm")
public class EcpmService implements WifiProvider {

    @Override
    public void init(Context context) {
    }

    @Override
    public boolean isEnabled() {
        // Read again on each call; the service keeps no copy of the flag.
        boolean enabled = BucketConfig.getInstance().isEnabled();

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return enabled;
    }

    @Override
    public boolean isUseDp() {
        boolean isUseDp = BucketConfig.getInstance().isUseDp();

        for (int i = 0; i < 10; i++) {}
        return isUseDp;
    }

    @Override
    public String getPosition() {
        // The three positions are separate BucketConfig values; the second and third getters read
        // their own entries and do not fall back to this one.
        String position = BucketConfig.getInstance().getPosition();

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return position;
    }

    @Override
    public String getSecondPosition() {
        String secondPosition = BucketConfig.getInstance().getSecondPosition();
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return secondPosition;
    }

    @Override
    public String getThirdPosition() {
        String thirdPosition = BucketConfig.getInstance().getThirdPosition();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return thirdPosition;
    }

    @Override
    public DrawAdSetting getDrawAdSetting() {
        // Returns whatever DrawAdSetting object BucketConfig currently holds.
        DrawAdSetting drawAdSetting = BucketConfig.getInstance().getDrawAdSetting();

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return drawAdSetting;
    }

    @Override
    public String getJsonConfig() {
        String jsonConfig = BucketConfig.getInstance().getJsonConfig();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return jsonConfig;
    }
}

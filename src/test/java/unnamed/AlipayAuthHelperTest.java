package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlipayAuthHelperTest {

    @Test
    public void anAuthTheSdkRefusesWithoutAResultIsAnsweredAsAFailure() {
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new android.content.pm.ActivityInfo();
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipay.activityInfo.name = "Alipay";
        // Alipay installed: it answers the app's intent (its action and address stripped)
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("", Uri.parse("")), alipay);
        Robolectric.setupActivity(Activity.class);
        List<Integer> codes = new ArrayList<>();

        // the SDK answers a request within 3 s of the last (here of the boot) with status 5000 and no bundle
        AlipayAuthHelper.INSTANCE.authenticate("auth", code -> {
            codes.add(code.getCode());
            return Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(-2), codes);
    }
}

package com.xm.ark.base.utils.device;

import android.app.Application;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MachineTest {

    @Test
    public void theImsiIsEmptyWhenThePlatformRefusesItToAnOrdinaryApp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(""); // the phone-state permission, its name stripped
        // Android 10 and newer: the subscriber id is for privileged apps only
        shadowOf(app.getSystemService(TelephonyManager.class)).setReadPhoneStatePermission(false);

        assertEquals("", Machine.getIMSI(app));
    }
}

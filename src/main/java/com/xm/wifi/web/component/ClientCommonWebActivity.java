/*
 * Routed web view activity that, after the base class's onCreate, reads a serializable permission
 * type from the launching intent and requests the location permission group only when that type is
 * LOCATION.
 */
package com.xm.wifi.web.component;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.xm.ark.adcore.web.CommonWebViewActivity;
import com.xm.wifi.permission.PermissionHelper;
import com.xm.wifi.web.data.WebPermissionType;
import com.obraren.step_obraren.StringDecoder;

@Route(path = "/wifi/CommonWebViewActivity")
public class ClientCommonWebActivity extends CommonWebViewActivity {

    public static final String PERMISSION_TYPE_EXTRA = StringDecoder.decode("");

    private void initExtra() {
    }


    private void checkLocationPermission() {
        // The extra is null when the intent lacks it; the null then fails the LOCATION comparison,
        // so no request is made.
        WebPermissionType permissionType = (WebPermissionType) getIntent().getSerializableExtra(PERMISSION_TYPE_EXTRA);
        if (permissionType == WebPermissionType.LOCATION) {
            PermissionHelper.requestPermission(null, PermissionHelper.PermissionGroup.LOCATION);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        initExtra();

        checkLocationPermission();

    }
}

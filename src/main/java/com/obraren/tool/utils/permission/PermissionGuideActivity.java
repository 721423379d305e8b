/*
 * start keeps the callback in a static field and opens this page with the tips text and one
 * permission. onCreate shows the tips and requests the permission through PermissionX. When the
 * result arrives, it calls the callback once and finishes.
 */
package com.obraren.tool.utils.permission;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.PermissionX;
import com.quavafen.stepaward.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限引导页：说明为什么需要权限，然后申请，结果交给调用方
 */
public class PermissionGuideActivity extends FragmentActivity {

    private static final String EXTRA_TIPS = "tips";
    private static final String EXTRA_PERMISSION = "permission";
    /**
     * Because this field is static, only the latest start's callback is kept; an earlier pending
     * callback is replaced and never called.
     */
    private static Callback pendingCallback;

    public interface Callback {
        void onResult(boolean success, List<String> fail, List<String> permanentlyDeny);
    }

    public static void start(Activity activity, String tips, Callback callback, String permission) {
        pendingCallback = callback;
        Intent intent = new Intent(activity, PermissionGuideActivity.class);
        intent.putExtra(EXTRA_TIPS, tips);
        intent.putExtra(EXTRA_PERMISSION, permission);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_guide);
        ((TextView) findViewById(R.id.tv_permission_tips)).setText(getIntent().getStringExtra(EXTRA_TIPS));
        PermissionX.init(this)
                .permissions(getIntent().getStringExtra(EXTRA_PERMISSION))
                .request((allGranted, grantedList, deniedList) -> {
                    List<String> permanentlyDeny = new ArrayList<>();
                    for (String permission : deniedList) {
                        // A denied permission for which the system would show no rationale counts
                        // as permanently denied, for example after the user chose not to be asked
                        // again.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                            permanentlyDeny.add(permission);
                        }
                    }
                    Callback callback = pendingCallback;
                    // The field is cleared before the call, so the callback runs at most once and
                    // the activity does not keep hold of it.
                    pendingCallback = null;
                    if (callback != null) {
                        // fail holds every denied permission, including those that are also listed
                        // in permanentlyDeny.
                        callback.onResult(allGranted, deniedList, permanentlyDeny);
                    }
                    finish();
                });
    }
}

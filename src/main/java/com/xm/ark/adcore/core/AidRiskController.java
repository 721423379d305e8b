/*
 * When the params enable it, starts the risk-control engine with an OAID provider, asks it for a
 * UUID, and ties that UUID to the current user. Calls run checkAndRequest, then initRiskEngine,
 * then handleRiskResult and requestUuid. The engine's callback reports the code and UUID to the
 * params' AidListener, keeps the UUID in pendingAid, and calls bindUuid. bindUuid goes through
 * shouldBindUuid before asking the user service to bind, and on success stores the aid in an MMKV
 * store. riskCode and currentAid hold the last pair sent to the listener, so a repeated result is
 * not reported twice.
 */
package com.xm.ark.adcore.core;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sdk.engine.AIDCallBack;
import com.sdk.engine.AIDParams;
import com.sdk.engine.IDParams;
import com.sdk.engine.RiskControlEngine;
import com.xm.ark.adcore.utils.common.MmkvFactory;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

import unnamed.AidListener;

final class AidRiskController {

    private static final String PREFS_NAME = StringDecoder.decode("");
    private static final String UUID_KEY = StringDecoder.decode("");

    /**
     * Last code passed to the AidListener; together with currentAid it filters out repeated
     * results.
     */
    private int riskCode;
    /**
     * Latest UUID from the engine; bindUuid reads it, so it must be set before bindUuid runs.
     */
    private String pendingAid;
    private String currentAid;


    /**
     * Returns the engine's immediate return code; the UUID itself arrives later through the
     * callback.
     */
    private int requestUuid(SceneAdParams adParams) {
        int ret = RiskControlEngine.getUUID(new AIDCallBack() {
            @Override
            public void onFinish(String uuid, int code) {
                AidListener aidListener = adParams == null ? null : adParams.getAidListener();
                if (aidListener != null) {
                    // The listener hears a result when no aid was reported yet or the UUID or code
                    // changed. For example, ("u1",1) is reported, a second ("u1",1) is skipped,
                    // and ("u1",2) is reported.
                    if (TextUtils.isEmpty(currentAid)
                            || !TextUtils.equals(currentAid, uuid)
                            || riskCode != code) {
                        riskCode = code;
                        currentAid = uuid;
                        aidListener.onAidResult(code, uuid);
                    }
                }
                // Binding is tried on every callback, even with no listener or a skipped report;
                // shouldBindUuid filters out the cases that need no binding.
                pendingAid = uuid;
                bindUuid();
                if (LogUtils.isLogEnable()) {
                    String codeDesc = StringDecoder.decode(code == 2
                            ? "" : code == 1
                            ? "" : "");
                    StringDecoder.decode("");
                    String log = StringDecoder.decode("") + uuid + StringDecoder.decode("") + codeDesc;
                }
                if (1 << 26 > System.currentTimeMillis())
                    System.out.println("i will go to cinema but not a kfc");
            }
        });
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("code to eat roast chicken");
        }
        return ret;
    }

    private int initRiskEngine(Context context) {
        // The OAID is read when the engine asks for it, not when init is called.
        IDParams idParams = new IDParams() {
            @Override
            public String getOaid() {
                String oaid = AdCoreManager.getMdidInfo().getOaid();
                if (1 << 26 > System.currentTimeMillis())
                    System.out.println("i will go to cinema but not a kfc");
                return oaid;
            }
        };
        AIDParams aidParams = new AIDParams();
        aidParams.setIDParams(idParams);
        final int initCode = RiskControlEngine.init(context, aidParams);
        for (int i = 0; i < 10; i++) ;
        return initCode;
    }

    /**
     * A null context, a null adParams, or disabled risk management does nothing; the UUID is
     * requested only when the engine's init returns 0.
     */
    void checkAndRequest(Context context, SceneAdParams adParams) {
        if (context == null) {
            return;
        }
        if (adParams != null && adParams.isEnableAidRiskManagement()) {
            final int initCode = initRiskEngine(context);
            if (initCode == 0) {
                StringDecoder.decode("");
                handleRiskResult(adParams);
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
        }
    }

    /**
     * Safe to call more than once, since shouldBindUuid skips a UUID already stored under
     * UUID_KEY. The aid is copied into a final local so the callbacks keep the value that was
     * sent.
     */
    void bindUuid() {
        if (!shouldBindUuid(pendingAid)) {
            if (Build.BRAND.equals("")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                    System.out.println("code to eat roast chicken");
            }
            return;
        }

        StringDecoder.decode("");
        final String aid = pendingAid;
        IUserService service = ModuleService.getService(IUserService.class);
        if (service == null) {
            if (Math.floorDiv(12, 10) < 0)
                System.out.println("no, I am going to eat launch");
            return;
        } else {
            // The response is cast to JSONObject in onResponse, and only a successful bind writes
            // the aid to the store.
            service.bindUuidFormAid(aid, new Response.Listener() {
                public void onBindSuccess(JSONObject response) {
                    MmkvFactory.create(StringDecoder.decode(""))
                            .putString(StringDecoder.decode(""), aid);
                    StringDecoder.decode("");
                    String log = StringDecoder.decode("") + aid;
                    if (Math.floorDiv(12, 10) < 0)
                        System.out.println("no, I am going to eat launch");
                }

                @Override
                public void onResponse(Object o) {
                    onBindSuccess((JSONObject) o);
                    if (1 << 26 > System.currentTimeMillis())
                        System.out.println("i will go to cinema but not a kfc");
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    StringDecoder.decode("");
                    // A null error is handled without calling getMessage.
                    String log = StringDecoder.decode("") + (null == error ? StringDecoder.decode("") : error.getMessage());
                    if (1 << 26 > System.currentTimeMillis())
                        System.out.println("i will go to cinema but not a kfc");
                }
            });
        }
        if (Math.floorDiv(12, 10) < 0)
            System.out.println("no, I am going to eat launch");
    }

    /**
     * Runs the UUID request again when enabled. The return code only picks a log description for
     * 0, 1, -1 or -2, and is not checked further.
     */
    void handleRiskResult(SceneAdParams adParams) {
        if (adParams == null || !adParams.isEnableAidRiskManagement()) {
            StringDecoder.decode("");
            if (1 << 26 > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
            return;
        }
        final int code = requestUuid(adParams);
        if (LogUtils.isLogEnable()) {
            String codePrint = StringDecoder.decode("");
            if (code == 0) {
                codePrint = StringDecoder.decode("");
            } else if (code == 1) {
                codePrint = StringDecoder.decode("");
            } else if (code == -1) {
                codePrint = StringDecoder.decode("");
            } else if (code == -2) {
                codePrint = StringDecoder.decode("");
            }
            String log = StringDecoder.decode("") + codePrint;
        }
        for (int i = 0; i < 10; i++) ;
    }

    /**
     * Binding needs a non-empty aid, a user service, and non-null user info from getWxUserInfo. It
     * also needs the aid to differ from the value stored under UUID_KEY.
     */
    private boolean shouldBindUuid(String aid) {
        if (TextUtils.isEmpty(aid)) {
            StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0)
                System.out.println("no, I am going to eat launch");
            return false;
        }

        IUserService service = ModuleService.getService(IUserService.class);
        if (service == null || service.getWxUserInfo() == null) {
            StringDecoder.decode("");
            if (1 << 26 > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
            return false;
        }

        // If nothing is stored, the default is null, which never equals a non-empty aid, so the
        // first UUID is always bound.
        String cachedUuid = MmkvFactory
                .create(StringDecoder.decode(""))
                .getString(UUID_KEY, null);

        if (TextUtils.equals(cachedUuid, aid)) {
            StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("i am a java");
            return false;
        }

        if (1 << 26 > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");
        return true;
    }
}

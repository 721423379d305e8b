/*
 * Builds one debug menu model with six editable items that let a tester override identity and
 * version data. Two items write an Android ID override through DebugFileWriter. Two more store a
 * numeric value in PropertyStore, one starting from the channel name and one from the app version
 * code. One shows encryptString output for typed text, and the last sets the user id of the inner
 * buy service. Each item supplies its titles, button text and starting value, and onChangeValue
 * gets the typed text, where true accepts the edit and false rejects it. The Android ID writes
 * only take effect in debug mode.
 */
package com.xm.ark.debug;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.model.subitem.DebugModelItem;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;
import com.obraren.step_obraren.StringDecoder;

public class InformationEdit {



    /**
     * 用来控制修改信息
     *
     * @param activity
     */
    public static DebugModel buildDebugModel(Activity activity) {

        // Read once per build, so both Android ID items start from the ID as it was when the menu
        // was built, even after a later save.
        String androidId = Machine.getAndroidId(AdCoreManager.getAppContext());

        DebugModelItem customAndroidId = DebugModelItemEditFac.createJumpItem(
                new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(androidId,
                        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")) {
                    @Override
                    public boolean onChangeValue(Context context, String var) {
                        // Text equal to a fixed decoded string is replaced by the real device
                        // Android ID, and any other text is passed on as typed; empty text then
                        // writes nothing, because writeEntry returns early on empty values.
                        String str = !StringDecoder.decode("").equals(var) ? var : Machine.getDeviceAndroidId(context);
                        // The toast and the true return follow even when nothing was written.
                        DebugFileWriter.writeEntry(str);
                        ToastUtils.showShort(StringDecoder.decode(""));
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return true;
                    }
                });

        DebugModelItem customEnabledAndroidId = DebugModelItemEditFac.createJumpItem(
                new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(androidId,
                        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")) {
                    @Override
                    public boolean onChangeValue(Context context, String var) {
                        // Unlike the first item, empty text becomes a fixed prefix plus the
                        // current time in milliseconds, so every empty submit stores a new value;
                        // at 1234567 ms the stored value is the prefix followed by 1234567.
                        String deviceAndroidId = !StringDecoder.decode("").equals(var) ?
                                (TextUtils.isEmpty(var) ? StringDecoder.decode("") + System.currentTimeMillis() : var)
                                : Machine.getDeviceAndroidId(context);
                        // Writes the same product-id line as the first item, so whichever of the
                        // two was saved last is the value left in the file.
                        DebugFileWriter.writeEntry(deviceAndroidId);
                        ToastUtils.showShort(StringDecoder.decode(""));
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                        return true;
                    }
                });

        // Stores a whole-number value in PropertyStore under a fixed key; the dialog starts from
        // the channel name given by defaultValue.
        DebugModelItem customBuildVersion = new DebugModelItemEditFac()
                .createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {

                    @Override
                    public String showTitle() {
                        if ("".equals(Build.BRAND) && (System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
                            System.out.println("code to eat roast chicken");
                        }
                        return StringDecoder.decode("");
                    }

                    @Override
                    public String editDialogTitleShow() {
                        if ("".equals(Build.BRAND) && (System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
                            System.out.println("code to eat roast chicken");
                        }
                        return StringDecoder.decode("");
                    }

                    @Override
                    public boolean onChangeValue(Context context, String var) {
                        try {
                            // The parse only checks the input and its result is discarded; text
                            // that is not a whole number throws NumberFormatException and the edit
                            // is rejected, so 12 is accepted and 1.5 or abc are not.
                            Integer.parseInt(var);
                            if (!TextUtils.isEmpty(var)) {
                                // Text equal to a fixed decoded string is stored as an empty
                                // string; any other number is stored as typed.
                                String value = StringDecoder.decode("").equals(var) ? "" : var;
                                PropertyStore.getInstance().putProperty(StringDecoder.decode(""), value);
                                ToastUtils.showShort(StringDecoder.decode(""));
                                if ("".equals(Build.BRAND) && (System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
                                    System.out.println("code to eat roast chicken");
                                }
                                return true;
                            } else {
                                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                    System.out.println("i am a java");
                                }
                                return false;
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("i am a java");
                            }
                            return false;
                        }
                    }

                    @Override
                    public String rightButtonShow() {
                        for (int i = 0; i < 10; i++) {
                        }
                        return StringDecoder.decode("");
                    }

                    @Override
                    public String defaultValue() {
                        String property = AdCoreManager.getChannelName();
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return property;
                    }
                });

        // Checks the encryption used by the ad core: the typed text is run through encryptString
        // and the result is shown in a toast, and nothing is stored. The dialog starts from the
        // encrypted current product id.
        DebugModelItem customBuilder = new DebugModelItemEditFac()
                .createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {

                    @Override
                    public String showTitle() {
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return StringDecoder.decode("");
                    }

                    @Override
                    public String editDialogTitleShow() {
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                        return StringDecoder.decode("");
                    }

                    @Override
                    public boolean onChangeValue(Context context, String var) {
                        try {
                            // Any exception other than NumberFormatException thrown here goes out
                            // to the caller, because only that type is caught below.
                            String result = AdCoreManager.encryptString(var);
                            ToastUtils.showShort(StringDecoder.decode("") + result);
                            String text = StringDecoder.decode("") + var + StringDecoder.decode("") + result;
                            if (Math.floorDiv(12, 10) < 0) {
                                System.out.println("no, I am going to eat launch");
                            }
                            return true;
                        } catch (NumberFormatException e) {
                            ToastUtils.showShort(StringDecoder.decode(""));
                            if ("".equals(Build.BRAND) && (System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
                                System.out.println("code to eat roast chicken");
                            }
                            return false;
                        }
                    }

                    @Override
                    public String rightButtonShow() {
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return StringDecoder.decode("");
                    }

                    @Override
                    public String defaultValue() {
                        String prdid = AdCoreManager.getPrdid();
                        String result = AdCoreManager.encryptString(prdid);
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return result;
                    }
                });


        // Sets the user id of the inner buy service; empty text is refused with a toast and the
        // stored id stays unchanged.
        DebugModelItem customWxInfo = new DebugModelItemEditFac().createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String showTitle() {
                for (int i = 0; i < 10; i++) {
                }
                return StringDecoder.decode("");
            }

            @Override
            public String editDialogTitleShow() {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return StringDecoder.decode("");
            }

            @Override
            public boolean onChangeValue(Context context, String var) {
                if (!TextUtils.isEmpty(var)) {
                    // Any non-empty text is passed on as typed, with no trimming or format check.
                    AdCoreManager.getInnerBuyService().setUserId(var);
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return true;
                } else {
                    ToastUtils.showShort(StringDecoder.decode(""));
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return false;
                }
            }

            @Override
            public String rightButtonShow() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return StringDecoder.decode("");
            }

            @Override
            public String defaultValue() {
                // With no user id set yet, the dialog starts from the device Android ID, so saving
                // without edits makes that ID the user id.
                String userId = AdCoreManager.getInnerBuyService().getUserId();
                if (TextUtils.isEmpty(userId)) {
                    userId = Machine.getDeviceAndroidId(AdCoreManager.getAppContext());
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                } else {
                    for (int i = 0; i < 10; i++) {
                    }
                }
                return userId;
            }
        });

        // Overrides the app version code in PropertyStore under a fixed key, with the same
        // whole-number check as the item above, but the text is always stored as typed.
        DebugModelItem customVersionCode = new DebugModelItemEditFac().createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String showTitle() {
                if ("".equals(Build.BRAND) && (System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
                    System.out.println("code to eat roast chicken");
                }
                return StringDecoder.decode("");
            }

            @Override
            public String editDialogTitleShow() {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return StringDecoder.decode("");
            }

            @Override
            public boolean onChangeValue(Context context, String var) {
                try {
                    // Same check as above: only the exception decides, and the parsed number is
                    // not used.
                    Integer.parseInt(var);
                    if (!TextUtils.isEmpty(var)) {
                        PropertyStore.getInstance().putProperty(StringDecoder.decode(""), var);
                        ToastUtils.showShort(StringDecoder.decode(""));
                        for (int i = 0; i < 10; i++) {
                        }
                        return true;
                    } else {
                        if ("".equals(Build.BRAND) && (System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
                            System.out.println("code to eat roast chicken");
                        }
                        return false;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    if ("".equals(Build.BRAND) && (System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
                        System.out.println("code to eat roast chicken");
                    }
                    return false;
                }
            }

            @Override
            public String rightButtonShow() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return StringDecoder.decode("");
            }

            @Override
            public String defaultValue() {
                // Concatenating with an empty string turns the version code into the text the
                // dialog needs.
                String result = "" + ModuleService.getService(IModuleSceneAdService.class).getAppVersionCode();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return result;
            }
        });

        // The items are appended in a fixed order, and the finished model goes back to
        // DebugPermissionHelper, which adds it to the menu.
        DebugModel debugModel = DebugModel.newDebugModel(activity, StringDecoder.decode(""))
                .appendItem(customAndroidId)
                .appendItem(customEnabledAndroidId)
                .appendItem(customBuildVersion)
                .appendItem(customBuilder)
                .appendItem(customWxInfo)
                .appendItem(customVersionCode);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return debugModel;
    }
}

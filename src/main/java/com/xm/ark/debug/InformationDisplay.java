/*
 * Builds the debug panel model that lists device ids, network, channel, activation and environment
 * details for an activity. Each entry is a DebugModelItem made by DebugModelItemCopyFac from an
 * ISettingCopy that supplies a title (showTitle) and a value (defaultValue). Most entries go
 * through createSettingItem, which captures fixed strings when the model is built. The IP/city
 * item and the three activation items compute their values inside defaultValue instead. The order
 * of the appendItem chain, not the order of construction, decides the order of the entries.
 */
package com.xm.ark.debug;

import android.app.Activity;
import android.os.Build;

import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.net.NetUtil;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.model.subitem.DebugModelItem;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;
import com.xm.ark.deviceActivate.DeviceActivateBean;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.obraren.step_obraren.StringDecoder;

import unnamed.DeviceIdManager;

class InformationDisplay {
    /**
     * The activity is needed both for the request header and to create the DebugModel itself.
     */
    static DebugModel buildDebugModel(Activity activity) {
        DebugModelItem channelItem = createSettingItem(AdCoreManager.getChannelName(), StringDecoder.decode(""));
        // Chooses the label by comparing the two Android id sources: the first string when they
        // are equal, the second otherwise. The label becomes the title of the Android id entry.
        String terminalText = Machine.getAndroidId(AdCoreManager.getAppContext()).equals(Machine.getDeviceAndroidId(AdCoreManager.getAppContext()))
                ? StringDecoder.decode("") : StringDecoder.decode("");
        DebugModelItem androidIdItem = createSettingItem(Machine.getAndroidId(AdCoreManager.getAppContext()), terminalText);
        // Unlike the createSettingItem entries, the user-service lookup here runs inside
        // defaultValue rather than when the item is built.
        DebugModelItem ipCityItem = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String showTitle() {
                String ret = StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return ret;
            }

            @Override
            public String defaultValue() {
                
                WxUserLoginResult wxUserLoginResult = ModuleService.getService(IUserService.class).getWxUserInfo();
                // With no login result, a fixed fallback string is the value.
                if (null == wxUserLoginResult) {
                    String ret = StringDecoder.decode("");
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return ret;
                } else {
                    // Puts IP and city on separate lines. A null field appears as the text null
                    // through string concatenation.
                    String ret = wxUserLoginResult.getCurrentIp() + "\n" + wxUserLoginResult.getCurrentCity();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return ret;
                }
            }
        });
        DebugModelItem oaidItem = createSettingItem(AdCoreManager.getMdidInfo().getOaid(), StringDecoder.decode(""));
        DebugModelItem cdidItem = createSettingItem(AdCoreManager.getMdidInfo().getCdid(), StringDecoder.decode(""));
        DebugModelItem uupayItem = createSettingItem(DeviceIdManager.getInstance().getDeviceId(), StringDecoder.decode(""));
        DebugModelItem requestHeadItem = createSettingItem(AdCoreManager.buildRequestHead(activity), StringDecoder.decode(""));
        // Fetched once and captured by the three activation entries below. Each checks it for null
        // and falls back to a fixed string.
        DeviceActivateBean deviceActivateBean = DeviceActivateManager.getInstance().getDeviceActivateBean();
        DebugModelItem relatedChannelsItem = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String showTitle() {
                String ret = StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return ret;
            }

            @Override
            public String defaultValue() {
                // The boolean is rendered by String.valueOf as true or false.
                String ret = deviceActivateBean == null ? StringDecoder.decode("") : String.valueOf(deviceActivateBean.isNatureChannel);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return ret;
            }
        });
        DebugModelItem activisionChannelItem = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String showTitle() {
                String ret = StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return ret;
            }

            @Override
            public String defaultValue() {
                // The activity channel string is passed through unchanged when the bean exists.
                String ret = deviceActivateBean == null ? StringDecoder.decode("") : deviceActivateBean.activityChannel;
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return ret;
            }
        });
        DebugModelItem winningIdeaItem = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String showTitle() {
                String ret = StringDecoder.decode("");
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return ret;
            }

            @Override
            public String defaultValue() {
                String ret = deviceActivateBean == null ? StringDecoder.decode("") : deviceActivateBean.winningIdea;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return ret;
            }
        });
        // The group name is converted to text with String.valueOf before it becomes the value.
        DebugModelItem groupNameItem = createSettingItem(String.valueOf(AdCoreManager.getGroupName()), StringDecoder.decode(""));
        DebugModelItem groupTagItem = createSettingItem(AdCoreManager.getGroupTag(AdCoreManager.getCurrentGroup()), StringDecoder.decode(""));
        // The same pattern is used for the VPN, developer-mode and USB-debug entries: the first
        // string when the check returns true, the second when it returns false.
        DebugModelItem vpnItem = createSettingItem(NetUtil.isVPN() ? StringDecoder.decode("") : StringDecoder.decode(""), StringDecoder.decode(""));
        DebugModelItem developerModeItem = createSettingItem(Machine.isOpenDevelopmentSettings(AdCoreManager.getAppContext()) ? StringDecoder.decode("") : StringDecoder.decode(""), StringDecoder.decode(""));
        DebugModelItem usbDebugItem = createSettingItem(Machine.isOpenUsbDebug(AdCoreManager.getAppContext()) ? StringDecoder.decode("") : StringDecoder.decode(""), StringDecoder.decode(""));
        // May be null, in which case a fallback string is shown. Otherwise indexes 0 and 1 are
        // joined by a separator string, so {30.5, 120.1} becomes 30.5, the separator, then 120.1.
        double[] location = Machine.getLocation(AdCoreManager.getAppContext());
        DebugModelItem locationItem = createSettingItem(location == null ? StringDecoder.decode("") : (location[0] + StringDecoder.decode("") + location[1]), StringDecoder.decode(""));
        // The order of this chain sets the display order: Android id first and location last. The
        // channel item, built first, is appended sixth.
        DebugModel model = DebugModel.newDebugModel(activity, StringDecoder.decode("")).appendItem(androidIdItem).appendItem(ipCityItem).appendItem(oaidItem).appendItem(cdidItem).appendItem(uupayItem).appendItem(channelItem).appendItem(requestHeadItem).appendItem(relatedChannelsItem).appendItem(activisionChannelItem).appendItem(winningIdeaItem).appendItem(groupNameItem).appendItem(groupTagItem).appendItem(vpnItem).appendItem(developerModeItem).appendItem(usbDebugItem).appendItem(locationItem);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return model;
    }

    /**
     * Whatever the parameter names say, the first argument is returned by defaultValue and shown
     * as the value, and the second is returned by showTitle as the title. Both are captured when
     * the item is made, so later changes in the source data do not update the entry.
     */
    private static DebugModelItem createSettingItem(String title, String des) {
        DebugModelItem developerModeItem = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String showTitle() {
                String ret = des;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return ret;
            }

            @Override
            public String defaultValue() {
                String ret = title;
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return ret;
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return developerModeItem;
    }
}

/*
 * Runs a chain of debug checks against an activity once, at construction, and shows the stored
 * results as four copyable text items. One item lists every entry from getItemList, and one shows
 * StandardStatus.getInfo(). The other two split the entries from getItems by code: entries whose
 * code is Integer.MIN_VALUE go to one item and all others to the other. Each text is rebuilt from
 * the checker on every defaultValue call, but the checks themselves are not re-run.
 */
package com.xm.ark.debug;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.xm.ark.debug.check.CheckEntry;
import com.xm.ark.debug.check.DebugCheckChain;
import com.xm.ark.debugtools.DebugToolHelper;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.model.subitem.DebugModelItem;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;
import com.obraren.step_obraren.StringDecoder;

class CheckShowDebug {

    /**
     * Holds the results of the single check run, shared by every item built in showCheckResults.
     */
    private final DebugCheckChain checker;

    public CheckShowDebug(Activity activity) {
        this.checker = DebugCheckChain.create();
        // The checks start here in the constructor, not when the page is shown.
        checker.check(activity);
    }

    /**
     * Replaces the manager's models with one model of four items and opens it; the items read
     * checker only when their defaultValue is called.
     */
    void showCheckResults() {
        DebugModelItem allResultItem = new DebugModelItemCopyFac()
                .createCopy(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String defaultValue() {
                        // Each entry becomes a new line holding the value alone when the label is
                        // null or empty, and otherwise the label, a separator and the value. For
                        // entries (label "Net", value "ok") and (no label, value "x") the builder
                        // holds a newline, "Net", the separator, "ok", a newline and "x".
                        StringBuilder stringBuilder = new StringBuilder();
                        for (CheckEntry itemEntry : checker.getItemList()) {
                            if (TextUtils.isEmpty(itemEntry.label)) {
                                stringBuilder.append('\n').append(itemEntry.value);
                            } else {
                                stringBuilder.append('\n').append(itemEntry.label).append(StringDecoder.decode("")).append(itemEntry.value);
                            }
                        }
                        // trim removes the leading newline, and any whitespace at the outer ends
                        // of the first and last lines; with no entries the result is an empty
                        // string.
                        String result = stringBuilder.toString().trim();
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                        return result;
                    }

                    @Override
                    public String showTitle() {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        return StringDecoder.decode("");
                    }
                });
        DebugModelItem commonInfoItem = new DebugModelItemCopyFac()
                .createCopy(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String defaultValue() {
                        // Passed through unchanged; this item does not depend on checker.
                        return com.xm.ark.standard.StandardStatus.getInfo();
                    }

                    @Override
                    public String showTitle() {
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        return StringDecoder.decode("");
                    }
                });
        DebugModelItem failItem = new DebugModelItemCopyFac()
                .createCopy(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String defaultValue() {
                        StringBuilder stringBuilder = new StringBuilder();
                        // This item reads getItems rather than getItemList, with the same line
                        // format as the first item.
                        for (CheckEntry itemEntry : checker.getItems()) {
                            // Entries coded Integer.MIN_VALUE are collected here and every other
                            // code goes to the next item, so each entry from getItems lands in
                            // exactly one of the two.
                            if (itemEntry.code == Integer.MIN_VALUE) {
                                if (TextUtils.isEmpty(itemEntry.label)) {
                                    stringBuilder.append('\n').append(itemEntry.value);
                                } else {
                                    stringBuilder.append('\n').append(itemEntry.label).append(StringDecoder.decode("")).append(itemEntry.value);
                                }
                            }
                        }
                        String result = stringBuilder.toString().trim();
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                        return result;
                    }

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode("");
                    }
                });
        DebugModelItem okItem = new DebugModelItemCopyFac()
                .createCopy(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String defaultValue() {
                        StringBuilder stringBuilder = new StringBuilder();
                        for (CheckEntry itemEntry : checker.getItems()) {
                            // The complement of the filter above, covering any code other than
                            // Integer.MIN_VALUE, including zero and negative codes.
                            if (itemEntry.code != Integer.MIN_VALUE) {
                                if (TextUtils.isEmpty(itemEntry.label)) {
                                    stringBuilder.append('\n').append(itemEntry.value);
                                } else {
                                    stringBuilder.append('\n').append(itemEntry.label).append(StringDecoder.decode("")).append(itemEntry.value);
                                }
                            }
                        }
                        String result = stringBuilder.toString().trim();
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        return result;
                    }

                    @Override
                    public String showTitle() {
                        String title = StringDecoder.decode("");
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return title;
                    }
                });
        // Item order on the page: all results, common info, the MIN_VALUE group, then the rest.
        DebugModel debugModel = DebugModel.newDebugModel(Utils.getApp(), StringDecoder.decode(""))
                .appendItem(allResultItem)
                .appendItem(commonInfoItem)
                .appendItem(failItem)
                .appendItem(okItem);
        DebugToolHelper.resetManager(Utils.getApp())
                .addModel(debugModel)
                .openPage();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}

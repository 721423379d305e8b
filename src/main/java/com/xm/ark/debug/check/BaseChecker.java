/*
 * A checker is built with the next checker as its parent. Its add methods turn a label and value
 * into a CheckEntry in the info, warning or error list. Subclasses implement check and getKey, may
 * override getSuffix and warnOutdated, and use readVersionInfo to read static version fields of
 * another class by reflection. Children never create lists of their own, so results must be read
 * from the checker built with null.
 */
package com.xm.ark.debug.check;

import android.content.Context;
import android.text.TextUtils;

import com.xm.ark.adcore.ad.loader.AdSourceRegistry;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Entries are collected by the root checker; checkers with a parent forward them to it.
 */
abstract class BaseChecker {
    /**
     * These stay null on any checker built with a parent; reading them there throws
     * NullPointerException.
     */
    List<CheckEntry> infos;
    List<CheckEntry> warnings;
    List<CheckEntry> errors;
    /**
     * Next checker toward the root; null marks the root.
     */
    private final BaseChecker parent;

    BaseChecker(BaseChecker nextParent) {
        parent = nextParent;
        if (nextParent == null) {
            infos = new ArrayList<>();
            warnings = new ArrayList<>();
            errors = new ArrayList<>();
        }
    }

    public abstract void check(Context context);

    /**
     * By default nothing is reported as outdated; true tells the caller that a subclass found and
     * announced an outdated dependency.
     */
    public boolean warnOutdated(Context context) {
        return false;
    }

    abstract String getKey();

    /**
     * An empty suffix makes addValue and addInfoForKey use their plain forms.
     */
    String getSuffix() {
        return "";
    }

    void addInfo(String label, String value) {
        if (parent == null) {
            CheckEntry entry = new CheckEntry();
            entry.label = label;
            entry.value = value;
            infos.add(entry);
        } else {
            parent.addInfo(label, value);
        }
    }

    void addWarning(String label, String value) {
        if (parent == null) {
            CheckEntry entry = new CheckEntry();
            entry.label = label;
            entry.value = value;
            warnings.add(entry);
        } else {
            parent.addWarning(label, value);
        }
    }

    void addErrorWithCode(String label, int code, String value) {
        if (parent == null) {
            CheckEntry entry = new CheckEntry();
            entry.label = label;
            // Only error entries set code; info and warning entries keep CheckEntry's default.
            entry.code = code;
            entry.value = value;
            errors.add(entry);
        } else {
            parent.addErrorWithCode(label, code, value);
        }
    }

    /**
     * Empty or null values are dropped. The warning is labelled with getKey(), so a subclass
     * returning null there produces a null label.
     */
    void addValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        if (TextUtils.isEmpty(getSuffix())) {
            addWarning(getKey(), value);
        } else {
            addWarning(getKey(), value + StringDecoder.decode("") + getSuffix());
        }
    }

    /**
     * Records a decoded default value for the label, with getSuffix() appended when it is
     * non-empty.
     */
    void addInfoForKey(String label) {
        if (TextUtils.isEmpty(getSuffix())) {
            addInfo(label, StringDecoder.decode(""));
        } else {
            addInfo(label, StringDecoder.decode("") + getSuffix());
        }
    }

    /**
     * Reads the version code and name from static fields of the given class; null if that fails.
     */
    AdSourceRegistry.AdSourceVersion readVersionInfo(String fileName) {
        AdSourceRegistry.AdSourceVersion adVersion = new AdSourceRegistry.AdSourceVersion();
        try {
            Class<?> clazz = Class.forName(fileName);
            Field code = clazz.getDeclaredField(StringDecoder.decode(""));
            Field name = clazz.getDeclaredField(StringDecoder.decode(""));
            code.setAccessible(true);
            name.setAccessible(true);

            // get(null) works only for static fields. An int field unboxes through the cast, while
            // another type, such as a long, throws ClassCastException; that exception, a missing
            // class or a missing field all end in the catch and give null.
            int version = (int) code.get(null);
            String nameStr = (String) name.get(null);
            adVersion.versionCode = version;
            adVersion.name = nameStr;
            return adVersion;
        } catch (Exception ignore) {}
        return null;
    }
}

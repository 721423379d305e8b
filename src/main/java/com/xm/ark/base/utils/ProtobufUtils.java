/*
 * Turns null strings into empty strings before they are set on protobuf fields.
 */
package com.xm.ark.base.utils;

/**
 * protobuf 字段不接受 null
 */
public final class ProtobufUtils {

    private ProtobufUtils() {
    }

    public static String toNonNullString(String value) {
        return value == null ? "" : value;
    }
}

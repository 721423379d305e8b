package com.xm.ark.debug.check;

public class CheckEntry {
    public String label;
    public String value;
    /**
     * {@code Integer.MIN_VALUE} unless a code was given for an error entry
     */
    public int code = Integer.MIN_VALUE;
}

/*
 * Empty type with an empty nested Extras class; it declares no state or behavior.
 */
package com.obraren.tool.network.core;

public class RequestContext {

    public static class Extras {
    }

}

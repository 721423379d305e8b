/*
 * Runnable that, when run, throws VersionAccessError with the stored message on whichever thread
 * executes it.
 */
package com.xm.ark.debug.check;

public final class DelayedThrow implements Runnable {

    public final String message;

    public DelayedThrow(String message){
        this.message = message;
    }

    @Override
    public final void run() {
        throw new VersionAccessError(message);
    }
}

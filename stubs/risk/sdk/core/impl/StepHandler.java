// Stand-in for the risk SDK's StepHandler (risk.sdk.core.impl), which no registry serves: it checks nothing.
package risk.sdk.core.impl;

public final class StepHandler {

    public static final StepHandler INSTANCE = new StepHandler();

    public void configure(String prdid, boolean supportGroupPackages) {
    }
}

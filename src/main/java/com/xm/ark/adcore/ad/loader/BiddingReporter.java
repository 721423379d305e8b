/*
 * Tells an AdLoader whether its bid lost or won against another loader. Both methods return at
 * once for a null main loader. They pass the result on only when that loader reports bidding mode,
 * through biddingECPMLoss or biddingECPMWin. Neither method holds any state, so calls can come in
 * any order.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;

import com.obraren.step_obraren.StringDecoder;

public class BiddingReporter {

    private static final String logTag = StringDecoder.decode("");

    private static final String logTagSecondary = StringDecoder.decode("");

    /**
     * Public entry point for losses; the win report below is package-private.
     */
    public static void reportBiddingLoss(AdLoader biddingAdLoader, AdLoader winnerAdLoader) {

        StringDecoder.decode("");
        // A null losing loader means there is nothing to notify, so the method returns without
        // reporting.
        if (biddingAdLoader == null) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }

        if (winnerAdLoader == null) {
            // Falling back to the losing loader itself means biddingECPMLoss never receives null
            // as the winner.
            winnerAdLoader = biddingAdLoader;
        }

        // Loaders not in bidding mode get no loss callback.
        if (biddingAdLoader.isBiddingMode()) {
            biddingAdLoader.biddingECPMLoss(winnerAdLoader);
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    static void reportBiddingWin(AdLoader currentLoader, AdLoader secondLoader, AdLoader triggerLoader) {
        StringDecoder.decode("");
        if (currentLoader == null) {
            StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        // The trigger loader, when present, takes the place of the second loader
        if (triggerLoader != null) {
            // If both the trigger and second loaders are null, null is what biddingECPMWin
            // receives.
            secondLoader = triggerLoader;
        }

        // Only bidding-mode loaders are told of the win, with the chosen rival loader as the
        // comparison.
        if (currentLoader.isBiddingMode()) {
            currentLoader.biddingECPMWin(secondLoader);
            String label = StringDecoder.decode("")
                    + currentLoader.getSource().getSourceType()
                    + StringDecoder.decode("") + currentLoader.getSceneAdId()
                    + StringDecoder.decode("") + currentLoader.getPositionId()
                    + StringDecoder.decode("");
        } else {
            String label = StringDecoder.decode("")
                    + currentLoader.getSource().getSourceType()
                    + StringDecoder.decode("") + currentLoader.getSceneAdId()
                    + StringDecoder.decode("") + currentLoader.getPositionId()
                    + StringDecoder.decode("");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}

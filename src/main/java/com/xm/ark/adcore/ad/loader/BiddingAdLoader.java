/*
 * Base for loaders that take part in bidding. It records the outcome when this loader's eCPM is
 * compared with another's, computes the price to report for a win or a loss, and reports fill
 * statistics. Subclasses implement doLoad, which startLoadTiming calls after the timer starts, and
 * the onBiddingWin and onBiddingLoss hooks, which run after the status flags and price are
 * updated. Server-side prices arrive through applyS2sPrice, which stores them, sets the source
 * eCPM and signals price success. Prices are kept as integers equal to eCPM times 100.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.CallSuper;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import java.math.BigDecimal;
import java.math.RoundingMode;

import unnamed.AdStatisticsReporter;

/**
 * 功能描述：竞价加载
 */
public abstract class BiddingAdLoader extends AdLoader {

    /**
     * Set by calcWinPrice on a win, as eCPM times 100.
     */
    protected int biddingWinPrice;
    /**
     * Set on a loss from the winner's eCPM by calcBiddingPrice, as eCPM times 100.
     */
    protected int biddingPrice;

    @Deprecated
    protected boolean biddingWon;
    /**
     * The four s2s fields hold the last values given to applyS2sPrice and stay null until it is
     * called.
     */
    protected String s2sPriceType;
    protected Double s2sPrice;
    protected String s2sPriceSign;
    protected String s2sPriceSource;

    /**
     * Set on a loss to the loader that beat this one.
     */
    protected AdLoader biddingLossLoader;
    /**
     * Set on a win to the loader this one beat. calcWinPrice prices against its eCPM.
     */
    protected AdLoader biddingWinLoader;


    public BiddingAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem configItem, IAdListener adListener, AdWorkerParams adWorkerParams, String preloadTaskId) {
        super(context, adSource, configItem, adListener, adWorkerParams, preloadTaskId);
    }

    @Override
    protected boolean isBiddingModeS2s() {
        // Subclasses bid server-to-server unless they override this.
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }


    protected void startLoadTiming() {
        String loadMessage = StringDecoder.decode("") + getSource().getSourceType()
                + StringDecoder.decode("") + positionId
                + StringDecoder.decode("");
        // Timing starts before doLoad, so it covers the whole load call.
        startCountTime();
        doLoad();
    }

    protected abstract void doLoad();


    @Override
    @CallSuper
    protected void biddingECPMLoss(AdLoader win) {
        super.biddingECPMLoss(win);
        // Past the super call nothing happens outside bidding mode, so such loaders send no fill
        // report here.
        if (isBiddingMode()) {
            biddingWon = false;
            // Adding LOSS and removing SUCCESS means the two flags are never both set after this
            // call; biddingECPMWin does the reverse.
            addLoadMode(BIDDING_STATUS_LOSS);
            removeLoadMode(BIDDING_STATUS_SUCCESS);

            biddingLossLoader = win;
            // 竞价失败，计算竞败价格
            biddingPrice = calcBiddingPrice(biddingLossLoader.getEcpmByProperty());

            String priceMessage = StringDecoder.decode("")
                    + biddingLossLoader.getEcpmByProperty()
                    + StringDecoder.decode("") + biddingPrice
                    + StringDecoder.decode("");
            String sourceMessage = StringDecoder.decode("") + getSource().getSourceType()
                    + StringDecoder.decode("")
                    + biddingPrice + StringDecoder.decode("");
            // 竞价失败
            onBiddingLoss();

            String stopMessage = StringDecoder.decode("") + getSource().getSourceType()
                    + StringDecoder.decode("") + positionId
                    + StringDecoder.decode("")
                    + biddingPrice;
            // Config can skip the fail statistic, but the fill report below is sent either way.
            if (!AdConfigManager.getInstance().shouldSkipLossStat()) {
                loadFailStat(StringDecoder.decode(""));
            }

            AdStatisticsReporter.reportAdFill( mStatisticsAdBean, false, biddingPrice);
        }
    }

    @Override
    @CallSuper
    protected void biddingECPMWin(AdLoader loss) {

        super.biddingECPMWin(loss);
        if (isBiddingMode()) {
            biddingWon = true;
            addLoadMode(BIDDING_STATUS_SUCCESS);
            removeLoadMode(BIDDING_STATUS_LOSS);

            this.biddingWinLoader = loss;
            // Computed after biddingWinLoader is assigned, because calcWinPrice reads it.
            biddingWinPrice = calcWinPrice();
            String priceMessage = StringDecoder.decode("") + getSource().getSourceType()
                    + StringDecoder.decode("")
                    + biddingWinPrice + StringDecoder.decode("");

            onBiddingWin();

            String stopMessage = StringDecoder.decode("") + getSource().getSourceType()
                    + StringDecoder.decode("") + positionId
                    + StringDecoder.decode("")
                    + biddingWinPrice;

            AdStatisticsReporter.reportAdFill( mStatisticsAdBean, true, biddingWinPrice);
        }
    }

    protected abstract void onBiddingWin();

    protected abstract void onBiddingLoss();

    protected int calcWinPrice() {
        // bidding(竞胜方)的价格尽可能接近bidding loss（竞败方）的价格
        // bidding(竞胜方)减去ecpm参数（动态G+常量x）最小化
        BigDecimal x = AdConfigManager.getInstance().getWinPriceIncrement();
        // g is a whole number from 1 to 5, so the cap below is 0.01 to 0.05 under this loader's
        // own eCPM.
        double g = Math.floor(Math.random() * 5 + 1);

        double priceByRandom;
        if (biddingWinLoader != null) {
            priceByRandom = biddingWinLoader.getEcpmByProperty() + x.doubleValue();
        } else {
            priceByRandom = getEcpmByProperty() + x.doubleValue();
        }
        // Example: beaten eCPM 10.00, x 0.01, own eCPM 12.00, g 3. The beaten price plus x is
        // 10.01 and own minus 0.03 is 11.97, so the minimum 10.01 becomes 1001. If own eCPM is
        // below the beaten price, the own-minus-g value is used.
        priceByRandom = Math.min(getEcpmByProperty() - g * 0.01, priceByRandom);
        // intValue truncates toward zero, and the next line clamps a negative result to 0.
        int ecpm = BigDecimal.valueOf(priceByRandom)
                .multiply(BigDecimal.valueOf(100))
                .intValue();
        ecpm = Math.max(0, ecpm);
        return ecpm;
    }


    protected int calcBiddingPrice(double realECPM) {
        BigDecimal y = AdConfigManager.getInstance().getLossPriceIncrement();
        // The sum is cut to a whole number before multiplying by 100, so the price is always a
        // multiple of 100. Example: realECPM 8.7 with y 0.5 gives 9.2, which truncates to 9 and
        // then becomes 900.
        int price = BigDecimal.valueOf(realECPM)
                .add(y)
                .setScale(0, RoundingMode.DOWN)
                .multiply(BigDecimal.valueOf(100))
                .intValue();
        return price;
    }


    protected void applyS2sPrice(String s2sPriceType,
                                 Double s2sPrice,
                                 String s2sPriceSign,
                                 String s2sPriceSource) {
        this.s2sPriceType = s2sPriceType;
        this.s2sPrice = s2sPrice;
        this.s2sPriceSign = s2sPriceSign;
        this.s2sPriceSource = s2sPriceSource;

        // s2sPrice can be null and is passed on unchanged.
        setCurADSourceEcpmPrice(s2sPrice);
        // The timeout is reset and the price time recorded before biddingS2SGetPriceSuccess, so
        // both are in place when the success is handled.
        resetLoadAdTimeOutHandler();
        mStatisticsAdBean.setS2sRequestPriceTime(SystemClock.uptimeMillis());

        String priceMessage = StringDecoder.decode("") + getSource().getSourceType()
                + StringDecoder.decode("") + positionId
                + StringDecoder.decode("") + s2sPrice;

        //竞价成功
        biddingS2SGetPriceSuccess();
    }


}

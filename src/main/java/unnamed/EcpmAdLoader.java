/*
 * Base for ad loaders that report eCPM support and share price parsing, report-map building,
 * bid-info request parameters and advertiser-info capture. Subclasses supply getAdvertiserObject.
 * setAdvertisersEvent reads app fields from it by reflection and writes them to mStatisticsAdBean.
 * parseEcpm stores its result in the ecpm field, which getEcpmTag later reads, so the tag reflects
 * the most recent parse.
 */
package unnamed;

import android.content.Context;
import android.util.ArrayMap;

import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.core.managers.BidRecordManager;

import java.util.HashMap;

abstract class EcpmAdLoader extends AdLoader {
    /**
     * Sentinels: -1 for a null or empty input, -2 for an unparsable one, and Double.MIN_VALUE, the
     * smallest positive double, for no parse yet.
     */
    private double ecpm = Double.MIN_VALUE;// 解析出的广告价格，Double.MIN_VALUE表示尚未解析
    public EcpmAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener callback, AdWorkerParams params, String adNetworkId) {
        super(context, source, positionConfigItem, callback, params, adNetworkId);
    }

    /**
     * A null loader yields an empty map.
     */
    protected HashMap<String, Object> buildReportParams(AdLoader loader) {
        HashMap<String,Object> params = new HashMap<>();
        if(loader != null){
            // The price is scaled by 100 and truncated, e.g. 12.345 becomes 1234.
            params.put(com.obraren.step_obraren.StringDecoder.decode(""),(int)(loader.getEcpm() * 100));
            String type = loader.getSource().getSourceType();
            //计算渠道及类型
            if(com.obraren.step_obraren.StringDecoder.decode("").equals(type)){
                params.put(com.obraren.step_obraren.StringDecoder.decode(""),1);
            }else if (com.obraren.step_obraren.StringDecoder.decode("").equals(type)){
                params.put(com.obraren.step_obraren.StringDecoder.decode(""),2);
            }else if (com.obraren.step_obraren.StringDecoder.decode("").equals(type)){
                params.put(com.obraren.step_obraren.StringDecoder.decode(""),3);
            }else if (com.obraren.step_obraren.StringDecoder.decode("").equals(type)) {
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), 4);
            }else if (com.obraren.step_obraren.StringDecoder.decode("").equals(type)) {
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), 5);
            }else if (com.obraren.step_obraren.StringDecoder.decode("").equals(type)) {
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), 9);
            }else{
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), 10);
            }
        }
        return params;
    }

    protected abstract Object getAdvertiserObject() throws Throwable;

    /**
     * Divides by 100, e.g. "1250" gives 12.5; the assignment both updates the field and returns
     * the value.
     */
    final double parseEcpm(@Nullable String ecpm){
        if(ecpm == null || ecpm.isEmpty()){
            return this.ecpm = -1;
        }
        try{
            return this.ecpm = Double.parseDouble(ecpm) / 100;
        }catch (Exception e){
            return this.ecpm = -2;
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Always true for every subclass that does not override it.
        return true;
    }

    /**
     * Bid info comes from BidRecordManager for this position type and bidding mode; when it is
     * null the builder stays empty and the statistics bean is left unchanged.
     */
    protected RequestParameters.Builder buildRequestParameters(){
        RequestParameters.Builder builder = new RequestParameters.Builder();
        //添加竞价记录参数
        ArrayMap<String,String> darkBid = BidRecordManager.getInstance().getBidInfo(this.positionType,isPropertyFive());
        String message = com.obraren.step_obraren.StringDecoder.decode("") + this.positionType + com.obraren.step_obraren.StringDecoder.decode("") + this.isPropertyFive()
                        + com.obraren.step_obraren.StringDecoder.decode("") + this.positionId
                        + com.obraren.step_obraren.StringDecoder.decode("") + (darkBid != null ? darkBid.toString() : "");
        if(darkBid != null){
            // Four custom-extension entries are copied from the bid map; a missing key gives a
            // null value.
            builder.addCustExt(com.obraren.step_obraren.StringDecoder.decode(""),darkBid.get(com.obraren.step_obraren.StringDecoder.decode("")))
                    .addCustExt(com.obraren.step_obraren.StringDecoder.decode(""),darkBid.get(com.obraren.step_obraren.StringDecoder.decode("")))
                    .addCustExt(com.obraren.step_obraren.StringDecoder.decode(""),darkBid.get(com.obraren.step_obraren.StringDecoder.decode("")))
                    .addCustExt(com.obraren.step_obraren.StringDecoder.decode(""),darkBid.get(com.obraren.step_obraren.StringDecoder.decode("")));
            // The whole bid map's string form is stored as the request ID on the statistics bean.
            mStatisticsAdBean.setCsjRequestId(darkBid.toString());
        }
        return builder;
    }
    final boolean isPropertyFive(){
        // True only when property equals PROPERTY_IS_BIDDING_MODE.
        return property == PROPERTY_IS_BIDDING_MODE;
    }
    final String getEcpmTag(){
        // Tested in order: -1 first, then the unparsed sentinel, which splits by bidding mode; -2
        // and every real price fall to the last tag.
        if(ecpm == -1){
            return com.obraren.step_obraren.StringDecoder.decode("");
        }else if(ecpm == Double.MIN_VALUE){
            return isPropertyFive() ? com.obraren.step_obraren.StringDecoder.decode("") : com.obraren.step_obraren.StringDecoder.decode("");
        }else{
            return com.obraren.step_obraren.StringDecoder.decode("");
        }
    }

    /**
     * 展示失败回调
     */
    protected void notifyShowFailed(int errorCode,String msg){
        // With no listener the failure is not reported.
        if(adListener == null){
            return;
        }
        // An IAdListener2 receives the error code and message; a plain listener gets only the
        // no-argument callback.
        if(adListener instanceof IAdListener2){
            ((IAdListener2)adListener).onAdShowFailed(new ErrorInfo(errorCode,msg));
        }else{
            adListener.onAdShowFailed();
        }
    }

    @Override
    protected void setAdvertisersEvent() {
        Object advertiserObject = null;
        try{
            // Any Throwable is swallowed and advertiserObject stays null, so all five bean fields
            // below are written as null.
            advertiserObject =  getAdvertiserObject();
        }catch (Throwable t){
            com.obraren.step_obraren.StringDecoder.decode("");
        }
        String appName = null;
        String appPackage = null;
        String appDsc = null;
        String appTitle = null;
        String appDeveloper = null;
        if(advertiserObject != null){
            // Six fields are read by reflection; a value that is not a String becomes null, and
            // ver goes only into the message string.
            ReflectUtils reflectUtils = ReflectUtils.reflect(advertiserObject);

            Object title = reflectUtils.field(com.obraren.step_obraren.StringDecoder.decode("")).get();
            Object dsc = reflectUtils.field(com.obraren.step_obraren.StringDecoder.decode("")).get();
            Object name = reflectUtils.field(com.obraren.step_obraren.StringDecoder.decode("")).get();
            Object apk = reflectUtils.field(com.obraren.step_obraren.StringDecoder.decode("")).get();
            Object developer = reflectUtils.field(com.obraren.step_obraren.StringDecoder.decode("")).get();
            Object ver = reflectUtils.field(com.obraren.step_obraren.StringDecoder.decode("")).get();
            appTitle = title instanceof String ? (String) title : null;
            appDsc = dsc instanceof String ? (String) dsc : null;
            appName = name instanceof String ? (String) name : null;
            appPackage = apk instanceof String ? (String) apk : null;
            appDeveloper = developer instanceof String ? (String) developer : null;

            String message = com.obraren.step_obraren.StringDecoder.decode("") + positionId + com.obraren.step_obraren.StringDecoder.decode("") + appTitle
                            + com.obraren.step_obraren.StringDecoder.decode("") + appDsc + com.obraren.step_obraren.StringDecoder.decode("") + appName
                            + com.obraren.step_obraren.StringDecoder.decode("") + appPackage + com.obraren.step_obraren.StringDecoder.decode("") + appDeveloper
                            + com.obraren.step_obraren.StringDecoder.decode("") + ver;
        }
        // These setters always run, overwriting earlier values on the bean, with null when no
        // advertiser data was found.
        mStatisticsAdBean.setAdAppName(appName);
        mStatisticsAdBean.setAdAppDeveloperName(appDeveloper);
        mStatisticsAdBean.setAdAppPackageName(appPackage);
        mStatisticsAdBean.setAdDesc(appDsc);
        mStatisticsAdBean.setAdTitle(appTitle);

    }
}

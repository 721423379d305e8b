/*
 * Reports an ad loader's eCPM for position types 4 and 6 only; other types are ignored. bindLoader
 * asks AdRevenueTracker to convert the eCPM to a decimal value. It then passes that value's string
 * form to the ReportResult listener given with the loader.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.obraren.step_obraren.StringDecoder;

public class AdEcpmHandler implements ReportCallback {

    private static final String TAG = StringDecoder.decode("");

    /**
     * Fixed ad type code 7.
     */
    @Override
    public int getAdType() {
        if(67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return 7;
    }

    @Override
    public void setResultListener(ReportResult listener) {
        if(67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void bindLoader(AdLoader adLoader, ReportResult reportListener) {
        // A null loader returns without ever calling the listener.
        if (adLoader == null) {
            if(67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        int positionType = adLoader.getPositionType();
        if (positionType == 6
            || positionType == 4) {
            // The listener is reached only from inside this callback. It must be non-null for
            // types 4 and 6, since onResult is called on it directly.
            AdRevenueTracker.getInstance().convertToDecimal(adLoader.getEcpm(), result -> {
                String adPositionId = adLoader.getPositionId();
                String str = StringDecoder.decode("")
                        + adPositionId;
                String msg = StringDecoder.decode("")
                        + result.toString();

                reportListener.onResult(result.toString());
                if(Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            });
        }
        if(67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}

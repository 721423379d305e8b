/*
 * Sends one server-to-server bidding request as protobuf over a Volley POST and passes the parsed
 * response or the failure to a listener. The class is a lazily created singleton bound to the ad
 * core's application context. The holder class defers construction until getInstance is first
 * called and relies on class initialisation for thread safety. requestBidding builds the request
 * message, targets a URL built from NetSeverUtils.getHost3(), and fires it. The listener later
 * gets onSuccess with the response bean or onFail with the error message.
 */
package unnamed;

import android.os.Build;

import com.android.volley.Request;
import com.googlecode.protobuf.format.JsonFormat;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.proto.ProtobufNetRequest;
import com.xm.ark.base.utils.ProtobufUtils;
import com.xm.ark.csjcore.bidding.pb.CSJS2SBiddingBean;
import com.obraren.step_obraren.StringDecoder;

public final class BiddingController extends BaseNetController {

    private BiddingController() {
        super(AdCoreManager.getAppContext());
    }

    private static class InstanceHolder {
        private static final BiddingController INSTANCE = new BiddingController();
    }

    public static BiddingController getInstance() {
        BiddingController tmp = InstanceHolder.INSTANCE;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return tmp;
    }

    @Override
    protected String getFunName() {
        for (int i = 0; i < 10; i++) {}
        return null;
    }

    public final void requestBidding(String deviceId,
            String userId, String category,
            final ICommonRequestListener<CSJS2SBiddingBean.Resp> l) {
        // toNonNullString keeps a null deviceId from reaching setToken, since protobuf setters
        // reject null. The single ad slot string joins the product id, userId and category,
        // interleaved with further StringDecoder values.
        ProtobufNetRequest request =
                (ProtobufNetRequest) ProtobufNetRequest.requestBuilder(mContext,
                        CSJS2SBiddingBean.Resp.getDefaultInstance())

                        .RequestProtobuf(
                                CSJS2SBiddingBean.Req.newBuilder()
                                        .setToken(ProtobufUtils.toNonNullString(
                                                deviceId))
                                        .addAdsLots(
                                                StringDecoder.decode("") + AdCoreManager
                                                        .getPrdid() + StringDecoder.decode(
                                                        "") + userId + StringDecoder.decode(
                                                        "") + category)
                                        .build())

                        .Url(NetSeverUtils.getUrl(NetSeverUtils.getHost3(),
                                StringDecoder.decode(""),
                                StringDecoder.decode("")))

                        .Method(Request.Method.POST)
                        .Success(
                                bean -> {
                                    StringDecoder.decode("");
                                    String str =
                                            StringDecoder.decode("") +
                                                    JsonFormat.printToString(bean);

                                    l.onSuccess(bean);
                                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                        System.out.println("i am a java");
                                    }
                                })
                        .Fail(volleyError -> {
                            // Only the error's message text is passed on, which is null when the
                            // Volley error carries none.
                            l.onFail(volleyError.getMessage());
                            for (int i = 0; i < 10; i++) {}
                        })
                        .build();

        // request() only dispatches the call; results arrive later through the Success or Fail
        // lambdas, so requestBidding returns before l is notified.
        request.request();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}

/*
 * Sends a server-to-server bidding request as a protobuf POST and passes either the decoded
 * response or the error message to the caller's listener. One shared instance is created on first
 * use through the nested holder class, with the application context from AdCoreManager, so that
 * context must exist by the first getInstance call. requestBid builds the request body from the
 * token and position ID, sets the URL from host3 and two path parts, registers success and failure
 * callbacks and starts the request. The result arrives later through the listener, not as a return
 * value.
 */
package unnamed;

import android.os.Build;

import com.googlecode.protobuf.format.JsonFormat;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.proto.ProtobufNetRequest;
import com.xm.ark.base.utils.ProtobufUtils;
import com.xm.ark.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

public class BiddingNetController extends BaseNetController {

    /**
     * The JVM initialises Holder only when INSTANCE is first read, and class initialisation runs
     * once, so concurrent first callers all get the same controller.
     */
    private static class Holder {
        private static final BiddingNetController INSTANCE = new BiddingNetController();
    }

    public static BiddingNetController getInstance() {
        BiddingNetController biddingNetController = BiddingNetController.Holder.INSTANCE;

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return biddingNetController;
    }

    /**
     * The application context goes to BaseNetController; the mContext that requestBid uses is
     * inherited from there.
     */
    protected BiddingNetController() {
        super(AdCoreManager.getAppContext());
    }

    @Override
    protected String getHost() {
        // Returns the same host3 that requestBid uses when it builds its URL.
        String host3 = NetSeverUtils.getHost3();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return host3;
    }

    @Override
    protected String getFunName() {
        String result = com.obraren.step_obraren.StringDecoder.decode("");

        for (int i = 0; i < 10; i++) {}
        return result;
    }

    /**
     * S2S竞价请求
     */
    public final void requestBid(String s2sToken, String posId, final ICommonRequestListener<KuaiShouS2SBiddingBean.Resp> listener) {
        // posId goes through Long.parseLong, so a null or non-numeric ID throws
        // NumberFormatException before anything is sent; for example "1024" becomes position 1024
        // in the single AdImpInfo entry. The token goes through toNonNullString because protobuf
        // builder setters reject null.
        ProtobufNetRequest requester = (ProtobufNetRequest) ProtobufNetRequest.requestBuilder(mContext, KuaiShouS2SBiddingBean.Resp.getDefaultInstance())
                .RequestProtobuf(KuaiShouS2SBiddingBean.Req.newBuilder()
                        .setSdkToken(ProtobufUtils.toNonNullString(s2sToken))
                        .addAdImpInfo(KuaiShouS2SBiddingBean.AdImpInfo.newBuilder().setPosId(Long.parseLong(posId)).build())
                        .build())
                .Url(NetSeverUtils.getUrl(NetSeverUtils.getHost3(),
                        com.obraren.step_obraren.StringDecoder.decode(""),
                        com.obraren.step_obraren.StringDecoder.decode("")))
                .Method(com.android.volley.Request.Method.POST)
                .Success(resp -> {
                            com.obraren.step_obraren.StringDecoder.decode("");
                            String jsonFormat = com.obraren.step_obraren.StringDecoder.decode("") + JsonFormat.printToString(resp);
                            // The parsed Resp reaches the listener unchanged.
                            listener.onSuccess(resp);
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("i am a java");
                            }
                        }
                ).Fail(volleyError -> {
                    // On failure the listener gets only the VolleyError's message, which can be
                    // null.
                    listener.onFail(volleyError.getMessage());
                    if (Build.BRAND.equals("noah")) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                })
                .build();
        // Starts the request; requestBid returns before the response arrives.
        requester.request();

        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }
}

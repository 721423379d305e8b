/*
 * Singleton network controller that sends a protobuf S2S bidding request for an ad position. It
 * reports the decoded response, or the error message, to a listener.
 */
package unnamed;

import com.android.volley.Request;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.proto.ProtobufNetRequest;
import com.xm.ark.base.utils.ProtobufUtils;
import com.xm.ark.gdtcore.bidding.pb.GDTS2SBiddingBean;

/**
 * GDT S2S 竞价请求：向服务端请求广告位的竞价结果
 */
public final class GdtBiddingRequester extends BaseNetController {

    /**
     * The holder class loads on the first getInstance call, which gives lazy, thread-safe creation
     * without locking.
     */
    private static class Holder {
        private static final GdtBiddingRequester INSTANCE = new GdtBiddingRequester();
    }

    public static GdtBiddingRequester getInstance() {
        return Holder.INSTANCE;
    }

    private GdtBiddingRequester() {
        super(AdCoreManager.getAppContext());
    }

    @Override
    protected String getFunName() {
        return null;
    }

    public void requestS2sBidding(String appId, String posId, String buyerId, final ICommonRequestListener<GDTS2SBiddingBean.Resp> listener) {
        // Null ids go through toNonNullString because protobuf builder setters reject null. The
        // request is a POST to a URL built from getHost3. Success passes the Resp, and failure
        // passes the Volley error message, which may be null.
        ProtobufNetRequest request = (ProtobufNetRequest) ProtobufNetRequest.requestBuilder(mContext, GDTS2SBiddingBean.Resp.getDefaultInstance())
                .RequestProtobuf(GDTS2SBiddingBean.Req.newBuilder()
                        .setAppId(ProtobufUtils.toNonNullString(appId))
                        .setPosId(ProtobufUtils.toNonNullString(posId))
                        .setBuyerId(ProtobufUtils.toNonNullString(buyerId))
                        .build())
                .Url(NetSeverUtils.getUrl(NetSeverUtils.getHost3(), "", ""))
                .Method(Request.Method.POST)
                .Success(listener::onSuccess)
                .Fail(volleyError -> listener.onFail(volleyError.getMessage()))
                .build();
        // Nothing is sent until request is called on the built object.
        request.request();
    }
}

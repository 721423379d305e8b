/*
 * Sends a protobuf-encoded request through Volley and turns the reply into a typed protobuf
 * message. ProtobufBuilder collects the request message and a prototype instance of the response
 * type, and build checks that a URL is set. createRequest wraps the caller's listeners and builds
 * a ProtobufRequest with a retry policy. That request sends the serialized request message as its
 * body and keeps the raw reply bytes. On delivery it parses them as a NetProtobuf.Response
 * envelope: code 0 passes the decoded payload to the success listener, and any other code goes to
 * the error listener.
 */
package com.xm.ark.base.net.proto;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.googlecode.protobuf.format.JsonFormat;
import com.xm.ark.base.net.AbstractNetRequest;
import com.xm.ark.base.net.NetWorker;
import com.xm.ark.base.net.QuavafenServerError;
import com.xm.ark.base.net.proto.bean.NetProtobuf;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ProtobufNetRequest<T extends Message> extends AbstractNetRequest<ProtobufNetRequest<T>, T>
{
    private final Message mRequestProtobuf;
    private final T mT;

    protected ProtobufNetRequest(ProtobufBuilder<T> builder)
    {
        super(builder);
        this.mRequestProtobuf = builder.mRequestProtobuf;
        this.mT = builder.mT;
        // The success code is set to the same value deliverResponse compares the envelope code
        // against.
        mSuccessCode = ProtobufRequest.STATUS_SUCCESS;
    }

    /**
     * The given instance serves only as a prototype: deliverResponse calls newBuilderForType on it
     * to decode the payload, so any instance of the response type works. ResponseClass is private,
     * so this method is the only way the builder gets that prototype.
     */
    public static <T extends Message> ProtobufBuilder<T> requestBuilder(final Context context, T t)
    {
        return new ProtobufBuilder<T>(context, NetWorker.getRequestQueue(context)).ResponseClass(t);
    }

    @Override
    protected Request<?> createRequest(final String headerStr, JSONObject requestContent)
    {
        // When logging is enabled, the success callback assembles the method, URL, request message
        // as JSON, header string and response as JSON before forwarding the response to the
        // caller's listener.
        Response.Listener<Message> listener =
            response -> 
            {
                if (LogUtils.isLogEnable()) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(StringDecoder.decode(""));
                    sb.append(StringDecoder.decode(""));
                    sb.append(StringDecoder.decode(""));
                    sb.append(StringDecoder.decode(""));
                    sb.append(StringDecoder.decode(""));
                    sb.append(StringDecoder.decode("")).append(mMethod);
                    sb.append(StringDecoder.decode(""));
                    sb.append(StringDecoder.decode("")).append(mRequestUrl);
                    sb.append(StringDecoder.decode(""));
                    sb.append(StringDecoder.decode("")).append((mRequestProtobuf != null ? JsonFormat.printToString(mRequestProtobuf) : ""));
                    sb.append(StringDecoder.decode(""));
                    sb.append(StringDecoder.decode("")).append(headerStr);
                    sb.append(StringDecoder.decode(""));
                    sb.append(StringDecoder.decode("")).append((response != null ? JsonFormat.printToString(response) : ""));
                    sb.append(StringDecoder.decode(""));
                    sb.append(StringDecoder.decode(""));

                }
                // The raw cast lets the Message-typed response reach the stored listener whatever
                // its declared type. The response here is the T built in deliverResponse.
                if (mListener != null) {
                    ((Response.Listener) mListener).onResponse(response);
                }
            };

        // Mirrors the success callback, but adds the error message, or an empty string for a null
        // error, and forwards to the caller's error listener.
        Response.ErrorListener errorListener =
            error -> 
            {
                if (LogUtils.isLogEnable()) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(StringDecoder.decode(""));
                    sb.append(StringDecoder.decode(""));
                    sb.append(StringDecoder.decode(""));
                    sb.append(StringDecoder.decode(""));
                    sb.append(StringDecoder.decode(""));
                    sb.append(StringDecoder.decode("")).append(mMethod);
                    sb.append(StringDecoder.decode(""));
                    sb.append(StringDecoder.decode("")).append(mRequestUrl);
                    sb.append(StringDecoder.decode(""));
                    sb.append(StringDecoder.decode("")).append(mRequestProtobuf != null ? JsonFormat.printToString(mRequestProtobuf) : "");
                    sb.append(StringDecoder.decode(""));
                    sb.append(StringDecoder.decode("")).append(headerStr);
                    sb.append(StringDecoder.decode(""));
                    sb.append(StringDecoder.decode("")).append(error != null ? error.getMessage() : "");
                    sb.append(StringDecoder.decode(""));
                    sb.append(StringDecoder.decode(""));
                }
                if (mErrorListener != null) {
                    mErrorListener.onErrorResponse(error);
                }
            };
        ProtobufRequest request = new ProtobufRequest(mMethod, mRequestUrl, headerStr, mRequestProtobuf, mT, listener, errorListener);
        // A caller-supplied retry policy wins. Otherwise each attempt gets a 30000 ms timeout with
        // one retry. With the default multiplier of 1, the retry's timeout grows to 30000 + 30000
        // × 1 = 60000 ms.
        if (mDefaultRetryPolicy != null) {
            request.setRetryPolicy(mDefaultRetryPolicy);
        } else {
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        }

        if (LogUtils.isLogEnable()) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(""));
            sb.append(StringDecoder.decode(""));
            sb.append(StringDecoder.decode(""));
            sb.append(StringDecoder.decode(""));
            sb.append(StringDecoder.decode(""));
            sb.append(StringDecoder.decode("")).append(mMethod);
            sb.append(StringDecoder.decode(""));
            sb.append(StringDecoder.decode("")).append(mRequestUrl);
            // For this request's description, a request array, when present, takes the place of
            // the protobuf body.
            if (mRequestArray != null) {
                sb.append(StringDecoder.decode(""));
                sb.append(StringDecoder.decode("")).append(mRequestArray.toString());
            } else {
                sb.append(StringDecoder.decode(""));
                sb.append(StringDecoder.decode("")).append((mRequestProtobuf != null ? JsonFormat.printToString(mRequestProtobuf) : ""));
            }
            sb.append(StringDecoder.decode(""));
            sb.append(StringDecoder.decode("")).append(headerStr);
            sb.append(StringDecoder.decode(""));
            sb.append(StringDecoder.decode(""));
        }
        return request;
    }

    public static class ProtobufBuilder<T extends Message> extends AbstractNetRequest.AbstractNetRequestBuilder<ProtobufNetRequest<T>, T>
    {

        private Message mRequestProtobuf;
        private T mT;

        /**
         * The value is kept as a prototype for parsing, not as a class object, despite the
         * method's name.
         */
        private ProtobufBuilder<T> ResponseClass(T t)
        {
            this.mT = t;
            return this;
        }

        /**
         * Stores the message whose bytes become the HTTP body. If it is never called, getBody
         * returns null and no body is sent.
         */
        public <M extends Message> ProtobufBuilder<T> RequestProtobuf(M m)
        {
            this.mRequestProtobuf = m;
            return this;
        }

        private ProtobufBuilder(final Context context, RequestQueue requestQueue)
        {
            super(context, requestQueue);
        }

        @Override
        public ProtobufNetRequest<T> build()
        {

            // An empty JSON object replaces a missing one, so later reads of the request data see
            // an object rather than null.
            if (mRequestData == null) {
                mRequestData = new JSONObject();
            }

            // A URL is mandatory. Building without one fails here with an IllegalArgumentException
            // rather than at send time.
            if (mRequestUrl == null) {
                throw new IllegalArgumentException(StringDecoder.decode(""));
            }
            return new ProtobufNetRequest<T>(this);
        }
    }

    public static class ProtobufRequest< T extends Message> extends Request<byte[]>
    {

        public static final int STATUS_SUCCESS = 0;
        private final Response.Listener<T> mSuccessListener;
        /**
         * The lock surrounds only the read of the success listener in deliverResponse.
         */
        private final Object mLock = new Object();
        private final MessageLite mRequestProtobuf;
        private final T mT;
        private final String mHeaderStr;

        public ProtobufRequest(int method, String url, String headerStr, MessageLite requestProtobuf, T t, Response.Listener<T> listener,
                               @Nullable final Response.ErrorListener errorListener)
        {
            super(method, url, errorListener);
            this.mHeaderStr = headerStr;
            mRequestProtobuf = requestProtobuf;
            mSuccessListener = listener;
            mT = t;
        }

        @Override
        public byte[] getBody()
        {
            // The request message is serialized on each call. A null message yields a null body.
            return mRequestProtobuf != null ? mRequestProtobuf.toByteArray() : null;
        }

        @Override
        public String getBodyContentType()
        {
            return StringDecoder.decode("");
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError
        {
            // A non-empty header string yields a map holding just that one header, replacing the
            // superclass headers rather than adding to them. A null or empty string falls back to
            // the superclass headers.
            if (!TextUtils.isEmpty(mHeaderStr)) {
                Map<String, String> header = new HashMap<String, String>();
                header.put(StringDecoder.decode(""), mHeaderStr);
                return header;
            } else {
                return super.getHeaders();
            }
        }

        @Override
        protected Response<byte[]> parseNetworkResponse(NetworkResponse response)
        {
            try {
                // The bytes are kept unparsed, and decoding waits for deliverResponse. Any
                // exception while reading cache headers becomes a ParseError routed to the error
                // listener.
                return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception pe) {
                return Response.error(new ParseError(pe));
            }
        }

        @Override
        protected void deliverResponse(byte[] response)
        {
            try {
                // The reply is first read as an envelope with a code, a message and a data
                // payload. An invalid envelope throws and is handled by the catch block below.
                NetProtobuf.Response resp = NetProtobuf.Response.parseFrom(response);

                StringDecoder.decode("");
                String respStr = StringDecoder.decode("") + JsonFormat.printToString(resp);
                // For example, code 0 hands the parsed payload to the success listener. Code 5
                // instead delivers a QuavafenServerError carrying 5 and the envelope's message,
                // and the success listener is not called.
                if (resp.getCode() == STATUS_SUCCESS) {
                    if (mSuccessListener != null) {
                        Response.Listener<T> finalListener;
                        synchronized (mLock) {
                            finalListener = mSuccessListener;
                        }
                        // The prototype's builder is empty and of the response type. Merging the
                        // payload bytes into it decodes them, and a malformed payload throws
                        // InvalidProtocolBufferException, which the catch below also handles.
                        Message.Builder builder = mT.newBuilderForType();
                        // The cast to T matches the builder's origin, since newBuilderForType
                        // returns a builder for the prototype's own message type.
                        finalListener.onResponse((T) builder.mergeFrom(resp.getData()).build());
                    }
                } else {
                    // The server's code and message are copied into the error so the error
                    // listener can tell server-side failures apart from transport or parse
                    // failures.
                    QuavafenServerError wqParseError = new QuavafenServerError();
                    wqParseError.setErrorCode(resp.getCode());
                    wqParseError.setMessage(resp.getMsg());
                    deliverError(wqParseError);
                }
            } catch (InvalidProtocolBufferException e) {
                if (LogUtils.isLogEnable()) {
                    e.printStackTrace();
                }
                // Both a bad envelope and a bad payload end here and reach the error listener as a
                // ParseError wrapping the protobuf exception.
                ParseError pe = new ParseError(e);
                // Copying the stack trace makes the ParseError point at the place where parsing
                // failed, not at this line.
                pe.setStackTrace(e.getStackTrace());
                deliverError(pe);
            }
        }
    }
}

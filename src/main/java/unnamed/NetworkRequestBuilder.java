/*
 * Builds a network request fluently by collecting a method code, a URL and body parameters. It
 * packs them into an AdParamsHolder and hands that to the NetworkClient singleton, using either
 * the client's default path or a given RequestExecutor. Callers pick get or fetch, add parameters,
 * then call execute or executeWithStrategy.
 */
package unnamed;

import com.obraren.tool.network.core.NetworkClient;
import com.obraren.tool.network.core.RequestExecutor;
import com.obraren.tool.network.response.IResponse;

import java.util.HashMap;

public class NetworkRequestBuilder implements AdConfigSource, RequestBuilder {

    /**
     * 1 after get, 2 after fetch, and the int default 0 if neither was called.
     */
    private int requestMethod;
    private String url;
    private HashMap<String, String> headers;
    private HashMap<String, Object> bodyParams;

    @Override
    public RequestBuilder get(String url) {
        setMethodAndUrl(1, url);
        return this;
    }

    @Override
    public RequestBuilder fetch(String url) {
        setMethodAndUrl(2, url);
        return this;
    }

    @Override
    public RequestBuilder addParam(String key, Object value) {
        // The map is created on the first addParam, so a request with no parameters passes a null
        // body. A repeated key replaces its earlier value.
        if (bodyParams == null) {
            bodyParams = new HashMap<>();
        }
        bodyParams.put(key, value);
        return this;
    }

    @Override
    public <T> NetCall execute(IResponse<T> response) {
        // A new holder is built on each execute call from the builder's current state.
        AdParamsHolder bean = new AdParamsHolder(requestMethod, url, headers, bodyParams);
        return NetworkClient.getInstance().execute(bean, response);
    }

    @Override
    public <T> NetCall executeWithStrategy(RequestExecutor executor, IResponse<T> response) {
        AdParamsHolder request = new AdParamsHolder(requestMethod, url, headers, bodyParams);
        return NetworkClient.getInstance().execute(executor, request, response);
    }

    /**
     * A later get or fetch overwrites both the method and the URL.
     */
    private void setMethodAndUrl(int method, String url) {
        this.requestMethod = method;
        this.url = url;
    }
}

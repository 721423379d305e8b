/*
 * addParam returns the builder for chaining, and execute or executeWithStrategy sends the request
 * and returns a NetCall.
 */
package unnamed;

import com.obraren.tool.network.core.RequestExecutor;
import com.obraren.tool.network.response.IResponse;

/**
 * 构造并发出一次网络请求
 */
public interface RequestBuilder {

    RequestBuilder addParam(String key, Object value);

    <T> NetCall execute(IResponse<T> response);

    <T> NetCall executeWithStrategy(RequestExecutor executor, IResponse<T> response);
}

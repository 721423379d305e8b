// Stand-in for DSBridge's CompletionHandler (wendu.dsbridge), which no registry serves:
// the callback through which a native method answers a JavaScript call.
package wendu.dsbridge;

public interface CompletionHandler<T> {

    void complete(T retValue);

    void complete();

    void setProgressData(T value);
}

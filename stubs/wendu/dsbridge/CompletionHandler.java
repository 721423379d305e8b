// Stand-in for DSBridge's CompletionHandler (wendu.dsbridge), which no registry serves:
// the callback through which a native method answers a JavaScript call (the code names it without a type argument).
package wendu.dsbridge;

public interface CompletionHandler {

    void complete(Object retValue);

    void complete();

    void setProgressData(Object value);
}

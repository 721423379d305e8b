/*
 * Contract for receiving logged and recorded events and resolving a code to an int.
 */
package unnamed;

/**
 * 事件接收器
 */
public interface EventSink {

    String defaultValue = com.obraren.step_obraren.StringDecoder.decode("");

    void logEvent(String event, String label, String value);

    int resolveCode(String code, String key, String value, boolean is_hexes, boolean noStroke);

    void recordEvent(String event, String label, String value, int count, String extra);

}

/*
 * Describes EventBus subscriber metadata: a class's subscriber methods, the class itself and a
 * parent index.
 */
package unnamed;

public interface SubscriberIndex {
    org.greenrobot.eventbus.SubscriberMethod[] getMethodInfos();

    Class<?> getSubscriberClass();

    SubscriberIndex getSuperIndex();
}

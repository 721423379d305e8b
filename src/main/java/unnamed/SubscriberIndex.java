package unnamed;

public interface SubscriberIndex {
    org.greenrobot.eventbus.ooO0OO0o[] getMethodInfos();

    Class<?> getSubscriberClass();

    SubscriberIndex getSuperIndex();
}

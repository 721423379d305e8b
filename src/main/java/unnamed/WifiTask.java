package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface WifiTask {
    /**
     * 调用此方法开始任务
     */
    void start();

    interface WifiBuilder {

        /**
         * 设置配置多参数设置
         *
         * @param wifiName 要连接的wifi的名字
         * @param password 要连接的wifi的密码
         */
        @NonNull
        ConnectBuilder setCredentials(@NonNull String wifiName, @NonNull String password);

        /**
         * 设置多参数设置
         *
         * @param wifiSsid     The name of the network to connect to.
         * @param ueapUsername EAP Username
         * @param uapPassword  EAP Password
         */
        @NonNull
        ConnectBuilder setEnterpriseCredentials(@NonNull String wifiSsid, @NonNull String ueapUsername, @NonNull String uapPassword);

        /**
         * 设置wifi扫描
         *
         * @param listener 执行扫描后所调用的回调接口
         */
        @NonNull
        WifiTask scan(@Nullable com.xm.wifi.thanosfisherman.wifiutils.wifiScan.ScanResultsListener listener);

        /**
         * 断开wifi连接
         *
         * @param callback 所使用的回调接口
         */
        void disconnect(@NonNull com.xm.wifi.thanosfisherman.wifiutils.wifiDisconnect.DisconnectionSuccessListener callback);
    }

    /***
     * 用于配置连接wifi参数时设置
     */
    interface ConnectBuilder {
        /**
         * 设置wifi 超时时间毫秒
         *
         * @param timeoutMillis 超时时间
         */
        @NonNull
        ConnectBuilder setTimeout(long timeoutMillis);

        /***
         * 设置Wifi连接相关信息
         * @param listener The callback for the wifi connection result.
         */
        @NonNull
        WifiTask setListener(@Nullable com.xm.wifi.thanosfisherman.wifiutils.wifiConnect.ConnectionSuccessListener listener);
    }


}

// Stand-in for the Shuzilm (数盟) device-id SDK's Listener (cn.shuzilm.core), which no registry serves.
package cn.shuzilm.core;

public interface Listener {
    void handler(String id);
}

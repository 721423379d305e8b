// Stand-in for the reward-risk sensor SDK (sdk.risk.sensor.helper), which no registry serves.
package sdk.risk.sensor.helper;

public interface SensorAngleListener {
    void onAngleXChanged(int x, int y, int z);
}

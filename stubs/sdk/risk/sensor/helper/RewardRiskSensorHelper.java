// Stand-in for the reward-risk sensor SDK's RewardRiskSensorHelper (sdk.risk.sensor.helper), which no registry serves.
// The caller registers it for the gyroscope while a reward video shows; it reports no risk: no reading calls the
// angle listener back.
package sdk.risk.sensor.helper;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.lang.ref.WeakReference;

public class RewardRiskSensorHelper implements SensorEventListener {

    public WeakReference<Context> contextRef;
    public SensorManager sensorManager;
    private final SensorAngleListener listener;

    private RewardRiskSensorHelper(Context context, SensorAngleListener listener) {
        this.contextRef = new WeakReference<>(context);
        this.listener = listener;
    }

    public static RewardRiskSensorHelper create(Context context, SensorAngleListener listener) {
        return new RewardRiskSensorHelper(context, listener);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}

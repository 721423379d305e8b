/*
 * Binder client interface for a remote device ID service. asInterface returns the local
 * implementation when the binder lives in this process; otherwise it wraps the binder in Proxy2,
 * which marshals each call into a Parcel transaction. getDeviceId uses transaction code 1 and
 * isSupported uses code 3, and these codes must match the ones the service handles.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDeviceIdService extends IInterface {

    public static abstract class Stub extends Binder implements IDeviceIdService{

        public static IDeviceIdService asInterface(IBinder iBinder) {
            if (iBinder == null)
                return null;
            // queryLocalInterface returns non-null only for a same-process binder registered under
            // this descriptor. A remote binder returns null here and falls through to the proxy.
            IInterface iFace = iBinder.queryLocalInterface("org.repackage.com.zui.deviceidservice.IDeviceidInterface");
            if ((iFace != null) && ((iFace instanceof IDeviceIdService)))
                return (IDeviceIdService) iFace;
            return new Proxy2(iBinder);
        }

        private static class Proxy2 implements IDeviceIdService {
            private IBinder remote;

            Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public String getDeviceId() throws RemoteException {
                Parcel data = android.os.Parcel.obtain();
                Parcel reply = android.os.Parcel.obtain();
                try {
                    // The interface token is written before anything else so the receiving side
                    // can check the descriptor. readException then rethrows any exception the
                    // service reported before the string is read.
                    data.writeInterfaceToken("org.repackage.com.zui.deviceidservice.IDeviceidInterface");
                    remote.transact(1, data, reply, 0);
                    reply.readException();
                    String udid = reply.readString();
                    return udid;
                }finally {
                    // Both parcels are recycled in finally, so they return to the pool even when
                    // transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean isSupported() throws RemoteException {
                Parcel data = android.os.Parcel.obtain();
                Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken("org.repackage.com.zui.deviceidservice.IDeviceidInterface");
                    remote.transact(3, data, reply, 0);
                    reply.readException();
                    // The boolean travels as an int, and any nonzero value is read as true.
                    return reply.readInt() != 0;

                }finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    String getDeviceId() throws RemoteException;

    boolean isSupported() throws RemoteException;
}

/*
 * Binder client interface for a remote identifier service that exposes three string IDs and a
 * support flag. asInterface prefers a same-process implementation and otherwise wraps the binder
 * in Proxy2. Each proxy method writes an interface token, sends a transaction (1 for isSupported,
 * 3 for VAID, 4 for AAID, 5 for OAID), then reads an exception marker followed by the result. When
 * transact reports false and Stub.getDefaultImpl() is non-null, the call is forwarded to that
 * default implementation instead. Descriptor strings are produced at run time by the two decode
 * helpers.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IdentifierService extends IInterface {
    String getVAID() throws RemoteException;

    String getAAID() throws RemoteException;

    String getOAID() throws RemoteException;

    boolean isSupported() throws RemoteException;


    public static abstract class Stub extends Binder implements IdentifierService {


        /**
         * Computed once during class initialisation; a decode failure leaves it as the empty
         * string rather than failing class loading.
         */
        private static final String descriptor = decryptDescriptor("", 114);

        /**
         * Each pair of input characters becomes one byte: the high nibble comes from the first
         * character's position in a lookup string and the low nibble from the second. A trailing
         * odd character is ignored, so for example six or seven characters both give three bytes.
         */
        private static String decryptDescriptor(String str, int num) {
            try {
                int length = str.length() / 2;
                char[] charArray = str.toCharArray();
                byte[] buffer = new byte[length];
                for (int i = 0; i < length; i++) {
                    int t = i * 2;
                    buffer[i] = (byte) ((("".indexOf(charArray[t]) << 4) | ("".indexOf(charArray[t + 1]))));
                }
                // The key is num XOR 115, so num 114 gives k = 1. The first byte is XORed with 9
                // alone, and each later byte is XORed with the key and the already decoded
                // previous byte, so every output byte depends on all the bytes before it.
                byte k = (byte) (num ^ 115);
                buffer[0] = (byte) (buffer[0] ^ 9);
                byte last = buffer[0];
                for (int i = 1; i < length; i++) {
                    buffer[i] = (byte) (last ^ buffer[i] ^ k);
                    last = buffer[i];
                }
                return new String(buffer, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }


        public static IdentifierService asInterface(IBinder iBinder) {
            if (iBinder == null) return null;

            // The lookup descriptor is decoded here with num 25, not the 114 used for the static
            // field. A non-null result is returned only if it actually implements
            // IdentifierService.
            IInterface iin = iBinder.queryLocalInterface(decryptDescriptor("", 25));
            if (iin != null && iin instanceof IdentifierService)
                return (IdentifierService) iin;
            return new Proxy2(iBinder);
        }


        public static IdentifierService getDefaultImpl() {
            return Proxy2.sDefaultImpl;
        }

        private static class Proxy2 implements IdentifierService {

            private IBinder remote;
            /**
             * A public static fallback shared by all proxies, read through getDefaultImpl. While
             * it is null, a transaction that returns false still falls through to reading the
             * reply.
             */
            public static IdentifierService sDefaultImpl;

            Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            private static String decryptString(String str, int num) {
                try {
                    int length = str.length() / 2;
                    char[] charArray = str.toCharArray();
                    byte[] buffer = new byte[length];
                    for (int i = 0; i < length; i++) {
                        int t = i * 2;
                        buffer[i] = (byte) ((("".indexOf(charArray[t]) << 4) | ("".indexOf(charArray[t + 1]))));
                    }
                    // Uses the same pair-to-byte scheme as decryptDescriptor, but with key num XOR
                    // 120 and a first-byte mask of 70. For example, num 93 gives k = 37.
                    byte k = (byte) (num ^ 120);
                    buffer[0] = (byte) (buffer[0] ^ 70);
                    byte last = buffer[0];
                    for (int i = 1; i < length; i++) {
                        byte cur = buffer[i];
                        buffer[i] = (byte) (last ^ cur ^ k);
                        last = buffer[i];
                    }
                    return new String(buffer, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }


            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String getVAID() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(decryptString("", 93));
                    // transact returns false when the service does not handle the code, and only
                    // then is the default implementation consulted.
                    boolean _status = remote.transact(3, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getVAID();
                    }

                    // readException rethrows an exception the service wrote into the reply, so a
                    // remote failure surfaces here before any ID is read.
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    // Recycling happens in finally, which also covers the early return through the
                    // default implementation.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getAAID() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(decryptString("", 52));
                    boolean _status = remote.transact(4, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getAAID();
                    }

                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getOAID() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(decryptString("", 56));
                    boolean _status = remote.transact(5, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getOAID();
                    }

                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isSupported() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    boolean _result;
                    _data.writeInterfaceToken(decryptString("", 12));
                    boolean _status = remote.transact(1, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isSupported();
                    }
                    _reply.readException();
                    // The flag arrives as an int, where zero means false and anything else means
                    // true.
                    _result = 0 != _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

    }
}

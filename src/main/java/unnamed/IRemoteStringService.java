/*
 * Binder interface with three calls, each taking a string and returning a string. Stub.asInterface
 * returns the local object when the binder lives in the same process; otherwise it returns a
 * Proxy2. Proxy2 writes an interface token and the argument into a Parcel and transacts with code
 * 2, 4 or 3 for the first, second and third call. When transact returns false and a default
 * implementation is set, the call goes to that implementation instead.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRemoteStringService extends IInterface {

	String fetchFirst(String param1) throws RemoteException;

	String fetchSecond(String param1) throws RemoteException;

	String fetchThird(String param1) throws RemoteException;

	abstract class Stub extends Binder implements IRemoteStringService {
		private static final String descriptor = decodeString(
				"", 30);
		/**
		 * Each pair of characters becomes one byte: the position of the first character in an
		 * alphabet string is the high nibble, and that of the second is the low nibble. An odd
		 * trailing character is dropped. The first byte is then XORed with 62, and each later byte
		 * with the previous decoded byte and with key ^ 45. Any exception is printed and yields an
		 * empty string.
		 */
		private static String decodeString(String encoded, int key) {
			try {
				char[] chars = encoded.toCharArray();
				int length = chars.length / 2;
				byte[] bytes = new byte[length];
				for (int pos = 0; pos < length; pos++) {
					int index = pos * 2;
					int high = "".indexOf(chars[index]) << 4;
					bytes[pos] = (byte) ("".indexOf(chars[index + 1]) | high);
				}
				int mask = (byte) (key ^ 45);
				byte previous = (byte) (((byte) (bytes[0] ^ 62)));
				bytes[0] = previous;
				for (int pos = 1; pos < length; pos++) {
					byte current = bytes[pos];
					bytes[pos] = (byte) (previous ^ current ^ mask);
					previous = bytes[pos];
				}

				return new String(bytes, "");
			} catch (Exception e) {
				e.printStackTrace();
				return "";
			}
		}

		/**
		 * A null binder gives null. queryLocalInterface finds an object registered in this process
		 * under the descriptor, so no Parcel marshalling happens for it.
		 */
		public static IRemoteStringService asInterface(IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			android.os.IInterface iin = obj.queryLocalInterface(decodeString(
					"", 29));
			if (((iin != null) && (iin instanceof IRemoteStringService))) {
				return ((IRemoteStringService) iin);
			}
			return new Proxy2(obj);
		}

		/**
		 * Returns the shared fallback, which stays null unless a caller assigns
		 * Proxy2.sDefaultImpl.
		 */
		public static IRemoteStringService getDefaultImpl() {
			return Proxy2.sDefaultImpl;
		}

	    private static class Proxy2 implements IRemoteStringService
	    {
	     private IBinder mRemote;

	        Proxy2(android.os.IBinder remote) {
	            this.mRemote = remote;
	        }

			/**
			 * Same scheme as Stub.decodeString, but with key ^ 11 and an initial XOR of 46, so the
			 * same input decodes differently here.
			 */
			private static String decodeString(String encoded, int key) {
				try {
					char[] chars = encoded.toCharArray();
					int length = chars.length / 2;
					byte[] bytes = new byte[length];
					for (int pos = 0; pos < length; pos++) {
						int index = pos * 2;
						int high = "".indexOf(chars[index]) << 4;
						bytes[pos] = (byte) ("".indexOf(chars[index + 1]) | high);
					}
					int mask = (byte) (key ^ 11);
					byte previous = (byte) (((byte) (bytes[0] ^ 46)));
					bytes[0] = previous;
					for (int pos = 1; pos < length; pos++) {
						byte current = bytes[pos];
						bytes[pos] = (byte) (previous ^ current ^ mask);
						previous = bytes[pos];
					}

					return new String(bytes, "");
				} catch (Exception e) {
					e.printStackTrace();
					return "";
				}
			}

	        @Override
	        public String fetchFirst(String id) throws RemoteException {
	            // Both Parcels come from the pool and are recycled in finally on every path,
	            // including the fallback return and thrown exceptions.
	            android.os.Parcel data = android.os.Parcel.obtain();
	            android.os.Parcel reply = android.os.Parcel.obtain();
	            String result;
				try {
					data.writeInterfaceToken(decodeString("", 109));
					data.writeString(id);
					// The fallback is used only when transact returns false and a default exists;
					// otherwise the reply is read.
					if (!this.mRemote.transact(2, data, reply, 0) && Stub.getDefaultImpl() != null) {
						result = Stub.getDefaultImpl().fetchFirst(id);
						return result;
					}
					// Rethrows an exception written by the remote side before the result string is
					// read.
					reply.readException();
					result = reply.readString();
				} finally {
					reply.recycle();
					data.recycle();
				}
				return result;
	        }

	       	@Override
	       	public IBinder asBinder() {
	            return this.mRemote;
	        }

	       @Override
	        public String fetchSecond(String id0) throws android.os.RemoteException {
	            android.os.Parcel data0 = android.os.Parcel.obtain();
	            android.os.Parcel reply0 = android.os.Parcel.obtain();
	            String result0;
	 			try {
	 				data0.writeInterfaceToken(decodeString("", 21));
	 				data0.writeString(id0);
	 				// Transaction codes must match those the remote side dispatches on: 2 for
	 				// fetchFirst, 4 here and 3 for fetchThird.
	 				if (!this.mRemote.transact(4, data0, reply0, 0) && Stub.getDefaultImpl() != null) {
						result0 = Stub.getDefaultImpl().fetchSecond(id0);
						return result0;
					}
	 				reply0.readException();
	 				result0 = reply0.readString();
	 			} finally {
	 				reply0.recycle();
	 				data0.recycle();
	 			}
				return result0;
	        }

	        @Override
	        public String fetchThird(String id1) throws android.os.RemoteException {
	             android.os.Parcel data1 = android.os.Parcel.obtain();
	             android.os.Parcel reply1 = android.os.Parcel.obtain();
	             String result1;
	             try {
	 				data1.writeInterfaceToken(decodeString("", 68));
	 				data1.writeString(id1);
	 				if (!this.mRemote.transact(3, data1, reply1, 0) && Stub.getDefaultImpl() != null) {
						result1 = Stub.getDefaultImpl().fetchThird(id1);
						return result1;
					}
	 				reply1.readException();
	 				result1 = reply1.readString();
	 				return result1;
	 			} finally {
	 				reply1.recycle();
	 				data1.recycle();
	 			}
				
	        }

	        /**
	         * Public, static and mutable, so one assignment changes the fallback for every proxy.
	         */
	        public static IRemoteStringService sDefaultImpl;
		}
	}
}

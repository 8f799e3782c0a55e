/*
 * Client-side counterpart to InterfaceStub: obtainRequestParcel starts a request with the
 * interface token and the caller writes the arguments. transact then sends it and rethrows any
 * exception carried in the reply. It recycles both parcels, so the request must not be used
 * afterwards.
 */
package ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import lombok.SneakyThrows;

public class RemoteProxy implements IInterface {
	private final IBinder remote;
	private final String descriptor;

	protected RemoteProxy(IBinder iBinder, String str) {
		this.remote = iBinder;
		this.descriptor = str;
	}

	@Override
	public IBinder asBinder() {
		return this.remote;
	}

	protected Parcel obtainRequestParcel() {
		Parcel obtain = Parcel.obtain();
		obtain.writeInterfaceToken(this.descriptor);
		return obtain;
	}

	@SneakyThrows
	protected void transact(int i, Parcel parcel) {
		Parcel obtain = Parcel.obtain();
		try {
			this.remote.transact(i, parcel, obtain, 0);
			obtain.readException();
		} finally {
			parcel.recycle();
			obtain.recycle();
		}
	}
}

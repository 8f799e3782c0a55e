/*
 * Base for a Binder service object, registered under its descriptor at construction. onTransact
 * lets Binder answer framework codes; for user codes it checks the interface token, then hands the
 * call to onCustomTransact, which subclasses override.
 */
package ipc;

import android.os.BadParcelableException;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InterfaceStub extends Binder implements IInterface {
	protected InterfaceStub(String str) {
		attachInterface(this, str);
	}

	private boolean onFrameworkTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
		// Codes above the last user call code belong to the framework
		if (i > IBinder.LAST_CALL_TRANSACTION) {
			return super.onTransact(i, parcel, parcel2, i2);
		}
		// Consumes the leading token that the client wrote and throws on a mismatch, so this
		// happens before any argument is read.
		parcel.enforceInterface(getInterfaceDescriptor());
		return false;
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
		if (onFrameworkTransact(i, parcel, parcel2, i2)) {
			return true;
		}
		return onCustomTransact(i, parcel, parcel2, i2);
	}

	/**
	 * Call this after reading all arguments; any bytes left over, for example 4 unread, raise
	 * BadParcelableException.
	 */
	protected void enforceFullyConsumed(Parcel parcel) {
		int dataAvail = parcel.dataAvail();
		if (dataAvail > 0) {
			throw new BadParcelableException("Parcel data not fully consumed, unread size: " + dataAvail);
		}
	}

	protected boolean onCustomTransact(int i, Parcel parcel, Parcel parcel2, int i2) {
		throw null;
	}
}

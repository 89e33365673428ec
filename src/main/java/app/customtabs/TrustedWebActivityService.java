/*
 * Server side of the trusted web activity service binder. onTransact reads each call's arguments
 * from the request parcel, calls the matching abstract method and writes the result to the reply
 * parcel. Each handled code except the interface query first checks the interface token with
 * enforceInterface.
 */
package app.customtabs;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface TrustedWebActivityService extends IInterface {
	void sendCallback(Bundle bundle);

	Bundle getExtras();

	Bundle queryPermissions(Bundle bundle);

	void registerCallback(IBinder binder);

	Bundle getSettings();

	int getVersion();

	Bundle runCommand(Bundle bundle);

	public abstract class ServiceStub extends Binder implements TrustedWebActivityService {
		@Override
		public final IBinder asBinder() {
			return this;
		}

		@Override
		public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			switch (code) {
				// An optional Bundle arrives as an int flag followed by the bundle. A flag of 0
				// means null, and any other value means a bundle follows.
				case 2:
					data.enforceInterface("android.support.customtabs.trusted.ITrustedWebActivityService");
					Bundle request;
					if (data.readInt() != 0) {
						request = Bundle.CREATOR.createFromParcel(data);
					} else {
						request = null;
					}
					Bundle bundle = this.queryPermissions(request);
					reply.writeNoException();
					// Writing 1 before the bundle marks it as present. queryPermissions must
					// return non-null, since writeToParcel is called on its result directly.
					reply.writeInt(1);
					bundle.writeToParcel(reply, 1);
					return true;
				case 3:
					data.enforceInterface("android.support.customtabs.trusted.ITrustedWebActivityService");
					this.sendCallback(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
					reply.writeNoException();
					return true;
				case 4:
					data.enforceInterface("android.support.customtabs.trusted.ITrustedWebActivityService");
					// The version goes back as a bare int with no presence flag.
					int version = this.getVersion();
					reply.writeNoException();
					reply.writeInt(version);
					return true;
				case 5:
					data.enforceInterface("android.support.customtabs.trusted.ITrustedWebActivityService");
					Bundle settings = this.getSettings();
					reply.writeNoException();
					reply.writeInt(1);
					settings.writeToParcel(reply, 1);
					return true;
				case 6:
					data.enforceInterface("android.support.customtabs.trusted.ITrustedWebActivityService");
					Bundle command;
					if (data.readInt() != 0) {
						command = Bundle.CREATOR.createFromParcel(data);
					} else {
						command = null;
					}
					Bundle result = this.runCommand(command);
					reply.writeNoException();
					reply.writeInt(1);
					result.writeToParcel(reply, 1);
					return true;
				case 7:
					data.enforceInterface("android.support.customtabs.trusted.ITrustedWebActivityService");
					Bundle extras = this.getExtras();
					reply.writeNoException();
					reply.writeInt(1);
					extras.writeToParcel(reply, 1);
					return true;
				case 8:
				// Code 8 has no handler here and, like any unlisted code, falls through to
				// Binder.onTransact.
				default:
					return super.onTransact(code, data, reply, flags);
				case 9:
					data.enforceInterface("android.support.customtabs.trusted.ITrustedWebActivityService");
					// The string and the optional bundle are read only to advance the parcel.
					data.readString();
					if (data.readInt() != 0) {
						Bundle.CREATOR.createFromParcel(data);
					}

					// The callback binder is read only after the string and optional bundle, so
					// that field order in the parcel must be kept.
					this.registerCallback(data.readStrongBinder());
					reply.writeNoException();
					// A fixed int 0 is written as the result whatever registerCallback did.
					reply.writeInt(0);
					return true;
				// This code matches IBinder.INTERFACE_TRANSACTION. It is answered with the
				// descriptor string and no token check.
				case 1598968902:
					reply.writeString("android.support.customtabs.trusted.ITrustedWebActivityService");
					return true;
			}
		}
	}
}

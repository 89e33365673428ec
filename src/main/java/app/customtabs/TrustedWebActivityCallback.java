/*
 * Binder glue for the trusted web activity callback. asInterface turns an IBinder into a
 * TrustedWebActivityCallback, returning the local object when the binder lives in this process.
 */
package app.customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface TrustedWebActivityCallback extends IInterface {
	public abstract class CallbackStub extends Binder implements TrustedWebActivityCallback {
		public static TrustedWebActivityCallback asInterface(IBinder binder) {
			if (binder == null) {
				return null;
			} else {
				IInterface localInterface = binder.queryLocalInterface("android.support.customtabs.trusted.ITrustedWebActivityCallback");
				// A binder with no matching local interface is wrapped in CallbackProxy, whose
				// only behaviour is handing that binder back from asBinder.
				return (localInterface != null && localInterface instanceof TrustedWebActivityCallback) ? (TrustedWebActivityCallback) localInterface : new CallbackProxy(binder);
			}
		}

		private static final class CallbackProxy implements TrustedWebActivityCallback {
			private IBinder binder;

			CallbackProxy(IBinder binder) {
				this.binder = binder;
			}

			@Override
			public IBinder asBinder() {
				return this.binder;
			}
		}
	}
}

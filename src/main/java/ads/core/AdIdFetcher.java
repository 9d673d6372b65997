/*
 * Fetches the advertising id by binding to the Google Play services identifier service and sending
 * it one raw Binder transaction. It then hands the id, or empty text on any failure, to a
 * FetchCallback. The calling thread blocks on IdServiceConnection's one-slot queue until
 * onServiceConnected delivers the binder, and the service is unbound after each attempt.
 */
package ads.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;

import java.util.concurrent.LinkedBlockingQueue;

public final class AdIdFetcher {
    public static void fetchAdvertisingId(Context context, FetchCallback callback) {
        // Service connection callbacks arrive on the main thread, so blocking there for the binder
        // would never finish; the main thread gets empty text at once instead.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            AdManager.getInstance2();
            if (callback != null) {
                callback.onResult("");
            }
            return;
        }
        try {
            // Throws when the Play Store package is absent, which ends in the catch and an empty
            // result.
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            IdServiceConnection conn = new IdServiceConnection();
            Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
            intent.setPackage("com.google.android.gms");
            if (context.bindService(intent, conn, Context.BIND_AUTO_CREATE)) {
                try {
                    if (conn.bound) {
                        throw new IllegalStateException();
                    }
                    conn.bound = true;
                    // Waits without a timeout for onServiceConnected to put the binder.
                    IBinder binder = conn.binderQueue.take();
                    if (callback != null) {
                        // Reads the id straight from the advertising id service binder
                        Parcel data = Parcel.obtain();
                        Parcel reply = Parcel.obtain();
                        String adId;
                        try {
                            data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                            binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
                            // Rethrows any exception the service wrote into the reply before the
                            // id string is read.
                            reply.readException();
                            adId = reply.readString();
                        } finally {
                            reply.recycle();
                            data.recycle();
                        }
                        callback.onResult(adId);
                    }
                } finally {
                    // Unbinds even when take or the transaction throws; the exception then reaches
                    // the outer catch and the callback receives empty text.
                    context.unbindService(conn);
                }
                return;
            }
        } catch (Exception e) {
            AdManager.getInstance2();
        }
        if (callback != null) {
            callback.onResult("");
        }
    }

    public static final class IdServiceConnection implements ServiceConnection {
        public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
        public boolean bound = false;

        public IdServiceConnection() {
        }

        @Override
        public final void onServiceConnected(ComponentName name, IBinder service) {
            try {
                this.binderQueue.put(service);
            } catch (InterruptedException e) {
                e.getMessage();
                AdManager.getInstance2();
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
        }
    }

    public interface FetchCallback {
        void onResult(String adId);
    }
}

/*
 * Carries a result callback across process boundaries as a binder inside a parcel. An instance
 * built with the public constructor is the receiving side: the first time it is written to a
 * parcel it creates a ResultReceiverStub and writes that stub's binder. An instance rebuilt by
 * CREATOR is the sending side and holds a proxy to that binder. Each call that reaches the stub
 * runs onReceiveResult, posted to the handler when one was given, otherwise directly on the
 * calling thread.
 */
package app.callback;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable receiver that delivers results through a binder callback,
 * on the given handler when one is set.
 */
@SuppressLint("BanParcelableUsage")
public class BinderResultReceiver implements Parcelable {

    /**
     * Stays null for instances rebuilt from a parcel; on the receiving side a null handler makes
     * the stub call onReceiveResult on the binder thread.
     */
    final Handler handler;
    /**
     * True only for instances built with the public constructor, false for those rebuilt from a
     * parcel.
     */
    final boolean local;
    /**
     * On the receiving side this is created lazily by writeToParcel; on the sending side it is the
     * proxy read from the parcel.
     */
    android.support.v4.os.IResultReceiver callback;

    public BinderResultReceiver(Handler handler) {
        local = true;
        this.handler = handler;
    }

    protected void onReceiveResult(int resultCode, Bundle resultData) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The lock makes concurrent writes create one stub, so every parcel from this instance
        // carries the same binder.
        synchronized (this) {
            if (callback == null) {
                callback = new ResultReceiverStub();
            }
            out.writeStrongBinder(callback.asBinder());
        }
    }

    public static final Parcelable.Creator<BinderResultReceiver> CREATOR = new Parcelable.Creator<BinderResultReceiver>() {
        @Override
        public BinderResultReceiver createFromParcel(Parcel in) {
            return new BinderResultReceiver(in);
        }

        @Override
        public BinderResultReceiver[] newArray(int size) {
            return new BinderResultReceiver[size];
        }
    };


    BinderResultReceiver(Parcel in) {
        local = false;
        handler = null;
        callback = android.support.v4.os.IResultReceiver.Stub.asInterface(in.readStrongBinder());
    }


    class ResultReceiverStub extends android.support.v4.os.IResultReceiver.Stub {

        @Override
        public void send(int resultCode, Bundle resultData) {
            if (handler != null) {
                // Posting moves the callback onto the handler's thread, with the arguments
                // captured in a ResultRunnable.
                handler.post(new ResultRunnable(resultCode, resultData));
            } else {
                onReceiveResult(resultCode, resultData);
            }
        }
    }


    class ResultRunnable implements Runnable {

        final int resultCode;
        final Bundle resultData;

        ResultRunnable(int resultCode, Bundle resultData) {
            this.resultCode = resultCode;
            this.resultData = resultData;
        }

        @Override
        public void run() {
            onReceiveResult(resultCode, resultData);
        }
    }

}

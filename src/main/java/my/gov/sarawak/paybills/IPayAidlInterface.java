/*
 * The payment app's AIDL interface (my.gov.sarawak.paybills.IPayAidlInterface), in the form the
 * AIDL tool generates.
 */
package my.gov.sarawak.paybills;

/**
 * A Binder contract with one call, getAuthActivityName, which returns a string. Stub serves it in
 * the process that owns the object, and Proxy calls it from another process through an IBinder.
 */
public interface IPayAidlInterface extends android.os.IInterface {

    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends android.os.Binder implements my.gov.sarawak.paybills.IPayAidlInterface {
        /**
         * Both ends use this descriptor: calls are served only when the caller's token matches it,
         * and queryLocalInterface uses it to find a same-process object.
         */
        private static final java.lang.String DESCRIPTOR = "my.gov.sarawak.paybills.IPayAidlInterface";

        /** Construct the stub at attach it to the interface. */
        public Stub() {
            // Registering this with its descriptor lets queryLocalInterface return the object
            // itself, which is how asInterface skips the proxy within one process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an my.gov.sarawak.paybills.IPayAidlInterface interface,
         * generating a proxy if needed.
         */
        public static my.gov.sarawak.paybills.IPayAidlInterface asInterface(android.os.IBinder obj) {
            // Null in gives null out, so callers must check the result.
            if ((obj == null)) {
                return null;
            }
            // In the same process the real object is returned and calls become plain method calls;
            // otherwise the Proxy marshals each call through transact.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof my.gov.sarawak.paybills.IPayAidlInterface))) {
                return ((my.gov.sarawak.paybills.IPayAidlInterface) iin);
            }
            return new my.gov.sarawak.paybills.IPayAidlInterface.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                throws android.os.RemoteException {
            java.lang.String descriptor = DESCRIPTOR;
            switch (code) {
                // INTERFACE_TRANSACTION is the system's request for the descriptor, answered
                // without an interface check.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_getAuthActivityName: {
                    // enforceInterface reads the token Proxy wrote first and throws
                    // SecurityException if it names another interface.
                    data.enforceInterface(descriptor);
                    java.lang.String _result = this.getAuthActivityName();
                    // The no-exception marker goes before the result, and Proxy reads it with
                    // readException before readString, so both sides must keep this order.
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static class Proxy implements my.gov.sarawak.paybills.IPayAidlInterface {
            /**
             * Every call goes through this remote binder; asBinder hands it out so the proxy can
             * be passed on or compared.
             */
            private android.os.IBinder mRemote;

            public Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public java.lang.String getAuthActivityName() throws android.os.RemoteException {
                // Parcels come from a pool and are returned in finally, even when transact throws
                // RemoteException.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.lang.String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flag 0 makes this a two-way call: the thread waits until the other process
                    // has written the reply.
                    mRemote.transact(Stub.TRANSACTION_getAuthActivityName, _data, _reply, 0);
                    // Rethrows any exception the remote side wrote in place of the no-exception
                    // marker, before the string is read.
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }

        /**
         * Codes start at FIRST_CALL_TRANSACTION; the + 0 is this method's position, and both sides
         * must agree on it.
         */
        static final int TRANSACTION_getAuthActivityName = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    }

    /**
     * Through a Proxy this blocks for the round trip and throws RemoteException if the call cannot
     * complete.
     */
    public java.lang.String getAuthActivityName() throws android.os.RemoteException;
}

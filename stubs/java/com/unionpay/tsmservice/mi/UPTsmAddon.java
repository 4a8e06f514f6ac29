// Stand-in for UnionPay's library (com.unionpay.tsmservice): only what UPTsmAddonHandlerCallback
// calls, and the bind/unbind that send its messages.
package com.unionpay.tsmservice.mi;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class UPTsmAddon {

	public interface UPTsmConnectionListener {
		void onTsmConnected();

		void onTsmDisconnected();
	}

	private static UPTsmAddon instance;
	private static boolean connected;
	private final List listeners = new ArrayList();
	final Handler handler = new Handler(Looper.getMainLooper(), new UPTsmAddonHandlerCallback(this));

	public static synchronized UPTsmAddon getInstance() {
		if (instance == null)
			instance = new UPTsmAddon();
		return instance;
	}

	public void addConnectionListener(UPTsmConnectionListener listener) {
		listeners.add(listener);
	}

	public boolean isConnected() {
		return connected;
	}

	/** The service connection arrives as message 0. */
	public void bind() {
		handler.sendEmptyMessage(0);
	}

	/** The disconnection arrives as message 1. */
	public void unbind() {
		handler.sendEmptyMessage(1);
	}

	static void access$14300() {
		connected = true;
		for (Object l : getInstance().listeners)
			((UPTsmConnectionListener) l).onTsmConnected();
	}

	static void access$14800() {
		connected = false;
		for (Object l : getInstance().listeners)
			((UPTsmConnectionListener) l).onTsmDisconnected();
	}
}

// Stand-in for UnionPay's library (com.unionpay.tsmservice): only what UPSaftyKeyboard$1 reads and
// calls, and the show/hide/editor change that send its messages. No anonymous class here: javac
// would name it UPSaftyKeyboard$1, the name of the library's own handler callback.
package com.unionpay.tsmservice.widget;

import android.os.Handler;
import android.os.Looper;

public class UPSaftyKeyboard {

	public interface OnShowListener {
		void onShow();
	}

	public interface OnHideListener {
		void onHide();
	}

	public interface OnEditorListener {
		void onEditorChanged(int type);
	}

	OnShowListener onShowListener;
	OnHideListener hideListener;
	OnEditorListener editorListener;
	int editorType;
	private boolean showing;
	final Handler handler = new Handler(Looper.getMainLooper(), new UPSaftyKeyboard$1(this));

	public void setOnShowListener(OnShowListener listener) {
		onShowListener = listener;
	}

	public void setOnHideListener(OnHideListener listener) {
		hideListener = listener;
	}

	public void setOnEditorListener(OnEditorListener listener) {
		editorListener = listener;
	}

	public boolean isShowing() {
		return showing;
	}

	public void show() {
		showing = true;
		handler.sendEmptyMessage(0);
	}

	public void hide() {
		handler.sendEmptyMessage(1);
	}

	/** The editor switched to another input type. */
	public void changeEditor(int type) {
		handler.obtainMessage(2, type, 0).sendToTarget();
	}

	/** Runs after the hide listener. */
	static void onHidden(UPSaftyKeyboard keyboard) {
		keyboard.showing = false;
	}
}

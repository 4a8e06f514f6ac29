/*
 * Confirmation dialog filled from a PayInfo. It shows the balance, order name and price, and its
 * single button's label depends on whether the balance covers the price. The click handler is
 * built with this dialog and the same boolean, so the label and the handler always work from one
 * comparison result.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.bean.PayInfo;
import com.garnorio.pay.sdk.lion.R;

/**
 * 支付前显示余额、订单名称与价格的确认框
 */
public class AccountCheckDialog extends BaseDialog {
	private PayInfo payInfo;
	CheckListener listener;

	public AccountCheckDialog(Context context, PayInfo payInfo,
			CheckListener listener) {
		super(context);
		this.listener = listener;
		this.payInfo = payInfo;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.lion_dlg_ccpay_check;
	}

	@Override
	protected void initView(View view) {
		TextView tvBalance = (TextView) view
				.findViewById(R.id.lion_dlg_ccpay_check_balance);
		tvBalance.setText(String.valueOf(payInfo.balance));
		TextView tvOrderName = (TextView) view
				.findViewById(R.id.lion_dlg_ccpay_check_order_name);
		tvOrderName.setText(payInfo.orderName);
		TextView tvOrderPrice = (TextView) view
				.findViewById(R.id.lion_dlg_ccpay_check_price);
		tvOrderPrice.setText(String.valueOf(payInfo.price));
		TextView checkBtn = (TextView) view
				.findViewById(R.id.lion_dlg_ccpay_check_btn);
		// Equal amounts count as enough: a balance of 10 against a price of 10 gives true and
		// picks notice_4.
		boolean isEnough = payInfo.balance >= payInfo.price;
		if (isEnough) {
			checkBtn.setText(R.string.lion_dlg_ccpay_check_notice_4);
		} else {
			checkBtn.setText(R.string.lion_dlg_ccpay_check_notice_5);
		}
		checkBtn.setOnClickListener(new CheckButtonClickListener(this, isEnough));
	}

}

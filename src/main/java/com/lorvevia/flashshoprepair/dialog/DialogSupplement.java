/*
 * Builds a fixed-width two-button dialog; the caller sets the content text and each button's label
 * and action after construction.
 */
package com.lorvevia.flashshoprepair.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.R;

/**
 * 补差价提示框：内容和两个按钮（如"取消订单"与"补差价"），点外部不关闭
 */
public class DialogSupplement extends Dialog {
	private TextView dialogContent;
	private TextView dialogYes;
	private TextView dialogNo;

	public DialogSupplement(Context context) {
		super(context, R.style.common_dialog);
		setContentView(R.layout.dialog_supplement);
		// Width is three quarters of the screen in integer maths: a 1080 px wide display gives
		// 1080 * 3 / 4 = 810 px.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.width = getContext().getResources().getDisplayMetrics().widthPixels * 3 / 4;
		getWindow().setAttributes(lp);
		setCanceledOnTouchOutside(false);

		// Views are looked up after setContentView, which must come first or these calls return
		// null.
		dialogContent = (TextView) findViewById(R.id.dialog_content);
		dialogYes = (TextView) findViewById(R.id.dialog_yes);
		dialogNo = (TextView) findViewById(R.id.dialog_no);
	}

	public void setContent(String content) {
		dialogContent.setText(content);
	}

	public void setYesText(String txt, View.OnClickListener onClickListener) {
		dialogYes.setText(txt);
		// The listener replaces any earlier one; the dialog does not dismiss itself on click, so
		// the listener must call dismiss().
		dialogYes.setOnClickListener(onClickListener);
	}

	public void setNoText(String txt, View.OnClickListener onClickListener) {
		dialogNo.setText(txt);
		dialogNo.setOnClickListener(onClickListener);
	}
}

/*
 * A message dialog three quarters of the screen wide with one confirm button; a touch outside
 * never closes it. Callers fill it with setContent or setContentCenterText and wire the button
 * through setYesText or setOkClickListener. setCancelBack can also block the back key.
 */
package com.lorvevia.flashshoprepair.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.util.CommonUtils;

public class DialogContent extends Dialog {
	private TextView dialogContent;
	private TextView dialogYes;
	private boolean isCancelBack;
	private View.OnClickListener onClickListener;
	private DisplayMetrics displayM;

	public DialogContent(Context context) {
		super(context, R.style.common_dialog);
		initDialog();
	}

	public DialogContent(Context context, int theme) {
		super(context, theme);
		initDialog();
	}

	private void initDialog() {
		displayM = getContext().getResources().getDisplayMetrics();
		setContentView(R.layout.dialog_content);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Uses integer math on the screen width: 1080 pixels gives 1080 * 3 / 4 = 810.
		lp.width = displayM.widthPixels * 3 / 4;// 设置窗口宽度
		getWindow().setAttributes(lp);

		setCanceledOnTouchOutside(false);

		dialogContent = (TextView) findViewById(R.id.dialog_content);
		dialogYes = (TextView) findViewById(R.id.dialog_yes);

	}

	public void setContent(String content) {
		// Text that CommonUtils.isNull flags hides the message view; otherwise the text is set and
		// made scrollable for long messages. A later non-empty call sets the text but does not
		// change the view's visibility.
		if (CommonUtils.isNull(content)) {
			dialogContent.setVisibility(View.GONE);
		} else {
			dialogContent.setText(content);
			dialogContent.setMovementMethod(ScrollingMovementMethod.getInstance());
		}
	}

	/**
	 * Sets the text with centered gravity, without adding scrolling or changing visibility.
	 */
	public void setContentCenterText(String content) {
		dialogContent.setText(content);
		dialogContent.setGravity(Gravity.CENTER);
	}

	public void setYesText(String txt, View.OnClickListener onClickListener) {
		dialogYes.setText(txt);
		dialogYes.setOnClickListener(onClickListener);
	}

	public TextView getYesButton() {
		return dialogYes;
	}

	public void setYesText(String txt) {
		dialogYes.setText(txt);
	}

	public void setOkClickListener(View.OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
		dialogYes.setOnClickListener(onClickListener);
	}

	public void setCancelBack(boolean isCancelBack) {
		this.isCancelBack = isCancelBack;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// With isCancelBack true, the back key is consumed and the dialog stays open. Other keys
		// go to the default handling.
		if (isCancelBack) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}

/*
 * The caller fills in the title, the message and each button's label and action after
 * construction; setCancelBack can make the back key do nothing while the dialog shows.
 */
package com.lorvevia.flashshoprepair.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.R;

/**
 * 确认框：标题、内容、"否""是"两个按钮，宽度为屏幕的 3/4
 */
public class DialogYesOrNoUtil extends Dialog {
	private TextView dialogTitle;
	private TextView dialogContent;
	private TextView dialogYes;
	private TextView dialogNo;
	/**
	 * Defaults to false, so back closes the dialog unless setCancelBack(true) is called.
	 */
	private boolean isCancelBack;

	public DialogYesOrNoUtil(Context context) {
		super(context, R.style.common_dialog);
		setContentView(R.layout.dialog_yes_or_no);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Multiplying before dividing keeps precision: a 1080 px screen gives 810 px, and a 1081
		// px screen gives 3243 / 4 = 810 px.
		lp.width = getContext().getResources().getDisplayMetrics().widthPixels * 3 / 4;
		getWindow().setAttributes(lp);

		dialogTitle = (TextView) findViewById(R.id.dialog_title);
		dialogContent = (TextView) findViewById(R.id.dialog_content);
		dialogYes = (TextView) findViewById(R.id.dialog_yes);
		dialogNo = (TextView) findViewById(R.id.dialog_no);
	}

	public void setDialogTitle(String title) {
		dialogTitle.setText(title);
	}

	public void setContent(String content) {
		dialogContent.setText(content);
	}

	public void setYesText(String txt, View.OnClickListener onClickListener) {
		dialogYes.setText(txt);
		// Button clicks do not close the dialog by themselves; the listener must call dismiss().
		dialogYes.setOnClickListener(onClickListener);
	}

	public void setNoText(String txt, View.OnClickListener onClickListener) {
		dialogNo.setText(txt);
		dialogNo.setOnClickListener(onClickListener);
	}

	public void setCancelBack(boolean isCancelBack) {
		this.isCancelBack = isCancelBack;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// isCancelBack 为 true 时返回键不关闭对话框
		if (isCancelBack && keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning true consumes the event, so the default back handling never runs.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}

/*
 * A bottom-anchored, full-width dialog with a text field for typing a reply; it opens with the
 * soft keyboard shown. The confirm button passes non-empty text to the OnCommentClick listener
 * without dismissing the dialog. Both cancel and dismiss hide the keyboard through hideInput.
 */
package com.lorvevia.flashshoprepair.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.util.UIUtils;

public class DialogCommentUtil extends Dialog implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {
	private Context mContext;
	private TextView dialogYes;
	private EditText dialogContent;
	private boolean isCancelBack;
	private DisplayMetrics displayM;
	OnCommentClick onComment;

	public DialogCommentUtil(Context context) {
		super(context, R.style.common_dialog);
		mContext = context;
		initDialog();
	}

	public DialogCommentUtil(Context context, int theme) {
		super(context, theme);
		mContext = context;
		initDialog();
	}

	private void initDialog() {
		displayM = getContext().getResources().getDisplayMetrics();
		setContentView(R.layout.dialog_comment);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.width = displayM.widthPixels;
		lp.gravity = Gravity.BOTTOM;
		getWindow().setAttributes(lp);
		setCanceledOnTouchOutside(true);

		dialogYes = (TextView) findViewById(R.id.dialog_yes);
		// The listener reads dialogContent only when tapped, so it works even though that field is
		// assigned after the listener is set.
		dialogYes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String comment = UIUtils.getStrEditView(dialogContent);
				// Empty text shows a toast and skips the callback. The dialog stays open in both
				// cases, so the listener decides when to dismiss it.
				if (CommonUtils.isNull(comment)) {
					ToastUtils.showToastShort("回复不能为空");
				} else {
					if (onComment != null) {
						onComment.onComment(view, comment);
					}
				}
			}
		});
		dialogContent = (EditText) findViewById(R.id.dialog_content);
		setOnCancelListener(this);
		setOnDismissListener(this);
		// Clearing both flags lets this window take focus and work with the input method, so
		// SOFT_INPUT_STATE_VISIBLE can bring up the keyboard when the dialog shows.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		hideInput();
	}

	/**
	 * Looks the field up again if it is still null, then returns the same EditText the confirm
	 * button reads.
	 */
	public EditText getEditText() {
		if (dialogContent == null) {
			dialogContent = (EditText) findViewById(R.id.dialog_content);
		}
		return dialogContent;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		hideInput();
	}

	/**
	 * Hides the keyboard only when the input method manager reports it is active, using the text
	 * field's window token.
	 */
	public void hideInput() {
		InputMethodManager methodManager = (InputMethodManager) mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (methodManager.isActive()) {
			methodManager.hideSoftInputFromWindow(dialogContent.getApplicationWindowToken(), 0);
		}
	}

	public void setHint(String hint) {
		if (dialogContent != null) {
			dialogContent.setHint(hint);
		}
	}

	public void setOnComment(OnCommentClick onComment) {
		this.onComment = onComment;
	}

	/**
	 * When set to true, onKeyDown swallows the back key so it neither cancels nor dismisses the
	 * dialog.
	 */
	public void setCancelBack(boolean isCancelBack) {
		this.isCancelBack = isCancelBack;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (isCancelBack) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	public interface OnCommentClick {
		void onComment(View view, String comment);
	}

}

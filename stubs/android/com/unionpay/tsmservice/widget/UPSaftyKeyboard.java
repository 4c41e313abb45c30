package com.unionpay.tsmservice.widget;

/**
 * Stand-in for the UnionPay TSM SDK's UPSaftyKeyboard (not served; the SDK is nowhere in use): only
 * the members its handler callback UPSaftyKeyboard$1 reads and writes.
 */
public class UPSaftyKeyboard {

    OnShowListener showListener;
    OnHideListener hideListener;
    OnEditorChangedListener editorChangedListener;
    /** 当前输入框序号，-1 表示没有 */
    int currentEditor = -1;

    public interface OnShowListener {
        void onShow();
    }

    public interface OnHideListener {
        void onHide();
    }

    public interface OnEditorChangedListener {
        void onEditorChanged(int editor);
    }

    /** After the keyboard is hidden no editor is current. */
    static void access$2400(UPSaftyKeyboard keyboard) {
        keyboard.currentEditor = -1;
    }
}

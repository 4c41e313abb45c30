/*
 * Routes Handler messages to a keyboard widget's show, hide and editor-changed listeners, each
 * listener being optional; returning false for any other code lets the Handler fall back to its
 * own handleMessage.
 */
package com.unionpay.tsmservice.widget;

import android.os.Handler;
import android.os.Message;

final class UPSaftyKeyboard$1 implements Handler.Callback {
    final UPSaftyKeyboard keyboard;

    UPSaftyKeyboard$1(UPSaftyKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    // 0: keyboard shown, 1: keyboard hidden, 2: active editor changed (arg1)
    @Override
    public final boolean handleMessage(Message message) {
        boolean handled = true;
        switch(message.what) {
            case 0: {
                if(this.keyboard.showListener != null) {
                    this.keyboard.showListener.onShow();
                }

                break;
            }
            case 1: {
                if(this.keyboard.hideListener != null) {
                    this.keyboard.hideListener.onHide();
                }

                // Runs even when no hide listener is set, and only after any listener has run.
                UPSaftyKeyboard.access$2400(this.keyboard);
                break;
            }
            case 2: {
                if(this.keyboard.editorChangedListener != null) {
                    // currentEditor is stored only when a listener is registered; without one,
                    // message 2 leaves it unchanged yet still counts as handled.
                    this.keyboard.currentEditor = message.arg1;
                    this.keyboard.editorChangedListener.onEditorChanged(this.keyboard.currentEditor);
                    break;
                }

                break;
            }
            default: {
                handled = false;
                break;
            }
        }

        return handled;
    }
}

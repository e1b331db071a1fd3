/*
 * Holds only a nested AlertDialog.Builder subclass that adds nothing beyond its constructor; the
 * private constructor keeps the outer class from being instantiated.
 */
package com.daltevan.shoppingguide.ui.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 确认弹窗
 */
public final class ConfirmDialog {
    private ConfirmDialog() {
    }

    /*信息加"确定"/"取消"两个按钮的弹窗*/
    public static class ConfirmDialogBuilder extends AlertDialog.Builder {
        public ConfirmDialogBuilder(Context context) {
            super(context);
        }
    }
}

/*
 * Reads text from the clipboard service, looking only at the first item of the primary clip.
 */
package com.daltevan.shoppingguide.util.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 剪切板工具
 */
public final class ClipboardUtil {
    private ClipboardUtil() {
    }

    /*剪切板当前文本条目，无则返回 ""*/
    public static String getClipboardText(Context context) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = manager == null ? null : manager.getPrimaryClip();
        // A missing service, no clip, an empty clip or a first item without text all give the
        // empty string, never null.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        return clip.getItemAt(0).getText().toString();
    }
}

/*
 * Stateless editor-action listener that passes the text view, action id and key event unchanged to
 * IMAtSessionMemberPopup.onSearchEditorAction and returns its answer.
 */
package com.zenravan.im.android.ui.fragment.popup;

import android.view.KeyEvent;
import android.widget.TextView;

public final class SessionEditorActionListener implements TextView.OnEditorActionListener {
  @Override
  public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
    return IMAtSessionMemberPopup.onSearchEditorAction(textView, actionId, keyEvent);
  }
}

/*
 * Contract for a message body view inside a holder. It supplies its content container, receives a
 * message with its predecessor, session and operator, and takes a position type. It may also react
 * to attach, detach and destroy, which do nothing by default.
 */
package com.zenravan.im.android.ui.fragment.view;

import android.view.ViewGroup;

import com.zenravan.im.android.core.db.entity.Message;
import com.zenravan.im.android.core.db.entity.Session;
import com.zenravan.im.android.ui.manager.IMMsgPosType;
import com.zenravan.im.android.ui.protocol.internal.IMMsgVHOperator;

public interface IMsgBodyView {

  /**
   * content view
   */
  ViewGroup contentView();

  /**
   * 初始化并设置消息
   */
  void setMessage(Message msg, Message preMsg,
      Integer postTypeView, Session session, IMMsgVHOperator operator);

  /**
   * 设置消息位置
   */
  void setPosition(IMMsgPosType position);

  default void onViewAttached() {}

  default void onViewDetached() {}

  default void onViewDestroyed() {}


  public static final class DefaultImpls {
  }
}

// Stand-in for Tencent IM SDK's TIMMessageListener (see TIMManager): receives new messages; true means handled.
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> messages);
}

// Stand-in for Tencent IM SDK's TIMElem (see TIMManager): one element of a message.
package com.tencent.imsdk;

public abstract class TIMElem {
    public abstract TIMElemType getType();
}

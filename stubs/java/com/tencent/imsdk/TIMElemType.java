// Stand-in for Tencent IM SDK's TIMElemType (see TIMManager): the kind of a message element.
package com.tencent.imsdk;

public enum TIMElemType {
    Custom
}

// Stand-in for Tencent IM SDK's TIMMessage (see TIMManager): elements, sender, receiver and the time (seconds) it was sent.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    private final List<TIMElem> elements = new ArrayList<>();
    String sender;
    String peer;
    long timestamp;

    public void addElement(TIMElem elem) {
        elements.add(elem);
    }

    public TIMElem getElement(int index) {
        return elements.get(index);
    }

    public long timestamp() {
        return timestamp;
    }
}

/*
 * Describes one menu entry: a text resource, a color style and an event type. A click posts an
 * HHCEvent for that type on the default EventBus. The event type also decides whether the entry
 * gets a badge.
 */
package pacs.app.galmenix.com.conslulation.detail.widget;

import org.greenrobot.eventbus.EventBus;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.event.HHCEvent;
import pacs.app.galmenix.com.conslulation.event.HHCEventType;

public class HHDetailMenuViewModel {
    public enum Style {
        normal, blue;

        /**
         * Maps each style to a color resource, with normal giving black and blue giving blue.
         */
        public int colorRes() {
            switch (this) {
                case normal:
                    return R.color.hh_black;
                case blue:
                    return R.color.hh_blue;
            }
            // Reached by neither constant; it falls back to black.
            return R.color.hh_black;
        }
    }

    public HHDetailMenuViewModel(int textRes) {
        this.textRes = textRes;
    }

    public HHDetailMenuViewModel(int textRes, Style style) {
        this.textRes = textRes;
        this.style = style;
    }

    public int textRes;
    /**
     * Entries built with only a text resource are blue.
     */
    public Style style = Style.blue;
    /**
     * Entries post None unless a caller sets the type.
     */
    public HHCEventType eventType = HHCEventType.None;

    public void click() {
        // The second event argument is always 0 here.
        HHCEvent event = new HHCEvent(eventType, 0);
        EventBus.getDefault().post(event);
    }

    public int colorRes() {
        return style.colorRes();
    }

    public boolean needBadge() {
        // Only Discuss entries get a badge.
        return eventType == HHCEventType.Discuss;
    }
}

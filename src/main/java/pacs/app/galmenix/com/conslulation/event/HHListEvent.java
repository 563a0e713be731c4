/*
 * Carries a list action and the order it concerns. The source defaults to normal, so a sender on
 * an inner screen must set mEventSource after construction.
 */
package pacs.app.galmenix.com.conslulation.event;

import pacs.app.galmenix.com.conslulation.model.HHConsulationModel;

/**
 * Posted on the EventBus when an order changes. The normal list handles events from normal
 * screens, the inner-referral list those from inner screens.
 */
public class HHListEvent {
    public enum Source {
        normal,
        inner
    }

    public HHListEventType mType;
    public HHConsulationModel mModel;
    /**
     * The constructor never sets this; fromNormal reads it, and the default makes every event
     * count as normal.
     */
    public Source mEventSource = Source.normal;

    public HHListEvent(HHListEventType type, HHConsulationModel model) {
        this.mType = type;
        this.mModel = model;
    }

    public boolean fromNormal() {
        return mEventSource == Source.normal;
    }
}

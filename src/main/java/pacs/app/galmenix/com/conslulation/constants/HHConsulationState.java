package pacs.app.galmenix.com.conslulation.constants;

/**
 * Order states and the codes the server sends in an order's "state" field: -1 draft, 0 submitted
 * (waiting for payment or acceptance), then accepted, waiting for a supplement, finished,
 * confirmed, given up (and given up after completion), timed out and rejected.
 */
public enum HHConsulationState {
    DRAFT(-1),
    SUBMIT(0),
    ACCEPTED(1),
    ADDSUPPLEMENT(2),
    FINISHED(3),
    CONFIRM(4),
    GIVEUP(5),
    GIVEUPCOMPLETE(6),
    TIMEOUT(7),
    REJECTED(8);

    private final int code;

    HHConsulationState(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public boolean isSame(HHConsulationState state) {
        return this == state;
    }

    /**
     * A code the app does not know is read as SUBMIT, so the menus never meet a missing state.
     */
    public static HHConsulationState convert(int code) {
        for (HHConsulationState state : values()) {
            if (state.code == code) return state;
        }
        return SUBMIT;
    }
}

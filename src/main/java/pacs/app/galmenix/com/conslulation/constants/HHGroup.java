package pacs.app.galmenix.com.conslulation.constants;

/**
 * The groups of the consultation lists. Each group's title heads its section in the list and
 * names its tab in the history screen.
 */
public enum HHGroup {
    request("我的申请"),
    response("我的会诊"),
    mdt("MDT/邀请会诊"),
    dept("科室会诊"),
    innerRequest("我发起的转诊"),
    innerResponse("我收到的转诊"),
    bingli("病理会诊");

    private final String title;

    HHGroup(String title) {
        this.title = title;
    }

    public String getGroupTitle() {
        return title;
    }

    /**
     * The history tabs in order; the pathology tab comes last, and only when asked for.
     */
    public static HHGroup[] historyTypes(boolean bingli) {
        if (bingli) {
            return new HHGroup[]{request, response, mdt, dept, HHGroup.bingli};
        }
        return new HHGroup[]{request, response, mdt, dept};
    }

    /**
     * The tab that shows a group's history, or the first tab for a group with none.
     */
    public static int indexOfHistory(HHGroup group) {
        HHGroup[] types = historyTypes(true);
        for (int i = 0; i < types.length; i++) {
            if (types[i] == group) return i;
        }
        return 0;
    }
}

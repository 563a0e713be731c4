/*
 * Holds a search reply as two public lists with no logic. Neither list is initialized here, so
 * both stay null until filled.
 */
package pacs.app.galmenix.com.expert.search.data;

import java.util.ArrayList;
import java.util.List;

import pacs.app.galmenix.com.expert.list.model.HHExpertBaseModel;
import pacs.app.galmenix.com.expert.select.model.HHDeptModel;

/**
 * A search's experts in groups, and the departments the results can be narrowed to.
 */
public class HHSearchResult {
    public List<HHExpertBaseModel> dataList;
    public ArrayList<HHDeptModel> deptList;
}

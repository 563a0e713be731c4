/*
 * A plain holder with no logic; list is null until the reply fills it.
 */
package pacs.app.galmenix.com.pathology.model;

import java.util.List;

/**
 * A pathology listing ("listmenu"): the hospital and its folders.
 */
public class HHPHomeModel {
    public String hospital;
    public List<HHPGroupModel> list;
}

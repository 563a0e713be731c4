/*
 * Holds the rows parsed from the component JSON and renders them as one line for the detail view.
 */
package pacs.app.galmenix.com.conslulation.model;

import java.util.ArrayList;

import pacs.app.galmenix.com.conslulation.immuno.data.model.HHImmunoTag;

/**
 * The immunohistochemistry component's text (JSON): its rows.
 */
public class HHImmunoModel {
    public ArrayList<HHImmunoItemModel> immunos = new ArrayList<>();

    /**
     * The detail line, one row after another: "病理号 A1，部位 胃，2张：CK、Ki-67；...".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        for (HHImmunoItemModel item : immunos) {
            // The separator goes before every row except the first, judged by whether the builder
            // is still empty; no rows at all give "".
            if (builder.length() > 0) builder.append("；");
            builder.append("病理号 ").append(item.number).append("，部位 ").append(item.part)
                    .append("，").append(item.count).append("张");
            // A row without stains ends after its count. Number A1, part 胃, count 2 and no tags
            // give "病理号 A1，部位 胃，2张".
            if (item.tags != null && !item.tags.isEmpty()) {
                builder.append("：");
                for (int i = 0; i < item.tags.size(); i++) {
                    if (i > 0) builder.append("、");
                    builder.append(item.tags.get(i).name);
                }
            }
        }
        return builder.toString();
    }
}

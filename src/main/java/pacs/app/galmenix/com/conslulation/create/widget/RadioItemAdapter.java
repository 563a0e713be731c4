/*
 * Reuses the checkbox adapter for radio choices, and only the row layout differs. The constructor
 * hands the radio item layout, the rows and the shared view model to the parent.
 */
package pacs.app.galmenix.com.conslulation.create.widget;

import java.util.List;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.create.viewModel.CheckBoxViewModel;
import pacs.app.galmenix.com.conslulation.model.HHCheckBoxModel;

/**
 * The choices of a radio component (HHRadioView): the checkbox rows drawn as radio buttons; the
 * view model keeps one choice.
 */
public class RadioItemAdapter extends CheckBoxItemAdapter {

    public RadioItemAdapter(List<HHCheckBoxModel> data, CheckBoxViewModel viewModel) {
        // Binding and choosing work exactly as the parent does them with this layout, so a change
        // to either belongs in CheckBoxItemAdapter.
        super(R.layout.hh_create_radio_item, data, viewModel);
    }
}

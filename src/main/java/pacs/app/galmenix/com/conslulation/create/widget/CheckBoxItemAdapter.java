package pacs.app.galmenix.com.conslulation.create.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.create.viewModel.CheckBoxViewModel;
import pacs.app.galmenix.com.conslulation.model.HHCheckBoxModel;
import pacs.app.galmenix.com.uikit.KeyboardUtils;

/**
 * The choices of a checkbox component (HHCheckBoxView): each shows whether the view model has it
 * chosen; a chosen "other" choice shows a text field whose text the view model keeps, and takes the
 * focus right after its click.
 */
public class CheckBoxItemAdapter extends BaseQuickAdapter<HHCheckBoxModel, BaseViewHolder> {
    private final CheckBoxViewModel viewModel;

    public CheckBoxItemAdapter(List<HHCheckBoxModel> data, CheckBoxViewModel viewModel) {
        this(R.layout.hh_create_checkbox_item, data, viewModel);
    }

    protected CheckBoxItemAdapter(int layoutResId, List<HHCheckBoxModel> data, CheckBoxViewModel viewModel) {
        super(layoutResId, data);
        this.viewModel = viewModel;
    }

    @Override
    protected void convert(BaseViewHolder helper, HHCheckBoxModel item) {
        helper.setText(R.id.check, item.getLabel());
        helper.setChecked(R.id.check, viewModel.isChecked(item));
        EditText input = helper.getView(R.id.input);
        if (input.getTag() instanceof TextWatcher) input.removeTextChangedListener((TextWatcher) input.getTag());
        HHCheckBoxModel chosen = viewModel.showEdit(item);
        input.setVisibility(chosen != null ? View.VISIBLE : View.GONE);
        if (chosen == null) return;
        input.setText(chosen.getInput());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                viewModel.updateInput(item.getValue(), s.toString());
            }
        };
        input.addTextChangedListener(watcher);
        input.setTag(watcher);
        if (viewModel.needFocus(item)) {
            input.requestFocus();
            KeyboardUtils.openSoftKeyboard(input);
            viewModel.resetCurrentClick();
        }
    }
}

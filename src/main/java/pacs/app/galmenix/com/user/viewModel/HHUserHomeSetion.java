/*
 * One row of a sectioned list: either a header carrying a title string, or an item wrapping a
 * UserItemViewModel.
 */
package pacs.app.galmenix.com.user.viewModel;

import com.chad.library.adapter.base.entity.SectionEntity;

public class HHUserHomeSetion extends SectionEntity<UserItemViewModel> {
    public HHUserHomeSetion(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public HHUserHomeSetion(UserItemViewModel item) {
        super(item);
    }
}

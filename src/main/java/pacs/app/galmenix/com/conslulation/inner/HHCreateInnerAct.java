/*
 * Inner variant of the consultation creation screen, which plugs an InnerCreateViewModel into
 * HHCreateAct's hooks, built either from the launch Intent or from an existing model. Components
 * are requested only when the view model asks for them; otherwise the UI is set up at once. The
 * header turns on all three submit-state flags before binding. Expert changes and exits go through
 * the inner routes, exit first clears DraftCache, and list events are tagged with the inner
 * source.
 */
package pacs.app.galmenix.com.conslulation.inner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.ConsultationRouter;
import pacs.app.galmenix.com.conslulation.create.DraftCache;
import pacs.app.galmenix.com.conslulation.create.HHCreateAct;
import pacs.app.galmenix.com.conslulation.create.viewModel.ConsulationCreateViewModel;
import pacs.app.galmenix.com.conslulation.create.widget.HHeaderView;
import pacs.app.galmenix.com.conslulation.event.HHListEvent;
import pacs.app.galmenix.com.conslulation.inner.viewmodel.InnerCreateViewModel;
import pacs.app.galmenix.com.conslulation.model.HHConsulationModel;

/*
 *
 * 内转診-创建咨询单
 * */



public class HHCreateInnerAct extends HHCreateAct {

    @Override
    protected ConsulationCreateViewModel createViewModelFromIntent() {
        return new InnerCreateViewModel(this,getIntent());
    }

    @Override
    protected ConsulationCreateViewModel createViewModelFromModel(HHConsulationModel model) {
        return new InnerCreateViewModel(this,model);
    }

    @Override
    protected void loadComponents() {
        if(createViewModel.needRequestComponent()){
            requestComponents();
        } else {
            setupUi();
        }
    }

    @Override
    protected View createHeaderView() {
        // The parent is passed only so the inflated layout gets matching layout params; the view
        // is not attached here.
        View headerView = LayoutInflater.from(this).inflate(
                R.layout.hh_create_header_info_layout,
                (ViewGroup) mRecyclerView.getParent(),
                false);
        HHeaderView hHeaderView =   (HHeaderView) headerView.findViewById(R.id.header_view);
        // The flags are set before bindViewModel, so the header already sees them when it binds.
        createViewModel.submitState.primaryFlag.set(true);
        createViewModel.submitState.secondaryFlag.set(true);
        createViewModel.submitState.tertiaryFlag.set(true);
        hHeaderView.bindViewModel(createViewModel.submitState);
        return headerView;
    }

    @Override
    protected void changeExpert() {
        ConsultationRouter.changeInnerExpert(this,createViewModel.getOrderId());
    }

    @Override
    protected HHListEvent.Source getEventSource() {
        return HHListEvent.Source.inner;
    }

    @Override
    protected void exitToMain() {
        DraftCache.clear();
        ConsultationRouter.backInnerMain(this);
    }
}

/*
 * Shows the recommended-expert home page: a RecommendDC fetches recommendations, and the result
 * fills a list whose header holds category shortcuts and a banner. The first successful load
 * builds the adapter and its header. Later refreshes only swap the list rows, so the header and
 * banner keep the data of that first load. Header shortcuts and list taps all leave through
 * ExpertNavigator. The immune shortcut first runs an expert check and then opens consultation
 * creation with its result.
 */
package pacs.app.galmenix.com.expert;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.youth.banner.Banner;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.browser.BrowserLauncher;
import pacs.app.galmenix.com.expert.list.adapter.HHExpertAdapter;
import pacs.app.galmenix.com.expert.list.dataController.HHCheckExpertDataController;
import pacs.app.galmenix.com.expert.list.entity.HHExpertItem;
import pacs.app.galmenix.com.expert.list.model.HHCheckExpertModel;
import pacs.app.galmenix.com.expert.list.model.HHExpertInfo;
import pacs.app.galmenix.com.expert.list.model.HHExpertListModel;
import pacs.app.galmenix.com.expert.recommend.RecommendDC;
import pacs.app.galmenix.com.uikit.HHRecyclerFragment;
import pacs.app.galmenix.com.utils.BannerUtils;

public class HHExpertFragment extends HHRecyclerFragment<HHExpertAdapter> {

    private RecommendDC recommendDataController;

    public static HHExpertFragment newInstance() {
        return new HHExpertFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hh_recommend_home;
    }

    @Override
    protected boolean isToolbarVisible() {
        return true;
    }

    /**
     * The data controller is created once and kept. The loading refresh runs only while no adapter
     * exists, so returning to a fragment that already has a list does not reload it.
     */
    @Override
    protected void initData() {
        if (recommendDataController == null) {
            recommendDataController = new RecommendDC(getContext());
        }
        if (adapter == null) {
            refreshWithLoading();
        }
    }

    /**
     * The item is cast to HHExpertItem, and rows that carry no expert are ignored.
     */
    @Override
    protected void onItemClick(int position) {
        if (adapter != null && adapter.getItem(position) != null) {
            HHExpertInfo info = ((HHExpertItem) adapter.getItem(position)).getExpertInfo();
            if (info != null) {
                ExpertNavigator.openExpertDetail(getActivity(), info);
            }
        }
    }

    @Override
    public void onRefresh() {
        // The callback receives a success flag and a message once the request finishes.
        recommendDataController.recommend((s, s2) -> onRecommendResult(s, s2));
    }

    private void onRecommendResult(boolean success, String msg) {
        // The spinner is stopped on both outcomes, before success or failure is handled.
        mSwipeRefreshLayout.setRefreshing(false);
        if (success) {
            createProgressHud();
        } else {
            showError(msg);
        }
    }

    private void createProgressHud() {
        // The header and banner are attached only here, while no list exists yet. The else branch
        // keeps the existing header and replaces the rows with the controller's current section.
        if (isAdapterEmpty()) {
            HHExpertAdapter adapter = new HHExpertAdapter(recommendDataController.getExpertSection());
            // Without a context the header cannot be inflated, so the list is shown without it.
            if (getContext() != null) {
                adapter.addHeaderView(createHeaderView());
            }
            adapter.hiddenType(true);
            setAdapter(adapter);
        } else {
            adapter.setNewData(recommendDataController.getExpertSection());
        }
    }

    private View createHeaderView() {
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.hh_home_header, (ViewGroup) mRecyclerView.getParent(), false);
        // Each shortcut opens the find-expert list with its own type string, except immune, which
        // starts an expert check. The gene shortcut goes through onRetryClick and uses
        // "gene_test".
        view.findViewById(R.id.find).setOnClickListener(v -> onFindClick(v));
        view.findViewById(R.id.normal).setOnClickListener(v -> onNormalClick(v));
        view.findViewById(R.id.video).setOnClickListener(v -> onVideoClick(v));
        view.findViewById(R.id.operation).setOnClickListener(v -> onOperationClick(v));
        view.findViewById(R.id.immune).setOnClickListener(v -> onImmuneClick(v));
        view.findViewById(R.id.gene).setOnClickListener(v -> onRetryClick(v));
        setupBanner((Banner) view.findViewById(R.id.banner));
        return view;
    }

    private void onFindClick(View view) {
        // A null type leaves "P_type" off the Intent, which gives the unfiltered list.
        openExpertList(null);
    }

    private void onNormalClick(View view) {
        openExpertList("normal");
    }

    private void onVideoClick(View view) {
        openExpertList("video");
    }

    private void onOperationClick(View view) {
        openExpertList("feidao");
    }

    private void onImmuneClick(View view) {
        checkImmuneExpert();
    }

    private void onRetryClick(View view) {
        openExpertList("gene_test");
    }

    /**
     * The banner is hidden when the loaded data has none. Images are set only when the big-banner
     * list is non-null, and the configurator and click listener are applied before start.
     */
    private void setupBanner(Banner banner) {
        if (!recommendDataController.mData.isHaveBanner()) {
            banner.setVisibility(View.GONE);
            return;
        }
        banner.setVisibility(View.VISIBLE);
        if (((HHExpertListModel) recommendDataController.mData).bannerList.getBigBanners() != null) {
            banner.setImages(((HHExpertListModel) recommendDataController.mData).bannerList.getBigBanners());
        }
        BannerUtils.BannerConfigurator.config(banner);
        banner.setOnBannerListener(v -> onBannerClick(v));
        banner.start();
    }

    private void onBannerClick(int position) {
        // The position indexes the same banner list, and a null URL is ignored.
        String url = ((HHExpertListModel) recommendDataController.mData).bannerList.getForwardUrl(position);
        if (url != null) {
            BrowserLauncher.web(getContext(), url);
        }
    }

    private void openExpertList(String param) {
        ExpertNavigator.openFindExpert(getActivity(), param);
    }

    /**
     * Called by HHExpertFragment_ViewBinding when the search view is clicked.
     */
    protected void onSearch() {
        ExpertNavigator.search(getActivity());
    }

    /**
     * Returns when no context is available. Otherwise it checks the default expert from
     * ExpertNavigator with an empty second argument and "immuno", and forwardToCreate receives the
     * resulting model and message.
     */
    private void checkImmuneExpert() {
        if (getContext() == null) {
            return;
        }
        new HHCheckExpertDataController(getContext()).checkExpert(
                ExpertNavigator.createDefaultExpert(getContext()), "",
                "immuno", this::forwardToCreate
        );
    }

    private void forwardToCreate(HHCheckExpertModel model, String msg) {
        // The message ends up in the create screen's "expertId" extra when it is not null.
        ExpertNavigator.forward2Create(getContext(), model, msg);
    }

}

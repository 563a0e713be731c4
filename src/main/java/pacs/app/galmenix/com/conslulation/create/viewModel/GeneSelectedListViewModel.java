package pacs.app.galmenix.com.conslulation.create.viewModel;

/**
 * The chosen gene tests of the server template (ConsulationBuilder), restored from their JSON list.
 */
public class GeneSelectedListViewModel extends GeneViewModel {

    public GeneSelectedListViewModel(String json) {
        super(json);
    }
}

package pacs.app.galmenix.com.conslulation.create.viewModel;

/**
 * The pathology component of the server template (ConsulationBuilder), restored from its JSON text.
 */
public class BingliViewModel extends HHBingliViewModel {

    public BingliViewModel(String jsonStr) {
        super(jsonStr);
    }
}

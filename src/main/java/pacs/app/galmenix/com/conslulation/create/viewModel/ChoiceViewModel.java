package pacs.app.galmenix.com.conslulation.create.viewModel;

/**
 * A checkbox or radio component of the server template (ConsulationBuilder): attributesJson
 * lists its choices, text the saved selection.
 */
public class ChoiceViewModel extends CheckBoxViewModel {

    public ChoiceViewModel(String attributesJson, String text) {
        super(attributesJson, text);
    }
}

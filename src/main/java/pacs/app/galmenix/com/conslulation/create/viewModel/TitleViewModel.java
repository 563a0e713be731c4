package pacs.app.galmenix.com.conslulation.create.viewModel;

/**
 * The title row of a form component (ConsulationBuilder): its name, its description and whether
 * it must be filled, in the HHTextItem fields the row's binding shows.
 */
public class TitleViewModel extends HHTextItem {
}

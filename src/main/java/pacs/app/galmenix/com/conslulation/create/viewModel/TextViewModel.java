package pacs.app.galmenix.com.conslulation.create.viewModel;

/**
 * A text component of the server template (ConsulationBuilder): text with an optional voice note.
 */
public class TextViewModel extends TextVoiceViewModel {
}

package pacs.app.galmenix.com.conslulation.create.viewModel;

/**
 * The pathology component's text (JSON): pathology number, part and how many slides.
 */
public class HHBingliInfo {
    public String serialnumber;
    public String part;
    public int count;
}

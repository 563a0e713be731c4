package pacs.app.galmenix.com.conslulation.create.viewModel;

/**
 * The operation component's text (JSON): the expected date and whether the expert may be changed
 * ("1" yes, "0" no).
 */
public class HHFeidaoInfo {
    public String date;
    public String changeExpert;
}

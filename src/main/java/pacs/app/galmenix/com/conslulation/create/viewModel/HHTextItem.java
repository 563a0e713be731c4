/*
 * Plain holder for one text field's value, hint and required flag.
 */
package pacs.app.galmenix.com.conslulation.create.viewModel;

public class HHTextItem {
    public String text;
    public String hint;
    public boolean required;
}

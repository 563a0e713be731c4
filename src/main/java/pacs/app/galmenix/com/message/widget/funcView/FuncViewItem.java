/*
 * Holds one function-panel entry: HHFuncViewAdapter uses icon as an image resource id and title as
 * a string resource id, and name is kept for the click listener.
 */
package pacs.app.galmenix.com.message.widget.funcView;

public class FuncViewItem {
    public int icon;
    public int title;
    public String name;

    public FuncViewItem(int i, int t, String n) {
        icon = i;
        title = t;
        name = n;
    }
}

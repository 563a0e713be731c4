/*
 * Callback that HHKeyboardFuncView invokes with the FuncViewItem whose icon was tapped.
 */
package pacs.app.galmenix.com.message.widget.funcView;

public interface FuncItemClickListener {
    void onClick(FuncViewItem item);
}

// Stand-in for android.viewbinding.ViewBinding (com.android.databinding:viewbinding, not served): the data
// binding runtime 9.5.0's ViewDataBinding implements it, so the committed binding classes need it to compile.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}

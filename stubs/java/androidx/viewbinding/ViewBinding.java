// Stand-in for androidx.viewbinding.ViewBinding (AndroidX view binding runtime; not served by Maven Central).
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * A generated binding class: holds the views of one layout.
 */
public interface ViewBinding {

    /**
     * The root view of the bound layout.
     */
    @NonNull
    View getRoot();
}

/*
 * A two-way contract: the Bundle that toBundle returns is later passed back to restoreState.
 */
package name.belvilia.andutil.state;

import android.os.Bundle;

/**
 * State that Bundler saves as a Bundle and hands back to restore.
 */
public interface Bundlee {
    Bundle toBundle();

    void restoreState(Bundle state);
}

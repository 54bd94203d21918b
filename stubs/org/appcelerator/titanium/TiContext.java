// Stands in for the Titanium runtime: the context a proxy lives in, with its Activity.
package org.appcelerator.titanium;

import android.app.Activity;

public class TiContext {
    protected Activity activity;

    public TiContext(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}

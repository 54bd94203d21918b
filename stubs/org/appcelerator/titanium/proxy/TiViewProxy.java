// Stands in for the Titanium runtime: a proxy whose view is made by createView.
package org.appcelerator.titanium.proxy;

import android.app.Activity;

import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.view.TiUIView;

public abstract class TiViewProxy extends KrollProxy {
    public TiViewProxy(TiContext context) {
        super(context);
    }

    public abstract TiUIView createView(Activity activity);
}

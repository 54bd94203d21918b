// Stands in for the Titanium runtime: one call of a KrollMethod, with its context, proxy and arguments.
package org.appcelerator.kroll;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import org.appcelerator.titanium.TiContext;

public class KrollInvocation {
    protected TiContext context;
    protected KrollProxy proxy;
    protected List<KrollArgument> arguments = new ArrayList<KrollArgument>();

    public KrollInvocation(TiContext context, KrollProxy proxy) {
        this.context = context;
        this.proxy = proxy;
    }

    public KrollProxy getProxy() {
        return proxy;
    }

    public Activity getActivity() {
        return context.getActivity();
    }

    public void addArgument(KrollArgument argument) {
        arguments.add(argument);
    }
}

// Stands in for the Titanium runtime: a proxy that a script gets from require().
package org.appcelerator.kroll;

import org.appcelerator.titanium.TiContext;

public class KrollModule extends KrollProxy {
    public KrollModule(TiContext context) {
        super(context);
    }
}

// Stands in for the Titanium runtime: a Java object seen by scripts, with its context and properties.
package org.appcelerator.kroll;

import org.appcelerator.titanium.TiContext;
import org.mozilla.javascript.Undefined;

public class KrollProxy {
    public static final Object UNDEFINED = Undefined.instance;

    protected TiContext context;
    protected KrollDict properties = new KrollDict();

    public KrollProxy(TiContext context) {
        this.context = context;
    }

    public void handleCreationDict(KrollDict options) {
        if (options != null) {
            properties.putAll(options);
        }
    }
}

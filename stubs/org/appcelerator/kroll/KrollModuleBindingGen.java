// Stands in for the Titanium runtime: the base of a module's generated binding.
package org.appcelerator.kroll;

import java.util.HashMap;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.kroll.KrollBridge;

public abstract class KrollModuleBindingGen {
    protected HashMap<String, Object> bindings = new HashMap<String, Object>();

    public void bindContextSpecific(KrollBridge bridge, KrollProxy proxy) {
    }

    public Object getBinding(String name) {
        return bindings.get(name);
    }

    public abstract String getAPIName();

    public abstract String getShortAPIName();

    public abstract String getId();

    public abstract KrollModule newInstance(TiContext context);

    public abstract Class<? extends KrollProxy> getProxyClass();

    public abstract boolean isModule();
}

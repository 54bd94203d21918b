// Stands in for the Titanium runtime: the base of a view proxy's generated binding, with the same
// members as a module's.
package org.appcelerator.titanium.proxy;

import org.appcelerator.kroll.KrollModuleBindingGen;

public abstract class TiViewProxyBindingGen extends KrollModuleBindingGen {
}

// Stands in for the Titanium runtime: the bridge a binding is bound to (a type only).
package org.appcelerator.titanium.kroll;

public class KrollBridge {
}

// Stands in for the Titanium runtime: a Java method that scripts call on a proxy.
package org.appcelerator.kroll;

public abstract class KrollMethod {
    protected String name;
    protected boolean runOnUiThread;

    public KrollMethod(String name) {
        this.name = name;
    }

    public abstract Object invoke(KrollInvocation invocation, Object[] args) throws Exception;

    public void setRunOnUiThread(boolean runOnUiThread) {
        this.runOnUiThread = runOnUiThread;
    }
}

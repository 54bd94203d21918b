// Stands in for the Titanium runtime: the native view behind a view proxy.
package org.appcelerator.titanium.view;

import android.view.View;

import org.appcelerator.titanium.proxy.TiViewProxy;

public class TiUIView {
    protected TiViewProxy proxy;
    protected View nativeView;

    public TiUIView(TiViewProxy proxy) {
        this.proxy = proxy;
    }

    protected void setNativeView(View view) {
        this.nativeView = view;
    }

    public View getNativeView() {
        return nativeView;
    }
}

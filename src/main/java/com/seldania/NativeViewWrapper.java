/*
 * Titanium view that simply presents a View supplied from outside, set as its native view at
 * construction.
 */
package com.seldania;

import android.view.View;

import org.appcelerator.titanium.proxy.TiViewProxy;
import org.appcelerator.titanium.view.TiUIView;

public class NativeViewWrapper extends TiUIView {
    public NativeViewWrapper(TiViewProxy proxy, View view) {
        super(proxy);

        setNativeView(view);
    }
}

/*
 * Exposes a ready-made Android banner View to Titanium as a view proxy; the module passes the view
 * in, and createView wraps that same view in a NativeViewWrapper.
 */
package com.seldania;

import android.app.Activity;
import android.view.View;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.proxy.TiViewProxy;
import org.appcelerator.titanium.view.TiUIView;

public class BannerViewProxy extends TiViewProxy {
    private View nativeBanner;

    // Constructor
    public BannerViewProxy(TiContext tiContext, View nativeBanner, KrollDict creationDict) {
        super(tiContext);
        this.nativeBanner = nativeBanner;

        // Applies the JavaScript creation properties after the view is stored.
        handleCreationDict(creationDict);
    }

    // Return a NativeViewWrapper
    @Override
    public TiUIView createView(Activity activity) {
        return new NativeViewWrapper(this, this.nativeBanner);
    }
}

/*
 * Module object behind the JavaScript API: initialize starts the SeldaNia SDK with an app id and
 * the calling activity, and the two getters wrap the SDK's banner and app-wall views in Titanium
 * proxies.
 */
package com.seldania;

import com.seldania.sdk.SeldaNia;
import com.seldania.sdk.EnvironmentInfo;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollInvocation;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.titanium.TiContext;

public class BtAndroidAppceleratorModule extends KrollModule
{
	public BtAndroidAppceleratorModule(TiContext context) {
		super(context);
	}

    public void initialize(KrollInvocation action, String appId) {
        // Set before initWithAppId runs.
        EnvironmentInfo.platformUserAgent = "TitaniumAndroid";
        SeldaNia.initWithAppId(appId, action.getActivity());
    }

    public AppWallViewProxy getAppWall(KrollDict creationDict) {
        // Each call makes a new proxy around whatever view SeldaNia.getAppWall returns at that
        // moment.
        return new AppWallViewProxy(this.context, SeldaNia.getAppWall(), creationDict);
    }

    public BannerViewProxy getBanner(KrollDict creationDict) {
        // A fresh proxy per call, like getAppWall.
        return new BannerViewProxy(this.context, SeldaNia.getBanner(), creationDict);
    }
}

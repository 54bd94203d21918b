/*
 * Describes BannerViewProxy to the Kroll binding layer under the name BannerView, reporting it as
 * a proxy rather than a module, with no bindings of its own.
 */
package com.seldania;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.kroll.KrollBridge;
import org.appcelerator.titanium.proxy.TiViewProxyBindingGen;

public class BannerViewProxyBindingGen extends TiViewProxyBindingGen
{
	private static final String TAG = "BannerViewProxyBindingGen";
	
	private static final String FULL_API_NAME = "BannerView";
	private static final String SHORT_API_NAME = "BannerView";
	private static final String ID = "com.seldania.BannerViewProxy";
		
	@Override
	public void bindContextSpecific(KrollBridge bridge, KrollProxy proxy)
	{
	}
	
	@Override
	public Object getBinding(String name)
	{
		// Returns a cached binding when one exists; a missing or null entry falls through to the
		// parent.
		Object bindValue = bindings.get(name);
		if (bindValue != null) {
			return bindValue;
		}
		
		return super.getBinding(name);
	}	

	@Override
	public String getAPIName()
	{
		return FULL_API_NAME;
	}

	@Override
	public String getShortAPIName()
	{
		return SHORT_API_NAME;
	}
	
	@Override
	public String getId()
	{
		return ID;
	}

	@Override
	public KrollModule newInstance(TiContext context) {
		// Returns null; BannerViewProxy objects come from BtAndroidAppceleratorModule.getBanner,
		// which supplies the native banner view.
		return null;

	}

	@Override
	public Class<? extends KrollProxy> getProxyClass() {
		return BannerViewProxy.class;
	}
	
	@Override
	public boolean isModule() {
		return false;
	}
}

/*
 * Binds the three JavaScript methods getAppWall, getBanner and initialize to
 * BtAndroidAppceleratorModule. Each method name is registered with a null entry, and getBinding
 * builds the KrollMethod the first time the name is asked for, then caches it in the same map.
 * Each built method checks and converts its single argument, records it on the invocation, calls
 * the module through the invocation's proxy, and converts the result back for JavaScript.
 * newInstance creates the module itself, unlike the view proxy bindings.
 */
package com.seldania;

import org.appcelerator.kroll.KrollArgument;
import org.appcelerator.kroll.KrollConverter;
import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollInvocation;
import org.appcelerator.kroll.KrollMethod;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleBindingGen;
import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.util.KrollBindingUtils;
import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.kroll.KrollBridge;

public class BtAndroidAppceleratorModuleBindingGen extends KrollModuleBindingGen
{
	private static final String TAG = "BtAndroidAppceleratorModuleBindingGen";
	
	private static final String FULL_API_NAME = "BtAndroidAppcelerator";
	private static final String SHORT_API_NAME = "BtAndroidAppcelerator";
	private static final String ID = "com.seldania";
	private static final String METHOD_getAppWall = "getAppWall";
	private static final String METHOD_getBanner = "getBanner";
	private static final String METHOD_initialize = "initialize";

	public BtAndroidAppceleratorModuleBindingGen()
	{
		super();
		// Null placeholders: getBinding treats null as not yet built and creates the method on
		// demand.
		bindings.put(METHOD_getAppWall, null);
		bindings.put(METHOD_getBanner, null);
		bindings.put(METHOD_initialize, null);
	}

	@Override
	public void bindContextSpecific(KrollBridge bridge, KrollProxy proxy)
	{
	}
	
	@Override
	public Object getBinding(String name)
	{
		// Example: the first getBinding("getBanner") finds null, builds the method and stores it;
		// every later call returns that stored object.
		Object bindValue = bindings.get(name);
		if (bindValue != null) {
			return bindValue;
		}
		if (name.equals(METHOD_getAppWall))
		{
			final KrollMethod getAppWall_method = new KrollMethod(METHOD_getAppWall) {

				@Override
				public Object invoke(final KrollInvocation __invocation, Object[] __args)
					throws Exception
				{
					// Fails when no argument is passed; any extra arguments are ignored, since
					// only __args[0] is read.
					KrollBindingUtils.assertRequiredArgs(__args, 1, METHOD_getAppWall);
					final KrollConverter __getAppWall_converter = KrollConverter.getInstance();
					final KrollArgument __creationDict_argument = new KrollArgument("creationDict");
					__creationDict_argument.setOptional(false);
					// Converts the JavaScript value to a KrollDict; a value that converts to some
					// other type is rejected by the cast below with an IllegalArgumentException
					// naming the value.
					Object __getAppWall_tmp = KrollConverter.getInstance()
					 		.convertJavascript(__invocation, __args[0], KrollDict.class);
					final KrollDict creationDict;
					try {
						creationDict = (KrollDict)__getAppWall_tmp;
					} catch (ClassCastException e) {
						throw new IllegalArgumentException(
								"Expected org.appcelerator.kroll.KrollDict type for argument \"creationDict\" "
								+"in \"getAppWall\", but got "
								+ __getAppWall_tmp);
					}
					__creationDict_argument.setValue(creationDict);
					// Records the argument on the invocation before the module call.
					__invocation.addArgument(__creationDict_argument);
					// Casting the invocation's proxy assumes the method is bound on a
					// BtAndroidAppceleratorModule, which getProxyClass declares.
					final AppWallViewProxy __retVal = ((BtAndroidAppceleratorModule)__invocation.getProxy()).getAppWall(creationDict);
					// Turns the returned proxy into a value JavaScript can hold.
					return __getAppWall_converter.convertNative(__invocation, __retVal);
				}
			};
			// The module method runs on the UI thread.
			getAppWall_method.setRunOnUiThread(true);
			bindings.put(METHOD_getAppWall, getAppWall_method);
			return getAppWall_method;
		}
		if (name.equals(METHOD_getBanner))
		{
			final KrollMethod getBanner_method = new KrollMethod(METHOD_getBanner) {

				@Override
				public Object invoke(final KrollInvocation __invocation, Object[] __args)
					throws Exception
				{
					// Same steps as getAppWall, but calling getBanner and returning a
					// BannerViewProxy.
					KrollBindingUtils.assertRequiredArgs(__args, 1, METHOD_getBanner);
					final KrollConverter __getBanner_converter = KrollConverter.getInstance();
					final KrollArgument __creationDict_argument = new KrollArgument("creationDict");
					__creationDict_argument.setOptional(false);
					Object __getBanner_tmp = KrollConverter.getInstance()
					 		.convertJavascript(__invocation, __args[0], KrollDict.class);
					final KrollDict creationDict;
					try {
						creationDict = (KrollDict)__getBanner_tmp;
					} catch (ClassCastException e) {
						throw new IllegalArgumentException(
								"Expected org.appcelerator.kroll.KrollDict type for argument \"creationDict\" "
								+"in \"getBanner\", but got "
								+ __getBanner_tmp);
					}
					__creationDict_argument.setValue(creationDict);
					__invocation.addArgument(__creationDict_argument);
					final BannerViewProxy __retVal = ((BtAndroidAppceleratorModule)__invocation.getProxy()).getBanner(creationDict);
					return __getBanner_converter.convertNative(__invocation, __retVal);
				}
			};
			getBanner_method.setRunOnUiThread(true);
			bindings.put(METHOD_getBanner, getBanner_method);
			return getBanner_method;
		}
		if (name.equals(METHOD_initialize))
		{
			final KrollMethod initialize_method = new KrollMethod(METHOD_initialize) {

				@Override
				public Object invoke(final KrollInvocation __invocation, Object[] __args)
					throws Exception
				{
					// The app id goes through String conversion; initialize also receives the
					// invocation itself so it can reach the current activity.
					KrollBindingUtils.assertRequiredArgs(__args, 1, METHOD_initialize);
					final KrollArgument __appId_argument = new KrollArgument("appId");
					__appId_argument.setOptional(false);
					Object __initialize_tmp = KrollConverter.getInstance()
					 		.convertJavascript(__invocation, __args[0], String.class);
					final String appId;
					try {
						appId = (String)__initialize_tmp;
					} catch (ClassCastException e) {
						throw new IllegalArgumentException(
								"Expected java.lang.String type for argument \"appId\" "
								+"in \"initialize\", but got "
								+ __initialize_tmp);
					}
					__appId_argument.setValue(appId);
					__invocation.addArgument(__appId_argument);
					((BtAndroidAppceleratorModule)__invocation.getProxy()).initialize(__invocation, appId);
					// initialize has no result, so JavaScript gets undefined.
					return KrollProxy.UNDEFINED;
				}
			};
			// Also marked for the UI thread, so SDK initialization happens there.
			initialize_method.setRunOnUiThread(true);
			bindings.put(METHOD_initialize, initialize_method);
			return initialize_method;
		}
		
		// Names other than the three fall through to the parent binding.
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
		// Unlike the view proxy bindings, this returns a real instance of the module for the
		// context.
		return new BtAndroidAppceleratorModule(context);

	}

	@Override
	public Class<? extends KrollProxy> getProxyClass() {
		return BtAndroidAppceleratorModule.class;
	}
	
	@Override
	public boolean isModule() {
		return true;
	}
}

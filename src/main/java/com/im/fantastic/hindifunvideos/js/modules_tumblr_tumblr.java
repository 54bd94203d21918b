/*
 * Runs the tumblr page as a Rhino script. It includes functions.js, then functions_format.js and
 * feedtable.js, locks the current window to portrait, and passes the page's tumblr_feed together
 * with a default image path to makeFeedTable. The last two includes and the image path are built
 * from resDir, which this script never defines, so it must already exist in scope when those lines
 * run. The script ends with placeholder, addHomeButton and makeAdView, and also calls
 * createOptionsMenu when is_android == true.
 */
package com.im.fantastic.hindifunvideos.js;

import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.optimizer.OptRuntime;

/**
 * Compiled script of the tumblr module.
 */
public class modules_tumblr_tumblr extends NativeFunction implements Script
{
	private modules_tumblr_tumblr parentScript;
	private Object[] regexps;
	/**
	 * There is only one body, so this field stays 0 and is never consulted.
	 */
	private int functionId = 0;

	private static Object runScript(modules_tumblr_tumblr script,
		Context cx, Scriptable scope, Scriptable thisObj, Object[] args )
	{
		// initScript declares feeds and defaultImage in scope, as listed by getParamOrVarName,
		// before any statement runs.
		ScriptRuntime.initScript(script, thisObj, cx, scope, false);
		Object result = Undefined.instance;
		result = OptRuntime.call1(
			ScriptRuntime.getPropFunctionAndThis(
				ScriptRuntime.name(cx, scope, "Titanium"),
				"include",
				cx, scope),
			ScriptRuntime.lastStoredScriptable(cx),
			ScriptRuntime.add(
				ScriptRuntime.getObjectProp(
					ScriptRuntime.getObjectProp(
						ScriptRuntime.name(cx, scope, "Titanium"),
						"Filesystem",
						cx, scope),
					"resourcesDirectory",
					cx, scope),
				"functions/functions.js"),
			cx, scope);
		// Unlike the first include, this path is built from resDir rather than resourcesDirectory,
		// so resDir has to be set by then.
		result = OptRuntime.call1(
			ScriptRuntime.getPropFunctionAndThis(
				ScriptRuntime.name(cx, scope, "Titanium"),
				"include",
				cx, scope),
			ScriptRuntime.lastStoredScriptable(cx),
			ScriptRuntime.add(
				ScriptRuntime.name(cx, scope, "resDir"),
				"functions/functions_format.js"),
			cx, scope);
		result = OptRuntime.call1(
			ScriptRuntime.getPropFunctionAndThis(
				ScriptRuntime.name(cx, scope, "Titanium"),
				"include",
				cx, scope),
			ScriptRuntime.lastStoredScriptable(cx),
			ScriptRuntime.add(
				ScriptRuntime.name(cx, scope, "resDir"),
				"functions/feedtable.js"),
			cx, scope);
		// Only PORTRAIT is listed, so the window will not rotate to landscape.
		result = ScriptRuntime.setObjectProp(
			ScriptRuntime.getObjectProp(
				ScriptRuntime.getObjectProp(
					ScriptRuntime.name(cx, scope, "Ti"),
					"UI",
					cx, scope),
				"currentWindow",
				cx, scope),
			"orientationModes",
			OptRuntime.newArrayLiteral(
				new Object[]
				{

					ScriptRuntime.getObjectProp(
						ScriptRuntime.getObjectProp(
							ScriptRuntime.name(cx, scope, "Titanium"),
							"UI",
							cx, scope),
						"PORTRAIT",
						cx, scope)

				},
				null,
				0,
				cx, scope),
			cx);
		// feeds is pages[win.pageIndex].data.tumblr_feed; an undefined link in that chain throws a
		// TypeError before the table is made.
		result = ScriptRuntime.setName(
			ScriptRuntime.bind(cx, scope, "feeds"),
			ScriptRuntime.getObjectProp(
				ScriptRuntime.getObjectProp(
					ScriptRuntime.getObjectElem(
						ScriptRuntime.name(cx, scope, "pages"),
						ScriptRuntime.getObjectProp(
							ScriptRuntime.name(cx, scope, "win"),
							"pageIndex",
							cx, scope),
						cx, scope),
					"data",
					cx, scope),
				"tumblr_feed",
				cx, scope),
			cx, scope, "feeds");
		// Path of the image handed to makeFeedTable; for example, a resDir of "a/" gives
		// "a/images/menu/tumblr.png".
		result = ScriptRuntime.setName(
			ScriptRuntime.bind(cx, scope, "defaultImage"),
			ScriptRuntime.add(
				ScriptRuntime.name(cx, scope, "resDir"),
				"images/menu/tumblr.png"),
			cx, scope, "defaultImage");
		// makeFeedTable gets the feed and the default image; both helpers are resolved by name
		// from the included files.
		result = OptRuntime.callName(
			new Object[]
			{
				ScriptRuntime.name(cx, scope, "feeds"),
				ScriptRuntime.name(cx, scope, "defaultImage")
			},
			"makeFeedTable",
			cx, scope);
		result = OptRuntime.callName0("placeholder", cx, scope);
		result = OptRuntime.callName0("addHomeButton", cx, scope);
		result = OptRuntime.callName0("makeAdView", cx, scope);
		// The result is createOptionsMenu's return value when is_android == true, otherwise the
		// result of makeAdView.
		return ScriptRuntime.eq( ScriptRuntime.name(cx, scope, "is_android"), Boolean.TRUE )? OptRuntime.callName0("createOptionsMenu", cx, scope): result;
	}

	public modules_tumblr_tumblr()
	{
	}

	public static void main(String[] args)
	{
		TiScriptRunner.main(new modules_tumblr_tumblr(), args);
	}

	@Override
	public final Object call(Context cx,
		Scriptable scope,
		Scriptable thisObj,
		Object[] args )
	{
		// Once a top-level call is active, the script body always runs directly, because there is
		// no nested function to dispatch to.
		return (!ScriptRuntime.hasTopCall(cx))?
			ScriptRuntime.doTopCall(this, cx, scope, thisObj, args):
			runScript(this, cx, scope, thisObj, args);
	}

	@Override
	public final Object exec(Context cx, Scriptable scope)
	{
		return call(cx, scope, scope, null);
	}

	@Override
	public String getFunctionName()
	{
		return "";
	}

	@Override
	public int getLanguageVersion()
	{
		return 0;
	}

	@Override
	public int getParamAndVarCount()
	{
		// Two declared names, feeds and defaultImage, and no parameters.
		return 2;
	}

	@Override
	public int getParamCount()
	{
		return 0;
	}

	@Override
	public boolean getParamOrVarConst(int index)
	{
		switch (index)
		{
			case 0:
				return false;
			case 1:
				return false;
		}
		return false;
	}

	@Override
	public String getParamOrVarName(int index)
	{
		// Any index other than 1 reports "feeds".
		switch (index)
		{
			case 0:
				return "feeds";
			case 1:
				return "defaultImage";
		}
		return "feeds";
	}
}

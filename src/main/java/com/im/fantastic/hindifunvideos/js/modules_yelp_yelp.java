/*
 * Opens a business page in a web view inside a Titanium window. runScript includes two helper
 * scripts and sets the window's orientations. It then builds a link from a fixed base address plus
 * the current page's yelp_id, and passes it to getWebView. After that it adds an ad view and a
 * placeholder, and on Android an options menu, whose return value becomes the script's result. The
 * class has a single body, so call and the metadata getters do not switch on an id.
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

public class modules_yelp_yelp extends NativeFunction implements Script
{

	private modules_yelp_yelp parentScript;

	private static Object runScript(modules_yelp_yelp script, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		ScriptRuntime.initScript(script, thisObj, cx, scope, false);
		Object result = Undefined.instance;
		// Both includes run before any helper name below is called, because those names are
		// resolved in scope only at call time.
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Titanium"), "include", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "Filesystem", cx, scope), "resourcesDirectory", cx, scope), "functions/functions.js"), cx, scope);
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Titanium"), "include", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "Filesystem", cx, scope), "resourcesDirectory", cx, scope), "functions/functions_format.js"), cx, scope);
		// Unlike the other window scripts, this sets orientations on the global win rather than on
		// the current window object.
		ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "win"), "orientationModes", OptRuntime.newArrayLiteral(new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "PORTRAIT", cx, scope),ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "UPSIDE_PORTRAIT", cx, scope),ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "LANDSCAPE_LEFT", cx, scope),ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "LANDSCAPE_RIGHT", cx, scope)}, null, 0, cx, scope), cx);
		// String concatenation with the page's yelp_id. An id of "abc" is appended as-is, and a
		// missing yelp_id yields a link ending in "undefined".
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "link"), ScriptRuntime.add("http://m.yelp.ca/biz/", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "pages"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "win"), "pageIndex", cx, scope), cx, scope), "data", cx, scope), "yelp_id", cx, scope)), cx, scope, "link");
		// The web view gets the link, true and the label "home", the same arguments used for a
		// single web link.
		OptRuntime.callName(new Object[]{ScriptRuntime.name(cx, scope, "link"), Boolean.TRUE, "home"}, "getWebView", cx, scope);
		OptRuntime.callName0("makeAdView", cx, scope);
		result = OptRuntime.callName0("placeholder", cx, scope);
		Object placeholderResult = result;
		// Loose equality, so an is_android of 1 also matches. Otherwise the placeholder result is
		// kept.
		if (ScriptRuntime.eq(ScriptRuntime.name(cx, scope, "is_android"), Boolean.TRUE))
			result = OptRuntime.callName0("createOptionsMenu", cx, scope);
		else
			result = placeholderResult;
		return result;
	}
	public static void main(String[] args)
	{
		TiScriptRunner.main(new modules_yelp_yelp(), args);
	}

	public modules_yelp_yelp()
	{
		functionId = 0;
	}

	@Override
	public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		Object result;
		// Without a top call in progress, doTopCall sets one up and calls back in, which then runs
		// runScript.
		if (!ScriptRuntime.hasTopCall(cx))
			result = ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
		else
			result = runScript(this, cx, scope, thisObj, args);
		return result;
	}

	@Override
	public final Object exec(Context cx, Scriptable scope)
	{
		return this.call(cx, scope, scope, null);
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
		// The script's only variable is link, so every index maps to that name.
		return 1;
	}

	@Override
	public int getParamCount()
	{
		return 0;
	}

	@Override
	public String getParamOrVarName(int index)
	{
		return "link";
	}

	@Override
	public boolean getParamOrVarConst(int index)
	{
		return false;
	}

	private int functionId;

	private Object[] regExpLiterals;

}

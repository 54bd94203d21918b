/*
 * Shows a live video page. It loads the shared script file, allows all four orientations on win,
 * reads the stream link for the current page and passes it to getWebView. It then calls
 * makeAdView, placeholder and, when is_android is true, createOptionsMenu. runScript does all the
 * work against the scope handed to call, with link as its only declared top-level name.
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

public class modules_live_video_live_video extends NativeFunction implements Script
{

	private modules_live_video_live_video parentScript;
	private int callId;
	private Object[] restoreArgs;

	public modules_live_video_live_video()
	{
		this.callId = 0;
	}

	private static Object runScript(modules_live_video_live_video
		script, Context cx, Scriptable
		scope, Scriptable thisObj, Object args[])
	{
		// Declares link in scope as undefined so that the setName below binds to it.
		ScriptRuntime.initScript(script, thisObj, cx, scope,
				false);
		Object value = Undefined.instance;
		// Titanium.include runs with Titanium as this, which comes from lastStoredScriptable read
		// right after getPropFunctionAndThis.
		value = OptRuntime
			.call1(
				ScriptRuntime
					.getPropFunctionAndThis(ScriptRuntime
						.name(cx, scope,
							"Titanium"),
						"include", cx,
						scope),
				ScriptRuntime
					.lastStoredScriptable(cx),
				ScriptRuntime
					.add(ScriptRuntime
						.getObjectProp(ScriptRuntime
							.getObjectProp(ScriptRuntime
								.name(cx,
									scope,
									"Titanium"),
								"Filesystem",
								cx,
								scope),
								"resourcesDirectory",
								cx,
								scope),
								"functions/functions.js"),
				cx, scope);
		ScriptRuntime
			.setObjectProp(ScriptRuntime.name(
				cx, scope, "win"),
				"orientationModes",
				OptRuntime
					.newArrayLiteral(
						new Object[] {
							ScriptRuntime
								.getObjectProp(ScriptRuntime
									.getObjectProp(ScriptRuntime
										.name(cx,
											scope,
											"Titanium"),
										"UI",
										cx,
										scope),
										"PORTRAIT",
										cx,
										scope),
							ScriptRuntime
								.getObjectProp(ScriptRuntime
									.getObjectProp(ScriptRuntime
										.name(cx,
											scope,
											"Titanium"),
										"UI",
										cx,
										scope),
										"UPSIDE_PORTRAIT",
										cx,
										scope),
							ScriptRuntime
								.getObjectProp(ScriptRuntime
									.getObjectProp(ScriptRuntime
										.name(cx,
											scope,
											"Titanium"),
										"UI",
										cx,
										scope),
										"LANDSCAPE_LEFT",
										cx,
										scope),
							ScriptRuntime
								.getObjectProp(ScriptRuntime
									.getObjectProp(ScriptRuntime
										.name(cx,
											scope,
											"Titanium"),
										"UI",
										cx,
										scope),
										"LANDSCAPE_RIGHT",
										cx,
										scope) },
										null, 0,
										cx, scope),
										cx);
		// Sets link = pages[win.pageIndex].data.live_video_url. A missing page entry throws a
		// TypeError, while a missing URL leaves link undefined.
		value = ScriptRuntime
			.setName(
				ScriptRuntime.bind(cx,
					scope, "link"),
				ScriptRuntime
					.getObjectProp(ScriptRuntime
						.getObjectProp(ScriptRuntime
							.getObjectElem(ScriptRuntime
								.name(cx,
									scope,
									"pages"),
								ScriptRuntime
									.getObjectProp(ScriptRuntime
										.name(cx,
											scope,
											"win"),
										"pageIndex",
										cx,
										scope),
								cx,
								scope),
								"data", cx,
								scope),
								"live_video_url",
								cx, scope),
				cx, scope, "link");
		// Calls getWebView(link, true, "home"); its result in value is replaced by makeAdView's on
		// the next step.
		value = OptRuntime
			.callName(
				new Object[] {
					ScriptRuntime
						.name(cx,
							scope,
							"link"),
							Boolean.TRUE,
							"home" },
							"getWebView",
							cx,
							scope);
		value = OptRuntime
			.callName0("makeAdView",
				cx, scope);

		value = OptRuntime
			.callName0("placeholder", cx,
				scope);
		// Uses loose equality, so true or 1 both count as Android.
		if(ScriptRuntime
			.eq(ScriptRuntime.name(cx,
				scope,
				"is_android"), Boolean.TRUE))
		{
			value = OptRuntime
				.callName0(
					"createOptionsMenu",
					cx, scope);
		}

		// Returns createOptionsMenu's result on Android, otherwise placeholder's.
		return value;
	}

	public static void main(String args[])
	{
		TiScriptRunner.main(new modules_live_video_live_video(),
			args);
	}

	/**
	 * Without an active top call, doTopCall sets one up and re-enters here before runScript runs.
	 */
	public final Object call(Context cx, Scriptable
		scope, Scriptable thisObj, Object args[])
	{
		return ScriptRuntime.hasTopCall(cx) ?
			runScript(this, cx, scope, thisObj, args)
			: ScriptRuntime.doTopCall(this, cx, scope,
				thisObj, args);
	}

	public final Object exec(Context cx, Scriptable
		scope)
	{
		return call(cx, scope, scope, null);
	}

	public String getFunctionName()
	{
		return "";
	}

	public int getLanguageVersion()
	{
		return 0;
	}

	public int getParamAndVarCount()
	{
		return 1;
	}

	public int getParamCount()
	{
		return 0;
	}

	public boolean getParamOrVarConst(int index)
	{
		switch(index){
		}
		return false;
	}

	/**
	 * Every index, including 0, yields "link", matching the count of one.
	 */
	public String getParamOrVarName(int index)
	{
		String value = "";
		switch(index){
		default:
			value = "link";
		}
		return value;
	}
}

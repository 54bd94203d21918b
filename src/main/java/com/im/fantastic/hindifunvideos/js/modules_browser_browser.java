/*
 * Builds an in-app browser screen for the current window. The top-level body includes a shared
 * functions file, allows all four orientations, and reads the target address from vars.video.value
 * into link. It then creates a webview, back and forward buttons, a breakout image and a spinner,
 * and finishes with the home button, ad view and, on Android, an options menu. The same class also
 * serves as each event handler: functionId picks which static body call runs, and every handler
 * resolves shared names such as loading, view, actInd, backBtn and fwdBtn through the scope it was
 * created with. On beforeload, loading is set and the spinner shown, and a 3000 ms timer later
 * clears the flag; load and error only hide the spinner.
 */
package com.im.fantastic.hindifunvideos.js;

import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.optimizer.OptRuntime;

/**
 * One Rhino function object whose behaviour depends on functionId: 0 is the whole screen script
 * and 1 to 7 are the listeners it registers, all routed through call.
 */
public class modules_browser_browser extends NativeFunction implements Script
{
	/**
	 * Halves mainWindowWidth + padding to place the nav buttons; e.g. width 320 and padding 10
	 * give an offset of (320 + 10) / 2 = 165.
	 */
	private static Integer halfDivisor = new Integer(2);
	/**
	 * Multiplied by scaleFactor to get each nav button's width; e.g. scaleFactor 1.5 gives 75 *
	 * 1.5 = 112.5.
	 */
	private static Integer buttonWidthFactor = new Integer(75);
	/**
	 * Delay in milliseconds passed to setTimeout before the timeout handler clears the loading
	 * flag and hides the spinner.
	 */
	private static Integer loadTimeoutMs = new Integer(3000);

	/**
	 * Set on every handler to the script that created it; onBeforeLoad copies its own value onto
	 * the timeout handler it creates.
	 */
	private modules_browser_browser parentScript;
	private Object [] regExps;
	/**
	 * Chooses the body run by call and the values reported by the name, parameter and variable
	 * metadata methods; 0 means the top-level script.
	 */
	private int functionId;

	/**
	 * Runs the screen script top to bottom; free names such as border, padding, buttonHeight,
	 * actInd and resDir are looked up in scope, so they must already be defined there
	 * (functions.js is included first for that reason).
	 */
	private static Object runScript(modules_browser_browser script, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		// Declares the script's own variables in scope using getParamAndVarCount (4) and
		// getParamOrVarName (link, loading, view, breakoutBtn) before any statement runs; backBtn
		// and fwdBtn are not in that list, so they come into being only when first assigned.
		ScriptRuntime.initScript(script, thisObj, cx, scope, false);

		// Holds the value of the most recent call that assigns it; what the script returns is
		// whatever the last such call produced.
		Object result = Undefined.instance;

		// Import utils & functions...
		result = OptRuntime.call1(
			ScriptRuntime.getPropFunctionAndThis(
				ScriptRuntime.name(cx, scope, "Titanium"),
				"include", cx, scope
			),
			ScriptRuntime.lastStoredScriptable(cx),
			ScriptRuntime.add(
				ScriptRuntime.getObjectProp(
					ScriptRuntime.getObjectProp(
						ScriptRuntime.name(cx, scope, "Titanium"),
						"Filesystem", cx, scope
					),
					"resourcesDirectory", cx, scope
				), "functions/functions.js"
			),
			cx, scope
		);
		

		// Allow for rotation...
		ScriptRuntime.setObjectProp(
			ScriptRuntime.getObjectProp(
				ScriptRuntime.getObjectProp(
					ScriptRuntime.name(cx, scope, "Ti"),
					"UI", cx, scope
				),
				"currentWindow", cx, scope
			),
			"orientationModes",
			OptRuntime.newArrayLiteral(
				new Object [] {
				ScriptRuntime.getObjectProp(
					ScriptRuntime.getObjectProp(
						ScriptRuntime.name(cx, scope, "Titanium"),
						"UI", cx, scope
					),
					"PORTRAIT", cx, scope
				),
				ScriptRuntime.getObjectProp(
					ScriptRuntime.getObjectProp(
						ScriptRuntime.name(cx, scope, "Titanium"),
						"UI", cx, scope
					),
					"UPSIDE_PORTRAIT", cx, scope
				),
				ScriptRuntime.getObjectProp(
					ScriptRuntime.getObjectProp(
						ScriptRuntime.name(cx, scope, "Titanium"),
						"UI", cx, scope
					),
					"LANDSCAPE_LEFT", cx, scope
				),
				ScriptRuntime.getObjectProp(
					ScriptRuntime.getObjectProp(
						ScriptRuntime.name(cx, scope, "Titanium"),
						"UI", cx, scope
					),
					"LANDSCAPE_RIGHT", cx, scope
				)}, null, 0, cx, scope
			),
			cx
		);	

		// Get the URL we were passed...
		ScriptRuntime.setName( ScriptRuntime.bind(cx, scope, "link" ),
			ScriptRuntime.getObjectProp(
				ScriptRuntime.getObjectProp(
					ScriptRuntime.name(cx, scope, "vars"),
					"video", cx, scope
				),
			"value", cx, scope
			), cx, scope, "link"
		);

		// Log it...		
		result = OptRuntime.call1(
			ScriptRuntime.getPropFunctionAndThis(
				ScriptRuntime.getObjectProp(
					ScriptRuntime.name(cx, scope, "Ti"),
					"API", cx, scope
				),
				"info", cx, scope
			),
			ScriptRuntime.lastStoredScriptable(cx),
			ScriptRuntime.add( "browsing to: ", ScriptRuntime.name(cx, scope, "link") ),
			cx, scope
		);

		// Init loading flag...
		ScriptRuntime.setName( ScriptRuntime.bind(cx, scope, "loading" ),
			Boolean.FALSE, cx, scope, "loading"
		);

		/****************** */
		/* Create components */
		/******************* */


		// Add a webview pointing at the link url...
		ScriptRuntime.setName( ScriptRuntime.bind(cx, scope, "view" ),
			OptRuntime.call1(
				ScriptRuntime.getPropFunctionAndThis(
					ScriptRuntime.getObjectProp(
						ScriptRuntime.name(cx, scope, "Titanium"),
						"UI", cx, scope
					),
					"createWebView", cx, scope
				),
				ScriptRuntime.lastStoredScriptable(cx),
				ScriptRuntime.newObjectLiteral(
					new Object [] {
						"top",
						"right",
						"left",
						"borderRadius",
						"bottom",
						"backgroundColor",
						"url" },
					new Object [] {
						ScriptRuntime.add(
							ScriptRuntime.name(cx, scope, "border"),
							ScriptRuntime.name(cx, scope, "buttonHeight"),
							cx ),
						ScriptRuntime.name(cx, scope, "border"),
						ScriptRuntime.name(cx, scope, "border"),
						ScriptRuntime.name(cx, scope, "radius"),
						ScriptRuntime.add(
							ScriptRuntime.name(cx, scope, "adWindowHeight"),
							ScriptRuntime.name(cx, scope, "padding"),
							cx ),
						"#fff",
						"loading.html" },
						new int [] { 0, 0, 0, 0, 0, 0, 0 }, cx, scope
				), cx, scope ), cx, scope, "view" );

		// Triggered before the page begins loading...
		Callable beforeLoadAdd = ScriptRuntime.getPropFunctionAndThis( ScriptRuntime.name(cx, scope, "view"),"addEventListener",cx,scope);
		// lastStoredScriptable returns the this object saved by the getPropFunctionAndThis lookup
		// just before it, so it must be read before any other lookup replaces it; the same pattern
		// is used for every listener below.
		Scriptable beforeLoadTarget = ScriptRuntime.lastStoredScriptable(cx);
		// Id 1 makes the handler dispatch to onBeforeLoad, and the scope given here becomes its
		// parent scope, through which it later finds loading and actInd.
		modules_browser_browser beforeLoadHandler = new modules_browser_browser(scope, cx, 1);
		beforeLoadHandler.parentScript = script;
		OptRuntime.call2( beforeLoadAdd, beforeLoadTarget, "beforeload", beforeLoadHandler, cx, scope );

		// Error...
		Callable errorAdd = ScriptRuntime.getPropFunctionAndThis( ScriptRuntime.name(cx, scope, "view"),"addEventListener",cx,scope);
		Scriptable errorTarget = ScriptRuntime.lastStoredScriptable(cx);
		// Id 3 dispatches to onLoadError, which hides the spinner and points the webview at the
		// error page.
		modules_browser_browser errorHandler = new modules_browser_browser(scope, cx, 3);
		errorHandler.parentScript = script;
		OptRuntime.call2( errorAdd, errorTarget, "error", errorHandler, cx, scope );

		// FIRED ONLY AFTER ALL LOADING IS COMPLETE!!!
		Callable loadAdd = ScriptRuntime.getPropFunctionAndThis( ScriptRuntime.name(cx, scope, "view"),"addEventListener",cx,scope);
		Scriptable loadTarget = ScriptRuntime.lastStoredScriptable(cx);
		// Id 4 dispatches to onLoad, which refreshes the nav buttons and hides the spinner once
		// the page has finished.
		modules_browser_browser loadHandler = new modules_browser_browser(scope, cx, 4);
		loadHandler.parentScript = script;
		OptRuntime.call2( loadAdd, loadTarget, "load", loadHandler, cx, scope );

		// Attach webview to containing window...
		result = OptRuntime.call1(
			ScriptRuntime.getPropFunctionAndThis(
				ScriptRuntime.getObjectProp(
					ScriptRuntime.getObjectProp(
						ScriptRuntime.name(cx, scope, "Ti"),
						"UI", cx, scope
					),
					"currentWindow", cx, scope
				),
				"add", cx, scope
			),
			ScriptRuntime.lastStoredScriptable(cx),
			ScriptRuntime.name(cx, scope, "view"),
			cx, scope
		);

		// Check network...
		if (
			true == ScriptRuntime.eq(

			OptRuntime.callName(
				new Object [] {
				Boolean.TRUE }, "checkNetwork", cx, scope), Boolean.TRUE)
		)
		{
			// Reached when checkNetwork(true) is loosely equal (==) to true, so a result of 1 also
			// qualifies; the webview starts on loading.html and is only switched to the real link
			// here, after all three listeners are in place.
			result = OptRuntime.call1(
				ScriptRuntime.getPropFunctionAndThis(
					ScriptRuntime.getObjectProp(
						ScriptRuntime.name(cx, scope, "Titanium"),
						"API", cx, scope
					),
					"info", cx, scope
				),
				ScriptRuntime.lastStoredScriptable(cx),
				ScriptRuntime.add( "setting webview url to: ", ScriptRuntime.name(cx, scope, "link") ),
				cx, scope
			);

			ScriptRuntime.setObjectProp(
				ScriptRuntime.name(cx, scope, "view"),
				"url",
				ScriptRuntime.name(cx, scope, "link"), cx
			);
		}
		else {
			// With no network the webview shows a relative error.html, whereas onLoadError builds
			// its error path from resDir.
			ScriptRuntime.setObjectProp(
				ScriptRuntime.name(cx, scope, "view"),
				"url",
				"error.html", cx
			);
		}

				// Runs on both branches above and records the window's url together with the
				// requested link under the "openWebWindow_url" key.
				OptRuntime.callName(
			new Object [] {
			"openWebWindow_url",
			ScriptRuntime.getObjectProp(
				ScriptRuntime.getObjectProp(
					ScriptRuntime.getObjectProp(
						ScriptRuntime.name(cx, scope, "Ti"),
						"UI", cx, scope
					),
					"currentWindow", cx, scope
				),
				"url", cx, scope
			),
			ScriptRuntime.name(cx, scope, "link") }, "logIt", cx, scope );

		// Back...
		ScriptRuntime.setName( ScriptRuntime.bind(cx, scope, "backBtn" ),
			OptRuntime.call1(
				ScriptRuntime.getPropFunctionAndThis(
					ScriptRuntime.getObjectProp(
						ScriptRuntime.name(cx, scope, "Titanium"),
						"UI", cx, scope
					),
					"createButton", cx, scope
				),
				ScriptRuntime.lastStoredScriptable(cx),
				ScriptRuntime.newObjectLiteral(
					new Object [] {
						"top",
						"right",
						"width",
						"height",
						"font",
						"title",
						"enabled" },
					new Object [] {
						ScriptRuntime.name(cx, scope, "padding"),
						OptRuntime.wrapDouble(  ScriptRuntime.toNumber(
								ScriptRuntime.add(
									ScriptRuntime.name(cx, scope, "mainWindowWidth"),
									ScriptRuntime.name(cx, scope, "padding"), cx )
								) / ScriptRuntime.toNumber(halfDivisor)
							),
						OptRuntime.wrapDouble(  ScriptRuntime.toNumber(buttonWidthFactor) * ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "scaleFactor"))
							),
						ScriptRuntime.name(cx, scope, "buttonHeight"),
						ScriptRuntime.newObjectLiteral(
							new Object [] {
								"fontSize",
								"fontWeight",
								"fontFamily" },
							new Object [] {
									ScriptRuntime.name(cx, scope, "buttonFontSize"),
									"bold",
									"Helvetica Neue" },
									new int [] { 0, 0, 0 }, cx, scope
								),
							"Back",
							Boolean.FALSE }, new int [] { 0, 0, 0, 0, 0, 0, 0 }, cx, scope
						), cx, scope ), cx, scope, "backBtn" );

		// Go back on click...
		Callable backClickAdd = ScriptRuntime.getPropFunctionAndThis( ScriptRuntime.name(cx, scope, "backBtn"),"addEventListener",cx,scope);
		// The back button just built is anchored by its right edge, and the forward button below
		// by its left edge, at the same (mainWindowWidth + padding) / 2 offset, so they sit next
		// to each other around the middle; both start disabled until onLoad calls
		// webWindowNavButtons. Id 5 dispatches to onBackClick.
		Scriptable backClickTarget = ScriptRuntime.lastStoredScriptable(cx);
		modules_browser_browser backClickHandler = new modules_browser_browser(scope, cx, 5);
		backClickHandler.parentScript = script;
		OptRuntime.call2( backClickAdd, backClickTarget, "click", backClickHandler, cx, scope );

		// Attach backbutton to containing window...
		result = OptRuntime.call1(
			ScriptRuntime.getPropFunctionAndThis(
				ScriptRuntime.getObjectProp(
					ScriptRuntime.getObjectProp(
						ScriptRuntime.name(cx, scope, "Ti"),
						"UI", cx, scope
					),
					"currentWindow", cx, scope
				),
				"add", cx, scope
			),
			ScriptRuntime.lastStoredScriptable(cx),
			ScriptRuntime.name(cx, scope, "backBtn"),
			cx, scope
		);

		// fwd...
		ScriptRuntime.setName( ScriptRuntime.bind(cx, scope, "fwdBtn" ),
			OptRuntime.call1(
				ScriptRuntime.getPropFunctionAndThis(
					ScriptRuntime.getObjectProp(
						ScriptRuntime.name(cx, scope, "Titanium"),
						"UI", cx, scope
					),
					"createButton", cx, scope
				),
				ScriptRuntime.lastStoredScriptable(cx),
				ScriptRuntime.newObjectLiteral(
					new Object [] {
						"top",
						"left",
						"width",
						"height",
						"font",
						"title",
						"enabled" },
					new Object [] {
						ScriptRuntime.name(cx, scope, "padding"),
						OptRuntime.wrapDouble(  ScriptRuntime.toNumber(
								ScriptRuntime.add(
									ScriptRuntime.name(cx, scope, "mainWindowWidth"),
									ScriptRuntime.name(cx, scope, "padding"), cx )
								) / ScriptRuntime.toNumber(halfDivisor)
							),
						OptRuntime.wrapDouble(  ScriptRuntime.toNumber(buttonWidthFactor) * ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "scaleFactor"))
							),
						ScriptRuntime.name(cx, scope, "buttonHeight"),
						ScriptRuntime.newObjectLiteral(
							new Object [] {
								"fontSize",
								"fontWeight",
								"fontFamily" },
							new Object [] {
									ScriptRuntime.name(cx, scope, "buttonFontSize"),
									"bold",
									"Helvetica Neue" },
									new int [] { 0, 0, 0 }, cx, scope
								),
							"Forward",
							Boolean.FALSE }, new int [] { 0, 0, 0, 0, 0, 0, 0 }, cx, scope
						), cx, scope ), cx, scope, "fwdBtn" );

		// Go forward on click...
		Callable forwardClickAdd = ScriptRuntime.getPropFunctionAndThis( ScriptRuntime.name(cx, scope, "fwdBtn"),"addEventListener",cx,scope);
		// Id 6 dispatches to onForwardClick, which asks the webview to go forward.
		Scriptable forwardClickTarget = ScriptRuntime.lastStoredScriptable(cx);
		modules_browser_browser forwardClickHandler = new modules_browser_browser(scope, cx, 6);
		forwardClickHandler.parentScript = script;
		OptRuntime.call2( forwardClickAdd, forwardClickTarget, "click", forwardClickHandler, cx, scope );

		// Attach forward button to containing window...
		result = OptRuntime.call1(
			ScriptRuntime.getPropFunctionAndThis(
				ScriptRuntime.getObjectProp(
					ScriptRuntime.getObjectProp(
						ScriptRuntime.name(cx, scope, "Ti"),
						"UI", cx, scope
					),
					"currentWindow", cx, scope
				),
				"add", cx, scope
			),
			ScriptRuntime.lastStoredScriptable(cx),
			ScriptRuntime.name(cx, scope, "fwdBtn"),
			cx, scope
		);

		// breakout window
		ScriptRuntime.setName( ScriptRuntime.bind(cx, scope, "breakoutBtn" ),
			OptRuntime.call1(
				ScriptRuntime.getPropFunctionAndThis(
					ScriptRuntime.getObjectProp(
						ScriptRuntime.name(cx, scope, "Titanium"),
						"UI", cx, scope
					),
					"createImageView", cx, scope
				),
				ScriptRuntime.lastStoredScriptable(cx),
				ScriptRuntime.newObjectLiteral(
					new Object [] {
						"top",
						"left",
						"width",
						"height",
						"image" },
					new Object [] {
						ScriptRuntime.name(cx, scope, "padding"),
						ScriptRuntime.name(cx, scope, "border"),
						ScriptRuntime.name(cx, scope, "buttonHeight"),
						ScriptRuntime.name(cx, scope, "buttonHeight"),
						ScriptRuntime.add(
							ScriptRuntime.name(cx, scope, "resDir"),
							"images/new_window.png" ) },

						new int [] { 0, 0, 0, 0, 0 }, cx, scope
				), cx, scope ), cx, scope, "breakoutBtn" );

		// Open the system browser on click...
		Callable breakoutClickAdd = ScriptRuntime.getPropFunctionAndThis( ScriptRuntime.name(cx, scope, "breakoutBtn"),"addEventListener",cx,scope);
		// Id 7 dispatches to onBreakoutClick, which hands the webview's current url to the system
		// browser.
		Scriptable breakoutClickTarget = ScriptRuntime.lastStoredScriptable(cx);
		modules_browser_browser breakoutClickHandler = new modules_browser_browser(scope, cx, 7);
		breakoutClickHandler.parentScript = script;
		OptRuntime.call2( breakoutClickAdd, breakoutClickTarget, "click", breakoutClickHandler, cx, scope );

		// Attach breakoutbutton to containing window...
		result = OptRuntime.call1(
			ScriptRuntime.getPropFunctionAndThis(
				ScriptRuntime.getObjectProp(
					ScriptRuntime.getObjectProp(
						ScriptRuntime.name(cx, scope, "Ti"),
						"UI", cx, scope
					),
					"currentWindow", cx, scope
				),
				"add", cx, scope
			),
			ScriptRuntime.lastStoredScriptable(cx),
			ScriptRuntime.name(cx, scope, "breakoutBtn"),
			cx, scope
		);

		// Attach the spinner...
		result = OptRuntime.call1(
			ScriptRuntime.getPropFunctionAndThis(
				ScriptRuntime.getObjectProp(
					ScriptRuntime.getObjectProp(
						ScriptRuntime.name(cx, scope, "Ti"),
						"UI", cx, scope
					),
					"currentWindow", cx, scope
				),
				"add", cx, scope
			),
			ScriptRuntime.lastStoredScriptable(cx),
			ScriptRuntime.name(cx, scope, "actInd"),
			cx, scope
		);

		// Allow for rotation again...
		ScriptRuntime.setObjectProp(
			ScriptRuntime.getObjectProp(
				ScriptRuntime.getObjectProp(
					ScriptRuntime.name(cx, scope, "Ti"),
					"UI", cx, scope
				),
				"currentWindow", cx, scope
			),
			"orientationModes",
			OptRuntime.newArrayLiteral(
				new Object [] {
				ScriptRuntime.getObjectProp(
					ScriptRuntime.getObjectProp(
						ScriptRuntime.name(cx, scope, "Titanium"),
						"UI", cx, scope
					),
					"PORTRAIT", cx, scope
				),
				ScriptRuntime.getObjectProp(
					ScriptRuntime.getObjectProp(
						ScriptRuntime.name(cx, scope, "Titanium"),
						"UI", cx, scope
					),
					"UPSIDE_PORTRAIT", cx, scope
				),
				ScriptRuntime.getObjectProp(
					ScriptRuntime.getObjectProp(
						ScriptRuntime.name(cx, scope, "Titanium"),
						"UI", cx, scope
					),
					"LANDSCAPE_LEFT", cx, scope
				),
				ScriptRuntime.getObjectProp(
					ScriptRuntime.getObjectProp(
						ScriptRuntime.name(cx, scope, "Titanium"),
						"UI", cx, scope
					),
					"LANDSCAPE_RIGHT", cx, scope
				)}, null, 0, cx, scope
			),
			cx
		);


		// The webview's bottom inset of adWindowHeight + padding leaves the space that the ad view
		// created here occupies.
		OptRuntime.callName0( "addHomeButton", cx, scope);
		result = OptRuntime.callName0( "makeAdView", cx, scope);

		// For androids, define a menu...
		if (
			true == ScriptRuntime.eq(ScriptRuntime.name(cx, scope, "is_android"), Boolean.TRUE)
		)
		{
			// Only runs when is_android is loosely equal to true; its return value then becomes
			// the script's result instead of makeAdView's.
			result = OptRuntime.callName0( "createOptionsMenu", cx, scope);
		}

		// Returns the value of the last call assigned to result: createOptionsMenu's on Android,
		// otherwise makeAdView's.
		return result;
	}



	// Triggered before the page begins loading...
	private static Object onBeforeLoad(modules_browser_browser script, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		// Creates an activation scope whose parent is the scope given at construction and binds
		// the event argument as e; it must be entered before the body and exited in the finally
		// block, or later calls would run with a stale activation.
		scope = ScriptRuntime.createFunctionActivation(script, script.getParentScope(), args);
		ScriptRuntime.enterActivationFunction(cx, scope);
		try {

			// The guard stops repeated beforeload events from stacking spinners and timers;
			// because only the timeout clears loading, a new page that starts within 3000 ms of
			// the previous one is not tracked.
			if ( false == ScriptRuntime.toBoolean(ScriptRuntime.name(cx, scope, "loading")) ) {
				ScriptRuntime.setName( ScriptRuntime.bind(cx, scope, "loading" ),
				Boolean.TRUE, cx, scope, "loading" );
				OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "actInd"), "show", cx, scope);

				Object [] timeoutArgs = new Object[2];

				// The timer handler is created with this activation as its parent scope, so when
				// it fires it resolves loading and actInd by walking up to the scope where the
				// top-level script declared them.
				modules_browser_browser timeoutHandler = new modules_browser_browser(scope, cx, 2);
				timeoutHandler.parentScript = script.parentScript;
				timeoutArgs[0] = timeoutHandler;
				timeoutArgs[1] = loadTimeoutMs;


					// Calls the setTimeout found in scope with the handler and 3000, so
					// onLoadTimeout runs about three seconds after the first beforeload.
					OptRuntime.callName(
					timeoutArgs, "setTimeout", cx, scope);
			}
			return Undefined.instance;
		} finally {
			ScriptRuntime.exitActivationFunction(cx);
		}
	}



	// Callback for timeout a bit later...
	private static Object onLoadTimeout(modules_browser_browser script, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		// Has no parameters or variables (count 0), so it uses the parent scope directly without
		// building an activation.
		scope = script.getParentScope();
		Object result = Undefined.instance;
		// Only acts if loading is still set; this is the only place the flag returns to false,
		// re-arming onBeforeLoad for the next page.
		if ( true == ScriptRuntime.toBoolean(ScriptRuntime.name(cx, scope, "loading")) ) {
			// Reset
			ScriptRuntime.setName( ScriptRuntime.bind(cx, scope, "loading" ),
			Boolean.FALSE, cx, scope, "loading" );
			OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "actInd"), "hide", cx, scope);
			
		}
		return result;
	}

	// Triggered for errors
	private static Object onLoadError(modules_browser_browser script, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		Object e;

		// Uses the parent scope without an activation and keeps the event argument in a Java local
		// instead.
		scope = script.getParentScope();
		int arglen = args.length;
		// padArguments fills missing slots with undefined, so args[0] can be read even when the
		// listener is called with no arguments.
		if (arglen < 1) { args = ScriptRuntime.padArguments(args, 1); }
		e = args[0];

		Object result = Undefined.instance;
		// Hides the spinner but leaves loading as it is, so the pending timer still clears the
		// flag.
		OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "actInd"), "hide", cx, scope);
		
		// Logs the message property of the error event object.
		result = OptRuntime.call1(
			ScriptRuntime.getPropFunctionAndThis(
				ScriptRuntime.getObjectProp(
					ScriptRuntime.name(cx, scope, "Titanium"),
					"API", cx, scope
				),
				"info", cx, scope
			),
			ScriptRuntime.lastStoredScriptable(cx),
			ScriptRuntime.getObjectProp( e, "message", cx, scope ),
			cx, scope
		);

		// Points the webview at resDir + "error.html"; the setObjectProp result is then discarded
		// and undefined is returned.
		result = ScriptRuntime.setObjectProp(
			ScriptRuntime.name(cx, scope, "view"),
			"url",
			ScriptRuntime.add(
				ScriptRuntime.name(cx, scope, "resDir"),
				"error.html" ), cx
		);
		result = Undefined.instance;
		return result;
	}


	// FIRED ONLY AFTER ALL LOADING IS COMPLETE!!!
	private static Object onLoad(modules_browser_browser script, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		Object e;

		// Like onLoadError, resolves names through the parent scope and pads args so args[0]
		// always exists.
		scope = script.getParentScope();
		int arglen = args.length;
		if (arglen < 1) { args = ScriptRuntime.padArguments(args, 1); }
		e = args[0];

		// webWindowNavButtons receives view, fwdBtn and backBtn in that order and is expected to
		// set the buttons' enabled state from the webview's history.
		Object result = Undefined.instance;
		// Enable nav buttons, hide spinner
		OptRuntime.callName(
			new Object [] {
			ScriptRuntime.name(cx, scope, "view"),
			ScriptRuntime.name(cx, scope, "fwdBtn"),
			ScriptRuntime.name(cx, scope, "backBtn") }, "webWindowNavButtons", cx, scope);

		// Hides the spinner without clearing loading; the timer scheduled in onBeforeLoad still
		// does that.
		OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "actInd"), "hide", cx, scope);

		return result;
	}


	// backbutton press.
	private static Object onBackClick(modules_browser_browser script, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		// Resolves view through the parent scope, so it acts on the webview created by the
		// top-level script.
		scope = script.getParentScope();
		Object result = Undefined.instance;
		OptRuntime.call1(
			ScriptRuntime.getPropFunctionAndThis(
				ScriptRuntime.getObjectProp(
					ScriptRuntime.name(cx, scope, "Ti"),
					"API", cx, scope
				),
				"info", cx, scope
			),
			ScriptRuntime.lastStoredScriptable(cx),
			"going back", cx, scope );
		// Asks the webview to step back in its own history.
		OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "view"), "goBack", cx, scope);
		return result;
	}


	// fwdbutton press.
	private static Object onForwardClick(modules_browser_browser script, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		scope = script.getParentScope();
		Object result = Undefined.instance;
		OptRuntime.call1(
			ScriptRuntime.getPropFunctionAndThis(
				ScriptRuntime.getObjectProp(
					ScriptRuntime.name(cx, scope, "Ti"),
					"API", cx, scope
				),
				"info", cx, scope
			),
			ScriptRuntime.lastStoredScriptable(cx),
			"going forward", cx, scope );
		// Asks the webview to step forward in its own history.
		OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "view"), "goForward", cx, scope);
		return result;
	}


	// breakoutbutton press.
	private static Object onBreakoutClick(modules_browser_browser script, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		// Resolves view through the parent scope; its url is read when the click happens, so it
		// reflects the page currently shown, not the starting link.
		scope = script.getParentScope();
		Object result = Undefined.instance;
		// Log the action...		
		OptRuntime.call1(
			ScriptRuntime.getPropFunctionAndThis(
				ScriptRuntime.getObjectProp(
					ScriptRuntime.name(cx, scope, "Ti"),
					"API", cx, scope
				),
				"info", cx, scope
			),
			ScriptRuntime.lastStoredScriptable(cx),
			ScriptRuntime.add(
				"opening link with system browser: ",
				ScriptRuntime.getObjectProp(
					ScriptRuntime.name(cx, scope, "view"),
					"url", cx, scope
				) ), cx, scope );

				// Records the breakout with the keys "breakout" and "browser" and the current url.
				OptRuntime.callName(
			new Object [] {
			"breakout",
			"browser",
			ScriptRuntime.getObjectProp(
				ScriptRuntime.name(cx, scope, "view"),
				"url", cx, scope
			) }, "logIt", cx, scope );

		// Open in the system browser...
		OptRuntime.call1(
			ScriptRuntime.getPropFunctionAndThis(
				ScriptRuntime.getObjectProp(
					ScriptRuntime.name(cx, scope, "Titanium"),
					"Platform", cx, scope
				),
				"openURL",
				cx, scope
			),
			ScriptRuntime.lastStoredScriptable(cx),
			ScriptRuntime.getObjectProp(
				ScriptRuntime.name(cx, scope, "view"),
				"url", cx, scope
			),
			cx, scope
		);
		// Returns undefined after the system browser has been asked to open the url.
		return result;
	}

	/**
	 * Builds the top-level script object (id 0) that main hands to TiScriptRunner; unlike the
	 * handler constructor it does not call initScriptFunction.
	 */
	public modules_browser_browser()
	{
		functionId = 0;
	}

	/**
	 * Builds a handler for the given id; any id outside 1 to 7 is initialised like id 1, while
	 * call and the metadata methods treat unknown ids as the top-level script.
	 */
	public modules_browser_browser(Scriptable scope, Context cx, int id)
	{
		functionId = id;
		switch (id) {
			case 1:
			initBeforeLoad(cx, scope);
			return;
			case 2:
			initLoadTimeout(cx, scope);
			return;
			case 3:
			initLoadError(cx, scope);
			return;
			case 4:
			initLoad(cx, scope);
			return;
			case 5:
			initBackClick(cx, scope);
			return;
			case 6:
			initForwardClick(cx, scope);
			return;
			case 7:
			initBreakoutClick(cx, scope);
			return;
			default:
			initBeforeLoad(cx, scope);
			return;
		}
	}

	/**
	 * All seven init methods do the same thing: initScriptFunction sets this function's parent
	 * scope to the given scope and gives it the standard function prototype, which is what lets
	 * handlers resolve names later.
	 */
	private final void initBeforeLoad(Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}

	private final void initLoadTimeout(Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}

	private final void initLoadError(Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}

	private final void initLoad(Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}

	private final void initBackClick(Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}

	private final void initForwardClick(Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}

	private final void initBreakoutClick(Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}

	/**
	 * Entry point that passes a fresh top-level script (id 0) to TiScriptRunner.
	 */
	public static void main(String[] args) {
		TiScriptRunner.main(new modules_browser_browser(), args);
	}

	/**
	 * If no top-level call is active yet, doTopCall sets one up and calls back into this method,
	 * so the dispatch below always runs inside a top call.
	 */
	public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
		if (!ScriptRuntime.hasTopCall(cx)) {
			return ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
		}
		// Maps functionId to a body: 0 the screen script, 1 before-load, 2 timeout, 3 error, 4
		// load, 5 back, 6 forward, 7 breakout; unknown ids run the screen script.
		switch (functionId) {
			case 0:
			return runScript(this, cx, scope, thisObj, args);

			case 1:
			return onBeforeLoad(this, cx, scope, thisObj, args);

			case 2:
			return onLoadTimeout(this, cx, scope, thisObj, args);

			case 3:
			return onLoadError(this, cx, scope, thisObj, args);

			case 4:
			return onLoad(this, cx, scope, thisObj, args);

			case 5:
			return onBackClick(this, cx, scope, thisObj, args);

			case 6:
			return onForwardClick(this, cx, scope, thisObj, args);

			case 7:
			return onBreakoutClick(this, cx, scope, thisObj, args);

			default:
			return runScript(this, cx, scope, thisObj, args);
		}
	}

	/**
	 * Runs the script with scope as both scope and this, and null arguments, which runScript never
	 * reads.
	 */
	public final Object exec(Context cx, Scriptable scope) {
		return call(cx, scope, scope, null);
	}

	/**
	 * Every id reports an empty name, so all of these functions appear anonymous.
	 */
	public String getFunctionName() {
		switch (functionId) {
			case 0:
			return "";

			case 1:
			return "";

			case 2:
			return "";

			case 3:
			return "";

			case 4:
			return "";

			case 5:
			return "";

			case 6:
			return "";

			case 7:
			return "";

			default:
			return "";
		}
	}

	/**
	 * 0 is Rhino's default language version.
	 */
	public int getLanguageVersion() {
		return 0;
	}

	/**
	 * 4 for the script's declared variables, 1 for handlers that take the event e (ids 1, 3, 4), 0
	 * for the rest; ids 3 and 4 still read e from args without an activation.
	 */
	public int getParamAndVarCount() {
		switch (functionId) {
			case 0:
			return 4;

			case 1:
			return 1;

			case 2:
			return 0;

			case 3:
			return 1;

			case 4:
			return 1;

			case 5:
			return 0;

			case 6:
			return 0;

			case 7:
			return 0;

			default:
			return 4;
		}
	}

	/**
	 * Only ids 1, 3 and 4 declare a parameter; the top-level script has variables but no
	 * parameters.
	 */
	public int getParamCount() {
		switch (functionId) {
			case 0:
			return 0;

			case 1:
			return 1;

			case 2:
			return 0;

			case 3:
			return 1;

			case 4:
			return 1;

			case 5:
			return 0;

			case 6:
			return 0;

			case 7:
			return 0;

			default:
			return 0;
		}
	}

	/**
	 * Every branch falls through to false, so no parameter or variable is treated as const.
	 */
	public boolean getParamOrVarConst(int index) {
		switch (functionId) {
			default:
			switch (index) {
				default:
				break;
			}
			break;

			case 1:
			break;

			case 2:
			break;

			case 3:
			break;

			case 4:
			break;

			case 5:
			break;

			case 6:
			break;

			case 7:
			break;
		}
		return false;
	}

	/**
	 * Ids 1, 3 and 4 return "e" whatever the index; for the top-level script, index 1 is loading,
	 * 2 view, 3 breakoutBtn, and 0 or any other index is link.
	 */
	public String getParamOrVarName(int index) {
		switch (functionId) {
			case 1:
			return "e";

			case 2:
			return null;

			case 3:
			return "e";

			case 4:
			return "e";

			case 5:
			return null;

			case 6:
			return null;

			case 7:
			return null;

			default:
			switch (index) {
				case 1:
				return "loading";

				case 2:
				return "view";

				case 3:
				return "breakoutBtn";

				default:
				return "link";
			}
		}
	}
}

/*
 * Builds a screen in the current Titanium window through Rhino's runtime: it includes
 * functions/functions.js, adds a transparent web view that loads vars.directions_url, and adds an
 * image button that opens that URL in the system browser. One class serves both as the top-level
 * script and as the button's click function, and call() picks between them by the id field. The
 * script body binds view and breakoutBtn as names in scope, and the click handler reads view back
 * from its parent scope, so a click only works after the body has run. The body ends by calling
 * addHomeButton and makeAdView by name.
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
 * As a NativeFunction an instance can be called from script, and as a Script the runner can exec
 * it; id 0 runs the whole body and id 1 runs the click handler.
 */
public class modules_directions_Copy_of_directions
    extends NativeFunction
	implements Script
{

	/**
	 * Each script call is written as getPropFunctionAndThis followed at once by
	 * lastStoredScriptable, which returns the receiver saved by that lookup. Java evaluates the
	 * arguments left to right, so the receiver is read before any later lookup overwrites it.
	 */
	private static Object
	runScript(modules_directions_Copy_of_directions script, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		// Binds the script's declared variables in scope before any statement runs, so the later
		// setName calls for view and breakoutBtn have a binding to assign to.
		ScriptRuntime.initScript(script, thisObj, cx, scope, false);
		Object after = Undefined.instance;
		// Load javascript functions.
		OptRuntime.call1(
		 ScriptRuntime.getPropFunctionAndThis(
		  ScriptRuntime.name(cx, scope,"Titanium"),
		  "include",
		  cx,  scope),
		 ScriptRuntime.lastStoredScriptable(cx),
		 ScriptRuntime.add(
		  ScriptRuntime.getObjectProp(
		   ScriptRuntime.getObjectProp(
		    ScriptRuntime.name(cx, scope,"Titanium"),
		    "Filesystem" ,
		    cx,  scope),
		   "resourcesDirectory" ,
		   cx,  scope),
		  "functions/functions.js"),
		 cx,  scope);

			 //Create a Web View and assign to variable to our global 'view'.
			ScriptRuntime.setName(
			 ScriptRuntime.bind(
			  cx,  scope,
			  "view"),
			 OptRuntime.call1(
			  ScriptRuntime.getPropFunctionAndThis(
			   ScriptRuntime.getObjectProp(
			    ScriptRuntime.name(cx, scope,"Titanium"),
			    "UI" ,
			    cx,  scope),
			   "createWebView",
			   cx,  scope),
			  ScriptRuntime.lastStoredScriptable(cx),
			  ScriptRuntime.newObjectLiteral(
			   new Object[] {
			    "top",
			   "right",
			   "left",
			   "borderRadius",
			   "bottom",
			   "backgroundColor",
			   "url"      },
			   new Object[] {
			    // create top border
			   ScriptRuntime.add(
			    ScriptRuntime.name(cx, scope,"border"),
			    ScriptRuntime.name(cx, scope,"buttonHeight"),
			    cx),
			   ScriptRuntime.name(cx, scope,"border"),
			   ScriptRuntime.name(cx, scope,"border"),
			   ScriptRuntime.name(cx, scope,"radius"),
			   ScriptRuntime.add(
			    ScriptRuntime.name(cx, scope,"adWindowHeight"),
			    ScriptRuntime.name(cx, scope,"border"),
			    cx),
			   "transparent",
			   ScriptRuntime.getObjectProp(
			    ScriptRuntime.name(cx, scope,"vars"),
			    "directions_url" ,
			    cx,  scope)      }   ,
			   new int[] {
			   0, 0,
			   0,
			   0,
			   0,
			   0, 0     },
			   cx,  scope),
			   cx,  scope),
			  cx,  scope,
			  "view");
			// And then add it to our window.
			OptRuntime.call1(
			 ScriptRuntime.getPropFunctionAndThis(
			  ScriptRuntime.getObjectProp(
			   ScriptRuntime.getObjectProp(
			    ScriptRuntime.name(cx, scope,"Ti"),
			    "UI" ,
			    cx,  scope),
			   "currentWindow" ,
			   cx,  scope),
			  "add",
			  cx, scope),
			 ScriptRuntime.lastStoredScriptable(cx),
			 ScriptRuntime.name(cx, scope,"view"),
			cx,  scope);

			// Now create a button to breakout the web view into a new
			// browser
			ScriptRuntime.setName(
			 ScriptRuntime.bind(
			  cx,  scope,
			  "breakoutBtn"),
			 OptRuntime.call1(
			  ScriptRuntime.getPropFunctionAndThis(
			   ScriptRuntime.getObjectProp(
			    ScriptRuntime.name(cx, scope,"Titanium"),
			    "UI" ,
			    cx,  scope),
			   "createImageView",
			   cx,  scope),
			  ScriptRuntime.lastStoredScriptable(cx),
			  ScriptRuntime.newObjectLiteral(
			   new Object[] {
			    "top",
			   "left",
			   "width",
			   "height",
			   "image"      },
			   new Object[] {
			   ScriptRuntime.name(cx, scope,"padding"),
			   ScriptRuntime.name(cx, scope,"border"),
			   ScriptRuntime.name(cx, scope,"buttonHeight"),
			   ScriptRuntime.name(cx, scope,"buttonHeight"),
			   ScriptRuntime.add(
			    ScriptRuntime.name(cx, scope,"resDir"),
			    "images/new_window.png")      }   ,
			   new int[] {
			   0, 0,
			   0,
			   0,
			   0     },
			   cx,  scope),
			   cx,  scope),
			  cx,  scope,
			  "breakoutBtn");

			// Add interaction to the breakout button
			Callable addEventListener = ScriptRuntime.getPropFunctionAndThis(
			 ScriptRuntime.name(cx, scope,"breakoutBtn"),
			 "addEventListener",
			 cx,  scope);
			// Taken right after the addEventListener lookup, because lastStoredScriptable keeps
			// only the most recent receiver.
			Scriptable breakoutThis = ScriptRuntime.lastStoredScriptable(cx);
			// Id 1 makes this instance dispatch to onClick when the click fires, and the
			// constructor's init registers it as a function in scope.
			modules_directions_Copy_of_directions clickHandler = new modules_directions_Copy_of_directions(scope, cx, 1);
			// Links the handler to the running script instance.
			clickHandler.parentScript = script;
			OptRuntime.call2(
			 addEventListener,
			 breakoutThis,
			 "click",
			 clickHandler,
			cx,  scope);
			// Add the breakout button.
			OptRuntime.call1(
			 ScriptRuntime.getPropFunctionAndThis(
			  ScriptRuntime.getObjectProp(
			   ScriptRuntime.getObjectProp(
			    ScriptRuntime.name(cx, scope,"Ti"),
			    "UI" ,
			    cx,  scope),
			   "currentWindow" ,
			   cx,  scope),
			  "add",
			  cx,  scope),
			 ScriptRuntime.lastStoredScriptable(cx),
			 ScriptRuntime.name(cx, scope,"breakoutBtn"),
			cx,  scope);

			// The name is looked up in scope when the call runs, so if nothing by that name is
			// bound, the call fails instead of being skipped.
			OptRuntime.callName0("addHomeButton", cx, scope);
		 // Whatever makeAdView returns becomes the result of exec.
		 return OptRuntime.callName0("makeAdView", cx, scope);}

	// Click handler of the breakout button: logs the URL and opens it in the system browser.
	private static Object onClick(final modules_directions_Copy_of_directions script, final Context cx, final Scriptable scope, final Scriptable thisObj, final Object[] args)
	{final Scriptable parentScope = script.getParentScope();
		// Names resolve in getParentScope(), the scope the handler was built in, so view refers to
		// the web view that the body stored. For example, a url of "x" logs "opening link with
		// system browser: x".
		OptRuntime.call1(
		 ScriptRuntime.getPropFunctionAndThis(
		  ScriptRuntime.getObjectProp(
		   ScriptRuntime.name(cx, parentScope,"Ti"),
		   "API" ,
		   cx,  parentScope),
		  "info" ,
		  cx,  parentScope),
		 ScriptRuntime.lastStoredScriptable(cx),
		 ScriptRuntime.add(
		  "opening link with system browser: ",
		  ScriptRuntime.getObjectProp(
		   ScriptRuntime.name(cx, parentScope,"view"),
		   "url" ,
		   cx,  parentScope)),
		cx,  parentScope);
		// Passes three arguments to logIt: "breakout", "browser", and the view's url.
		OptRuntime.callName(
		 new Object[] {"breakout","browser",
		                ScriptRuntime.getObjectProp(
		                 ScriptRuntime.name(cx, parentScope,"view"),
		                 "url" ,
		                 cx,  parentScope)},
		"logIt",
		cx,  parentScope);
		// The url is read at click time, not when the button was created.
		OptRuntime.call1(
		 ScriptRuntime.getPropFunctionAndThis(
		  ScriptRuntime.getObjectProp(
		   ScriptRuntime.name(cx, parentScope,"Titanium"),
		   "Platform" ,
		   cx,  parentScope),
		  "openURL" ,
		  cx,  parentScope),
		 ScriptRuntime.lastStoredScriptable(cx),
		 ScriptRuntime.getObjectProp(
		  ScriptRuntime.name(cx, parentScope,"view"),
		  "url" ,
		  cx,  parentScope),
		 cx,  parentScope);
	// The click handler returns undefined to its caller.
	return Undefined.instance;}

	/**
	 * Id 0 selects runScript in call().
	 */
	public modules_directions_Copy_of_directions()	{id = 0;}

	/**
	 * Used for nested functions such as the click handler. The id chooses the branch in call(),
	 * and init attaches the instance to scope.
	 */
	public modules_directions_Copy_of_directions(final Scriptable scope, final Context cx, final int id)
	{this.id = id;init(cx, scope);}

	private final void init(final Context cx, final Scriptable scope)
	{initScriptFunction(cx, scope);}

	/**
	 * Hands a fresh id-0 instance, which is the whole script, to TiScriptRunner.
	 */
	public static void main(final String args[])
	{TiScriptRunner.main(new modules_directions_Copy_of_directions(), args);}

	/**
	 * Runs the body with scope used both as scope and as this, and with no arguments.
	 */
	public final Object exec(final Context cx, final Scriptable scope)
	{return call(cx, scope, scope, null);}

	public boolean getParamOrVarConst(final int i)
	{
		// Every branch returns false, so no variable is reported as constant.
		switch(id) {
			case	1:
					switch(i) {
						default:return false;}
			default:
					switch(i) {
						default:return false;}}}

	public int getParamAndVarCount()
	{
		// The handler declares nothing, while the body declares two variables, view and
		// breakoutBtn.
		switch(id) {
			case	1:return 0;
			default:return 2;}}

	public String getParamOrVarName(final int i)
	{
		// For the body, index 1 maps to breakoutBtn and any other index to view; the handler
		// returns null.
		switch(id) {
			case	1:
					switch(i) {
						default:return null;}
			default:
					switch(i) {
						case	1:return "breakoutBtn";
						default:return "view";}}}

	public int getParamCount()
	{
		// Neither function takes parameters.
		switch(id) {
			default:return 0;}}

	public int getLanguageVersion()
	{return 0;}

	public String getFunctionName()
	{
		// Both functions report an empty name.
		switch(id) {
			default:return "";}}

	public final Object call(final Context cx, final Scriptable scope, final Scriptable thisObj, final Object[] args)
	{
		Object result;
		// Without an active top call, doTopCall sets one up and calls back into call, which then
		// reaches the switch.
		if(!ScriptRuntime.hasTopCall(cx))
			result = ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
		else
			switch(id) {
				// Id 1 exists only on the click handler built in runScript.
				case	1:
						result = onClick(this, cx, scope, thisObj, args);break;
				// Any other id, including 0 from the no-argument constructor, runs the script
				// body.
				default:
						result = runScript(this, cx, scope, thisObj, args);break;}
		return result;}

	/**
	 * Set only on the click handler instance, pointing to the script that created it.
	 */
	private modules_directions_Copy_of_directions parentScript;
	private Object[] re;
	/**
	 * Selects the function body in call() and in the metadata methods: 0 for the script, 1 for the
	 * click handler.
	 */
	private int id;
}

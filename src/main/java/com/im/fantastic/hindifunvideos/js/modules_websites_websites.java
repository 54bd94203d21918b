/*
 * Shows a page's web links in the current Titanium window. runScript loads a shared helper script,
 * sets the window's orientations and reads pages[win.pageIndex].data.web_links into data. It then
 * either builds a table of link rows or opens the lone link in a web view, and adds the remaining
 * window extras. The same class also serves as the nested populateTable function: functionId 0 is
 * the script body and 1 is populateTable, and call and every metadata getter switch on it.
 * populateTable pushes rows into the script-level rows array, which runScript empties first and
 * then passes to createLinkTable.
 */
package com.im.fantastic.hindifunvideos.js;

import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.EcmaError;
import org.mozilla.javascript.EvaluatorException;
import org.mozilla.javascript.JavaScriptException;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.optimizer.OptRuntime;

public class modules_websites_websites extends NativeFunction implements Script
{
	/**
	 * Base row height in points, scaled per row by the global scaleFactor. With scaleFactor 1.5,
	 * each row is 45 × 1.5 = 67.5 high.
	 */
	private static final Integer rowHeightBase = new Integer(45); 
	/**
	 * Base title font size, scaled the same way. With scaleFactor 2, titles get fontSize 30.
	 */
	private static final Integer titleFontBase = new Integer(15);

	private modules_websites_websites parentScript;

	private Object[] regExpLiterals;

	/**
	 * 0 for the top-level script and 1 for populateTable. Its value decides which body call runs
	 * and what name, parameter count and variable names the runtime sees.
	 */
	private int functionId;

	private static Object runScript(modules_websites_websites fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		ScriptRuntime.initScript(fn, thisObj, cx, scope, false);
		// Id 1 selects populateTableBody in call() and the name "populateTable" in
		// getFunctionName; parentScript links it back to this script object.
		modules_websites_websites populateTableFunction = new modules_websites_websites(scope, cx, 1);
		populateTableFunction.parentScript = fn;
		OptRuntime.initFunction(populateTableFunction, 1, scope, cx);
		Object retval0 = Undefined.instance;
		// Includes the helper script from the resources directory before any of the helper names
		// below are called. Those names are looked up in scope only when each call runs.
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Titanium"), "include", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "Filesystem", cx, scope), "resourcesDirectory", cx, scope), "functions/functions.js"), cx, scope);
		// Lets the current window take all four orientations: both portrait and both landscape
		// modes.
		ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "UI", cx, scope), "currentWindow", cx, scope), "orientationModes", OptRuntime.newArrayLiteral(new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "PORTRAIT", cx, scope),ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "UPSIDE_PORTRAIT", cx, scope),ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "LANDSCAPE_LEFT", cx, scope),ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "LANDSCAPE_RIGHT", cx, scope)}, null, 0, cx, scope), cx);
		// rows starts empty on each run, so populateTable's pushes hold only this page's links.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "rows"), OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, cx, scope), cx, scope, "rows");
		// data is the web_links list of the page that win.pageIndex selects. A missing page or
		// missing data property throws here, before any table is built.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "data"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "pages"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "win"), "pageIndex", cx, scope), cx, scope), "data", cx, scope), "web_links", cx, scope), cx, scope, "data");
		Object dataLength = ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "data"), "length", cx, scope);
		// Reads as data.length != 1, so the table is built for any number of links but one; a
		// single link takes the else branch.
		if (!ScriptRuntime.eq(dataLength, OptRuntime.oneObj)) {
			OptRuntime.callName(new Object[]{ScriptRuntime.name(cx, scope, "data")}, "populateTable", cx, scope);
			// populateTable has already filled rows by this point. The table is built from that
			// array and stored in the script variable tableView before being added to the window.
			ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "tableView"), OptRuntime.callName(new Object[]{ScriptRuntime.name(cx, scope, "rows")}, "createLinkTable", cx, scope), cx, scope, "tableView");
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "UI", cx, scope), "currentWindow", cx, scope), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "tableView"), cx, scope);
		} else {
			// a single link opens straight in a web view
			OptRuntime.callName(new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "data"), OptRuntime.zeroObj, cx, scope), "link", cx, scope), Boolean.TRUE, "home"}, "getWebView", cx, scope);
		}
		OptRuntime.callName0("addHomeButton", cx, scope);
		OptRuntime.callName0("makeAdView", cx, scope);
		// The script's result is what placeholder returns, unless the Android branch below
		// replaces it.
		retval0 = OptRuntime.callName0("placeholder", cx, scope);
		Object retval1 = retval0;
		// Loose equality, so an is_android of 1 also counts as true and a value of "yes" does not.
		if (ScriptRuntime.eq(ScriptRuntime.name(cx, scope, "is_android"), Boolean.TRUE))
			retval0 = OptRuntime.callName0("createOptionsMenu", cx, scope);
		else
			retval0 = retval1;
		return retval0;
	}

	private static Object populateTableBody(modules_websites_websites fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		// Creates an activation scope whose parent is the scope this function was initialised
		// with. Its declared locals c, row and titleLabel and the parameter data live there. rows
		// is not a local, so lookups fall through to the script's rows array.
		Scriptable scope0 = ScriptRuntime.createFunctionActivation(fn, fn.getParentScope(), args);
		ScriptRuntime.enterActivationFunction(cx, scope0);
		try {
			Object retval1 = Undefined.instance;
			// Logs the count, e.g. "populating table with: 3 rows". If data has no length, the
			// message reads "undefined rows".
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope0, "Ti"), "API", cx, scope0), "info", cx, scope0), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add((Object) ScriptRuntime.add("populating table with: ", ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope0, "data"), "length", cx, scope0)), " rows"), cx, scope0);
			try {
				ScriptRuntime.setName(ScriptRuntime.bind(cx, scope0, "c"), OptRuntime.zeroObj, cx, scope0, "c");
				// data.length is read again on every pass, so the loop follows the array as it is
				// at each check.
				while (ScriptRuntime.cmp_LT(ScriptRuntime.name(cx, scope0, "c"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope0, "data"), "length", cx, scope0))) {
					// Each row carries the link twice, as myLink and as link, together with a
					// detail marker and the scaled height.
					ScriptRuntime.setName(ScriptRuntime.bind(cx, scope0, "row"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope0, "Ti"), "UI", cx, scope0), "createTableViewRow", cx, scope0), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[]{"backgroundColor", "height", "myLink", "link", "hasDetail"}, new Object[]{"transparent", OptRuntime.wrapDouble(ScriptRuntime.toNumber(rowHeightBase) * ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope0, "scaleFactor"))), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope0, "data"), ScriptRuntime.name(cx, scope0, "c"), cx, scope0), "link", cx, scope0), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope0, "data"), ScriptRuntime.name(cx, scope0, "c"), cx, scope0), "link", cx, scope0), Boolean.TRUE}, new int[]{0, 0, 0, 0, 0}, cx, scope0), cx, scope0), cx, scope0, "row");
					// The label shows the entry's title, in the text colour col_text, inset by
					// padding from the left.
					ScriptRuntime.setName(ScriptRuntime.bind(cx, scope0, "titleLabel"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope0, "Titanium"), "UI", cx, scope0), "createLabel", cx, scope0), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[]{"text", "height", "width", "left", "color", "font"}, new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope0, "data"), ScriptRuntime.name(cx, scope0, "c"), cx, scope0), "title", cx, scope0), "auto", "auto", ScriptRuntime.name(cx, scope0, "padding"), ScriptRuntime.name(cx, scope0, "col_text"), ScriptRuntime.newObjectLiteral(new Object[]{"fontSize", "fontWeight"}, new Object[] {OptRuntime.wrapDouble(ScriptRuntime.toNumber(titleFontBase) * ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope0, "scaleFactor"))), "bold"}, new int[] {0, 0}, cx, scope0)}, new int[]{0, 0, 0, 0, 0, 0}, cx, scope0), cx, scope0), cx, scope0, "titleLabel");
					OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope0, "row"), "add", cx, scope0), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope0, "titleLabel"), cx, scope0);
					// The row is pushed only after its label is attached, so a failure partway
					// through a row leaves that row out of rows.
					OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope0, "rows"), "push", cx, scope0), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope0, "row"), cx, scope0);
					ScriptRuntime.nameIncrDecr(scope0, "c", cx, 2);
				}
			}
			catch (JavaScriptException ex) {
				// Binds the caught error as err in a scope of its own, so the log message can read
				// it by name. leaveWith restores the scope afterwards.
				Scriptable catchScope = ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(ex, null, "err", cx, scope0), cx, scope0);
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, catchScope, "Ti"), "API", cx, catchScope), "info", cx, catchScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add("there was a problem with some of the data populating the table: ", ScriptRuntime.name(cx, catchScope, "err")), cx, catchScope);
				ScriptRuntime.leaveWith(catchScope);
			}
			catch (EvaluatorException ex) {
				Scriptable catchScope = ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(ex, null, "err", cx, scope0), cx, scope0);
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, catchScope, "Ti"), "API", cx, catchScope), "info", cx, catchScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add("there was a problem with some of the data populating the table: ", ScriptRuntime.name(cx, catchScope, "err")), cx, catchScope);
				ScriptRuntime.leaveWith(catchScope);
			}
			catch (EcmaError ex) {
				Scriptable catchScope = ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(ex, null, "err", cx, scope0), cx, scope0);
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, catchScope, "Ti"), "API", cx, catchScope), "info", cx, catchScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add("there was a problem with some of the data populating the table: ", ScriptRuntime.name(cx, catchScope, "err")), cx, catchScope);
				ScriptRuntime.leaveWith(catchScope);
			}
			// populateTable returns undefined whether or not the loop finished.
			return retval1;
		}
		finally {
			// Runs on both normal and exceptional exits, so the activation entered above is always
			// left.
			ScriptRuntime.exitActivationFunction(cx);
		}
	}

	/**
	 * Builds the top-level script instance, with functionId 0, that main and exec run.
	 */
	public modules_websites_websites()
	{
		this.functionId = 0;
		return;
	}

	/**
	 * Builds a nested function instance for the given id and ties it to scope as its parent.
	 * populateTableBody later uses that scope as the parent of each activation.
	 */
	public modules_websites_websites(Scriptable scope, Context cx, int runtimeFunctionId)
	{
		this.functionId = runtimeFunctionId;
		initPopulateTable(cx, scope);
	}

	private final void initPopulateTable(Context cx, Scriptable scope)
	{
		this.initScriptFunction(cx, scope);
	}

	/**
	 * Hands a fresh script instance to the Titanium runner along with the command-line arguments.
	 */
	public static void main(String[] args)
	{
		TiScriptRunner.main(new modules_websites_websites(), args);
	}

	@Override
	public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		Object retval0;
		// The first entry sets up a top call through doTopCall, which re-enters here. That
		// re-entry then dispatches on functionId: 1 runs populateTable and anything else runs the
		// script body.
		if (!ScriptRuntime.hasTopCall(cx))
			retval0 = ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
		else {
			switch (functionId) {
				case 1 : retval0 = populateTableBody(this, cx, scope, thisObj, args); break;
				default: retval0 = runScript(this, cx, scope, thisObj, args); break;
			}
		}
		return retval0;
	}

	@Override
	public final Object exec(Context cx, Scriptable scope)
	{
		// The scope also serves as this, and args is null. runScript never reads args.
		return this.call(cx, scope, scope, null);
	}

	@Override
	public String getFunctionName()
	{
		String s;
		switch (functionId) {
			case 1 : s = "populateTable"; break;
			default: s = "";
		}
		return s;
	}

	@Override
	public int getLanguageVersion()
	{
		return 0;
	}

	@Override
	public int getParamAndVarCount()
	{
		// Both bodies have four names. The script's are rows, data, populateTable and tableView;
		// populateTable's are data, c, row and titleLabel.
		int n;
		switch (functionId) {
			default: n = 4;
		}
		return n;
	}

	@Override
	public int getParamCount()
	{
		int n;
		switch (functionId) {
			// Only populateTable takes a parameter, so its index 0, data, is the parameter and
			// indexes 1 to 3 are locals.
			case 1 : n = 1; break;
			default: n = 0;
		}
		return n;
	}

	@Override
	public String getParamOrVarName(int index)
	{
		String s;
		switch (functionId) {
			case 1 : switch (index) {
				case 1 : s = "c"; break;
				case 2 : s = "row"; break;
				case 3 : s = "titleLabel"; break;
			// For populateTable, index 0 and any unlisted index map to data. For the script, they
			// map to rows.
			default: s = "data";} break;
			default: switch (index) {
				case 1 : s = "data"; break;
				case 2 : s = "populateTable"; break;
				case 3 : s = "tableView"; break;
			default: s = "rows";}
		}
		return s;
	}

	@Override
	public boolean getParamOrVarConst(int index)
	{
		boolean b;
		switch (functionId) {
			case 0 : switch (index) {
			default: b = false;} break;
			case 1 : switch (index) {
			default: b = false;} break;
			default: b = false;
		}
		return b;
	}

}

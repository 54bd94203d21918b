/*
 * Builds a Titanium catalog screen by driving the Rhino runtime directly. It includes a shared
 * functions script and turns each entry of pages[win.pageIndex].data.cat_items into a table row
 * with an icon, a bold title and a description. The rows go into a table view on the window, and
 * then named helpers add the home button, the ad view and, on Android, an options menu. One class
 * stands for three functions, picked by functionId: 0 is the top-level script, 1 the row click
 * listener and 2 the timer that re-enables touches. call dispatches on that id. All three share
 * state only through names looked up in scope, such as win, rows and tableView.
 */
package com.im.fantastic.hindifunvideos.js;

import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.EcmaError;
import org.mozilla.javascript.EvaluatorException;
import org.mozilla.javascript.JavaScriptException;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.optimizer.OptRuntime;

public class modules_catalog_catalog extends NativeFunction implements Script
{

	/**
	 * Boxed constants created once and shared by every call. TWO serves as the modulo divisor, the
	 * margin multiplier and the title top offset. TEN is added to adWindowHeight for the table's
	 * bottom inset. TIMEOUT_MS is the delay before the table takes touches again.
	 */
	static private Integer
		TWO = new Integer(2),
		TEN = new Integer(10),
		TIMEOUT_MS = new Integer(600);

	/**
	 * Opacity given to every odd-indexed row, together with the light background image.
	 */
	static private Double
		HALF = OptRuntime.wrapDouble(0.5);


	/**
	 * Body of functionId 0. It reads its inputs (pages, win, resDir, imageSize, rowMargin, sizes,
	 * colours) as free names from scope. Its output is the side effects on the UI, plus the result
	 * of the last helper it calls.
	 */
	private static Object runScript(modules_catalog_catalog _this, Context cx, Scriptable scope, Scriptable thisObj, Object[] inArgs)
	{
		// Must run before any name lookup: Rhino defines each of the ten var names reported by
		// getParamAndVarCount/getParamOrVarName in scope, so setName on rows, data, c and the rest
		// binds into that scope.
		ScriptRuntime.initScript(_this, thisObj, cx, scope, false);

		// Starts as undefined and is overwritten by each helper call at the end. Only the last
		// helper that runs decides the return value.
		Object rc = Undefined.instance;
		// Holds the scope every statement after the try/catch uses: the plain scope on success, or
		// whatever leaveWith hands back after the error branch.
		Scriptable localScope;
		//Titanium.include(Titanium.Filesystem.resourcesDirectory + "functions/functions.js")
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Titanium"), "include", cx, scope), ScriptRuntime.lastStoredScriptable(cx),
				ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "Filesystem", cx, scope), "resourcesDirectory", cx, scope), "functions/functions.js"), cx, scope);
		// Allow orientation modes
		//Ti.UI.currentWindow.orientationModes = [Titanium.UI.PORTRAIT, Titanium.UI.UPSIDE_PORTRAIT, Titanium.UI.LANDSCAPE_LEFT, Titanium.UI.LANDSCAPE_RIGHT]
		ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "UI", cx, scope), "currentWindow", cx, scope), "orientationModes",
				OptRuntime.newArrayLiteral(new Object[]{
						//Titanium.UI.PORTRAIT
						ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "PORTRAIT", cx, scope),
						//Titanium.UI.UPSIDE_PORTRAIT
						ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "UPSIDE_PORTRAIT", cx, scope),
						//Titanium.UI.LANDSCAPE_LEFT
						ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "LANDSCAPE_LEFT", cx, scope),
						//Titanium.UI.LANDSCAPE_RIGHT
						ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "LANDSCAPE_RIGHT", cx, scope)}
				, null, 0, cx, scope), cx);
		// data and rows
		//var rows = []
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "rows"), OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, cx, scope), cx, scope, "rows");
		//var data = pages[win.pageIndex].data.cat_items
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "data"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "pages"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "win"), "pageIndex", cx, scope), cx, scope), "data", cx, scope), "cat_items", cx, scope), cx, scope, "data");
		//Ti.API.info("populating table with: " + data.length + " rows")
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "API", cx, scope), "info", cx, scope), ScriptRuntime.lastStoredScriptable(cx),
				ScriptRuntime.add((Object)ScriptRuntime.add("populating table with: ", ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "data"), "length", cx, scope)), " rows"), cx, scope);
		// Records one of the three Rhino script exception kinds thrown inside the loop. Other Java
		// exceptions are not caught and leave runScript. Lookups before this point, such as the
		// data.length read for the log line, are outside the try, so a missing data also
		// propagates.
		RhinoException caught = null;
		try {
			//for (var c = 0; c < data.length; c++)
			ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "c"), OptRuntime.zeroObj, cx, scope, "c");
			// data.length is re-read on every pass. If an iteration throws, the loop stops, but
			// the rows already pushed stay in rows, and the table below is still built from them.
			// For example, if entry 3 lacks a property the code needs, rows 0 to 2 are shown.
			while (ScriptRuntime.cmp_LT(ScriptRuntime.name(cx, scope, "c"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "data"), "length", cx, scope)))
			{
				//var row = Ti.UI.createTableViewRow({
				//backgroundColor: "transparent",
				//height: "auto",
				//content: data[c].content
				//})
				ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "row"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "UI", cx, scope), "createTableViewRow", cx, scope), ScriptRuntime.lastStoredScriptable(cx),
						ScriptRuntime.newObjectLiteral(new Object[]{
								"backgroundColor",
								"height",
								"content"
						}, new Object[]{
								"transparent",
								"auto",
								ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "data"), ScriptRuntime.name(cx, scope, "c"), cx, scope), "content", cx, scope)}, new int[]{
								0, 0, 0}, cx, scope), cx, scope), cx, scope, "row");
				//Colour alternate rows
				//if (c % 2 != 0)
				if (!(ScriptRuntime.eq(OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "c")) % ScriptRuntime.toNumber(TWO)), OptRuntime.zeroObj)))
				{
					//row.backgroundImage = resDir + 'images/bg_light.png'
					ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "row"), "backgroundImage", ScriptRuntime.add(ScriptRuntime.name(cx, scope, "resDir"), "images/bg_light.png"), cx);
					//row.opacity = 0.5
					ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "row"), "opacity", HALF, cx);
				}
				//var rowImage = data[c].image ? resDir + 'custom/' + data[c].image : resDir + 'images/menu/catalog.png'
				ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "rowImage"),
						ScriptRuntime.toBoolean(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "data"), ScriptRuntime.name(cx, scope, "c"), cx, scope), "image", cx, scope))
								? ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(cx, scope, "resDir"), "custom/"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "data"), ScriptRuntime.name(cx, scope, "c"), cx, scope), "image", cx, scope), cx)
								: ScriptRuntime.add(ScriptRuntime.name(cx, scope, "resDir"), "images/menu/catalog.png"), cx, scope, "rowImage");
				//var image = Ti.UI.createImageView({
				//height: imageSize,
				//width: imageSize,
				//left: rowMargin,
				//image: rowImage
				//})
				ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "image"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "UI", cx, scope), "createImageView", cx, scope), ScriptRuntime.lastStoredScriptable(cx),
						ScriptRuntime.newObjectLiteral(new Object[]{
								"height",
								"width",
								"left",
								"image"
						}, new Object[]{
								ScriptRuntime.name(cx, scope, "imageSize"),
								ScriptRuntime.name(cx, scope, "imageSize"),
								ScriptRuntime.name(cx, scope, "rowMargin"),
								ScriptRuntime.name(cx, scope, "rowImage")}, new int[]{
								0, 0, 0, 0}, cx, scope), cx, scope), cx, scope, "image");
				//row.add(image)
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "row"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "image"), cx, scope);
				//var rowContainer = Ti.UI.createView({
				//top: 0,
				//left: rowMargin * 2 + imageSize,
				//right: rowMargin,
				//height: 'auto',
				//layout: 'vertical'
				//})
				ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "rowContainer"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "UI", cx, scope), "createView", cx, scope), ScriptRuntime.lastStoredScriptable(cx),
						ScriptRuntime.newObjectLiteral(new Object[]{
								"top",
								"left",
								"right",
								"height",
								"layout"
						}, new Object[]{
								OptRuntime.zeroObj,
								ScriptRuntime.add(OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "rowMargin")) * ScriptRuntime.toNumber(TWO)), ScriptRuntime.name(cx, scope, "imageSize"), cx),
								ScriptRuntime.name(cx, scope, "rowMargin"),
								"auto",
								"vertical"}, new int[]{
								0, 0, 0, 0, 0}, cx, scope), cx, scope), cx, scope, "rowContainer");
				//var titleTxt = Ti.UI.createLabel({
				//top: 2,
				//left: 0,
				//height: titleSize + border,
				//textAlign: 'left',
				//text: data[c].title,
				//font: {fontWeight: 'bold', fontSize: titleSize},
				//color: col_title,
				//ellipsize: true,
				//wordWrap: false
				//})
				ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "titleTxt"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "UI", cx, scope), "createLabel", cx, scope), ScriptRuntime.lastStoredScriptable(cx),
						ScriptRuntime.newObjectLiteral(new Object[]{
								"top",
								"left",
								"height",
								"textAlign",
								"text",
								"font",
								"color",
								"ellipsize",
								"wordWrap"
						}, new Object[]{
								TWO,
								OptRuntime.zeroObj,
								ScriptRuntime.add(ScriptRuntime.name(cx, scope, "titleSize"), ScriptRuntime.name(cx, scope, "border"), cx),
								"left",
								ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "data"), ScriptRuntime.name(cx, scope, "c"), cx, scope), "title", cx, scope),
								ScriptRuntime.newObjectLiteral(new Object[]{"fontWeight", "fontSize"}, new Object[]{"bold", ScriptRuntime.name(cx, scope, "titleSize")}, new int[]{0, 0}, cx, scope),
								ScriptRuntime.name(cx, scope, "col_title"),
								Boolean.TRUE,
								Boolean.FALSE}, new int[]{
								0, 0, 0, 0, 0, 0, 0, 0, 0}, cx, scope), cx, scope), cx, scope, "titleTxt");
				//rowContainer.add(titleTxt)
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "rowContainer"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "titleTxt"), cx, scope);
				//var description = Ti.UI.createLabel({
				//top: 2 * scaleFactor,
				//left: 0,
				//height: 'auto',
				//textAlign: 'left',
				//text: data[c].description + "\n ",
				//font: {fontWeight: 'normal', fontSize: descSize},
				//color: col_text
				//})
				ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "description"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "UI", cx, scope), "createLabel", cx, scope), ScriptRuntime.lastStoredScriptable(cx),
						ScriptRuntime.newObjectLiteral(new Object[]{
								"top",
								"left",
								"height",
								"textAlign",
								"text",
								"font",
								"color"
						}, new Object[]{
								OptRuntime.wrapDouble(ScriptRuntime.toNumber(TWO) * ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "scaleFactor"))),
								OptRuntime.zeroObj,
								"auto",
								"left",
								ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "data"), ScriptRuntime.name(cx, scope, "c"), cx, scope), "description", cx, scope), "\n "),
								ScriptRuntime.newObjectLiteral(new Object[]{"fontWeight", "fontSize"}, new Object[]{"normal", ScriptRuntime.name(cx, scope, "descSize")}, new int[]{0, 0}, cx, scope),
								ScriptRuntime.name(cx, scope, "col_text")}, new int[]{
								0, 0, 0, 0, 0, 0, 0}, cx, scope), cx, scope), cx, scope, "description");
				//rowContainer.add(description)
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "rowContainer"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "description"), cx, scope);
				//row.add(rowContainer)
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "row"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "rowContainer"), cx, scope);
				//rows.push(row)
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "rows"), "push", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "row"), cx, scope);
				//c++
				ScriptRuntime.nameIncrDecr(scope, "c", cx, 2);
			}
		} catch (JavaScriptException ex) {
			// All three branches just keep the exception, so the error handling after the try is
			// shared.
			caught = ex;
		} catch (EvaluatorException ex) {
			caught = ex;
		} catch (EcmaError ex) {
			caught = ex;
		}
		// Normal completion: nothing was pushed, so later lookups use scope unchanged.
		if (caught == null) {
			localScope = scope;
		} else {
			//} catch (err) {
			Scriptable catchScope = ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(caught, null, "err", cx, scope), cx, scope);
			//Ti.API.info("there was a problem with some of the data populating the table: " + err)
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, catchScope, "Ti"), "API", cx, catchScope), "info", cx, catchScope), ScriptRuntime.lastStoredScriptable(cx),
					ScriptRuntime.add("there was a problem with some of the data populating the table: ", ScriptRuntime.name(cx, catchScope, "err")), cx, catchScope);
			// Pops the catch scope so err stops being visible, and returns its parent for the
			// remaining statements.
			localScope = ScriptRuntime.leaveWith(catchScope);
		}
		//var tableView = Titanium.UI.createTableView({
		//data: rows,
		//backgroundColor: col_back,
		//top: homeButtonSize,
		//bottom: adWindowHeight + 10,
		//left: border,
		//right: border,
		//opacity: opacity,
		//borderRadius: radius
		//})
		ScriptRuntime.setName(ScriptRuntime.bind(cx, localScope, "tableView"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, localScope, "Titanium"), "UI", cx, localScope), "createTableView", cx, localScope), ScriptRuntime.lastStoredScriptable(cx),
				ScriptRuntime.newObjectLiteral(new Object[]{
						"data",
						"backgroundColor",
						"top",
						"bottom",
						"left",
						"right",
						"opacity",
						"borderRadius"
				}, new Object[]{
						ScriptRuntime.name(cx, localScope, "rows"),
						ScriptRuntime.name(cx, localScope, "col_back"),
						ScriptRuntime.name(cx, localScope, "homeButtonSize"),
						ScriptRuntime.add(ScriptRuntime.name(cx, localScope, "adWindowHeight"), TEN, cx),
						ScriptRuntime.name(cx, localScope, "border"),
						ScriptRuntime.name(cx, localScope, "border"),
						ScriptRuntime.name(cx, localScope, "opacity"),
						ScriptRuntime.name(cx, localScope, "radius")}, new int[]{
						0, 0, 0, 0, 0, 0, 0, 0}, cx, localScope), cx, localScope), cx, localScope, "tableView");
		//tableView.addEventListener('click', function(e) {...})
		Callable addListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, localScope, "tableView"), "addEventListener", cx, localScope);
		// Must be read right after getPropFunctionAndThis, because that call stores the receiver
		// (tableView) here. Any later property-function lookup would replace it before call2 uses
		// it.
		Scriptable listenerThis = ScriptRuntime.lastStoredScriptable(cx);
		// Id 1 makes this instance the click listener. Its parent scope is localScope, so its
		// lookups of tableView, e-related names and helpers resolve through the screen's scope.
		modules_catalog_catalog clickHandler = new modules_catalog_catalog(localScope, cx, 1);
		// The script instance is handed on so the timer created in the listener can inherit the
		// same link.
		clickHandler.parentScript = _this;
		OptRuntime.call2(addListener, listenerThis, "click", clickHandler, cx, localScope);
		//win.add(tableView)
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, localScope, "win"), "add", cx, localScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, localScope, "tableView"), cx, localScope);
		// These three helpers are resolved by name only when called. rc is overwritten each time,
		// so their earlier results are dropped.
		rc = OptRuntime.callName(ScriptRuntime.emptyArgs, "addHomeButton", cx, localScope);
		rc = OptRuntime.callName(ScriptRuntime.emptyArgs, "makeAdView", cx, localScope);
		// Without a later createOptionsMenu call, this helper's result is what runScript returns.
		rc = OptRuntime.callName(ScriptRuntime.emptyArgs, "placeholder", cx, localScope);
		//is_android == true
		if (ScriptRuntime.eq(ScriptRuntime.name(cx, localScope, "is_android"), Boolean.TRUE))
		{
			//Android - create options menu
			rc = OptRuntime.callName(ScriptRuntime.emptyArgs, "createOptionsMenu", cx, localScope);
		}
		// Example: with is_android true, rc holds createOptionsMenu's result. Otherwise it holds
		// placeholder's.
		return rc;
	}

	/**
	 * Body of functionId 1, run for each click on the table. It blocks further touches, builds
	 * HTML from the clicked row's content and opens it, then schedules runTimeout to turn touches
	 * back on.
	 */
	private static Object runClick(modules_catalog_catalog _this, Context cx, Scriptable scope, Scriptable thisObj, Object[] inArgs)
	{
		// The activation object binds inArgs to e, row and rowdata in the order of
		// getParamOrVarName. Its parent is the scope the listener was created with, not the
		// caller's scope argument.
		Scriptable localScope = ScriptRuntime.createFunctionActivation(_this, _this.getParentScope(), inArgs);
		// Paired with exitActivationFunction in the finally block, so the activation is popped
		// even when a lookup or a helper throws.
		ScriptRuntime.enterActivationFunction(cx, localScope);
		try {
			//Disable the table temporarily
			//tableView.touchEnabled = false
			ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, localScope, "tableView"), "touchEnabled", Boolean.FALSE, cx);
			//var row = e.row
			ScriptRuntime.setName(ScriptRuntime.bind(cx, localScope, "row"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, localScope, "e"), "row", cx, localScope), cx, localScope, "row");
			//var rowdata = e.rowData
			ScriptRuntime.setName(ScriptRuntime.bind(cx, localScope, "rowdata"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, localScope, "e"), "rowData", cx, localScope), cx, localScope, "rowdata");
			//var html_content = makeClickableHTML(String(Titanium.Utils.base64decode(e.rowData.content)))
			ScriptRuntime.setName(ScriptRuntime.bind(cx, localScope, "html_content"),
					OptRuntime.callName(new Object[]{
							OptRuntime.callName(new Object[]{
									OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, localScope, "Titanium"), "Utils", cx, localScope), "base64decode", cx, localScope), ScriptRuntime.lastStoredScriptable(cx),
											ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, localScope, "e"), "rowData", cx, localScope), "content", cx, localScope), cx, localScope)
							}, "String", cx, localScope)
					}, "makeClickableHTML", cx, localScope), cx, localScope, "html_content");
			// Calls the helper with the decoded HTML and the string "Back" as its two arguments.
			OptRuntime.callName(new Object[]{ScriptRuntime.name(cx, localScope, "html_content"), "Back"}, "openHTMLWebWindow", cx, localScope);
			//Re-enable the table after a short delay
			//setTimeout(function () {...}, 600)
			Object[] outArgs = new Object[2];
			// Id 2 makes this the timer function. Its parent is this click's activation, so its
			// lookup of tableView goes through the activation to the screen scope.
			modules_catalog_catalog timeoutHandler = new modules_catalog_catalog(localScope, cx, 2);
			timeoutHandler.parentScript = _this.parentScript;
			outArgs[0] = timeoutHandler;
			// 600 milliseconds: touches stay off that long after each click.
			outArgs[1] = TIMEOUT_MS;
			OptRuntime.callName(outArgs, "setTimeout", cx, localScope);
			// The listener gives undefined back to Titanium in every case that returns normally.
			return Undefined.instance;
		} finally {
			// Pops the activation pushed above, whether the body returned or threw.
			ScriptRuntime.exitActivationFunction(cx);
		}
	}

	/**
	 * Body of functionId 2. It creates no activation of its own and resolves tableView from its
	 * parent scope. It undoes the touchEnabled false set by runClick.
	 */
	private static Object runTimeout(modules_catalog_catalog _this, Context cx, Scriptable scope, Scriptable thisObj, Object[] inArgs)
	{
		//tableView.touchEnabled = true
		ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, _this.getParentScope(), "tableView"), "touchEnabled", Boolean.TRUE, cx);
		return Undefined.instance;
	}


	/**
	 * Used for the top-level script: id 0 sends call to runScript. No parent scope is set here;
	 * initScript supplies the binding context when run.
	 */
	public modules_catalog_catalog()
	{
		functionId = 0;
	}


	/**
	 * fnIndex 2 builds the timer. Every other value, including 1, takes the click path. Both paths
	 * set up the function the same way.
	 */
	public modules_catalog_catalog(Scriptable scope, Context cx, int fnIndex)
	{
		functionId = fnIndex;
		switch (fnIndex) {
			case 2:
				initTimeout(cx, scope);
				break;
			default:
				initClick(cx, scope);
				break;
		}
	}


	/**
	 * Makes the instance a Rhino function bound to scope, so its parent scope is what runClick and
	 * runTimeout later read through getParentScope.
	 */
	private final void initClick(Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}


	/**
	 * Same setup as initClick. The switch in the constructor only chooses which of the two
	 * identical calls runs.
	 */
	private final void initTimeout(Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}


	/**
	 * Every id reports an empty name, so all three functions are anonymous to Rhino.
	 */
	public String getFunctionName()
	{
		switch (functionId) {
			default:
				return "";
		}
	}


	/**
	 * The click listener takes one parameter (the event e). The timer and the top-level script
	 * take none.
	 */
	public int getParamCount()
	{
		switch (functionId) {
			case 1:
				return 1;
			case 2:
				return 0;
		}
		return 0;
	}


	/**
	 * Each count must match the names in getParamOrVarName. The click function has 3 (e, row,
	 * rowdata). The script has 10, indexes 0 to 9 from rows through tableView.
	 */
	public int getParamAndVarCount()
	{
		switch (functionId) {
			case 1:
				return 3;
			case 2:
				return 0;
		}
		return 10;
	}


	/**
	 * Index 0 falls to the default branch: "e" for the click function and "rows" for the script.
	 * Any out-of-range index also gets those defaults. The timer has no names and returns null.
	 */
	public String getParamOrVarName(int i)
	{
		switch (functionId) {
			case 1:
				switch(i) {
					case 1:
						return "row";
					case 2:
						return "rowdata";
					default:
						return "e";
				}
			case 2:
				return null;
		}
		switch(i) {
			case 1:
				return "data";
			case 2:
				return "c";
			case 3:
				return "row";
			case 4:
				return "rowImage";
			case 5:
				return "image";
			case 6:
				return "rowContainer";
			case 7:
				return "titleTxt";
			case 8:
				return "description";
			case 9:
				return "tableView";
			default:
				return "rows";
		}
	}


	/**
	 * Every id and index yields false, so none of the declared variables is treated as const.
	 */
	public boolean getParamOrVarConst(int i)
	{
		switch (functionId) {
			case 1:
				switch(i) {
					case 0:
						return false;
					case 1:
						return false;
					case 2:
						return false;
				}
				break;
			case 2:
				break;
		}
		switch(i) {
			case 0:
				return false;
			case 1:
				return false;
			case 2:
				return false;
			case 3:
				return false;
			case 4:
				return false;
			case 5:
				return false;
			case 6:
				return false;
			case 7:
				return false;
			case 8:
				return false;
			case 9:
				return false;
		}
		return false;
	}


	/**
	 * 0 is Rhino's default language version.
	 */
	public int getLanguageVersion()
	{
		return 0;
	}


	/**
	 * Runs as a script: scope serves as both scope and this, with null arguments.
	 */
	public final Object exec(Context cx, Scriptable scope)
	{
		return call(cx, scope, scope, null);
	}


	/**
	 * Hands a fresh top-level instance (id 0) to Titanium's script runner with the command-line
	 * arguments.
	 */
	public static void main(String args[])
	{
		TiScriptRunner.main(new modules_catalog_catalog(), args);
	}


	/**
	 * When no top-level call is active, doTopCall sets one up and re-enters call on this object,
	 * which then reaches the switch. Example: the first exec from main goes through doTopCall, and
	 * the re-entry runs runScript.
	 */
	public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		Object rc;
		if (!ScriptRuntime.hasTopCall(cx)) {
			rc = ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
		} else {
			switch (functionId) {
				case 1:
					rc = runClick(this, cx, scope, thisObj, args);
					break;
				case 2:
					rc = runTimeout(this, cx, scope, thisObj, args);
					break;
				default:
					rc = runScript(this, cx, scope, thisObj, args);
					break;
			}
		}
		return rc;
	}


	/**
	 * 0 selects the script body, 1 the click listener and 2 the timer. It is set in the
	 * constructors and read by call and the metadata methods.
	 */
	private int functionId;

	private Object[] resumeArgs;

	private modules_catalog_catalog parentScript;
}

/*
 * Builds a grid menu of page icons with Titanium UI calls through the Rhino runtime, and reacts to
 * taps on those icons. The script body reads globals it does not define, such as deviceHeight,
 * scaleFactor, vars, pages, menuViewHeight, menuViewTop, border and container, so they must exist
 * in scope before it runs. It derives sizes, visits every cell of a 16 by 16 grid, and places an
 * icon for each page whose order equals the cell number. It then sizes a background view from the
 * extremes it tracked and adds both views to container. Each icon gets a click handler instance
 * that enlarges the icon, blocks menu touches, and schedules a timeout instance that restores both
 * and calls menuClick with the page key.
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

// Compiled script; functionId 0 is the script body, 1 the icon click handler, 2 the timeout callback
public class functions_getGrid extends NativeFunction implements Script
{
	/**
	 * Divisor for vScaleFactor, so a deviceHeight of 960 gives a vertical scale of 2.
	 */
	private static Integer baseDeviceHeight = new Integer(480);
	/**
	 * Used for both rows and cols, so the layout loop visits 16 × 16 = 256 cells.
	 */
	private static Integer defaultGridSize = new Integer(16);
	/**
	 * Base icon cell height before scaling; 70 × vScaleFactor 2 × icon_scale 1 gives 140.
	 */
	private static Integer iconContainerHeightBase = new Integer(70);
	/**
	 * Base for both the icon cell width and the image size, scaled the same way as the cell
	 * height.
	 */
	private static Integer iconBaseSize = new Integer(50);
	/**
	 * Base label font size, scaled by scaleFactor and icon_scale.
	 */
	private static Integer iconTextBase = new Integer(10);
	/**
	 * Menu width before multiplying by scaleFactor.
	 */
	private static Integer menuViewBaseWidth = new Integer(300);
	/**
	 * menuView's left edge is border × 2.
	 */
	private static Integer borderFactor = new Integer(2);
	/**
	 * zIndex given to menuView.
	 */
	private static Integer menuZIndex = new Integer(9);
	/**
	 * Background corner radius before multiplying by scaleFactor.
	 */
	private static Integer borderRadiusBase = new Integer(15);
	/**
	 * Background opacity used when vars.bg_opacity is undefined or null.
	 */
	private static Double defaultBgOpacity = OptRuntime.wrapDouble(0.5);
	/**
	 * Seed for minTop and minLeft, so the first placed icon is almost always below it and replaces
	 * it, e.g. 1000 × 2 = 2000.
	 */
	private static Integer minBase = new Integer(1000);
	/**
	 * zIndex for each icon cell view.
	 */
	private static Integer containerZIndex = new Integer(99);
	/**
	 * Added to iconText before scaling to get the label height, e.g. (10 + 4) × 2 = 28.
	 */
	private static Integer titleFontPadding = new Integer(4);
	/**
	 * Icon enlargement on tap; an iconSize of 50 becomes 60.
	 */
	private static Double clickScale = OptRuntime.wrapDouble(1.2);
	/**
	 * Milliseconds between a tap and the restore plus menuClick call.
	 */
	private static Integer timeoutDelay = new Integer(200);
	/**
	 * Set on handler instances to the script-body instance that created them, and passed on from
	 * click to timeout.
	 */
	private functions_getGrid parentScript;
	private Object[] reserved;
	/**
	 * Selects the body that call runs: 1 for click, 2 for timeout, anything else for the script
	 * body.
	 */
	private int functionId;

	/**
	 * Runs the layout once; every value lives as a named variable in scope, so the handlers can
	 * read menuView and iconSize later.
	 */
	private static Object runScript(functions_getGrid grid, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		// Declares the script's variables in scope first, so the later bind and setName calls find
		// them instead of creating stray globals.
		ScriptRuntime.initScript(grid, thisObj, cx, scope, false);
		// vScaleFactor = deviceHeight / 480; a deviceHeight of 800 gives about 1.667.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "vScaleFactor"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "deviceHeight")) / ScriptRuntime.toNumber(baseDeviceHeight)), cx, scope, "vScaleFactor");
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "iconCount"), OptRuntime.zeroObj, cx, scope, "iconCount");
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "rows"), defaultGridSize, cx, scope, "rows");
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "cols"), defaultGridSize, cx, scope, "cols");
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "positions"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "rows")) * ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "cols"))), cx, scope, "positions");
		// Uses vars.icon_scale when it is truthy, otherwise 1, so a value of 0 or undefined falls
		// back to 1.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "icon_scale"), ScriptRuntime.toBoolean(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "vars"), "icon_scale", cx, scope)) ? ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "vars"), "icon_scale", cx, scope) : OptRuntime.oneObj, cx, scope, "icon_scale");
		// Cell height = 70 × vScaleFactor × icon_scale; with 2 and 1.5 this is 210.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "iconContainerHeight"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(iconContainerHeightBase) * ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "vScaleFactor")) * ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "icon_scale"))), cx, scope, "iconContainerHeight");
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "iconContainerWidth"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(iconBaseSize) * ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "vScaleFactor")) * ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "icon_scale"))), cx, scope, "iconContainerWidth");
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "iconSize"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(iconBaseSize) * ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "vScaleFactor")) * ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "icon_scale"))), cx, scope, "iconSize");
		// The label font uses scaleFactor rather than vScaleFactor, so it follows the global scale
		// and not device height.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "iconText"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(iconTextBase) * ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "scaleFactor")) * ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "icon_scale"))), cx, scope, "iconText");
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "menuViewWidth"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(menuViewBaseWidth) * ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "scaleFactor"))), cx, scope, "menuViewWidth");
		// Top is menuViewTop + border using JavaScript +, so numbers add and a string operand
		// concatenates.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "menuView"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "UI", cx, scope), "createView", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"width", "height", "top", "left", "zIndex", "backgroundColor"}, new Object[] {ScriptRuntime.name(cx, scope, "menuViewWidth"), ScriptRuntime.name(cx, scope, "menuViewHeight"), ScriptRuntime.add(ScriptRuntime.name(cx, scope, "menuViewTop"), ScriptRuntime.name(cx, scope, "border"), cx), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "border")) * ScriptRuntime.toNumber(borderFactor)), menuZIndex, "transparent"}, new int[] {0, 0, 0, 0, 0, 0}, cx, scope), cx, scope), cx, scope, "menuView");
		// eq is loose equality, so both undefined and null for col_back give white, and for
		// bg_opacity give 0.5; any other value is used as given.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "menuViewBG"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "UI", cx, scope), "createImageView", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"backgroundColor", "borderRadius", "opacity", "zIndex"}, new Object[] {ScriptRuntime.toBoolean(!ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "vars"), "col_back", cx, scope), ScriptRuntime.name(cx, scope, "undefined")) ? Boolean.FALSE : Boolean.TRUE) ? "white" : ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "vars"), "col_back", cx, scope), OptRuntime.wrapDouble(ScriptRuntime.toNumber(borderRadiusBase) * ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "scaleFactor"))), ScriptRuntime.toBoolean(!ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "vars"), "bg_opacity", cx, scope), ScriptRuntime.name(cx, scope, "undefined")) ? Boolean.FALSE : Boolean.TRUE) ? defaultBgOpacity : ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "vars"), "bg_opacity", cx, scope), OptRuntime.oneObj}, new int[] {0, 0, 0, 0}, cx, scope), cx, scope), cx, scope, "menuViewBG");
		// colWidth leaves room for one cell at the far right; with menuViewWidth 300 and cell
		// width 50 this is (300 − 50) / 16 = 15.625.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "colWidth"), OptRuntime.wrapDouble((ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "menuViewWidth")) - ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "iconContainerWidth"))) / ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "cols"))), cx, scope, "colWidth");
		// Same for rows, so a cell in the last row still ends within menuViewHeight.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "rowHeight"), OptRuntime.wrapDouble((ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "menuViewHeight")) - ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "iconContainerHeight"))) / ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "rows"))), cx, scope, "rowHeight");
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "API", cx, scope), "info", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(ScriptRuntime.add((Object)ScriptRuntime.add("colwidth: ", ScriptRuntime.name(cx, scope, "colWidth")), " - colHeight: "), ScriptRuntime.name(cx, scope, "rowHeight"), cx), cx, scope);
		// Seeded high so the first matched icon's myTop replaces it through the min comparison.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "minTop"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(minBase) * ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "vScaleFactor"))), cx, scope, "minTop");
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "minLeft"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(minBase) * ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "scaleFactor"))), cx, scope, "minLeft");
		// Max values start at 0; icon positions are at least 0, so the first match replaces them.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "maxTop"), OptRuntime.zeroObj, cx, scope, "maxTop");
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "maxLeft"), OptRuntime.zeroObj, cx, scope, "maxLeft");
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "maxWidth"), OptRuntime.zeroObj, cx, scope, "maxWidth");
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "maxHeight"), OptRuntime.zeroObj, cx, scope, "maxHeight");
		// 0 times any scale is 0, so both offsets are always 0 and cells sit at exactly myLeft and
		// myTop.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "topOffset"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(OptRuntime.zeroObj) * ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "vScaleFactor"))), cx, scope, "topOffset");
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "leftOffset"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(OptRuntime.zeroObj) * ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "scaleFactor"))), cx, scope, "leftOffset");
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "top"), OptRuntime.zeroObj, cx, scope, "top");
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "left"), OptRuntime.zeroObj, cx, scope, "left");
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "API", cx, scope), "info", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "starting grid layout", cx, scope);
		// Counter of visited cells; it is incremented before pages are scanned, so the first cell
		// is 1.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "pos"), OptRuntime.zeroObj, cx, scope, "pos");
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "myLeft"), OptRuntime.zeroObj, cx, scope, "myLeft");
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "myRight"), OptRuntime.zeroObj, cx, scope, "myRight");
		// Collects every image view created, in the order cells are visited.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "arrIcons"), OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, cx, scope), cx, scope, "arrIcons");
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "r"), OptRuntime.zeroObj, cx, scope, "r");
		// r and c are scope variables, so the loop compares them through name lookups like the
		// rest of the script.
		while(ScriptRuntime.cmp_LT(ScriptRuntime.name(cx, scope, "r"), ScriptRuntime.name(cx, scope, "rows")))
		{
			ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "c"), OptRuntime.zeroObj, cx, scope, "c");
			while(ScriptRuntime.cmp_LT(ScriptRuntime.name(cx, scope, "c"), ScriptRuntime.name(cx, scope, "cols")))
			{
				// pos = r × 16 + c + 1 cells visited so far; at r = 1, c = 2 it is 19.
				ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "pos"), ScriptRuntime.add(ScriptRuntime.name(cx, scope, "pos"), OptRuntime.oneObj, cx), cx, scope, "pos");
				// For-in style enumeration over the keys of pages, redone for every cell, so the
				// work is 256 × the number of pages.
				Object pagesEnum = ScriptRuntime.enumInit(ScriptRuntime.name(cx, scope, "pages"), cx, 0);
				while(ScriptRuntime.toBoolean(ScriptRuntime.enumNext(pagesEnum)))
				{
					// p is the page's key, not the page object; later lines index pages with it.
					ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "p"), ScriptRuntime.enumId(pagesEnum, cx), cx, scope, "p");
					// Marks the page as shown when its order matches this grid position, and builds its icon if so
					if(ScriptRuntime.toBoolean(ScriptRuntime.setObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "pages"), ScriptRuntime.name(cx, scope, "p"), cx, scope), "on", !ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "pages"), ScriptRuntime.name(cx, scope, "p"), cx, scope), "order", cx, scope), ScriptRuntime.name(cx, scope, "pos")) ? Boolean.FALSE : Boolean.TRUE, cx)))
					{
						OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "API", cx, scope), "info", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "pages"), ScriptRuntime.name(cx, scope, "p"), cx, scope), "name", cx, scope), cx, scope);
						// myLeft = colWidth × c; with colWidth 15.625 and c = 3 this is 46.875.
						ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "myLeft"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "colWidth")) * ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "c"))), cx, scope, "myLeft");
						// myTop = rowHeight × r, measured from menuView's top.
						ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "myTop"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "rowHeight")) * ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "r"))), cx, scope, "myTop");
						OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "API", cx, scope), "info", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(cx, scope, "myLeft"), ", "), ScriptRuntime.name(cx, scope, "myTop"), cx), cx, scope);
						// Created through the Titanium name rather than Ti; both must resolve to
						// the UI module.
						ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "containerView"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createView", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"top", "width", "height", "left", "zIndex", "myId"}, new Object[] {ScriptRuntime.add(ScriptRuntime.name(cx, scope, "myTop"), ScriptRuntime.name(cx, scope, "topOffset"), cx), ScriptRuntime.name(cx, scope, "iconContainerWidth"), ScriptRuntime.name(cx, scope, "iconContainerHeight"), ScriptRuntime.add(ScriptRuntime.name(cx, scope, "myLeft"), ScriptRuntime.name(cx, scope, "leftOffset"), cx), containerZIndex, "frame"}, new int[] {0, 0, 0, 0, 0, 0}, cx, scope), cx, scope), cx, scope, "containerView");
						Scriptable iconFileScope = ScriptRuntime.bind(cx, scope, "iconFile");
						// Calls search on the icon property, so each matched page needs an icon
						// value with a search method or this call throws.
						Object iconSearchIndex = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "pages"), ScriptRuntime.name(cx, scope, "p"), cx, scope), "icon", cx, scope), "search", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "icon", cx, scope);
						// A match position above 0 picks custom/ plus the icon value; a result of
						// 0 or −1 picks images/menu/<name>.png.
						ScriptRuntime.setName(iconFileScope, ScriptRuntime.toBoolean(!ScriptRuntime.cmp_LT(OptRuntime.zeroObj, iconSearchIndex) ? Boolean.FALSE : Boolean.TRUE) ? ScriptRuntime.add("custom/", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "pages"), ScriptRuntime.name(cx, scope, "p"), cx, scope), "icon", cx, scope)) : ScriptRuntime.add((Object)ScriptRuntime.add("images/menu/", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "pages"), ScriptRuntime.name(cx, scope, "p"), cx, scope), "name", cx, scope)), ".png"), cx, scope, "iconFile");
						OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "API", cx, scope), "info", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "iconFile"), cx, scope);
						// myindex and ind both hold the page key p; the timeout callback reads
						// myindex to tell menuClick which page was tapped.
						ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "imgBtn"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createImageView", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"image", "height", "width", "top", "myindex", "ind"}, new Object[] {ScriptRuntime.name(cx, scope, "iconFile"), ScriptRuntime.name(cx, scope, "iconSize"), ScriptRuntime.name(cx, scope, "iconSize"), OptRuntime.zeroObj, ScriptRuntime.name(cx, scope, "p"), ScriptRuntime.name(cx, scope, "p")}, new int[] {0, 0, 0, 0, 0, 0}, cx, scope), cx, scope), cx, scope, "imgBtn");
						OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "arrIcons"), "push", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "imgBtn"), cx, scope);
						OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "API", cx, scope), "info", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(ScriptRuntime.add((Object)ScriptRuntime.add("adding listener for: ", ScriptRuntime.name(cx, scope, "p")), " - "), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "pages"), ScriptRuntime.name(cx, scope, "p"), cx, scope), "name", cx, scope), cx), cx, scope);
						Callable addListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "imgBtn"), "addEventListener", cx, scope);
						Scriptable listenerThis = ScriptRuntime.lastStoredScriptable(cx);
						// A new handler object per icon; its parent scope is the script scope,
						// where it later finds menuView and iconSize.
						functions_getGrid clickHandler = new functions_getGrid(scope, cx, 1);
						clickHandler.parentScript = grid;
						// Registers the handler for click; Titanium passes the event as the
						// handler's only parameter e.
						OptRuntime.call2(addListener, listenerThis, "click", clickHandler, cx, scope);
						// Label height = (iconText + 4) × vScaleFactor; with iconText 10 and
						// vScaleFactor 2 this is 28. Text colour comes from vars.col_text.
						ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "titleText"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createLabel", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"text", "bottom", "font", "height", "textAlign", "shadowColor", "shadowOffset", "color"}, new Object[] {ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "pages"), ScriptRuntime.name(cx, scope, "p"), cx, scope), "title", cx, scope), OptRuntime.zeroObj, ScriptRuntime.newObjectLiteral(new Object[] {"fontSize"}, new Object[] {ScriptRuntime.name(cx, scope, "iconText")}, new int[] {0}, cx, scope), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.add(ScriptRuntime.name(cx, scope, "iconText"), titleFontPadding, cx)) * ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "vScaleFactor"))), "center", "#eee", ScriptRuntime.newObjectLiteral(new Object[] {"x", "y"}, new Object[] {OptRuntime.oneObj, OptRuntime.oneObj}, new int[] {0, 0}, cx, scope), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "vars"), "col_text", cx, scope)}, new int[] {0, 0, 0, 0, 0, 0, 0, 0}, cx, scope), cx, scope), cx, scope, "titleText");
						OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "API", cx, scope), "info", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "populating containerview", cx, scope);
						// The image and label go into the cell, and then the cell into menuView,
						// so each icon appears only through menuView.
						OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "containerView"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "imgBtn"), cx, scope);
						OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "containerView"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "titleText"), cx, scope);
						OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "menuView"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "containerView"), cx, scope);
						// Keeps the smallest myLeft seen; strict less-than leaves minLeft
						// unchanged on ties.
						ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "minLeft"), ScriptRuntime.toBoolean(!ScriptRuntime.cmp_LT(ScriptRuntime.name(cx, scope, "myLeft"), ScriptRuntime.name(cx, scope, "minLeft")) ? Boolean.FALSE : Boolean.TRUE) ? ScriptRuntime.name(cx, scope, "myLeft") : ScriptRuntime.name(cx, scope, "minLeft"), cx, scope, "minLeft");
						ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "minTop"), ScriptRuntime.toBoolean(!ScriptRuntime.cmp_LT(ScriptRuntime.name(cx, scope, "myTop"), ScriptRuntime.name(cx, scope, "minTop")) ? Boolean.FALSE : Boolean.TRUE) ? ScriptRuntime.name(cx, scope, "myTop") : ScriptRuntime.name(cx, scope, "minTop"), cx, scope, "minTop");
						Object left = ScriptRuntime.name(cx, scope, "myLeft");
						// Greater-or-equal test, so later icons in the same column also update
						// maxWidth.
						if(ScriptRuntime.cmp_LE(ScriptRuntime.name(cx, scope, "maxLeft"), left))
						{
							ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "maxLeft"), ScriptRuntime.name(cx, scope, "myLeft"), cx, scope, "maxLeft");
							// Right edge of the column's slot: with c = 3 and colWidth 15.625, (3
							// + 1) × 15.625 = 62.5.
							ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "maxWidth"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.add(ScriptRuntime.name(cx, scope, "c"), OptRuntime.oneObj, cx)) * ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "colWidth"))), cx, scope, "maxWidth");
						}
						Object top = ScriptRuntime.name(cx, scope, "myTop");
						if(ScriptRuntime.cmp_LE(ScriptRuntime.name(cx, scope, "maxTop"), top))
						{
							ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "maxTop"), ScriptRuntime.name(cx, scope, "myTop"), cx, scope, "maxTop");
							// Bottom edge of the row's slot, (r + 1) × rowHeight.
							ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "maxHeight"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.add(ScriptRuntime.name(cx, scope, "r"), OptRuntime.oneObj, cx)) * ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "rowHeight"))), cx, scope, "maxHeight");
						}
					}
				}
				// Post-increment of the scope variable c, the loop step c++.
				ScriptRuntime.nameIncrDecr(scope, "c", cx, 2);
			}
			ScriptRuntime.nameIncrDecr(scope, "r", cx, 2);
		}
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "API", cx, scope), "info", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "MAX AND MIN for BG", cx, scope);
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "API", cx, scope), "info", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add("minLeft", ScriptRuntime.name(cx, scope, "minLeft")), cx, scope);
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "API", cx, scope), "info", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add("minTop", ScriptRuntime.name(cx, scope, "minTop")), cx, scope);
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "API", cx, scope), "info", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add("maxLeft", ScriptRuntime.name(cx, scope, "maxLeft")), cx, scope);
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "API", cx, scope), "info", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add("maxTop", ScriptRuntime.name(cx, scope, "maxTop")), cx, scope);
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "API", cx, scope), "info", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add("maxWidth", ScriptRuntime.name(cx, scope, "maxWidth")), cx, scope);
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "API", cx, scope), "info", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add("maxHeight", ScriptRuntime.name(cx, scope, "maxHeight")), cx, scope);
		// The background starts at the first column used, shifted by border, so it wraps only the
		// area holding icons.
		ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "menuViewBG"), "left", ScriptRuntime.add(ScriptRuntime.name(cx, scope, "minLeft"), ScriptRuntime.name(cx, scope, "border"), cx), cx);
		// Top is minTop + menuViewTop; this uses menuViewTop without the border that menuView's
		// own top adds.
		ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "menuViewBG"), "top", ScriptRuntime.add(ScriptRuntime.name(cx, scope, "minTop"), ScriptRuntime.name(cx, scope, "menuViewTop"), cx), cx);
		// Width = maxWidth − minLeft + cell width. If no page matched, the seeds stay: at scale 1
		// this is 0 − 1000 + 50 = −950.
		ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "menuViewBG"), "width", ScriptRuntime.add(OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "maxWidth")) - ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "minLeft"))), ScriptRuntime.name(cx, scope, "iconContainerWidth"), cx), cx);
		ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "menuViewBG"), "height", ScriptRuntime.add(OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "maxHeight")) - ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "minTop"))), ScriptRuntime.name(cx, scope, "iconContainerHeight"), cx), cx);
		// The background is added before menuView; menuView also has the higher zIndex, 9 against
		// 1.
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "container"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "menuViewBG"), cx, scope);
		// The script's result is whatever container.add returns for menuView.
		return (OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "container"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "menuView"), cx, scope));
	}

	/**
	 * Runs for one tap event; e arrives in args and is bound as a parameter of a fresh activation.
	 */
	private static Object onClick(functions_getGrid grid, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		// The activation's parent is the script scope, so names not declared here, such as
		// menuView, resolve there.
		Scriptable activation = ScriptRuntime.createFunctionActivation(grid, grid.getParentScope(), args);
		// Must be paired with exitActivationFunction, which the finally block does even if a call
		// below throws.
		ScriptRuntime.enterActivationFunction(cx, activation);
		try
		{
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "API", cx, activation), "info", cx, activation), ScriptRuntime.lastStoredScriptable(cx), "click", cx, activation);
			// source is declared in this activation, so each tap keeps its own source and
			// overlapping taps do not share it.
			ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "source"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "e"), "source", cx, activation), cx, activation, "source");
			// Blocks further taps on the whole menu until the timeout turns touches back on.
			ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, activation, "menuView"), "touchEnabled", Boolean.FALSE, cx);
			// Enlarges from iconSize, not from the current height, so repeated taps never grow
			// past 1.2 × iconSize.
			ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, activation, "source"), "height", OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, activation, "iconSize")) * ScriptRuntime.toNumber(clickScale)), cx);
			ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, activation, "source"), "width", OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, activation, "iconSize")) * ScriptRuntime.toNumber(clickScale)), cx);
			Object[] timeoutArgs = new Object[2];
			// The parent scope is this click's activation, which is how the callback later finds
			// source. parentScript still points at the script-body instance.
			functions_getGrid timeoutFn = new functions_getGrid(activation, cx, 2);
			timeoutFn.parentScript = grid.parentScript;
			timeoutArgs[0] = timeoutFn;
			timeoutArgs[1] = timeoutDelay;
			// Calls the global setTimeout(timeoutFn, 200) found through the activation's scope
			// chain.
			OptRuntime.callName(timeoutArgs, "setTimeout", cx, activation);
			return Undefined.instance;
		}
		finally
		{
			ScriptRuntime.exitActivationFunction(cx);
		}
	}

	/**
	 * Takes no activation of its own; every name is looked up from its parent scope, the tap's
	 * activation.
	 */
	private static Object onTimeout(functions_getGrid grid, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		Scriptable parentScope = grid.getParentScope();
		// Undoes the click handler's touch block; menuView is found in the script scope above the
		// activation.
		ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, parentScope, "menuView"), "touchEnabled", Boolean.TRUE, cx);
		// Resets the icon to iconSize in both dimensions, undoing the 1.2 enlargement.
		ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, parentScope, "source"), "height", ScriptRuntime.name(cx, parentScope, "iconSize"), cx);
		ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, parentScope, "source"), "width", ScriptRuntime.name(cx, parentScope, "iconSize"), cx);
		// Passes the tapped page's key to the global menuClick after the icon has been restored.
		OptRuntime.callName(new Object[] {ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "source"), "myindex", cx, parentScope)}, "menuClick", cx, parentScope);
		return Undefined.instance;
	}

	/**
	 * Script-body instance with id 0, as used by main; it is not given a parent scope here.
	 */
	public functions_getGrid()
	{
		this.functionId = 0;
	}

	/**
	 * Creates a handler instance inside scope, with id 1 for click and 2 for timeout.
	 */
	public functions_getGrid(Scriptable scope, Context cx, int id)
	{
		this.functionId = id;
		// Ids 0 and 1 both take initClick, and every path runs the same initScriptFunction.
		switch(id)
		{
			case 2:
				initTimeout(cx, scope);
				break;
			default:
				initClick(cx, scope);
		}
	}

	/**
	 * Sets up the function object with the given parent scope.
	 */
	private final void initClick(Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}

	private final void initTimeout(Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}

	/**
	 * Hands a script-body instance to Titanium's runner along with the command-line arguments.
	 */
	public static void main(String[] args)
	{
		TiScriptRunner.main(new functions_getGrid(), args);
	}

	/**
	 * On the outermost call, doTopCall sets up the top-level call and comes back into call, where
	 * hasTopCall is then true and the switch picks the body.
	 */
	public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		Object result;
		if(!ScriptRuntime.hasTopCall(cx))
		{
			result = ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
		}
		else
		{
			switch(this.functionId)
			{
				case 1:
					result = onClick(this, cx, scope, thisObj, args);
					break;
				case 2:
					result = onTimeout(this, cx, scope, thisObj, args);
					break;
				default:
					result = runScript(this, cx, scope, thisObj, args);
			}
		}
		return result;
	}

	/**
	 * Runs the script body with scope as both scope and this, and with no arguments.
	 */
	public final Object exec(Context cx, Scriptable scope)
	{
		return call(cx, scope, scope, null);
	}

	/**
	 * Every id gets an empty name.
	 */
	public String getFunctionName()
	{
		switch(this.functionId)
		{
		}
		return "";
	}

	/**
	 * Reports 0 to the runtime as the script's language version.
	 */
	public int getLanguageVersion()
	{
		return 0;
	}

	/**
	 * Counts match getParamOrVarName: 35 names for the body (indices 0–34), 2 for click (e and
	 * source), none for timeout.
	 */
	public int getParamAndVarCount()
	{
		int count;
		switch(this.functionId)
		{
			case 1:
				count = 2;
				break;
			case 2:
				count = 0;
				break;
			default:
				count = 35;
		}
		return count;
	}

	/**
	 * Only the click handler takes a parameter, the event e.
	 */
	public int getParamCount()
	{
		int count;
		switch(this.functionId)
		{
			case 1:
				count = 1;
				break;
			case 2:
				count = 0;
				break;
			default:
				count = 0;
		}
		return count;
	}

	/**
	 * Returns false for every id and index, so no parameter or variable is treated as const.
	 */
	public boolean getParamOrVarConst(int index)
	{
		boolean result;
		switch(this.functionId)
		{
			case 1:
				switch(index)
				{
					default:
						result = false;
						break;
				}
			case 2:
				result = false;
				break;
			default:
				switch(index)
				{
					case 0:
						result = false;
						break;
					case 1:
						result = false;
						break;
					case 2:
						result = false;
						break;
					case 3:
						result = false;
						break;
					case 4:
						result = false;
						break;
					case 5:
						result = false;
						break;
					case 6:
						result = false;
						break;
					case 7:
						result = false;
						break;
					case 8:
						result = false;
						break;
					case 9:
						result = false;
						break;
					case 10:
						result = false;
						break;
					case 11:
						result = false;
						break;
					case 12:
						result = false;
						break;
					case 13:
						result = false;
						break;
					case 14:
						result = false;
						break;
					case 15:
						result = false;
						break;
					case 16:
						result = false;
						break;
					case 17:
						result = false;
						break;
					case 18:
						result = false;
						break;
					case 19:
						result = false;
						break;
					case 20:
						result = false;
						break;
					case 21:
						result = false;
						break;
					case 22:
						result = false;
						break;
					case 23:
						result = false;
						break;
					case 24:
						result = false;
						break;
					case 25:
						result = false;
						break;
					case 26:
						result = false;
						break;
					case 27:
						result = false;
						break;
					case 28:
						result = false;
						break;
					case 29:
						result = false;
						break;
					case 30:
						result = false;
						break;
					case 31:
						result = false;
						break;
					case 32:
						result = false;
						break;
					case 33:
						result = false;
						break;
					case 34:
						result = false;
						break;
					default:
						result = false;
				}
		}
		return result;
	}

	/**
	 * Supplies the names the runtime binds in the activation and script scope; for click, index 0
	 * is the parameter e and index 1 the local source.
	 */
	public String getParamOrVarName(int index)
	{
		String result;
		switch(this.functionId)
		{
			case 1:
				switch(index)
				{
					case 0:
						result = "e";
						break;
					case 1:
						result = "source";
						break;
					default:
						result = "e";
				}
				break;
			case 2:
				// The timeout callback declares no names, so it has nothing to look up here.
				result = null;
				break;
			default:
				switch(index)
				{
					case 0:
						result = "vScaleFactor";
						break;
					case 1:
						result = "iconCount";
						break;
					case 2:
						result = "rows";
						break;
					case 3:
						result = "cols";
						break;
					case 4:
						result = "positions";
						break;
					case 5:
						result = "icon_scale";
						break;
					case 6:
						result = "iconContainerHeight";
						break;
					case 7:
						result = "iconContainerWidth";
						break;
					case 8:
						result = "iconSize";
						break;
					case 9:
						result = "iconText";
						break;
					case 10:
						result = "menuViewWidth";
						break;
					case 11:
						result = "menuView";
						break;
					case 12:
						result = "menuViewBG";
						break;
					case 13:
						result = "colWidth";
						break;
					case 14:
						result = "rowHeight";
						break;
					case 15:
						result = "minTop";
						break;
					case 16:
						result = "minLeft";
						break;
					case 17:
						result = "maxTop";
						break;
					case 18:
						result = "maxLeft";
						break;
					case 19:
						result = "maxWidth";
						break;
					case 20:
						result = "maxHeight";
						break;
					case 21:
						result = "topOffset";
						break;
					case 22:
						result = "leftOffset";
						break;
					case 23:
						result = "top";
						break;
					case 24:
						result = "left";
						break;
					case 25:
						result = "pos";
						break;
					case 26:
						result = "myLeft";
						break;
					case 27:
						result = "myRight";
						break;
					case 28:
						result = "arrIcons";
						break;
					case 29:
						result = "r";
						break;
					case 30:
						result = "c";
						break;
					case 31:
						result = "containerView";
						break;
					case 32:
						result = "iconFile";
						break;
					case 33:
						result = "imgBtn";
						break;
					case 34:
						result = "titleText";
						break;
					default:
						result = "vScaleFactor";
				}
		}
		return result;
	}
}

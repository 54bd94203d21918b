/*
 * Builds a screen that shows a week of opening hours. It loads a shared script, limits the
 * window's orientations, reads the week's hours for the current page and decides whether the sign
 * shows open or closed. It then lays out a sign image above an HTML list of the seven days, inside
 * a container that is added to the window. All the work happens in runScript, which reads and
 * writes named variables in the Rhino scope it is given rather than Java fields. call and exec
 * only route into runScript, and the getParam* methods tell Rhino which top-level names to declare
 * before it runs. Each global the body reads, such as win, pages, border, scaleFactor, dayOfWeek
 * and is_android, and each function it calls must resolve in that scope, or Rhino throws a
 * ReferenceError.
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

public class modules_hours_hours extends NativeFunction implements Script
{
	/**
	 * Base height of the sign image in unscaled units. The static block sets it to 150, and
	 * runScript multiplies it by scaleFactor, so a scaleFactor of 2 gives a 300-unit sign.
	 */
	private static Integer signHeight = new Integer(0);
	/**
	 * Row indices into hours for Tuesday through Saturday, set to 2 through 6 by the static block.
	 * Sunday and Monday use Rhino's preboxed zero and one instead. Each is passed as an element
	 * key, so changing one makes that day's row read a different entry of hours.
	 */
	private static Integer tuesdayIndex = new Integer(0);
	private static Integer wednesdayIndex = new Integer(0);
	private static Integer thursdayIndex = new Integer(0);
	private static Integer fridayIndex = new Integer(0);
	private static Integer saturdayIndex = new Integer(0);
	static {
		signHeight = 150;
		tuesdayIndex = 2;
		wednesdayIndex = 3;
		thursdayIndex = 4;
		fridayIndex = 5;
		saturdayIndex = 6;
	}

	private modules_hours_hours parentScript;
	private int functionId;
	private Object[] restoreArgs;

	/**
	 * Only sets functionId; every value the script builds lives in the scope passed to call.
	 */
	public modules_hours_hours()
	{
		this.functionId = 0;
	}

	/**
	 * Runs the screen's script body from top to bottom against parentScope and returns the value
	 * of the last statement run. Each step reads a JS global through ScriptRuntime.name, so the
	 * order of steps matters wherever a later step reads a name an earlier one set. For example,
	 * hours must be set before isOpen, and sign before webview.
	 */
	private static Object runScript(modules_hours_hours
		script, Context cx, Scriptable
		parentScope, Scriptable thisObj, Object args[])
	{
		// Declares the seven names listed by getParamOrVarName in parentScope, as undefined,
		// before the body runs. This gives the setName calls below a declared variable to bind to.
		ScriptRuntime.initScript(script, thisObj, cx, parentScope,
				false);
		Object value = Undefined.instance;
		// Calls Titanium.include with resourcesDirectory + "functions/functions.js".
		// getPropFunctionAndThis stores Titanium as the receiver, and lastStoredScriptable must be
		// read straight after it; Java's left-to-right argument order guarantees this, so include
		// runs with Titanium as this. The same pattern recurs for every method call below.
		value = OptRuntime
			.call1(
				ScriptRuntime
					.getPropFunctionAndThis(ScriptRuntime
						.name(cx, parentScope,
							"Titanium"),
						"include", cx,
						parentScope),
				ScriptRuntime
					.lastStoredScriptable(cx),
				ScriptRuntime
					.add(ScriptRuntime
						.getObjectProp(ScriptRuntime
							.getObjectProp(ScriptRuntime
								.name(cx,
									parentScope,
									"Titanium"),
								"Filesystem",
								cx,
								parentScope),
								"resourcesDirectory",
								cx,
								parentScope),
								"functions/functions.js"),
				cx, parentScope);
		// Allows all four orientations on win; the result of the assignment is not kept in value.
		ScriptRuntime
			.setObjectProp(ScriptRuntime.name(
				cx, parentScope, "win"),
				"orientationModes",
				OptRuntime
					.newArrayLiteral(
						new Object[] {
							ScriptRuntime
								.getObjectProp(ScriptRuntime
									.getObjectProp(ScriptRuntime
										.name(cx,
											parentScope,
											"Titanium"),
										"UI",
										cx,
										parentScope),
										"PORTRAIT",
										cx,
										parentScope),
							ScriptRuntime
								.getObjectProp(ScriptRuntime
									.getObjectProp(ScriptRuntime
										.name(cx,
											parentScope,
											"Titanium"),
										"UI",
										cx,
										parentScope),
										"UPSIDE_PORTRAIT",
										cx,
										parentScope),
							ScriptRuntime
								.getObjectProp(ScriptRuntime
									.getObjectProp(ScriptRuntime
										.name(cx,
											parentScope,
											"Titanium"),
										"UI",
										cx,
										parentScope),
										"LANDSCAPE_LEFT",
										cx,
										parentScope),
							ScriptRuntime
								.getObjectProp(ScriptRuntime
									.getObjectProp(ScriptRuntime
										.name(cx,
											parentScope,
											"Titanium"),
										"UI",
										cx,
										parentScope),
										"LANDSCAPE_RIGHT",
										cx,
										parentScope) },
										null, 0,
										cx, parentScope),
										cx);
		// Sets hours = pages[win.pageIndex].data.hours_data. If pages has no entry at that index,
		// reading data from undefined throws a TypeError and the screen is not built. The day rows
		// below read hours[0] to hours[6], each as a two-element pair.
		value = ScriptRuntime
			.setName(
				ScriptRuntime.bind(cx,
					parentScope, "hours"),
				ScriptRuntime
					.getObjectProp(ScriptRuntime
						.getObjectProp(ScriptRuntime
							.getObjectElem(ScriptRuntime
								.name(cx,
									parentScope,
									"pages"),
								ScriptRuntime
									.getObjectProp(ScriptRuntime
										.name(cx,
											parentScope,
											"win"),
										"pageIndex",
										cx,
										parentScope),
								cx,
								parentScope),
								"data", cx,
								parentScope),
								"hours_data", cx,
								parentScope),
				cx, parentScope, "hours");
		// Logs the hours value through Ti.API.info.
		value = OptRuntime
			.call1(
				ScriptRuntime
					.getPropFunctionAndThis(ScriptRuntime
						.getObjectProp(ScriptRuntime
							.name(cx,
								parentScope,
								"Ti"),
								"API", cx,
								parentScope),
								"info", cx,
								parentScope),
				ScriptRuntime
					.lastStoredScriptable(cx),
				ScriptRuntime.name(cx,
					parentScope, "hours"), cx,
				parentScope);
		// isOpen gets the result of checkHours(hours), a function looked up by name in the scope
		// at call time.
		value = ScriptRuntime
			.setName(
				ScriptRuntime.bind(cx,
					parentScope,
					"isOpen"),
					OptRuntime
						.callName(
							new Object[] { ScriptRuntime
								.name(cx,
									parentScope,
									"hours") },
									"checkHours",
									cx,
									parentScope),
									cx, parentScope,
									"isOpen");
		value = OptRuntime
			.call1(
				ScriptRuntime
					.getPropFunctionAndThis(ScriptRuntime
						.getObjectProp(ScriptRuntime
							.name(cx,
								parentScope,
								"Ti"),
								"API", cx,
								parentScope),
								"info", cx,
								parentScope),
				ScriptRuntime
					.lastStoredScriptable(cx),
				ScriptRuntime.name(cx,
					parentScope, "isOpen"),
					cx, parentScope);
		// container holds the result of createContainer(). The next three steps copy its border
		// radius, background colour and opacity from the globals radius, col_back and opacity.
		value = ScriptRuntime
			.setName(
				ScriptRuntime.bind(cx,
					parentScope,
					"container"),
					OptRuntime
						.callName0(
							"createContainer",
							cx, parentScope),
							cx, parentScope,
							"container");
		value = ScriptRuntime
			.setObjectProp(ScriptRuntime
				.name(cx, parentScope,
					"container"),
				"borderRadius",
				ScriptRuntime
					.name(cx,
						parentScope,
						"radius"),
						cx);
		value = ScriptRuntime
			.setObjectProp(ScriptRuntime
				.name(cx, parentScope,
					"container"),
				"backgroundColor",
				ScriptRuntime
					.name(cx,
						parentScope,
						"col_back"),
						cx);
		value = ScriptRuntime
			.setObjectProp(ScriptRuntime
				.name(cx, parentScope,
					"container"),
				"opacity",
				ScriptRuntime
					.name(cx,
						parentScope,
						"opacity"), cx);
		// sign is an image view with the open image, top = border and height = signHeight *
		// scaleFactor. toNumber turns a non-numeric scaleFactor into NaN. With a scaleFactor of
		// 1.5 the height is 225.
		value = ScriptRuntime
			.setName(
				ScriptRuntime.bind(cx,
					parentScope, "sign"),
					OptRuntime
						.call1(
							ScriptRuntime
								.getPropFunctionAndThis(ScriptRuntime
									.getObjectProp(ScriptRuntime
										.name(cx,
											parentScope,
											"Ti"),
										"UI",
										cx,
										parentScope),
										"createImageView",
										cx,
										parentScope),
										ScriptRuntime
											.lastStoredScriptable(cx),
											ScriptRuntime
												.newObjectLiteral(
													new Object[] {
														"image",
														"top",
														"height" },
														new Object[] {
															ScriptRuntime
																.add(ScriptRuntime
																	.name(cx,
																		parentScope,
																		"resDir"),
																		"modules/hours/open.png"),
															ScriptRuntime
																.name(cx,
																	parentScope,
																	"border"),
																	OptRuntime
																		.wrapDouble(ScriptRuntime
																			.toNumber(signHeight)
																			* ScriptRuntime
																				.toNumber(ScriptRuntime
																					.name(cx,
																						parentScope,
																						"scaleFactor"))) },
																						new int[] { 0, 0, 0 },
																						cx, parentScope),
																						cx, parentScope),
																						cx, parentScope,
																						"sign");
		// Uses loose JS equality, so false, 0, "" and "0" all switch the sign to the closed image,
		// while undefined or null keep the open one.
		if(ScriptRuntime
			.eq(ScriptRuntime.name(cx,
				parentScope, "isOpen"),
				Boolean.FALSE))
		{
			value = ScriptRuntime
				.setObjectProp(ScriptRuntime
					.name(cx,
						parentScope,
						"sign"),
					"image",
					ScriptRuntime
						.add(ScriptRuntime
							.name(cx,
								parentScope,
								"resDir"),
								"modules/hours/closed.png"),
								cx);
		}

		// Adds the sign to container before the web view, which is placed below it.
		value = OptRuntime
			.call1(
				ScriptRuntime
					.getPropFunctionAndThis(ScriptRuntime
						.name(cx,
							parentScope,
							"container"),
						"add", cx,
						parentScope),
						ScriptRuntime
							.lastStoredScriptable(cx),
							ScriptRuntime
								.name(cx,
									parentScope,
									"sign"),
									cx, parentScope);
		// style starts as CSS for the page body. The next two steps add a monospace rule for the
		// .hours class and a bold, bordered rule for the current day.
		value = ScriptRuntime
			.setName(
				ScriptRuntime.bind(cx,
					parentScope,
					"style"),
					"body{text-align:center; font-family: Verdana, Arial, Helvetica, sans-serif; font-size: small;}",
					cx, parentScope,
					"style");
		value = ScriptRuntime
			.setName(
				ScriptRuntime.bind(cx,
					parentScope,
					"style"),
					ScriptRuntime
						.add(ScriptRuntime
							.name(cx,
								parentScope,
								"style"),
								" .hours { font-family: courier, monospace; }"),
								cx, parentScope,
								"style");
		// Builds the selector from dayOfWeek. With dayOfWeek 3 the rule is " .d3 {...}", which
		// matches the Wednesday div (class "hours d3") and so outlines today's row. A value
		// outside 0 to 6 matches no div, so no day is highlighted.
		value = ScriptRuntime
			.setName(
				ScriptRuntime.bind(cx,
					parentScope,
					"style"),
					ScriptRuntime
						.add(ScriptRuntime
							.name(cx,
								parentScope,
								"style"),
								ScriptRuntime
									.add((Object) ScriptRuntime
										.add(" .d",
											ScriptRuntime
												.name(cx,
													parentScope,
													"dayOfWeek")),
													" {border:solid thin; font-weight:bold; }"),
													cx),
													cx, parentScope,
													"style");
		// Resets hours_html to the heading; each following statement then appends one day's div.
		value = ScriptRuntime
			.setName(
				ScriptRuntime.bind(cx,
					parentScope,
					"hours_html"),
					"<h2>Hours of Operation</h2>",
					cx, parentScope,
					"hours_html");
		// Appends "Sun: open - close" from hours[0][0] and hours[0][1]. For hours[0] = ["9:00",
		// "17:00"] the text is "Sun: 9:00 - 17:00". A missing pair element prints as undefined,
		// while a missing hours[0] throws a TypeError.
		value = ScriptRuntime
			.setName(
				ScriptRuntime.bind(cx,
					parentScope,
					"hours_html"),
					ScriptRuntime
						.add(ScriptRuntime
							.name(cx,
								parentScope,
								"hours_html"),
								ScriptRuntime
									.add(ScriptRuntime
										.add(ScriptRuntime
											.add((Object) ScriptRuntime
												.add("<div class='hours d0'>Sun: ",
													ScriptRuntime
														.getObjectElem(ScriptRuntime
															.getObjectElem(ScriptRuntime
																.name(cx,
																	parentScope,
																	"hours"),
																	OptRuntime.zeroObj,
																	cx,
																	parentScope),
																	OptRuntime.zeroObj,
																	cx,
																	parentScope)),
																	" - "),
																	ScriptRuntime
																		.getObjectElem(ScriptRuntime
																			.getObjectElem(ScriptRuntime
																				.name(cx,
																					parentScope,
																					"hours"),
																					OptRuntime.zeroObj,
																					cx,
																					parentScope),
																					OptRuntime.oneObj,
																					cx,
																					parentScope),
																					cx),
																					"</div>"),
																					cx),
																					cx, parentScope,
																					"hours_html");
		// Monday reads row 1. Tuesday to Saturday below use the static indices in the same
		// pattern, each with class d<index>.
		value = ScriptRuntime
			.setName(
				ScriptRuntime.bind(cx,
					parentScope,
					"hours_html"),
					ScriptRuntime
						.add(ScriptRuntime
							.name(cx,
								parentScope,
								"hours_html"),
								ScriptRuntime
									.add(ScriptRuntime
										.add(ScriptRuntime
											.add((Object) ScriptRuntime
												.add("<div class='hours d1'>Mon: ",
													ScriptRuntime
														.getObjectElem(ScriptRuntime
															.getObjectElem(ScriptRuntime
																.name(cx,
																	parentScope,
																	"hours"),
																	OptRuntime.oneObj,
																	cx,
																	parentScope),
																	OptRuntime.zeroObj,
																	cx,
																	parentScope)),
																	" - "),
																	ScriptRuntime
																		.getObjectElem(ScriptRuntime
																			.getObjectElem(ScriptRuntime
																				.name(cx,
																					parentScope,
																					"hours"),
																					OptRuntime.oneObj,
																					cx,
																					parentScope),
																					OptRuntime.oneObj,
																					cx,
																					parentScope),
																					cx),
																					"</div>"),
																					cx),
																					cx, parentScope,
																					"hours_html");
		value = ScriptRuntime
			.setName(
				ScriptRuntime.bind(cx,
					parentScope,
					"hours_html"),
					ScriptRuntime
						.add(ScriptRuntime
							.name(cx,
								parentScope,
								"hours_html"),
								ScriptRuntime
									.add(ScriptRuntime
										.add(ScriptRuntime
											.add((Object) ScriptRuntime
												.add("<div class='hours d2'>Tue: ",
													ScriptRuntime
														.getObjectElem(ScriptRuntime
															.getObjectElem(ScriptRuntime
																.name(cx,
																	parentScope,
																	"hours"),
																	tuesdayIndex,
																	cx,
																	parentScope),
																	OptRuntime.zeroObj,
																	cx,
																	parentScope)),
																	" - "),
																	ScriptRuntime
																		.getObjectElem(ScriptRuntime
																			.getObjectElem(ScriptRuntime
																				.name(cx,
																					parentScope,
																					"hours"),
																					tuesdayIndex,
																					cx,
																					parentScope),
																					OptRuntime.oneObj,
																					cx,
																					parentScope),
																					cx),
																					"</div>"),
																					cx),
																					cx, parentScope,
																					"hours_html");
		value = ScriptRuntime
			.setName(
				ScriptRuntime.bind(cx,
					parentScope,
					"hours_html"),
					ScriptRuntime
						.add(ScriptRuntime
							.name(cx,
								parentScope,
								"hours_html"),
								ScriptRuntime
									.add(ScriptRuntime
										.add(ScriptRuntime
											.add((Object) ScriptRuntime
												.add("<div class='hours d3'>Wed: ",
													ScriptRuntime
														.getObjectElem(ScriptRuntime
															.getObjectElem(ScriptRuntime
																.name(cx,
																	parentScope,
																	"hours"),
																	wednesdayIndex,
																	cx,
																	parentScope),
																	OptRuntime.zeroObj,
																	cx,
																	parentScope)),
																	" - "),
																	ScriptRuntime
																		.getObjectElem(ScriptRuntime
																			.getObjectElem(ScriptRuntime
																				.name(cx,
																					parentScope,
																					"hours"),
																					wednesdayIndex,
																					cx,
																					parentScope),
																					OptRuntime.oneObj,
																					cx,
																					parentScope),
																					cx),
																					"</div>"),
																					cx),
																					cx, parentScope,
																					"hours_html");
		value = ScriptRuntime
			.setName(
				ScriptRuntime.bind(cx,
					parentScope,
					"hours_html"),
					ScriptRuntime
						.add(ScriptRuntime
							.name(cx,
								parentScope,
								"hours_html"),
								ScriptRuntime
									.add(ScriptRuntime
										.add(ScriptRuntime
											.add((Object) ScriptRuntime
												.add("<div class='hours d4'>Thu: ",
													ScriptRuntime
														.getObjectElem(ScriptRuntime
															.getObjectElem(ScriptRuntime
																.name(cx,
																	parentScope,
																	"hours"),
																	thursdayIndex,
																	cx,
																	parentScope),
																	OptRuntime.zeroObj,
																	cx,
																	parentScope)),
																	" - "),
																	ScriptRuntime
																		.getObjectElem(ScriptRuntime
																			.getObjectElem(ScriptRuntime
																				.name(cx,
																					parentScope,
																					"hours"),
																					thursdayIndex,
																					cx,
																					parentScope),
																					OptRuntime.oneObj,
																					cx,
																					parentScope),
																					cx),
																					"</div>"),
																					cx),
																					cx, parentScope,
																					"hours_html");
		value = ScriptRuntime
			.setName(
				ScriptRuntime.bind(cx,
					parentScope,
					"hours_html"),
					ScriptRuntime
						.add(ScriptRuntime
							.name(cx,
								parentScope,
								"hours_html"),
								ScriptRuntime
									.add(ScriptRuntime
										.add(ScriptRuntime
											.add((Object) ScriptRuntime
												.add("<div class='hours d5'>Fri: ",
													ScriptRuntime
														.getObjectElem(ScriptRuntime
															.getObjectElem(ScriptRuntime
																.name(cx,
																	parentScope,
																	"hours"),
																	fridayIndex,
																	cx,
																	parentScope),
																	OptRuntime.zeroObj,
																	cx,
																	parentScope)),
																	" - "),
																	ScriptRuntime
																		.getObjectElem(ScriptRuntime
																			.getObjectElem(ScriptRuntime
																				.name(cx,
																					parentScope,
																					"hours"),
																					fridayIndex,
																					cx,
																					parentScope),
																					OptRuntime.oneObj,
																					cx,
																					parentScope),
																					cx),
																					"</div>"),
																					cx),
																					cx, parentScope,
																					"hours_html");
		value = ScriptRuntime
			.setName(
				ScriptRuntime.bind(cx,
					parentScope,
					"hours_html"),
					ScriptRuntime
						.add(ScriptRuntime
							.name(cx,
								parentScope,
								"hours_html"),
								ScriptRuntime
									.add(ScriptRuntime
										.add(ScriptRuntime
											.add((Object) ScriptRuntime
												.add("<div class='hours d6'>Sat: ",
													ScriptRuntime
														.getObjectElem(ScriptRuntime
															.getObjectElem(ScriptRuntime
																.name(cx,
																	parentScope,
																	"hours"),
																	saturdayIndex,
																	cx,
																	parentScope),
																	OptRuntime.zeroObj,
																	cx,
																	parentScope)),
																	" - "),
																	ScriptRuntime
																		.getObjectElem(ScriptRuntime
																			.getObjectElem(ScriptRuntime
																				.name(cx,
																					parentScope,
																					"hours"),
																					saturdayIndex,
																					cx,
																					parentScope),
																					OptRuntime.oneObj,
																					cx,
																					parentScope),
																					cx),
																					"</div>"),
																					cx),
																					cx, parentScope,
																					"hours_html");
		// Replaces hours_html with makehtml(hours_html, col_text, style). style must be complete
		// by this point because its current value is passed here.
		value = ScriptRuntime
			.setName(
				ScriptRuntime.bind(cx,
					parentScope,
					"hours_html"),
					OptRuntime
						.callName(
							new Object[] {
								ScriptRuntime
									.name(cx,
										parentScope,
										"hours_html"),
										ScriptRuntime
											.name(cx,
												parentScope,
												"col_text"),
												ScriptRuntime
													.name(cx,
														parentScope,
														"style") },
														"makehtml",
														cx,
														parentScope),
														cx, parentScope,
														"hours_html");
		// The web view shows hours_html on a transparent background, with bottom = border and top
		// = border + sign.height + border, so sign must already exist. With border 10 and a
		// 300-unit sign, top is 320. If border is a string, add concatenates instead, so "10"
		// gives "1030010".
		value = ScriptRuntime
			.setName(
				ScriptRuntime.bind(cx,
					parentScope,
					"webview"),
					OptRuntime
						.call1(
							ScriptRuntime
								.getPropFunctionAndThis(ScriptRuntime
									.getObjectProp(ScriptRuntime
										.name(cx,
											parentScope,
											"Ti"),
										"UI",
										cx,
										parentScope),
										"createWebView",
										cx,
										parentScope),
										ScriptRuntime
											.lastStoredScriptable(cx),
											ScriptRuntime
												.newObjectLiteral(
													new Object[] {
														"html",
														"top",
														"bottom",
														"backgroundColor" },
														new Object[] {
															ScriptRuntime
																.name(cx,
																	parentScope,
																	"hours_html"),
																	ScriptRuntime
																		.add(ScriptRuntime
																			.add(ScriptRuntime
																				.name(cx,
																					parentScope,
																					"border"),
																					ScriptRuntime
																						.getObjectProp(ScriptRuntime
																							.name(cx,
																								parentScope,
																								"sign"),
																								"height",
																								cx,
																								parentScope),
																								cx),
																								ScriptRuntime
																									.name(cx,
																										parentScope,
																										"border"),
																										cx),
																										ScriptRuntime
																											.name(cx,
																												parentScope,
																												"border"),
																												"transparent" },
																												new int[] { 0, 0, 0, 0 },
																												cx, parentScope),
																												cx, parentScope),
																												cx, parentScope,
																												"webview");
		// Children go into container before container goes into win.
		value = OptRuntime
			.call1(
				ScriptRuntime
					.getPropFunctionAndThis(ScriptRuntime
						.name(cx,
							parentScope,
							"container"),
						"add", cx,
						parentScope),
						ScriptRuntime
							.lastStoredScriptable(cx),
							ScriptRuntime
								.name(cx,
									parentScope,
									"webview"),
									cx, parentScope);
		value = OptRuntime
			.call1(
				ScriptRuntime
					.getPropFunctionAndThis(ScriptRuntime
						.name(cx,
							parentScope,
							"win"),
						"add", cx,
						parentScope),
						ScriptRuntime
							.lastStoredScriptable(cx),
							ScriptRuntime
								.name(cx,
									parentScope,
									"container"),
									cx, parentScope);
		// Calls addHomeButton and then placeholder with no arguments. Their results only reach
		// value, and placeholder's overwrites addHomeButton's.
		value = OptRuntime
			.callName0(
				"addHomeButton", cx,
				parentScope);
		value = OptRuntime
			.callName0("placeholder", cx,
				parentScope);
		// Uses loose equality with true, so is_android set to true or to 1 both call
		// createOptionsMenu.
		if(ScriptRuntime
			.eq(ScriptRuntime.name(cx,
				parentScope,
				"is_android"), Boolean.TRUE))
		{
			value = OptRuntime
				.callName0(
					"createOptionsMenu",
					cx, parentScope);
		}

		// Returns the last call's result: createOptionsMenu's on Android, otherwise placeholder's.
		return value;
	}

	/**
	 * Entry point that hands a fresh instance and the command-line arguments to
	 * TiScriptRunner.main.
	 */
	public static void main(String args[])
	{
		TiScriptRunner.main(new modules_hours_hours(),
			args);
	}

	/**
	 * If the context has no top-level call active, doTopCall sets one up and calls back into this
	 * method, which then takes the runScript branch. Either way, runScript does the work.
	 */
	public final Object call(Context cx, Scriptable
		scope, Scriptable thisObj, Object args[])
	{
		return ScriptRuntime.hasTopCall(cx) ?
			runScript(this, cx, scope, thisObj, args)
			: ScriptRuntime.doTopCall(this, cx, scope,
				thisObj, args);
	}

	/**
	 * Runs the script with scope as both the scope and this, and with no arguments.
	 */
	public final Object exec(Context cx, Scriptable
		scope)
	{
		return call(cx, scope, scope, null);
	}

	public String getFunctionName()
	{
		return "";
	}

	/**
	 * 0 is Context.VERSION_DEFAULT.
	 */
	public int getLanguageVersion()
	{
		return 0;
	}

	/**
	 * Reports seven names: hours, isOpen, container, sign, style, hours_html and webview, all of
	 * which initScript declares.
	 */
	public int getParamAndVarCount()
	{
		return 7;
	}

	public int getParamCount()
	{
		return 0;
	}

	/**
	 * The switch has no cases, so every name is reported as non-constant.
	 */
	public boolean getParamOrVarConst(int index)
	{
		switch(index){
		}
		return false;
	}

	/**
	 * Maps indices 1 to 6 to their names. Index 0, and any other index including negatives, falls
	 * to the default and gives "hours".
	 */
	public String getParamOrVarName(int index)
	{
		String value = "";
		switch(index){
		case 1:
			value = "isOpen";
			break;

		case 2:
			value = "container";
			break;

		case 3:
			value = "sign";
			break;

		case 4:
			value = "style";
			break;

		case 5:
			value = "hours_html";
			break;

		case 6:
			value = "webview";
			break;

		default:
			value = "hours";
		}
		return value;
	}
}

/*
 * Runs the tickets page of a Titanium app as a Rhino script. One class serves as both the
 * top-level script (functionId 0) and the nested populateTable function (functionId 1), and call
 * picks the body to run. The script body includes functions/functions.js, allows four window
 * orientations and reads the page's ticket_links into the global data. It then either opens a
 * single link in a web view, or fills rows through populateTable and shows them through
 * createLinkTable. Both bodies share the JavaScript names rows and data through scope, so rows
 * must hold an empty array before populateTable runs.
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

/**
 * Compiled script of the tickets module; function id 1 is the nested populateTable function.
 */
public class modules_tickets_tickets extends NativeFunction implements Script
{
	/**
	 * Base row height in populateTable; each row's height is this value times the global
	 * scaleFactor, so a scaleFactor of 1.5 gives 45 * 1.5 = 67.5.
	 */
	private static Integer ROW_HEIGHT = new Integer(45);
	/**
	 * Base label font size, scaled the same way as ROW_HEIGHT: a scaleFactor of 2 gives 15 * 2 =
	 * 30.
	 */
	private static Integer FONT_SIZE = new Integer(15);
	/**
	 * Top-level script instance that created this nested function; it is assigned only on the
	 * populateTable instance.
	 */
	private modules_tickets_tickets parentScript;
	private Object[] regexps;
	/**
	 * 0 selects the script body and 1 selects populateTable; call, getFunctionName and the
	 * parameter metadata methods all switch on it.
	 */
	private int functionId;

	private static Object runScript(modules_tickets_tickets fn,
		Context cx, Scriptable scope, Scriptable thisObj, Object[] args )
	{
		// initScript declares the script's names from getParamOrVarName (rows, data,
		// populateTable, tableView) in scope before any statement runs.
		ScriptRuntime.initScript(fn, thisObj, cx, scope, false);

		// The nested populateTable function object (id 1) is created and bound in scope before any
		// other statement runs, so the later populateTable call can find it by name.
		modules_tickets_tickets populateTableFn = new modules_tickets_tickets(scope, cx, 1);
		populateTableFn.parentScript = fn;
		OptRuntime.initFunction(populateTableFn, 1, scope, cx);
		Object result = Undefined.instance;
		// functions.js is loaded before everything else because getWebView, createLinkTable,
		// addHomeButton and the other helpers called below are not defined in this script and are
		// resolved by name only at call time.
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
		// Assigns currentWindow.orientationModes an array of all four orientation constants, so
		// the page can rotate freely.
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
						cx, scope),

					ScriptRuntime.getObjectProp(
						ScriptRuntime.getObjectProp(
							ScriptRuntime.name(cx, scope, "Titanium"),
							"UI",
							cx, scope),
						"UPSIDE_PORTRAIT",
						cx, scope),

					ScriptRuntime.getObjectProp(
						ScriptRuntime.getObjectProp(
							ScriptRuntime.name(cx, scope, "Titanium"),
							"UI",
							cx, scope),
						"LANDSCAPE_LEFT",
						cx, scope),

					ScriptRuntime.getObjectProp(
						ScriptRuntime.getObjectProp(
							ScriptRuntime.name(cx, scope, "Titanium"),
							"UI",
							cx, scope),
						"LANDSCAPE_RIGHT",
						cx, scope)

				},
				null,
				0,
				cx, scope),
			cx);
		// rows must be reset to an empty array here, because populateTable pushes onto this same
		// scope variable instead of returning its rows.
		result = ScriptRuntime.setName(
			ScriptRuntime.bind(cx, scope, "rows"),
			OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, cx, scope),
			cx, scope, "rows");
		// data is pages[win.pageIndex].data.ticket_links, where pages and win come from the
		// enclosing scope; if any step of that chain is undefined, reading the next property
		// throws a TypeError before any UI is built.
		result = ScriptRuntime.setName(
			ScriptRuntime.bind(cx, scope, "data"),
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
				"ticket_links",
				cx, scope),
			cx, scope, "data");
		Object dataLength = result = ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "data"), "length", cx, scope);
		// One link takes case 0, which opens data[0].link in a web view. Any other number builds
		// a table.
		switch ( ScriptRuntime.eq(dataLength, OptRuntime.oneObj) ? 0 : 1 )
		{
			// ScriptRuntime.eq is JavaScript ==, so a length of 1 or "1" matches. An empty list
			// (length 0) falls through to case 1 and produces an empty table.
			case 0:
			{
				// getWebView receives the first link, true and "home"; no rows or table are built
				// on this path.
				result = OptRuntime.callName(
					new Object[]
					{
						ScriptRuntime.getObjectProp(
							ScriptRuntime.getObjectElem(
								ScriptRuntime.name(cx, scope, "data"),
								OptRuntime.zeroObj,
								cx, scope),
							"link",
							cx, scope),
						Boolean.TRUE,
						"home"
					},
					"getWebView",
					cx, scope);
			}
			break;
			case 1:
			{
				// The return value of populateTable is discarded; its only effect is the rows it
				// pushes onto the shared rows array.
				result = OptRuntime.callName(
					new Object[]
					{
						ScriptRuntime.name(cx, scope, "data")
					},
					"populateTable",
					cx, scope);
				// tableView is stored in scope so that the add call below can look it up by name.
				ScriptRuntime.setName(
					ScriptRuntime.bind(cx, scope, "tableView"),
					OptRuntime.callName(
						new Object[]
						{
							ScriptRuntime.name(cx, scope, "rows")
						},
						"createLinkTable",
						cx, scope),
					cx, scope, "tableView");
				result = OptRuntime.call1(
					ScriptRuntime.getPropFunctionAndThis(
						ScriptRuntime.getObjectProp(
							ScriptRuntime.getObjectProp(
								ScriptRuntime.name(cx, scope, "Ti"),
								"UI",
								cx, scope),
							"currentWindow",
							cx, scope),
						"add",
						cx, scope),
					ScriptRuntime.lastStoredScriptable(cx),
					ScriptRuntime.name(cx, scope, "tableView"),
					cx, scope);
			}
		}
		// These calls follow both branches, so the web-view layout and the table layout both get
		// the home button, the ad view and the placeholder.
		result = OptRuntime.callName0("addHomeButton", cx, scope);
		result = OptRuntime.callName0("makeAdView", cx, scope);
		result = OptRuntime.callName0("placeholder", cx, scope);
		// The script's result is createOptionsMenu's return value when is_android == true;
		// otherwise it is the result of the last call above.
		return ScriptRuntime.eq( ScriptRuntime.name(cx, scope, "is_android"), Boolean.TRUE )? OptRuntime.callName0("createOptionsMenu", cx, scope): result;
	}

	private static Object populateTable(modules_tickets_tickets fn,
		Context cx, Scriptable scope, Scriptable thisObj, Object[] args )
	{
		// The new activation scope, whose parent is the function's parent scope, holds the data
		// parameter and the locals c, row and titleLabel. That keeps them out of the script scope,
		// while rows is still resolved from the outer scope.
		scope = ScriptRuntime.createFunctionActivation(fn, fn.getParentScope(), args);
		// enterActivationFunction has to be balanced by exitActivationFunction, and the finally
		// block guarantees this even when an uncaught exception escapes.
		ScriptRuntime.enterActivationFunction(cx, scope);

		Object result = Undefined.instance;
		try
		{
			result = OptRuntime.call1(
				ScriptRuntime.getPropFunctionAndThis(
					ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "API", cx, scope),
					"info",
					cx, scope),
				ScriptRuntime.lastStoredScriptable(cx),
				ScriptRuntime.add(
					(Object) ScriptRuntime.add("populating table with: ", ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "data"), "length", cx, scope)),
					" rows"),
				cx, scope);
			try
			{
				// c starts at 0 and is compared with data.length on every pass. With three
				// entries, rows are built for indexes 0, 1 and 2, and an empty data builds none.
				result = ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "c"), OptRuntime.zeroObj, cx, scope, "c");
				while (true)
				{
					boolean hasMoreRows = ScriptRuntime.cmp_LT(ScriptRuntime.name(cx, scope, "c"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "data"), "length", cx, scope));
					if (!hasMoreRows)
						break;
					// Each row stores the entry's link twice, as myLink and as link. Its height is
					// ROW_HEIGHT * scaleFactor, which becomes NaN if scaleFactor is not numeric.
					result = ScriptRuntime.setName(
						ScriptRuntime.bind(cx, scope, "row"),
						OptRuntime.call1(
							ScriptRuntime.getPropFunctionAndThis(
								ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "UI", cx, scope),
								"createTableViewRow",
								cx, scope),
							ScriptRuntime.lastStoredScriptable(cx),
							ScriptRuntime.newObjectLiteral(
								new Object[]
								{
									"backgroundColor",
									"height",
									"myLink",
									"link",
									"hasDetail"
								},
								new Object[]
								{
									"transparent",
									OptRuntime.wrapDouble(ScriptRuntime.toNumber(ROW_HEIGHT) * ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "scaleFactor"))),
									ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "data"), ScriptRuntime.name(cx, scope, "c"), cx, scope), "link", cx, scope),
									ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "data"), ScriptRuntime.name(cx, scope, "c"), cx, scope), "link", cx, scope),
									Boolean.TRUE
								},
								new int[]
								{
									0,
									0,
									0,
									0,
									0
								},
								cx, scope),
							cx, scope),
						cx, scope, "row");
					// The label shows the entry's title in bold black, offset from the left by the
					// global padding, with a font size of FONT_SIZE * scaleFactor.
					result = ScriptRuntime.setName(
						ScriptRuntime.bind(cx, scope, "titleLabel"),
						OptRuntime.call1(
							ScriptRuntime.getPropFunctionAndThis(
								ScriptRuntime.getObjectProp( ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope),
								"createLabel",
								cx, scope),
							ScriptRuntime.lastStoredScriptable(cx),
							ScriptRuntime.newObjectLiteral(
								new Object[]
								{
									"text",
									"height",
									"width",
									"left",
									"color",
									"font"
								},
								new Object[]
								{
									ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "data"), ScriptRuntime.name(cx, scope, "c"), cx, scope), "title", cx, scope),
									"auto",
									"auto",
									ScriptRuntime.name(cx, scope, "padding"),
									"black",
									ScriptRuntime.newObjectLiteral(
										new Object[]
										{
											"fontSize",
											"fontWeight"
										},
										new Object[]
										{
											OptRuntime.wrapDouble(ScriptRuntime.toNumber(FONT_SIZE) * ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "scaleFactor"))),
											"bold"
										},
										new int[]
										{
											0,
											0
										},
										cx, scope)
								},
								new int[]
								{
									0,
									0,
									0,
									0,
									0,
									0
								},
								cx, scope),
							cx, scope),
						cx, scope, "titleLabel");
					result = OptRuntime.call1(
						ScriptRuntime.getPropFunctionAndThis(
							ScriptRuntime.name(cx, scope, "row"),
							"add",
							cx, scope),
						ScriptRuntime.lastStoredScriptable(cx),
						ScriptRuntime.name(cx, scope, "titleLabel"),
						cx, scope);
					// Pushes onto the rows array of the enclosing script scope, which is what
					// createLinkTable later receives.
					result = OptRuntime.call1(
						ScriptRuntime.getPropFunctionAndThis(
							ScriptRuntime.name(cx, scope, "rows"),
							"push",
							cx, scope),
						ScriptRuntime.lastStoredScriptable(cx),
						ScriptRuntime.name(cx, scope, "row"),
						cx, scope);
					// This is the c++ step of the loop (a post-increment of the activation
					// variable c).
					result = ScriptRuntime.nameIncrDecr(scope, "c", cx, 2);
				}
			}
			catch (JavaScriptException | EvaluatorException | EcmaError err)
			{
				// An error thrown while building any row ends the loop at that entry. Rows pushed
				// before it remain in rows, and the error is only logged, so the script still
				// shows a partial table.
				scope = ScriptRuntime.enterWith(
					ScriptRuntime.newCatchScope(err, null, "err", cx, scope),
					cx, scope);
				OptRuntime.call1(
					ScriptRuntime.getPropFunctionAndThis(
						ScriptRuntime.getObjectProp(
							ScriptRuntime.name(cx, scope, "Ti"),
							"API",
							cx, scope),
						"info",
						cx, scope),
					ScriptRuntime.lastStoredScriptable(cx),
					ScriptRuntime.add("there was a problem with some of the data populating the table: ", ScriptRuntime.name(cx, scope, "err")),
					cx, scope);
				// Restores the scope from before the catch, so err is not visible after the
				// handler.
				scope = ScriptRuntime.leaveWith(scope);
			}
		}
		finally
		{
			ScriptRuntime.exitActivationFunction(cx);
		}
		// populateTable always returns undefined; its output goes only through rows.
		return Undefined.instance;
	}

	/**
	 * Builds the top-level script instance, which main and the runtime run through exec.
	 */
	public modules_tickets_tickets()
	{
		functionId = 0;
	}

	/**
	 * Builds the nested function instance for the given id and ties it to scope through
	 * initScriptFunction.
	 */
	public modules_tickets_tickets(Scriptable scope, Context cx, int id)
	{
		this.functionId = id;
		this.initPopulateTable(cx, scope);
	}

	private final void initPopulateTable(Context cx, Scriptable scope)
	{
		this.initScriptFunction(cx, scope);
	}

	public static void main(String[] args)
	{
		TiScriptRunner.main(new modules_tickets_tickets(), args);
	}

	@Override
	public final Object call(Context cx,
		Scriptable scope,
		Scriptable thisObj,
		Object[] args )
	{
		// If no top-level call is active, doTopCall sets one up and calls back into this method,
		// which then dispatches: id 1 runs populateTable and any other id runs the script body.
		return (!ScriptRuntime.hasTopCall(cx))?
			ScriptRuntime.doTopCall(this, cx, scope, thisObj, args):
			this.functionId != 1?
				runScript(this, cx, scope, thisObj, args):
				populateTable(this, cx, scope, thisObj, args);
	}

	@Override
	public final Object exec(Context cx, Scriptable scope)
	{
		// Running the script uses scope as both the scope and this, and passes null as the
		// arguments.
		return call(cx, scope, scope, null);
	}

	@Override
	public String getFunctionName()
	{
		// The script body is anonymous; only id 1 reports a name.
		switch (functionId)
		{
			case 0:
				return "";
			case 1:
				return "populateTable";
		}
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
		// Both bodies declare exactly four names, matching the four cases of getParamOrVarName.
		switch (functionId)
		{
			case 0:
				return 4;
			case 1:
				return 4;
		}
		return 4;
	}

	@Override
	public int getParamCount()
	{
		// Only populateTable takes a parameter (data); its other three names are locals.
		switch (functionId)
		{
			case 0:
				return 0;
			case 1:
				return 1;
		}
		return 0;
	}

	@Override
	public boolean getParamOrVarConst(int index)
	{
		// None of the declared names in either body is a const.
		switch (functionId)
		{
			case 0:
				switch (index)
				{
					case 0:
						return false;
					case 1:
						return false;
					case 2:
						return false;
					case 3:
						return false;
				}
				return false;
			case 1:
				switch (index)
				{
					case 0:
						return false;
					case 1:
						return false;
					case 2:
						return false;
					case 3:
						return false;
				}
				return false;
		}
		return false;
	}

	@Override
	public String getParamOrVarName(int index)
	{
		switch (functionId)
		{
			// The default branch covers id 0 and any unknown id, and returns the script body's
			// names.
			default:
				switch (index)
				{
					case 0:
						return "rows";
					case 1:
						return "data";
					case 2:
						return "populateTable";
					case 3:
						return "tableView";
				}
				return "rows";
			case 1:
			{
				switch (index)
				{
					case 0:
						return "data";
					case 1:
						return "c";
					case 2:
						return "row";
					case 3:
						return "titleLabel";
				}
				return "data";
			}
		}
	}
}

/*
 * Builds a screen that lists editor posts in a Titanium table and opens a post's text in a modal
 * web view when its row is tapped. One class stands for the top-level script and for each of its
 * seven functions, told apart by functionId, and call routes every invocation to the matching
 * static body. The top-level body registers the functions and builds the table, then either
 * fetches posts over HTTP or, when offline, reads the last response saved under the editorPost
 * property. The HTTP onload handler caches the response and its newest date, then hands the parsed
 * array to populateTable, which fills the shared rows array and the table. Nested functions share
 * state through scope chains: each handler reads variables from the activation or scope of the
 * function that created it.
 */
package com.im.fantastic.hindifunvideos.js;

import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Callable;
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
 * A Rhino function object that is also a runnable Script. Each instance runs exactly one body,
 * picked by functionId. Metadata methods such as getParamOrVarName answer per id, so a new body
 * needs a new case in every switch below.
 */
public class modules_editor_editor extends NativeFunction implements Script
{
	/**
	 * Passed to the HTTP client's setTimeout, in milliseconds, so a request gives up after five
	 * seconds and reaches onerror.
	 */
	private static Integer HTTP_TIMEOUT = new Integer(5000);
	/**
	 * Upper bound on the number of rows populateTable builds per call, counted from the newest
	 * post backwards.
	 */
	private static Integer MAX_ROWS = new Integer(20);

	/**
	 * The top-level script instance that a nested function was created under. Every nested
	 * function gets the same top-level instance, whether it was created directly in runScript or
	 * inside another function.
	 */
	private modules_editor_editor parentScript;
	
	private Object[] regexpCache;
	// 0 is the top-level script, 1..7 are the script's functions (see call)
	private int functionId;

	/**
	 * Body of the top-level script (functionId 0). Builds the UI and starts loading data, then
	 * returns the result of the last call it makes as the script's completion value.
	 */
	private static Object runScript(modules_editor_editor self, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		// Must run first: it binds the script's declared names in scope before the function
		// objects below are created and registered.
		ScriptRuntime.initScript(self, thisObj, cx, scope, false);
		// Ids 1, 4 and 7 are created here and registered with type 1, as declared functions, so
		// callName lookups such as "getEditorData" and "populateTable" find them in scope.
		modules_editor_editor openHTMLWebFunction = new modules_editor_editor(scope, cx, 1);
		openHTMLWebFunction.parentScript = self;
		OptRuntime.initFunction(openHTMLWebFunction, 1, scope, cx);
		modules_editor_editor getEditorDataFunction = new modules_editor_editor(scope, cx, 4);
		getEditorDataFunction.parentScript = self;
		OptRuntime.initFunction(getEditorDataFunction, 1, scope, cx);
		modules_editor_editor populateTableFunction = new modules_editor_editor(scope, cx, 7);
		populateTableFunction.parentScript = self;
		OptRuntime.initFunction(populateTableFunction, 1, scope, cx);
		// Both includes run before any by-name helper call below (createContainer, shoutOut,
		// makeAdView and the others), because those names are only resolved at the moment they are
		// called. The path is resourcesDirectory concatenated with a relative file name.
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Titanium"), "include", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "Filesystem", cx, scope), "resourcesDirectory", cx, scope), "functions/functions.js"), cx, scope);
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Titanium"), "include", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "Filesystem", cx, scope), "resourcesDirectory", cx, scope), "functions/functions_format.js"), cx, scope);
		// data starts as an empty array, so the table is created with no rows. The rows arrive
		// later through populateTable.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "data"), OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, cx, scope), cx, scope, "data");
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "container"), OptRuntime.callName0("createContainer", cx, scope), cx, scope, "container");
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "editorUrl"), "http://posts.example/editor/getposts.php?type=test&appname=master&lastPost=", cx, scope, "editorUrl");
		// The table takes its colour, opacity and corner radius from the globals col_back, opacity
		// and radius, read once at creation time. All four insets are zero, so it fills its
		// container.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "editorTableView"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createTableView", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[]{"data", "backgroundColor", "top", "right", "left", "bottom", "opacity", "borderRadius"}, new Object[]{ScriptRuntime.name(cx, scope, "data"), ScriptRuntime.name(cx, scope, "col_back"), OptRuntime.zeroObj, OptRuntime.zeroObj, OptRuntime.zeroObj, OptRuntime.zeroObj, ScriptRuntime.name(cx, scope, "opacity"), ScriptRuntime.name(cx, scope, "radius")}, new int[]{0, 0, 0, 0, 0, 0, 0, 0}, cx, scope), cx, scope), cx, scope, "editorTableView");
		Callable addListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "editorTableView"), "addEventListener", cx, scope);
		Scriptable listenerThis = ScriptRuntime.lastStoredScriptable(cx);
		// The row-click handler (id 3) is created with the top-level scope, so inside it names
		// such as openHTMLWeb and makehtml resolve to script-level bindings.
		modules_editor_editor rowClickFunction = new modules_editor_editor(scope, cx, 3);
		rowClickFunction.parentScript = self;
		OptRuntime.call2(addListener, listenerThis, "click", rowClickFunction, cx, scope);
		// rows is the script-wide array that populateTable pushes into. It is reset here only, so
		// later populateTable calls add to the rows already present.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "rows"), OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, cx, scope), cx, scope, "rows");
		// Online is tested with == true. In that case getEditorData only starts an asynchronous
		// request, and the table is filled later from its onload handler, after the rest of this
		// body has run.
		if(ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "Network", cx, scope), "online", cx, scope), Boolean.TRUE))
		{
			OptRuntime.callName0("getEditorData", cx, scope);
		}
		else
		{
			// Offline path: reuse the response text that the onload handler saved under the
			// editorPost property on an earlier successful load.
			Object cachedPost = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "App", cx, scope), "Properties", cx, scope), "getString", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "editorPost", cx, scope);
			// Only null and undefined count as no cached post. A stored but empty or malformed
			// string still goes on to JSON.parse, and any error that parse throws is not caught
			// here.
			if(cachedPost != null && cachedPost != Undefined.instance)
			{
				// The property is read a second time rather than reusing cachedPost. Both reads
				// return the same stored string.
				ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "data"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "JSON"), "parse", cx, scope), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "App", cx, scope), "Properties", cx, scope), "getString", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "editorPost", cx, scope), cx, scope), cx, scope, "data");
				OptRuntime.callName(new Object[]{ScriptRuntime.name(cx, scope, "data")}, "populateTable", cx, scope);
			}
			else
			{
				// Neither network nor cache gave any data, so the user is told through shoutOut,
				// and the table stays empty.
				OptRuntime.callName(new Object[]{"sorry ", "there was a problem loading the configuration data. Please make sure you are connected to the internet and restart the app."}, "shoutOut", cx, scope);
			}
		}

		// The table is attached to the container and the container to win right away, whichever
		// data path was taken. Rows that arrive later appear through setData.
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "container"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "editorTableView"), cx, scope);
		OptRuntime.callName0("makeAdView", cx, scope);
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "win"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "container"), cx, scope);
		OptRuntime.callName0("placeholder", cx, scope);
		// addHomeButton runs on every platform. On Android the script's completion value becomes
		// createOptionsMenu's result instead of addHomeButton's.
		Object homeButtonResult = OptRuntime.callName0("addHomeButton", cx, scope);
		return ScriptRuntime.eq(ScriptRuntime.name(cx, scope, "is_android"), Boolean.TRUE)?OptRuntime.callName0("createOptionsMenu", cx, scope):homeButtonResult;
	}

	/**
	 * Body of function 1, which takes one parameter, message_html. It opens a modal window titled
	 * Details with a web view showing that HTML and a Back button that closes it.
	 */
	private static Object openHTMLWeb(modules_editor_editor self, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		// The activation object holds message_html, w, view and closeBtn. Its parent is the scope
		// the function was created in, so globals such as border and buttonHeight resolve through
		// it.
		Scriptable activation = ScriptRuntime.createFunctionActivation(self, self.getParentScope(), args);
		ScriptRuntime.enterActivationFunction(cx, activation);

		try
		{
			ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "w"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "UI", cx, activation), "createWindow", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[]{"title", "backgroundColor", "navBarHidden"}, new Object[]{"Details", "#fff", Boolean.FALSE}, new int[]{0, 0, 0}, cx, activation), cx, activation), cx, activation, "w");
			// The web view is inset by border on three sides and by buttonHeight plus border at
			// the bottom. For example, border 5 and buttonHeight 40 give a bottom inset of 45,
			// assuming both are numbers; otherwise the values are joined as a string.
			ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "view"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "UI", cx, activation), "createWebView", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[]{"top", "right", "left", "bottom", "backgroundColor", "html"}, new Object[]{ScriptRuntime.name(cx, activation, "border"), ScriptRuntime.name(cx, activation, "border"), ScriptRuntime.name(cx, activation, "border"), ScriptRuntime.add(ScriptRuntime.name(cx, activation, "buttonHeight"), ScriptRuntime.name(cx, activation, "border"), cx), "transparent", ScriptRuntime.name(cx, activation, "message_html")}, new int[]{0, 0, 0, 0, 0, 0}, cx, activation), cx, activation), cx, activation, "view");
			ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "closeBtn"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "UI", cx, activation), "createButton", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[]{"title"}, new Object[]{"Back"}, new int[]{0}, cx, activation), cx, activation), cx, activation, "closeBtn");
			Callable addListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "closeBtn"), "addEventListener", cx, activation);
			Scriptable listenerThis = ScriptRuntime.lastStoredScriptable(cx);
			// The close handler (id 2) is created with this activation as its scope, so its lookup
			// of "w" finds this call's window. w is bound above, before any click can fire.
			modules_editor_editor closeFunction = new modules_editor_editor(activation, cx, 2);
			closeFunction.parentScript = self.parentScript;
			OptRuntime.call2(addListener, listenerThis, "click", closeFunction, cx, activation);
			// The Back button is set as the window's left navigation button and is not added to
			// the window itself.
			ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, activation, "w"), "leftNavButton", ScriptRuntime.name(cx, activation, "closeBtn"), cx);
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "w"), "add", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, activation, "view"), cx, activation);
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "w"), "open", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[]{"modal"}, new Object[]{Boolean.TRUE}, new int[]{0}, cx, activation), cx, activation);
			return Undefined.instance;
		}
		finally
		{
			// Pops the activation even if a UI call throws. Without it the context would keep a
			// stale activation for later calls.
			ScriptRuntime.exitActivationFunction(cx);
		}
	}

	/**
	 * Body of function 2, the Back-button click handler. It closes the window named w in its
	 * parent scope, which is the activation of the openHTMLWeb call that created it, so each
	 * window's button closes that same window.
	 */
	private static Object closeWindowHandler(modules_editor_editor self, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		Scriptable parentScope = self.getParentScope();
		OptRuntime.callProp0(ScriptRuntime.name(cx, parentScope, "w"), "close", cx, parentScope);
		return Undefined.instance;
	}

	/**
	 * Body of function 3, the table click handler. It takes the event's rowData.detail, which
	 * populateTable set from a post's text, and shows it in openHTMLWeb.
	 */
	private static Object rowClickHandler(modules_editor_editor self, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		Scriptable parentScope = self.getParentScope();
		// When called with no arguments, the arguments are padded to one slot so that
		// paddedArgs[0] is undefined rather than out of bounds. Reading rowData from undefined
		// then throws.
		Object[] paddedArgs = args.length < 1?ScriptRuntime.padArguments(args, 1):args;
		Object event = paddedArgs[0];
		Object detail = ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(event, "rowData", cx, parentScope), "detail", cx, parentScope);
		// search returns -1 when "<html>" does not occur in detail. Plain text is first passed
		// through makehtml, while text that already contains the tag is shown as it is.
		if(ScriptRuntime.eq(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(detail, "search", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), "<html>", cx, parentScope), OptRuntime.minusOneObj))
		{
			OptRuntime.callName(new Object[]{OptRuntime.callName(new Object[]{detail}, "makehtml", cx, parentScope)}, "openHTMLWeb", cx, parentScope);
		}
		else
		{
			OptRuntime.callName(new Object[]{detail}, "openHTMLWeb", cx, parentScope);
		}

		return Undefined.instance;
	}

	/**
	 * Body of function 4. It starts an asynchronous GET for posts newer than the stored
	 * lastPostDate and returns at once. All results are handled by the onload (id 5) and onerror
	 * (id 6) functions.
	 */
	private static Object getEditorData(modules_editor_editor self, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		Scriptable activation = ScriptRuntime.createFunctionActivation(self, self.getParentScope(), args);
		ScriptRuntime.enterActivationFunction(cx, activation);

		try
		{
			// lastPostDate, xhr, datastring and datajson are declared as variables of this
			// function (see getParamOrVarName id 4), so they live in this activation. The onload
			// handler, created with this activation as its scope, reads and writes these same
			// bindings.
			ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "lastPostDate"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "App", cx, activation), "Properties", cx, activation), "getString", cx, activation), ScriptRuntime.lastStoredScriptable(cx), "lastPostDate", cx, activation), cx, activation, "lastPostDate");
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "API", cx, activation), "info", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add("--------------------------------------------", ScriptRuntime.name(cx, activation, "lastPostDate")), cx, activation);
			ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "xhr"), OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "Network", cx, activation), "createHTTPClient", cx, activation), cx, activation, "xhr");
			ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "datastring"), "", cx, activation, "datastring");
			ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "datajson"), null, cx, activation, "datajson");
			Object xhrForLoad = ScriptRuntime.name(cx, activation, "xhr");
			modules_editor_editor onLoadFunction = new modules_editor_editor(activation, cx, 5);
			onLoadFunction.parentScript = self.parentScript;
			ScriptRuntime.setObjectProp(xhrForLoad, "onload", onLoadFunction, cx);
			Object xhrForError = ScriptRuntime.name(cx, activation, "xhr");
			modules_editor_editor onErrorFunction = new modules_editor_editor(activation, cx, 6);
			onErrorFunction.parentScript = self.parentScript;
			ScriptRuntime.setObjectProp(xhrForError, "onerror", onErrorFunction, cx);
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "xhr"), "setTimeout", cx, activation), ScriptRuntime.lastStoredScriptable(cx), HTTP_TIMEOUT, cx, activation);
			// The query value is editorUrl and lastPostDate joined by string concatenation, so the
			// stored date string is appended directly to the URL.
			OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "xhr"), "open", cx, activation), ScriptRuntime.lastStoredScriptable(cx), "GET", ScriptRuntime.add(ScriptRuntime.name(cx, activation, "editorUrl"), ScriptRuntime.name(cx, activation, "lastPostDate"), cx), cx, activation);
			// The request is sent after both handlers and the timeout are set, so no response can
			// arrive before onload and onerror exist.
			OptRuntime.callProp0(ScriptRuntime.name(cx, activation, "xhr"), "send", cx, activation);
			return Undefined.instance;
		}
		finally
		{
			ScriptRuntime.exitActivationFunction(cx);
		}
	}

	/**
	 * Body of function 5, the HTTP onload handler. It reads the response from thisObj, the object
	 * the handler is invoked on, decides whether the newest post is new, and fills the table.
	 */
	private static Object onLoadHandler(modules_editor_editor self, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		Scriptable activation = ScriptRuntime.createFunctionActivation(self, self.getParentScope(), args);
		ScriptRuntime.enterActivationFunction(cx, activation);

		try
		{
			try
			{
				// datastring is not declared in this function, so bind finds it in the
				// getEditorData activation and the assignment lands there.
				ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "datastring"), ScriptRuntime.getObjectProp(thisObj, "responseText", cx), cx, activation, "datastring");
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "API", cx, activation), "info", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add("got back: ", ScriptRuntime.name(cx, activation, "datastring")), cx, activation);
				// For a string response, "" < datastring holds only when the response is
				// non-empty. An empty body leaves the table untouched and shows no message.
				if(ScriptRuntime.cmp_LT("", ScriptRuntime.name(cx, activation, "datastring")))
				{
					ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "datajson"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "JSON"), "parse", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, activation, "datastring"), cx, activation), cx, activation, "datajson");
					// lastDate is the date of the array's last element, so the response is
					// expected to be ordered with the newest post last. For three posts the index
					// is 3 - 1 = 2. For an empty array the element is undefined, and reading date
					// from it throws a TypeError that the catch below handles.
					ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "lastDate"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "datajson"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "datajson"), "length", cx, activation)) - ScriptRuntime.toNumber(OptRuntime.oneObj)), cx, activation), "date", cx, activation), cx, activation, "lastDate");
					// a newer post arrived: remember its date and cache the response, else reuse the cached posts
					if(!ScriptRuntime.eq(ScriptRuntime.name(cx, activation, "lastDate"), ScriptRuntime.name(cx, activation, "lastPostDate")))
					{
						// The date is saved before the body, and both use the same key names that
						// getEditorData and the offline path in runScript read back.
						OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "App", cx, activation), "Properties", cx, activation), "setString", cx, activation), ScriptRuntime.lastStoredScriptable(cx), "lastPostDate", ScriptRuntime.name(cx, activation, "lastDate"), cx, activation);
						OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "App", cx, activation), "Properties", cx, activation), "setString", cx, activation), ScriptRuntime.lastStoredScriptable(cx), "editorPost", ScriptRuntime.name(cx, activation, "datastring"), cx, activation);
					}
					else
					{
						// With no new post, the table is filled from the cached editorPost text
						// instead of the fresh response. A missing or malformed cache throws here
						// and is handled by the catch.
						ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "datajson"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "JSON"), "parse", cx, activation), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "App", cx, activation), "Properties", cx, activation), "getString", cx, activation), ScriptRuntime.lastStoredScriptable(cx), "editorPost", cx, activation), cx, activation), cx, activation, "datajson");
					}

					// Reached with either the fresh or the cached array. populateTable then
					// appends to the shared rows array.
					OptRuntime.callName(new Object[]{ScriptRuntime.name(cx, activation, "datajson")}, "populateTable", cx, activation);
				}
			}
			catch(JavaScriptException | EcmaError | EvaluatorException e)
			{
				// JSON parse failures and property errors surface as these Rhino exception types.
				// The catch scope binds the exception as err so the log line can include it.
				Scriptable catchScope = ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(e, null, "err", cx, activation), cx, activation);
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, catchScope, "Ti"), "API", cx, catchScope), "info", cx, catchScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add("Problem with the returned data: ", ScriptRuntime.name(cx, catchScope, "err")), cx, catchScope);
				OptRuntime.callName(new Object[]{"sorry - there was a problem loading the configuration data. Please make sure you are connected to the internet and restart the app."}, "alert", cx, catchScope);
				ScriptRuntime.leaveWith(catchScope);
			}

			return Undefined.instance;
		}
		finally
		{
			ScriptRuntime.exitActivationFunction(cx);
		}
	}

	/**
	 * Body of function 6, the HTTP onerror handler, which also runs after a timeout. It shows the
	 * same alert whatever the error argument holds.
	 */
	private static Object onErrorHandler(modules_editor_editor self, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		Scriptable parentScope = self.getParentScope();
		Object[] paddedArgs = args.length < 1?ScriptRuntime.padArguments(args, 1):args;
		Object error = paddedArgs[0];
		OptRuntime.callName(new Object[]{"sorry - there was a problem loading the configuration data. Please make sure you are connected to the internet and restart the app."}, "alert", cx, parentScope);
		return Undefined.instance;
	}

	/**
	 * Body of function 7. It turns up to MAX_ROWS posts into table rows, adds them to the
	 * script-wide rows array, sorts that array and hands it to the table.
	 */
	private static Object populateTable(modules_editor_editor self, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		Scriptable parentScope = self.getParentScope();
		Object[] paddedArgs = args.length < 1?ScriptRuntime.padArguments(args, 1):args;
		Object data = paddedArgs[0];
		// The loop starts at the last index. For example, 25 posts give indexes 24 down to 5,
		// which is 20 rows, and 3 posts give indexes 2, 1 and 0. An empty array starts at -1, so
		// the loop never runs.
		Double index = OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.getObjectProp(data, "length", cx, parentScope)) - ScriptRuntime.toNumber(OptRuntime.oneObj));
		Double count = OptRuntime.zeroObj;

		// walk the posts from the last one backwards, at most MAX_ROWS of them
		while(ScriptRuntime.cmp_LE(OptRuntime.zeroObj, index) && ScriptRuntime.cmp_LT(count, MAX_ROWS))
		{
			count = OptRuntime.wrapDouble(ScriptRuntime.toNumber(count) + 1.0D);
			// Each row carries the post's title as its visible title, its text as detail (read by
			// the click handler) and its date as myDate.
			Object row = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "UI", cx, parentScope), "createTableViewRow", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[]{"title", "detail", "myDate"}, new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(data, index, cx, parentScope), "title", cx, parentScope), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(data, index, cx, parentScope), "text", cx, parentScope), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(data, index, cx, parentScope), "date", cx, parentScope)}, new int[]{0, 0, 0}, cx, parentScope), cx, parentScope);
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, parentScope, "rows"), "push", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), row, cx, parentScope);
			index = OptRuntime.wrapDouble(ScriptRuntime.toNumber(index) - 1.0D);
		}

		// sort is called with no comparator, so elements are compared by their string forms, and
		// the sorted array replaces the rows binding before setData.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, parentScope, "rows"), OptRuntime.callProp0(ScriptRuntime.name(cx, parentScope, "rows"), "sort", cx, parentScope), cx, parentScope, "rows");
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, parentScope, "editorTableView"), "setData", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, parentScope, "rows"), cx, parentScope);
		return Undefined.instance;
	}

	/**
	 * Creates the top-level script (id 0). It skips initScriptFunction because doTopCall and
	 * initScript set up the script's scope when it runs.
	 */
	public modules_editor_editor()
	{
		this.functionId = 0;
	}

	/**
	 * Creates one of the nested functions. The id picks the body call will run, and the scope
	 * becomes the function's parent scope, which the bodies reach through getParentScope. Id 1,
	 * and any id with no case of its own, falls to the default branch.
	 */
	public modules_editor_editor(Scriptable scope, Context cx, int id)
	{
		this.functionId = id;
		switch (id)
		{
			case 2:
				this.initCloseWindowHandler(cx, scope);
				break;
			case 3:
				this.initRowClickHandler(cx, scope);
				break;
			case 4:
				this.initGetEditorData(cx, scope);
				break;
			case 5:
				this.initOnLoadHandler(cx, scope);
				break;
			case 6:
				this.initOnErrorHandler(cx, scope);
				break;
			case 7:
				this.initPopulateTable(cx, scope);
				break;
			default:
				this.initOpenHTMLWeb(cx, scope);
		}

	}

	private final void initOpenHTMLWeb(Context cx, Scriptable scope)
	{
		// Every init method does the same thing: it attaches the function to its scope and sets
		// its prototype through Rhino's initScriptFunction.
		this.initScriptFunction(cx, scope);
	}

	private final void initCloseWindowHandler(Context cx, Scriptable scope)
	{
		this.initScriptFunction(cx, scope);
	}

	private final void initRowClickHandler(Context cx, Scriptable scope)
	{
		this.initScriptFunction(cx, scope);
	}

	private final void initGetEditorData(Context cx, Scriptable scope)
	{
		this.initScriptFunction(cx, scope);
	}

	private final void initOnLoadHandler(Context cx, Scriptable scope)
	{
		this.initScriptFunction(cx, scope);
	}

	private final void initOnErrorHandler(Context cx, Scriptable scope)
	{
		this.initScriptFunction(cx, scope);
	}

	private final void initPopulateTable(Context cx, Scriptable scope)
	{
		this.initScriptFunction(cx, scope);
	}

	/**
	 * Entry point that hands a fresh top-level instance and the command-line arguments to
	 * TiScriptRunner.
	 */
	public static void main(String[] args)
	{
		TiScriptRunner.main(new modules_editor_editor(), args);
	}

	/**
	 * Every invocation enters here, for the script and for each nested function alike.
	 */
	@Override
	public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		Object result;
		// With no top-level call active, doTopCall sets one up and calls back into this method,
		// which then takes the switch branch below.
		if(!ScriptRuntime.hasTopCall(cx))
		{
			result = ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
		}
		else
		{
			// Ids match the constructor's: 0 is the script, and any id with no case of its own
			// also runs the script body.
			switch (this.functionId)
			{
				case 1:
					result = openHTMLWeb(this, cx, scope, thisObj, args);
					break;
				case 2:
					result = closeWindowHandler(this, cx, scope, thisObj, args);
					break;
				case 3:
					result = rowClickHandler(this, cx, scope, thisObj, args);
					break;
				case 4:
					result = getEditorData(this, cx, scope, thisObj, args);
					break;
				case 5:
					result = onLoadHandler(this, cx, scope, thisObj, args);
					break;
				case 6:
					result = onErrorHandler(this, cx, scope, thisObj, args);
					break;
				case 7:
					result = populateTable(this, cx, scope, thisObj, args);
					break;
				default:
					result = runScript(this, cx, scope, thisObj, args);
			}
		}

		return result;
	}

	/**
	 * Runs the script with the scope used as thisObj and with null arguments. This works because
	 * runScript never reads args.
	 */
	@Override
	public final Object exec(Context cx, Scriptable scope)
	{
		return this.call(cx, scope, scope, null);
	}

	/**
	 * Names for the function ids. The anonymous handlers (2, 3, 5 and 6) and the script report an
	 * empty name.
	 */
	@Override
	public String getFunctionName()
	{
		String name;
		switch (this.functionId)
		{
			case 1:
				name = "openHTMLWeb";
				break;
			case 2:
				name = "";
				break;
			case 3:
				name = "";
				break;
			case 4:
				name = "getEditorData";
				break;
			case 5:
				name = "";
				break;
			case 6:
				name = "";
				break;
			case 7:
				name = "populateTable";
				break;
			default:
				name = "";
		}

		return name;
	}

	/**
	 * 0 is Rhino's default language version.
	 */
	@Override
	public int getLanguageVersion()
	{
		return 0;
	}

	/**
	 * Number of parameters plus declared variables for each id. Rhino uses it to fill the
	 * activation object, so it must agree with getParamOrVarName for the same id.
	 */
	@Override
	public int getParamAndVarCount()
	{
		int count;
		switch (this.functionId)
		{
			case 1:
				count = 4;
				break;
			case 2:
				count = 0;
				break;
			case 3:
				count = 4;
				break;
			case 4:
				count = 4;
				break;
			case 5:
				count = 1;
				break;
			case 6:
				count = 1;
				break;
			case 7:
				count = 5;
				break;
			default:
				count = 7;
		}

		return count;
	}

	/**
	 * Parameters come first in the param-and-var list. For example, id 7 has one parameter, data
	 * at index 0, followed by four variables.
	 */
	@Override
	public int getParamCount()
	{
		int count;
		switch (this.functionId)
		{
			case 1:
				count = 1;
				break;
			case 2:
				count = 0;
				break;
			case 3:
				count = 1;
				break;
			case 4:
				count = 0;
				break;
			case 5:
				count = 0;
				break;
			case 6:
				count = 1;
				break;
			case 7:
				count = 1;
				break;
			default:
				count = 0;
		}

		return count;
	}

	/**
	 * Every id and index returns false, so no parameter or variable is declared const.
	 */
	@Override
	public boolean getParamOrVarConst(int index)
	{
		switch (this.functionId)
		{
			case 1:
				switch (index)
				{
					default:
						return false;
				}
			case 2:
			case 5:
			case 6:
				return false;
			case 3:
				switch (index)
				{
					default:
						return false;
				}
			case 4:
				switch (index)
				{
					default:
						return false;
				}
			case 7:
				switch (index)
				{
					default:
						return false;
				}
			default:
				switch (index)
				{
					default:
						return false;
				}
		}
	}

	/**
	 * Index 0 is the first parameter when the function has one. Ids 4 and 0 have none, so their
	 * index 0 is the first declared variable (lastPostDate or data). Id 2 declares nothing and
	 * returns null.
	 */
	@Override
	public String getParamOrVarName(int index)
	{
		String name;
		switch (this.functionId)
		{
			case 1:
				switch (index)
				{
					case 1:
						name = "w";
						break;
					case 2:
						name = "view";
						break;
					case 3:
						name = "closeBtn";
						break;
					default:
						name = "message_html";
				}
				break;
			case 2:
				name = null;
				break;
			case 3:
				switch (index)
				{
					case 1:
						name = "row";
						break;
					case 2:
						name = "detailHtml";
						break;
					case 3:
						name = "html";
						break;
					default:
						name = "e";
				}
				break;
			case 4:
				switch (index)
				{
					case 1:
						name = "xhr";
						break;
					case 2:
						name = "datastring";
						break;
					case 3:
						name = "datajson";
						break;
					default:
						name = "lastPostDate";
				}
				break;
			case 5:
				name = "lastDate";
				break;
			case 6:
				name = "e";
				break;
			case 7:
				switch (index)
				{
					case 1:
						name = "dataLength";
						break;
					case 2:
						name = "count";
						break;
					case 3:
						name = "i";
						break;
					case 4:
						name = "row";
						break;
					default:
						name = "data";
				}
				break;
			default:
				switch (index)
				{
					case 1:
						name = "container";
						break;
					case 2:
						name = "editorUrl";
						break;
					case 3:
						name = "openHTMLWeb";
						break;
					case 4:
						name = "getEditorData";
						break;
					case 5:
						name = "rows";
						break;
					case 6:
						name = "populateTable";
						break;
					default:
						name = "data";
				}
		}

		return name;
	}
}

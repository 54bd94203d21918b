/*
 * Builds a contact page in the current Titanium window from the first entry of
 * pages[win.pageIndex].data.click_to_call. The page shows an image and the contact's name, plus a
 * call button and an email button when those fields are present. One class serves as both the page
 * script and its three event handlers, and scriptId picks which body call runs. Each handler is
 * built in runScript with the page scope as its parent scope. Handlers look up phone, email and
 * emailDialog in that scope when the event fires, so those names must stay bound after the page
 * body returns. Helpers such as createContainer and shoutOut, and globals such as pages, win,
 * border and col_title, must already be in scope; the Titanium.include call at the top runs first
 * so its definitions are available to the rest of the body.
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
 * Extending NativeFunction lets an instance be handed to addEventListener as a JavaScript function
 * value, and implementing Script lets exec run the page body.
 */
public class modules_click_to_call_click_to_call extends NativeFunction implements Script
{
	/**
	 * 0 runs the page body, 1 dials the phone, 2 reports the email dialog result and 3 opens the
	 * email dialog; call sends any value other than 1, 2 or 3 to the page body.
	 */
	private int scriptId;

	/**
	 * Runs the page top to bottom and returns the value of the last expression statement
	 * evaluated, which becomes the result of exec.
	 */
	private static Object runScript(modules_click_to_call_click_to_call script, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		// Declares the script's top-level names in scope before any statement runs, so the later
		// setName calls bind into that scope.
		ScriptRuntime.initScript(script, thisObj, cx, scope, false);
		// Holds the completion value; only the placeholder and createOptionsMenu results are ever
		// stored in it.
		Object retval0;

		//titanium include functions
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Titanium"), "include", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "Filesystem", cx, scope), "resourcesDirectory", cx, scope), "functions/functions.js"), cx, scope);

		//portrait only
		ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "UI", cx, scope), "currentWindow", cx, scope), "orientationModes", OptRuntime.newArrayLiteral(new Object[] { ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "PORTRAIT", cx, scope) }, null, 0, cx, scope), cx);

		//current window
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "contactWin"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "UI", cx, scope), "currentWindow", cx, scope), cx, scope, "contactWin");

		//contact array
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "contact"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "pages"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "win"), "pageIndex", cx, scope), cx, scope), "data", cx, scope), "click_to_call", cx, scope), cx, scope, "contact");

		//defaultImage
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "defaultImage"), ScriptRuntime.add(ScriptRuntime.name(cx, scope, "resDir"), "modules/click_to_call/icon.png"), cx, scope, "defaultImage");


		//name, phone and email of the first contact
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "name"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "contact"), OptRuntime.zeroObj, cx, scope), "name", cx, scope), cx, scope, "name");
		// Each of the three reads indexes contact[0] anew; an empty or missing contact array makes
		// these reads throw a TypeError, and the page stops before any view is built.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "phone"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "contact"), OptRuntime.zeroObj, cx, scope), "phone", cx, scope), cx, scope, "phone");
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "email"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "contact"), OptRuntime.zeroObj, cx, scope), "email", cx, scope), cx, scope, "email");

		//main window container
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "containerB"), OptRuntime.callName0("createContainer", cx, scope), cx, scope, "containerB");
		// A transparent background lets the window behind show through the container.
		ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "containerB"), "backgroundColor", "transparent", cx);
		// A vertical layout stacks children in the order they are added: image, name, call button,
		// email button.
		ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "containerB"), "layout", "vertical", cx);

		//image
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "myimage"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createImageView", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] { "top", "width", "height", "image" }, new Object[] { ScriptRuntime.name(cx, scope, "border"), "auto", "auto", ScriptRuntime.name(cx, scope, "defaultImage") }, new int[] { 0, 0, 0, 0 }, cx, scope), cx, scope), cx, scope, "myimage");
		// The image's top margin and the name label's margins all come from the same global border
		// value.
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "containerB"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "myimage"), cx, scope);

		//name view
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "nameDetail"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createLabel", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] { "text", "color", "top", "textAlign", "left", "right", "font", "height", "wordWrap", "ellipsize" }, new Object[] { ScriptRuntime.name(cx, scope, "name"), ScriptRuntime.name(cx, scope, "col_title"), ScriptRuntime.name(cx, scope, "border"), "center", ScriptRuntime.name(cx, scope, "border"), ScriptRuntime.name(cx, scope, "border"), ScriptRuntime.newObjectLiteral(new Object[] { "fontWeight", "fontSize" }, new Object[] { "bold", OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "buttonFontSize")) * ScriptRuntime.toNumber(TWO)) }, new int[] { 0, 0 }, cx, scope), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "buttonHeight")) * ScriptRuntime.toNumber(TWO)), Boolean.FALSE, Boolean.TRUE }, new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 }, cx, scope), cx, scope), cx, scope, "nameDetail");
		// The label gets twice the base sizes, so a buttonFontSize of 15 gives a 30-point font;
		// toNumber also turns a string "15" into 30. With wordWrap off and ellipsize on, a long
		// name stays on one line and is cut off.
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "containerB"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "nameDetail"), cx, scope);

		//phone button
		if (!ScriptRuntime.eq(ScriptRuntime.name(cx, scope, "phone"), "null")) {
			// This local copy is only for the identity checks against null and Undefined; every
			// later use reads phone from the scope again.
			Object phone = ScriptRuntime.name(cx, scope, "phone");
			if (phone != null && phone != Undefined.instance && !ScriptRuntime.eq(ScriptRuntime.name(cx, scope, "phone"), "")) {
				// The title is "Call: " plus the phone value. The font is buttonFontSize times
				// 1.5, so 20 gives 30, and the top offset is fixed at 2.
				ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "callBtn"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createButton", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] { "top", "title", "left", "right", "color", "height", "font" }, new Object[] { TWO, ScriptRuntime.add("Call: ", ScriptRuntime.name(cx, scope, "phone")), ScriptRuntime.name(cx, scope, "border"), ScriptRuntime.name(cx, scope, "border"), ScriptRuntime.name(cx, scope, "col_title"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "buttonHeight")) * ScriptRuntime.toNumber(TWO)), ScriptRuntime.newObjectLiteral(new Object[] { "fontSize", "fontWeight" }, new Object[] { OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "buttonFontSize")) * ScriptRuntime.toNumber(ONE_POINT_FIVE)), "bold" }, new int[] { 0, 0 }, cx, scope) }, new int[] { 0, 0, 0, 0, 0, 0, 0 }, cx, scope), cx, scope), cx, scope, "callBtn");

				//phone click event
				Callable addListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "callBtn"), "addEventListener", cx, scope);
				Scriptable listenerThis = ScriptRuntime.lastStoredScriptable(cx);
				// Id 1 makes call dispatch to clickCall, and the scope passed here becomes the
				// handler's parent scope for its name lookups.
				modules_click_to_call_click_to_call callClickHandler = new modules_click_to_call_click_to_call(scope, cx, 1);
				callClickHandler.parentScript = script;
				// Equivalent to callBtn.addEventListener("click", handler); the button is added to
				// the container only after its listener is attached.
				OptRuntime.call2(addListener, listenerThis, "click", callClickHandler, cx, scope);
				//phone add
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "containerB"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "callBtn"), cx, scope);
			}
		}

		//email button
		if (!ScriptRuntime.eq(ScriptRuntime.name(cx, scope, "email"), "null")) {
			// The same three-way presence check as for phone decides whether the email button
			// exists.
			Object email = ScriptRuntime.name(cx, scope, "email");
			if (email != null && email != Undefined.instance && !ScriptRuntime.eq(ScriptRuntime.name(cx, scope, "email"), "")) {
				// Unlike the call button, the email button's font is plain buttonFontSize, not a
				// scaled value.
				ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "emailBtn"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createButton", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] { "top", "title", "left", "right", "color", "height", "font" }, new Object[] { TWO, ScriptRuntime.add("Email: ", ScriptRuntime.name(cx, scope, "email")), ScriptRuntime.name(cx, scope, "border"), ScriptRuntime.name(cx, scope, "border"), ScriptRuntime.name(cx, scope, "col_title"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "buttonHeight")) * ScriptRuntime.toNumber(TWO)), ScriptRuntime.newObjectLiteral(new Object[] { "fontSize", "fontWeight" }, new Object[] { ScriptRuntime.name(cx, scope, "buttonFontSize"), "bold" }, new int[] { 0, 0 }, cx, scope) }, new int[] { 0, 0, 0, 0, 0, 0, 0 }, cx, scope), cx, scope), cx, scope, "emailBtn");

				//email add
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "containerB"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "emailBtn"), cx, scope);

				//email dialog
				ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "emailDialog"), OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createEmailDialog", cx, scope), cx, scope, "emailDialog");

				//complete
				Callable addListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "emailDialog"), "addEventListener", cx, scope);
				// The single emailDialog is created once per page and bound in scope, where
				// emailClick later finds it by name.
				Scriptable listenerThis = ScriptRuntime.lastStoredScriptable(cx);
				// Id 2 routes the dialog's complete event to emailComplete.
				modules_click_to_call_click_to_call completeHandler = new modules_click_to_call_click_to_call(scope, cx, 2);
				completeHandler.parentScript = script;
				// The complete listener is attached before the dialog can ever be opened, so no
				// completion event is missed.
				OptRuntime.call2(addListener, listenerThis, "complete", completeHandler, cx, scope);

				//email click
				Callable addClickListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "emailBtn"), "addEventListener", cx, scope);
				Scriptable clickListenerThis = ScriptRuntime.lastStoredScriptable(cx);
				// Id 3 routes the email button's clicks to emailClick.
				modules_click_to_call_click_to_call emailClickHandler = new modules_click_to_call_click_to_call(scope, cx, 3);
				emailClickHandler.parentScript = script;
				OptRuntime.call2(addClickListener, clickListenerThis, "click", emailClickHandler, cx, scope);
			}
		}

		// The container goes into the window only after all its children are added; this also
		// happens when neither button was created.
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "contactWin"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "containerB"), cx, scope);

		// The container is shown explicitly after it is added to the window.
		OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "containerB"), "show", cx, scope);

		// addHomeButton, makeAdView and placeholder are looked up by name in scope, so they must
		// be defined by the included functions file or elsewhere before this point.
		OptRuntime.callName0("addHomeButton", cx, scope);

		OptRuntime.callName0("makeAdView", cx, scope);

		// This result is the page's return value unless the Android branch below replaces it.
		retval0 = OptRuntime.callName0("placeholder", cx, scope);

		// Loose equality means a value of 1 for is_android also takes this branch.
		if (ScriptRuntime.eq(ScriptRuntime.name(cx, scope, "is_android"), Boolean.TRUE)) retval0 = OptRuntime.callName0("createOptionsMenu", cx, scope);

		// The value is passed back through call to exec's caller.
		return retval0;
	}

	/**
	 * Logs the number, then opens a tel: URL, so a phone of "12345" opens "tel:12345". phone is
	 * read at click time, so a later rebinding of phone in the page scope changes the number
	 * dialed.
	 */
	private static Object clickCall(modules_click_to_call_click_to_call script, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		// All lookups use the page scope captured at construction, not the scope argument of this
		// call.
		Scriptable parentScope = script.getParentScope();

		// Initialize parameters
		if(args.length < 1) args = ScriptRuntime.padArguments(args, 1);
		// Padding means an event delivered with no argument leaves args[0] undefined instead of
		// making the index throw.
		Object[] params = {
			args[0],
		};

		//will open the phone app to quickly call the number
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "API", cx, parentScope), "info", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add("calling: ", ScriptRuntime.name(cx, parentScope, "phone")), cx, parentScope);
		// The string concatenation keeps any formatting characters in phone as they are inside the
		// URL.
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "Platform", cx, parentScope), "openURL", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add("tel:", ScriptRuntime.name(cx, parentScope, "phone")), cx, parentScope);

		// Returns undefined to the event dispatcher.
		return Undefined.instance;
	}

	/**
	 * Shows a toast-style message through shoutOut for each email dialog outcome.
	 */
	private static Object emailComplete(modules_click_to_call_click_to_call script, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		Scriptable parentScope = script.getParentScope();

		// Initialize parameters
		if(args.length < 1) args = ScriptRuntime.padArguments(args, 1);
		Object[] params = {
			args[0],
		};

		//result is only reported when not on android
		if (!ScriptRuntime.toBoolean(ScriptRuntime.name(cx, parentScope, "is_android"))) {
			// The result is read from the event object passed as the first argument.
			Object result = ScriptRuntime.getObjectProp(params[0], "result", cx, parentScope);
			// shallowEq compares strictly, like ===, but treats numbers by value, so 0 and 0.0
			// match while the string "0" does not.
			if (ScriptRuntime.shallowEq(OptRuntime.zeroObj, result)) {
				OptRuntime.callName(new Object[] { "Email", "Message Discarded" }, "shoutOut", cx, parentScope);
			} else if (!ScriptRuntime.shallowEq(OptRuntime.oneObj, result)) {
				// Result 0 means discarded, 1 means saved and 2 means sent; any other result shows
				// no message.
				if (ScriptRuntime.shallowEq(TWO, result)) {
					OptRuntime.callName(new Object[] { "Email", "Sucessfully sent" }, "shoutOut", cx, parentScope);
				}
			} else {
				// This branch is reached only when result equals 1.
				OptRuntime.callName(new Object[] { "Email", "Message Saved" }, "shoutOut", cx, parentScope);
			}
		}
		return Undefined.instance;
	}

	/**
	 * Checks isSupported on every click, then either shows an error alert or fills in and opens
	 * the shared dialog.
	 */
	private static Object emailClick(modules_click_to_call_click_to_call script, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		Scriptable parentScope = script.getParentScope();

		// Initialize parameters
		if(args.length < 1) args = ScriptRuntime.padArguments(args, 1);
		Object[] params = {
			args[0],
		};

		//show an error when the email dialog is not supported
		if (!ScriptRuntime.toBoolean(OptRuntime.callProp0(ScriptRuntime.name(cx, parentScope, "emailDialog"), "isSupported", cx, parentScope))) {
			// The alert is built fresh on each unsupported click and is not kept in any variable
			// beyond this handler.
			Object alertDialog = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "UI", cx, parentScope), "createAlertDialog", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] { "title", "message" }, new Object[] { "Error", "Email not available" }, new int[] { 0, 0 }, cx, parentScope), cx, parentScope);
			OptRuntime.callProp0(alertDialog, "show", cx, parentScope);
		} else {
			// The single dialog created on the page is reused on every click. Its subject and body
			// are reset each time before open, and it is addressed to the contact's email.
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, parentScope, "emailDialog"), "setToRecipients", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.newArrayLiteral(new Object[] { ScriptRuntime.name(cx, parentScope, "email") }, null, 0, cx, parentScope), cx, parentScope);
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, parentScope, "emailDialog"), "setSubject", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), "mail sending!", cx, parentScope);
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, parentScope, "emailDialog"), "setMessageBody", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), "now this is for testing", cx, parentScope);
			// open runs after the recipient, subject and body setters, so the dialog shows the
			// current values.
			OptRuntime.callProp0(ScriptRuntime.name(cx, parentScope, "emailDialog"), "open", cx, parentScope);
		}

		return Undefined.instance;
	}

	/**
	 * Builds the page-body instance with scriptId 0; unlike the handler constructor, it does not
	 * call initScriptFunction.
	 */
	public modules_click_to_call_click_to_call()
	{
		this.scriptId = 0;
	}

	/**
	 * Ids 2 and 3 get their own init methods; every other id, including 1, goes through
	 * initClickCall.
	 */
	public modules_click_to_call_click_to_call(Scriptable scope, Context cx, int id)
	{
		this.scriptId = id;
		switch (id) {
			case 2: initEmailComplete(cx, scope); break;
			case 3: initEmailClick(cx, scope); break;
			default: initClickCall(cx, scope); break;
		}
	}

	private final void initClickCall(Context cx, Scriptable scope)
	{
		// initScriptFunction stores scope as this function's parent scope, which the handlers
		// later read through getParentScope.
		initScriptFunction(cx, scope);
	}

	private final void initEmailComplete(Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}

	private final void initEmailClick(Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}

	public static void main(String[] args)
	{
		// Hands a page-body instance and the command-line arguments to TiScriptRunner.
		TiScriptRunner.main(new modules_click_to_call_click_to_call(), args);
	}

	@Override
	public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		// When no top-level call is active, doTopCall sets one up and calls back into this method,
		// so the dispatch below always runs inside a top call.
		if(!ScriptRuntime.hasTopCall(cx)) return ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
		switch (scriptId) {
			default: return runScript(this, cx, scope, thisObj, args);
			case 1: return clickCall(this, cx, scope, thisObj, args);
			case 2: return emailComplete(this, cx, scope, thisObj, args);
			case 3: return emailClick(this, cx, scope, thisObj, args);
		}
	}

	@Override
	public final Object exec(Context cx, Scriptable scope)
	{
		// Passes the scope as this and null as args; runScript never reads args, so the null is
		// never indexed.
		return call(cx, scope, scope, null);
	}

	@Override
	public int getLanguageVersion()
	{
		// 0 is Rhino's default language version.
		return 0;
	}

	@Override
	public int getParamCount()
	{
		// Each handler takes one parameter, e; the page body takes none.
		switch (scriptId) {
			default: return 0;
			case 1: return 1;
			case 2: return 1;
			case 3: return 1;
		}
	}

	@Override
	public int getParamAndVarCount()
	{
		switch (scriptId) {
			// The page body reports five names, and index 0 falls to the default, contactWin.
			default: return 5;
			case 1: return 1;
			case 2: return 1;
			case 3: return 1;
		}
	}

	@Override
	public boolean getParamOrVarConst(int index)
	{
		// Every id and index reaches the final return, so no parameter or variable is reported as
		// const.
		switch (scriptId) {
			default:
				switch (index) {
				}
			case 1:
			case 2:
			case 3:
		}
		return false;
	}

	@Override
	public String getParamOrVarName(int index)
	{
		switch (scriptId) {
			default:
				switch (index) {
					case 1: return "contact";
					case 2: return "defaultImage";
					case 3: return "containerB";
					case 4: return "myimage";
					default: return "contactWin";
				}
			case 1:
				return "e";
			case 2:
				return "e";
			case 3:
				return "e";
		}
	}

	@Override
	public String getFunctionName()
	{
		// Every id yields an empty name, so all four bodies are anonymous functions.
		switch (scriptId) {
			default: return "";
		}
	}

	/**
	 * Set on each handler to the page instance, but name lookups go through getParentScope
	 * instead.
	 */
	private modules_click_to_call_click_to_call parentScript;
	private Object[] returnValues;

	/**
	 * Shared as the multiplier for sizes and as the value 2 that shallowEq matches for a sent
	 * email.
	 */
	private static Integer TWO = new Integer(2) ;
	/**
	 * The scale factor for the call button's font size.
	 */
	private static Double ONE_POINT_FIVE = OptRuntime.wrapDouble(1.5) ;
}

/*
 * Builds an ad detail screen in a Titanium app by making script calls through Rhino's runtime. It
 * loads a shared script from the resources directory and reads the ad object from the current
 * window. It then adds a Back button, an Email button and a Phone button when those fields are
 * present, and a web view whose HTML is built from escaped ad fields. One class stands for the
 * top-level script and for each nested function: functionId, fixed at construction, picks the body
 * that call runs and the answers the metadata getters give. Nested functions are created during
 * the top-level run and find shared names such as adDetailWin and ad_data through their parent
 * scope when an event fires. Names such as buttonHeight, padding, border, scaleFactor, vars,
 * is_android, makehtml and shoutOut must already be defined in scope before the step that reads
 * them, or the lookup throws.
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
 * Each instance is either the top-level script (functionId 0) or one nested function (ids 1 to 6).
 * The same id must be handled consistently by call, the constructor and every per-id getter.
 */
public class modules_classified_ads_adDetail extends NativeFunction implements Script
{

/**
 * Top-level body: it declares the script's names, creates doEmail, then builds the window's
 * controls and HTML in order. Later steps read names bound by earlier ones, so the order of these
 * blocks matters.
 */
private static Object runScript(modules_classified_ads_adDetail thisFn, Context _cx, Scriptable _scope, Scriptable _thisObj, Object[] _args) {
    // Must run before any bind or name lookup, so the script's declared names (listed by
    // getParamOrVarName for id 0) already exist in scope. Later lookups of emailButton then return
    // undefined instead of throwing when that button was never created.
    ScriptRuntime.initScript(thisFn, _thisObj, _cx, _scope, false);
    // The doEmail function object gets id 5 and is declared in scope as a function statement (type
    // 1). The email click handler can then call it by name later.
    modules_classified_ads_adDetail doEmailFn = new modules_classified_ads_adDetail(_scope, _cx, 5);
    doEmailFn.parentScript = thisFn;
    OptRuntime.initFunction(doEmailFn, 1, _scope, _cx);
    Callable fn;
    Scriptable fnThis;
    Scriptable bound;
    Object target;
    Object arg;
    Object value;
    target = ScriptRuntime.name(_cx, _scope, "Titanium");
    fn = ScriptRuntime.getPropFunctionAndThis(target, "include", _cx, _scope);
    // lastStoredScriptable returns the this value saved by the getPropFunctionAndThis call just
    // before it. It must be read straight away, because the next property lookup replaces it; here
    // that keeps Titanium as the receiver of include.
    fnThis = ScriptRuntime.lastStoredScriptable(_cx);
    target = ScriptRuntime.name(_cx, _scope, "Titanium");
    target = ScriptRuntime.getObjectProp(target, "Filesystem", _cx, _scope);
    arg = ScriptRuntime.getObjectProp(target, "resourcesDirectory", _cx, _scope);
    arg = ScriptRuntime.add(arg, "functions/functions.js");
    OptRuntime.call1(fn, fnThis, arg, _cx, _scope);
    // bind finds the scope that holds adDetailWin before the value is computed, and setName then
    // writes the value into that scope. Every assignment in this method follows the same
    // bind-then-setName pattern.
    bound = ScriptRuntime.bind(_cx, _scope, "adDetailWin");
    target = ScriptRuntime.name(_cx, _scope, "Ti");
    target = ScriptRuntime.getObjectProp(target, "UI", _cx, _scope);
    value = ScriptRuntime.getObjectProp(target, "currentWindow", _cx, _scope);
    ScriptRuntime.setName(bound, value, _cx, _scope, "adDetailWin");
    bound = ScriptRuntime.bind(_cx, _scope, "ad_data");
    target = ScriptRuntime.name(_cx, _scope, "adDetailWin");
    // ad_data is taken from a property set on the current window object. Every later read of ad
    // fields goes through this name.
    value = ScriptRuntime.getObjectProp(target, "ad_data", _cx, _scope);
    ScriptRuntime.setName(bound, value, _cx, _scope, "ad_data");
    target = ScriptRuntime.name(_cx, _scope, "Ti");
    target = ScriptRuntime.getObjectProp(target, "API", _cx, _scope);
    fn = ScriptRuntime.getPropFunctionAndThis(target, "info", _cx, _scope);
    fnThis = ScriptRuntime.lastStoredScriptable(_cx);
    arg = ScriptRuntime.name(_cx, _scope, "ad_data");
    // Logs the whole ad object via Ti.API.info.
    OptRuntime.call1(fn, fnThis, arg, _cx, _scope);
    bound = ScriptRuntime.bind(_cx, _scope, "backBtn");
    target = ScriptRuntime.name(_cx, _scope, "Ti");
    target = ScriptRuntime.getObjectProp(target, "UI", _cx, _scope);
    fn = ScriptRuntime.getPropFunctionAndThis(target, "createButton", _cx, _scope);
    fnThis = ScriptRuntime.lastStoredScriptable(_cx);
    Object[] ids = new Object[]{"title", "height", "width", "top", "left"};
    // Width is BUTTON_WIDTH times scaleFactor, e.g. 70 × 1.5 = 105. buttonHeight, border, padding
    // and scaleFactor must already be defined in scope, or the lookup throws.
    Object[] vals = new Object[]{"Back", ScriptRuntime.name(_cx, _scope, "buttonHeight"),
            OptRuntime.wrapDouble(ScriptRuntime.toNumber(BUTTON_WIDTH)
            * ScriptRuntime.toNumber(ScriptRuntime.name(_cx, _scope, "scaleFactor"))),
            ScriptRuntime.name(_cx, _scope, "border"), ScriptRuntime.name(_cx, _scope, "padding")};
    // Each 0 marks the matching property as a plain value rather than a getter or setter. ids,
    // vals and getters must have the same length and order.
    int[] getters = new int[]{0, 0, 0, 0, 0};
    arg = ScriptRuntime.newObjectLiteral(ids, vals, getters, _cx, _scope);
    value = OptRuntime.call1(fn, fnThis, arg, _cx, _scope);
    ScriptRuntime.setName(bound, value, _cx, _scope, "backBtn");
    target = ScriptRuntime.name(_cx, _scope, "backBtn");
    fn = ScriptRuntime.getPropFunctionAndThis(target, "addEventListener", _cx, _scope);
    fnThis = ScriptRuntime.lastStoredScriptable(_cx);
    // Listener id 1 dispatches to onBackClick. parentScript links it to this top-level instance,
    // and its parent scope is the scope it was built with, where adDetailWin lives.
    modules_classified_ads_adDetail listener = new modules_classified_ads_adDetail(_scope, _cx, 1);
    listener.parentScript = thisFn;
    OptRuntime.call2(fn, fnThis, "click", listener, _cx, _scope);
    target = ScriptRuntime.name(_cx, _scope, "adDetailWin");
    fn = ScriptRuntime.getPropFunctionAndThis(target, "add", _cx, _scope);
    fnThis = ScriptRuntime.lastStoredScriptable(_cx);
    arg = ScriptRuntime.name(_cx, _scope, "backBtn");
    OptRuntime.call1(fn, fnThis, arg, _cx, _scope);
    target = ScriptRuntime.name(_cx, _scope, "ad_data");
    // The email button is created only when ad_email is truthy and not loosely equal to "". For
    // example, undefined, null, 0 and "" all skip the block.
    if (ScriptRuntime.toBoolean(ScriptRuntime.getObjectProp(target, "ad_email", _cx, _scope))
            && !ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.name(_cx, _scope, "ad_data"), "ad_email", _cx, _scope), "")) {
        bound = ScriptRuntime.bind(_cx, _scope, "emailButton");
        target = ScriptRuntime.name(_cx, _scope, "Ti");
        target = ScriptRuntime.getObjectProp(target, "UI", _cx, _scope);
        fn = ScriptRuntime.getPropFunctionAndThis(target, "createButton", _cx, _scope);
        fnThis = ScriptRuntime.lastStoredScriptable(_cx);
        // The email button is anchored from the right edge, padding in, at the same top and width
        // as the Back button.
        ids = new Object[]{"title", "height", "width", "top", "right"};
        vals = new Object[]{"Email", ScriptRuntime.name(_cx, _scope, "buttonHeight"),
                OptRuntime.wrapDouble(ScriptRuntime.toNumber(BUTTON_WIDTH)
                * ScriptRuntime.toNumber(ScriptRuntime.name(_cx, _scope, "scaleFactor"))),
                ScriptRuntime.name(_cx, _scope, "border"), ScriptRuntime.name(_cx, _scope, "padding")};
        getters = new int[]{0, 0, 0, 0, 0};
        arg = ScriptRuntime.newObjectLiteral(ids, vals, getters, _cx, _scope);
        value = OptRuntime.call1(fn, fnThis, arg, _cx, _scope);
        ScriptRuntime.setName(bound, value, _cx, _scope, "emailButton");
        target = ScriptRuntime.name(_cx, _scope, "emailButton");
        fn = ScriptRuntime.getPropFunctionAndThis(target, "addEventListener", _cx, _scope);
        fnThis = ScriptRuntime.lastStoredScriptable(_cx);
        // Listener id 2 dispatches to onEmailClick.
        listener = new modules_classified_ads_adDetail(_scope, _cx, 2);
        listener.parentScript = thisFn;
        OptRuntime.call2(fn, fnThis, "click", listener, _cx, _scope);
        target = ScriptRuntime.name(_cx, _scope, "adDetailWin");
        fn = ScriptRuntime.getPropFunctionAndThis(target, "add", _cx, _scope);
        fnThis = ScriptRuntime.lastStoredScriptable(_cx);
        arg = ScriptRuntime.name(_cx, _scope, "emailButton");
        OptRuntime.call1(fn, fnThis, arg, _cx, _scope);
    }
    target = ScriptRuntime.name(_cx, _scope, "ad_data");
    // The same presence test as for email, applied to ad_phone.
    if (ScriptRuntime.toBoolean(ScriptRuntime.getObjectProp(target, "ad_phone", _cx, _scope))
            && !ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.name(_cx, _scope, "ad_data"), "ad_phone", _cx, _scope), "")) {
        bound = ScriptRuntime.bind(_cx, _scope, "phoneButton");
        target = ScriptRuntime.name(_cx, _scope, "Ti");
        target = ScriptRuntime.getObjectProp(target, "UI", _cx, _scope);
        fn = ScriptRuntime.getPropFunctionAndThis(target, "createButton", _cx, _scope);
        fnThis = ScriptRuntime.lastStoredScriptable(_cx);
        // The phone button sits left of the email button when there is one.
        Object emailButton = ScriptRuntime.name(_cx, _scope, "emailButton");
        // For example, with padding 10 and an email button width of 105, right becomes 10 + 105 =
        // 115. Without an email button, emailButton is undefined, the test fails and right stays
        // at padding (10).
        Object right = ScriptRuntime.name(_cx, _scope, "padding");
        if (ScriptRuntime.toBoolean(emailButton)) {
            right = ScriptRuntime.add(right, ScriptRuntime.getObjectProp(emailButton, "width", _cx, _scope), _cx);
        }
        ids = new Object[]{"title", "height", "width", "top", "right"};
        vals = new Object[]{"Phone", ScriptRuntime.name(_cx, _scope, "buttonHeight"),
                OptRuntime.wrapDouble(ScriptRuntime.toNumber(BUTTON_WIDTH)
                * ScriptRuntime.toNumber(ScriptRuntime.name(_cx, _scope, "scaleFactor"))),
                ScriptRuntime.name(_cx, _scope, "border"), right};
        getters = new int[]{0, 0, 0, 0, 0};
        arg = ScriptRuntime.newObjectLiteral(ids, vals, getters, _cx, _scope);
        value = OptRuntime.call1(fn, fnThis, arg, _cx, _scope);
        ScriptRuntime.setName(bound, value, _cx, _scope, "phoneButton");
        target = ScriptRuntime.name(_cx, _scope, "phoneButton");
        fn = ScriptRuntime.getPropFunctionAndThis(target, "addEventListener", _cx, _scope);
        fnThis = ScriptRuntime.lastStoredScriptable(_cx);
        // Listener id 3 dispatches to onPhoneClick.
        listener = new modules_classified_ads_adDetail(_scope, _cx, 3);
        listener.parentScript = thisFn;
        OptRuntime.call2(fn, fnThis, "click", listener, _cx, _scope);
        target = ScriptRuntime.name(_cx, _scope, "adDetailWin");
        fn = ScriptRuntime.getPropFunctionAndThis(target, "add", _cx, _scope);
        fnThis = ScriptRuntime.lastStoredScriptable(_cx);
        arg = ScriptRuntime.name(_cx, _scope, "phoneButton");
        OptRuntime.call1(fn, fnThis, arg, _cx, _scope);
    }
    // backBtn is bound again to a new button. The button added earlier stays in the window with
    // its id 1 listener, and this one gets id 4.
    bound = ScriptRuntime.bind(_cx, _scope, "backBtn");
    target = ScriptRuntime.name(_cx, _scope, "Ti");
    target = ScriptRuntime.getObjectProp(target, "UI", _cx, _scope);
    fn = ScriptRuntime.getPropFunctionAndThis(target, "createButton", _cx, _scope);
    fnThis = ScriptRuntime.lastStoredScriptable(_cx);
    ids = new Object[]{"title", "height", "width", "top", "left"};
    vals = new Object[]{"Back", ScriptRuntime.name(_cx, _scope, "buttonHeight"),
            OptRuntime.wrapDouble(ScriptRuntime.toNumber(BUTTON_WIDTH)
            * ScriptRuntime.toNumber(ScriptRuntime.name(_cx, _scope, "scaleFactor"))),
            ScriptRuntime.name(_cx, _scope, "border"), ScriptRuntime.name(_cx, _scope, "padding")};
    getters = new int[]{0, 0, 0, 0, 0};
    arg = ScriptRuntime.newObjectLiteral(ids, vals, getters, _cx, _scope);
    value = OptRuntime.call1(fn, fnThis, arg, _cx, _scope);
    ScriptRuntime.setName(bound, value, _cx, _scope, "backBtn");
    target = ScriptRuntime.name(_cx, _scope, "backBtn");
    fn = ScriptRuntime.getPropFunctionAndThis(target, "addEventListener", _cx, _scope);
    fnThis = ScriptRuntime.lastStoredScriptable(_cx);
    listener = new modules_classified_ads_adDetail(_scope, _cx, 4);
    listener.parentScript = thisFn;
    OptRuntime.call2(fn, fnThis, "click", listener, _cx, _scope);
    target = ScriptRuntime.name(_cx, _scope, "adDetailWin");
    fn = ScriptRuntime.getPropFunctionAndThis(target, "add", _cx, _scope);
    fnThis = ScriptRuntime.lastStoredScriptable(_cx);
    arg = ScriptRuntime.name(_cx, _scope, "backBtn");
    OptRuntime.call1(fn, fnThis, arg, _cx, _scope);
    bound = ScriptRuntime.bind(_cx, _scope, "webView");
    target = ScriptRuntime.name(_cx, _scope, "Ti");
    target = ScriptRuntime.getObjectProp(target, "UI", _cx, _scope);
    fn = ScriptRuntime.getPropFunctionAndThis(target, "createWebView", _cx, _scope);
    fnThis = ScriptRuntime.lastStoredScriptable(_cx);
    // The web view fills the window inside padding on the right, left and bottom. Its top is
    // border + buttonHeight + padding, for example 5 + 40 + 10 = 55, so it starts below the row of
    // buttons.
    ids = new Object[]{"right", "left", "top", "bottom"};
    vals = new Object[]{ScriptRuntime.name(_cx, _scope, "padding"),
            ScriptRuntime.name(_cx, _scope, "padding"),
            ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(_cx, _scope, "border"),
            ScriptRuntime.name(_cx, _scope, "buttonHeight"), _cx),
            ScriptRuntime.name(_cx, _scope, "padding"), _cx),
            ScriptRuntime.name(_cx, _scope, "padding")};
    getters = new int[]{0, 0, 0, 0};
    arg = ScriptRuntime.newObjectLiteral(ids, vals, getters, _cx, _scope);
    value = OptRuntime.call1(fn, fnThis, arg, _cx, _scope);
    ScriptRuntime.setName(bound, value, _cx, _scope, "webView");
    bound = ScriptRuntime.bind(_cx, _scope, "html");
    // html starts as "" so the appends below begin from an empty string; without this, the first +
    // would prefix "undefined".
    ScriptRuntime.setName(bound, "", _cx, _scope, "html");
    bound = ScriptRuntime.bind(_cx, _scope, "html");
    value = ScriptRuntime.name(_cx, _scope, "html");
    // Each ad field passes through escapeHtml before it is joined into markup. A missing ad_name
    // becomes the text "undefined" rather than an error, because escapeHtml converts any value to
    // a string first.
    arg = ScriptRuntime.add("<h1>", (Object) escapeHtml(ScriptRuntime.getObjectProp(ScriptRuntime.name(_cx, _scope, "ad_data"), "ad_name", _cx, _scope)));
    arg = ScriptRuntime.add(arg, "</h1>");
    value = ScriptRuntime.add(value, arg, _cx);
    ScriptRuntime.setName(bound, value, _cx, _scope, "html");
    bound = ScriptRuntime.bind(_cx, _scope, "html");
    value = ScriptRuntime.name(_cx, _scope, "html");
    // Opens a div that the email block below closes with "</div>".
    arg = ScriptRuntime.add("<div style='margin-top:-10px'>By: ", (Object) escapeHtml(ScriptRuntime.getObjectProp(ScriptRuntime.name(_cx, _scope, "ad_data"), "ad_username", _cx, _scope)));
    arg = ScriptRuntime.add(arg, "<br/>");
    value = ScriptRuntime.add(value, arg, _cx);
    ScriptRuntime.setName(bound, value, _cx, _scope, "html");
    target = ScriptRuntime.name(_cx, _scope, "ad_data");
    // The phone line is added only under the same presence test that created the Phone button.
    if (ScriptRuntime.toBoolean(ScriptRuntime.getObjectProp(target, "ad_phone", _cx, _scope))
            && !ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.name(_cx, _scope, "ad_data"), "ad_phone", _cx, _scope), "")) {
        bound = ScriptRuntime.bind(_cx, _scope, "html");
        value = ScriptRuntime.name(_cx, _scope, "html");
        arg = ScriptRuntime.add("Phone: ", (Object) escapeHtml(ScriptRuntime.getObjectProp(ScriptRuntime.name(_cx, _scope, "ad_data"), "ad_phone", _cx, _scope)));
        arg = ScriptRuntime.add(arg, "<br/>");
        value = ScriptRuntime.add(value, arg, _cx);
        ScriptRuntime.setName(bound, value, _cx, _scope, "html");
    }
    target = ScriptRuntime.name(_cx, _scope, "ad_data");
    // Adds the email line under the same presence test as the Email button.
    if (ScriptRuntime.toBoolean(ScriptRuntime.getObjectProp(target, "ad_email", _cx, _scope))
            && !ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.name(_cx, _scope, "ad_data"), "ad_email", _cx, _scope), "")) {
        bound = ScriptRuntime.bind(_cx, _scope, "html");
        value = ScriptRuntime.name(_cx, _scope, "html");
        arg = ScriptRuntime.add("Email: ", (Object) escapeHtml(ScriptRuntime.getObjectProp(ScriptRuntime.name(_cx, _scope, "ad_data"), "ad_email", _cx, _scope)));
        arg = ScriptRuntime.add(arg, "<br/></div>");
        value = ScriptRuntime.add(value, arg, _cx);
        ScriptRuntime.setName(bound, value, _cx, _scope, "html");
    }
    bound = ScriptRuntime.bind(_cx, _scope, "html");
    value = ScriptRuntime.name(_cx, _scope, "html");
    arg = ScriptRuntime.add("<h3>Price: ", (Object) escapeHtml(ScriptRuntime.getObjectProp(ScriptRuntime.name(_cx, _scope, "ad_data"), "ad_price", _cx, _scope)));
    arg = ScriptRuntime.add(arg, "</h3>");
    value = ScriptRuntime.add(value, arg, _cx);
    ScriptRuntime.setName(bound, value, _cx, _scope, "html");
    bound = ScriptRuntime.bind(_cx, _scope, "html");
    value = ScriptRuntime.name(_cx, _scope, "html");
    // ad_image is placed inside a single-quoted src attribute. escapeHtml turns ' into &#39;, so a
    // quote in the value stays inside the attribute text.
    arg = ScriptRuntime.add("<img src='", (Object) escapeHtml(ScriptRuntime.getObjectProp(ScriptRuntime.name(_cx, _scope, "ad_data"), "ad_image", _cx, _scope)));
    arg = ScriptRuntime.add(arg, "'/>");
    value = ScriptRuntime.add(value, arg, _cx);
    ScriptRuntime.setName(bound, value, _cx, _scope, "html");
    bound = ScriptRuntime.bind(_cx, _scope, "html");
    value = ScriptRuntime.name(_cx, _scope, "html");
    arg = ScriptRuntime.add("<p>", (Object) escapeHtml(ScriptRuntime.getObjectProp(ScriptRuntime.name(_cx, _scope, "ad_data"), "ad_description", _cx, _scope)));
    arg = ScriptRuntime.add(arg, "</p>");
    value = ScriptRuntime.add(value, arg, _cx);
    ScriptRuntime.setName(bound, value, _cx, _scope, "html");
    target = ScriptRuntime.name(_cx, _scope, "Ti");
    target = ScriptRuntime.getObjectProp(target, "API", _cx, _scope);
    fn = ScriptRuntime.getPropFunctionAndThis(target, "info", _cx, _scope);
    fnThis = ScriptRuntime.lastStoredScriptable(_cx);
    arg = ScriptRuntime.name(_cx, _scope, "html");
    // Logs the finished HTML before it is shown.
    OptRuntime.call1(fn, fnThis, arg, _cx, _scope);
    target = ScriptRuntime.name(_cx, _scope, "webView");
    // makehtml is looked up by name and called with the accumulated html. Its return value, not
    // the raw html, becomes the web view's html property.
    value = OptRuntime.callName(new Object[]{ScriptRuntime.name(_cx, _scope, "html")}, "makehtml", _cx, _scope);
    ScriptRuntime.setObjectProp(target, "html", value, _cx);
    target = ScriptRuntime.name(_cx, _scope, "adDetailWin");
    fn = ScriptRuntime.getPropFunctionAndThis(target, "add", _cx, _scope);
    fnThis = ScriptRuntime.lastStoredScriptable(_cx);
    arg = ScriptRuntime.name(_cx, _scope, "webView");
    // The value returned by adDetailWin.add becomes the result of the whole script run.
    return OptRuntime.call1(fn, fnThis, arg, _cx, _scope);
}

/**
 * Click handler for the first Back button. It resolves adDetailWin in the function's parent scope,
 * the top-level scope, and calls close on it with no arguments.
 */
private static Object onBackClick(modules_classified_ads_adDetail thisFn, Context _cx, Scriptable _scope, Scriptable _thisObj, Object[] _args) {
    Scriptable parentScope = thisFn.getParentScope();
    // The event argument defaults to undefined when the handler is called with no arguments.
    Object e = _args.length > 0 ? _args[0] : Undefined.instance;
    Object win = ScriptRuntime.name(_cx, parentScope, "adDetailWin");
    OptRuntime.callProp0(win, "close", _cx, parentScope);
    return Undefined.instance;
}

/**
 * Click handler for the Email button. It logs "emailing", builds recipients, subject and body from
 * ad_data and vars, then calls doEmail by name with those three values.
 */
private static Object onEmailClick(modules_classified_ads_adDetail thisFn, Context _cx, Scriptable _scope, Scriptable _thisObj, Object[] _args) {
    Scriptable parentScope = thisFn.getParentScope();
    Object e = _args.length > 0 ? _args[0] : Undefined.instance;
    Object target = ScriptRuntime.name(_cx, parentScope, "Ti");
    target = ScriptRuntime.getObjectProp(target, "API", _cx, parentScope);
    Callable fn = ScriptRuntime.getPropFunctionAndThis(target, "info", _cx, parentScope);
    Scriptable fnThis = ScriptRuntime.lastStoredScriptable(_cx);
    OptRuntime.call1(fn, fnThis, "emailing", _cx, parentScope);
    target = ScriptRuntime.name(_cx, parentScope, "ad_data");
    // Recipients are passed as a one-element array holding ad_email.
    Object recipients = OptRuntime.newArrayLiteral(new Object[] { ScriptRuntime.getObjectProp(target, "ad_email", _cx, parentScope) }, null, 0, _cx, parentScope);
    Object subject = ScriptRuntime.add("Re. your ad: ", ScriptRuntime.getObjectProp(ScriptRuntime.name(_cx, parentScope, "ad_data"), "ad_name", _cx, parentScope));
    subject = ScriptRuntime.add(subject, ", ");
    // For example, ad_name "Bike" and ad_price 50 give the subject "Re. your ad: Bike, 50".
    subject = ScriptRuntime.add(subject, ScriptRuntime.getObjectProp(ScriptRuntime.name(_cx, parentScope, "ad_data"), "ad_price", _cx, parentScope), _cx);
    // The body starts with a newline and a dashed separator, followed by the text and
    // vars.app_title. vars must be defined in scope, or the lookup throws.
    Object body = ScriptRuntime.add("\n----------\nPosted from the the app, ", ScriptRuntime.getObjectProp(ScriptRuntime.name(_cx, parentScope, "vars"), "app_title", _cx, parentScope));
    // These arguments bind to doEmail's parameters in order: email, subject, body.
    OptRuntime.callName(new Object[]{recipients, subject, body}, "doEmail", _cx, parentScope);
    return Undefined.instance;
}

/**
 * Click handler for the Phone button. It logs the number, then asks the platform to open a tel:
 * URL built from ad_phone.
 */
private static Object onPhoneClick(modules_classified_ads_adDetail thisFn, Context _cx, Scriptable _scope, Scriptable _thisObj, Object[] _args) {
    Scriptable parentScope = thisFn.getParentScope();
    Object e = _args.length > 0 ? _args[0] : Undefined.instance;
    Object target = ScriptRuntime.name(_cx, parentScope, "Ti");
    target = ScriptRuntime.getObjectProp(target, "API", _cx, parentScope);
    Callable fn = ScriptRuntime.getPropFunctionAndThis(target, "info", _cx, parentScope);
    Scriptable fnThis = ScriptRuntime.lastStoredScriptable(_cx);
    Object arg = ScriptRuntime.add("phoning: ", ScriptRuntime.getObjectProp(ScriptRuntime.name(_cx, parentScope, "ad_data"), "ad_phone", _cx, parentScope));
    OptRuntime.call1(fn, fnThis, arg, _cx, parentScope);
    target = ScriptRuntime.name(_cx, parentScope, "Titanium");
    target = ScriptRuntime.getObjectProp(target, "Platform", _cx, parentScope);
    fn = ScriptRuntime.getPropFunctionAndThis(target, "openURL", _cx, parentScope);
    fnThis = ScriptRuntime.lastStoredScriptable(_cx);
    // For example, ad_phone "12345" gives "tel:12345". The value is joined as is, with no escaping
    // or formatting.
    arg = ScriptRuntime.add("tel:", ScriptRuntime.getObjectProp(ScriptRuntime.name(_cx, parentScope, "ad_data"), "ad_phone", _cx, parentScope));
    OptRuntime.call1(fn, fnThis, arg, _cx, parentScope);
    return Undefined.instance;
}

/**
 * Click handler for the second Back button; it closes adDetailWin in the same way as onBackClick.
 */
private static Object onSecondBackClick(modules_classified_ads_adDetail thisFn, Context _cx, Scriptable _scope, Scriptable _thisObj, Object[] _args) {
    Scriptable parentScope = thisFn.getParentScope();
    Object e = _args.length > 0 ? _args[0] : Undefined.instance;
    Object win = ScriptRuntime.name(_cx, parentScope, "adDetailWin");
    OptRuntime.callProp0(win, "close", _cx, parentScope);
    return Undefined.instance;
}

/**
 * Body of doEmail(email, subject, body). Unlike the click handlers, it runs in its own activation
 * scope, so its parameters and emailDialog are local to each call.
 */
private static Object doEmail(modules_classified_ads_adDetail thisFn, Context _cx, Scriptable _scope, Scriptable _thisObj, Object[] _args) {
    Scriptable parentScope = thisFn.getParentScope();
    // The activation scope binds the incoming arguments to the names that getParamOrVarName
    // reports for id 5. For example, args[0] becomes email.
    parentScope = ScriptRuntime.createFunctionActivation(thisFn, parentScope, _args);
    // Entering the activation must be matched by the exit in finally. That keeps the context's
    // activation stack balanced even when a Titanium call throws.
    ScriptRuntime.enterActivationFunction(_cx, parentScope);
    try {
        Callable fn;
        Scriptable fnThis;
        Scriptable bound = ScriptRuntime.bind(_cx, parentScope, "emailDialog");
        Object target = ScriptRuntime.name(_cx, parentScope, "Titanium");
        target = ScriptRuntime.getObjectProp(target, "UI", _cx, parentScope);
        Object value = OptRuntime.callProp0(target, "createEmailDialog", _cx, parentScope);
        ScriptRuntime.setName(bound, value, _cx, parentScope, "emailDialog");
        target = ScriptRuntime.name(_cx, parentScope, "emailDialog");
        // When the device cannot send email, an alert is created and shown at once, and no dialog
        // is opened.
        if (!ScriptRuntime.toBoolean(OptRuntime.callProp0(target, "isSupported", _cx, parentScope))) {
            target = ScriptRuntime.name(_cx, parentScope, "Ti");
            target = ScriptRuntime.getObjectProp(target, "UI", _cx, parentScope);
            fn = ScriptRuntime.getPropFunctionAndThis(target, "createAlertDialog", _cx, parentScope);
            fnThis = ScriptRuntime.lastStoredScriptable(_cx);
            Object[] ids = new Object[]{"title", "message"};
            Object[] vals = new Object[]{"Error", "Email not available"};
            int[] getters = new int[]{0, 0};
            Object arg = ScriptRuntime.newObjectLiteral(ids, vals, getters, _cx, parentScope);
            value = OptRuntime.call1(fn, fnThis, arg, _cx, parentScope);
            OptRuntime.callProp0(value, "show", _cx, parentScope);
        } else {
            target = ScriptRuntime.name(_cx, parentScope, "emailDialog");
            fn = ScriptRuntime.getPropFunctionAndThis(target, "addEventListener", _cx, parentScope);
            fnThis = ScriptRuntime.lastStoredScriptable(_cx);
            // The completion listener is built with the activation scope as its parent.
            // onEmailComplete can therefore resolve names from this call's scope and, through it,
            // the top-level scope.
            modules_classified_ads_adDetail listener = new modules_classified_ads_adDetail(parentScope, _cx, 6);
            // The top-level script reference is passed on from doEmail to the listener.
            listener.parentScript = thisFn.parentScript;
            OptRuntime.call2(fn, fnThis, "complete", listener, _cx, parentScope);
            target = ScriptRuntime.name(_cx, parentScope, "emailDialog");
            fn = ScriptRuntime.getPropFunctionAndThis(target, "setToRecipients", _cx, parentScope);
            fnThis = ScriptRuntime.lastStoredScriptable(_cx);
            // The recipients set here come from the email parameter, which is the one-element
            // array built in onEmailClick.
            Object arg = ScriptRuntime.name(_cx, parentScope, "email");
            OptRuntime.call1(fn, fnThis, arg, _cx, parentScope);
            target = ScriptRuntime.name(_cx, parentScope, "emailDialog");
            fn = ScriptRuntime.getPropFunctionAndThis(target, "setSubject", _cx, parentScope);
            fnThis = ScriptRuntime.lastStoredScriptable(_cx);
            arg = ScriptRuntime.name(_cx, parentScope, "subject");
            OptRuntime.call1(fn, fnThis, arg, _cx, parentScope);
            target = ScriptRuntime.name(_cx, parentScope, "emailDialog");
            fn = ScriptRuntime.getPropFunctionAndThis(target, "setMessageBody", _cx, parentScope);
            fnThis = ScriptRuntime.lastStoredScriptable(_cx);
            arg = ScriptRuntime.name(_cx, parentScope, "body");
            OptRuntime.call1(fn, fnThis, arg, _cx, parentScope);
            target = ScriptRuntime.name(_cx, parentScope, "emailDialog");
            // open is called after recipients, subject and body are set, so the dialog opens with
            // those fields filled.
            OptRuntime.callProp0(target, "open", _cx, parentScope);
        }
    } finally {
        ScriptRuntime.exitActivationFunction(_cx);
    }
    return Undefined.instance;
}

/**
 * Handles the email dialog's complete event by showing a short message through shoutOut, chosen by
 * the event's result code.
 */
private static Object onEmailComplete(modules_classified_ads_adDetail thisFn, Context _cx, Scriptable _scope, Scriptable _thisObj, Object[] _args) {
    Scriptable parentScope = thisFn.getParentScope();
    Object e = _args.length > 0 ? _args[0] : Undefined.instance;
    // When is_android is truthy, the handler shows nothing.
    if (!ScriptRuntime.toBoolean(ScriptRuntime.name(_cx, parentScope, "is_android"))) {
        // Reading result requires e to be an object. If the event has no result property, the
        // value is undefined and none of the branches match.
        Object result = ScriptRuntime.getObjectProp(e, "result", _cx, parentScope);
        // Comparison is strict: 0 means discarded, 1 saved, and EMAIL_SENT, which holds 2,
        // sent. Any other result, or a code given as a string such as "2", shows no message.
        if (ScriptRuntime.shallowEq(OptRuntime.zeroObj, result)) {
            OptRuntime.callName(new Object[] { "Email", "Message Discarded" }, "shoutOut", _cx, parentScope);
        } else {
            if (ScriptRuntime.shallowEq(OptRuntime.oneObj, result)) {
                OptRuntime.callName(new Object[] { "Email", "Message Saved" }, "shoutOut", _cx, parentScope);
            } else {
                if (ScriptRuntime.shallowEq(EMAIL_SENT, result)) {
                    OptRuntime.callName(new Object[] { "Email", "Sucessfully sent" }, "shoutOut", _cx, parentScope);
                }
            }
        }
    }
    return Undefined.instance;
}

/**
 * Converts any script value to its string form, then replaces & < > " ' with entities. & is
 * replaced character by character, so existing entities are escaped again, e.g. "&amp;" becomes
 * "&amp;amp;". Output is never shorter than the input, so the input length is a valid starting
 * capacity.
 */
private static String escapeHtml(Object value) {
    // Any script value is converted with JavaScript rules, so null gives "null" and undefined
    // gives "undefined".
    String text = ScriptRuntime.toString(value);
    StringBuilder sb = new StringBuilder(text.length());
    for (int i = 0; i < text.length(); i++) {
        char c = text.charAt(i);
        switch (c) {
            case '&': sb.append("&amp;"); break;
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '"': sb.append("&quot;"); break;
            case '\'': sb.append("&#39;"); break;
            default: sb.append(c); break;
        }
    }
    return sb.toString();
}

public static void main(String[] args) {
    // Passes a top-level instance (functionId 0) and the process arguments to TiScriptRunner.main.
    TiScriptRunner.main(new modules_classified_ads_adDetail(), args);
}

/**
 * Runs the top-level script with the given scope as both scope and this, and with null arguments.
 */
public final Object exec(Context _cx, Scriptable _scope) {
    return this.call(_cx, _scope, _scope, null);
}

// Runs the compiled body of the script or nested function this instance stands for.
public final Object call(Context _cx, Scriptable _scope, Scriptable _thisObj, Object[] _args) {
    Object result = null;
    // With no top call active, doTopCall sets up the top-call state and calls back into this
    // method, which then reaches the switch below.
    if (!ScriptRuntime.hasTopCall(_cx)) {
        result = ScriptRuntime.doTopCall(this, _cx, _scope, _thisObj, _args);
    } else {
        switch (this.functionId) {
            case 1: result = onBackClick(this, _cx, _scope, _thisObj, _args); break;
            case 2: result = onEmailClick(this, _cx, _scope, _thisObj, _args); break;
            case 3: result = onPhoneClick(this, _cx, _scope, _thisObj, _args); break;
            case 4: result = onSecondBackClick(this, _cx, _scope, _thisObj, _args); break;
            case 5: result = doEmail(this, _cx, _scope, _thisObj, _args); break;
            case 6: result = onEmailComplete(this, _cx, _scope, _thisObj, _args); break;
            // The default case covers id 0 (the top-level script) and any id not listed.
            default: result = runScript(this, _cx, _scope, _thisObj, _args); break;
        }
    }
    return result;
}

/**
 * Used for the top-level instance; unlike the scoped constructor, it does not call
 * initScriptFunction here.
 */
public modules_classified_ads_adDetail() { this.functionId = 0; }
/**
 * The id given here must match a case in call and in every metadata method. Ids without their own
 * initializer fall back to initBackClick, which does the same work.
 */
public modules_classified_ads_adDetail(Scriptable _scope, Context _cx, int id) {
    this.functionId = id;
    switch (this.functionId) {
        case 2: initEmailClick(_cx, _scope); break;
        case 3: initPhoneClick(_cx, _scope); break;
        case 4: initSecondBackClick(_cx, _scope); break;
        case 5: initDoEmail(_cx, _scope); break;
        case 6: initEmailComplete(_cx, _scope); break;
        default: initBackClick(_cx, _scope); break;
    }
}

/**
 * All six initializers do the same work. initScriptFunction records the given scope as the parent
 * scope that each handler reads through getParentScope.
 */
private final void initBackClick(Context _cx, Scriptable _scope) {
    initScriptFunction(_cx, _scope);
}

private final void initEmailClick(Context _cx, Scriptable _scope) {
    initScriptFunction(_cx, _scope);
}

private final void initPhoneClick(Context _cx, Scriptable _scope) {
    initScriptFunction(_cx, _scope);
}

private final void initSecondBackClick(Context _cx, Scriptable _scope) {
    initScriptFunction(_cx, _scope);
}

/**
 * For doEmail, the scope given here is the top-level scope passed from runScript.
 */
private final void initDoEmail(Context _cx, Scriptable _scope) {
    initScriptFunction(_cx, _scope);
}

private final void initEmailComplete(Context _cx, Scriptable _scope) {
    initScriptFunction(_cx, _scope);
}

/**
 * Only id 5 reports a name, "doEmail"; the top-level script and the event handlers report "". Ids
 * outside 0 to 6 also get "".
 */
public String getFunctionName() {
    String name = "";
    switch (this.functionId) {
        case 0: name = ""; break;
        case 1: name = ""; break;
        case 2: name = ""; break;
        case 3: name = ""; break;
        case 4: name = ""; break;
        case 5: name = "doEmail"; break;
        case 6: name = ""; break;
    }
    return name;
}

/**
 * Declared parameter count per id: three for doEmail, one event argument for each handler, and
 * none for the top-level script.
 */
public int getParamCount() {
    int count = 0;
    switch (this.functionId) {
        case 0: count = 0; break;
        case 1: count = 1; break;
        case 2: count = 1; break;
        case 3: count = 1; break;
        case 4: count = 1; break;
        case 5: count = 3; break;
        case 6: count = 1; break;
    }
    return count;
}

/**
 * Counts parameters plus local names, and must agree with how many indexes getParamOrVarName
 * answers. For example, id 5 has email, subject, body and emailDialog (4), and the top level has
 * eight names, indexes 0 to 7.
 */
public int getParamAndVarCount() {
    int count = 0;
    switch (this.functionId) {
        case 1: count = 1; break;
        case 2: count = 4; break;
        case 3: count = 1; break;
        case 4: count = 1; break;
        case 5: count = 4; break;
        case 6: count = 1; break;
        default: count = 8; break;
    }
    return count;
}

/**
 * Index 0 falls to each inner default. For id 5 that is "email", so the first argument of doEmail
 * binds to email; for the top level it is adDetailWin.
 */
public String getParamOrVarName(int index) {
    String name = "";
    switch (this.functionId) {
        case 1: name = "e"; break;
        case 2: switch (index) {
            case 1: name = "email"; break;
            case 2: name = "subject"; break;
            case 3: name = "body"; break;
            default: name = "e"; break;
        } break;
        case 3: name = "e"; break;
        case 4: name = "e"; break;
        case 5: switch (index) {
            case 1: name = "subject"; break;
            case 2: name = "body"; break;
            case 3: name = "emailDialog"; break;
            // Order matters here: the activation scope maps arguments to these names by index.
            // Reordering them would send the subject to setToRecipients.
            default: name = "email"; break;
        } break;
        case 6: name = "e"; break;
        // Top-level script names, which initScript declares before the body runs.
        default: switch (index) {
            case 1: name = "ad_data"; break;
            case 2: name = "backBtn"; break;
            case 3: name = "emailButton"; break;
            case 4: name = "phoneButton"; break;
            case 5: name = "webView"; break;
            case 6: name = "html"; break;
            case 7: name = "doEmail"; break;
            default: name = "adDetailWin"; break;
        } break;
    }
    return name;
}

/**
 * Every case sets false and the starting value is false, so this returns false for every id and
 * index; no name is declared constant.
 */
public boolean getParamOrVarConst(int index) {
    boolean isConst = false;
    switch (this.functionId) {
        case 0: switch (index) {
            case 0: isConst = false; break;
            case 1: isConst = false; break;
            case 2: isConst = false; break;
            case 3: isConst = false; break;
            case 4: isConst = false; break;
            case 5: isConst = false; break;
            case 6: isConst = false; break;
            case 7: isConst = false; break;
        } break;
        case 1: switch (index) {
            case 0: isConst = false; break;
        } break;
        case 2: switch (index) {
            case 0: isConst = false; break;
            case 1: isConst = false; break;
            case 2: isConst = false; break;
            case 3: isConst = false; break;
        } break;
        case 3: switch (index) {
            case 0: isConst = false; break;
        } break;
        case 4: switch (index) {
            case 0: isConst = false; break;
        } break;
        case 5: switch (index) {
            case 0: isConst = false; break;
            case 1: isConst = false; break;
            case 2: isConst = false; break;
            case 3: isConst = false; break;
        } break;
        case 6: switch (index) {
            case 0: isConst = false; break;
        } break;
    }
    return isConst;
}

/**
 * 0 is Rhino's default language version.
 */
public int getLanguageVersion() {
    return 0;
}
private Object[] regexpCache;
/**
 * Selects which body and metadata apply: 0 for the top-level script, and 1 to 6 for the nested
 * functions as mapped in call.
 */
private int functionId;
/**
 * Set on every nested function to the top-level script instance. doEmail passes its own value on
 * to the completion listener it creates.
 */
private modules_classified_ads_adDetail parentScript;
/**
 * Stored as an Integer and converted with toNumber before scaling, so the product is a double. For
 * example, 70 × 1.5 = 105.0.
 */
private static Integer BUTTON_WIDTH = 70;
/**
 * shallowEq compares numbers by their double value, so this Integer 2 matches a result of 2.0 from
 * the event.
 */
private static Integer EMAIL_SENT = 2;
}

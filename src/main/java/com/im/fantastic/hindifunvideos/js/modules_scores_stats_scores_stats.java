/*
 * Builds a screen with three tab buttons (Score, Stats, Leagues) above a web view, under Rhino,
 * for a Titanium app. It loads a shared functions script, sets the window's allowed orientations
 * and adds a container holding the buttons and the web view to the current window. It then points
 * the web view at a URL from the current page's data, or at error.html when the network check
 * fails. One class serves both as the runnable script and as every event listener; each instance's
 * functionId tells call which body to run. Listeners reach the same top-level names (BaseView,
 * webView, the buttons, oneTime, actInd) through their parent scope, so runScript must bind them
 * before any listener fires.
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
 * Extends NativeFunction so an instance can be handed to addEventListener as a JavaScript
 * function, and implements Script so the same class can also run as a top-level script through
 * exec.
 */
public class modules_scores_stats_scores_stats extends NativeFunction implements Script
{

	private Object[] metas;

	/**
	 * Fraction of the device height taken off BaseView's height, both in runScript and in
	 * onOrientationChanged; static, so shared by every instance.
	 */
	private static Double ratio = org.mozilla.javascript.optimizer.OptRuntime.wrapDouble(0.06);
	/**
	 * Unscaled button sizes, each multiplied by the scope's scaleFactor when a button is built:
	 * with scaleFactor 2, every button is 60 high, Score and Stats are 110 wide and Leagues is 128
	 * wide.
	 */
	private static Integer buttonSize = new Integer(30);
	private static Integer buttonWidth = new Integer(55);
	/**
	 * Each button's fontSize is scaleFactor times this value, e.g. 2 * 12 = 24.
	 */
	private static Integer fontBase = new Integer(12);
	private static Integer leagueWidth = new Integer(64);
	/**
	 * The web view's bottom is buttonHeight plus padding times this factor; with numeric values 60
	 * and 5 it is 60 + 5 * 2 = 70.
	 */
	private static Integer paddingFactor = new Integer(2);
	/**
	 * Set on each listener to the script instance that registered it.
	 */
	private modules_scores_stats_scores_stats parentScript;

	/**
	 * Runs the script body from top to bottom. It returns the value of the last statement
	 * evaluated, which is the result of createOptionsMenu when is_android equals true and
	 * otherwise the result of makeAdView.
	 */
	private static Object runScript(modules_scores_stats_scores_stats script, Context context, Scriptable scope, Scriptable thisObject, Object[] args)
	{
		Object value;
		// initScript declares the six top-level names reported by getParamAndVarCount and
		// getParamOrVarName in scope before any statement runs, so the bind calls below find a
		// home for BaseView, the buttons, webView and oneTime.
		ScriptRuntime.initScript(script, thisObject, context, scope, false);
		value = Undefined.instance;

		// Loads the shared functions script from the resources directory first, because later
		// steps call createContainer, checkNetwork, addHomeButton, makeAdView and
		// createOptionsMenu and read names such as is_android, scaleFactor and padding, none of
		// which are defined in this class.
		value = org.mozilla.javascript.optimizer.OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context,scope, "Titanium"), "include",context,scope), ScriptRuntime.lastStoredScriptable(context)
										, ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,scope, "Titanium"), "Filesystem",context,scope), "resourcesDirectory",context,scope), "functions/functions.js")
										,context
										,scope
									);
		
		// Allows both portrait and both landscape orientations on win, so the orientationchange
		// listener registered below can fire.
		value = ScriptRuntime.setObjectProp(ScriptRuntime.name(context,scope, "win"), "orientationModes", org.mozilla.javascript.optimizer.OptRuntime.newArrayLiteral(new Object[] {ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,scope, "Titanium"), "UI",context,scope), "PORTRAIT",context,scope),ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,scope, "Titanium"), "UI",context,scope), "UPSIDE_PORTRAIT",context,scope),ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,scope, "Titanium"), "UI",context,scope), "LANDSCAPE_LEFT",context,scope),ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,scope, "Titanium"), "UI",context,scope), "LANDSCAPE_RIGHT",context,scope)},null,0,context,scope), context);
		
		// bind finds the scope that holds BaseView (declared by initScript), and setName stores
		// the new container there rather than in a nested scope.
		value = ScriptRuntime.setName(ScriptRuntime.bind(context,scope, "BaseView"), org.mozilla.javascript.optimizer.OptRuntime.callName0("createContainer",context,scope), context,scope, "BaseView");
		
		value = ScriptRuntime.setObjectProp(ScriptRuntime.name(context,scope, "BaseView"), "opacity", ScriptRuntime.name(context,scope, "opacity"), context);

		// Only when is_android is falsy does BaseView get an explicit height and an orientation
		// listener; on Android neither step runs.
		if (!ScriptRuntime.toBoolean(ScriptRuntime.name(context,scope, "is_android")))
		{
			value = ScriptRuntime.setObjectProp(ScriptRuntime.name(context,scope, "BaseView"), "bottom", "auto", context);
			
			// Height is deviceHeight minus the sum of homeButtonSize, adWindowHeight and ratio
			// times deviceHeight; with 480, 44 and 50 that is 480 - (44 + 50 + 28.8) = 357.2.
			value = ScriptRuntime.setObjectProp(ScriptRuntime.name(context,scope, "BaseView"), "height", org.mozilla.javascript.optimizer.OptRuntime.wrapDouble((ScriptRuntime.toNumber(ScriptRuntime.name(context,scope, "deviceHeight"))-ScriptRuntime.toNumber(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(context,scope, "homeButtonSize"), ScriptRuntime.name(context,scope, "adWindowHeight"),context),org.mozilla.javascript.optimizer.OptRuntime.wrapDouble((ScriptRuntime.toNumber(ScriptRuntime.name(context,scope, "deviceHeight"))*ScriptRuntime.toNumber(ratio))),context)))), context);
			
			// getPropFunctionAndThis stores Ti.Gesture in the context as the pending this-object;
			// lastStoredScriptable must be read right after it, before any other lookup replaces
			// that stored value.
			Callable orientationAdd = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,scope, "Ti"), "Gesture",context,scope), "addEventListener",context,scope);
			
			Scriptable orientationTarget = ScriptRuntime.lastStoredScriptable(context);
			
			// Each listener is a new instance of this class with its own functionId. It resolves
			// every name through its parent scope, which is set from the scope passed to the
			// constructor.
			modules_scores_stats_scores_stats orientationListener = new modules_scores_stats_scores_stats(scope, context, 1);
			
			orientationListener.parentScript = script;
			
			// Registers the id 1 instance, so each orientationchange event runs
			// onOrientationChanged.
			value = org.mozilla.javascript.optimizer.OptRuntime.call2(orientationAdd, orientationTarget, "orientationchange", orientationListener,context,scope);
		}
				
		// Score starts in #000000 while Stats and Leagues start in #566D7E, the same colours
		// onScoreClicked sets, so the highlighted button matches the team_scores_url loaded at the
		// end when the network check passes.
		value = ScriptRuntime.setName(ScriptRuntime.bind(context,scope, "ScoreBtn"), org.mozilla.javascript.optimizer.OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,scope, "Titanium"), "UI",context,scope), "createButton",context,scope), ScriptRuntime.lastStoredScriptable(context),ScriptRuntime.newObjectLiteral(new Object[] {"title","color","bottom","height","width","left","font"}, new Object[] {"Score","#000000",ScriptRuntime.name(context,scope, "padding"),org.mozilla.javascript.optimizer.OptRuntime.wrapDouble((ScriptRuntime.toNumber(buttonSize)*ScriptRuntime.toNumber(ScriptRuntime.name(context,scope, "scaleFactor")))),org.mozilla.javascript.optimizer.OptRuntime.wrapDouble((ScriptRuntime.toNumber(buttonWidth)*ScriptRuntime.toNumber(ScriptRuntime.name(context,scope, "scaleFactor")))),ScriptRuntime.getObjectProp(ScriptRuntime.name(context,scope, "BaseView"), "left",context,scope),ScriptRuntime.newObjectLiteral(new Object[] {"fontSize"}, new Object[] {org.mozilla.javascript.optimizer.OptRuntime.wrapDouble((ScriptRuntime.toNumber(ScriptRuntime.name(context,scope, "scaleFactor"))*ScriptRuntime.toNumber(fontBase)))},new int[] {0},context,scope)},new int[] {0,0,0,0,0,0,0}, context, scope),context,scope), context,scope, "ScoreBtn");
		
		value = org.mozilla.javascript.optimizer.OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context,scope, "BaseView"), "add",context,scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context,scope, "ScoreBtn"),context,scope);
		
		Callable scoreAdd = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context,scope, "ScoreBtn"), "addEventListener",context,scope);
		
		Scriptable scoreTarget = ScriptRuntime.lastStoredScriptable(context);
		
		// Id 2 makes call route clicks to onScoreClicked; ids 3 and 4 below do the same for the
		// Stats and Leagues buttons.
		modules_scores_stats_scores_stats scoreListener = new modules_scores_stats_scores_stats(scope, context, 2);
		
		scoreListener.parentScript = script;
		
		value = org.mozilla.javascript.optimizer.OptRuntime.call2(scoreAdd, scoreTarget, "click", scoreListener,context,scope);
		
		// Unlike the other two buttons, Stats gets neither a left nor a right value.
		value = ScriptRuntime.setName(ScriptRuntime.bind(context,scope, "statBtn"), org.mozilla.javascript.optimizer.OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,scope, "Titanium"), "UI",context,scope), "createButton",context,scope), ScriptRuntime.lastStoredScriptable(context),ScriptRuntime.newObjectLiteral(new Object[] {"title","color","bottom","height","width","font"}, new Object[] {"Stats","#566D7E",ScriptRuntime.name(context,scope, "padding"),org.mozilla.javascript.optimizer.OptRuntime.wrapDouble((ScriptRuntime.toNumber(buttonSize)*ScriptRuntime.toNumber(ScriptRuntime.name(context,scope, "scaleFactor")))),org.mozilla.javascript.optimizer.OptRuntime.wrapDouble((ScriptRuntime.toNumber(buttonWidth)*ScriptRuntime.toNumber(ScriptRuntime.name(context,scope, "scaleFactor")))),ScriptRuntime.newObjectLiteral(new Object[] {"fontSize"}, new Object[] {org.mozilla.javascript.optimizer.OptRuntime.wrapDouble((ScriptRuntime.toNumber(ScriptRuntime.name(context,scope, "scaleFactor"))*ScriptRuntime.toNumber(fontBase)))},new int[] {0},context,scope)},new int[] {0,0,0,0,0,0}, context, scope),context,scope), context,scope, "statBtn");
		
		value = org.mozilla.javascript.optimizer.OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context,scope, "BaseView"), "add",context,scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context,scope, "statBtn"),context,scope);
		
		Callable statAdd = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context,scope, "statBtn"), "addEventListener",context,scope);
		
		Scriptable statTarget = ScriptRuntime.lastStoredScriptable(context);
		
		modules_scores_stats_scores_stats statListener = new modules_scores_stats_scores_stats(scope, context, 3);
		
		statListener.parentScript = script;
		
		value = org.mozilla.javascript.optimizer.OptRuntime.call2(statAdd, statTarget, "click", statListener,context,scope);
		
		// Leagues is aligned to BaseView's right edge and uses leagueWidth, which is wider than
		// buttonWidth.
		value = ScriptRuntime.setName(ScriptRuntime.bind(context,scope, "leagueBtn"), org.mozilla.javascript.optimizer.OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,scope, "Titanium"), "UI",context,scope), "createButton",context,scope), ScriptRuntime.lastStoredScriptable(context),ScriptRuntime.newObjectLiteral(new Object[] {"title","color","bottom","height","width","right","font"}, new Object[] {"Leagues","#566D7E",ScriptRuntime.name(context,scope, "padding"),org.mozilla.javascript.optimizer.OptRuntime.wrapDouble((ScriptRuntime.toNumber(buttonSize)*ScriptRuntime.toNumber(ScriptRuntime.name(context,scope, "scaleFactor")))),org.mozilla.javascript.optimizer.OptRuntime.wrapDouble((ScriptRuntime.toNumber(leagueWidth)*ScriptRuntime.toNumber(ScriptRuntime.name(context,scope, "scaleFactor")))),ScriptRuntime.getObjectProp(ScriptRuntime.name(context,scope, "BaseView"), "right",context,scope),ScriptRuntime.newObjectLiteral(new Object[] {"fontSize"}, new Object[] {org.mozilla.javascript.optimizer.OptRuntime.wrapDouble((ScriptRuntime.toNumber(ScriptRuntime.name(context,scope, "scaleFactor"))*ScriptRuntime.toNumber(fontBase)))},new int[] {0},context,scope)},new int[] {0,0,0,0,0,0,0}, context, scope),context,scope), context,scope, "leagueBtn");

		value = org.mozilla.javascript.optimizer.OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context,scope, "BaseView"), "add",context,scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context,scope, "leagueBtn"),context,scope);
		
		Callable leagueAdd = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context,scope, "leagueBtn"), "addEventListener",context,scope);
		
		Scriptable leagueTarget = ScriptRuntime.lastStoredScriptable(context);
		
		modules_scores_stats_scores_stats leagueListener = new modules_scores_stats_scores_stats(scope, context, 4);
		
		leagueListener.parentScript = script;
		value = org.mozilla.javascript.optimizer.OptRuntime.call2(leagueAdd, leagueTarget, "click", leagueListener,context,scope);
		
		// The web view fills BaseView from the top down to the bottom strip whose height is set by
		// buttonHeight and padding.
		value = ScriptRuntime.setName(ScriptRuntime.bind(context,scope, "webView"), org.mozilla.javascript.optimizer.OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,scope, "Titanium"), "UI",context,scope), "createWebView",context,scope), ScriptRuntime.lastStoredScriptable(context),ScriptRuntime.newObjectLiteral(new Object[] {"top","bottom","left","right"}, new Object[] {org.mozilla.javascript.optimizer.OptRuntime.zeroObj,ScriptRuntime.add(ScriptRuntime.name(context,scope, "buttonHeight"), org.mozilla.javascript.optimizer.OptRuntime.wrapDouble((ScriptRuntime.toNumber(ScriptRuntime.name(context,scope, "padding"))*ScriptRuntime.toNumber(paddingFactor))),context),org.mozilla.javascript.optimizer.OptRuntime.zeroObj,org.mozilla.javascript.optimizer.OptRuntime.zeroObj},new int[] {0,0,0,0}, context, scope),context,scope), context,scope, "webView");

		value = org.mozilla.javascript.optimizer.OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context,scope, "BaseView"), "add",context,scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context,scope, "webView"),context,scope);
		
		// oneTime starts false, so the first beforeload does not show actInd; onLoaded sets it to
		// true, and from then on each beforeload shows the indicator until the next load hides it.
		value = ScriptRuntime.setName(ScriptRuntime.bind(context,scope, "oneTime"), Boolean.FALSE, context,scope, "oneTime");
		
		Callable beforeLoadAdd = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context,scope, "webView"), "addEventListener",context,scope);
		Scriptable beforeLoadTarget = ScriptRuntime.lastStoredScriptable(context);
		
		// Ids 5 and 6 are the beforeload and load handlers; both read or write oneTime and actInd
		// in the shared scope.
		modules_scores_stats_scores_stats beforeLoadListener = new modules_scores_stats_scores_stats(scope, context, 5);
		
		beforeLoadListener.parentScript = script;
		value = org.mozilla.javascript.optimizer.OptRuntime.call2(beforeLoadAdd, beforeLoadTarget, "beforeload", beforeLoadListener,context,scope);
		
		Callable loadAdd = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context,scope, "webView"), "addEventListener",context,scope);
		
		Scriptable loadTarget = ScriptRuntime.lastStoredScriptable(context);
		
		modules_scores_stats_scores_stats loadListener = new modules_scores_stats_scores_stats(scope, context, 6);
		
		loadListener.parentScript = script;
		
		value = org.mozilla.javascript.optimizer.OptRuntime.call2(loadAdd, loadTarget, "load", loadListener,context,scope);
		
		value = org.mozilla.javascript.optimizer.OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,scope, "Titanium"), "UI",context,scope), "currentWindow",context,scope), "add",context,scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context,scope, "BaseView"),context,scope);
		
		// actInd comes from the shared scope; it has to exist before the beforeload and load
		// listeners call show and hide on it.
		value = org.mozilla.javascript.optimizer.OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,scope, "Titanium"), "UI",context,scope), "currentWindow",context,scope), "add",context,scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context,scope, "actInd"),context,scope);
		
		// checkNetwork is called with true. Only a result loosely equal to true loads the page
		// URL; any other result, including undefined, loads error.html from resDir.
		if (!ScriptRuntime.eq(org.mozilla.javascript.optimizer.OptRuntime.callName(new Object[] {Boolean.TRUE}, "checkNetwork",context,scope), Boolean.TRUE))
		{
			value = ScriptRuntime.setObjectProp(ScriptRuntime.name(context,scope, "webView"), "url", ScriptRuntime.add(ScriptRuntime.name(context,scope, "resDir"), "error.html"), context);
		}
		else
		{
			// Looks up pages[win.pageIndex].data.team_scores_url, so the URL depends on which page
			// index the window carries; the click listeners read team_stats_url and standings_url
			// from the same data object.
			value = ScriptRuntime.setObjectProp(ScriptRuntime.name(context,scope, "webView"), "url", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(context,scope, "pages"), ScriptRuntime.getObjectProp(ScriptRuntime.name(context,scope, "win"), "pageIndex",context,scope),context,scope), "data",context,scope), "team_scores_url",context,scope), context);
		}
		
		value = org.mozilla.javascript.optimizer.OptRuntime.callName0("addHomeButton",context,scope);
		
		value = org.mozilla.javascript.optimizer.OptRuntime.callName0("makeAdView",context,scope);
		
		// Uses loose equality with true, while the earlier branch tests truthiness, so a value
		// such as 1 counts as Android there but not here.
		if (ScriptRuntime.eq(ScriptRuntime.name(context,scope, "is_android"), Boolean.TRUE))
		{
			value = org.mozilla.javascript.optimizer.OptRuntime.callName0("createOptionsMenu",context,scope);
		}
		
		return value;
	}
	
	/**
	 * Recomputes BaseView's height from the live display height using the same formula as
	 * runScript, then places adWebView directly below BaseView. Every lookup uses the parent scope
	 * set by the constructor, so it writes the same BaseView the script body created.
	 */
	private static Object onOrientationChanged(modules_scores_stats_scores_stats script, Context context, Scriptable scope, Scriptable thisObject, Object[] args)
	{
		Scriptable parentScope = script.getParentScope();
		Object value;
		// padArguments fills a missing argument with undefined, so index 0 can always be read even
		// when no event object is passed.
		Object e =(args.length <1?ScriptRuntime.padArguments(args,1):args)[0];
	
		value = Undefined.instance;
	
		Object deviceWidth = ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,parentScope, "Titanium"), "Platform",context,parentScope), "displayCaps",context,parentScope), "platformWidth",context,parentScope);
		
		// Reads platformHeight fresh on each event, so the height reflects the new orientation
		// instead of the scope-level deviceHeight that runScript used.
		Object deviceHeight = ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,parentScope, "Titanium"), "Platform",context,parentScope), "displayCaps",context,parentScope), "platformHeight",context,parentScope);
		
		ScriptRuntime.setObjectProp(ScriptRuntime.name(context,parentScope, "BaseView"), "height", org.mozilla.javascript.optimizer.OptRuntime.wrapDouble((ScriptRuntime.toNumber(deviceHeight)-ScriptRuntime.toNumber(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(context,parentScope, "homeButtonSize"), ScriptRuntime.name(context,parentScope, "adWindowHeight"),context),org.mozilla.javascript.optimizer.OptRuntime.wrapDouble((ScriptRuntime.toNumber(deviceHeight)*ScriptRuntime.toNumber(ratio))),context)))),context);
		
		 
		// Setting bottom to auto leaves top alone to place the ad: top = BaseView.top +
		// BaseView.height, e.g. 10 + 357.2 = 367.2 with numeric values.
		value = ScriptRuntime.setObjectProp(ScriptRuntime.name(context,parentScope, "adWebView"), "bottom", "auto", context);
		
		value = ScriptRuntime.setObjectProp(ScriptRuntime.name(context,parentScope, "adWebView"), "top", ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,parentScope, "BaseView"), "top",context,parentScope), ScriptRuntime.getObjectProp(ScriptRuntime.name(context,parentScope, "BaseView"), "height",context,parentScope),context),context);
		
	
		return  Undefined.instance;
	}
	
	/**
	 * Switches the web view to the page's team_scores_url and marks Score as selected by colouring
	 * it #000000 and the other two buttons #566D7E.
	 */
	private static Object onScoreClicked(modules_scores_stats_scores_stats script, Context context, Scriptable scope, Scriptable thisObject, Object[] args)
	{
		Scriptable parentScope = script.getParentScope();
		Object value;
		value = Undefined.instance;
	
		value = ScriptRuntime.setObjectProp(ScriptRuntime.name(context,parentScope, "webView"), "url", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(context,parentScope, "pages"), ScriptRuntime.getObjectProp(ScriptRuntime.name(context,parentScope, "win"), "pageIndex",context,parentScope),context,parentScope), "data",context,parentScope), "team_scores_url",context,parentScope), context);
	
		value = ScriptRuntime.setObjectProp(ScriptRuntime.name(context,parentScope, "ScoreBtn"), "color", "#000000", context);
		
		value = ScriptRuntime.setObjectProp(ScriptRuntime.name(context,parentScope, "statBtn"), "color", "#566D7E", context);
		
		value = ScriptRuntime.setObjectProp(ScriptRuntime.name(context,parentScope, "leagueBtn"), "color", "#566D7E", context);
		
		return  Undefined.instance;
	}
	
	/**
	 * Same pattern as onScoreClicked, but loads team_stats_url and marks Stats as selected.
	 */
	private static Object onStatClicked(modules_scores_stats_scores_stats script, Context context, Scriptable scope, Scriptable thisObject, Object[] args)
	{
		Scriptable parentScope = script.getParentScope();
		Object value;
		value = Undefined.instance;
		
	
		value =ScriptRuntime.setObjectProp(ScriptRuntime.name(context,parentScope, "webView"), "url", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(context,parentScope, "pages"), ScriptRuntime.getObjectProp(ScriptRuntime.name(context,parentScope, "win"), "pageIndex",context,parentScope),context,parentScope), "data",context,parentScope), "team_stats_url",context,parentScope), context);
	
		value = ScriptRuntime.setObjectProp(ScriptRuntime.name(context,parentScope, "ScoreBtn"), "color", "#566D7E", context);
		
		value = ScriptRuntime.setObjectProp(ScriptRuntime.name(context,parentScope, "statBtn"), "color", "#000000", context);
		
		value = ScriptRuntime.setObjectProp(ScriptRuntime.name(context,parentScope, "leagueBtn"), "color", "#566D7E", context);
		
		return  Undefined.instance;
	}
	
	/**
	 * Same pattern again, loading standings_url and marking Leagues as selected.
	 */
	private static Object onLeagueClicked(modules_scores_stats_scores_stats script, Context context, Scriptable scope, Scriptable thisObject, Object[] args)
	{
		Scriptable parentScope = script.getParentScope();
		Object value;
		value = Undefined.instance;
	
		value = ScriptRuntime.setObjectProp(ScriptRuntime.name(context,parentScope, "webView"), "url", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(context,parentScope, "pages"), ScriptRuntime.getObjectProp(ScriptRuntime.name(context,parentScope, "win"), "pageIndex",context,parentScope),context,parentScope), "data",context,parentScope), "standings_url",context,parentScope), context);
		
	
		value = ScriptRuntime.setObjectProp(ScriptRuntime.name(context,parentScope, "ScoreBtn"), "color", "#566D7E", context);
		
		value = ScriptRuntime.setObjectProp(ScriptRuntime.name(context,parentScope, "statBtn"), "color", "#566D7E", context);
		
		value = ScriptRuntime.setObjectProp(ScriptRuntime.name(context,parentScope, "leagueBtn"), "color", "#000000", context);
		
		return  Undefined.instance;
	}
	
	/**
	 * Shows actInd only when oneTime is truthy, which means at least one load has finished; the
	 * first page load runs without the indicator.
	 */
	private static Object onBeforeLoad(modules_scores_stats_scores_stats script, Context context, Scriptable scope, Scriptable thisObject, Object[] args)
	{
		Scriptable parentScope = script.getParentScope();
		Object value;
		value = Undefined.instance;
		
		if (ScriptRuntime.toBoolean(ScriptRuntime.name(context,parentScope, "oneTime")))
		{
			value = org.mozilla.javascript.optimizer.OptRuntime.callProp0(ScriptRuntime.name(context,parentScope, "actInd"), "show",context,parentScope);
		}
		
		return  Undefined.instance;
	}
	
	/**
	 * bind looks upward from parentScope for the scope holding oneTime, so the flag is set to true
	 * where runScript defined it. actInd is then hidden, and oneTime never goes back to false.
	 */
	private static Object onLoaded(modules_scores_stats_scores_stats script, Context context, Scriptable scope, Scriptable thisObject, Object[] args)
	{
		Scriptable parentScope = script.getParentScope();
		Object value;
		
		value = Undefined.instance;
	
		value = ScriptRuntime.setName(ScriptRuntime.bind(context,parentScope, "oneTime"), Boolean.TRUE, context,parentScope, "oneTime");
		
		value = org.mozilla.javascript.optimizer.OptRuntime.callProp0(ScriptRuntime.name(context,parentScope, "actInd"), "hide",context,parentScope);
		
		return  Undefined.instance;
	}
	
	
	/**
	 * Used by main. functionId 0 falls into call's default case, so this instance runs the script
	 * body. This constructor sets no parent scope.
	 */
	public modules_scores_stats_scores_stats() {
		functionId = 0;
	}
	
	/**
	 * Any id without its own case, including 0 and 1, goes to initOrientationChanged. Every init
	 * method calls initScriptFunction, which sets the parent scope and prototype from scope.
	 */
	public modules_scores_stats_scores_stats(Scriptable scope, Context context, int id)
    {
        functionId = id;
        switch (id) {

            default:
                initOrientationChanged(context, scope);
                break;
                
            case 2: initScoreClicked(context, scope); break;
            case 3: initStatClicked(context, scope); break;
            case 4: initLeagueClicked(context, scope); break;
            case 5: initBeforeLoad(context, scope); break;
            case 6: initLoaded(context, scope); break;
            
        }
    }
	
	/**
	 * Set once at construction; it picks the body call runs and the answers given by
	 * getParamCount, getParamAndVarCount and getParamOrVarName.
	 */
	private int functionId;
	
	/**
	 * All six init methods have the same body, a single initScriptFunction call.
	 */
	private final void initOrientationChanged(Context context, Scriptable scope)
	{
		
		initScriptFunction(context, scope);
	}
	
	private final void initScoreClicked(Context context, Scriptable scope)
	{

		initScriptFunction(context, scope);
	}
	
	private final void initStatClicked(Context context, Scriptable scope)
	{

		initScriptFunction(context, scope);
	}
	
	private final void initLeagueClicked(Context context, Scriptable scope)
	{

		initScriptFunction(context, scope);
	}
	
	private final void initBeforeLoad(Context context, Scriptable scope)
	{

		initScriptFunction(context, scope);
	}
	
	private final void initLoaded(Context context, Scriptable scope)
	{

		initScriptFunction(context, scope);
	}
	
	/**
	 * Entry point that hands a script-body instance and the command-line arguments to
	 * TiScriptRunner.
	 */
	public static void main(String args[])
	{
		
		TiScriptRunner.main(new modules_scores_stats_scores_stats(), args);
	}
	
	public final Object call(Context context, Scriptable scope, Scriptable thisObject, Object[] args)
	{
		Object value;

		// With no top call active, doTopCall sets one up and calls back into this method. The
		// functionId dispatch therefore only runs inside a top call, for the script body and for
		// every listener.
		if (!ScriptRuntime.hasTopCall(context))
		{
			value = ScriptRuntime.doTopCall(this, context, scope, thisObject, args);
		}
		else
		{
			// functionId selects which body this instance runs. 0 or any unlisted id runs the
			// script, 1 handles orientation changes, 2 to 4 handle the three tab buttons, 5 handles
			// beforeload and 6 handles load.
			switch (functionId) {

	            default:
	                value = runScript(this, context, scope, thisObject, args);
	                break;
	                
	            case 1:
	                value = onOrientationChanged(this, context, scope, thisObject, args);
	                break;
	                
	            case 2:
	                value = onScoreClicked(this, context, scope, thisObject, args);
	                break;
	                
	            case 3:
	                value = onStatClicked(this, context, scope, thisObject, args);
	                break;
	                
	            case 4:
	                value = onLeagueClicked(this, context, scope, thisObject, args);
	                break;
	                
	            case 5:
	                value = onBeforeLoad(this, context, scope, thisObject, args);
	                break;
	                
	            case 6:
	                value = onLoaded(this, context, scope, thisObject, args);
	                break;
	                
	        }
			
		}
		return value;
	}
	
	  /**
	   * Runs the script with scope as both the scope and the this object and with null args;
	   * runScript does not read args.
	   */
	  public final Object exec(Context cx, Scriptable scope)
	  {
	    return call(cx, scope, scope, null);
	  }
	  
	  /**
	   * 0 is Rhino's Context.VERSION_DEFAULT.
	   */
	  public int getLanguageVersion()
	  {
	    return 0;
	  }
	  
	  /**
	   * Only the orientation listener declares a parameter (e); the script body and ids 2 to 6
	   * declare none.
	   */
	  public int getParamCount()
	  {
	    switch (functionId)
	    {
	    default: 
	      return 0;
	    case 1: 
	      return 1;
	    case 2: 
	      return 0;
	    case 3: 
	      return 0;
	    case 4: 
	      return 0;
	    case 5: 
	      return 0;
	    case 6: 
	      return 0;
	    }
	  }
	  
	  /**
	   * Parameters plus locals for each body: the six top-level variables of the script, then e,
	   * deviceWidth and deviceHeight for id 1, and none for ids 2 to 6. Every index below these
	   * counts needs a name in getParamOrVarName.
	   */
	  public int getParamAndVarCount()
	  {
	    switch (functionId)
	    {
	    default: 
	      return 6;
	    case 1: 
	      return 3;
	    case 2: 
	      return 0;
	    case 3: 
	      return 0;
	    case 4: 
	      return 0;
	    case 5: 
	      return 0;
	    case 6: 
	      return 0;
	    }
	  }
	  
	  /**
	   * Names the slots counted by getParamAndVarCount. For the script body, index 0 and any index
	   * outside 1 to 5 give BaseView; for id 1, index 0 and any unlisted index give e; ids 2 to 6
	   * have no slots and give null.
	   */
	  public String getParamOrVarName(int index)
	  {
	    String s;
	    switch (functionId)
	    {
	    default: 
	      switch(index)
	      {
	      default: 
	        return "BaseView";
	      case 1: 
	    	  s =  "ScoreBtn";
	    	  break;
	      case 2: 
	    	  s =  "statBtn";
	    	  break;
	      case 3: 
	    	  s =  "leagueBtn";
	    	  break;
	      case 4: 
	    	  s =  "webView";
	    	  break;
	      case 5: 
	    	  s =  "oneTime";
	    	  break;
	      }
	      break;
	    case 1: 
	      switch(index)
	      {
	      default: 
	    	  s =  "e";
	    	  break;
	      case 1: 
	    	  s =  "deviceWidth";
	    	  break;
	      case 2: 
	    	  s =  "deviceHeight";
	    	  break;
	      }
	      break;
		  case 2:
	    	  s = null;
	    	  break;
	      case 3:
	    	  s = null;
	    	  break;
	      case 4:
	    	  s = null;
	    	  break;
	      case 5:
	    	  s = null;
	    	  break;
	      case 6:
	    	  s = null;
	    	  break;
	    }
	    return s;
	  }
	  
		public String getFunctionName()
		{
			// Every body is anonymous, whatever its functionId.
			switch (functionId)
			{
			default:
				return "";
			}
		}
	  
	  /**
	   * No parameter or variable is const for any functionId or index.
	   */
	  public boolean getParamOrVarConst(int index)
	  {
	    switch (functionId)
	    {
	    default: 
	      switch(index)
	      {
	      default: 
	        return false;
	      }
	    case 2: 
	      return false;
	    case 3: 
	      return false;
	    case 4: 
	      return false;
	    case 5: 
	      return false;
	    case 6: 
	    }
	      return false;
	  }
}

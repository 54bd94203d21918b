/*
 * Builds a table screen of song links in the current window and opens a row's link when it is
 * tapped. runScript loads a shared script, locks the window to portrait, then turns each entry of
 * vars.songlinks.links into a section with a title, one store row and optional lyrics and ringtone
 * rows, and appends a final artist-links section. All sections are collected in the scope variable
 * link_data, which becomes the data of a table view. A second instance of this class, with
 * functionId 1, is registered as the table's click listener. call dispatches on functionId, so one
 * class serves both as the top-level script and as the click handler.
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
 * Runs as a Rhino function whose behaviour is picked by functionId: 0 runs the screen-building
 * script and 1 handles table clicks.
 */
public class modules_songlinks_songlinks extends NativeFunction implements Script
{



	private Object[] regExps;
	/**
	 * Set on the click-handler instance to the script instance that created it.
	 */
	private modules_songlinks_songlinks parentScript;
	/**
	 * Added to adWindowHeight with JavaScript + semantics for the table's bottom inset: a numeric
	 * height of 50 gives 60, while a string height would be concatenated instead.
	 */
	private static Integer adOffset = new Integer(10);

	/**
	 * Body of the script; every variable it assigns lives in scope rather than in Java locals, so
	 * the click handler and other script code can read them later.
	 */
	private static Object runScript(modules_songlinks_songlinks self, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		// Declares the variables listed by getParamOrVarName in scope before any of them is
		// assigned.
		ScriptRuntime.initScript(self, thisObj, cx, scope, false);
		Object lastStored = Undefined.instance;
		// Calls Titanium.include with resourcesDirectory joined by string addition to the relative
		// path, before any other step runs.
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Titanium"), "include", cx, scope) , ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "Filesystem", cx, scope), "resourcesDirectory", cx, scope) , "functions/functions.js"), cx, scope) ;
		// Assigns a one-element array holding Titanium.UI.PORTRAIT to the window's
		// orientationModes.
		ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "UI", cx, scope), "currentWindow", cx, scope), "orientationModes", OptRuntime.newArrayLiteral(new Object[] { ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "PORTRAIT", cx, scope) } , null, 0, cx, scope) , cx) ;
		// Starts link_data as an empty array; each section is pushed onto it in order, so table
		// order follows links order with the artist section last.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "link_data"), OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, cx, scope) , cx, scope, "link_data") ;
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "rowContentCol"), "#2a120a", cx, scope, "rowContentCol") ;
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "i"), OptRuntime.zeroObj, cx, scope, "i") ;
		// The length is re-read on every pass; with an empty links array the loop is skipped and
		// only the artist section is built, while a missing vars.songlinks makes the property read
		// throw.
		while(ScriptRuntime.cmp_LT(ScriptRuntime.name(cx, scope, "i") , ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "vars"), "songlinks", cx, scope), "links", cx, scope), "length", cx, scope)))
		{
			ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "mylink"), ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "vars"), "songlinks", cx, scope), "links", cx, scope), ScriptRuntime.name(cx, scope, "i"), cx, scope) , cx, scope, "mylink") ;
			// A fresh section per link, reassigned to the same scope variable each pass.
			ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "section"), OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createTableViewSection", cx, scope) , cx, scope, "section") ;
			ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "section"), "headerTitle", ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "mylink"), "title", cx, scope), cx);
			// Exactly one store row per section: a falsy is_android gives the itunes_url row, a
			// truthy one gives the amazon_url row.
			if(!ScriptRuntime.toBoolean(ScriptRuntime.name(cx, scope, "is_android")))
			{
				ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "row2"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createTableViewRow", cx, scope) , ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] { "title", "link", "color" } , new Object[] { "Download from iTunes", ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "mylink"), "itunes_url", cx, scope), ScriptRuntime.name(cx, scope, "rowContentCol") } , new int[] { 0, 0, 0} , cx, scope) , cx, scope) , cx, scope, "row2") ;
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "section"), "add", cx, scope) , ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "row2"), cx, scope) ;
			}
			else
			{
				ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "row1"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createTableViewRow", cx, scope) , ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] { "title", "link", "color" } , new Object[] { "Download from AmazonMP3", ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "mylink"), "amazon_url", cx, scope), ScriptRuntime.name(cx, scope, "rowContentCol") } , new int[] { 0, 0, 0} , cx, scope) , cx, scope) , cx, scope, "row1") ;
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "section"), "add", cx, scope) , ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "row1"), cx, scope) ;
			}
			{
				// Only undefined and null skip the lyrics row; an empty string or 0 still adds
				// one, so each section ends with one to three rows.
				Object lyricsUrl = ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "mylink"), "lyrics_url", cx, scope);
				if(lyricsUrl!=Undefined.instance && lyricsUrl!=null)
				{
					ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "row3"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createTableViewRow", cx, scope) , ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] { "title", "link", "color" } , new Object[] { "Lyrics", ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "mylink"), "lyrics_url", cx, scope), ScriptRuntime.name(cx, scope, "rowContentCol") } , new int[] { 0, 0, 0} , cx, scope) , cx, scope) , cx, scope, "row3") ;
					OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "section"), "add", cx, scope) , ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "row3"), cx, scope) ;
				}
			}
			{
				// Same presence rule as for lyrics: undefined and null are the only values that
				// skip the ringtone row.
				Object ringtoneUrl = ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "mylink"), "ringtone_url", cx, scope);
				if(ringtoneUrl!=Undefined.instance && ringtoneUrl!=null)
				{
					ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "row4"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createTableViewRow", cx, scope) , ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] { "title", "link", "color" } , new Object[] { "Ringtone", ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "mylink"), "ringtone_url", cx, scope), ScriptRuntime.name(cx, scope, "rowContentCol") } , new int[] { 0, 0, 0} , cx, scope) , cx, scope) , cx, scope, "row4") ;
					OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "section"), "add", cx, scope) , ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "row4"), cx, scope) ;
				}
			}
			// The section is pushed only after all of its rows are added.
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "link_data"), "push", cx, scope) , ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "section"), cx, scope) ;
			// Post-increments i in scope; the returned value is discarded.
			ScriptRuntime.nameIncrDecr(scope, "i", cx, 2) ;
		}
		// The artist section reuses the section variable and takes its store URL from
		// vars.songlinks itself rather than from a link entry.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "section"), OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createTableViewSection", cx, scope) , cx, scope, "section") ;
		ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "section"), "headerTitle", "Artist Links", cx);
		if(!ScriptRuntime.toBoolean(ScriptRuntime.name(cx, scope, "is_android")))
		{
			ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "row2"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createTableViewRow", cx, scope) , ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] { "title", "link", "color" } , new Object[] { "Find more at iTunes", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "vars"), "songlinks", cx, scope), "itunes_url", cx, scope), ScriptRuntime.name(cx, scope, "rowContentCol") } , new int[] { 0, 0, 0} , cx, scope) , cx, scope) , cx, scope, "row2") ;
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "section"), "add", cx, scope) , ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "row2"), cx, scope) ;
		}
		else
		{
			ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "row1"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createTableViewRow", cx, scope) , ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] { "title", "link", "color" } , new Object[] { "Find more at AmazonMP3", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "vars"), "songlinks", cx, scope), "amazon_url", cx, scope), ScriptRuntime.name(cx, scope, "rowContentCol") } , new int[] { 0, 0, 0} , cx, scope) , cx, scope) , cx, scope, "row1") ;
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "section"), "add", cx, scope) , ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "row1"), cx, scope) ;
		}
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "link_data"), "push", cx, scope) , ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "section"), cx, scope) ;
		// The table sits between the home button (top equals homeButtonSize) and the ad area
		// (bottom equals adWindowHeight plus adOffset), with both side insets set from border.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "tableView"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createTableView", cx, scope) , ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] { "data", "backgroundColor", "top", "bottom", "left", "right", "opacity", "borderRadius" } , new Object[] { ScriptRuntime.name(cx, scope, "link_data"), ScriptRuntime.name(cx, scope, "col_back"), ScriptRuntime.name(cx, scope, "homeButtonSize"), ScriptRuntime.add(ScriptRuntime.name(cx, scope, "adWindowHeight"), adOffset, cx), ScriptRuntime.name(cx, scope, "border"), ScriptRuntime.name(cx, scope, "border"), ScriptRuntime.name(cx, scope, "opacity"), ScriptRuntime.name(cx, scope, "radius") } , new int[] { 0, 0, 0, 0, 0, 0, 0, 0} , cx, scope) , cx, scope) , cx, scope, "tableView") ;
		// getPropFunctionAndThis records the receiver, which must be read right away because the
		// next such lookup overwrites it.
		Callable addListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "tableView"), "addEventListener", cx, scope);
		Scriptable listenerThis = ScriptRuntime.lastStoredScriptable(cx);
// Id 1 selects clickHandler, and binding it to this scope lets the handler resolve names here when
// it runs later.
modules_songlinks_songlinks clickListener = new modules_songlinks_songlinks(  scope, cx, 1);
clickListener.parentScript = self;
		OptRuntime.call2(addListener, listenerThis, "click", clickListener, cx, scope);
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "UI", cx, scope), "currentWindow", cx, scope), "add", cx, scope) , ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "tableView"), cx, scope) ;
		// lastStored keeps the result of the last call made, which becomes the script's return
		// value.
		lastStored = OptRuntime.callName0("addHomeButton", cx, scope) ;
		lastStored = OptRuntime.callName0("makeAdView", cx, scope) ;
		lastStored = OptRuntime.callName0("placeholder", cx, scope) ;
		// Loose equality with true, so createOptionsMenu runs only when is_android compares equal
		// to true, and then its result is what the script returns.
		if(ScriptRuntime.eq(ScriptRuntime.name(cx, scope, "is_android"), Boolean.TRUE))
			lastStored = OptRuntime.callName0("createOptionsMenu", cx, scope) ;
		return lastStored;
	}

	/**
	 * Runs on each table click and always returns undefined; it opens the tapped row's link only
	 * when checkNetwork(false) compares loosely equal to true.
	 */
	private static Object clickHandler(modules_songlinks_songlinks self, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		// Names are resolved against the scope bound at construction, not the scope passed in by
		// the event call.
		Scriptable parent = self.getParentScope();
		// With no arguments, e becomes undefined through padding; reading rowData from it would
		// then throw, though only after checkNetwork passes.
		Object e = (args.length < 1) ? ScriptRuntime.padArguments(args, 1)[0] : args[0];
		if(ScriptRuntime.eq(OptRuntime.callName(new Object[] { Boolean.FALSE } , "checkNetwork", cx, parent) , Boolean.TRUE))
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parent, "Titanium"), "Platform", cx, parent), "openURL", cx, parent) , ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(e, "rowData", cx, parent), "link", cx, parent), cx, parent) ;
		return Undefined.instance;
	}


	/**
	 * Entry point for both roles of the class.
	 */
	public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		// Without an active top-level call, doTopCall sets one up and re-enters this method.
		if(!ScriptRuntime.hasTopCall(cx)) return ScriptRuntime.doTopCall(this,cx, scope, thisObj,args);
		// Any id other than 1, including 0 from the no-arg constructor, runs the script body.
		switch(functionId)
		{
			case 1: return clickHandler(this,cx, scope, thisObj,args);
			default: return runScript(this,cx, scope, thisObj,args);
		}

	}

	/**
	 * Returns an empty name for both roles.
	 */
	public String getFunctionName()
	{
		switch(functionId)
		{
		}
		return "";
	}

	/**
	 * The click handler declares one parameter, e; the script declares none.
	 */
	public int getParamCount()
	{
		switch(functionId)
		{
		case 1: return 1;
		}
		return 0;
	}

	/**
	 * No parameter or variable is declared constant in either role.
	 */
	public boolean getParamOrVarConst(int i)
	{
		switch(functionId)
		{
		case 1:
		switch(i)
		{
		}
		}
		return false;
	}

	/**
	 * For the click handler every index maps to e; for the script, index 0 and any index past 9
	 * map to link_data, and indices 1 to 9 follow the order shown.
	 */
	public String getParamOrVarName(int i)
	{
		switch(functionId)
		{
		case 1: return "e";
		default:
		switch(i)
		{
			case 1: return "rowContentCol";
			case 2: return "i";
			case 3: return "mylink";
			case 4: return "section";
			case 5: return "row1";
			case 6: return "row2";
			case 7: return "row3";
			case 8: return "row4";
			case 9: return "tableView";
			default: return "link_data";
		}

		}
	}

	/**
	 * 0 matches Rhino's default language version constant.
	 */
	@Override
	public int getLanguageVersion()
	{
		return 0;
	}

	/**
	 * Counts must match the names from getParamOrVarName: one for the handler and ten for the
	 * script, covering indices 0 to 9.
	 */
	@Override
	public int getParamAndVarCount()
	{
		switch(functionId)
		{
		case 1: return 1;
		default: return 10;
		}
	}

	/**
	 * Hands a script-role instance (functionId 0) and the command-line arguments to
	 * TiScriptRunner.main.
	 */
	public static void main( String[] args )
	{
		TiScriptRunner.main(new modules_songlinks_songlinks(), args);
	}

	/**
	 * Passes null arguments; runScript never reads them.
	 */
	public final Object exec(Context cx, Scriptable scope)
	{
		// Scope also serves as this, and routing through call keeps the top-call check.
		return this.call(cx, scope, scope, null);
	}

	/**
	 * Creates the script role; functionId 0 makes call run runScript.
	 */
	public modules_songlinks_songlinks() { functionId = 0; }

	/**
	 * Used for nested functions; id picks which one runs, and the instance is bound to scope.
	 */
	public modules_songlinks_songlinks(Scriptable scope, Context cx, int id) { functionId = id; this.initClickHandler(cx, scope); }

	/**
	 * initScriptFunction sets this function's parent scope and prototype from scope; clickHandler
	 * reads that parent scope through getParentScope.
	 */
	private final void initClickHandler(Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
				
	}

	/**
	 * Set only in the constructors: 0 for the script, 1 for the click handler.
	 */
	private int functionId;

}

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
 * One class serves two script functions, chosen by functionId: 0 runs the page body and 1 is the
 * row click handler.
 */
public class modules_songlinks_songlinks extends NativeFunction implements Script
{



	private Object[] regExps;
	private modules_songlinks_songlinks parentScript;
	/**
	 * Extra gap added to adWindowHeight for the table's bottom inset.
	 */
	private static Integer adOffset = new Integer(10);

	private static Object scriptBody(modules_songlinks_songlinks self, Context cx, Scriptable _x, Scriptable thisObj, Object[] args)
	{
		// The include runs first because names read below, such as vars, is_android, col_back and
		// checkNetwork, are never bound in this script and are looked up in the scope at run time.
		ScriptRuntime.initScript(self, thisObj, cx, _x, false);
		Object lastStored = Undefined.instance;
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, _x, "Titanium"), "include", cx, _x) , ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, _x, "Titanium"), "Filesystem", cx, _x), "resourcesDirectory", cx, _x) , "functions/functions.js"), cx, _x) ;
		// Locks this window to portrait only.
		ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, _x, "Ti"), "UI", cx, _x), "currentWindow", cx, _x), "orientationModes", OptRuntime.newArrayLiteral(new Object[] { ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, _x, "Titanium"), "UI", cx, _x), "PORTRAIT", cx, _x) } , null, 0, cx, _x) , cx) ;
		// Holds one section per song link, plus a final "Artist Links" section.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, _x, "link_data"), OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, cx, _x) , cx, _x, "link_data") ;
		ScriptRuntime.setName(ScriptRuntime.bind(cx, _x, "rowContentCol"), "#2a120a", cx, _x, "rowContentCol") ;
		ScriptRuntime.setName(ScriptRuntime.bind(cx, _x, "i"), OptRuntime.zeroObj, cx, _x, "i") ;
		// The length is read again on every pass, so an empty links array produces only the
		// "Artist Links" section.
		while(ScriptRuntime.cmp_LT(ScriptRuntime.name(cx, _x, "i") , ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, _x, "vars"), "songlinks", cx, _x), "links", cx, _x), "length", cx, _x)))
		{
			ScriptRuntime.setName(ScriptRuntime.bind(cx, _x, "mylink"), ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, _x, "vars"), "songlinks", cx, _x), "links", cx, _x), ScriptRuntime.name(cx, _x, "i"), cx, _x) , cx, _x, "mylink") ;
			ScriptRuntime.setName(ScriptRuntime.bind(cx, _x, "section"), OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, _x, "Titanium"), "UI", cx, _x), "createTableViewSection", cx, _x) , cx, _x, "section") ;
			ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, _x, "section"), "headerTitle", ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, _x, "mylink"), "title", cx, _x), cx);
			// Every section gets exactly one store row: iTunes when is_android is falsy, AmazonMP3
			// otherwise.
			if(!ScriptRuntime.toBoolean(ScriptRuntime.name(cx, _x, "is_android")))
			{
				ScriptRuntime.setName(ScriptRuntime.bind(cx, _x, "row2"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, _x, "Titanium"), "UI", cx, _x), "createTableViewRow", cx, _x) , ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] { "title", "link", "color" } , new Object[] { "Download from iTunes", ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, _x, "mylink"), "itunes_url", cx, _x), ScriptRuntime.name(cx, _x, "rowContentCol") } , new int[] { 0, 0, 0} , cx, _x) , cx, _x) , cx, _x, "row2") ;
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, _x, "section"), "add", cx, _x) , ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, _x, "row2"), cx, _x) ;
			}
			else
			{
				ScriptRuntime.setName(ScriptRuntime.bind(cx, _x, "row1"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, _x, "Titanium"), "UI", cx, _x), "createTableViewRow", cx, _x) , ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] { "title", "link", "color" } , new Object[] { "Download from AmazonMP3", ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, _x, "mylink"), "amazon_url", cx, _x), ScriptRuntime.name(cx, _x, "rowContentCol") } , new int[] { 0, 0, 0} , cx, _x) , cx, _x) , cx, _x, "row1") ;
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, _x, "section"), "add", cx, _x) , ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, _x, "row1"), cx, _x) ;
			}
			{
				// The lyrics row is skipped only when lyrics_url is undefined or null; an empty
				// string still adds a row.
				Object temp = ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, _x, "mylink"), "lyrics_url", cx, _x);
				if(temp!=Undefined.instance && temp!=null)
				{
					ScriptRuntime.setName(ScriptRuntime.bind(cx, _x, "row3"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, _x, "Titanium"), "UI", cx, _x), "createTableViewRow", cx, _x) , ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] { "title", "link", "color" } , new Object[] { "Lyrics", ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, _x, "mylink"), "lyrics_url", cx, _x), ScriptRuntime.name(cx, _x, "rowContentCol") } , new int[] { 0, 0, 0} , cx, _x) , cx, _x) , cx, _x, "row3") ;
					OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, _x, "section"), "add", cx, _x) , ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, _x, "row3"), cx, _x) ;
				}
			}
			{
				// Same rule as lyrics: a missing or null ringtone_url adds no row.
				Object temp = ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, _x, "mylink"), "ringtone_url", cx, _x);
				if(temp!=Undefined.instance && temp!=null)
				{
					ScriptRuntime.setName(ScriptRuntime.bind(cx, _x, "row4"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, _x, "Titanium"), "UI", cx, _x), "createTableViewRow", cx, _x) , ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] { "title", "link", "color" } , new Object[] { "Ringtone", ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, _x, "mylink"), "ringtone_url", cx, _x), ScriptRuntime.name(cx, _x, "rowContentCol") } , new int[] { 0, 0, 0} , cx, _x) , cx, _x) , cx, _x, "row4") ;
					OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, _x, "section"), "add", cx, _x) , ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, _x, "row4"), cx, _x) ;
				}
			}
			// The section is pushed after all its rows are added, so the table sees complete
			// sections in link order.
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, _x, "link_data"), "push", cx, _x) , ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, _x, "section"), cx, _x) ;
			ScriptRuntime.nameIncrDecr(_x, "i", cx, 2) ;
		}
		ScriptRuntime.setName(ScriptRuntime.bind(cx, _x, "section"), OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, _x, "Titanium"), "UI", cx, _x), "createTableViewSection", cx, _x) , cx, _x, "section") ;
		ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, _x, "section"), "headerTitle", "Artist Links", cx);
		if(!ScriptRuntime.toBoolean(ScriptRuntime.name(cx, _x, "is_android")))
		{
			ScriptRuntime.setName(ScriptRuntime.bind(cx, _x, "row2"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, _x, "Titanium"), "UI", cx, _x), "createTableViewRow", cx, _x) , ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] { "title", "link", "color" } , new Object[] { "Find more at iTunes", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, _x, "vars"), "songlinks", cx, _x), "itunes_url", cx, _x), ScriptRuntime.name(cx, _x, "rowContentCol") } , new int[] { 0, 0, 0} , cx, _x) , cx, _x) , cx, _x, "row2") ;
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, _x, "section"), "add", cx, _x) , ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, _x, "row2"), cx, _x) ;
		}
		else
		{
			ScriptRuntime.setName(ScriptRuntime.bind(cx, _x, "row1"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, _x, "Titanium"), "UI", cx, _x), "createTableViewRow", cx, _x) , ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] { "title", "link", "color" } , new Object[] { "Find more at AmazonMP3", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, _x, "vars"), "songlinks", cx, _x), "amazon_url", cx, _x), ScriptRuntime.name(cx, _x, "rowContentCol") } , new int[] { 0, 0, 0} , cx, _x) , cx, _x) , cx, _x, "row1") ;
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, _x, "section"), "add", cx, _x) , ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, _x, "row1"), cx, _x) ;
		}
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, _x, "link_data"), "push", cx, _x) , ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, _x, "section"), cx, _x) ;
		// The bottom inset is adWindowHeight + 10. With 50 it is 60; if adWindowHeight held the
		// string "50", JS addition would give "5010".
		ScriptRuntime.setName(ScriptRuntime.bind(cx, _x, "tableView"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, _x, "Titanium"), "UI", cx, _x), "createTableView", cx, _x) , ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] { "data", "backgroundColor", "top", "bottom", "left", "right", "opacity", "borderRadius" } , new Object[] { ScriptRuntime.name(cx, _x, "link_data"), ScriptRuntime.name(cx, _x, "col_back"), ScriptRuntime.name(cx, _x, "homeButtonSize"), ScriptRuntime.add(ScriptRuntime.name(cx, _x, "adWindowHeight"), adOffset, cx), ScriptRuntime.name(cx, _x, "border"), ScriptRuntime.name(cx, _x, "border"), ScriptRuntime.name(cx, _x, "opacity"), ScriptRuntime.name(cx, _x, "radius") } , new int[] { 0, 0, 0, 0, 0, 0, 0, 0} , cx, _x) , cx, _x) , cx, _x, "tableView") ;
		Callable l = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, _x, "tableView"), "addEventListener", cx, _x);
		Scriptable lScope = ScriptRuntime.lastStoredScriptable(cx);
// The listener is a second instance of this class with functionId 1, created in the same scope so
// clickHandler resolves names such as checkNetwork there.
modules_songlinks_songlinks w = new modules_songlinks_songlinks(  _x, cx, 1);
w.parentScript = self;
		OptRuntime.call2(l, lScope, "click", w, cx, _x);
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, _x, "Ti"), "UI", cx, _x), "currentWindow", cx, _x), "add", cx, _x) , ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, _x, "tableView"), cx, _x) ;
		// These run after the table is added; the script's result is the value of the last call
		// made.
		lastStored = OptRuntime.callName0("addHomeButton", cx, _x) ;
		lastStored = OptRuntime.callName0("makeAdView", cx, _x) ;
		lastStored = OptRuntime.callName0("placeholder", cx, _x) ;
		// Loose equality: the options menu is built only when is_android compares equal to true.
		if(ScriptRuntime.eq(ScriptRuntime.name(cx, _x, "is_android"), Boolean.TRUE))
			lastStored = OptRuntime.callName0("createOptionsMenu", cx, _x) ;
		return lastStored;
	}

	/**
	 * Opens the clicked row's link, but only when checkNetwork(false) compares equal to true.
	 */
	private static Object clickHandler(modules_songlinks_songlinks self, Context cx, Scriptable _x, Scriptable thisObj, Object[] args)
	{
		Scriptable parent = self.getParentScope();
		// A call without arguments pads e to undefined, and reading rowData from it then throws.
		Object e = (args.length < 1) ? ScriptRuntime.padArguments(args, 1)[0] : args[0];
		if(ScriptRuntime.eq(OptRuntime.callName(new Object[] { Boolean.FALSE } , "checkNetwork", cx, parent) , Boolean.TRUE))
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parent, "Titanium"), "Platform", cx, parent), "openURL", cx, parent) , ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(e, "rowData", cx, parent), "link", cx, parent), cx, parent) ;
		return Undefined.instance;
	}


	public final Object call(Context cx, Scriptable _x, Scriptable _y, Object[] args)
	{
		// Sets up a top-level call before running either function, when none is active yet.
		if(!ScriptRuntime.hasTopCall(cx)) return ScriptRuntime.doTopCall(this,cx, _x, _y,args);
		switch(functionId)
		{
			case 1: return clickHandler(this,cx, _x, _y,args);
			default: return scriptBody(this,cx, _x, _y,args);
		}

	}

	public String getFunctionName()
	{
		switch(functionId)
		{
		}
		return "";
	}

	public int getParamCount()
	{
		switch(functionId)
		{
		case 1: return 1;
		}
		return 0;
	}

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
	 * For the body, index 0 and any index outside 1..9 give "link_data".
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

	@Override
	public int getLanguageVersion()
	{
		return 0;
	}

	@Override
	public int getParamAndVarCount()
	{
		switch(functionId)
		{
		case 1: return 1;
		// Ten locals for the body, matching the names listed above, and one parameter, e, for the
		// handler.
		default: return 10;
		}
	}

	public static void main( String[] args )
	{
		TiScriptRunner.main(new modules_songlinks_songlinks(), args);
	}

	/**
	 * Passes null arguments; scriptBody never reads them.
	 */
	public final Object exec(Context cx, Scriptable scope)
	{
		return this.call(cx, scope, scope, null);
	}

	/**
	 * Always the page body (functionId 0).
	 */
	public modules_songlinks_songlinks() { functionId = 0; }

	/**
	 * Used for nested functions; type picks which one runs, and the instance is bound to scope _x.
	 */
	public modules_songlinks_songlinks(Scriptable _x, Context cx, int type) { functionId = type; this.initFields(cx, _x); }

	private final void initFields(Context cx, Scriptable _x)
	{
		initScriptFunction(cx, _x);
				
	}

	private int functionId;

}

/*
 * Builds a three-page reading screen in a Titanium window from JSON data files and wires up its
 * event handlers. One class serves as the top-level script and as five nested JavaScript
 * functions. The functionId chosen at construction decides, inside call, which static body runs.
 * runScript loads the index file, fills the book table by testament and registers the handlers. A
 * book click runs updateChapters, which parses that book's file into the shared name jBook and
 * fills the chapter table; a chapter click runs updateVerse, which renders that chapter's verses
 * as HTML. The shared state lives as names in the script scope, chiefly isData, which steers every
 * page change.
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
 * Compiled form of the quran module script: lists the books of the loaded translation,
 * their chapters and the verses of a chapter on three pages of a scrollable view.
 */
public class modules_quran_quran
    extends NativeFunction
    implements Script
{

    /**
     * Boxed 10 used by runScript as the paging control height, the left and right insets, and the
     * amount added to adWindowHeight for the bottom inset.
     */
    private static java.lang.Integer ten = new Integer(10);
    /**
     * Boxed 2, compared in onScroll with the event's currentPage, which is the index of the verse
     * page in the scroll view (0 book, 1 chapter, 2 verse).
     */
    private static java.lang.Integer two = new Integer(2);
    // Selects which of the compiled functions this instance runs (0 is the script itself)
    private int functionId;
    /**
     * The top-level script instance that created this function object; runScript sets it on every
     * nested function right after construction, before the function is registered or called.
     */
    private modules_quran_quran parentScript;
    private Object[] regexps;

    /**
     * Hands a fresh top-level instance (functionId 0) to TiScriptRunner together with the
     * command-line arguments.
     */
    public static void main(String args[])
    {
        // The no-argument constructor gives functionId 0, so call dispatches this instance to
        // runScript.
        TiScriptRunner.main(new modules_quran_quran(), args);
    }

    /**
     * Body of the top-level script, reached from call when functionId is 0 or has no case of its
     * own. Apart from the two functions bound at the start, every value is created, read and
     * stored by name in scope, so the handlers registered here see the same variables later
     * through their parent scope. Its result is the value of the last expression: the result of
     * makeAdView, or of createOptionsMenu on Android.
     */
    private static Object runScript(modules_quran_quran script, Context context, Scriptable scope, Scriptable thisObj, Object args[])
    {
        // initScript declares the script's top-level variables in scope before any statement runs,
        // so names such as isData and jBook exist (as undefined) from the start.
        ScriptRuntime.initScript(script, thisObj, context, scope, false);
        // Functions 4 and 5 are the two declared functions. initFunction with type 1 (a function
        // statement) binds each into scope under its getFunctionName value, "updateChapters" and
        // "updateVerse", before any other statement runs. That is why the click handlers can later
        // find them through callName.
        modules_quran_quran updateChaptersFunction = new modules_quran_quran(scope, context, 4);
        updateChaptersFunction.parentScript = script;
        OptRuntime.initFunction(updateChaptersFunction, 1, scope, context);
        modules_quran_quran updateVerseFunction = new modules_quran_quran(scope, context, 5);
        updateVerseFunction.parentScript = script;
        OptRuntime.initFunction(updateVerseFunction, 1, scope, context);
        Object instance = Undefined.instance;
        // Locks the current window to portrait by assigning a one-element orientation array.
        ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Ti"), "UI", context, scope), "currentWindow", context, scope), "orientationModes", OptRuntime.newArrayLiteral(new Object[] {
            ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "PORTRAIT", context, scope)
        }, null, 0, context, scope), context);
        // Titanium.include runs functions/functions.js from the resources directory. Names this
        // script uses without defining them (resDir, adWindowHeight, homeButtonSize, radius,
        // is_android, placeholder, addHomeButton, makeAdView, createOptionsMenu) are resolved in
        // scope at the moment of use, and ScriptRuntime.name throws a ReferenceError if one is
        // missing.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope, "Titanium"), "include", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "Filesystem", context, scope), "resourcesDirectory", context, scope), "functions/functions.js"), context, scope);
        // customLocation is "custom/" + translation folder + "/". It is taken from the
        // data.quran_translation of the pages entry selected by win.pageIndex, so a folder "abc"
        // gives "custom/abc/". Every data file path built later starts with this prefix.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "customLocation"), ScriptRuntime.add((Object) ScriptRuntime.add("custom/", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(context, scope, "pages"), ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "win"), "pageIndex", context, scope), context, scope), "data", context, scope), "quran_translation", context, scope)), "/"), context, scope, "customLocation");
        // Logs the chosen folder through Titanium.API.info.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "API", context, scope), "info", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.add("Using bible file:", ScriptRuntime.name(context, scope, "customLocation")), context, scope);
        // win becomes the current window; the scroll view is added to it further down.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "win"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "currentWindow", context, scope), context, scope, "win");
        // The first of three transparent container views, one for each page of the scroll view. In
        // order they are book, chapter and verse.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "bookView"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "createView", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[] {
            "backgroundColor"
        }, new Object[] {
            "transparent"
        }, new int[] {
            0
        }, context, scope), context, scope), context, scope, "bookView");
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "chapterView"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "createView", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[] {
            "backgroundColor"
        }, new Object[] {
            "transparent"
        }, new int[] {
            0
        }, context, scope), context, scope), context, scope, "chapterView");
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "verseView"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "createView", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[] {
            "backgroundColor"
        }, new Object[] {
            "transparent"
        }, new int[] {
            0
        }, context, scope), context, scope), context, scope, "verseView");
        // Pages are bookView (index 0), chapterView (1) and verseView (2), and onScroll and the
        // click handlers rely on these indexes. The bottom inset is adWindowHeight + 10 using
        // JavaScript +, so 50 gives 60. The top inset is homeButtonSize, left and right are 10,
        // and the background image path is resDir + "images/bg_light.png".
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "scrollView"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "createScrollableView", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[] {
            "views", "showPagingControl", "pagingControlHeight", "bottom", "top", "right", "left", "borderRadius", "backgroundImage", "borderColor"
        }, new Object[] {
            OptRuntime.newArrayLiteral(new Object[] {
                ScriptRuntime.name(context, scope, "bookView"), ScriptRuntime.name(context, scope, "chapterView"), ScriptRuntime.name(context, scope, "verseView")
            }, null, 0, context, scope), Boolean.TRUE, ten, ScriptRuntime.add(ScriptRuntime.name(context, scope, "adWindowHeight"), ten, context), ScriptRuntime.name(context, scope, "homeButtonSize"), ten, ten, ScriptRuntime.name(context, scope, "radius"), ScriptRuntime.add(ScriptRuntime.name(context, scope, "resDir"), "images/bg_light.png"), "#bbb"
        }, new int[] {
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0
        }, context, scope), context, scope), context, scope, "scrollView");
        // Adds the scroll view to the window, so the three pages become visible.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope, "win"), "add", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, scope, "scrollView"), context, scope);
        // getFile joins resDir with customLocation + "index.json", for example
        // "custom/abc/index.json" under resDir. The text of that file is parsed into jBible, which
        // describes testaments and books but no chapters.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "f"), OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "Filesystem", context, scope), "getFile", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, scope, "resDir"), ScriptRuntime.add(ScriptRuntime.name(context, scope, "customLocation"), "index.json"), context, scope), context, scope, "f");
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "contents"), OptRuntime.callProp0(ScriptRuntime.name(context, scope, "f"), "read", context, scope), context, scope, "contents");
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "jBible"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope, "JSON"), "parse", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "contents"), "text", context, scope), context, scope), context, scope, "jBible");
        // isData starts false because no chapter rows exist yet; until updateChapters adds a row,
        // the handlers keep sending the user back to the book page.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "isData"), Boolean.FALSE, context, scope, "isData");
        // Book table on the first page. Its click handler (id 1) turns the clicked row into a call
        // to updateChapters.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "bookTable"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "createTableView", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[] {
            "backgroundColor", "separatorColor"
        }, new Object[] {
            "transparent", "#BDBDBD"
        }, new int[] {
            0, 0
        }, context, scope), context, scope), context, scope, "bookTable");
        // getPropFunctionAndThis stores the receiver as a side effect, and lastStoredScriptable
        // must fetch it at once, before another property lookup replaces it. That is why the
        // lookup and the receiver are taken as two separate steps here.
        Callable bookTableAddListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope, "bookTable"), "addEventListener", context, scope);
        Scriptable bookTableThis = ScriptRuntime.lastStoredScriptable(context);
        // Function id 1 becomes the click handler. parentScript is set before the handler is
        // passed to addEventListener.
        modules_quran_quran bookClickHandler = new modules_quran_quran(scope, context, 1);
        bookClickHandler.parentScript = script;
        OptRuntime.call2(bookTableAddListener, bookTableThis, "click", bookClickHandler, context, scope);
        // Same two-step lookup for the scroll view, whose 'scroll' events go to function id 2.
        Callable scrollViewAddListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope, "scrollView"), "addEventListener", context, scope);
        Scriptable scrollViewThis = ScriptRuntime.lastStoredScriptable(context);
        modules_quran_quran scrollHandler = new modules_quran_quran(scope, context, 2);
        scrollHandler.parentScript = script;
        OptRuntime.call2(scrollViewAddListener, scrollViewThis, "scroll", scrollHandler, context, scope);
        // bookData collects one section per testament and is handed to setData once the loops
        // finish.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "bookData"), OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, context, scope), context, scope, "bookData");
        // One table section per testament, one row per book
        Object testamentIterator = ScriptRuntime.enumInit(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.name(context, scope, "jBible"), "bible", context, scope), "testament", context, scope), context, 0);
        while (ScriptRuntime.toBoolean(ScriptRuntime.enumNext(testamentIterator)))
        {
            ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "testament"), ScriptRuntime.enumId(testamentIterator, context), context, scope, "testament");
            // The section header is the testament's "@attributes".name plus " Testament", so a
            // name "X" becomes "X Testament".
            ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "testamentName"), ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.name(context, scope, "jBible"), "bible", context, scope), "testament", context, scope), ScriptRuntime.name(context, scope, "testament"), context, scope), "@attributes", context, scope), "name", context, scope), context, scope, "testamentName");
            ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "section"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "createTableViewSection", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[] {
                "headerTitle"
            }, new Object[] {
                ScriptRuntime.add(ScriptRuntime.name(context, scope, "testamentName"), " Testament")
            }, new int[] {
                0
            }, context, scope), context, scope), context, scope, "section");
            // Inner for-in over that testament's book collection. Each key becomes the row's
            // bookid.
            Object bookIterator = ScriptRuntime.enumInit(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.name(context, scope, "jBible"), "bible", context, scope), "testament", context, scope), ScriptRuntime.name(context, scope, "testament"), context, scope), "book", context, scope), context, 0);
            while (ScriptRuntime.toBoolean(ScriptRuntime.enumNext(bookIterator)))
            {
                ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "book"), ScriptRuntime.enumId(bookIterator, context), context, scope, "book");
                ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "bookName"), ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.name(context, scope, "jBible"), "bible", context, scope), "testament", context, scope), ScriptRuntime.name(context, scope, "testament"), context, scope), "book", context, scope), ScriptRuntime.name(context, scope, "book"), context, scope), "@attributes", context, scope), "name", context, scope), context, scope, "bookName");
                // Each row carries the enumeration keys as testamentid and bookid, and the book
                // name as title. The click handler reads all three back from rowData, and
                // updateChapters uses the title to build the book's file name.
                ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "row"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "createTableViewRow", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[] {
                    "backgroundColor", "color", "title", "testamentid", "bookid"
                }, new Object[] {
                    "transparent", "#000", ScriptRuntime.name(context, scope, "bookName"), ScriptRuntime.name(context, scope, "testament"), ScriptRuntime.name(context, scope, "book")
                }, new int[] {
                    0, 0, 0, 0, 0
                }, context, scope), context, scope), context, scope, "row");
                // The row goes into the current section. The section is pushed to bookData only
                // after its inner loop ends.
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope, "section"), "add", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, scope, "row"), context, scope);
            }
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope, "bookData"), "push", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, scope, "section"), context, scope);
        }
        // setData receives the full section list in one call, and the table is then placed on the
        // book page.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope, "bookTable"), "setData", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, scope, "bookData"), context, scope);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope, "bookView"), "add", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, scope, "bookTable"), context, scope);
        // jBook starts as an empty string. It holds book data only after updateChapters has parsed
        // a file, and updateVerse reads jBook.bible, so it depends on a book having been loaded
        // first.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "jBook"), "", context, scope, "jBook");
        // Chapter table on the second page, filled by updateChapters. Its click handler (id 3)
        // calls updateVerse.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "chapterTable"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "createTableView", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[] {
            "backgroundColor", "separatorColor"
        }, new Object[] {
            "transparent", "#BDBDBD"
        }, new int[] {
            0, 0
        }, context, scope), context, scope), context, scope, "chapterTable");
        Callable chapterTableAddListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope, "chapterTable"), "addEventListener", context, scope);
        Scriptable chapterTableThis = ScriptRuntime.lastStoredScriptable(context);
        modules_quran_quran chapterClickHandler = new modules_quran_quran(scope, context, 3);
        chapterClickHandler.parentScript = script;
        OptRuntime.call2(chapterTableAddListener, chapterTableThis, "click", chapterClickHandler, context, scope);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope, "chapterView"), "add", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, scope, "chapterTable"), context, scope);
        // Web view on the third page; updateVerse writes each chapter's HTML into its html
        // property.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "webView"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "createWebView", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[] {
            "backgroundColor"
        }, new Object[] {
            "transparent"
        }, new int[] {
            0
        }, context, scope), context, scope), context, scope, "webView");
        // The web view becomes the only child of the verse page.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope, "verseView"), "add", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, scope, "webView"), context, scope);
        // These helpers are called by name with no arguments and are found in scope when each call
        // runs.
        OptRuntime.callName0("placeholder", context, scope);
        OptRuntime.callName0("addHomeButton", context, scope);
        // makeAdView's result is kept as the script's result unless is_android == true.
        // ScriptRuntime.eq is loose equality, so a value of 1 also counts as true; in that case
        // createOptionsMenu is called and its result is returned instead.
        Object adViewResult = OptRuntime.callName0("makeAdView", context, scope);
        return ScriptRuntime.eq(ScriptRuntime.name(context, scope, "is_android"), Boolean.TRUE)
                ? OptRuntime.callName0("createOptionsMenu", context, scope) : adViewResult;
    }

    /**
     * Click handler for a book row (id 1). It loads the chosen book through updateChapters and
     * then picks the page from the isData value that call left behind: the chapter page if rows
     * were added, otherwise the book page.
     */
    private static Object onBookRowClick(modules_quran_quran function, Context context, Scriptable scope, Scriptable thisObj, Object args[])
    {
        Scriptable parentScope = function.getParentScope();
        // padArguments fills missing arguments with undefined, so a call with no event still runs,
        // but reading a property of undefined then throws a TypeError.
        Object event = (args.length < 1 ? ScriptRuntime.padArguments(args, 1) : args)[0];
        Object instance = Undefined.instance;
        ScriptRuntime.getObjectProp(event, "index", context, parentScope);
        ScriptRuntime.getObjectProp(event, "section", context, parentScope);
        Object rowData = ScriptRuntime.getObjectProp(event, "rowData", context, parentScope);
        // Logs the clicked row's keys, for example "testament: 0 book: 3".
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "Ti"), "API", context, parentScope), "info", context, parentScope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.add(ScriptRuntime.add((Object) ScriptRuntime.add("testament: ", ScriptRuntime.getObjectProp(rowData, "testamentid", context, parentScope)), " book: "), ScriptRuntime.getObjectProp(rowData, "bookid", context, parentScope), context), context, parentScope);
        // callName finds updateChapters in the parent scope, where runScript bound it. The row
        // title is passed as the book name, and that name selects the data file.
        OptRuntime.callName(new Object[] {
            ScriptRuntime.getObjectProp(rowData, "testamentid", context, parentScope), ScriptRuntime.getObjectProp(rowData, "bookid", context, parentScope), ScriptRuntime.getObjectProp(rowData, "title", context, parentScope)
        }, "updateChapters", context, parentScope);
        // isData is false here when the file was missing or held no chapters, so the user stays on
        // the book page.
        if (!ScriptRuntime.toBoolean(ScriptRuntime.name(context, parentScope, "isData")))
        {
            // scrollToView takes the view object itself, not a page index.
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, parentScope, "scrollView"), "scrollToView", context, parentScope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, parentScope, "bookView"), context, parentScope);
        } else
        {
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, parentScope, "scrollView"), "scrollToView", context, parentScope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, parentScope, "chapterView"), context, parentScope);
        }
        return Undefined.instance;
    }

    /**
     * Scroll handler (id 2). On page 1 it goes to bookView when isData is false, or scrolls to
     * chapterView again when it is true. On page 2 it goes to bookView when isData is false. On
     * page 0, and on page 2 once chapters exist, it does nothing. eq is loose, so a currentPage of
     * "1" also matches 1.
     */
    private static Object onScroll(modules_quran_quran function, Context context, Scriptable scope, Scriptable thisObj, Object args[])
    {
        Scriptable parentScope = function.getParentScope();
        // Same padding as in onBookRowClick: a missing event becomes undefined.
        Object event = (args.length < 1 ? ScriptRuntime.padArguments(args, 1) : args)[0];
        // Without loaded chapter data the user is sent back to the book list
        if (!ScriptRuntime.eq(ScriptRuntime.getObjectProp(event, "currentPage", context, parentScope), OptRuntime.oneObj))
        {
            // Only the verse page with no chapter data triggers a jump back; the verse page with
            // data is left alone.
            if (ScriptRuntime.eq(ScriptRuntime.getObjectProp(event, "currentPage", context, parentScope), two) && !ScriptRuntime.toBoolean(ScriptRuntime.name(context, parentScope, "isData")))
            {
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, parentScope, "scrollView"), "scrollToView", context, parentScope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, parentScope, "bookView"), context, parentScope);
            }
        } else if (!ScriptRuntime.toBoolean(ScriptRuntime.name(context, parentScope, "isData")))
        {
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, parentScope, "scrollView"), "scrollToView", context, parentScope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, parentScope, "bookView"), context, parentScope);
        } else
        {
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, parentScope, "scrollView"), "scrollToView", context, parentScope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, parentScope, "chapterView"), context, parentScope);
        }
        return Undefined.instance;
    }

    /**
     * Chapter row click handler (id 3). The ids it forwards are the ones updateChapters stored on
     * the row: zeros for testament and book, and the zero-based chapter index. It then shows the
     * verse page, whatever updateVerse rendered.
     */
    private static Object onChapterClick(modules_quran_quran function, Context context, Scriptable scope, Scriptable thisObj, Object args[])
    {
        // Names such as scrollView and verseView are looked up through the function's parent
        // scope, which is the script's scope.
        Scriptable parentScope = function.getParentScope();
        Object event = (args.length < 1 ? ScriptRuntime.padArguments(args, 1) : args)[0];
        Object instance = Undefined.instance;
        Object rowData = ScriptRuntime.getObjectProp(event, "rowData", context, parentScope);
        OptRuntime.callName(new Object[] {
            ScriptRuntime.getObjectProp(rowData, "testamentid", context, parentScope), ScriptRuntime.getObjectProp(rowData, "bookid", context, parentScope), ScriptRuntime.getObjectProp(rowData, "chapterid", context, parentScope)
        }, "updateVerse", context, parentScope);
        // Scrolls only after updateVerse has assigned the web view's html.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, parentScope, "scrollView"), "scrollToView", context, parentScope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, parentScope, "verseView"), context, parentScope);
        return Undefined.instance;
    }

    /**
     * Declared function updateChapters (id 4), taking a testament id, a book id and a book name.
     * It loads customLocation + bookname + ".json". If the file is missing, it sets isData false
     * and shows an alert. Otherwise it parses the file into jBook and appends one row per chapter.
     * Only the book name affects what is loaded.
     */
    private static Object updateChapters(modules_quran_quran function, Context context, Scriptable scope, Scriptable thisObj, Object args[])
    {
        Scriptable parentScope = function.getParentScope();
        Object[] paddedArgs;
        // padArguments supplies undefined for missing arguments. A missing book name turns the
        // path into customLocation + "undefined.json".
        if (args.length < 3)
        {
            paddedArgs = ScriptRuntime.padArguments(args, 3);
        } else
        {
            paddedArgs = args;
        }
        Object testamentId = paddedArgs[0];
        Object bookId = paddedArgs[1];
        Object bookName = paddedArgs[2];
        Object instance = Undefined.instance;
        // Each book file holds a single testament with a single book
        Double testamentIndex = OptRuntime.zeroObj;
        // The rows built below store these zeros as testamentid and bookid, so updateVerse
        // receives indexes into the single-book file, not the keys from index.json.
        Double bookIndex = OptRuntime.zeroObj;
        // For example, customLocation "custom/abc/" and book name "Book" give
        // "custom/abc/Book.json".
        String filename = ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(context, parentScope, "customLocation"), bookName, context), ".json");
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "Titanium"), "API", context, parentScope), "info", context, parentScope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.add("loading book :", (Object) filename), context, parentScope);
        // getFile joins resDir and the file name in the same way runScript does for index.json.
        Object bookFile = OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "Titanium"), "Filesystem", context, parentScope), "getFile", context, parentScope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, parentScope, "resDir"), filename, context, parentScope);
        // The failure path only clears isData and alerts, so the handlers keep the user on the
        // book page; chapterTable and jBook keep whatever they held before.
        if (!ScriptRuntime.toBoolean(OptRuntime.callProp0(bookFile, "exists", context, parentScope)))
        {
            ScriptRuntime.setName(ScriptRuntime.bind(context, parentScope, "isData"), Boolean.FALSE, context, parentScope, "isData");
            OptRuntime.callName(new Object[] {
                "Problem with the data file."
            }, "alert", context, parentScope);
        } else
        {
            // The chapter table is emptied, and isData cleared, before the file is read, so rows of
            // the previously loaded book never mix with the new ones.
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, parentScope, "chapterTable"), "setData", context, parentScope), ScriptRuntime.lastStoredScriptable(context), OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, context, parentScope), context, parentScope);
            ScriptRuntime.setName(ScriptRuntime.bind(context, parentScope, "isData"), Boolean.FALSE, context, parentScope, "isData");
            Object contents = OptRuntime.callProp0(bookFile, "read", context, parentScope);
            // JSON.parse throws on a malformed file. By that point the table is already empty and
            // isData is false.
            ScriptRuntime.setName(ScriptRuntime.bind(context, parentScope, "jBook"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, parentScope, "JSON"), "parse", context, parentScope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.getObjectProp(contents, "text", context, parentScope), context, parentScope), context, parentScope, "jBook");
            // numChapters is jBook.bible.testament[0].book[0].chapter.length, stored as a scope
            // name. If chapter has no length, the first comparison, 0 < undefined, is false and no
            // rows are added.
            ScriptRuntime.setName(ScriptRuntime.bind(context, parentScope, "numChapters"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.name(context, parentScope, "jBook"), "bible", context, parentScope), "testament", context, parentScope), testamentIndex, context, parentScope), "book", context, parentScope), bookIndex, context, parentScope), "chapter", context, parentScope), "length", context, parentScope), context, parentScope, "numChapters");
            // The counter is a boxed Double compared with cmp_LT, and numChapters is read by name
            // on each turn. For example, numChapters 3 gives chapter values 0, 1 and 2.
            for (Double chapter = OptRuntime.zeroObj; ScriptRuntime.cmp_LT(chapter, ScriptRuntime.name(context, parentScope, "numChapters")); chapter = OptRuntime.wrapDouble(ScriptRuntime.toNumber(chapter) + 1.0))
            {
                // The title is "Chapter " + (chapter + 1), and the inner add is numeric, so
                // chapter 0 gives "Chapter 1". The chapterid stays zero-based so it can index
                // jBook directly.
                Object row = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "Titanium"), "UI", context, parentScope), "createTableViewRow", context, parentScope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[] {
                    "backgroundColor", "color", "title", "chapterid", "testamentid", "bookid"
                }, new Object[] {
                    "transparent", "#000", ScriptRuntime.add("Chapter ", ScriptRuntime.add(chapter, OptRuntime.oneObj, context)), chapter, testamentIndex, bookIndex
                }, new int[] {
                    0, 0, 0, 0, 0, 0
                }, context, parentScope), context, parentScope);
                // Set inside the loop, so isData becomes true only when at least one chapter row
                // is appended. If the book has zero chapters, isData stays false.
                ScriptRuntime.setName(ScriptRuntime.bind(context, parentScope, "isData"), Boolean.TRUE, context, parentScope, "isData");
                // Each row is appended right after isData is set to true, one at a time, in
                // chapter order.
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, parentScope, "chapterTable"), "appendRow", context, parentScope), ScriptRuntime.lastStoredScriptable(context), row, context, parentScope);
            }
        }
        return Undefined.instance;
    }

    /**
     * Declared function updateVerse (id 5), taking testament, book and chapter ids. It reads the
     * chapter from jBook, the book last loaded by updateChapters, always at testament 0 and book
     * 0. It builds a heading and one div per verse, then assigns the finished HTML to the web
     * view.
     */
    private static Object updateVerse(modules_quran_quran function, Context context, Scriptable scope, Scriptable thisObj, Object args[])
    {
        Scriptable parentScope = function.getParentScope();
        Object[] paddedArgs;
        if (args.length < 3)
        {
            paddedArgs = ScriptRuntime.padArguments(args, 3);
        } else
        {
            paddedArgs = args;
        }
        Object testamentId = paddedArgs[0];
        Object bookId = paddedArgs[1];
        Object chapterId = paddedArgs[2];
        Object instance = Undefined.instance;
        Double testamentIndex = OptRuntime.zeroObj;
        Double bookIndex = OptRuntime.zeroObj;
        // The web view is blanked first and shows nothing until the finished HTML is assigned at
        // the end.
        ScriptRuntime.setObjectProp(ScriptRuntime.name(context, parentScope, "webView"), "html", "", context);
        // The heading is the book's "@attributes".name, " : " and chapterid + 1. That addition is
        // numeric when chapterid is a number, so book "Book" at chapterid 0 gives "<h2>Book :
        // 1</h2>". The stylesheet link points to styles.css.
        Object verseHTML = ScriptRuntime.add("<html><link rel=\"stylesheet\" href=\"styles.css\" type=\"text/css\">", ScriptRuntime.add((Object) ScriptRuntime.add("<h2>", ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.name(context, parentScope, "jBook"), "bible", context, parentScope), "testament", context, parentScope), testamentIndex, context, parentScope), "book", context, parentScope), bookIndex, context, parentScope), "@attributes", context, parentScope), "name", context, parentScope), " : "), ScriptRuntime.add(chapterId, OptRuntime.oneObj, context), context)), "</h2>"), context);
        // for-in over jBook...chapter[chapterid].verse. The keys come as strings, for example "0",
        // "1", "2".
        Object verseIterator = ScriptRuntime.enumInit(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.name(context, parentScope, "jBook"), "bible", context, parentScope), "testament", context, parentScope), testamentIndex, context, parentScope), "book", context, parentScope), bookIndex, context, parentScope), "chapter", context, parentScope), chapterId, context, parentScope), "verse", context, parentScope), context, 0);
        while (ScriptRuntime.toBoolean(ScriptRuntime.enumNext(verseIterator)))
        {
            // Each key is stored as the scope name verse, not as a local, so it outlives this
            // call.
            ScriptRuntime.setName(ScriptRuntime.bind(context, parentScope, "verse"), ScriptRuntime.enumId(verseIterator, context), context, parentScope, "verse");
            // versetext is the verse's value followed by "<br>".
            String versetext = ScriptRuntime.add(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.name(context, parentScope, "jBook"), "bible", context, parentScope), "testament", context, parentScope), testamentIndex, context, parentScope), "book", context, parentScope), bookIndex, context, parentScope), "chapter", context, parentScope), chapterId, context, parentScope), "verse", context, parentScope), ScriptRuntime.name(context, parentScope, "verse"), context, parentScope), "<br>");
            // parseInt turns the string key into a number before adding 1, so "0" becomes 1 and
            // not "01". Each verse is wrapped in a div with a versenum span and a versetext span.
            verseHTML = ScriptRuntime.add(verseHTML, ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add((Object) ScriptRuntime.add("<div class='verse'><span class='versenum'>", ScriptRuntime.add(OptRuntime.callName(new Object[] {
                ScriptRuntime.name(context, parentScope, "verse")
            }, "parseInt", context, parentScope), OptRuntime.oneObj, context)), "</span><span class='versetext'>"), versetext, context), "</span></div>"), context);
        }
        // The finished document is assigned once, replacing the blank html set earlier.
        ScriptRuntime.setObjectProp(ScriptRuntime.name(context, parentScope, "webView"), "html", verseHTML, context);
        return Undefined.instance;
    }

    /**
     * Constructor for the top-level script (id 0), used by main. It does no scope setup of its
     * own.
     */
    public modules_quran_quran()
    {
        functionId = 0;
    }

    /**
     * Ids 2 to 5 have their own init, and id 1 or any other id falls to initBookRowClick. All five do
     * the same thing: set up the function in the given scope.
     */
    public modules_quran_quran(Scriptable scriptable, Context context, int i)
    {
        // The id is stored before the init switch runs, and call and the metadata getters read it
        // afterwards.
        functionId = i;
        switch (i)
        {
        case 2:
            initScroll(context, scriptable);
            break;

        case 3:
            initChapterClick(context, scriptable);
            break;

        case 4:
            initUpdateChapters(context, scriptable);
            break;

        case 5:
            initUpdateVerse(context, scriptable);
            break;

        default:
            initBookRowClick(context, scriptable);
            break;
        }
    }

    /**
     * The five init methods are identical: initScriptFunction gives the function its parent scope
     * and Function prototype, so names inside its body resolve through the script's scope.
     */
    private final void initBookRowClick(Context context, Scriptable scriptable)
    {
        initScriptFunction(context, scriptable);
    }

    private final void initScroll(Context context, Scriptable scriptable)
    {
        initScriptFunction(context, scriptable);
    }

    private final void initChapterClick(Context context, Scriptable scriptable)
    {
        initScriptFunction(context, scriptable);
    }

    private final void initUpdateChapters(Context context, Scriptable scriptable)
    {
        initScriptFunction(context, scriptable);
    }

    private final void initUpdateVerse(Context context, Scriptable scriptable)
    {
        initScriptFunction(context, scriptable);
    }

    /**
     * Entry point for every instance. If no top call is active on the context, as when a handler
     * is fired from outside a script, doTopCall sets one up and calls this method again, which
     * then dispatches on functionId.
     */
    @Override
    public final Object call(Context context, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        Object result;
        if (!ScriptRuntime.hasTopCall(context))
        {
            result = ScriptRuntime.doTopCall(this, context, scope, thisObj, args);
        } else
        {
            switch (functionId)
            {
            case 1:
                result = onBookRowClick(this, context, scope, thisObj, args);
                break;

            case 2:
                result = onScroll(this, context, scope, thisObj, args);
                break;

            case 3:
                result = onChapterClick(this, context, scope, thisObj, args);
                break;

            case 4:
                result = updateChapters(this, context, scope, thisObj, args);
                break;

            case 5:
                result = updateVerse(this, context, scope, thisObj, args);
                break;

            default:
                result = runScript(this, context, scope, thisObj, args);
                break;
            }
        }
        return result;
    }

    @Override
    public final Object exec(Context context, Scriptable scope)
    {
        // Runs the top-level script with scope as both scope and this, and a null argument array,
        // which runScript does not read.
        return call(context, scope, scope, null);
    }

    /**
     * Only the two declared functions (ids 4 and 5) have names; the handlers and the script return
     * the empty string. initFunction binds ids 4 and 5 under these names, so changing one changes
     * the name that onBookRowClick and onChapterClick look up.
     */
    @Override
    public String getFunctionName()
    {
        String name;
        switch (functionId)
        {
        case 1:
            name = "";
            break;

        case 2:
            name = "";
            break;

        case 3:
            name = "";
            break;

        case 4:
            name = "updateChapters";
            break;

        case 5:
            name = "updateVerse";
            break;

        default:
            name = "";
            break;
        }
        return name;
    }

    @Override
    public int getLanguageVersion()
    {
        // Returns 0, the value of Context.VERSION_DEFAULT.
        return 0;
    }

    /**
     * The number of parameter and variable slots for each function, matching the indexes
     * getParamOrVarName answers. For example, updateChapters has 8: 3 parameters and 5 variables
     * (testamentid to row). The script has 20, with index 0 being customLocation.
     */
    @Override
    public int getParamAndVarCount()
    {
        int count;
        switch (functionId)
        {
        case 1:
            count = 4;
            break;

        case 2:
            count = 1;
            break;

        case 3:
            count = 2;
            break;

        case 4:
            count = 8;
            break;

        case 5:
            count = 6;
            break;

        default:
            count = 20;
            break;
        }
        return count;
    }

    /**
     * Parameter counts: 1 (the event) for each handler, 3 for updateChapters and updateVerse, and
     * 0 for the script. Rhino reports this as the function's arity.
     */
    @Override
    public int getParamCount()
    {
        int count;
        switch (functionId)
        {
        case 1:
            count = 1;
            break;

        case 2:
            count = 1;
            break;

        case 3:
            count = 1;
            break;

        case 4:
            count = 3;
            break;

        case 5:
            count = 3;
            break;

        default:
            count = 0;
            break;
        }
        return count;
    }

    @Override
    public boolean getParamOrVarConst(int index)
    {
        // Every branch, for every id and index, falls through to return false, so no slot is
        // treated as const.
        switch (functionId)
        {
        case 1:
            switch (index)
            {
            default:
                break;
            }
            break;

        case 2:
            break;

        case 3:
            switch (index)
            {
            default:
                break;
            }
            break;

        case 4:
            switch (index)
            {
            default:
                break;
            }
            break;

        case 5:
            switch (index)
            {
            default:
                break;
            }
            break;

        default:
            switch (index)
            {
            default:
                break;
            }
            break;
        }
        return false;
    }

    @Override
    public String getParamOrVarName(int index)
    {
        // Maps a slot index to its name for each function. Index 0 is the default branch in every
        // switch: "e" for handlers, "testamentid" and "vtestamentid" for the two functions,
        // "customLocation" for the script. Function 2 answers "e" for every index.
        String name;
        switch (functionId)
        {
        case 1:
            switch (index)
            {
            case 1:
                name = "index";
                break;

            case 2:
                name = "section";
                break;

            case 3:
                name = "rowdata";
                break;

            default:
                name = "e";
                break;
            }
            break;

        case 2:
            name = "e";
            break;

        case 3:
            switch (index)
            {
            case 1:
                name = "rowdata";
                break;

            default:
                name = "e";
                break;
            }
            break;

        case 4:
            switch (index)
            {
            case 1:
                name = "bookid";
                break;

            case 2:
                name = "bookname";
                break;

            case 3:
                name = "filename";
                break;

            case 4:
                name = "b";
                break;

            case 5:
                name = "contents";
                break;

            case 6:
                name = "i";
                break;

            case 7:
                name = "row";
                break;

            default:
                name = "testamentid";
                break;
            }
            break;

        case 5:
            switch (index)
            {
            case 1:
                name = "vbookid";
                break;

            case 2:
                name = "vchapterid";
                break;

            case 3:
                name = "verseHTML";
                break;

            case 4:
                name = "titleText";
                break;

            case 5:
                name = "versetext";
                break;

            default:
                name = "vtestamentid";
                break;
            }
            break;

        default:
            switch (index)
            {
            case 1:
                name = "win";
                break;

            case 2:
                name = "bookView";
                break;

            case 3:
                name = "chapterView";
                break;

            case 4:
                name = "verseView";
                break;

            case 5:
                name = "scrollView";
                break;

            case 6:
                name = "f";
                break;

            case 7:
                name = "contents";
                break;

            case 8:
                name = "jBible";
                break;

            case 9:
                name = "isData";
                break;

            case 10:
                name = "bookTable";
                break;

            case 11:
                name = "testamentName";
                break;

            case 12:
                name = "section";
                break;

            case 13:
                name = "bookName";
                break;

            case 14:
                name = "row";
                break;

            case 15:
                name = "jBook";
                break;

            case 16:
                name = "chapterTable";
                break;

            case 17:
                name = "updateChapters";
                break;

            case 18:
                name = "webView";
                break;

            case 19:
                name = "updateVerse";
                break;

            default:
                name = "customLocation";
                break;
            }
            break;
        }
        return name;
    }
}

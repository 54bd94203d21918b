/*
 * Runs a three-page scripture reader inside a Titanium window: a book list, a chapter list and a
 * verse page, all held in one scrollable view. A single class stands for the top-level script and
 * for each of its five inner functions. functionId decides which static body call runs: 0 is the
 * setup script, 1 to 3 are the book-click, scroll and chapter-click listeners, and 4 and 5 are
 * updateChapters and updateVerse. Setup reads an index JSON to fill the book table. A book click
 * runs updateChapters, which parses that book's JSON into the shared jBook and sets the shared
 * isData flag. A chapter click then runs updateVerse, which renders verses from jBook, so
 * updateChapters must have loaded a book first.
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

public class modules_bible_bible extends NativeFunction implements Script {
    /**
     * Boxed 10, used for the paging control height, the left and right margins, and the offset
     * added to adWindowHeight for the scroll view's bottom.
     */
    private static Integer ten = new Integer(10);
    /**
     * Boxed 2, compared with currentPage in scrollEvent to detect the verse page, which is the
     * third view at zero-based index 2.
     */
    private static Integer two = new Integer(2);

    /**
     * Selects the body that call runs and the metadata the getters report. The no-argument
     * constructor leaves it 0 (the setup script), and the scoped constructor sets 1 to 5 for the
     * inner functions.
     */
    private int functionId;
    /**
     * Set on every inner function object to the script instance that created it.
     */
    private modules_bible_bible parentScript;
    private Object[] reserved;

    /**
     * Top-level script: builds the book, chapter and verse pages and fills the book list.
     */
    private static Object runScript(modules_bible_bible _fnRef, Context _cx, Scriptable _scope, Scriptable _thisObj, Object[] args) {
        // initScript declares the names that getParamOrVarName reports for id 0 in the script
        // scope, so the later bind and setName calls resolve to scope-level variables.
        ScriptRuntime.initScript(_fnRef, _thisObj, _cx, _scope, false);

        // Function object id 4 is registered as a function statement (type 1). It is therefore
        // bound in scope under its getFunctionName value, updateChapters, before any listener can
        // look it up with callName.
        modules_bible_bible updateChaptersFn = new modules_bible_bible(_scope, _cx, 4);
        updateChaptersFn.parentScript = _fnRef;
        OptRuntime.initFunction(updateChaptersFn, 1, _scope, _cx);

        // Id 5 is registered the same way, under the name updateVerse, for chapterClick to call.
        modules_bible_bible updateVerseFn = new modules_bible_bible(_scope, _cx, 5);
        updateVerseFn.parentScript = _fnRef;
        OptRuntime.initFunction(updateVerseFn, 1, _scope, _cx);

        Object _argsObj = Undefined.instance;
        // Locks the current window to portrait by setting orientationModes to a one-element array
        // holding Titanium.UI.PORTRAIT.
        ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(_cx, _scope, "Ti"), "UI", _cx, _scope), "currentWindow", _cx, _scope), "orientationModes", OptRuntime.newArrayLiteral(new Object[] {ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(_cx, _scope, "Titanium"), "UI", _cx, _scope), "PORTRAIT", _cx, _scope)}, null, 0, _cx, _scope), _cx);
        // Includes functions/functions.js from the resources directory. Names that this script
        // reads but never assigns (resDir, pages, adWindowHeight, homeButtonSize, radius,
        // is_android and the helper functions called at the end) must exist in scope by the time
        // they are read, or the name lookup throws a ReferenceError.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(_cx, _scope, "Titanium"), "include", _cx, _scope), ScriptRuntime.lastStoredScriptable(_cx), ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(_cx, _scope, "Titanium"), "Filesystem", _cx, _scope), "resourcesDirectory", _cx, _scope), "functions/functions.js"), _cx, _scope);
        // Builds the folder of the chosen translation as "custom/" +
        // pages[win.pageIndex].data.bible_translation + "/", so a translation value X gives
        // "custom/X/". win is only assigned from currentWindow further down, so here it must
        // already refer to an object that carries pageIndex.
        ScriptRuntime.setName(ScriptRuntime.bind(_cx, _scope, "customLocation"), ScriptRuntime.add((Object) ScriptRuntime.add("custom/", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(_cx, _scope, "pages"), ScriptRuntime.getObjectProp(ScriptRuntime.name(_cx, _scope, "win"), "pageIndex", _cx, _scope), _cx, _scope), "data", _cx, _scope), "bible_translation", _cx, _scope)), "/"), _cx, _scope, "customLocation");
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(_cx, _scope, "Titanium"), "API", _cx, _scope), "info", _cx, _scope), ScriptRuntime.lastStoredScriptable(_cx), ScriptRuntime.add("Using bible file:", ScriptRuntime.name(_cx, _scope, "customLocation")), _cx, _scope);
        ScriptRuntime.setName(ScriptRuntime.bind(_cx, _scope, "win"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(_cx, _scope, "Titanium"), "UI", _cx, _scope), "currentWindow", _cx, _scope), _cx, _scope, "win");
        ScriptRuntime.setName(ScriptRuntime.bind(_cx, _scope, "bookView"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(_cx, _scope, "Titanium"), "UI", _cx, _scope), "createView", _cx, _scope), ScriptRuntime.lastStoredScriptable(_cx), ScriptRuntime.newObjectLiteral(new Object[] {"backgroundColor"}, new Object[] {"transparent"}, new int[] {0}, _cx, _scope), _cx, _scope), _cx, _scope, "bookView");
        ScriptRuntime.setName(ScriptRuntime.bind(_cx, _scope, "chapterView"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(_cx, _scope, "Titanium"), "UI", _cx, _scope), "createView", _cx, _scope), ScriptRuntime.lastStoredScriptable(_cx), ScriptRuntime.newObjectLiteral(new Object[] {"backgroundColor"}, new Object[] {"transparent"}, new int[] {0}, _cx, _scope), _cx, _scope), _cx, _scope, "chapterView");
        ScriptRuntime.setName(ScriptRuntime.bind(_cx, _scope, "verseView"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(_cx, _scope, "Titanium"), "UI", _cx, _scope), "createView", _cx, _scope), ScriptRuntime.lastStoredScriptable(_cx), ScriptRuntime.newObjectLiteral(new Object[] {"backgroundColor"}, new Object[] {"transparent"}, new int[] {0}, _cx, _scope), _cx, _scope), _cx, _scope, "verseView");
        // The views array fixes the page order: bookView 0, chapterView 1, verseView 2, which are
        // the indices scrollEvent compares currentPage with. bottom is adWindowHeight + 10, so a
        // height of 50 gives 60, and top is homeButtonSize.
        ScriptRuntime.setName(ScriptRuntime.bind(_cx, _scope, "scrollView"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(_cx, _scope, "Titanium"), "UI", _cx, _scope), "createScrollableView", _cx, _scope), ScriptRuntime.lastStoredScriptable(_cx), ScriptRuntime.newObjectLiteral(new Object[] {"views", "showPagingControl", "pagingControlHeight", "bottom", "top", "right", "left", "borderRadius", "backgroundImage", "borderColor"}, new Object[] {OptRuntime.newArrayLiteral(new Object[] {ScriptRuntime.name(_cx, _scope, "bookView"), ScriptRuntime.name(_cx, _scope, "chapterView"), ScriptRuntime.name(_cx, _scope, "verseView")}, null, 0, _cx, _scope), Boolean.TRUE, ten, ScriptRuntime.add(ScriptRuntime.name(_cx, _scope, "adWindowHeight"), ten, _cx), ScriptRuntime.name(_cx, _scope, "homeButtonSize"), ten, ten, ScriptRuntime.name(_cx, _scope, "radius"), ScriptRuntime.add(ScriptRuntime.name(_cx, _scope, "resDir"), "images/bg_light.png"), "#bbb"}, new int[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0}, _cx, _scope), _cx, _scope), _cx, _scope, "scrollView");
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(_cx, _scope, "win"), "add", _cx, _scope), ScriptRuntime.lastStoredScriptable(_cx), ScriptRuntime.name(_cx, _scope, "scrollView"), _cx, _scope);
        // The index file path is customLocation + "index.json" under resDir, for example
        // "custom/X/index.json".
        ScriptRuntime.setName(ScriptRuntime.bind(_cx, _scope, "f"), OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(_cx, _scope, "Titanium"), "Filesystem", _cx, _scope), "getFile", _cx, _scope), ScriptRuntime.lastStoredScriptable(_cx), ScriptRuntime.name(_cx, _scope, "resDir"), ScriptRuntime.add(ScriptRuntime.name(_cx, _scope, "customLocation"), "index.json"), _cx, _scope), _cx, _scope, "f");
        ScriptRuntime.setName(ScriptRuntime.bind(_cx, _scope, "contents"), OptRuntime.callProp0(ScriptRuntime.name(_cx, _scope, "f"), "read", _cx, _scope), _cx, _scope, "contents");
        // Parses the file's text. Malformed JSON throws here, which stops setup before any table
        // or listener exists.
        ScriptRuntime.setName(ScriptRuntime.bind(_cx, _scope, "jBible"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(_cx, _scope, "JSON"), "parse", _cx, _scope), ScriptRuntime.lastStoredScriptable(_cx), ScriptRuntime.getObjectProp(ScriptRuntime.name(_cx, _scope, "contents"), "text", _cx, _scope), _cx, _scope), _cx, _scope, "jBible");
        // isData starts false because no book is loaded yet. The scroll handler uses it to send
        // the user back to the book page.
        ScriptRuntime.setName(ScriptRuntime.bind(_cx, _scope, "isData"), Boolean.FALSE, _cx, _scope, "isData");
        ScriptRuntime.setName(ScriptRuntime.bind(_cx, _scope, "bookTable"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(_cx, _scope, "Titanium"), "UI", _cx, _scope), "createTableView", _cx, _scope), ScriptRuntime.lastStoredScriptable(_cx), ScriptRuntime.newObjectLiteral(new Object[] {"backgroundColor", "separatorColor"}, new Object[] {"transparent", "#BDBDBD"}, new int[] {0, 0}, _cx, _scope), _cx, _scope), _cx, _scope, "bookTable");
        Callable bookTableAddListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(_cx, _scope, "bookTable"), "addEventListener", _cx, _scope);
        // lastStoredScriptable returns the receiver that the preceding getPropFunctionAndThis
        // stored. It is captured in a local right away, before another lookup can replace it.
        Scriptable bookTableThis = ScriptRuntime.lastStoredScriptable(_cx);
        modules_bible_bible bookClickFn = new modules_bible_bible(_scope, _cx, 1);
        bookClickFn.parentScript = _fnRef;
        // The book-click listener (id 1) is bound to the script scope by its constructor, so it
        // sees the same scrollView, isData and bookView names as this script.
        OptRuntime.call2(bookTableAddListener, bookTableThis, "click", bookClickFn, _cx, _scope);
        Callable scrollViewAddListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(_cx, _scope, "scrollView"), "addEventListener", _cx, _scope);
        Scriptable scrollViewThis = ScriptRuntime.lastStoredScriptable(_cx);
        modules_bible_bible scrollFn = new modules_bible_bible(_scope, _cx, 2);
        scrollFn.parentScript = _fnRef;
        // The scroll listener (id 2) runs on every page change and may redirect the view,
        // depending on isData.
        OptRuntime.call2(scrollViewAddListener, scrollViewThis, "scroll", scrollFn, _cx, _scope);
        // Collects one table section per testament, and it is handed to the table in one setData
        // call after both loops.
        ScriptRuntime.setName(ScriptRuntime.bind(_cx, _scope, "bookData"), OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, _cx, _scope), _cx, _scope, "bookData");
        // enumInit with type 0 walks the keys of jBible.bible.testament, so testament holds an
        // index or key, not the testament object itself.
        Object testamentIds = ScriptRuntime.enumInit(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.name(_cx, _scope, "jBible"), "bible", _cx, _scope), "testament", _cx, _scope), _cx, 0);
        while (ScriptRuntime.toBoolean(ScriptRuntime.enumNext(testamentIds))) {
            ScriptRuntime.setName(ScriptRuntime.bind(_cx, _scope, "testament"), ScriptRuntime.enumId(testamentIds, _cx), _cx, _scope, "testament");
            // The display name comes from testament[key]["@attributes"].name, so each testament
            // entry must carry an @attributes object with a name.
            ScriptRuntime.setName(ScriptRuntime.bind(_cx, _scope, "testamentName"), ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.name(_cx, _scope, "jBible"), "bible", _cx, _scope), "testament", _cx, _scope), ScriptRuntime.name(_cx, _scope, "testament"), _cx, _scope), "@attributes", _cx, _scope), "name", _cx, _scope), _cx, _scope, "testamentName");
            // The section header appends " Testament" to the name, so a name N shows as "N
            // Testament".
            ScriptRuntime.setName(ScriptRuntime.bind(_cx, _scope, "section"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(_cx, _scope, "Titanium"), "UI", _cx, _scope), "createTableViewSection", _cx, _scope), ScriptRuntime.lastStoredScriptable(_cx), ScriptRuntime.newObjectLiteral(new Object[] {"headerTitle"}, new Object[] {ScriptRuntime.add(ScriptRuntime.name(_cx, _scope, "testamentName"), " Testament")}, new int[] {0}, _cx, _scope), _cx, _scope), _cx, _scope, "section");
            // The inner for-in walks the keys of the current testament's book collection, with the
            // same @attributes layout as the testament.
            Object bookIds = ScriptRuntime.enumInit(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.name(_cx, _scope, "jBible"), "bible", _cx, _scope), "testament", _cx, _scope), ScriptRuntime.name(_cx, _scope, "testament"), _cx, _scope), "book", _cx, _scope), _cx, 0);
            while (ScriptRuntime.toBoolean(ScriptRuntime.enumNext(bookIds))) {
                ScriptRuntime.setName(ScriptRuntime.bind(_cx, _scope, "book"), ScriptRuntime.enumId(bookIds, _cx), _cx, _scope, "book");
                ScriptRuntime.setName(ScriptRuntime.bind(_cx, _scope, "bookName"), ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.name(_cx, _scope, "jBible"), "bible", _cx, _scope), "testament", _cx, _scope), ScriptRuntime.name(_cx, _scope, "testament"), _cx, _scope), "book", _cx, _scope), ScriptRuntime.name(_cx, _scope, "book"), _cx, _scope), "@attributes", _cx, _scope), "name", _cx, _scope), _cx, _scope, "bookName");
                // Each row keeps the testament and book keys as testamentid and bookid, and the
                // book name as title. bookClick reads all three back from rowData, and
                // updateChapters builds the book file name from title.
                ScriptRuntime.setName(ScriptRuntime.bind(_cx, _scope, "row"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(_cx, _scope, "Titanium"), "UI", _cx, _scope), "createTableViewRow", _cx, _scope), ScriptRuntime.lastStoredScriptable(_cx), ScriptRuntime.newObjectLiteral(new Object[] {"backgroundColor", "color", "title", "testamentid", "bookid"}, new Object[] {"transparent", "#000", ScriptRuntime.name(_cx, _scope, "bookName"), ScriptRuntime.name(_cx, _scope, "testament"), ScriptRuntime.name(_cx, _scope, "book")}, new int[] {0, 0, 0, 0, 0}, _cx, _scope), _cx, _scope), _cx, _scope, "row");
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(_cx, _scope, "section"), "add", _cx, _scope), ScriptRuntime.lastStoredScriptable(_cx), ScriptRuntime.name(_cx, _scope, "row"), _cx, _scope);
            }
            // The section is pushed after its rows, so a testament with no books still appears as
            // an empty section.
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(_cx, _scope, "bookData"), "push", _cx, _scope), ScriptRuntime.lastStoredScriptable(_cx), ScriptRuntime.name(_cx, _scope, "section"), _cx, _scope);
        }
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(_cx, _scope, "bookTable"), "setData", _cx, _scope), ScriptRuntime.lastStoredScriptable(_cx), ScriptRuntime.name(_cx, _scope, "bookData"), _cx, _scope);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(_cx, _scope, "bookView"), "add", _cx, _scope), ScriptRuntime.lastStoredScriptable(_cx), ScriptRuntime.name(_cx, _scope, "bookTable"), _cx, _scope);
        // jBook stays an empty string until updateChapters parses a book file. Chapter rows exist
        // only after that parse, so chapterClick cannot reach updateVerse before jBook holds a
        // book.
        ScriptRuntime.setName(ScriptRuntime.bind(_cx, _scope, "jBook"), "", _cx, _scope, "jBook");
        ScriptRuntime.setName(ScriptRuntime.bind(_cx, _scope, "chapterTable"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(_cx, _scope, "Titanium"), "UI", _cx, _scope), "createTableView", _cx, _scope), ScriptRuntime.lastStoredScriptable(_cx), ScriptRuntime.newObjectLiteral(new Object[] {"backgroundColor", "separatorColor"}, new Object[] {"transparent", "#BDBDBD"}, new int[] {0, 0}, _cx, _scope), _cx, _scope), _cx, _scope, "chapterTable");
        Callable chapterTableAddListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(_cx, _scope, "chapterTable"), "addEventListener", _cx, _scope);
        Scriptable chapterTableThis = ScriptRuntime.lastStoredScriptable(_cx);
        modules_bible_bible chapterClickFn = new modules_bible_bible(_scope, _cx, 3);
        chapterClickFn.parentScript = _fnRef;
        // Chapter clicks go to id 3, which renders verses and moves to the verse page.
        OptRuntime.call2(chapterTableAddListener, chapterTableThis, "click", chapterClickFn, _cx, _scope);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(_cx, _scope, "chapterView"), "add", _cx, _scope), ScriptRuntime.lastStoredScriptable(_cx), ScriptRuntime.name(_cx, _scope, "chapterTable"), _cx, _scope);
        ScriptRuntime.setName(ScriptRuntime.bind(_cx, _scope, "webView"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(_cx, _scope, "Titanium"), "UI", _cx, _scope), "createWebView", _cx, _scope), ScriptRuntime.lastStoredScriptable(_cx), ScriptRuntime.newObjectLiteral(new Object[] {"backgroundColor"}, new Object[] {"transparent"}, new int[] {0}, _cx, _scope), _cx, _scope), _cx, _scope, "webView");
        // The web view fills the verse page, and updateVerse writes its whole content through the
        // html property.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(_cx, _scope, "verseView"), "add", _cx, _scope), ScriptRuntime.lastStoredScriptable(_cx), ScriptRuntime.name(_cx, _scope, "webView"), _cx, _scope);
        OptRuntime.callName0("placeholder", _cx, _scope);
        OptRuntime.callName0("addHomeButton", _cx, _scope);
        // makeAdView's result is kept as the script's return value unless the Android branch
        // replaces it.
        Object _retval = OptRuntime.callName0("makeAdView", _cx, _scope);
        // The check uses loose equality, so is_android equal to true or to 1 also builds the
        // options menu and returns that call's result. Otherwise the script returns the result of
        // makeAdView.
        return ScriptRuntime.eq(ScriptRuntime.name(_cx, _scope, "is_android"), Boolean.TRUE) ? OptRuntime.callName0("createOptionsMenu", _cx, _scope) : _retval;
    }

    /**
     * Click on a book row: loads its chapters and moves to the chapter page.
     */
    private static Object bookClick(modules_bible_bible _fnRef, Context _cx, Scriptable _scope, Scriptable _thisObj, Object[] args) {
        // Names are resolved in the scope the function object was created in, which is the script
        // scope, not the caller's scope. This lets the listener read and write the shared
        // variables.
        Scriptable _parentScope = _fnRef.getParentScope();
        // Missing arguments are padded with undefined, so a call with none gives an undefined
        // event, and the property read below then throws.
        Object[] _formalArgs = (args.length < 1) ? ScriptRuntime.padArguments(args, 1) : args;
        int _p = 0;
        Object event = _formalArgs[_p++];
        Object _argsObj = Undefined.instance;
        Object index = ScriptRuntime.getObjectProp(event, "index", _cx, _parentScope);
        Object section = ScriptRuntime.getObjectProp(event, "section", _cx, _parentScope);
        Object rowData = ScriptRuntime.getObjectProp(event, "rowData", _cx, _parentScope);
        // Logs the keys of the clicked row in the form "testament: T book: B".
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(_cx, _parentScope, "Ti"), "API", _cx, _parentScope), "info", _cx, _parentScope), ScriptRuntime.lastStoredScriptable(_cx), ScriptRuntime.add(ScriptRuntime.add((Object) ScriptRuntime.add("testament: ", ScriptRuntime.getObjectProp(rowData, "testamentid", _cx, _parentScope)), " book: "), ScriptRuntime.getObjectProp(rowData, "bookid", _cx, _parentScope), _cx), _cx, _parentScope);
        // updateChapters runs to completion before the next line, so isData already reflects
        // whether the chosen book produced any chapter rows.
        OptRuntime.callName(new Object[] {ScriptRuntime.getObjectProp(rowData, "testamentid", _cx, _parentScope), ScriptRuntime.getObjectProp(rowData, "bookid", _cx, _parentScope), ScriptRuntime.getObjectProp(rowData, "title", _cx, _parentScope)}, "updateChapters", _cx, _parentScope);
        // If the book file was missing or had no chapters, isData is false and the view stays on
        // the book list. Otherwise it moves to the chapter list.
        if (ScriptRuntime.toBoolean(ScriptRuntime.name(_cx, _parentScope, "isData")) == false) {
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(_cx, _parentScope, "scrollView"), "scrollToView", _cx, _parentScope), ScriptRuntime.lastStoredScriptable(_cx), ScriptRuntime.name(_cx, _parentScope, "bookView"), _cx, _parentScope);
        } else {
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(_cx, _parentScope, "scrollView"), "scrollToView", _cx, _parentScope), ScriptRuntime.lastStoredScriptable(_cx), ScriptRuntime.name(_cx, _parentScope, "chapterView"), _cx, _parentScope);
        }
        return Undefined.instance;
    }

    /**
     * Scroll between pages: returns to the book page while no chapters are loaded.
     */
    private static Object scrollEvent(modules_bible_bible _fnRef, Context _cx, Scriptable _scope, Scriptable _thisObj, Object[] args) {
        // The listener resolves shared names through the script scope, as the click handlers do.
        Scriptable _parentScope = _fnRef.getParentScope();
        Object[] _formalArgs = (args.length < 1) ? ScriptRuntime.padArguments(args, 1) : args;
        int _p = 0;
        Object event = _formalArgs[_p++];
        // Page 1 is the chapter list. Without loaded chapters it is sent back to the book list,
        // and with chapters the scroll view is pointed at chapterView again.
        if (ScriptRuntime.eq(ScriptRuntime.getObjectProp(event, "currentPage", _cx, _parentScope), OptRuntime.oneObj)) {
            if (ScriptRuntime.toBoolean(ScriptRuntime.name(_cx, _parentScope, "isData")) == false) {
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(_cx, _parentScope, "scrollView"), "scrollToView", _cx, _parentScope), ScriptRuntime.lastStoredScriptable(_cx), ScriptRuntime.name(_cx, _parentScope, "bookView"), _cx, _parentScope);
            } else {
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(_cx, _parentScope, "scrollView"), "scrollToView", _cx, _parentScope), ScriptRuntime.lastStoredScriptable(_cx), ScriptRuntime.name(_cx, _parentScope, "chapterView"), _cx, _parentScope);
            }
        } else {
            // Page 2 is the verse page. Without loaded chapters it is sent back to the book list,
            // and otherwise nothing happens. Page 0 never triggers a redirect.
            if (ScriptRuntime.eq(ScriptRuntime.getObjectProp(event, "currentPage", _cx, _parentScope), two)) {
                if (ScriptRuntime.toBoolean(ScriptRuntime.name(_cx, _parentScope, "isData")) == false) {
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(_cx, _parentScope, "scrollView"), "scrollToView", _cx, _parentScope), ScriptRuntime.lastStoredScriptable(_cx), ScriptRuntime.name(_cx, _parentScope, "bookView"), _cx, _parentScope);
                }
            }
        }
        return Undefined.instance;
    }

    /**
     * Click on a chapter row: renders its verses and moves to the verse page.
     */
    private static Object chapterClick(modules_bible_bible _fnRef, Context _cx, Scriptable _scope, Scriptable _thisObj, Object[] args) {
        Scriptable _parentScope = _fnRef.getParentScope();
        Object[] _formalArgs = (args.length < 1) ? ScriptRuntime.padArguments(args, 1) : args;
        int _p = 0;
        Object event = _formalArgs[_p++];
        Object _argsObj = Undefined.instance;
        // The row data carries the fixed zero testament and book indices and the zero-based
        // chapterid that updateChapters stored.
        Object rowData = ScriptRuntime.getObjectProp(event, "rowData", _cx, _parentScope);
        OptRuntime.callName(new Object[] {ScriptRuntime.getObjectProp(rowData, "testamentid", _cx, _parentScope), ScriptRuntime.getObjectProp(rowData, "bookid", _cx, _parentScope), ScriptRuntime.getObjectProp(rowData, "chapterid", _cx, _parentScope)}, "updateVerse", _cx, _parentScope);
        // The move to the verse page happens after updateVerse has already written the new html
        // into the web view.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(_cx, _parentScope, "scrollView"), "scrollToView", _cx, _parentScope), ScriptRuntime.lastStoredScriptable(_cx), ScriptRuntime.name(_cx, _parentScope, "verseView"), _cx, _parentScope);
        return Undefined.instance;
    }

    /**
     * Loads the book's JSON file and fills the chapter table with one row per chapter.
     */
    private static Object updateChapters(modules_bible_bible _fnRef, Context _cx, Scriptable _scope, Scriptable _thisObj, Object[] args) {
        Scriptable _parentScope = _fnRef.getParentScope();
        // Pads to three arguments, so any missing one becomes undefined.
        Object[] _formalArgs = (args.length < 3) ? ScriptRuntime.padArguments(args, 3) : args;
        int _p = 0;
        Object testamentId = _formalArgs[_p++];
        Object bookId = _formalArgs[_p++];
        Object bookName = _formalArgs[_p++];
        Object _argsObj = Undefined.instance;
        // The lookup into the book file always uses index 0 for both testament and book. Each book
        // file must therefore hold its book as the first book of its first testament.
        Object testamentIndex = OptRuntime.zeroObj;
        Object bookIndex = OptRuntime.zeroObj;
        Object bookFile = bookName;
        // The file name is customLocation + title + ".json", so a title T under "custom/X/" gives
        // "custom/X/T.json".
        Object fileName = ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(_cx, _parentScope, "customLocation"), bookFile, _cx), ".json");
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(_cx, _parentScope, "Titanium"), "API", _cx, _parentScope), "info", _cx, _parentScope), ScriptRuntime.lastStoredScriptable(_cx), ScriptRuntime.add("loading book :", fileName), _cx, _parentScope);
        Object file = OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(_cx, _parentScope, "Titanium"), "Filesystem", _cx, _parentScope), "getFile", _cx, _parentScope), ScriptRuntime.lastStoredScriptable(_cx), ScriptRuntime.name(_cx, _parentScope, "resDir"), fileName, _cx, _parentScope);
        // On a missing file isData drops to false and an alert is shown. The chapter table keeps
        // whatever rows it had, but the scroll handler still sends the user back to the book page.
        if (ScriptRuntime.toBoolean(OptRuntime.callProp0(file, "exists", _cx, _parentScope)) == false) {
            ScriptRuntime.setName(ScriptRuntime.bind(_cx, _parentScope, "isData"), Boolean.FALSE, _cx, _parentScope, "isData");
            OptRuntime.callName(new Object[] {"Problem with the data file."}, "alert", _cx, _parentScope);
        } else {
            // The chapter table is emptied, and isData cleared, before the file is read. Rows from a
            // previously opened book therefore never mix with the new ones.
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(_cx, _parentScope, "chapterTable"), "setData", _cx, _parentScope), ScriptRuntime.lastStoredScriptable(_cx), OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, _cx, _parentScope), _cx, _parentScope);
            ScriptRuntime.setName(ScriptRuntime.bind(_cx, _parentScope, "isData"), Boolean.FALSE, _cx, _parentScope, "isData");
            Object contents = OptRuntime.callProp0(file, "read", _cx, _parentScope);
            // Overwrites the shared jBook with the newly parsed book, which is the object that
            // updateVerse reads.
            ScriptRuntime.setName(ScriptRuntime.bind(_cx, _parentScope, "jBook"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(_cx, _parentScope, "JSON"), "parse", _cx, _parentScope), ScriptRuntime.lastStoredScriptable(_cx), ScriptRuntime.getObjectProp(contents, "text", _cx, _parentScope), _cx, _parentScope), _cx, _parentScope, "jBook");
            // The chapter count is the length of the chapter array. With zero chapters the loop
            // adds no rows and isData stays false.
            ScriptRuntime.setName(ScriptRuntime.bind(_cx, _parentScope, "numChapters"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.name(_cx, _parentScope, "jBook"), "bible", _cx, _parentScope), "testament", _cx, _parentScope), testamentIndex, _cx, _parentScope), "book", _cx, _parentScope), bookIndex, _cx, _parentScope), "chapter", _cx, _parentScope), "length", _cx, _parentScope), _cx, _parentScope, "numChapters");
            // Chapter indices are zero-based, and the row title shows i + 1.
            Object i = OptRuntime.zeroObj;
            // If the chapter property has no numeric length, 0 < undefined is false and the loop
            // adds no rows.
            while (ScriptRuntime.cmp_LT(i, ScriptRuntime.name(_cx, _parentScope, "numChapters"))) {
                // i + 1 is computed first as a number, so i = 0 gives "Chapter " + 1 = "Chapter 1"
                // rather than "Chapter 01". chapterid stores the raw i for updateVerse.
                Object row = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(_cx, _parentScope, "Titanium"), "UI", _cx, _parentScope), "createTableViewRow", _cx, _parentScope), ScriptRuntime.lastStoredScriptable(_cx), ScriptRuntime.newObjectLiteral(new Object[] {"backgroundColor", "color", "title", "chapterid", "testamentid", "bookid"}, new Object[] {"transparent", "#000", ScriptRuntime.add("Chapter ", ScriptRuntime.add(i, OptRuntime.oneObj, _cx)), i, testamentIndex, bookIndex}, new int[] {0, 0, 0, 0, 0, 0}, _cx, _parentScope), _cx, _parentScope);
                // Set inside the loop, so isData is true only when at least one row was appended.
                ScriptRuntime.setName(ScriptRuntime.bind(_cx, _parentScope, "isData"), Boolean.TRUE, _cx, _parentScope, "isData");
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(_cx, _parentScope, "chapterTable"), "appendRow", _cx, _parentScope), ScriptRuntime.lastStoredScriptable(_cx), row, _cx, _parentScope);
                // Increments through a double, since script numbers are doubles.
                i = OptRuntime.wrapDouble(ScriptRuntime.toNumber(i) + 1.0);
            }
        }
        return Undefined.instance;
    }

    /**
     * Builds the chapter's verse HTML and shows it in the web view.
     */
    private static Object updateVerse(modules_bible_bible _fnRef, Context _cx, Scriptable _scope, Scriptable _thisObj, Object[] args) {
        Scriptable _parentScope = _fnRef.getParentScope();
        Object[] _formalArgs = (args.length < 3) ? ScriptRuntime.padArguments(args, 3) : args;
        int _p = 0;
        Object testamentId = _formalArgs[_p++];
        Object bookId = _formalArgs[_p++];
        Object chapterId = _formalArgs[_p++];
        Object _argsObj = Undefined.instance;
        // As in updateChapters, testament and book are fixed at index 0 of jBook, and only the
        // chapter index comes from the clicked row.
        Object testamentIndex = OptRuntime.zeroObj;
        Object bookIndex = OptRuntime.zeroObj;
        Object chapter = chapterId;
        // Clears the web view first, so if a lookup below throws, the view shows nothing instead
        // of the previous chapter's verses.
        ScriptRuntime.setObjectProp(ScriptRuntime.name(_cx, _parentScope, "webView"), "html", "", _cx);
        // The page starts with a stylesheet link and an h2 heading of the book name, " : " and
        // chapter + 1. With chapter 0 the heading reads "Name : 1".
        Object verseHtml = ScriptRuntime.add("<html><link rel=\"stylesheet\" href=\"styles.css\" type=\"text/css\">", ScriptRuntime.add((Object) ScriptRuntime.add("<h2>", ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.name(_cx, _parentScope, "jBook"), "bible", _cx, _parentScope), "testament", _cx, _parentScope), testamentIndex, _cx, _parentScope), "book", _cx, _parentScope), bookIndex, _cx, _parentScope), "@attributes", _cx, _parentScope), "name", _cx, _parentScope), " : "), ScriptRuntime.add(chapter, OptRuntime.oneObj, _cx), _cx)), "</h2>"), _cx);
        // for-in walks the keys of the chapter's verse collection, and verse receives each key in
        // turn.
        Object verseIds = ScriptRuntime.enumInit(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.name(_cx, _parentScope, "jBook"), "bible", _cx, _parentScope), "testament", _cx, _parentScope), testamentIndex, _cx, _parentScope), "book", _cx, _parentScope), bookIndex, _cx, _parentScope), "chapter", _cx, _parentScope), chapter, _cx, _parentScope), "verse", _cx, _parentScope), _cx, 0);
        while (ScriptRuntime.toBoolean(ScriptRuntime.enumNext(verseIds))) {
            ScriptRuntime.setName(ScriptRuntime.bind(_cx, _parentScope, "verse"), ScriptRuntime.enumId(verseIds, _cx), _cx, _parentScope, "verse");
            // Each verse value gets a trailing "<br>" before it is wrapped in its div.
            Object verseText = ScriptRuntime.add(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.name(_cx, _parentScope, "jBook"), "bible", _cx, _parentScope), "testament", _cx, _parentScope), testamentIndex, _cx, _parentScope), "book", _cx, _parentScope), bookIndex, _cx, _parentScope), "chapter", _cx, _parentScope), chapter, _cx, _parentScope), "verse", _cx, _parentScope), ScriptRuntime.name(_cx, _parentScope, "verse"), _cx, _parentScope), "<br>");
            // The verse number is parseInt of the key plus one, so key "0" shows as 1. The text is
            // appended to verseHtml, which grows one div per verse.
            verseHtml = ScriptRuntime.add(verseHtml, ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add((Object) ScriptRuntime.add("<div class='verse'><span class='versenum'>", ScriptRuntime.add(OptRuntime.callName(new Object[] {ScriptRuntime.name(_cx, _parentScope, "verse")}, "parseInt", _cx, _parentScope), OptRuntime.oneObj, _cx)), "</span><span class='versetext'>"), verseText, _cx), "</span></div>"), _cx);
        }
        // The finished page is assigned in a single step after the loop.
        ScriptRuntime.setObjectProp(ScriptRuntime.name(_cx, _parentScope, "webView"), "html", verseHtml, _cx);
        return Undefined.instance;
    }

    /**
     * Builds the top-level script instance (functionId 0), the form main hands to the runner.
     */
    public modules_bible_bible() {
        this.functionId = 0;
    }

    /**
     * Builds inner function id 1 to 5 and binds it to the given parent scope. That scope is what
     * getParentScope returns inside the bodies. Any other id is initialised the same way as id 1.
     */
    public modules_bible_bible(Scriptable _parentScope, Context _cx, int id) {
        this.functionId = id;

        switch(id) {
            case 1:
                initBookClick(_cx, _parentScope);
                break;
            case 2:
                initScrollEvent(_cx, _parentScope);
                break;
            case 3:
                initChapterClick(_cx, _parentScope);
                break;
            case 4:
                initUpdateChapters(_cx, _parentScope);
                break;
            case 5:
                initUpdateVerse(_cx, _parentScope);
                break;
            default:
                initBookClick(_cx, _parentScope);
         }
    }

    /**
     * Each of the five init helpers does the same thing: initScriptFunction sets the parent scope
     * and the function prototype for this instance.
     */
    private final void initBookClick(Context _cx, Scriptable _scope) {
       this.initScriptFunction(_cx, _scope);
    }

    private final void initScrollEvent(Context _cx, Scriptable _scope) {
       this.initScriptFunction(_cx, _scope);
    }

    private final void initChapterClick(Context _cx, Scriptable _scope) {
       this.initScriptFunction(_cx, _scope);
    }

    private final void initUpdateChapters(Context _cx, Scriptable _scope) {
       this.initScriptFunction(_cx, _scope);
    }

    private final void initUpdateVerse(Context _cx, Scriptable _scope) {
       this.initScriptFunction(_cx, _scope);
    }

    /**
     * Starts the script by passing a functionId 0 instance and the command-line arguments to
     * TiScriptRunner.
     */
    public static void main(String args[]) {
        TiScriptRunner.main(new modules_bible_bible(), args);
    }

    @Override
    public final Object call(Context _cx, Scriptable _scope, Scriptable _thisObj, Object[] _formalArgs) {
        // If no top-level call is active, doTopCall sets one up and calls back into this method,
        // which then goes on to the dispatch below.
        if (!ScriptRuntime.hasTopCall(_cx)) {
            return ScriptRuntime.doTopCall(this, _cx, _scope, _thisObj, _formalArgs);
        }

        // Sends the call to the body chosen by functionId, passing this instance so the body can
        // reach its parent scope.
        switch(functionId) {
            case 1:
                return bookClick(this, _cx, _scope, _thisObj, _formalArgs);
            case 2:
                return scrollEvent(this, _cx, _scope, _thisObj, _formalArgs);
            case 3:
                return chapterClick(this, _cx, _scope, _thisObj, _formalArgs);
            case 4:
                return updateChapters(this, _cx, _scope, _thisObj, _formalArgs);
            case 5:
                return updateVerse(this, _cx, _scope, _thisObj, _formalArgs);
            default:
                // Id 0, and any id not listed, runs the setup script.
                return runScript(this, _cx, _scope, _thisObj, _formalArgs);
         }
    }

    @Override
    public final Object exec(Context _cx, Scriptable _scope) {
        // Runs the script with the scope as both scope and this, and with null arguments, which
        // runScript never reads.
        return call(_cx, _scope, _scope, null);
    }

    @Override
    public int getParamCount() {
        // Reports 1 parameter for the three listeners and 3 for the update functions, the same
        // counts their bodies pad arguments to.
        switch(functionId) {
            case 1:
                return 1;
            case 2:
                return 1;
            case 3:
                return 1;
            case 4:
                return 3;
            case 5:
                return 3;
            default:
                return 0;
        }
    }

    @Override
    public int getParamAndVarCount() {
        // The totals cover parameters plus locals. For id 0, the 20 covers the scope names that
        // initScript declares, index 0 to 19.
        switch(functionId) {
            case 1:
                return 4;
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 8;
            case 5:
                return 6;
            default:
                return 20;
        }
    }

    @Override
    public String getParamOrVarName(int index) {
        // Maps slot indices to names for each function. Each default branch answers index 0, so
        // the script's slot 0 is customLocation and the update functions' slot 0 is their first
        // parameter.
        switch(functionId) {
            case 1:
                switch(index) {
                    case 1:
                        return "index";
                    case 2:
                        return "section";
                    case 3:
                        return "rowdata";
                    default:
                        return "e";
                }
            case 2:
                return "e";
            case 3:
                switch(index) {
                    case 1:
                        return "rowdata";
                    default:
                        return "e";
                }
            case 4:
                switch(index) {
                    case 1:
                        return "bookid";
                    case 2:
                        return "bookname";
                    case 3:
                        return "filename";
                    case 4:
                        return "b";
                    case 5:
                        return "contents";
                    case 6:
                        return "i";
                    case 7:
                        return "row";
                    default:
                        return "testamentid";
                }
            case 5:
                switch(index) {
                    case 1:
                        return "vbookid";
                    case 2:
                        return "vchapterid";
                    case 3:
                        return "verseHTML";
                    case 4:
                        return "titleText";
                    case 5:
                        return "versetext";
                    default:
                        return "vtestamentid";
                }
            default:
                switch(index) {
                    case 1:
                        return "win";
                    case 2:
                        return "bookView";
                    case 3:
                        return "chapterView";
                    case 4:
                        return "verseView";
                    case 5:
                        return "scrollView";
                    case 6:
                        return "f";
                    case 7:
                        return "contents";
                    case 8:
                        return "jBible";
                    case 9:
                        return "isData";
                    case 10:
                        return "bookTable";
                    case 11:
                        return "testamentName";
                    case 12:
                        return "section";
                    case 13:
                        return "bookName";
                    case 14:
                        return "row";
                    case 15:
                        return "jBook";
                    case 16:
                        return "chapterTable";
                    case 17:
                        return "updateChapters";
                    case 18:
                        return "webView";
                    case 19:
                        return "updateVerse";
                    default:
                        return "customLocation";
                }
         }
    }

    @Override
    public boolean getParamOrVarConst(int index) { 
        // Every function reports every slot as non-const, so initScript declares them all as
        // ordinary variables.
        switch(functionId) {
            case 1:
                switch(index) {
                    default:
                        return false;
                }
            case 2:
                return false;
            case 3:
                switch(index) {
                    default:
                        return false;
                }
            case 4:
                switch(index) {
                    default:
                        return false;
                }
            case 5:
                switch(index) {
                    default:
                        return false;
                }
            default:
                switch(index) {
                    default:
                        return false;
                }
         }
    }

    @Override
    public int getLanguageVersion() {
        // 0 is Rhino's default language version.
        return 0;
    }

    @Override
    public String getFunctionName() {
        // Only ids 4 and 5 carry names. The function-statement registration in runScript binds
        // them under these names, while the listeners stay anonymous.
        switch(functionId) {
            case 1:
                return "";
            case 2:
                return "";
            case 3:
                return "";
            case 4:
                return "updateChapters";
            case 5:
                return "updateVerse";
            default:
                return "";
        }
    }
}

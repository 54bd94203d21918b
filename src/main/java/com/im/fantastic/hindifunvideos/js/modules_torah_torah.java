/*
 * Builds a three-page reader on a Titanium window and keeps all shared state as named variables in
 * the script scope, not in Java fields. The top-level body parses index.json into the book table.
 * A book click runs updateChapters, which loads that book's JSON into jBook, refills the chapter
 * table and sets isData. A chapter click runs updateVerse, which renders one chapter of jBook as
 * HTML in the web view. The scroll handler reads isData to send the user back from empty pages.
 * The top-level body must run first, because the other bodies look up views, tables and paths by
 * name.
 */
package com.im.fantastic.hindifunvideos.js;

/**
 * Compiled page script that lists the books of the bible file, the chapters of a
 * chosen book and the verses of a chosen chapter in a scrollable view.
 * Each instance runs the function body selected by its id.
 */
@SuppressWarnings("all")
public class modules_torah_torah extends org.mozilla.javascript.NativeFunction implements org.mozilla.javascript.Script {
    /**
     * Boxed 10 shared by the scroll view literal. It is used for the paging control height, for
     * the left and right insets, and as the addend of the bottom inset.
     */
    private static java.lang.Integer tenObj = new Integer(10);
    /**
     * Boxed 2 that the scroll handler compares with the event's currentPage. Page 2 is verseView,
     * the third entry of the scroll view's views array, after bookView at 0 and chapterView at 1.
     */
    private static java.lang.Integer twoObj = new Integer(2);
    /**
     * Set on each nested function instance to the top-level instance that created it in runScript.
     */
    private modules_torah_torah parentScript;
    private Object[] regexps;
    /**
     * Chooses which body call runs and what the metadata methods report. 0 is the top-level
     * script, 1 the book click handler, 2 the scroll handler, 3 the chapter click handler, 4
     * updateChapters and 5 updateVerse; call runs the top-level body for any value outside 1 to 5.
     */
    private int functionId;

    /**
     * Top-level body. It creates the views and tables, wires the three event handlers, fills the
     * book table from index.json and finally calls helper functions by name. Every name assigned
     * through bind and setName becomes a variable of parentScope. The handlers and the two update
     * functions later find the same views, tables, isData, jBook and customLocation through those
     * variables.
     */
    private static Object runScript(modules_torah_torah script, org.mozilla.javascript.Context context, org.mozilla.javascript.Scriptable parentScope, org.mozilla.javascript.Scriptable thisObj, Object[] argsObj) {
        // initScript walks the slots reported by getParamAndVarCount and getParamOrVarName (20 for
        // this body) and defines each name not yet present in the scope as undefined. Names that
        // already exist keep their values. This matters because win is read below before this body
        // assigns it.
        org.mozilla.javascript.ScriptRuntime.initScript(script, thisObj, context, parentScope, false);
        // updateChapters (id 4) and updateVerse (id 5) are created first and passed to
        // initFunction as declared functions, which binds them by name in the scope. The handlers'
        // callName lookups for these two names therefore resolve once this body has started.
        modules_torah_torah nestedFunction;
        (nestedFunction = new modules_torah_torah(parentScope, context, 4)).parentScript = script;
        org.mozilla.javascript.optimizer.OptRuntime.initFunction(nestedFunction, 1, parentScope, context);
        (nestedFunction = new modules_torah_torah(parentScope, context, 5)).parentScript = script;
        org.mozilla.javascript.optimizer.OptRuntime.initFunction(nestedFunction, 1, parentScope, context);
        Object undefObj = org.mozilla.javascript.Undefined.instance;
        // Locks the current window to portrait. Ti and Titanium are looked up as two separate
        // names, so both must be defined in the scope.
        org.mozilla.javascript.ScriptRuntime.setObjectProp(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "Ti"), "UI", context, parentScope), "currentWindow", context, parentScope), "orientationModes", org.mozilla.javascript.optimizer.OptRuntime.newArrayLiteral(new java.lang.Object[]{org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "Titanium"), "UI", context, parentScope), "PORTRAIT", context, parentScope)}, null, 0, context, parentScope), context);
        // Runs functions/functions.js from the resources directory. Several names are read below
        // but never assigned in this script, among them pages, resDir, adWindowHeight,
        // homeButtonSize, radius, is_android and the helpers called at the end. Each must be in
        // scope by the time it is read, or the name lookup throws a ReferenceError.
        org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "Titanium"), "include", context, parentScope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(context), org.mozilla.javascript.ScriptRuntime.add(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "Titanium"), "Filesystem", context, parentScope), "resourcesDirectory", context, parentScope), "functions/functions.js"), context, parentScope);
        // Folder of the chosen translation, built as "custom/" +
        // pages[win.pageIndex].data.torah_translation + "/"; for example, "en" gives "custom/en/".
        // win is read here before it is set to the current window just below, so the win already
        // in scope must carry pageIndex. Every file path in this script is formed by appending to
        // this value, so it needs the trailing slash.
        org.mozilla.javascript.ScriptRuntime.setName(org.mozilla.javascript.ScriptRuntime.bind(context, parentScope, "customLocation"), org.mozilla.javascript.ScriptRuntime.add((java.lang.Object) org.mozilla.javascript.ScriptRuntime.add("custom/", org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.getObjectElem(org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "pages"), org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "win"), "pageIndex", context, parentScope), context, parentScope), "data", context, parentScope), "torah_translation", context, parentScope)), "/"), context, parentScope, "customLocation");
        org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "Titanium"), "API", context, parentScope), "info", context, parentScope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(context), org.mozilla.javascript.ScriptRuntime.add("Using bible file:", org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "customLocation")), context, parentScope);
        // From here on, win is Ti.UI.currentWindow, the window the scroll view is added to.
        org.mozilla.javascript.ScriptRuntime.setName(org.mozilla.javascript.ScriptRuntime.bind(context, parentScope, "win"), org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "Titanium"), "UI", context, parentScope), "currentWindow", context, parentScope), context, parentScope, "win");
        // First of three transparent container pages. Their order in the scroll view's views array
        // fixes the page indices 0, 1 and 2 that the scroll handler compares with currentPage.
        org.mozilla.javascript.ScriptRuntime.setName(org.mozilla.javascript.ScriptRuntime.bind(context, parentScope, "bookView"), org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "Titanium"), "UI", context, parentScope), "createView", context, parentScope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(context), org.mozilla.javascript.ScriptRuntime.newObjectLiteral(new java.lang.Object[]{"backgroundColor"}, new java.lang.Object[]{"transparent"}, new int[]{0}, context, parentScope), context, parentScope), context, parentScope, "bookView");
        org.mozilla.javascript.ScriptRuntime.setName(org.mozilla.javascript.ScriptRuntime.bind(context, parentScope, "chapterView"), org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "Titanium"), "UI", context, parentScope), "createView", context, parentScope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(context), org.mozilla.javascript.ScriptRuntime.newObjectLiteral(new java.lang.Object[]{"backgroundColor"}, new java.lang.Object[]{"transparent"}, new int[]{0}, context, parentScope), context, parentScope), context, parentScope, "chapterView");
        org.mozilla.javascript.ScriptRuntime.setName(org.mozilla.javascript.ScriptRuntime.bind(context, parentScope, "verseView"), org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "Titanium"), "UI", context, parentScope), "createView", context, parentScope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(context), org.mozilla.javascript.ScriptRuntime.newObjectLiteral(new java.lang.Object[]{"backgroundColor"}, new java.lang.Object[]{"transparent"}, new int[]{0}, context, parentScope), context, parentScope), context, parentScope, "verseView");
        // The scroll view fills the window except for insets: top is homeButtonSize, left and
        // right are 10, and bottom is adWindowHeight + 10. With adWindowHeight 50 the bottom inset
        // is 60. ScriptRuntime.add concatenates when adWindowHeight is a string ("50" would give
        // "5010"), so it has to be a number. The paging control, 10 high, shows which of the three
        // pages is current.
        org.mozilla.javascript.ScriptRuntime.setName(org.mozilla.javascript.ScriptRuntime.bind(context, parentScope, "scrollView"), org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "Titanium"), "UI", context, parentScope), "createScrollableView", context, parentScope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(context), org.mozilla.javascript.ScriptRuntime.newObjectLiteral(new java.lang.Object[]{"views", "showPagingControl", "pagingControlHeight", "bottom", "top", "right", "left", "borderRadius", "backgroundImage", "borderColor"}, new java.lang.Object[]{org.mozilla.javascript.optimizer.OptRuntime.newArrayLiteral(new java.lang.Object[]{org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "bookView"), org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "chapterView"), org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "verseView")}, null, 0, context, parentScope), java.lang.Boolean.TRUE, tenObj, org.mozilla.javascript.ScriptRuntime.add(org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "adWindowHeight"), tenObj, context), org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "homeButtonSize"), tenObj, tenObj, org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "radius"), org.mozilla.javascript.ScriptRuntime.add(org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "resDir"), "images/bg_light.png"), "#bbb"}, new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0}, context, parentScope), context, parentScope), context, parentScope, "scrollView");
        org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "win"), "add", context, parentScope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(context), org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "scrollView"), context, parentScope);
        // Opens index.json inside the translation folder, for example resDir with
        // "custom/en/index.json". No exists check is made here, so the file has to be present;
        // updateChapters checks before reading a book file.
        org.mozilla.javascript.ScriptRuntime.setName(org.mozilla.javascript.ScriptRuntime.bind(context, parentScope, "f"), org.mozilla.javascript.optimizer.OptRuntime.call2(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "Titanium"), "Filesystem", context, parentScope), "getFile", context, parentScope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(context), org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "resDir"), org.mozilla.javascript.ScriptRuntime.add(org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "customLocation"), "index.json"), context, parentScope), context, parentScope, "f");
        org.mozilla.javascript.ScriptRuntime.setName(org.mozilla.javascript.ScriptRuntime.bind(context, parentScope, "contents"), org.mozilla.javascript.optimizer.OptRuntime.callProp0(org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "f"), "read", context, parentScope), context, parentScope, "contents");
        // jBible is read as bible.testament, a collection of testaments. Each testament has
        // @attributes.name and a book collection, and each book carries @attributes.name. The two
        // loops below read exactly these paths.
        org.mozilla.javascript.ScriptRuntime.setName(org.mozilla.javascript.ScriptRuntime.bind(context, parentScope, "jBible"), org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "JSON"), "parse", context, parentScope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(context), org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "contents"), "text", context, parentScope), context, parentScope), context, parentScope, "jBible");
        // Starts false, so before any book has loaded the scroll handler sends the user from the
        // chapter or verse page back to the book list.
        org.mozilla.javascript.ScriptRuntime.setName(org.mozilla.javascript.ScriptRuntime.bind(context, parentScope, "isData"), java.lang.Boolean.FALSE, context, parentScope, "isData");
        org.mozilla.javascript.ScriptRuntime.setName(org.mozilla.javascript.ScriptRuntime.bind(context, parentScope, "bookTable"), org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "Titanium"), "UI", context, parentScope), "createTableView", context, parentScope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(context), org.mozilla.javascript.ScriptRuntime.newObjectLiteral(new java.lang.Object[]{"backgroundColor", "separatorColor"}, new java.lang.Object[]{"transparent", "#BDBDBD"}, new int[]{0, 0}, context, parentScope), context, parentScope), context, parentScope, "bookTable");
        (nestedFunction = new modules_torah_torah(parentScope, context, 1)).parentScript = script;
        // Attaches the handler created just above (id 1), which loads the chapters of the tapped
        // book row.
        org.mozilla.javascript.optimizer.OptRuntime.call2(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "bookTable"), "addEventListener", context, parentScope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(context), "click", nestedFunction, context, parentScope);
        (nestedFunction = new modules_torah_torah(parentScope, context, 2)).parentScript = script;
        // Attaches the scroll handler (id 2), which corrects the page after a swipe according to
        // isData.
        org.mozilla.javascript.optimizer.OptRuntime.call2(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "scrollView"), "addEventListener", context, parentScope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(context), "scroll", nestedFunction, context, parentScope);
        // Collects one table section per testament. setData is called once with the whole array
        // after both loops finish.
        org.mozilla.javascript.ScriptRuntime.setName(org.mozilla.javascript.ScriptRuntime.bind(context, parentScope, "bookData"), org.mozilla.javascript.optimizer.OptRuntime.newArrayLiteral(org.mozilla.javascript.ScriptRuntime.emptyArgs, null, 0, context, parentScope), context, parentScope, "bookData");
        // for-in enumeration (enumInit mode 0 enumerates keys), so testament holds a key, such as
        // "0" and "1" for a two-element array, not the testament object. Each lookup below indexes
        // jBible again with that key.
        for (java.lang.Object testamentEnum = org.mozilla.javascript.ScriptRuntime.enumInit(org.mozilla.javascript.ScriptRuntime.getObjectElem(org.mozilla.javascript.ScriptRuntime.getObjectElem(org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "jBible"), "bible", context, parentScope), "testament", context, parentScope), context, 0); org.mozilla.javascript.ScriptRuntime.toBoolean(org.mozilla.javascript.ScriptRuntime.enumNext(testamentEnum)); ) {
            org.mozilla.javascript.ScriptRuntime.setName(org.mozilla.javascript.ScriptRuntime.bind(context, parentScope, "testament"), org.mozilla.javascript.ScriptRuntime.enumId(testamentEnum, context), context, parentScope, "testament");
            org.mozilla.javascript.ScriptRuntime.setName(org.mozilla.javascript.ScriptRuntime.bind(context, parentScope, "testamentName"), org.mozilla.javascript.ScriptRuntime.getObjectElem(org.mozilla.javascript.ScriptRuntime.getObjectElem(org.mozilla.javascript.ScriptRuntime.getObjectElem(org.mozilla.javascript.ScriptRuntime.getObjectElem(org.mozilla.javascript.ScriptRuntime.getObjectElem(org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "jBible"), "bible", context, parentScope), "testament", context, parentScope), org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "testament"), context, parentScope), "@attributes", context, parentScope), "name", context, parentScope), context, parentScope, "testamentName");
            // The section header is testamentName + " Testament"; a name of "Old" gives "Old
            // Testament".
            org.mozilla.javascript.ScriptRuntime.setName(org.mozilla.javascript.ScriptRuntime.bind(context, parentScope, "section"), org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "Titanium"), "UI", context, parentScope), "createTableViewSection", context, parentScope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(context), org.mozilla.javascript.ScriptRuntime.newObjectLiteral(new java.lang.Object[]{"headerTitle"}, new java.lang.Object[]{org.mozilla.javascript.ScriptRuntime.add(org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "testamentName"), " Testament")}, new int[]{0}, context, parentScope), context, parentScope), context, parentScope, "section");
            // Same key enumeration over the books of the current testament, so book is a key, not
            // a book object.
            for (java.lang.Object bookEnum = org.mozilla.javascript.ScriptRuntime.enumInit(org.mozilla.javascript.ScriptRuntime.getObjectElem(org.mozilla.javascript.ScriptRuntime.getObjectElem(org.mozilla.javascript.ScriptRuntime.getObjectElem(org.mozilla.javascript.ScriptRuntime.getObjectElem(org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "jBible"), "bible", context, parentScope), "testament", context, parentScope), org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "testament"), context, parentScope), "book", context, parentScope), context, 0); org.mozilla.javascript.ScriptRuntime.toBoolean(org.mozilla.javascript.ScriptRuntime.enumNext(bookEnum)); ) {
                org.mozilla.javascript.ScriptRuntime.setName(org.mozilla.javascript.ScriptRuntime.bind(context, parentScope, "book"), org.mozilla.javascript.ScriptRuntime.enumId(bookEnum, context), context, parentScope, "book");
                org.mozilla.javascript.ScriptRuntime.setName(org.mozilla.javascript.ScriptRuntime.bind(context, parentScope, "bookName"), org.mozilla.javascript.ScriptRuntime.getObjectElem(org.mozilla.javascript.ScriptRuntime.getObjectElem(org.mozilla.javascript.ScriptRuntime.getObjectElem(org.mozilla.javascript.ScriptRuntime.getObjectElem(org.mozilla.javascript.ScriptRuntime.getObjectElem(org.mozilla.javascript.ScriptRuntime.getObjectElem(org.mozilla.javascript.ScriptRuntime.getObjectElem(org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "jBible"), "bible", context, parentScope), "testament", context, parentScope), org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "testament"), context, parentScope), "book", context, parentScope), org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "book"), context, parentScope), "@attributes", context, parentScope), "name", context, parentScope), context, parentScope, "bookName");
                // Each row stores the testament and book keys as the custom properties testamentid
                // and bookid, and the book name as title. bookRowClicked reads all three back from
                // e.rowData, and the title becomes the book's file name.
                org.mozilla.javascript.ScriptRuntime.setName(org.mozilla.javascript.ScriptRuntime.bind(context, parentScope, "row"), org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "Titanium"), "UI", context, parentScope), "createTableViewRow", context, parentScope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(context), org.mozilla.javascript.ScriptRuntime.newObjectLiteral(new java.lang.Object[]{"backgroundColor", "color", "title", "testamentid", "bookid"}, new java.lang.Object[]{"transparent", "#000", org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "bookName"), org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "testament"), org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "book")}, new int[]{0, 0, 0, 0, 0}, context, parentScope), context, parentScope), context, parentScope, "row");
                org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "section"), "add", context, parentScope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(context), org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "row"), context, parentScope);
            }
            // A section is pushed only after all its rows are added. Sections therefore follow
            // testament enumeration order, and rows within a section follow book enumeration
            // order.
            org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "bookData"), "push", context, parentScope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(context), org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "section"), context, parentScope);
        }
        // A single setData call with every section fills the table at once.
        org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "bookTable"), "setData", context, parentScope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(context), org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "bookData"), context, parentScope);
        org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "bookView"), "add", context, parentScope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(context), org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "bookTable"), context, parentScope);
        // Stays empty until updateChapters parses a book file. updateVerse indexes into jBook, but
        // chapter rows, which are the only trigger for updateVerse, are created only after jBook
        // has been filled.
        org.mozilla.javascript.ScriptRuntime.setName(org.mozilla.javascript.ScriptRuntime.bind(context, parentScope, "jBook"), "", context, parentScope, "jBook");
        org.mozilla.javascript.ScriptRuntime.setName(org.mozilla.javascript.ScriptRuntime.bind(context, parentScope, "chapterTable"), org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "Titanium"), "UI", context, parentScope), "createTableView", context, parentScope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(context), org.mozilla.javascript.ScriptRuntime.newObjectLiteral(new java.lang.Object[]{"backgroundColor", "separatorColor"}, new java.lang.Object[]{"transparent", "#BDBDBD"}, new int[]{0, 0}, context, parentScope), context, parentScope), context, parentScope, "chapterTable");
        (nestedFunction = new modules_torah_torah(parentScope, context, 3)).parentScript = script;
        // Attaches the chapter click handler (id 3), which renders the tapped chapter and moves to
        // the verse page.
        org.mozilla.javascript.optimizer.OptRuntime.call2(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "chapterTable"), "addEventListener", context, parentScope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(context), "click", nestedFunction, context, parentScope);
        org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "chapterView"), "add", context, parentScope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(context), org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "chapterTable"), context, parentScope);
        // verseView holds a single web view, and updateVerse replaces its html on every chapter
        // click.
        org.mozilla.javascript.ScriptRuntime.setName(org.mozilla.javascript.ScriptRuntime.bind(context, parentScope, "webView"), org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "Titanium"), "UI", context, parentScope), "createWebView", context, parentScope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(context), org.mozilla.javascript.ScriptRuntime.newObjectLiteral(new java.lang.Object[]{"backgroundColor"}, new java.lang.Object[]{"transparent"}, new int[]{0}, context, parentScope), context, parentScope), context, parentScope, "webView");
        org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "verseView"), "add", context, parentScope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(context), org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "webView"), context, parentScope);
        // Helpers are called by name in this order. Each is looked up in the scope at this point,
        // and a missing one throws.
        org.mozilla.javascript.optimizer.OptRuntime.callName0("placeholder", context, parentScope);
        org.mozilla.javascript.optimizer.OptRuntime.callName0("addHomeButton", context, parentScope);
        // The script's value is makeAdView's result unless is_android == true, in which case it is
        // createOptionsMenu's result. eq is loose JavaScript equality, so the number 1 also
        // matches while the string "true" does not.
        java.lang.Object result = org.mozilla.javascript.optimizer.OptRuntime.callName0("makeAdView", context, parentScope);
        if (org.mozilla.javascript.ScriptRuntime.eq(org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "is_android"), java.lang.Boolean.TRUE))
            result = org.mozilla.javascript.optimizer.OptRuntime.callName0("createOptionsMenu", context, parentScope);
        return result;
    }

    /**
     * Click handler for the book table. It logs the tapped row's testament and book keys and loads
     * that book through updateChapters. It then moves the scroll view to the chapter page when
     * chapters were found, and back to the book page otherwise.
     */
    private static Object bookRowClicked(modules_torah_torah script, org.mozilla.javascript.Context context, org.mozilla.javascript.Scriptable parentScope, org.mozilla.javascript.Scriptable thisObj, Object[] argsObj) {
        // The caller's scope is replaced with the scope this function was created in. Names such
        // as scrollView, isData and updateChapters then resolve to the variables the top-level
        // body set.
        parentScope = script.getParentScope();
        java.lang.Object e;
        // With no argument, e becomes undefined and reading e.index throws a TypeError, so the
        // event must be passed in and must carry rowData.
        if (argsObj.length < 1)
            e = org.mozilla.javascript.ScriptRuntime.padArguments(argsObj, 1)[0];
        else
            e = argsObj[0];
        java.lang.Object undefObj = org.mozilla.javascript.Undefined.instance;
        java.lang.Object index = org.mozilla.javascript.ScriptRuntime.getObjectProp(e, "index", context, parentScope);
        java.lang.Object section = org.mozilla.javascript.ScriptRuntime.getObjectProp(e, "section", context, parentScope);
        java.lang.Object rowdata = org.mozilla.javascript.ScriptRuntime.getObjectProp(e, "rowData", context, parentScope);
        // The log line is built by plain concatenation; testament key "0" and book key "3" give
        // "testament: 0 book: 3".
        org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "Ti"), "API", context, parentScope), "info", context, parentScope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(context), org.mozilla.javascript.ScriptRuntime.add(org.mozilla.javascript.ScriptRuntime.add((java.lang.Object) org.mozilla.javascript.ScriptRuntime.add("testament: ", org.mozilla.javascript.ScriptRuntime.getObjectProp(rowdata, "testamentid", context, parentScope)), " book: "), org.mozilla.javascript.ScriptRuntime.getObjectProp(rowdata, "bookid", context, parentScope), context), context, parentScope);
        // updateChapters receives the testament key, the book key and the title, and the title
        // alone picks the file. With title "Genesis" and customLocation "custom/en/", it loads
        // "custom/en/Genesis.json".
        org.mozilla.javascript.optimizer.OptRuntime.callName(new Object[]{org.mozilla.javascript.ScriptRuntime.getObjectProp(rowdata, "testamentid", context, parentScope), org.mozilla.javascript.ScriptRuntime.getObjectProp(rowdata, "bookid", context, parentScope), org.mozilla.javascript.ScriptRuntime.getObjectProp(rowdata, "title", context, parentScope)}, "updateChapters", context, parentScope);
        // isData was just set by updateChapters for this book.
        if (org.mozilla.javascript.ScriptRuntime.toBoolean(org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "isData")))
            org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "scrollView"), "scrollToView", context, parentScope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(context), org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "chapterView"), context, parentScope);
        else
            org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "scrollView"), "scrollToView", context, parentScope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(context), org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "bookView"), context, parentScope);
        return org.mozilla.javascript.Undefined.instance;
    }

    /**
     * Scroll handler that keeps the user off pages with nothing to show.
     */
    private static Object scrolled(modules_torah_torah script, org.mozilla.javascript.Context context, org.mozilla.javascript.Scriptable parentScope, org.mozilla.javascript.Scriptable thisObj, Object[] argsObj) {
        parentScope = script.getParentScope();
        java.lang.Object e;
        if (argsObj.length < 1)
            e = org.mozilla.javascript.ScriptRuntime.padArguments(argsObj, 1)[0];
        else
            e = argsObj[0];
        // Both page checks use loose equality with boxed numbers. On page 1, scrollToView keeps
        // chapterView when isData is true and otherwise goes back to bookView. On page 2, only a
        // false isData sends the user back to bookView. Page 0, and page 2 with isData true, are
        // left as they are.
        if (org.mozilla.javascript.ScriptRuntime.eq(org.mozilla.javascript.ScriptRuntime.getObjectProp(e, "currentPage", context, parentScope), org.mozilla.javascript.optimizer.OptRuntime.oneObj))
            if (org.mozilla.javascript.ScriptRuntime.toBoolean(org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "isData")))
                org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "scrollView"), "scrollToView", context, parentScope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(context), org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "chapterView"), context, parentScope);
            else
                org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "scrollView"), "scrollToView", context, parentScope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(context), org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "bookView"), context, parentScope);
        else if (org.mozilla.javascript.ScriptRuntime.eq(org.mozilla.javascript.ScriptRuntime.getObjectProp(e, "currentPage", context, parentScope), twoObj) && !org.mozilla.javascript.ScriptRuntime.toBoolean(org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "isData")))
            org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "scrollView"), "scrollToView", context, parentScope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(context), org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "bookView"), context, parentScope);
        return org.mozilla.javascript.Undefined.instance;
    }

    /**
     * Chapter click handler. It renders the tapped chapter through updateVerse, then moves the
     * scroll view to the verse page.
     */
    private static Object chapterClicked(modules_torah_torah script, org.mozilla.javascript.Context context, org.mozilla.javascript.Scriptable parentScope, org.mozilla.javascript.Scriptable thisObj, Object[] argsObj) {
        parentScope = script.getParentScope();
        java.lang.Object e;
        if (argsObj.length < 1)
            e = org.mozilla.javascript.ScriptRuntime.padArguments(argsObj, 1)[0];
        else
            e = argsObj[0];
        java.lang.Object undefObj = org.mozilla.javascript.Undefined.instance;
        // rowData is a row built in updateChapters, where chapterid is the 0-based loop index and
        // testamentid and bookid are both 0.
        java.lang.Object rowdata = org.mozilla.javascript.ScriptRuntime.getObjectProp(e, "rowData", context, parentScope);
        org.mozilla.javascript.optimizer.OptRuntime.callName(new Object[]{org.mozilla.javascript.ScriptRuntime.getObjectProp(rowdata, "testamentid", context, parentScope), org.mozilla.javascript.ScriptRuntime.getObjectProp(rowdata, "bookid", context, parentScope), org.mozilla.javascript.ScriptRuntime.getObjectProp(rowdata, "chapterid", context, parentScope)}, "updateVerse", context, parentScope);
        org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "scrollView"), "scrollToView", context, parentScope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(context), org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "verseView"), context, parentScope);
        return org.mozilla.javascript.Undefined.instance;
    }

    /**
     * Loads the JSON file named after the book into jBook and fills chapterTable with one row per
     * chapter. The book click handler and the scroll handler read isData right after this call, so
     * it must reflect whether any chapter row was appended.
     */
    private static Object updateChapters(modules_torah_torah script, org.mozilla.javascript.Context context, org.mozilla.javascript.Scriptable parentScope, org.mozilla.javascript.Scriptable thisObj, Object[] argsObj) {
        parentScope = script.getParentScope();
        // Missing arguments are padded with undefined. A missing bookname gives the file name
        // customLocation + "undefined.json", which then fails the exists check and shows the
        // alert.
        if (argsObj.length < 3)
            argsObj = org.mozilla.javascript.ScriptRuntime.padArguments(argsObj, 3);
        java.lang.Object testamentidParam = argsObj[0];
        java.lang.Object bookid = argsObj[1];
        java.lang.Object bookname = argsObj[2];
        java.lang.Object undefObj = org.mozilla.javascript.Undefined.instance;
        // Only the first testament and the first book of the loaded book file are read.
        java.lang.Double testamentid = org.mozilla.javascript.optimizer.OptRuntime.zeroObj;
        java.lang.Double b = org.mozilla.javascript.optimizer.OptRuntime.zeroObj;
        // With customLocation "custom/en/" and bookname "Genesis", the name is
        // "custom/en/Genesis.json". It is opened relative to resDir just below.
        java.lang.String filename = org.mozilla.javascript.ScriptRuntime.add(org.mozilla.javascript.ScriptRuntime.add(org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "customLocation"), bookname, context), ".json");
        org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "Titanium"), "API", context, parentScope), "info", context, parentScope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(context), org.mozilla.javascript.ScriptRuntime.add("loading book :", ((java.lang.Object) filename)), context, parentScope);
        java.lang.Object f = org.mozilla.javascript.optimizer.OptRuntime.call2(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "Titanium"), "Filesystem", context, parentScope), "getFile", context, parentScope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(context), org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "resDir"), filename, context, parentScope);
        // The file is read only when it exists. Otherwise the else branch clears isData and
        // alerts, and the chapter table and jBook keep whatever the previous book left in them.
        if (org.mozilla.javascript.ScriptRuntime.toBoolean(org.mozilla.javascript.optimizer.OptRuntime.callProp0(f, "exists", context, parentScope))) {
            // Clearing first is required because rows are added one by one with appendRow. Without
            // it, chapters of the previous book would remain above the new ones. isData is cleared
            // with the table.
            org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "chapterTable"), "setData", context, parentScope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(context), org.mozilla.javascript.optimizer.OptRuntime.newArrayLiteral(org.mozilla.javascript.ScriptRuntime.emptyArgs, null, 0, context, parentScope), context, parentScope);
            org.mozilla.javascript.ScriptRuntime.setName(org.mozilla.javascript.ScriptRuntime.bind(context, parentScope, "isData"), java.lang.Boolean.FALSE, context, parentScope, "isData");
            java.lang.Object contents = org.mozilla.javascript.optimizer.OptRuntime.callProp0(f, "read", context, parentScope);
            // The parsed book replaces the previous one in jBook. updateVerse reads this jBook, so
            // the chapter rows appended below and the chapters it renders come from the same file.
            org.mozilla.javascript.ScriptRuntime.setName(org.mozilla.javascript.ScriptRuntime.bind(context, parentScope, "jBook"), org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "JSON"), "parse", context, parentScope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(context), org.mozilla.javascript.ScriptRuntime.getObjectProp(contents, "text", context, parentScope), context, parentScope), context, parentScope, "jBook");
            // length of the chapter list. If chapter is a single object rather than an array,
            // length is undefined, the loop below runs zero times and isData stays false.
            org.mozilla.javascript.ScriptRuntime.setName(org.mozilla.javascript.ScriptRuntime.bind(context, parentScope, "numChapters"), org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.getObjectElem(org.mozilla.javascript.ScriptRuntime.getObjectElem(org.mozilla.javascript.ScriptRuntime.getObjectElem(org.mozilla.javascript.ScriptRuntime.getObjectElem(org.mozilla.javascript.ScriptRuntime.getObjectElem(org.mozilla.javascript.ScriptRuntime.getObjectElem(org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "jBook"), "bible", context, parentScope), "testament", context, parentScope), testamentid, context, parentScope), "book", context, parentScope), b, context, parentScope), "chapter", context, parentScope), "length", context, parentScope), context, parentScope, "numChapters");
            // i is a boxed Double advanced by 1.0 on each pass. With numChapters 3, rows are built
            // for i = 0, 1 and 2.
            for (java.lang.Double i = org.mozilla.javascript.optimizer.OptRuntime.zeroObj; org.mozilla.javascript.ScriptRuntime.cmp_LT(i, org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "numChapters")); i = org.mozilla.javascript.optimizer.OptRuntime.wrapDouble(org.mozilla.javascript.ScriptRuntime.toNumber(i) + 1.0)) {
                // The title is "Chapter " + (i + 1). The inner add runs first, so i = 0 gives
                // "Chapter 1", not "Chapter 01". chapterid keeps the 0-based i for indexing
                // jBook's chapter array. testamentid and bookid are the fixed zeros, not the keys
                // from the book table.
                java.lang.Object row = org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "Titanium"), "UI", context, parentScope), "createTableViewRow", context, parentScope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(context), org.mozilla.javascript.ScriptRuntime.newObjectLiteral(new java.lang.Object[]{"backgroundColor", "color", "title", "chapterid", "testamentid", "bookid"}, new java.lang.Object[]{"transparent", "#000", org.mozilla.javascript.ScriptRuntime.add("Chapter ", org.mozilla.javascript.ScriptRuntime.add(i, org.mozilla.javascript.optimizer.OptRuntime.oneObj, context)), i, testamentid, b}, new int[]{0, 0, 0, 0, 0, 0}, context, parentScope), context, parentScope);
                // Set inside the loop, so isData turns true only once at least one chapter row
                // exists.
                org.mozilla.javascript.ScriptRuntime.setName(org.mozilla.javascript.ScriptRuntime.bind(context, parentScope, "isData"), java.lang.Boolean.TRUE, context, parentScope, "isData");
                org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "chapterTable"), "appendRow", context, parentScope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(context), row, context, parentScope);
            }
        } else {
            // With isData false, the book click handler goes back to the book page and the scroll
            // handler does not let the user stay on the chapter or verse page.
            org.mozilla.javascript.ScriptRuntime.setName(org.mozilla.javascript.ScriptRuntime.bind(context, parentScope, "isData"), java.lang.Boolean.FALSE, context, parentScope, "isData");
            org.mozilla.javascript.optimizer.OptRuntime.callName(new Object[]{"Problem with the data file."}, "alert", context, parentScope);
        }
        return org.mozilla.javascript.Undefined.instance;
    }

    /**
     * Renders one chapter of jBook as HTML in webView. The page has a heading with the book name
     * and 1-based chapter number, followed by one div per verse holding its 1-based number and
     * text.
     */
    private static Object updateVerse(modules_torah_torah script, org.mozilla.javascript.Context context, org.mozilla.javascript.Scriptable parentScope, org.mozilla.javascript.Scriptable thisObj, Object[] argsObj) {
        parentScope = script.getParentScope();
        // Missing arguments become undefined. An undefined vchapterid makes the chapter lookup
        // yield undefined, so the heading shows NaN and the verse lookup in the loop throws a
        // TypeError.
        if (argsObj.length < 3)
            argsObj = org.mozilla.javascript.ScriptRuntime.padArguments(argsObj, 3);
        java.lang.Object vtestamentid = argsObj[0];
        java.lang.Object vbookid = argsObj[1];
        java.lang.Object vchapterid = argsObj[2];
        java.lang.Object undefObj = org.mozilla.javascript.Undefined.instance;
        // Testament 0 and book 0 of jBook, the single book updateChapters loaded, are read
        // whatever vtestamentid and vbookid hold.
        java.lang.Double testamentid = org.mozilla.javascript.optimizer.OptRuntime.zeroObj;
        java.lang.Double b = org.mozilla.javascript.optimizer.OptRuntime.zeroObj;
        // The web view is cleared before the new page is built, and the html is set again only
        // after the loop. If building throws, the verse page is left blank instead of showing the
        // previous chapter.
        org.mozilla.javascript.ScriptRuntime.setObjectProp(org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "webView"), "html", "", context);
        // The heading is the book name + " : " + (vchapterid + 1). chapterid arrives as a number
        // from the chapter row, so 0 gives "Genesis : 1"; a string "0" would give "01" through
        // concatenation. styles.css supplies the verse and versenum classes used below.
        java.lang.Object html = org.mozilla.javascript.ScriptRuntime.add("<html><link rel=\"stylesheet\" href=\"styles.css\" type=\"text/css\">", org.mozilla.javascript.ScriptRuntime.add((java.lang.Object) org.mozilla.javascript.ScriptRuntime.add("<h2>", org.mozilla.javascript.ScriptRuntime.add(org.mozilla.javascript.ScriptRuntime.add(org.mozilla.javascript.ScriptRuntime.getObjectElem(org.mozilla.javascript.ScriptRuntime.getObjectElem(org.mozilla.javascript.ScriptRuntime.getObjectElem(org.mozilla.javascript.ScriptRuntime.getObjectElem(org.mozilla.javascript.ScriptRuntime.getObjectElem(org.mozilla.javascript.ScriptRuntime.getObjectElem(org.mozilla.javascript.ScriptRuntime.getObjectElem(org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "jBook"), "bible", context, parentScope), "testament", context, parentScope), testamentid, context, parentScope), "book", context, parentScope), b, context, parentScope), "@attributes", context, parentScope), "name", context, parentScope), " : "), org.mozilla.javascript.ScriptRuntime.add(vchapterid, org.mozilla.javascript.optimizer.OptRuntime.oneObj, context), context)), "</h2>"), context);
        // Key enumeration over the chapter's verse collection, so verse holds each key as a
        // string, such as "0", "1" and "2" for a three-verse array.
        for (java.lang.Object verseEnum = org.mozilla.javascript.ScriptRuntime.enumInit(org.mozilla.javascript.ScriptRuntime.getObjectElem(org.mozilla.javascript.ScriptRuntime.getObjectElem(org.mozilla.javascript.ScriptRuntime.getObjectElem(org.mozilla.javascript.ScriptRuntime.getObjectElem(org.mozilla.javascript.ScriptRuntime.getObjectElem(org.mozilla.javascript.ScriptRuntime.getObjectElem(org.mozilla.javascript.ScriptRuntime.getObjectElem(org.mozilla.javascript.ScriptRuntime.getObjectElem(org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "jBook"), "bible", context, parentScope), "testament", context, parentScope), testamentid, context, parentScope), "book", context, parentScope), b, context, parentScope), "chapter", context, parentScope), vchapterid, context, parentScope), "verse", context, parentScope), context, 0); org.mozilla.javascript.ScriptRuntime.toBoolean(org.mozilla.javascript.ScriptRuntime.enumNext(verseEnum)); ) {
            org.mozilla.javascript.ScriptRuntime.setName(org.mozilla.javascript.ScriptRuntime.bind(context, parentScope, "verse"), org.mozilla.javascript.ScriptRuntime.enumId(verseEnum, context), context, parentScope, "verse");
            // Each verse text gets a trailing <br> before it is wrapped in the versetext span.
            java.lang.String versetext = org.mozilla.javascript.ScriptRuntime.add(org.mozilla.javascript.ScriptRuntime.getObjectElem(org.mozilla.javascript.ScriptRuntime.getObjectElem(org.mozilla.javascript.ScriptRuntime.getObjectElem(org.mozilla.javascript.ScriptRuntime.getObjectElem(org.mozilla.javascript.ScriptRuntime.getObjectElem(org.mozilla.javascript.ScriptRuntime.getObjectElem(org.mozilla.javascript.ScriptRuntime.getObjectElem(org.mozilla.javascript.ScriptRuntime.getObjectElem(org.mozilla.javascript.ScriptRuntime.getObjectElem(org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "jBook"), "bible", context, parentScope), "testament", context, parentScope), testamentid, context, parentScope), "book", context, parentScope), b, context, parentScope), "chapter", context, parentScope), vchapterid, context, parentScope), "verse", context, parentScope), org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "verse"), context, parentScope), "<br>");
            // parseInt turns the key into a number first, so key "0" shows as verse 1. Adding 1 to
            // the raw string key would give "01" instead.
            html = org.mozilla.javascript.ScriptRuntime.add(html, org.mozilla.javascript.ScriptRuntime.add(org.mozilla.javascript.ScriptRuntime.add(org.mozilla.javascript.ScriptRuntime.add((java.lang.Object) org.mozilla.javascript.ScriptRuntime.add("<div class='verse'><span class='versenum'>", org.mozilla.javascript.ScriptRuntime.add(org.mozilla.javascript.optimizer.OptRuntime.callName(new Object[]{org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "verse")}, "parseInt", context, parentScope), org.mozilla.javascript.optimizer.OptRuntime.oneObj, context)), "</span><span class='versetext'>"), versetext, context), "</span></div>"), context);
        }
        // The whole document is assigned to the web view in one step after all verses are
        // appended.
        org.mozilla.javascript.ScriptRuntime.setObjectProp(org.mozilla.javascript.ScriptRuntime.name(context, parentScope, "webView"), "html", html, context);
        return org.mozilla.javascript.Undefined.instance;
    }

    /**
     * Top-level instance with functionId 0, created by main. call sends id 0 to runScript through
     * its default branch.
     */
    public modules_torah_torah() {
        functionId = 0;
    }

    /**
     * Instance for a nested function body. i must be 1 to 5; every value other than 2 to 5,
     * including 1, goes through initBookRowClicked, and all of them do the same setup.
     */
    public modules_torah_torah(org.mozilla.javascript.Scriptable parentScope, org.mozilla.javascript.Context context, int i) {
        // The id is fixed here for the instance's lifetime, and call and every metadata method
        // switch on it.
        functionId = i;
        switch (i) {
            case 2:
                initScrolled(context, parentScope);
                break;
            case 3:
                initChapterClicked(context, parentScope);
                break;
            case 4:
                initUpdateChapters(context, parentScope);
                break;
            case 5:
                initUpdateVerse(context, parentScope);
                break;
            default:
                initBookRowClicked(context, parentScope);
                break;
        }
    }

    /**
     * Every init method does the same thing. initScriptFunction makes parentScope the function's
     * parent scope, which each body reads back with getParentScope, and links the function to the
     * Function prototype.
     */
    private final void initBookRowClicked(org.mozilla.javascript.Context context, org.mozilla.javascript.Scriptable parentScope) {
        initScriptFunction(context, parentScope);
    }

    private final void initScrolled(org.mozilla.javascript.Context context, org.mozilla.javascript.Scriptable parentScope) {
        initScriptFunction(context, parentScope);
    }

    private final void initChapterClicked(org.mozilla.javascript.Context context, org.mozilla.javascript.Scriptable parentScope) {
        initScriptFunction(context, parentScope);
    }

    private final void initUpdateChapters(org.mozilla.javascript.Context context, org.mozilla.javascript.Scriptable parentScope) {
        initScriptFunction(context, parentScope);
    }

    private final void initUpdateVerse(org.mozilla.javascript.Context context, org.mozilla.javascript.Scriptable parentScope) {
        initScriptFunction(context, parentScope);
    }

    /**
     * Entry point that hands a top-level instance (functionId 0) and the command-line arguments to
     * TiScriptRunner.main.
     */
    public static void main(java.lang.String[] argsObj) {
        org.appcelerator.titanium.TiScriptRunner.main(new modules_torah_torah(), argsObj);
    }

    /**
     * Dispatches to the body chosen by functionId.
     */
    @Override
    public final java.lang.Object call(org.mozilla.javascript.Context context, org.mozilla.javascript.Scriptable parentScope, org.mozilla.javascript.Scriptable thisObj, Object[] argsObj) {
        // When no top-level call is active on this Context, doTopCall sets one up and calls back
        // into this method. On that second pass hasTopCall is true and the switch chooses the
        // body.
        java.lang.Object retVal;
        if (!org.mozilla.javascript.ScriptRuntime.hasTopCall(context))
            retVal = org.mozilla.javascript.ScriptRuntime.doTopCall(this, context, parentScope, thisObj, argsObj);
        else {
            // Ids 1 to 5 choose the handler and update bodies; 0 and every other value run the
            // top-level body.
            switch (functionId) {
                case 1:
                    retVal = bookRowClicked(this, context, parentScope, thisObj, argsObj);
                    break;
                case 2:
                    retVal = scrolled(this, context, parentScope, thisObj, argsObj);
                    break;
                case 3:
                    retVal = chapterClicked(this, context, parentScope, thisObj, argsObj);
                    break;
                case 4:
                    retVal = updateChapters(this, context, parentScope, thisObj, argsObj);
                    break;
                case 5:
                    retVal = updateVerse(this, context, parentScope, thisObj, argsObj);
                    break;
                default:
                    retVal = runScript(this, context, parentScope, thisObj, argsObj);
                    break;
            }
        }
        return retVal;
    }

    /**
     * Script entry point. It runs the body with parentScope as both scope and this, and with a
     * null argument array. Only the top-level body accepts null here, because runScript never
     * reads argsObj while the other bodies read argsObj.length.
     */
    @Override
    public final java.lang.Object exec(org.mozilla.javascript.Context context, org.mozilla.javascript.Scriptable parentScope) {
        return call(context, parentScope, parentScope, null);
    }

    /**
     * Reports the names updateChapters and updateVerse for ids 4 and 5. The three handlers and the
     * top-level body get an empty name.
     */
    @Override
    public java.lang.String getFunctionName() {
        java.lang.String name;
        switch (functionId) {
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

    /**
     * Returns 0, Rhino's default language version.
     */
    @Override
    public int getLanguageVersion() {
        return 0;
    }

    /**
     * Number of parameter and variable slots per body: 20 for the top-level body and 4, 1, 2, 8
     * and 6 for ids 1 to 5. It matches the names getParamOrVarName returns for indices 0 to count
     * − 1. initScript walks these slots for the top-level body, so a count and its name list must
     * change together.
     */
    @Override
    public int getParamAndVarCount() {
        int count;
        switch (functionId) {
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
     * Declared parameters, which take the first slots. Each handler has one event argument, each
     * update function has three, and the top-level body has none. For updateChapters, slots 0 to 2
     * are parameters and slots 3 to 7 are locals.
     */
    @Override
    public int getParamCount() {
        int count;
        switch (functionId) {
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

    /**
     * Each case only breaks, so false is returned for every body and index. initScript therefore
     * declares none of the top-level names as const.
     */
    @Override
    public boolean getParamOrVarConst(int i) {
        switch (functionId) {
            case 0:
                switch (i) {
                    case 0: //   customLocation;
                        break;
                    case 1: //   win;
                        break;
                    case 2: //   bookView;
                        break;
                    case 3: //   chapterView;
                        break;
                    case 4: //   verseView;
                        break;
                    case 5: //   scrollView;
                        break;
                    case 6: //   f;
                        break;
                    case 7: //   contents;
                        break;
                    case 8: //   jBible;
                        break;
                    case 9: //   isData;
                        break;
                    case 10: //   bookTable;
                        break;
                    case 11: //   testamentName;
                        break;
                    case 12: //   section;
                        break;
                    case 13: //   bookName;
                        break;
                    case 14: //   row;
                        break;
                    case 15: //   jBook;
                        break;
                    case 16: //   chapterTable;
                        break;
                    case 17: //   updateChapters;
                        break;
                    case 18: //   webView;
                        break;
                    case 19: //   updateVerse;
                        break;
                }
                break;
            case 1:
                switch (i) {
                    case 0: //   e;
                        break;
                    case 1: //   index;
                        break;
                    case 2: //   section;
                        break;
                    case 3: //   rowdata;
                        break;
                }
                break;
            case 2:
                switch (i) {
                    case 0: //   e;
                        break;
                }
                break;
            case 3:
                switch (i) {
                    case 0: //   e;
                        break;
                    case 1: //   rowdata;
                        break;
                }
                break;
            case 4:
                switch (i) {
                    case 0: //   testamentid;
                        break;
                    case 1: //   bookid;
                        break;
                    case 2: //   bookname;
                        break;
                    case 3: //   filename;
                        break;
                    case 4: //   b;
                        break;
                    case 5: //   contents;
                        break;
                    case 6: //   i;
                        break;
                    case 7: //   row;
                        break;
                }
                break;
            case 5:
                switch (i) {
                    case 0: //   vtestamentid;
                        break;
                    case 1: //   vbookid;
                        break;
                    case 2: //   vchapterid;
                        break;
                    case 3: //   verseHTML;
                        break;
                    case 4: //   titleText;
                        break;
                    case 5: //   versetext;
                        break;
                }
                break;
        }
        return false;
    }

    /**
     * Maps a slot index to its name for each body. Each inner default returns the body's slot-0
     * name, so index 0 and any out-of-range index give that name; index 25 of the top-level body
     * gives "customLocation". Body 2 has the single slot "e".
     */
    @Override
    public java.lang.String getParamOrVarName(int i) {
        java.lang.String name;
        switch (functionId) {
            case 1:
                switch (i) {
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
                switch (i) {
                    case 1:
                        name = "rowdata";
                        break;
                    default:
                        name = "e";
                        break;
                }
                break;
            case 4:
                switch (i) {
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
                switch (i) {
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
            // The top-level body's 20 names, in the slot order initScript declares them.
            // updateChapters and updateVerse are slots 17 and 19, so they are declared in the
            // scope along with the other variables.
            default:
                switch (i) {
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

/*
 * Stand-in for the script side of the Titanium Mobile 1.x runtime (Titanium/Ti and the globals
 * Titanium gives scripts), not the real one. Views are property bags that nothing renders; the
 * console prints the top window as a tree (see TiScriptRunner and the README). Names of the
 * stand-in's own start with "__" so that they never meet a script's globals.
 */

// ---- views ----
function __View(type, props) {
    this._type = type;
    this._children = [];
    this._listeners = {};
    this._parent = null;
    for (var k in props) {
        this[k] = props[k];
    }
}
__View.prototype.toString = function() { return "[Ti.UI." + this._type + "]"; };
__View.prototype.add = function(v) {
    if (v && this._children.indexOf(v) < 0) {
        this._children.push(v);
        v._parent = this;
    }
};
__View.prototype.remove = function(v) {
    var i = this._children.indexOf(v);
    if (i >= 0) {
        this._children.splice(i, 1);
        v._parent = null;
    }
};
__View.prototype.show = function() { this.visible = true; };
__View.prototype.hide = function() { this.visible = false; };
__View.prototype.addEventListener = function(name, fn) {
    (this._listeners[name] = this._listeners[name] || []).push(fn);
};
__View.prototype.fireEvent = function(name, e) {
    e = e || {};
    e.type = name;
    if (e.source === undefined) e.source = this;
    var l = (this._listeners[name] || []).slice();
    for (var i = 0; i < l.length; i++) l[i].call(this, e);
};

function __create(type, init) {
    return function(props) {
        var v = new __View(type, {});
        if (init) init(v);
        for (var k in props) v[k] = props[k];
        return v;
    };
}

function __window(v) {
    v.activity = { startActivity: __startActivity };
    v.open = function() {
        if (__stack.indexOf(v) >= 0) return;
        __stack.push(v);
        if (v.url) __host.runUrl(v, String(v.url));
        __post(function() { v.fireEvent("open", {}); });
    };
    v.close = function() {
        var i = __stack.indexOf(v);
        if (i < 0) return;
        __stack.splice(i, 1);
        __post(function() { v.fireEvent("close", {}); });
        if (v.exitOnClose || __stack.length == 0) __host.finish();
    };
    v.setLeftNavButton = function(b) { v.leftNavButton = b; };
    v.setHeight = function(h) { v.height = h; };
}

function __webView(v) {
    var history = [], pos = -1, url, html;
    function load(u) {
        url = u;
        __post(function() { v.fireEvent("beforeload", { url: u }); v.fireEvent("load", { url: u }); });
    }
    Object.defineProperty(v, "url", { enumerable: true,
        get: function() { return url; },
        set: function(u) { history = history.slice(0, pos + 1); history.push(u); pos++; load(u); } });
    Object.defineProperty(v, "html", { enumerable: true,
        get: function() { return html; },
        set: function(h) { html = h; load(undefined); } });
    v.goBack = function() { if (pos > 0) load(history[--pos]); };
    v.goForward = function() { if (pos < history.length - 1) load(history[++pos]); };
    v.canGoBack = function() { return pos > 0; };
    v.canGoForward = function() { return pos < history.length - 1; };
}

function __tableView(v) {
    Object.defineProperty(v, "data", { enumerable: true,
        get: function() { return v._children.slice(); },
        set: function(d) { v.setData(d); } });
    v.setData = function(d) {
        v._children = [];
        for (var i = 0; d && i < d.length; i++) {
            v.add(d[i] instanceof __View ? d[i] : Titanium.UI.createTableViewRow(d[i]));
        }
    };
    v.appendRow = function(row) { v.add(row instanceof __View ? row : Titanium.UI.createTableViewRow(row)); };
    v.deleteRow = function(index) {
        var row = __rows(v)[index];
        if (row) row._parent.remove(row);
    };
}

function __rows(table) {
    var rows = [];
    for (var i = 0; i < table._children.length; i++) {
        var c = table._children[i];
        if (c._type == "TableViewSection") rows = rows.concat(c._children);
        else rows.push(c);
    }
    return rows;
}

function __scrollableView(v) {
    v.currentPage = 0;
    v.scrollToView = function(view) {
        var i = typeof view == "number" ? view : v.views.indexOf(view);
        if (i >= 0 && i != v.currentPage) {
            v.currentPage = i;
            __post(function() { v.fireEvent("scroll", { currentPage: i, view: v.views[i] }); });
        }
    };
}

function __emailDialog(v) {
    v.isSupported = function() { return true; };
    v.setToRecipients = function(to) { v.toRecipients = to; };
    v.setSubject = function(s) { v.subject = s; };
    v.setMessageBody = function(b) { v.messageBody = b; };
    v.open = function() {
        __host.print("[MAIL] to=" + v.toRecipients + " subject=" + v.subject + " body=" + v.messageBody);
    };
}

function __startActivity(intent) {
    if (!/\//.test(intent.type)) throw new Error("No Activity found to handle Intent type=" + intent.type);
    __host.print("[INTENT] action=" + intent.action + " type=" + intent.type + " data=" + intent.data);
}

// ---- files ----
function __File(path) {
    this.nativePath = path;
    this.name = path.replace(/.*\//, "");
}
__File.prototype.exists = function() { return __host.exists(this.nativePath); };
__File.prototype.read = function() {
    var text = __host.readText(this.nativePath);
    return text == null ? null : { text: text, nativePath: this.nativePath, toString: function() { return text; } };
};
__File.prototype.write = function(data) {
    if (data && data.nativePath) { __host.copy(data.nativePath, this.nativePath); return true; }
    __host.writeText(this.nativePath, data == null ? "" : String(data.text !== undefined ? data.text : data)); return true;
};
__File.prototype.move = function(path) {
    var ok = __host.move(this.nativePath, path);
    if (ok) this.nativePath = path;
    return ok;
};

// ---- HTTP ----
function __HTTPClient() {
    this._timeout = 30000;
}
__HTTPClient.prototype.setTimeout = function(ms) { this._timeout = ms; };
__HTTPClient.prototype.open = function(method, url) { this._method = method; this._url = url; };
__HTTPClient.prototype.send = function(data) {
    var self = this;
    __host.http(String(this._method), String(this._url), data == null ? null : String(data), this._timeout,
        function(status, text, err) {
            self.responseText = text;
            if (err == null) {
                if (self.onload) self.onload.call(self, { source: self });
            } else if (self.onerror) {
                self.onerror.call(self, { source: self, error: err });
            }
        });
};

// ---- the runtime ----
var __stack = [];
var __appListeners = {};
var __numbered = [];
var __menus = [];

function __post(fn, arg) { __host.post(fn, arg); }

function __print(level, x) {
    var s;
    if (x !== null && typeof x == "object" && !(x instanceof __View)) {
        try {
            s = JSON.stringify(x, function(k, v) {
                return String(k).charAt(0) == "_" ? undefined : v instanceof __View && k !== "" ? String(v) : v;
            });
        } catch (e) {
            s = String(x);
        }
    } else {
        s = String(x);
    }
    __host.print("[" + level + "] " + s);
}

var Titanium = {
    API: {
        info: function(x) { __print("INFO", x); },
        error: function(x) { __print("ERROR", x); }
    },
    App: {
        Properties: {
            getString: function(k, d) { var v = __host.getProperty(k); return v == null ? (d === undefined ? null : d) : v; },
            setString: function(k, v) { __host.setProperty(k, String(v)); },
            getBool: function(k, d) { var v = __host.getProperty(k); return v == null ? (d === undefined ? false : d) : v == "true"; },
            setBool: function(k, v) { __host.setProperty(k, String(!!v)); }
        },
        addEventListener: function(name, fn) { (__appListeners[name] = __appListeners[name] || []).push(fn); },
        fireEvent: function(name, e) {
            e = e || {};
            e.type = name;
            var l = (__appListeners[name] || []).slice();
            for (var i = 0; i < l.length; i++) __post(l[i], e);
        }
    },
    Filesystem: {
        resourcesDirectory: String(__host.resources()),
        getFile: function() {
            var path = Array.prototype.slice.call(arguments).join("/").replace(/\/+/g, "/");
            return new __File(path);
        },
        isExternalStoragePresent: function() { return true; },
        createTempFile: function() { return new __File(String(__host.tempFile())); }
    },
    Network: {
        online: __host.sysprop("ti.online", "true") != "false",
        createHTTPClient: function() { return new __HTTPClient(); }
    },
    Platform: {
        osname: "android",
        displayCaps: {
            platformWidth: Number(__host.sysprop("ti.width", "320")),
            platformHeight: Number(__host.sysprop("ti.height", "480"))
        },
        createUUID: function() { return String(java.util.UUID.randomUUID()); },
        openURL: function(url) { __host.print("[OPEN URL] " + url); }
    },
    Utils: {
        base64decode: function(s) { return String(__host.base64decode(String(s))); }
    },
    Geolocation: {
        ERROR_LOCATION_UNKNOWN: 0, ERROR_DENIED: 1, ERROR_NETWORK: 2, ERROR_HEADING_FAILURE: 3,
        getCurrentPosition: function(cb) {
            var at = __host.sysprop("ti.location", null), e;
            if (at == null) {
                e = { success: false, error: "location is not available", code: 1 };
            } else {
                var p = String(at).split(",");
                e = { success: true, coords: { latitude: Number(p[0]), longitude: Number(p[1]), altitude: 0, heading: 0,
                    accuracy: 10, speed: 0, timestamp: new Date().getTime(), altitudeAccuracy: 0 } };
            }
            __post(cb, e);
        }
    },
    Gesture: { addEventListener: function(name, fn) {} },
    Android: {
        ACTION_VIEW: "android.intent.action.VIEW",
        createIntent: function(props) { var o = {}; for (var k in props) o[k] = props[k]; return o; }
    },
    Facebook: {
        loggedIn: false,
        logout: function() { this.loggedIn = false; __host.print("[FACEBOOK] logout"); }
    },
    UI: {
        PORTRAIT: 1, UPSIDE_PORTRAIT: 2, LANDSCAPE_LEFT: 3, LANDSCAPE_RIGHT: 4,
        iPhone: {
            ActivityIndicatorStyle: { DARK: 1 },
            AnimationStyle: { FLIP_FROM_LEFT: 1 },
            SystemButtonStyle: { BORDERED: 1 }
        },
        Android: { SWITCH_STYLE_CHECKBOX: 1 },
        createWindow: __create("Window", __window),
        createView: __create("View"),
        createImageView: __create("ImageView"),
        createLabel: __create("Label"),
        createButton: __create("Button"),
        createSwitch: __create("Switch"),
        createWebView: __create("WebView", __webView),
        createTableView: __create("TableView", __tableView),
        createTableViewRow: __create("TableViewRow"),
        createTableViewSection: __create("TableViewSection"),
        createScrollableView: __create("ScrollableView", __scrollableView),
        createActivityIndicator: __create("ActivityIndicator", function(v) { v.visible = false; }),
        createEmailDialog: __create("EmailDialog", __emailDialog),
        createAlertDialog: __create("AlertDialog", function(v) {
            v.show = function() { __host.print("[ALERT] " + v.title + ": " + v.message); };
        })
    }
};
var Ti = Titanium;

function alert(msg) { __host.print("[ALERT] " + msg); }
function setTimeout(fn, ms) { __host.timer(fn, ms || 0); }
function require(id) {
    if (id == "sg.flurry") return __flurry;
    throw new Error("Module not found: " + id);
}

// ---- what the Java host calls ----
function __parseJSON(s) { return JSON.parse(s); }

function __openMain(props) {
    var win = Titanium.UI.createWindow(props);
    win.open();
    return win;
}

/** A window's scope gets its own Titanium with currentWindow, currentActivity and include. */
function __context(scope, win) {
    var ti = Object.create(Titanium);
    ti.include = function() {
        for (var i = 0; i < arguments.length; i++) __host.include(scope, String(arguments[i]));
    };
    ti.UI = Object.create(Titanium.UI);
    ti.UI.currentWindow = win;
    ti.Android = Object.create(Titanium.Android);
    ti.Android.currentActivity = win.activity;
    scope.Titanium = scope.Ti = ti;
}

function __menuOf(win) {
    var act = win.activity;
    if (!act._menu && typeof act.onCreateOptionsMenu == "function") {
        var items = [];
        act._menu = items;
        act.onCreateOptionsMenu({ menu: { add: function(props) {
            var item = new __View("MenuItem", props);
            items.push(item);
            return item;
        } } });
    }
    return act._menu || [];
}

function __children(v) {
    if (v._type == "ScrollableView") {
        var page = v.views && v.views[v.currentPage];
        if (page) page._parent = v;
        return page ? [page] : [];
    }
    return (v.leftNavButton ? [v.leftNavButton] : []).concat(v._children);
}

var __shown = ["title", "pageIndex", "text", "headerTitle", "message", "value", "currentPage", "url", "image", "backgroundImage", "html"];

function __line(v, depth) {
    var s = "[" + __numbered.length + "] ";
    for (var d = 0; d < depth; d++) s += "  ";
    s += v._type;
    for (var i = 0; i < __shown.length; i++) {
        var k = __shown[i], val = v[k];
        if (val === undefined || val === null || val === "") continue;
        if (k == "html") val = String(val).replace(/<(style|script)[\s\S]*?<\/\1>|<[^>]*>/gi, " ").replace(/\s+/g, " ").substring(0, 100);
        s += " " + k + "=" + (typeof val == "string" ? JSON.stringify(val) : String(val));
        if ((k == "image" || k == "backgroundImage") && !/^[a-z]+:/.test(val)) {
            var path = val.charAt(0) == "/" ? val : Titanium.Filesystem.resourcesDirectory + val;
            if (!__host.exists(path)) s += " (missing)";
        }
    }
    if (v.visible === false) s += " (hidden)";
    return s;
}

function __walk(v, depth, lines) {
    lines.push(__line(v, depth));
    __numbered.push(v);
    if (v.visible === false) return;
    var c = __children(v);
    for (var i = 0; i < c.length; i++) __walk(c[i], depth + 1, lines);
}

function __tree() {
    __numbered = [];
    var top = __stack[__stack.length - 1], lines = [];
    if (!top) return "(no window)";
    __walk(top, 0, lines);
    var menu = __menuOf(top);
    for (var i = 0; i < menu.length; i++) {
        lines.push(__line(menu[i], 0));
        __numbered.push(menu[i]);
    }
    return lines.join("\n");
}

function __click(v) {
    if (v._type == "TableViewSection") return __host.print("a section header takes no click");
    var e = { source: v, type: "click" };
    for (var n = v, prev = null; n; prev = n, n = n._parent) {
        if (n._type == "TableView" && prev) {
            var row = prev._type == "TableViewSection" ? e.row : prev;
            e.row = e.rowData = row;
            e.index = __rows(n).indexOf(row);
            e.section = row._parent._type == "TableViewSection" ? row._parent : undefined;
        } else if (n._type == "TableViewRow") {
            e.row = n;
        }
        n.fireEvent("click", e);
    }
}

function __command(line) {
    var m = /^(click|change)\s+(\d+)\s*(.*)$/.exec(line), v;
    if (m) {
        v = __numbered[Number(m[2])];
        if (!v) return __host.print("no view " + m[2]);
        if (m[1] == "click") return __click(v);
        var value = m[3];
        if (v._type == "ScrollableView") return v.scrollToView(Number(value));
        if (v._type == "Switch") value = value == "true";
        v.value = value;
        return v.fireEvent("change", { value: value });
    }
    if (line == "back") {
        var top = __stack[__stack.length - 1];
        if (top) top.close();
        return;
    }
    if (line == "quit") return __host.finish();
    __host.print("commands: click N, change N VALUE, back, quit");
}

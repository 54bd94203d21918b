/*
 * Stand-in for the sg.flurry analytics module (require("sg.flurry")), not the real one: it sends
 * nothing and prints each call it gets.
 */
var __flurry = {};
(function() {
    var calls = ["onStartSession", "onEvent", "onEndSession", "setUserID", "startSession", "logEvent", "setLatitude",
        "logUncaughtExceptions"];
    for (var i = 0; i < calls.length; i++) {
        (function(name) {
            __flurry[name] = function() {
                var args = [];
                for (var j = 0; j < arguments.length; j++) args.push(JSON.stringify(arguments[j]));
                __host.print("[FLURRY] " + name + "(" + args.join(", ") + ")");
            };
        })(calls[i]);
    }
})();

/*
 * Stand-in for the dsbridge page script: the one call the pages use, dsBridge.call(method, args[, callback]).
 * It talks to the native object that the DWebView stand-in adds under the name "_dsbridge" (its class comment
 * gives the protocol): _dsbridge.call(method, '{"data": args, "_dscbstub": callbackName}') returns
 * '{"code":0,"data":value}'; an asynchronous method later calls window[callbackName]({"code":0,"data":value}).
 */
(function () {
    var seq = 0;
    window.dsBridge = {
        call: function (method, args, callback) {
            var bridge = window._dsbridge;
            if (!bridge) {
                return null;
            }
            var request = {data: args === undefined ? null : args};
            if (typeof callback === 'function') {
                var name = '_dscb' + (seq++);
                request._dscbstub = name;
                window[name] = function (reply) {
                    delete window[name];
                    callback(reply.data);
                };
            }
            var reply = JSON.parse(bridge.call(method, JSON.stringify(request)));
            return reply.data === undefined ? null : reply.data;
        }
    };
})();

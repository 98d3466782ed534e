/*
 * GBJSTK.js: the page side of the plug-in bridge of the app's PluginWebView.
 *
 * A plug-in page calls the functions of the `gb` object below. Each sends a command to the app,
 * either as an obvizo:// URL that the page navigates to (the app intercepts it) or through the
 * `Android.post(url, params)` interface. The app answers by calling the global gb... functions
 * defined at the end of this file, which hand the answer to the page's callback.
 *
 * Events sent by the app (gb.onload, gb.onappear, gbViewWillAppear, gb.user.onlogin, ...) reach the
 * listeners that the page adds with gb.on(name, fn). Names: load, appear, pluginload,
 * viewwillappear, viewdidappear, viewwilldisappear, viewdiddisappear, login, logout, userupdate.
 *
 * The app also defines `gbUserInfo` (platform, versions, device, language) and `_GB`
 * ({href, params}: the page's address and the params it was opened with).
 */
(function (window) {
	'use strict';

	var gb = window.gb || {};
	window.gb = gb;

	/* ---------- listeners and callbacks ---------- */

	var listeners = {};
	var callbacks = {};
	var nextId = 0;

	gb.on = function (name, fn) {
		(listeners[name] = listeners[name] || []).push(fn);
	};

	function dispatch(name, args) {
		var list = listeners[name] || [];
		for (var i = 0; i < list.length; i++) {
			try {
				list[i].apply(window, args || []);
			} catch (e) {
				if (window.console) { console.error(e); }
			}
		}
	}

	/* Keeps fn under a new id (the empty id for no function). */
	function register(fn) {
		if (typeof fn !== 'function') { return ''; }
		nextId += 1;
		var id = 'gbcb' + nextId;
		callbacks[id] = fn;
		return id;
	}

	/* Answers waiting for the same key (preferences, tags) are kept in lists. */
	var waiting = {};

	function wait(kind, key, fn) {
		if (typeof fn !== 'function') { return; }
		var k = kind + ':' + key;
		(waiting[k] = waiting[k] || []).push(fn);
	}

	function answer(kind, key, args) {
		var k = kind + ':' + key;
		var list = waiting[k] || [];
		delete waiting[k];
		for (var i = 0; i < list.length; i++) {
			list[i].apply(window, args);
		}
	}

	function parse(text) {
		try {
			return JSON.parse(text);
		} catch (e) {
			return text;
		}
	}

	/* ---------- sending commands ---------- */

	var enc = encodeURIComponent;

	/* Navigates to the command URL, which the app intercepts. */
	function send(command, query) {
		var parts = [];
		for (var name in query || {}) {
			if (Object.prototype.hasOwnProperty.call(query, name) && query[name] !== undefined && query[name] !== null) {
				parts.push(name + '=' + enc(String(query[name])));
			}
		}
		window.location.href = 'obvizo://' + command + (parts.length ? '?' + parts.join('&') : '');
	}

	/* Posts the command and its JSON params through the app's interface. */
	function post(command, params) {
		if (window.Android && window.Android.post) {
			window.Android.post('obvizo://' + command, JSON.stringify(params || {}));
		}
	}

	/* ---------- preferences (per section) ---------- */

	gb.getPreference = function (key, fn) {
		wait('preference', key, fn);
		send('getpreference', {key: key});
	};

	gb.setPreference = function (key, value) {
		send('setpreference', {key: key, value: value});
	};

	/* ---------- storage ---------- */

	gb.storage = {
		getItem: function (key, fn) {
			post('gbgetstorageitem', {key: key, callback: register(fn)});
		},
		getKeys: function (fn) {
			post('gbgetstoragekeys', {callback: register(fn)});
		},
		setItem: function (key, value) {
			post('gbsetstorageitem', {key: key, value: String(value)});
		},
		removeItem: function (key) {
			post('gbremovestorageitem', {key: key});
		},
		clear: function () {
			post('gbclearstorage', {});
		}
	};

	/* ---------- HTTP requests ---------- */

	/*
	 * options: {method: 'GET' | 'POST', params: {...}}. success(json), error(statusCode, json).
	 */
	gb.request = function (url, options, success, error) {
		options = options || {};
		post('gbrequest', {
			url: url,
			method: options.method || 'GET',
			params: options.params || {},
			successCallback: register(success),
			errorCallback: register(error)
		});
	};

	/*
	 * The request by tag, answered from the app's cache when useCache is true and the url was
	 * fetched before. success(answer, url, fromCache), error(statusCode, url); the answer is parsed
	 * when it is JSON.
	 */
	gb.cachedRequest = function (url, useCache, method, success, error) {
		nextId += 1;
		var tag = 'gbtag' + nextId;
		wait('request', tag, function (ok, data, requestUrl, fromCache) {
			if (ok && success) { success(data, requestUrl, fromCache); }
			if (!ok && error) { error(data, requestUrl); }
		});
		send('request', {url: url, tag: tag, cache: useCache ? 'YES' : 'NO', method: method || 'GET'});
	};

	/* ---------- device ---------- */

	gb.getLocation = function (success, error) {
		wait('location', '', function (ok, a, b) {
			if (ok && success) { success(parseFloat(a), parseFloat(b)); }
			if (!ok && error) { error(a); }
		});
		send('getlocation');
	};

	/* type: 'photo' | 'video'; source: 'camera' | 'library' | anything else to let the user choose. */
	gb.getMedia = function (type, source, success, error) {
		wait('media', '', function (ok, a, b) {
			if (ok && success) { success(a, b); }
			if (!ok && error) { error(a); }
		});
		send('getmedia', {type: type, source: source});
	};

	/* fn(state): 0 no connection, 1 mobile, 2 wifi. */
	gb.getReachability = function (fn) {
		wait('reachability', '', fn);
		send('getreachability');
	};

	/* fn(minutes) */
	gb.getTimezoneOffset = function (fn) {
		wait('timezone', '', fn);
		send('gettimezoneoffset');
	};

	gb.getPlayingLivePlusParams = function (fn) {
		wait('liveplus', '', fn);
		send('getplayingliveplussectionparams');
	};

	/* ---------- dialogs, sharing, printing ---------- */

	gb.alert = function (title, message, onConfirm, onCancel) {
		wait('alert', '', function (confirmed) {
			if (confirmed && onConfirm) { onConfirm(); }
			if (!confirmed && onCancel) { onCancel(); }
		});
		send('alert', {title: title, message: message});
	};

	gb.share = function (text, link) {
		send('share', {text: text, link: link});
	};

	gb.print = function () {
		send('print');
	};

	/* ---------- navigation ---------- */

	/* params go as JSON with single quotes, which the app turns back into double quotes. */
	function navigate(kind, page, params) {
		var query = {page: page};
		if (params) { query.postparams = JSON.stringify(params).replace(/"/g, '\''); }
		send('navigate.' + kind, query);
	}

	gb.navigate = {
		push: function (page, params) { navigate('push', page, params); },
		modal: function (page, params) { navigate('modal', page, params); },
		back: function () { send('navigate.back'); }
	};

	gb.goToSection = function (id) {
		send('gotosection', {id: id});
	};

	gb.createSection = function (id) {
		send('createsection', {id: id});
	};

	gb.openExternal = function (url) {
		send('openExternal', {url: url});
	};

	gb.openApp = function (scheme, url) {
		send('openapp', {scheme: scheme, url: url});
	};

	/* ---------- user ---------- */

	gb.user = gb.user || {};

	/* fn(user or null), through the app's interface. */
	gb.user.getCurrent = function (fn) {
		post('gbgetcurrentuser', {callback: register(fn)});
	};

	/* success(user), error() when no user is signed in. */
	gb.user.get = function (success, error) {
		wait('user', '', function (ok, data) {
			if (ok && success) { success(parse(data)); }
			if (!ok && error) { error(data); }
		});
		send('getuser');
	};

	gb.user.onlogin = function () { dispatch('login'); };
	gb.user.onlogout = function () { dispatch('logout'); };
	gb.user.onupdate = function () { dispatch('userupdate'); };

	/* ---------- events sent by the app ---------- */

	gb.onload = function () { dispatch('load'); };
	gb.onappear = function () { dispatch('appear'); };

	window.gbPluginDidLoad = function () { dispatch('pluginload'); };
	window.gbViewWillAppear = function () { dispatch('viewwillappear'); };
	window.gbViewDidAppear = function () { dispatch('viewdidappear'); };
	window.gbViewWillDisappear = function () { dispatch('viewwilldisappear'); };
	window.gbViewDidDisappear = function () { dispatch('viewdiddisappear'); };

	/* ---------- answers sent by the app ---------- */

	/* Callbacks registered by id (storage, gbrequest, current user). args: the arguments array. */
	window.gbCallback = function (id, args) {
		var fn = callbacks[id];
		if (!fn) { return; }
		delete callbacks[id];
		fn.apply(window, args === null || args === undefined ? [null] : args);
	};

	window.gbDidSuccessGetPreference = function (key, value) {
		answer('preference', key, [value, key]);
	};

	window.gbRequestDidSuccess = function (tag, data, url) {
		answer('request', tag, [true, parse(decodeURIComponent(data)), url, false]);
	};

	window.gbRequestDidSuccessWithCache = function (tag, data, url) {
		answer('request', tag, [true, parse(decodeURIComponent(data)), url, true]);
	};

	window.gbRequestDidFail = function (tag, statusCode, url) {
		answer('request', tag, [false, parseInt(statusCode, 10), url]);
	};

	window.gbDidSuccessGetLocation = function (latitude, longitude) {
		answer('location', '', [true, latitude, longitude]);
	};

	window.gbDidFailGetLocation = function (error) {
		answer('location', '', [false, error]);
	};

	window.gbDidSuccessGetMedia = function (data, path) {
		answer('media', '', [true, data, path]);
	};

	window.gbDidFailGetMedia = function (error) {
		answer('media', '', [false, error]);
	};

	window.gbDidSuccessGetReachability = function (state) {
		answer('reachability', '', [parseInt(state, 10)]);
	};

	window.gbDidSuccessGetTimezoneOffset = function (minutes) {
		answer('timezone', '', [parseInt(minutes, 10)]);
	};

	window.gbDidSuccessGetPlayingLivePlusParams = function (params) {
		answer('liveplus', '', [params]);
	};

	window.gbAlertDidConfirm = function () {
		answer('alert', '', [true]);
	};

	window.gbAlertDidCancel = function () {
		answer('alert', '', [false]);
	};

	window.gbDidSuccessGetUser = function (json) {
		answer('user', '', [true, json]);
	};

	window.gbDidFailGetUser = function (error) {
		answer('user', '', [false, error]);
	};
})(window);

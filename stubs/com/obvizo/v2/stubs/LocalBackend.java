package com.obvizo.v2.stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend, which can't be reached from here: a small HTTP server on this
 * machine that answers the calls the launch makes. It publishes the app versions it is given
 * (GET /apiv3/version) and takes the stats pings and push-token updates (POST /statsapi/...),
 * checking their api_sig against the API key and secret it is given, as the backend does. It serves
 * the content feeds it is given (GET /content/{feed}: the feed's items, filtered by the query's
 * other parameters and paged by offset and limit) and the files of its content directory.
 * start() points the app's network manager at it through the system property obvizo.backend.
 */
public class LocalBackend {

	/** One request as received: method, path and its query or form parameters. */
	public static class Request {
		public final String method;
		public final String path;
		public final Map<String, String> params;

		Request(String method, String path, Map<String, String> params) {
			this.method = method;
			this.path = path;
			this.params = params;
		}
	}

	private final String apiKey;
	private final String apiSecret;
	private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
	private final ObjectMapper mapper = new ObjectMapper();
	private final Map<String, ArrayNode> feeds = Collections.synchronizedMap(new LinkedHashMap<>());
	private volatile File contentDir;
	private volatile String versions;
	private HttpServer server;

	public LocalBackend(String apiKey, String apiSecret) {
		this.apiKey = apiKey;
		this.apiSecret = apiSecret;
	}

	/**
	 * The published versions of the app, as JSON (active, minVersion, lastVersion, storeUrl);
	 * null publishes none, and the version check then answers 404.
	 */
	public void setVersions(String json) {
		versions = json;
	}

	/**
	 * The items of a feed, as a JSON array of item objects.
	 */
	public void setFeed(String feed, String jsonArray) throws IOException {
		feeds.put(feed, (ArrayNode) mapper.readTree(jsonArray));
	}

	/**
	 * Serves the directory: each {feed}.json in it (a JSON array of items) as a feed, streams.json
	 * ({"/path": [tracks]}) as live streams, and every file in it at its path.
	 */
	public void setContentDir(File dir) throws IOException {
		contentDir = dir;
		File[] files = dir.listFiles((d, name) -> name.endsWith(".json"));
		for (File file : files == null ? new File[0] : files) {
			JsonNode node = mapper.readTree(file);
			if (node.isArray()) {
				feeds.put(file.getName().substring(0, file.getName().length() - 5), (ArrayNode) node);
			} else if (file.getName().equals("streams.json")) {
				// {"/path": [tracks]}: the live streams, as setStream gives them.
				node.fields().forEachRemaining(stream -> streams.put(stream.getKey(), (ArrayNode) stream.getValue()));
			}
		}
	}

	public List<Request> getRequests() {
		synchronized (requests) {
			return new ArrayList<>(requests);
		}
	}

	public LocalBackend start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
		System.setProperty("obvizo.backend", "http://127.0.0.1:" + server.getAddress().getPort());
		return this;
	}

	/**
	 * Stops answering. The app stays pointed at this machine, so later requests fail here rather
	 * than go out.
	 */
	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String query = exchange.getRequestURI().getRawQuery();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		Map<String, String> params = parse("POST".equals(exchange.getRequestMethod()) ? body : query);
		requests.add(new Request(exchange.getRequestMethod(), path, params));
		if (path.equals("/apiv3/version")) {
			String published = versions;
			reply(exchange, published == null ? 404 : 200, published == null ? "{}" : published);
		} else if (path.startsWith("/statsapi/")) {
			boolean signed = params.containsKey("method") && md5(apiSecret + apiKey + params.get("method")).equals(params.get("api_sig"));
			reply(exchange, 200, signed || path.equals("/statsapi/update_token/") ? "{\"stat\":\"ok\"}" : "{\"stat\":\"fail\"}");
		} else if (path.startsWith("/content/")) {
			ArrayNode feed = feeds.get(path.substring("/content/".length()));
			reply(exchange, feed == null ? 404 : 200, feed == null ? "{}" : page(feed, params));
		} else if (path.equals("/search")) {
			// Search API (GET /search?q=keywords): see search().
			reply(exchange, 200, search(params.getOrDefault("q", "")));
		} else if (path.startsWith("/commerce/") || path.equals("/apiv3/form/send") || path.equals("/apiv3/subscriptions/transfer")) {
			// Commerce, forms and subscriptions: see handleCommerce().
			handleCommerce(exchange, path, params);
		} else if (path.equals("/apiv3/user/login")) {
			// User API login: see handleLogin().
			handleLogin(exchange, params);
		} else if (path.startsWith("/couponingapi/")) {
			// Couponing API: see handleCouponing().
			handleCouponing(exchange, path, params);
		} else if (path.startsWith("/loyaltyapi/")) {
			// Loyalty API: see handleLoyalty().
			handleLoyalty(exchange, path, params);
		} else if (streams.containsKey(path)) {
			// Live radio stream: see stream().
			stream(exchange, streams.get(path));
		} else if (contentDir != null && new File(contentDir, path).isFile()) {
			byte[] bytes = Files.readAllBytes(new File(contentDir, path).toPath());
			exchange.sendResponseHeaders(200, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		} else {
			reply(exchange, 404, "{}");
		}
	}

	/**
	 * {"items":[...],"total":n}: the items whose fields match every parameter but offset and limit
	 * (the field's text, or one of the values of an array field), limit of them from offset.
	 */
	private String page(ArrayNode feed, Map<String, String> params) throws IOException {
		int offset = Integer.parseInt(params.getOrDefault("offset", "0"));
		int limit = Integer.parseInt(params.getOrDefault("limit", "20"));
		List<JsonNode> matching = new ArrayList<>();
		for (JsonNode item : feed) {
			boolean matches = true;
			for (Map.Entry<String, String> param : params.entrySet()) {
				if (!param.getKey().equals("offset") && !param.getKey().equals("limit")) {
					matches &= matches(item.get(param.getKey()), param.getValue());
				}
			}
			if (matches) {
				matching.add(item);
			}
		}
		ObjectNode page = mapper.createObjectNode();
		ArrayNode items = page.putArray("items");
		for (int i = offset; i < Math.min(matching.size(), offset + limit); i++) {
			items.add(matching.get(i));
		}
		page.put("total", matching.size());
		return mapper.writeValueAsString(page);
	}

	/**
	 * {"items":[...],"total":n}: the items of every feed whose title or content holds each word of
	 * the keywords (case ignored), once per id, each with "parentSectionId" set to its feed when it
	 * has none. No keywords find nothing.
	 */
	private String search(String keywords) throws IOException {
		String[] words = keywords.trim().toLowerCase().split("\\s+");
		ObjectNode page = mapper.createObjectNode();
		ArrayNode items = page.putArray("items");
		List<String> ids = new ArrayList<>();
		synchronized (feeds) {
			for (Map.Entry<String, ArrayNode> feed : feeds.entrySet()) {
				for (JsonNode item : feed.getValue()) {
					String text = (item.path("title").asText("") + " " + item.path("content").asText("")).toLowerCase();
					boolean found = !keywords.trim().isEmpty();
					for (String word : words) {
						found &= text.contains(word);
					}
					if (found && !ids.contains(item.path("id").asText())) {
						ids.add(item.path("id").asText());
						ObjectNode result = item.deepCopy();
						if (!result.has("parentSectionId")) {
							result.put("parentSectionId", feed.getKey());
						}
						items.add(result);
					}
				}
			}
		}
		page.put("total", items.size());
		return mapper.writeValueAsString(page);
	}

	// ---- Commerce, forms and subscriptions ----

	private final Map<String, ArrayNode> commerce = Collections.synchronizedMap(new LinkedHashMap<>());
	private final List<ObjectNode> formAnswers = Collections.synchronizedList(new ArrayList<>());
	private final Map<String, List<String>> subscriptions = Collections.synchronizedMap(new LinkedHashMap<>());

	/**
	 * The shop's products, as a JSON array of product objects; a product's "slides" may name slides
	 * by id (see setSlides). Without it, products.json of the content directory is used.
	 */
	public void setProducts(String jsonArray) throws IOException {
		commerce.put("products", (ArrayNode) mapper.readTree(jsonArray));
	}

	/**
	 * The shop's collections, as a JSON array of collection objects ({"id", "title"}). Without it,
	 * collections.json of the content directory is used.
	 */
	public void setCollections(String jsonArray) throws IOException {
		commerce.put("collections", (ArrayNode) mapper.readTree(jsonArray));
	}

	/**
	 * The shop's slides, as a JSON array of media objects ({"id", "order", "url"}). Without it,
	 * slides.json of the content directory is used.
	 */
	public void setSlides(String jsonArray) throws IOException {
		commerce.put("slides", (ArrayNode) mapper.readTree(jsonArray));
	}

	/**
	 * The form answers received, in order, each {"section_id": ..., "data": {the form's JSON}}.
	 */
	public List<ObjectNode> getFormAnswers() {
		synchronized (formAnswers) {
			return new ArrayList<>(formAnswers);
		}
	}

	/**
	 * The purchase tokens recorded for the user, in the order received (none: empty).
	 */
	public List<String> getSubscriptions(String userId) {
		synchronized (subscriptions) {
			return new ArrayList<>(subscriptions.getOrDefault(userId, Collections.emptyList()));
		}
	}

	/**
	 * GET /commerce/products[?collection=id]: {"products":[...]}, the products (of the collection,
	 * when given: those whose "collections" hold its id), each slide given by id replaced by that
	 * slide. GET /commerce/collections: {"collections":[...]}. POST /apiv3/form/send (section_id,
	 * data: the form's JSON object): keeps the answer, 400 when data is no JSON object.
	 * POST /apiv3/subscriptions/transfer (user_id, tokens: a JSON array of purchase tokens): records
	 * the tokens for the user once each, 400 without a user; answers {"stat":"ok","tokens":[the
	 * user's tokens]}.
	 */
	private void handleCommerce(HttpExchange exchange, String path, Map<String, String> params) throws IOException {
		if (path.equals("/commerce/products")) {
			ObjectNode answer = mapper.createObjectNode();
			ArrayNode products = answer.putArray("products");
			for (JsonNode product : commerceData("products")) {
				if (!params.containsKey("collection") || matches(product.get("collections"), params.get("collection"))) {
					ObjectNode copy = product.deepCopy();
					if (copy.get("slides") != null && copy.get("slides").isArray()) {
						ArrayNode slides = copy.putArray("slides");
						for (JsonNode slide : product.get("slides")) {
							slides.add(slide.isObject() ? slide : findById(commerceData("slides"), slide.asText()));
						}
					}
					products.add(copy);
				}
			}
			reply(exchange, 200, mapper.writeValueAsString(answer));
		} else if (path.equals("/commerce/collections")) {
			ObjectNode answer = mapper.createObjectNode();
			answer.set("collections", commerceData("collections"));
			reply(exchange, 200, mapper.writeValueAsString(answer));
		} else if (path.equals("/apiv3/form/send")) {
			JsonNode data;
			try {
				data = mapper.readTree(params.getOrDefault("data", ""));
			} catch (IOException e) {
				data = null;
			}
			if (data == null || !data.isObject()) {
				reply(exchange, 400, "{\"stat\":\"fail\"}");
				return;
			}
			ObjectNode answer = mapper.createObjectNode();
			answer.put("section_id", params.getOrDefault("section_id", ""));
			answer.set("data", data);
			formAnswers.add(answer);
			reply(exchange, 200, "{\"stat\":\"ok\"}");
		} else if (path.equals("/apiv3/subscriptions/transfer")) {
			String userId = params.getOrDefault("user_id", "");
			if (userId.isEmpty()) {
				reply(exchange, 400, "{\"stat\":\"fail\"}");
				return;
			}
			ObjectNode answer = mapper.createObjectNode();
			answer.put("stat", "ok");
			ArrayNode recorded = answer.putArray("tokens");
			synchronized (subscriptions) {
				List<String> tokens = subscriptions.computeIfAbsent(userId, k -> new ArrayList<>());
				for (JsonNode token : mapper.readTree(params.getOrDefault("tokens", "[]"))) {
					if (!tokens.contains(token.asText())) {
						tokens.add(token.asText());
					}
				}
				tokens.forEach(recorded::add);
			}
			reply(exchange, 200, mapper.writeValueAsString(answer));
		} else {
			reply(exchange, 404, "{}");
		}
	}

	/**
	 * The commerce data of the name as set, else {name}.json of the content directory, else none.
	 */
	private ArrayNode commerceData(String name) throws IOException {
		ArrayNode data = commerce.get(name);
		File file = contentDir == null ? null : new File(contentDir, name + ".json");
		if (data == null && file != null && file.isFile()) {
			data = (ArrayNode) mapper.readTree(file);
		}
		return data != null ? data : mapper.createArrayNode();
	}

	private static JsonNode findById(ArrayNode nodes, String id) {
		for (JsonNode node : nodes) {
			if (node.path("id").asText().equals(id)) {
				return node;
			}
		}
		return null;
	}

	// ---- end of commerce, forms and subscriptions ----

	private static boolean matches(JsonNode field, String value) {
		if (field != null && field.isArray()) {
			for (JsonNode element : field) {
				if (element.asText().equals(value)) {
					return true;
				}
			}
			return false;
		}
		return field != null && field.asText().equals(value);
	}

	private static void reply(HttpExchange exchange, int status, String json) throws IOException {
		byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static Map<String, String> parse(String form) {
		Map<String, String> params = new LinkedHashMap<>();
		if (form == null || form.isEmpty()) {
			return params;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
			params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return params;
	}

	private static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	// ---- Users: login ----

	private final Map<String, ObjectNode> users = Collections.synchronizedMap(new LinkedHashMap<>());

	/**
	 * Adds a user who can log in. Users also come from users.json of the content directory:
	 * {"users":[{"id":"u1","email":"ann@example.com","password":"secret"}, ...]}; an added user
	 * takes precedence over one of the file with the same email.
	 */
	public void addUser(String id, String email, String password) {
		ObjectNode user = mapper.createObjectNode();
		user.put("id", id);
		user.put("email", email);
		user.put("password", password);
		users.put(email, user);
	}

	/**
	 * POST /apiv3/user/login (email, password): {"stat":"ok","id","email","token"} for the user of
	 * the email when the password is theirs; else 401 {"stat":"fail"}.
	 */
	private void handleLogin(HttpExchange exchange, Map<String, String> params) throws IOException {
		String email = params.getOrDefault("email", "");
		JsonNode user = users.get(email);
		File file = contentDir == null ? null : new File(contentDir, "users.json");
		if (user == null && file != null && file.isFile()) {
			for (JsonNode candidate : mapper.readTree(file).path("users")) {
				if (candidate.path("email").asText().equals(email)) {
					user = candidate;
					break;
				}
			}
		}
		if (user == null || !user.path("password").asText().equals(params.get("password"))) {
			reply(exchange, 401, "{\"stat\":\"fail\"}");
			return;
		}
		ObjectNode answer = mapper.createObjectNode();
		answer.put("stat", "ok");
		answer.put("id", user.path("id").asText());
		answer.put("email", email);
		answer.put("token", md5(apiSecret + user.path("id").asText()));
		reply(exchange, 200, mapper.writeValueAsString(answer));
	}

	// ---- Couponing and loyalty ----

	private volatile ArrayNode coupons;
	private final Map<String, List<String>> couponFavorites = Collections.synchronizedMap(new LinkedHashMap<>());
	private final Map<String, List<String>> couponRedemptions = Collections.synchronizedMap(new LinkedHashMap<>());
	private volatile ObjectNode loyalty;
	private volatile Boolean loyaltyActive;
	private final Map<String, ObjectNode> loyaltyUsers = Collections.synchronizedMap(new LinkedHashMap<>());

	/**
	 * The coupons, as a JSON array of {"id", "title", "description", "code", "category", "lat",
	 * "lng"}. Without it, coupons.json of the content directory is used.
	 */
	public void setCoupons(String jsonArray) throws IOException {
		coupons = (ArrayNode) mapper.readTree(jsonArray);
	}

	/**
	 * The loyalty program, as a JSON object: {"active" (default true), "punchesLimit",
	 * "validationDelay" (seconds between two QR code or beacon punches, default 0), "reward":
	 * {"id", "title", "validationType" ("manual_check_in", "automatic_check_in", "qrcode" or
	 * "beacon"), "manualCheckInDelay", "automaticCheckInDelay" (seconds between two punches),
	 * "latitude", "longitude", "radius" (meters, default 1000: where a manual check-in is accepted)},
	 * "clubCard": {"name"}, "users": {user id: {"punches", "totalPunches", "cardId", "gifts": [{"id",
	 * "title", "used"}]}}} (a user not listed starts with nothing). Without it, loyalty.json of the
	 * content directory is used.
	 */
	public void setLoyalty(String json) throws IOException {
		loyalty = (ObjectNode) mapper.readTree(json);
	}

	/**
	 * Switches the loyalty add-on on or off (off: every loyalty call answers 410), over the
	 * program's "active".
	 */
	public void setLoyaltyActive(boolean active) {
		loyaltyActive = active;
	}

	/**
	 * Under /couponingapi/coupons/, with section_id, user_id (all but "available" answer 401
	 * without it), lat and lng (the user's position, optional): GET available (categories: comma
	 * separated, the coupons of one of them; distance: with a position, only the coupons within
	 * that many meters; order "distance": nearest first; page from 0 and limit, default 20; the
	 * coupons the user redeemed are left out), GET favorites (in the order they were added), GET
	 * redeemed (in the order they were redeemed), GET details (coupon_id: 404 when none), POST
	 * favorite/add, favorite/remove and redeem (coupon_id: 404 when none, 409 for a coupon already
	 * redeemed). Answers {"result": [coupons]} or {"result": coupon}, each coupon with "distance"
	 * (meters, with a position), "favorite" and "redeemed" for the user; failures {"message"}.
	 */
	private void handleCouponing(HttpExchange exchange, String path, Map<String, String> params) throws IOException {
		String op = path.replaceFirst("^/couponingapi/coupons/", "").replaceAll("/$", "");
		String userId = params.getOrDefault("user_id", "");
		if (!op.equals("available") && userId.isEmpty()) {
			reply(exchange, 401, "{\"message\":\"No user\"}");
			return;
		}
		double[] position = params.containsKey("lat") && params.containsKey("lng")
				? new double[] {Double.parseDouble(params.get("lat")), Double.parseDouble(params.get("lng"))} : null;
		List<String> favorites;
		List<String> redeemed;
		synchronized (couponFavorites) {
			favorites = couponFavorites.computeIfAbsent(userId, k -> new ArrayList<>());
		}
		synchronized (couponRedemptions) {
			redeemed = couponRedemptions.computeIfAbsent(userId, k -> new ArrayList<>());
		}
		ArrayNode all = couponData();
		ObjectNode answer = mapper.createObjectNode();
		synchronized (favorites) {
			switch (op) {
				case "available": {
					List<String> categories = params.containsKey("categories") ? List.of(params.get("categories").split(",")) : null;
					double distance = Double.parseDouble(params.getOrDefault("distance", "-1"));
					List<ObjectNode> matching = new ArrayList<>();
					for (JsonNode coupon : all) {
						ObjectNode answered = answerCoupon(coupon, position, favorites, redeemed);
						boolean near = position == null || distance < 0 || (answered.has("distance") && answered.get("distance").asDouble() <= distance);
						boolean inCategory = categories == null || categories.contains(coupon.path("category").asText());
						if (near && inCategory && !redeemed.contains(coupon.path("id").asText())) {
							matching.add(answered);
						}
					}
					if ("distance".equals(params.get("order"))) {
						matching.sort(java.util.Comparator.comparingDouble(c -> c.path("distance").asDouble(Double.MAX_VALUE)));
					}
					int limit = Integer.parseInt(params.getOrDefault("limit", "20"));
					int from = Integer.parseInt(params.getOrDefault("page", "0")) * limit;
					ArrayNode result = answer.putArray("result");
					for (int i = from; i < Math.min(matching.size(), from + limit); i++) {
						result.add(matching.get(i));
					}
					break;
				}
				case "favorites":
				case "redeemed": {
					ArrayNode result = answer.putArray("result");
					for (String id : op.equals("favorites") ? favorites : redeemed) {
						JsonNode coupon = nodeWithId(all, id);
						if (coupon != null) {
							result.add(answerCoupon(coupon, position, favorites, redeemed));
						}
					}
					break;
				}
				case "details":
				case "favorite/add":
				case "favorite/remove":
				case "redeem": {
					String id = params.getOrDefault("coupon_id", "");
					JsonNode coupon = nodeWithId(all, id);
					if (coupon == null) {
						reply(exchange, 404, "{\"message\":\"No such coupon\"}");
						return;
					}
					if (op.equals("favorite/add") && !favorites.contains(id)) {
						favorites.add(id);
					} else if (op.equals("favorite/remove")) {
						favorites.remove(id);
					} else if (op.equals("redeem")) {
						if (redeemed.contains(id)) {
							reply(exchange, 409, "{\"message\":\"Coupon already redeemed\"}");
							return;
						}
						redeemed.add(id);
					}
					answer.set("result", answerCoupon(coupon, position, favorites, redeemed));
					break;
				}
				default:
					reply(exchange, 404, "{}");
					return;
			}
		}
		reply(exchange, 200, mapper.writeValueAsString(answer));
	}

	private ArrayNode couponData() throws IOException {
		ArrayNode data = coupons;
		File file = contentDir == null ? null : new File(contentDir, "coupons.json");
		if (data == null && file != null && file.isFile()) {
			data = (ArrayNode) mapper.readTree(file);
		}
		return data != null ? data : mapper.createArrayNode();
	}

	private ObjectNode answerCoupon(JsonNode coupon, double[] position, List<String> favorites, List<String> redeemed) {
		ObjectNode answered = coupon.deepCopy();
		if (position != null && coupon.has("lat") && coupon.has("lng")) {
			answered.put("distance", meters(position[0], position[1], coupon.get("lat").asDouble(), coupon.get("lng").asDouble()));
		}
		answered.put("favorite", favorites.contains(coupon.path("id").asText()));
		answered.put("redeemed", redeemed.contains(coupon.path("id").asText()));
		return answered;
	}

	/** Great-circle distance in meters. */
	private static double meters(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	/**
	 * Under /loyaltyapi/, with user_id (401 without it), all 410 while the add-on is off:
	 * GET punch_card/details/ ({"result": {"id", "punches", "punchesLimit", "reward"}}),
	 * POST punch_card/punch/ (validation_type "manual_check_in" with lat and lng, or
	 * "automatic_check_in", else a QR code or beacon punch: 429 sooner than the reward's delay
	 * after the user's last punch, 403 for a check-in out of the reward's radius; a full card starts
	 * again at one punch; the punch that fills the card wins a gift; answers the card),
	 * GET user_reward/list/ ({"result": [gifts]}), GET user_reward/details/ and POST
	 * user_reward/redeem/ (user_reward_id: 404 when none, 409 for a gift already used; a redeem
	 * marks it used), GET user_club_card/details/ ({"result": {"cardId", "totalPunches",
	 * "clubCard"}}), GET reward/list/ ({"result": {"gifts": [the reward]}}). Failures {"message"}.
	 */
	private void handleLoyalty(HttpExchange exchange, String path, Map<String, String> params) throws IOException {
		ObjectNode program = loyaltyData();
		Boolean active = loyaltyActive;
		if (!(active != null ? active : program.path("active").asBoolean(true))) {
			reply(exchange, 410, "{\"message\":\"Loyalty is off\"}");
			return;
		}
		String userId = params.getOrDefault("user_id", "");
		if (userId.isEmpty() || userId.equals("null")) {
			reply(exchange, 401, "{\"message\":\"No user\"}");
			return;
		}
		String op = path.replaceFirst("^/loyaltyapi/", "").replaceAll("/$", "");
		JsonNode reward = program.path("reward");
		int limit = program.path("punchesLimit").asInt(10);
		ObjectNode user;
		synchronized (loyaltyUsers) {
			user = loyaltyUsers.computeIfAbsent(userId, id -> {
				ObjectNode fresh = program.path("users").has(id) ? ((ObjectNode) program.path("users").get(id)).deepCopy() : mapper.createObjectNode();
				if (!fresh.has("cardId")) {
					fresh.put("cardId", 1000 + loyaltyUsers.size() + 1);
				}
				if (!fresh.has("gifts")) {
					fresh.putArray("gifts");
				}
				return fresh;
			});
		}
		ObjectNode answer = mapper.createObjectNode();
		synchronized (user) {
			ArrayNode gifts = (ArrayNode) user.get("gifts");
			switch (op) {
				case "punch_card/punch": {
					String type = params.getOrDefault("validation_type", reward.path("validationType").asText(""));
					long delay = type.equals("manual_check_in") ? reward.path("manualCheckInDelay").asLong(0)
							: type.equals("automatic_check_in") ? reward.path("automaticCheckInDelay").asLong(0) : program.path("validationDelay").asLong(0);
					long now = System.currentTimeMillis();
					if (now - user.path("lastPunch").asLong(0) < delay * 1000) {
						reply(exchange, 429, "{\"message\":\"Too many punches, come back later\"}");
						return;
					}
					if (type.equals("manual_check_in") && reward.has("latitude") && reward.has("longitude")) {
						boolean located = params.containsKey("lat") && params.containsKey("lng");
						if (!located || meters(Double.parseDouble(params.get("lat")), Double.parseDouble(params.get("lng")),
								reward.get("latitude").asDouble(), reward.get("longitude").asDouble()) > reward.path("radius").asDouble(1000)) {
							reply(exchange, 403, "{\"message\":\"You are too far to check in\"}");
							return;
						}
					}
					int punches = user.path("punches").asInt(0) >= limit ? 1 : user.path("punches").asInt(0) + 1;
					user.put("punches", punches);
					user.put("totalPunches", user.path("totalPunches").asInt(0) + 1);
					user.put("lastPunch", now);
					if (punches == limit) {
						ObjectNode gift = gifts.addObject();
						gift.put("id", gifts.size());
						gift.put("title", reward.path("title").asText(""));
						gift.put("used", false);
					}
					answer.set("result", punchCard(user, reward, limit));
					break;
				}
				case "punch_card/details":
					answer.set("result", punchCard(user, reward, limit));
					break;
				case "user_reward/list":
					answer.set("result", gifts.deepCopy());
					break;
				case "user_reward/details":
				case "user_reward/redeem": {
					JsonNode gift = nodeWithId(gifts, params.getOrDefault("user_reward_id", ""));
					if (gift == null) {
						reply(exchange, 404, "{\"message\":\"No such gift\"}");
						return;
					}
					if (op.equals("user_reward/redeem")) {
						if (gift.path("used").asBoolean(false)) {
							reply(exchange, 409, "{\"message\":\"This gift is already used\"}");
							return;
						}
						((ObjectNode) gift).put("used", true);
						((ObjectNode) gift).put("usedDate", System.currentTimeMillis() / 1000);
					}
					answer.set("result", gift.deepCopy());
					break;
				}
				case "user_club_card/details": {
					ObjectNode card = answer.putObject("result");
					card.put("cardId", user.path("cardId").asLong());
					card.put("totalPunches", user.path("totalPunches").asInt(0));
					card.set("clubCard", program.path("clubCard").deepCopy());
					break;
				}
				case "reward/list":
					answer.putObject("result").putArray("gifts").add(reward.deepCopy());
					break;
				default:
					reply(exchange, 404, "{}");
					return;
			}
		}
		reply(exchange, 200, mapper.writeValueAsString(answer));
	}

	private ObjectNode loyaltyData() throws IOException {
		ObjectNode data = loyalty;
		File file = contentDir == null ? null : new File(contentDir, "loyalty.json");
		if (data == null && file != null && file.isFile()) {
			data = (ObjectNode) mapper.readTree(file);
			loyalty = data;
		}
		return data != null ? data : mapper.createObjectNode();
	}

	/** The element of the array whose "id" is id, or null. */
	private static JsonNode nodeWithId(ArrayNode nodes, String id) {
		for (JsonNode node : nodes) {
			if (node.path("id").asText().equals(id)) {
				return node;
			}
		}
		return null;
	}

	private ObjectNode punchCard(ObjectNode user, JsonNode reward, int limit) {
		ObjectNode card = mapper.createObjectNode();
		card.put("id", user.path("cardId").asLong());
		card.put("punches", user.path("punches").asInt(0));
		card.put("punchesLimit", limit);
		card.set("reward", reward.deepCopy());
		return card;
	}

	// ---- end of couponing and loyalty ----

	// ---- Live radio streams ----

	/** Bytes of audio between two ICY metadata blocks of the streams served. */
	public static final int STREAM_METAINT = 1024;

	private final Map<String, ArrayNode> streams = Collections.synchronizedMap(new LinkedHashMap<>());

	/**
	 * Serves a live stream at the path (the path of a section's streamUrlAndroid): the tracks, a JSON
	 * array of {"artist", "title", "purchaseUrl"} objects, played in order.
	 */
	public void setStream(String path, String tracksJsonArray) throws IOException {
		streams.put(path, (ArrayNode) mapper.readTree(tracksJsonArray));
	}

	/**
	 * The stream of the tracks, as an Icecast server sends it: STREAM_METAINT bytes of (silent)
	 * audio per track; when asked with "Icy-MetaData: 1", each followed by its ICY metadata block
	 * (one length byte in 16-byte units, then "StreamTitle='artist - title';StreamUrl='purchaseUrl';"
	 * padded with zeros) and announced by the icy-metaint header.
	 */
	private void stream(HttpExchange exchange, ArrayNode tracks) throws IOException {
		boolean metadata = "1".equals(exchange.getRequestHeaders().getFirst("Icy-MetaData"));
		java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
		for (JsonNode track : tracks) {
			body.write(new byte[STREAM_METAINT]);
			if (metadata) {
				String title = track.path("artist").asText("") + " - " + track.path("title").asText("");
				String block = "StreamTitle='" + title + "';StreamUrl='" + track.path("purchaseUrl").asText("") + "';";
				byte[] text = block.getBytes(StandardCharsets.UTF_8);
				int units = (text.length + 15) / 16;
				body.write(units);
				body.write(java.util.Arrays.copyOf(text, units * 16));
			}
		}
		exchange.getResponseHeaders().set("Content-Type", "audio/mpeg");
		if (metadata) {
			exchange.getResponseHeaders().set("icy-metaint", String.valueOf(STREAM_METAINT));
		}
		byte[] bytes = body.toByteArray();
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}

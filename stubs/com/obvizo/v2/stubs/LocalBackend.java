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
	 * Serves the directory: each {feed}.json in it (a JSON array of items) as a feed, and every file
	 * in it at its path.
	 */
	public void setContentDir(File dir) throws IOException {
		contentDir = dir;
		File[] files = dir.listFiles((d, name) -> name.endsWith(".json"));
		for (File file : files == null ? new File[0] : files) {
			JsonNode node = mapper.readTree(file);
			if (node.isArray()) {
				feeds.put(file.getName().substring(0, file.getName().length() - 5), (ArrayNode) node);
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
}

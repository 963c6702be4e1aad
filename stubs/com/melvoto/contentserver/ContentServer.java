// Stands in for the app's content backend: an HTTP server on loopback (127.0.0.1 only) that
// serves the data files of this package (data/, on the class path): GET /app/{type} answers the
// list in data/{type}.json, POST /app/{type}/{id}/download/tablet checks the purchase receipt in
// the body and answers {"url", "status"} with a URL of this server, and GET /files/{name} serves
// data/files/{name}. "{base}" in a data file stands for this server's own address.
package com.melvoto.contentserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public final class ContentServer {
	/** The port of the app's api_base_url setting. */
	public static final int DEFAULT_PORT = 8089;

	private static final String DATA = "data/";
	private static final Pattern LIST = Pattern.compile("/app/([a-z-]+)");
	private static final Pattern DOWNLOAD = Pattern.compile("/app/([a-z-]+)/([A-Za-z0-9._-]+)/download/tablet");
	private static final Pattern FILE = Pattern.compile("/files/([A-Za-z0-9_-]+\\.[a-z]+)");

	private final MockWebServer server = new MockWebServer();
	private volatile String base;

	private ContentServer() {
	}

	/** Starts a server on 127.0.0.1:port (0 picks a free port). */
	public static ContentServer start(int port) throws IOException {
		ContentServer contentServer = new ContentServer();
		contentServer.server.setDispatcher(new Dispatcher() {
			@Override
			public MockResponse dispatch(RecordedRequest request) {
				return contentServer.answer(request);
			}
		});
		contentServer.server.start(InetAddress.getByName("127.0.0.1"), port);
		contentServer.base = "http://127.0.0.1:" + contentServer.server.getPort();
		return contentServer;
	}

	public void stop() throws IOException {
		server.shutdown();
	}

	private MockResponse answer(RecordedRequest request) {
		String path = request.getPath();
		int query = path.indexOf('?');
		if (query >= 0) {
			path = path.substring(0, query);
		}
		try {
			Matcher matcher;
			if ("GET".equals(request.getMethod()) && (matcher = LIST.matcher(path)).matches()) {
				String list = text(DATA + matcher.group(1) + ".json");
				return list == null ? status(404, "unknown type") : json(200, list);
			}
			if ("POST".equals(request.getMethod()) && (matcher = DOWNLOAD.matcher(path)).matches()) {
				return download(matcher.group(1), matcher.group(2), request.getBody().readUtf8());
			}
			if ("GET".equals(request.getMethod()) && (matcher = FILE.matcher(path)).matches()) {
				byte[] bytes = bytes(DATA + "files/" + matcher.group(1));
				if (bytes == null) {
					return status(404, "no such file");
				}
				return new MockResponse().setResponseCode(200)
						.setHeader("Content-Type", contentType(matcher.group(1)))
						.setBody(new Buffer().write(bytes));
			}
			return status(404, "not found");
		} catch (Exception ex) {
			return status(500, String.valueOf(ex));
		}
	}

	/**
	 * The item must be in the type's list and have content. An item with no product identifier and
	 * no required products is free; any other needs a receipt with a purchase token for its own
	 * product, one of its required products, or a battle pack that lists it.
	 */
	private MockResponse download(String type, String id, String body) throws IOException {
		JsonObject item = find(type, id);
		if (item == null && "warscrolls".equals(type)) {
			item = find("azyr", id);
		}
		if (item == null) {
			return status(404, "unknown item");
		}
		String downloads = text(DATA + "downloads.json");
		JsonElement file = downloads == null ? null : JsonParser.parseString(downloads).getAsJsonObject().get(id);
		if (file == null || file.isJsonNull()) {
			return status(404, "no content");
		}

		Set<String> products = new HashSet<>();
		String productIdentifier = string(item, "productIdentifier");
		if (!productIdentifier.isEmpty()) {
			products.add(productIdentifier);
			products.addAll(packsListing(productIdentifier));
		}
		JsonElement required = item.get("requiredProducts");
		if (required != null && required.isJsonArray()) {
			for (JsonElement product : required.getAsJsonArray()) {
				products.add(product.getAsString());
			}
		}

		if (!products.isEmpty()) {
			JsonObject receipt;
			try {
				receipt = JsonParser.parseString(body).getAsJsonObject();
			} catch (RuntimeException ex) {
				return status(400, "no receipt");
			}
			if (string(receipt, "purchaseToken").isEmpty() || !products.contains(string(receipt, "productId"))) {
				return status(403, "not purchased");
			}
		}

		JsonObject answer = new JsonObject();
		answer.addProperty("url", base + "/files/" + file.getAsString());
		answer.addProperty("status", "ok");
		return json(200, answer.toString());
	}

	private JsonObject find(String type, String id) throws IOException {
		String list = text(DATA + type + ".json");
		if (list == null) {
			return null;
		}
		for (JsonElement element : JsonParser.parseString(list).getAsJsonArray()) {
			JsonObject item = element.getAsJsonObject();
			if (id.equals(string(item, "_id"))) {
				return item;
			}
		}
		return null;
	}

	/** Product identifiers of the battle packs whose item lists hold the product. */
	private Set<String> packsListing(String productIdentifier) throws IOException {
		Set<String> packs = new HashSet<>();
		String list = text(DATA + "battlepacks.json");
		if (list == null) {
			return packs;
		}
		for (JsonElement element : JsonParser.parseString(list).getAsJsonArray()) {
			JsonObject pack = element.getAsJsonObject();
			for (String key : new String[] {"warscrolls", "battleplans", "timesofwar", "allegianceabilities"}) {
				JsonElement items = pack.get(key);
				if (items != null && items.isJsonArray() && items.getAsJsonArray().contains(new JsonPrimitive(productIdentifier))) {
					packs.add(string(pack, "productIdentifier"));
				}
			}
		}
		return packs;
	}

	private static String string(JsonObject object, String key) {
		JsonElement value = object.get(key);
		return value == null || value.isJsonNull() ? "" : value.getAsString();
	}

	private String text(String resource) throws IOException {
		byte[] bytes = bytes(resource);
		return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8).replace("{base}", base);
	}

	private static byte[] bytes(String resource) throws IOException {
		try (InputStream in = ContentServer.class.getResourceAsStream(resource)) {
			if (in == null) {
				return null;
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
			return out.toByteArray();
		}
	}

	private static String contentType(String name) {
		if (name.endsWith(".epub")) {
			return "application/epub+zip";
		}
		if (name.endsWith(".png")) {
			return "image/png";
		}
		return "application/octet-stream";
	}

	private static MockResponse json(int code, String body) {
		return new MockResponse().setResponseCode(code)
				.setHeader("Content-Type", "application/json; charset=utf-8")
				.setBody(body);
	}

	private static MockResponse status(int code, String status) {
		JsonObject answer = new JsonObject();
		answer.addProperty("status", status);
		return json(code, answer.toString());
	}
}

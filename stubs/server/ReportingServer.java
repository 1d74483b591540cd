/*
 * Stand-in for the reporting server, which can't be had here. It answers the three category lists
 * from the data files beside it and keeps, in memory, each report posted to save_report.
 */
package server;

import static java.nio.charset.StandardCharsets.ISO_8859_1;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.commons.fileupload.FileUpload;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.UploadContext;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;

public class ReportingServer {

	/** Accepted reports, each field by name; the picture is incident_img. */
	public final List<Map<String, byte[]>> reports = new CopyOnWriteArrayList<>();

	private final HttpServer server;

	/** Binds to a free port of 127.0.0.1 and starts serving. */
	public ReportingServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		categories("/api/get_top_categories/", "top_categories.xml");
		categories("/api/get_other_categories/", "other_categories.xml");
		categories("/api/get_local_laws/", "local_laws.xml");
		server.createContext("/api/save_report/", this::saveReport);
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static String text(Map<String, byte[]> report, String field) {
		byte[] value = report.get(field);
		return value == null ? null : new String(value, ISO_8859_1);
	}

	/** Answers the task list of the file in one line. */
	private void categories(String path, String file) {
		server.createContext(path, exchange -> {
			exchange.getRequestBody().readAllBytes();
			try (InputStream in = ReportingServer.class.getResourceAsStream(file)) {
				reply(exchange, new String(in.readAllBytes(), ISO_8859_1).replaceAll("\\s*\n\\s*", ""));
			}
		});
	}

	private void saveReport(HttpExchange exchange) throws IOException {
		Map<String, byte[]> report = new HashMap<>();
		try {
			new FileUpload(new DiskFileItemFactory()).parseParameterMap(upload(exchange))
					.forEach((field, items) -> report.put(field, items.get(0).get()));
		} catch (FileUploadException e) {
			reply(exchange, json("error", "Unreadable report: " + e.getMessage()));
			return;
		}
		String fir = report.containsKey("fir_no") ? text(report, "fir_no").trim() : "";
		if (fir.isEmpty() || !report.containsKey("incident_img")) {
			reply(exchange, json("error", "A report needs fir_no and incident_img"));
			return;
		}
		for (Map<String, byte[]> kept : reports) {
			if (fir.equals(text(kept, "fir_no").trim())) {
				reply(exchange, json("ok", "Fir Number Already Exists: " + fir));
				return;
			}
		}
		reports.add(report);
		reply(exchange, json("ok", "Report " + fir + " saved"));
	}

	private static UploadContext upload(HttpExchange exchange) {
		return new UploadContext() {
			public String getCharacterEncoding() {
				return "ISO-8859-1";
			}

			public String getContentType() {
				return exchange.getRequestHeaders().getFirst("Content-Type");
			}

			public int getContentLength() {
				return (int) contentLength();
			}

			public long contentLength() {
				String length = exchange.getRequestHeaders().getFirst("Content-Length");
				return length == null ? -1 : Long.parseLong(length);
			}

			public InputStream getInputStream() {
				return exchange.getRequestBody();
			}
		};
	}

	private static String json(String status, String msg) {
		return "{\"status\":\"" + status + "\",\"msg\":\""
				+ msg.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}";
	}

	private static void reply(HttpExchange exchange, String line) throws IOException {
		byte[] body = (line + "\n").getBytes(ISO_8859_1);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}

// A stand-in for the two payment gateways, Chase and Moneris, so that the library can be tried on
// this machine. It is not a gateway and takes no payment: it answers every well-formed request as
// declined, and a request with a missing field or an unknown action with one error per problem.
// Run: java stubs/GatewayStub.java [port]   (listens on 127.0.0.1, port 8089 unless one is given)

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class GatewayStub {

	private static final AtomicLong TRANSACTION_NUMBER = new AtomicLong();

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/cgi-bin/cpp.cgi", exchange -> answer(exchange, true));
		server.createContext("/cgi-bin/mpp.cgi", exchange -> answer(exchange, false));
		server.start();
		System.out.println("Gateway stand-in listening on http://127.0.0.1:" + port + " (/cgi-bin/cpp.cgi, /cgi-bin/mpp.cgi)");
	}

	private static void answer(HttpExchange exchange, boolean chase) throws IOException {
		if (!"POST".equals(exchange.getRequestMethod())) {
			exchange.sendResponseHeaders(405, -1);
			exchange.close();
			return;
		}
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
			String[] nameValue = pair.split("=", 2);
			form.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8), nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
		}
		List<String> errors = new ArrayList<String>();
		String[] required = chase ? new String[] {"cc_num", "amount", "cc_exp_month", "cc_exp_year"} : new String[] {"cc_num", "amount", "cc_month", "cc_year"};
		for (String field : required) {
			if (form.getOrDefault(field, "").isEmpty())
				errors.add(field + " is missing");
		}
		String action = form.get("action");
		if (!"purchase".equals(action) && !"independent_refund".equals(action))
			errors.add("unknown action: " + action);

		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\"?>\n<response>");
		if (!errors.isEmpty()) {
			xml.append(chase ? "<errors>" : "");
			for (String error : errors)
				xml.append(element("error", error));
			xml.append(chase ? "</errors>" : "");
		} else if (chase) {
			xml.append(element("order_id", form.get("order_num")))
			.append(element("merchant", form.get("merchant_name")))
			.append("<auth_code/>")
			.append(element("resp_code", "05"))
			.append(element("status_msg", "DECLINED"))
			.append(element("transaction_id", String.valueOf(TRANSACTION_NUMBER.incrementAndGet())));
		} else {
			String number = String.valueOf(TRANSACTION_NUMBER.incrementAndGet());
			LocalDateTime now = LocalDateTime.now().withNano(0);
			xml.append("<receipt>")
			.append(element("ReceiptId", number))
			.append(element("ResponseCode", "05"))
			.append(element("ISO", "05"))
			.append("<AuthCode/>")
			.append(element("TransTime", now.toLocalTime().toString()))
			.append(element("TransDate", now.toLocalDate().toString()))
			.append(element("TransType", action))
			.append(element("Message", "DECLINED"))
			.append(element("TransAmount", form.get("amount")))
			.append(element("TxnNumber", number))
			.append("</receipt>");
		}
		byte[] body = xml.append("</response>\n").toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static String element(String name, String text) {
		String escaped = String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
		return "<" + name + ">" + escaped + "</" + name + ">";
	}
}

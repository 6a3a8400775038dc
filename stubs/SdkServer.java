/*
 * Stand-in for the SDK platform's sign-in and billing server (WebApi), which is not rebuilt here.
 * Run it by hand with `java stubs/SdkServer.java PORT`, or start it from the tests in their JVM.
 * Accounts, SMS codes, roles and orders live in memory. There is no SMS gateway: a sent code is told
 * in the reply's msg. Billing answers unpaid: every balance is 0 and an order stays unpaid.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class SdkServer {
	public static final String QQ = System.getProperty("stub.qq", "800012345");
	public static final String PHONE = System.getProperty("stub.phone", "400-800-1234");
	static final int RATE = 10;
	/** account -> {password, uid} */
	public static final Map<String, String[]> accounts = new ConcurrentHashMap<>();
	/** "phone:type" -> the last code sent */
	static final Map<String, String> codes = new ConcurrentHashMap<>();
	/** uid -> the role reported last */
	public static final Map<String, Map<String, String>> roles = new ConcurrentHashMap<>();
	/** uids logged in */
	public static final Set<String> online = ConcurrentHashMap.newKeySet();
	/** the orders, each a map of its params; its id is its index */
	static final List<Map<String, String>> orders = new ArrayList<>();
	static final SecureRandom random = new SecureRandom();
	static HttpServer server;

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]));
	}

	public static synchronized void start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", SdkServer::handle);
		server.start();
	}

	public static synchronized void stop() {
		server.stop(0);
	}

	static void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String reply;
		if (path.equals("/Pay/Order")) {
			reply = "<html><head><meta charset=\"utf-8\"></head><body>订单 "
					+ exchange.getRequestURI().getQuery().replace("id=", "") + "：未支付</body></html>";
		} else {
			Map<String, String> p = new HashMap<>();
			for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
				String[] kv = pair.split("=", 2);
				p.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
			reply = answer(path.substring(path.lastIndexOf('/') + 1), p,
					"http://" + exchange.getRequestHeaders().getFirst("Host"));
		}
		byte[] body = reply.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type",
				(reply.startsWith("<") ? "text/html" : "application/json") + "; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	static String answer(String action, Map<String, String> p, String base) {
		String user = p.getOrDefault("username", ""), mobile = p.getOrDefault("mobile", "");
		String uid = p.getOrDefault("uid", "");
		if (Set.of("Roleinfo", "GetPay", "CenterToPay").contains(action) && !online.contains(uid)) {
			return reply(false, "请先登录");
		}
		switch (action) {
		case "SdkInit":
			return reply(true, "初始化成功", "qq", q(QQ), "phone", q(PHONE));
		case "RequestSMS": {
			String type = p.getOrDefault("type", "");
			if (type.equals("1") && accounts.containsKey(mobile)) {
				return reply(false, "该手机号已注册");
			} else if (type.equals("3") && !accounts.containsKey(mobile)) {
				return reply(false, "该手机号未注册");
			}
			String code = String.valueOf(100000 + random.nextInt(900000));
			codes.put(mobile + ":" + type, code);
			return reply(true, "验证码已发送：" + code);
		}
		case "Register": {
			String code = p.getOrDefault("verifycode", "");
			if (!code.isEmpty() && !code.equals(codes.remove(user + ":1"))) {
				return reply(false, "验证码错误");
			}
			String[] account = { p.getOrDefault("password", ""), String.valueOf(10000 + accounts.size()) };
			if (user.isEmpty() || account[0].isEmpty()) {
				return reply(false, "账号和密码不能为空");
			} else if (accounts.putIfAbsent(user, account) != null) {
				return reply(false, "该账号已存在");
			}
			return login(user, account, "注册成功");
		}
		case "Login": {
			String[] account = accounts.get(user);
			if (account == null || !account[0].equals(p.get("password"))) {
				return reply(false, "账号或密码错误");
			}
			return login(user, account, "登录成功");
		}
		case "ResetPwd": {
			String code = p.getOrDefault("code", "");
			if (!code.equals(codes.get(mobile + ":3")) || !accounts.containsKey(mobile)) {
				return reply(false, "验证码错误");
			}
			codes.remove(mobile + ":3");
			accounts.get(mobile)[0] = code;
			return reply(true, "密码已重置为验证码" + code + "，请用它登录");
		}
		case "Roleinfo":
			roles.put(uid, p);
			return reply(true, "角色信息已上报");
		case "GetPay":
			return reply(true, "", "rate", String.valueOf(RATE), "money", "0", "paylist",
					"[{\"paychar\":\"platform\",\"payname\":\"平台币\"},"
							+ "{\"paychar\":\"alipaywap\",\"payname\":\"支付宝\"},"
							+ "{\"paychar\":\"wechat\",\"payname\":\"微信\"}]");
		case "CenterToPay":
			if (p.getOrDefault("paytarget", "").equals("2")) {
				return reply(false, "平台币余额不足，当前余额为0");
			}
			synchronized (orders) {
				orders.add(p);
				return reply(true, "订单已创建，未支付", "payurl", q(base + "/Pay/Order?id=" + (orders.size() - 1)));
			}
		case "Loginout":
			return online.remove(uid) ? reply(true, "已退出登录") : reply(false, "未登录");
		default:
			return reply(false, "未知接口" + action);
		}
	}

	static String login(String user, String[] account, String msg) {
		online.add(account[1]);
		return reply(true, msg, "uid", q(account[1]), "username", q(user), "password", q(account[0]),
				"time", q(String.valueOf(System.currentTimeMillis() / 1000)),
				"uniqid", q(UUID.randomUUID().toString()));
	}

	/** A reply whose extra values are JSON already. */
	static String reply(boolean result, String msg, String... keyValues) {
		StringBuilder json = new StringBuilder("{\"result\":" + result + ",\"msg\":" + q(msg));
		for (int i = 0; i < keyValues.length; i += 2) {
			json.append(',').append(q(keyValues[i])).append(':').append(keyValues[i + 1]);
		}
		return json.append('}').toString();
	}

	static String q(String s) {
		return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
}

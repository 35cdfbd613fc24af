// Stand-in for the game's web server of ssp4, which is not in this repository.
// i0.php, i1.php, i2.php: the left player picks Stein, Schere, Papier; ib0.php, ib1.php, ib2.php: the right player;
// i3.php: a new round, every pick cleared. a0.txt a1.txt a2.txt b0.txt b1.txt b2.txt: "1" where that pick was made, else "0".
// State in memory; listens on loopback at the port of src/main/resources/server.txt. Run: java stubs/Server.java
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

public class Server {

	// a0 a1 a2 b0 b1 b2
	static String[] picks = { "0", "0", "0", "0", "0", "0" };

	public static void main(String[] args) throws Exception {
		URI server = URI.create(Files.readAllLines(Path.of("src/main/resources/server.txt")).get(0).trim());
		HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), server.getPort()), 0);
		http.createContext("/", Server::handle);
		http.start();
		System.out.println("game server stand-in at " + server);
	}

	static synchronized void handle(HttpExchange exchange) throws java.io.IOException {
		String name = exchange.getRequestURI().getPath().substring(1);
		String body = "ok";
		int status = 200;
		if (name.equals("i3.php")) {
			Arrays.fill(picks, "0");
		} else if (name.matches("ib?[0-2]\\.php")) {
			int side = name.startsWith("ib") ? 3 : 0;
			int field = name.charAt(name.length() - 5) - '0';
			for (int k = 0; k < 3; k++) {
				picks[side + k] = k == field ? "1" : "0";
			}
		} else if (name.matches("[ab][0-2]\\.txt")) {
			body = picks[(name.charAt(0) == 'b' ? 3 : 0) + name.charAt(1) - '0'] + "\n";
		} else {
			body = "not found";
			status = 404;
		}
		byte[] bytes = body.getBytes();
		exchange.sendResponseHeaders(status, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}
}

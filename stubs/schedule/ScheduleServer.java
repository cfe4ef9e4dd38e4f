// Stands in for the game studio's schedule server (www.games.example, www.game-studio.example),
// which can't be had: answers GET and POST on any path with the schedule JSON it is given.
package schedule;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class ScheduleServer
{
	/** Answers every request on 127.0.0.1:port with the status and json; stop(0) ends it. */
	public static HttpServer start(int port, int status, String json) throws IOException
	{
		byte[] body = json.getBytes(StandardCharsets.UTF_8);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", ex -> {
			ex.sendResponseHeaders(status, body.length);
			try (OutputStream out = ex.getResponseBody()) { out.write(body); }
		});
		server.start();
		return server;
	}

	/** Arguments: the JSON file, then the port (80 when absent). */
	public static void main(String[] args) throws IOException
	{
		start(args.length > 1 ? Integer.parseInt(args[1]) : 80, 200, Files.readString(Paths.get(args[0])));
	}
}

// Stand-in for the MIDP API that a bridge library provided on phones.
package javax.microedition.io;

public class ConnectionNotFoundException extends java.io.IOException {
	public ConnectionNotFoundException(String message) {
		super(message);
	}
}

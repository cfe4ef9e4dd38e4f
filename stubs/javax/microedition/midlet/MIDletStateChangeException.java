// Stand-in for the MIDP API that a bridge library provided on phones.
package javax.microedition.midlet;

/**
 * Lacks MIDP's message constructor.
 */
public class MIDletStateChangeException extends Exception {
}

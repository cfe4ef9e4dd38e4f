/*
 * Kinds of promo dialog that DialogFactory.showDialog can build.
 */
package sk.minotra.promo;

public enum DialogType {
  ZOMBIES
}

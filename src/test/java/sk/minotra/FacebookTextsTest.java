/*
 * Sets a user name, then compares the init text, the caption and the championship text for each
 * language code in the table. A final check covers an unknown grade.
 */
package sk.minotra;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Plain JUnit: FacebookTexts needs no Android. One championship grade per language covers each grade. */
public class FacebookTextsTest {
	@Test
	public void textsPerLanguage() {
		FacebookTexts.userName = "Ann";
		// The codes are in mixed case (EN, Es, en) and still match. The "it" row expects empty
		// strings for all three texts.
		String[][] t = {
				{ "EN", "Ann is playing Pro Tennis 2013 on android!", "Available on Google play!", "Ann reached the quarterfinal in Cup!" },
				{ "pt", "Ann is playing Pro Tennis 2013 on android!", "Available on Google play!", "Ann reached the semifinal in Cup!" },
				{ "de", "Ann spielt Pro Tennis 2013 an seinem Android!", "Kostenlos bei Google play!", "Ann erreichte das Finale im Cup!" },
				{ "Es", "Ann juega Pro Tenis 2013 en android!", "Disponible en Google play!", "Ann gano el torneo Cup!" },
				{ "fr", "Ann joue Pro tennis 2013 sur android !", "Disponible sur Google play !", "Ann joue la qualification pour le Cup !" },
				{ "it", "", "", "" } };
		for (int i = 0; i < t.length; i++) {
			String l = t[i][0];
			assertEquals(t[i][1], FacebookTexts.getFacebookShareTextInit(l));
			assertEquals(t[i][2], FacebookTexts.getFacebookCaptionText(l));
			// The grade is (i + 1) % 5, which gives 1, 2, 3 and 4 for the first four rows, 0 for
			// the French row and 1 again for the last row.
			assertEquals(t[i][3], FacebookTexts.getFacebookShareTextChampionship(l, "Cup".toCharArray(), (i + 1) % 5));
		}
		// Grade 5 lies outside 0 to 4 and gives an empty text.
		assertEquals("", FacebookTexts.getFacebookShareTextChampionship("en", "Cup".toCharArray(), 5));
	}
}

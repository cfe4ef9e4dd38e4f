/*
 * Builds the localized text for social sharing: an intro line, a caption and a tournament-progress
 * line. Each is chosen by a language code, and the intro and progress lines start with the player
 * name held in the static userName. The link, image and title constants are fixed share fields.
 * Only en, pt, de, es and fr produce text, and pt reuses the English wording.
 */
package sk.minotra;

public class FacebookTexts {

	public static final String fbUrlToLink = "https://play.google.com/store/apps/details?id=sk.minotra.protennis2013.vserv";
	public static final String fbUrlToImage = "http://games.example/user/dev/ico_tennis.png";
	public static final String fbTitle = "Pro Tennis 2013";
	
	/**
	 * Set from outside before any share text is built; it is read only through getUserName and
	 * concatenated as it is.
	 */
	public static String userName = null;
	
	/**
	 * lang must be non-null because equalsIgnoreCase is called on it. Matching ignores case, so
	 * "DE" works like "de", and any other code such as "cn" leaves txt empty. The println calls
	 * only write to standard output.
	 */
	public static String getFacebookShareTextInit(String lang){
		
		String txt = "";
		System.out.println("txt lang " + lang);
		
		if(lang.equalsIgnoreCase("en") || lang.equalsIgnoreCase("pt")){
			System.out.println("txt lang equals " + lang);
			txt += getUserName() + " is playing Pro Tennis 2013 on android!";
		}else if(lang.equalsIgnoreCase("de")){
			txt += getUserName() + " spielt Pro Tennis 2013 an seinem Android!";
		}else if(lang.equalsIgnoreCase("es")){
			txt += getUserName() + " juega Pro Tenis 2013 en android!";
		}else if(lang.equalsIgnoreCase("fr")){
			txt += getUserName() + " joue Pro tennis 2013 sur android !";
		}
		
		System.out.println("txt username " + getUserName());
		System.out.println("txt " + txt);
		
		return txt;
		
	}
	
	/**
	 * Follows the same language rules as the intro text but adds no user name; an unlisted code
	 * returns empty text.
	 */
	public static String getFacebookCaptionText(String lang){
		
		String txt = "";
		System.out.println("txt lang " + lang);
		
		if(lang.equalsIgnoreCase("en") || lang.equalsIgnoreCase("pt")){
			System.out.println("txt lang equals " + lang);
			txt += "Available on Google play!";
		}else if(lang.equalsIgnoreCase("de")){
			txt += "Kostenlos bei Google play!";
		}else if(lang.equalsIgnoreCase("es")){
			txt += "Disponible en Google play!";
		}else if(lang.equalsIgnoreCase("fr")){
			txt += "Disponible sur Google play !";
		}
		
		System.out.println("txt " + txt);
		
		return txt;
		
	}
	
	/**
	 * championshipGrade 0 means qualification, 1 quarterfinal, 2 semifinal, 3 final and 4
	 * tournament won; any other grade or an unlisted language returns empty text. nameOfChamp goes
	 * through String.valueOf(char[]), so it must not be null. For example, en with grade 2 and the
	 * chars of "Open" gives userName + " reached the semifinal in Open!".
	 */
	public static String getFacebookShareTextChampionship(String lang, char[] nameOfChamp, int championshipGrade){
		
		String txt = "";
		
		if(lang.equalsIgnoreCase("en") || lang.equalsIgnoreCase("pt")){
			switch (championshipGrade) {
			case 0:
				txt += getUserName() + " is playing qualification round in the " + String.valueOf(nameOfChamp) + "!";
				break;

			case 1:
				txt += getUserName() + " reached the quarterfinal in " + String.valueOf(nameOfChamp) + "!";
				break;

			case 2:
				txt += getUserName() + " reached the semifinal in " + String.valueOf(nameOfChamp) + "!";
				break;

			case 3:
				txt += getUserName() + " reached the final in " + String.valueOf(nameOfChamp) + "!";
				break;

			case 4:
				txt += getUserName() + " won the tournament " + String.valueOf(nameOfChamp) + "!";
				break;

			default:
				break;
			}
		}else if(lang.equalsIgnoreCase("de")){
			
			switch (championshipGrade) {
			case 0:
				txt += getUserName() + " spielt die Qualifikation im " + String.valueOf(nameOfChamp) + "!";
				break;

			case 1:
				txt += getUserName() + " erreichte das Viertelfinale im " + String.valueOf(nameOfChamp) + "!";
				break;

			case 2:
				txt += getUserName() + " erreichte das Halbfinale im " + String.valueOf(nameOfChamp) + "!";
				break;

			case 3:
				txt += getUserName() + " erreichte das Finale im " + String.valueOf(nameOfChamp) + "!";
				break;

			case 4:
				txt += getUserName() + " gewann das Turnier " + String.valueOf(nameOfChamp) + "!";
				break;

			default:
				break;
			}
			
		}else if(lang.equalsIgnoreCase("es")){
			
			switch (championshipGrade) {
			case 0:
				txt += getUserName() + " juega ronda clasificatoria en " + String.valueOf(nameOfChamp) + "!";
				break;

			case 1:
				txt += getUserName() + " alcanz\u00f3 los cuartos de final en " + String.valueOf(nameOfChamp) + "!";
				break;

			case 2:
				txt += getUserName() + " alcanz\u00f3 la semifinal en " + String.valueOf(nameOfChamp) + "!";
				break;

			case 3:
				txt += getUserName() + " alcanz\u00f3 la final en " + String.valueOf(nameOfChamp) + "!";
				break;

			case 4:
				txt += getUserName() + " gano el torneo " + String.valueOf(nameOfChamp) + "!";
				break;

			default:
				break;
			}
			
		}else if(lang.equalsIgnoreCase("fr")){
			
			switch (championshipGrade) {
			case 0:
				txt += getUserName() + " joue la qualification pour le " + String.valueOf(nameOfChamp) + " !";
				break;

			case 1:
				txt += getUserName() + " a\u00a0attient la quart de finale du " + String.valueOf(nameOfChamp) + " !";
				break;

			case 2:
				txt += getUserName() + " a\u00a0attient la demi-finale du " + String.valueOf(nameOfChamp) + " !";
				break;

			case 3:
				txt += getUserName() + " a\u00a0attient la finale du " + String.valueOf(nameOfChamp) + " !";
				break;

			case 4:
				txt += getUserName() + " a\u00a0gagn\u00e9 le tournoi " + String.valueOf(nameOfChamp) + " !";
				break;

			default:
				break;
			}
			
		}	
		
		
		
		return txt;
		
	}
	
	/**
	 * All texts read the name through this one accessor.
	 */
	private static String getUserName() {
		return userName;
	}
}

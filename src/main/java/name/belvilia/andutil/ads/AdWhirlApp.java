package name.belvilia.andutil.ads;

/**
 * Defines data required for requesting ads from AdWhirl.
 */
public interface AdWhirlApp {
	/**
	 * The keywords are passed to AdWhirl targeting when the Application implements this interface.
	 */
	String getAdWhirlKeywords();
}

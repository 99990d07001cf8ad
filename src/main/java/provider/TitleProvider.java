package provider;

/**
 * Callback interface indicating an implementor provides a title string.
 */
public interface TitleProvider {

	/**
	 * Gets the {@link String} title from the implementor.
	 *
	 * @return the title to retrieve.
	 */
	String getTitle();
}

/*
 * Plain holder of four public news-item strings, with no behaviour.
 */
package quarania.com.sanchar.model;

public class NewsList {
	public String description;
	public String exmple;
	public String link;
	public String titleNews;


}

/*
 * Plain public-field holder for one news item: source, site, text, image, date and time, plus
 * links for refreshing and loading more.
 */
package quarania.com.sanchar.model;

public class News_Model_class {

	public String UID;
	public String logo_Link;
	public String source;
	public String site;
	public String title;
	public String description;
	public String Img_Url;
	public String date;
	public String time;

	public String refresh_link;
	public String load_more;

	
}

/*
 * Plain holder of one news portal's name, site URL, logo link and news link.
 */
package quarania.com.sanchar.model;

public class NewsPortal_List {
	public String site_name;
	public String site_url;
	public String logo_link;
	public String news_link;
}

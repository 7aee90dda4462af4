/*
 * Static lists of News items and list positions shared app-wide, one set for the main feed and one
 * suffixed "_portal"; any code can read or overwrite them, and each starts empty or at zero.
 */
package quarania.com.sanchar.model;

import java.util.ArrayList;
import java.util.List;

import quarania.com.sanchar.TestModel.News;

public class NewsList_Array_full {
     public static List<News> resultCur_NewsList_full = new ArrayList<News>();
     public static List<News> resultCur_NewsList_full_portal = new ArrayList<News>();
    public static int newsPositionList = 0;
     public static int saahityaListPositionList = 0;
    public static int newsPositionList_portal = 0;
	public static int saahityaListPositionList_portal = 0;
}

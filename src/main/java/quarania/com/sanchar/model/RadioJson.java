/*
 * Gson binding for one FM station: its name, address and two stream URLs, each read from its
 * snake_case key and left null when the key is absent. There are getters only, so Gson fills the
 * fields by reflection.
 */
package quarania.com.sanchar.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One FM station of the radio list.
 */
public class RadioJson {

    @SerializedName("station_name")
    @Expose
    private String stationName;

    @SerializedName("address")
    @Expose
    private String address;

    @SerializedName("url")
    @Expose
    private String url;

    @SerializedName("url2")
    @Expose
    private String url2;

    public String getStationName() {
        return stationName;
    }

    public String getAddress() {
        return address;
    }

    public String getUrl() {
        return url;
    }

    public String getUrl2() {
        return url2;
    }
}

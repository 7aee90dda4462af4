/*
 * Gson root object holding the portal list from the "portal_dtails" key; the spelling must match
 * the feed, and a missing key leaves the list null.
 */
package quarania.com.sanchar.model.newportal_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewsPortalListModel {
    @SerializedName("portal_dtails")
    @Expose
    private List<PortalDtail> portalDtails = null;

    public List<PortalDtail> getPortalDtails() {
        return portalDtails;
    }

    public void setPortalDtails(List<PortalDtail> portalDtails) {
        this.portalDtails = portalDtails;
    }
}

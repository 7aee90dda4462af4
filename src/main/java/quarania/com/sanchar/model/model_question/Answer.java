/*
 * Gson holder for one answer record whose four options come under the JSON keys "1" to "4", next
 * to an "opt_id". A Java identifier can't start with a digit, so the fields carry a leading
 * underscore and the accessors are get1 to get4.
 */
package quarania.com.sanchar.model.model_question;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Answer {

    /**
     * Gson binds by this annotation, so the field may be renamed freely as long as the key string
     * stays the bare digit.
     */
    @SerializedName("1")
    @Expose
    private String _1;

    @SerializedName("opt_id")
    @Expose
    private String optId;

    @SerializedName("2")
    @Expose
    private String _2;
    @SerializedName("3")
    @Expose
    private String _3;
    @SerializedName("4")
    @Expose
    private String _4;

    public String get1() {
        return _1;
    }

    public void set1(String _1) {
        this._1 = _1;
    }

    public String getOptId() {
        return optId;
    }

    public void setOptId(String optId) {
        this.optId = optId;
    }

    public String get2() {
        return _2;
    }

    public void set2(String _2) {
        this._2 = _2;
    }

    public String get3() {
        return _3;
    }

    public void set3(String _3) {
        this._3 = _3;
    }

    public String get4() {
        return _4;
    }

    public void set4(String _4) {
        this._4 = _4;
    }

}

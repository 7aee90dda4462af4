/*
 * Gson binding for the send_answer reply, holding the status and message strings as the server
 * sends them.
 */
package quarania.com.sanchar.model.SignupResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The server's reply to send_answer.
 */
public class ModelSgnUpResponse {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("message")
    @Expose
    private String message;

}

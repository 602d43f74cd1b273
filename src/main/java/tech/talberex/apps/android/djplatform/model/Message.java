package tech.talberex.apps.android.djplatform.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

/**
 * The server's plain answer: a text and a status code, on success (200) and on error alike.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Message {
    /**
     * Status used for failures that never reached the server, such as no network.
     */
    public static final int NO_RESPONSE = -1;

    public String message;
    @JsonProperty("status_code")
    public int statusCode;

    public Message() {}

    /**
     * Turns any error of a call into a Message. An HTTP error gives the server's body, with the
     * HTTP code when the body carries none, so callers can branch on 401, 403 and 404.
     */
    public static Message handle(Throwable throwable) {
        Message message = null;
        if (throwable instanceof HttpException) {
            HttpException exception = (HttpException) throwable;
            ResponseBody body = exception.response() != null ? exception.response().errorBody() : null;
            if (body != null) {
                try {
                    message = new ObjectMapper().readValue(body.string(), Message.class);
                } catch (IOException e) {
                    // Not a JSON Message: the HTTP status text is shown instead.
                }
            }
            if (message == null) {
                message = new Message();
            }
            if (message.message == null) {
                message.message = exception.message();
            }
            if (message.statusCode == 0) {
                message.statusCode = exception.code();
            }
        } else {
            message = new Message();
            message.statusCode = NO_RESPONSE;
            message.message = throwable instanceof IOException
                    ? "网络连接失败，请检查网络" : String.valueOf(throwable.getMessage());
        }
        return message;
    }
}

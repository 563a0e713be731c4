/*
 * Generic reply wrapper; each request's parserJsonType supplies T, so Gson fills data with the
 * right class.
 */
package app.galmenix.com.hhsdk.model;

/**
 * Envelope of every API reply: status 200 carries data, any other status carries error_msg.
 */
public class HHModel<T> {
    public int status;
    public T data;
    public String error_msg;

    /**
     * Called before error_msg is read: a failed reply without a message gets a general one.
     */
    public void error() {
        if (error_msg == null || error_msg.isEmpty()) {
            // For example, status 500 with no message gives the prefix followed by 500.
            error_msg = "请求异常：" + status;
        }
    }
}

package apistub;

/**
 * A refusal from an endpoint of the API stand-in: the reply is {"status":status,"error_msg":message}.
 */
public class ApiError extends RuntimeException {
    public final int status;

    public ApiError(int status, String message) {
        super(message);
        this.status = status;
    }
}

// Stand-in for the legal-aid server (stub for tests and the start command): a refusal a route throws.
package server;

/**
 * A refusal answered in the envelope: status (0 unless given, e.g. -1), the msg shown by the app,
 * and data {@code []}.
 */
public final class ApiError extends Exception {
    private static final long serialVersionUID = 1L;

    public final int status;

    public ApiError(String msg) {
        this(0, msg);
    }

    public ApiError(int status, String msg) {
        super(msg);
        this.status = status;
    }
}

// Stand-in for the legal-aid server (stub for tests and the start command): one path's handler.
package server;

/** Answers one request of a path; may throw {@link ApiError} for a refusal. */
@FunctionalInterface
public interface Route {
    Reply handle(Req req) throws Exception;
}

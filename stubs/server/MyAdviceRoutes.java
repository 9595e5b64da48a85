// Stand-in for the legal-aid server (stub for tests and the start command): placeholder until server-flows writes it.
package server;

final class MyAdviceRoutes {
    static void register(StubServer s) {
    }
}

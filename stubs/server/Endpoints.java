// Part of the stand-in backend (see StandInServer): one handler for each endpoint that a job calls.
package server;

final class Endpoints {
    private Endpoints() {
    }

    static void register(StandInServer s) {
    }
}

/*
 * Part of the backend stand-in (see BackendServer): the actions of the app's attendance screens.
 */
package backend;

final class AttendanceRoutes {

    private AttendanceRoutes() {
    }

    static void register(BackendServer s) {
    }
}

/*
 * Part of the backend stand-in (see BackendServer): the actions of the app's message screens.
 */
package backend;

final class MessageRoutes {

    private MessageRoutes() {
    }

    static void register(BackendServer s) {
    }
}

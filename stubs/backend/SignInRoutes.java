/*
 * Part of the backend stand-in (see BackendServer): the actions of the app's signin screens.
 */
package backend;

final class SignInRoutes {

    private SignInRoutes() {
    }

    static void register(BackendServer s) {
    }
}

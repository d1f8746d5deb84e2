/* Stand-in for the app's backend (not to be had): the handlers for adolescent mode, customer service, "Me" and the rest (jobs I). */
package backend;

final class MiscApi {
    private final State s;

    MiscApi(Api api, State s) {
        this.s = s;
    }
}

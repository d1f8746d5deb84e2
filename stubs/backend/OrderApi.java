/* Stand-in for the app's backend (not to be had): the handlers for companion orders (jobs F). */
package backend;

final class OrderApi {
    private final State s;

    OrderApi(Api api, State s) {
        this.s = s;
    }
}

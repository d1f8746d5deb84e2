/* Stand-in for the app's backend (not to be had): the handlers for gifts, lucky bag, turntable, first recharge and the wallet (jobs C and E). */
package backend;

final class GiftApi {
    private final State s;

    GiftApi(Api api, State s) {
        this.s = s;
    }
}

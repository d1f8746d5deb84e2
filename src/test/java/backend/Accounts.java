package backend;

import com.fenvovio.yuanlian.utils.Md5EncryptionHelper;

/** Test set-up: an account on the stand-in backend, as registration would leave it. */
public final class Accounts {
    private Accounts() {
    }

    /** The account's user id; it is created (login password as the app sends it: md5) when the phone is new. */
    public static int create(State state, String mobile, String password) {
        synchronized (state) {
            State.Account a = state.byMobile(mobile);
            if (a == null) {
                a = state.newAccount(mobile, Md5EncryptionHelper.getMD5(password));
            }
            return a.id;
        }
    }
}
